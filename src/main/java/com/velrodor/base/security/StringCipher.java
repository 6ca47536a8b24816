/*
 * Each instance derives one DES key in its constructor and reuses it, building a new Cipher on
 * every call; for the same key string, decrypt undoes encrypt.
 */
package com.velrodor.base.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串加解密：DES/ECB/PKCS5Padding，DES 密钥取 key（UTF-8）的 MD5 摘要前 8 字节，密文以 Base64（不换行）表示。
 * 失败时返回 null。
 */
public class StringCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SecretKeySpec keySpec;

    public StringCipher(String key) {
        byte[] digest;
        try {
            // If MD5 is unavailable, the failure becomes an unchecked IllegalStateException, so a
            // constructed instance always holds a key.
            digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The 16-byte digest is cut to its first 8 bytes, the key length DES takes.
        keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
    }

    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Decoding with NO_WRAP mirrors the flag used by encrypt; a wrong key or corrupted
            // input makes doFinal throw inside the try.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
