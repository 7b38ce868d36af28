/*
 * Hashes a password in the crypt format chosen by the salt's prefix. A null salt uses SHA-512
 * crypt, "$6$" uses SHA-512, "$5$" SHA-256 and "$1$" MD5, and any other salt goes to traditional
 * Unix crypt. String passwords are encoded as UTF-8 first.
 */
package org.apache.commons.codec.digest;

import java.nio.charset.StandardCharsets;

public class b {
    public static String a(String password) {
        return b(password, null);
    }

    public static String b(String password, String salt) {
        return d(password.getBytes(StandardCharsets.UTF_8), salt);
    }

    public static String c(byte[] keyBytes) {
        return d(keyBytes, null);
    }

    public static String d(byte[] keyBytes, String salt) {
        return salt == null ? Sha2Crypt.sha512Crypt(keyBytes) : salt.startsWith("$6$") ? Sha2Crypt.sha512Crypt(keyBytes, salt) : salt.startsWith("$5$") ? Sha2Crypt.sha256Crypt(keyBytes, salt) : salt.startsWith("$1$") ? Md5Crypt.md5Crypt(keyBytes, salt) : UnixCrypt.crypt(keyBytes, salt);
    }
}
