/*
 * Each instance keeps the key bytes from its constructor and reuses them on every encode call.
 */
package com.velrodor.base.codec;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 令牌编码：文本（UTF-8）逐字节与 key 循环异或后，以 URL 安全的 Base64（不换行、无填充）表示。
 */
public class UPBStr {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final byte[] key;

    public UPBStr(String key) {
        this.key = key.getBytes(UTF8);
    }

    public String encode(String text) {
        byte[] data = text.getBytes(UTF8);
        // An empty key leaves the bytes unchanged; otherwise byte i uses key[i % key.length], so a
        // 3-byte key over 5 bytes uses indexes 0,1,2,0,1.
        for (int i = 0; i < data.length && key.length > 0; i++) {
            data[i] ^= key[i % key.length];
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
