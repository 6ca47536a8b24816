/*
 * AES encryption and decryption with a key fixed at construction. Each call creates a new Cipher
 * in ECB mode with PKCS5 padding, so an instance keeps no cipher state between calls.
 */
package com.velrodor.taf.wup;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 推送数据的对称加解密(AES-128, 密钥取前16字节, 不足补0)
 */
public final class WupCipher {
    private final SecretKeySpec key;

    public WupCipher(byte[] key) {
        // Keys that share their first 16 bytes therefore behave alike, and a null key throws
        // NullPointerException.
        this.key = new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data, int offset, int length) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Only the length bytes starting at offset are decrypted; bad padding or a length that is
        // not a multiple of 16 throws a GeneralSecurityException subclass.
        return cipher.doFinal(data, offset, length);
    }
}
