/*
 * Posts a JSON request to the payment server and parses the JSON reply into four fields.
 */
package com.unionpay.mobile.android.model;

import com.unionpay.mobile.android.utils.*;

import org.json.JSONObject;

import java.net.*;
import java.nio.charset.StandardCharsets;

public final class ServerResponse {
    public String resp;
    public String msg;
    public String status;
    public JSONObject content;

    // Blocks for the answer; null when the server can't be reached.
    public static ServerResponse send(String server, String request) {
        try {
            URLConnection connection = new URL(server).openConnection();
            // Enabling output makes an HTTP connection send the body as a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
            // The whole body must be one JSON object; anything else throws, and the method returns
            // null.
            JSONObject json = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            ServerResponse response = new ServerResponse();
            // An absent key gives null, and so does a missing or non-object content.
            response.resp = JsonUtils.getString(json, "resp");
            response.msg = JsonUtils.getString(json, "msg");
            response.status = JsonUtils.getString(json, "status");
            response.content = json.optJSONObject("content");
            return response;
        } catch (Exception e) {
            LogUtils.log("uppay", "request failed: " + e);
            return null;
        }
    }
}
