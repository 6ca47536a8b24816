/*
 * Null-tolerant string checks; startsWith is false when either argument is null.
 */
package com.velrodor.taf.util;

/**
 * 字符串工具
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * null安全的startsWith
     */
    public static boolean startsWith(String str, String prefix) {
        return str != null && prefix != null && str.startsWith(prefix);
    }
}
