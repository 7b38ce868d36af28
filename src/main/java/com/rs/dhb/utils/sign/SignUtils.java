/*
 * Computes an HMAC-SHA256 signature of a string under a key, both encoded as UTF-8, and returns it
 * as lowercase hex.
 */
package com.rs.dhb.utils.sign;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    /**
     * HMAC-SHA256 of content under key, as lowercase hex; null when signing fails.
     */
    public static String sign(String content, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so %02x always gives two digits; the
                // 32 digest bytes make 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null content or key also ends up here, so the caller gets null.
            e.printStackTrace();
        }
        return null;
    }
}
