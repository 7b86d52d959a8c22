package com.sellevo.dr.adstate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {

    private static String PREFIX = "<prefix-placeholder>";
    private static String KEY = "<des-key-placeholder>";
    
    public DesCipher() {
        super();
    }

    /**
     * DES in ECB mode with PKCS5 padding, and the output is hex. Cipher.init needs at least 8 key
     * bytes. Any failure returns "".
     */
    public static String encrypt(String content, String key) {
        String encryptionStr = "";
        byte[] encryptionBytes;
        try {
            SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key2);
            encryptionBytes = cipher.doFinal(content.getBytes());
        } catch (Exception e) {
            return encryptionStr;
        }
        encryptionStr = HexCodec.toHex(encryptionBytes);

        return encryptionStr;

    }

    /**
     * Expects hex produced by encrypt. Bad hex, a wrong key or bad padding all yield "", which
     * cannot be told apart from an empty plaintext. Both methods use the platform default charset.
     */
    public static String decrypt(String value, String key) {
        String decryptionStr = "";
        try {
            SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key2);
            byte[] decryptionBytes;
            decryptionBytes = cipher.doFinal(HexCodec.fromHex(value));
            decryptionStr = new String(decryptionBytes);
        } catch (Exception e) {
        }
        return decryptionStr;
    }
}
