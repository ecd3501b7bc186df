/*
 * Turns a Base64 wallet result back into text with AES under the session key.
 */
package com.unionpay.mobile.android.hce;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ResultDecryptor {
    // null when it does not decrypt.
    public static String decrypt(String data, String sessionKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are the AES key, so a 16-character session key gives AES-128;
            // bad Base64, a wrong key length or bad padding all land in the catch.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
