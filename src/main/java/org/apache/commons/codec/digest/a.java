/*
 * Helpers for crypt-style hashing. One helper writes a three-byte group as characters from a
 * 64-symbol alphabet. The others build a random salt string from the same alphabet, with a
 * SecureRandom source by default.
 */
package org.apache.commons.codec.digest;

import java.security.SecureRandom;
import java.util.Random;

class a {
    static final String a = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    static final char[] b = a.toCharArray();

    // Appends count characters taken 6 bits at a time from the low end of the 24-bit group
    static void a(byte byte1, byte byte2, byte byte3, int count, StringBuilder sb) {
        // The masks drop sign extension from negative bytes, so the three bytes fill exactly 24
        // bits. A count of 4 uses all 24 bits, and smaller counts use only the low bits.
        int bits = ((byte1 << 16) & 16777215) | ((byte2 << 8) & 65535) | (byte3 & 255);
        while (true) {
            int remaining = count - 1;
            if (count <= 0) {
                return;
            }
            sb.append(b[bits & 63]);
            bits >>= 6;
            count = remaining;
        }
    }

    static String b(int length) {
        return c(length, new SecureRandom());
    }

    static String c(int length, Random random) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 1; i <= length; i++) {
            // nextInt(64) returns every index of the 64-character alphabet with equal chance, and
            // never an index past its end.
            sb.append(a.charAt(random.nextInt(64)));
        }
        return sb.toString();
    }
}
