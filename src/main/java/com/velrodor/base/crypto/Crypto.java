/*
 * Exposes one static call that turns Base64 ciphertext back into text, building a fresh digest,
 * key and cipher on every call, so nothing is kept between calls.
 */
package com.velrodor.base.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 文本解密：密文为 Base64 编码的 AES/ECB/PKCS5Padding 数据，AES 密钥为 key（UTF-8）的 MD5 摘要（16 字节），
 * 明文按 UTF-8 解码。
 */
public final class Crypto {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Crypto() {
    }

    /**
     * Bad Base64, a wrong key or bad padding each surface as a thrown exception, not as a null
     * result.
     */
    public static String decrypt(String cipherText, String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), UTF8);
    }
}
