/*
 * Computes MD5 digests of strings and renders byte arrays as lowercase hexadecimal, with md5
 * passing its digest through toHexString.
 */
package com.velrodor.base.network;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * 散列算法相关的工具函数
 *
 */
public final class HashUtils {
    /**
     * 将二进制散列码转换为字符串
     *
     * @param bytes 二进制散列码
     * @return 字符串
     */
    public static String toHexString(byte[] bytes) {
        String str = null;
        // Null or empty input yields null rather than an empty string.
        if (bytes != null && bytes.length > 0) {
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Pads values below 16 so each byte gives exactly two digits, e.g. 0x0A becomes 0a
                // and -1 becomes ff.
                if ((bytes[i] & 0xFF) < 16) {
                    sb.append("0");
                }
                sb.append(Long.toString(bytes[i] & 0xFF, 16));
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * 计算参数字符串的MD5摘要
     * @param str 输入字符串
     * @return MD5后的字符串
     */
    public static String md5(String str) {
        return md5(str, null);
    }

    /**
     * 计算参数字符串的MD5摘要
     * @param str 输入字符串
     * @param charset 输入字符串的字符集名称
     * @return MD5后的字符串
     */
    public static String md5(String str, String charset) {
        String result = null;
        // Empty input, or any exception such as an unknown charset name, returns null; an empty
        // charset uses the platform default encoding.
        if (!TextUtils.isEmpty(str)) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                result = TextUtils.isEmpty(charset) ? toHexString(md5.digest(str.getBytes())) : toHexString(md5.digest(str.getBytes(charset)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
