/*
 * toHex renders the result of encryptRsaWithPublicKey, which strips PEM framing, decodes the key
 * and encrypts the UTF-8 bytes in one PKCS#1 block.
 */
package com.rs.dhb.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of login passwords with the server's public key, handed back as hex text.
 */
public class HexUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift drops sign extension: byte 0xFF (-1) shifts to -1, masks to
            // 15 and prints "ff"; output is two characters per byte, high nibble first.
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * @param text      plain text
     * @param publicKey X.509 public key, Base64 (PEM header lines allowed)
     * @return the RSA/ECB/PKCS1Padding cipher text in lower-case hex, or null when the key is unusable
     */
    public static String encryptRsaWithPublicKey(String text, String publicKey) {
        if (text == null || publicKey == null) {
            return null;
        }
        try {
            // Removes "-----BEGIN ...-----" style lines and all whitespace, leaving only the
            // Base64 body.
            String body = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            byte[] keyBytes = Base64.decode(body, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding is random, so the same text gives different hex each call; the
            // text must fit one block, at most 245 bytes for a 2048-bit key, whose result is 512
            // hex characters.
            return toHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any failure, from bad Base64 to text too long for the key, ends here with null.
            e.printStackTrace();
            return null;
        }
    }
}
