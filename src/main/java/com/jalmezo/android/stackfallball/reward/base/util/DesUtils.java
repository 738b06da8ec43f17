/*
 * Encrypts and decrypts strings with single DES and carries the ciphertext as Base64 text. Each
 * call builds its own key spec, key and cipher, so the methods share no state. The two encrypt
 * methods differ only in Base64 line wrapping, and decrypt reads either form when given the same
 * key string.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    /**
     * 解密
     *
     * @param srcString
     * @param key       key的长度至少为8
     * @throws Exception
     */
    public static String decrypt(String srcString, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of key.getBytes() in the platform charset. Fewer bytes
        // throw InvalidKeyException, and bytes after the eighth are ignored, so keys that share
        // their first 8 bytes act alike.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        // "DES" with no mode or padding takes the provider's defaults, so both ends must run under
        // the same defaults.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // Base64.decode skips line breaks, so output from either encrypt method decodes here; the
        // plaintext bytes are read as UTF-8.
        return new String(cipher.doFinal(Base64.decode(srcString, Base64.DEFAULT)), "utf-8");
    }

    /**
     * 加密
     *
     * @param srcString
     * @param key       key的长度至少为8
     * @throws Exception
     */
    public static String encrypt(String srcString, String key) throws Exception {
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // DEFAULT wraps the Base64 text every 76 characters and ends it with a newline.
        return Base64.encodeToString(cipher.doFinal(srcString.getBytes("utf-8")), Base64.DEFAULT);
    }

    public static String encryptExceeds76C(String srcString, String key) throws Exception {
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(cipher.doFinal(srcString.getBytes("utf-8")), Base64.NO_WRAP);
    }
}
