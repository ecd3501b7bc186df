/*
 * Serves JSON POST requests on a loopback port the OS picks and answers each by its tn: an unknown
 * order gives resp 01, otherwise the action picks the reply, and each pay adds to that order's
 * count so later queries report PAID.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import org.json.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

// STAND-IN for the payment server, on 127.0.0.1: orders from stubs/orders.json, pays recorded per order.
public final class PaymentServer {
    final JSONObject orders = new JSONObject(Files.readString(Paths.get("stubs/orders.json")));
    final Map<String, Integer> pays = new HashMap<>();
    public final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public PaymentServer() throws IOException, JSONException {
        this.http.createContext("/", exchange -> {
            byte[] answer;
            try {
                answer = answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        this.http.start();
    }

    public String address() { return "http://127.0.0.1:" + this.http.getAddress().getPort(); }

    // "01": unknown order; "02": the request lacks what its action needs.
    synchronized JSONObject answer(JSONObject request) throws JSONException {
        String tn = request.optString("tn");
        JSONObject order = this.orders.optJSONObject(tn);
        if (order == null) return new JSONObject().put("resp", "01").put("msg", "Unknown order " + tn);
        JSONObject ok = new JSONObject().put("resp", "00");
        switch (request.optString("action")) {
            case "init":
                return ok.put("content", order);
            case "query":
                return ok.put("status", this.pays.containsKey(tn) ? "PAID" : "DEFAULT");
            case "pboc":
                return request.has("card") ? ok.put("msg", "Card " + request.getString("card") + " read for order " + tn) : missing("card");
            case "pay":
                this.pays.merge(tn, 1, Integer::sum);
                return ok.put("status", "PENDING").put("msg", "Pay " + this.pays.get(tn) + " for order " + tn + " is pending");
            default:
                return request.has("carrier_tp") ? ok : missing("carrier_tp");
        }
    }

    JSONObject missing(String field) throws JSONException {
        return new JSONObject().put("resp", "02").put("msg", "Missing " + field);
    }
}
