/*
 * Answers each bound message with code 2004, whose result is the approval JSON AES-encrypted under
 * the request's key and Base64-encoded; any failure sends no reply.
 */
package wallet;

import android.app.Service;
import android.content.Intent;
import android.os.*;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// STAND-IN for the wallet app's pay service: answers {key, payRequest} with 2004 {success, result},
// result being {"approved":...} encrypted with that session key.
public final class WalletService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Messenger(new Handler(Looper.getMainLooper(), message -> {
            Bundle answer = new Bundle();
            try {
                String result = new JSONObject().put("approved", message.getData().getString("payRequest") != null).toString();
                answer.putString("result", encrypt(result, message.getData().getString("key")));
                answer.putBoolean("success", true);
                message.replyTo.send(Message.obtain(null, 2004, answer));
            } catch (Exception e) {
                return false;
            }
            return true;
        })).getBinder();
    }

    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
