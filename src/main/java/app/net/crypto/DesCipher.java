package app.net.crypto;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

public final class DesCipher {

    public static String secretKey = "PLACEHOLDER_DES_KEY";

    public static Key toDesKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, "DES");
    }

    /**
     * DES 密钥长度为 8 字节，截断或补零到 8 字节。
     */
    public static byte[] normalizeKey(byte[] orikey) {
        return Arrays.copyOf(orikey, 8);
    }

    /**
     * Decrypts the specified data using the DES algorithm with the given key.
     *
     * @param data the data
     * @param key the key
     * @return the decrypted data
     */
    public static byte[] decrypt(byte[] data, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        if (data == null) {
            throw new IllegalArgumentException("Specified data must not be null");
        }

        if (key == null) {
            throw new IllegalArgumentException("Specified key must not be null");
        }

        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, toDesKey(key));
        return cipher.doFinal(data);
    }

    /**
     * Encrypts the specified data using the DES algorithm with the given key.
     *
     * @param data the data
     * @param key the key
     * @return the encrypted data
     */
    public static byte[] encrypt(byte[] data, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        if (data == null) {
            throw new IllegalArgumentException("Specified data must not be null");
        }

        if (key == null) {
            throw new IllegalArgumentException("Specified key must not be null");
        }

        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, toDesKey(key));
        return cipher.doFinal(data);
    }


    /**
     * Decrypt the supplied string.
     *
     * @param textString String of text to decrypt.
     * @return String with the decrypted string.
     */
    public static String decryptString(String textString) {
        try {
            byte[] keybytes = normalizeKey(secretKey.getBytes(Charset.defaultCharset()));
            byte[] encrBytes = Base64.decodeBase64(textString);
            byte[] bytes = decrypt(encrBytes, keybytes);
            return bytes != null ? new String(bytes, Charset.defaultCharset()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypt the supplied string.
     *
     * @param textString String of text to encrypt.
     * @return String with the encrypted string.
     */
    public static String encryptString(String textString) {
        try {
            byte[] keybytes = normalizeKey(secretKey.getBytes(Charset.defaultCharset()));
            byte[] strBytes = textString.getBytes(Charset.defaultCharset());
            byte[] encrBytes = encrypt(strBytes, keybytes);
            return StringUtils.newStringUtf8(Base64.encodeBase64(encrBytes, false, true));
        } catch (Exception e) {
            return null;
        }
    }

}
