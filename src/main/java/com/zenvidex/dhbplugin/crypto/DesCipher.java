/*
 * Encrypts and decrypts byte arrays with DES, keyed by the first eight bytes of a string in the
 * platform's default encoding. Each call builds a fresh key and cipher, so the two static methods
 * share no state. decrypt only reverses encrypt when it is given the same key string. encrypt
 * swallows every failure and returns null, while decrypt lets exceptions reach the caller.
 */
package com.zenvidex.dhbplugin.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    /**
     * Throws when the key encodes to fewer than eight bytes, which DESKeySpec rejects, or when src
     * doesn't fit the cipher's block and padding format, such as bytes that encrypt didn't produce
     * with this key.
     */
    public static byte[] decrypt(byte[] src,String key) throws Exception {
        // 随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        // 真正开始解密操作
        return cipher.doFinal(src);
    }

    public static byte[] encrypt(byte[] src, String key) {
        try {
            // 随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            // 正式执行加密操作
            return cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must check the result for null.
        return null;
    }

    public void runDemo() {
        // 待加密内容
        String str = "";
        // 密码，至少8字节
        String password = "";
        byte[] result = encrypt(str.getBytes(), password);
        System.out.println(""+new String(result));
        try {
            result = decrypt(result, password);
            System.out.println(""+new String(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
