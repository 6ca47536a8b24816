/*
 * Converts a hex string, upper- or lower-case, into bytes, two characters per byte.
 */
package com.velrodor.taf.push.internal.util;

/**
 * 十六进制字符串转换成字节数组
 */
public final class HexUtil {
    public static byte[] hexStringToBytes(String str) {
        // Null or empty input returns null.
        byte[] ret = null;
        if (str != null && !str.isEmpty()) {
            str = str.toUpperCase();
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            ret = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // High nibble from the even character, low from the next: "A3" gives 10<<4|3 =
                // 0xA3. An odd trailing character is ignored because length is halved.
                ret[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
            }
        }
        return ret;
    }

    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
