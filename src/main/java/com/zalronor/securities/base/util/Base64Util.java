/*
 * Converts between byte arrays and Base64 text using the 64-character alphabet with '=' padding.
 * Both directions use two lookup tables that the static block fills once. encode turns every three
 * input bytes into four alphabet characters and pads a short final group. decode drops spaces,
 * tabs and line breaks, checks that the rest splits into groups of four, and reverses the mapping.
 * Both return null for null input, and decode also returns null, rather than throwing, for text it
 * cannot accept.
 */
package com.zalronor.securities.base.util;

/**
 * @Title: Base64Util.java
 * @Description: Base64工具类
 */
public final class Base64Util {
    private static char PAD_CHAR = '=';  //补位符
    /**
     * Indexed by character code below 128; holds each alphabet character's 6-bit value and -1 for
     * every other character, which isBase64Char relies on.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * Inverse of DECODE_TABLE: index 0 gives 'A', 26 gives 'a', 52 gives '0', 62 gives '+' and 63
     * gives '/'.
     */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        int j;
        // Every slot is first marked invalid so that only the ranges filled below count as Base64
        // characters.
        for (i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test must come first, since a wider char would index past the table.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    /**
     * @Title: encode
     * @Description: byte[]转Base64编码
     * @param data 原始byte[]值
     * @return String Base64编码后的字符串
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // bits % 24 below can only be 0, 8 or 16, meaning the last group holds zero, one or two
        // bytes; e.g. 4 bytes give 32 bits, one full group plus a one-byte remainder, so 8 output
        // characters.
        int bits = data.length * 8;
        if (bits == 0) {
            return "";
        }
        int i = bits % 24;
        int floor = bits / 24;
        char[] chars = new char[(i == 0 ? floor : floor + 1) * 4];
        int charsPos = 0;
        int dataPos = 0;
        int groups = 0;
        byte b1,b2,b3;
        byte lowerNibble,octet1,lowerOctetFragment, higherOctetFragment, higherNibble;

        while (groups < floor) {
            octet1 = data[dataPos++];
            lowerOctetFragment = data[dataPos++];
            higherOctetFragment = data[dataPos++];
            lowerNibble = (byte) (lowerOctetFragment & 0x0f);
            higherNibble = (byte) (octet1 & 0x03);
            // For a negative byte the shift brings in sign bits, and the XOR clears the top two of
            // the six kept bits so the index stays in 0 to 63; e.g. 0xFF shifts to -1, and XOR
            // 0xc0 plus the byte cast leave 0x3F, index 63.
            b1 = ((octet1 & 0xffffff80) == 0) ? (byte) (octet1 >> 2) : (byte) ((octet1 >> 2) ^ 0xc0);
            // The same sign correction, clearing four and then six high bits, keeps b2 in 0 to 15
            // and b3 in 0 to 3 before they are combined.
            b2 = ((lowerOctetFragment & 0xffffff80) == 0) ? (byte) (lowerOctetFragment >> 4) : (byte) ((lowerOctetFragment >> 4) ^ 0xf0);
            b3 = ((higherOctetFragment & 0xffffff80) == 0) ? (byte) (higherOctetFragment >> 6) : (byte) ((higherOctetFragment >> 6) ^ 0xfc);
            // Worked example: bytes 77, 97, 110 give indexes 19, 6 | (1 << 4) = 22, 1 | (1 << 2) =
            // 5 and 110 & 0x3f = 46, producing "TWFu".
            chars[charsPos++] = ENCODE_TABLE[b1];
            chars[charsPos++] = ENCODE_TABLE[b2 | (higherNibble << 4)];
            chars[charsPos++] = ENCODE_TABLE[b3 | (lowerNibble << 2)];
            chars[charsPos++] = ENCODE_TABLE[higherOctetFragment & 0x3f];
            ++groups;
        }

        // A one-byte remainder gives two characters, the second carrying the byte's low two bits
        // at the top of the index, then two pads; e.g. byte 77 encodes to "TQ==".
        if (i == 8) {
            octet1 = data[dataPos];
            higherNibble = (byte) (octet1 & 0x03);
            b1 = ((octet1 & 0xffffff80) == 0) ? (byte) (octet1 >> 2) : (byte) ((octet1 >> 2) ^ 0xc0);
            chars[charsPos++] = ENCODE_TABLE[b1];
            chars[charsPos++] = ENCODE_TABLE[(higherNibble << 4)];
            chars[charsPos++] = PAD_CHAR;
            chars[charsPos++] = PAD_CHAR;
        } else if (i == 16) {
            octet1 = data[dataPos];
            lowerOctetFragment = data[dataPos + 1];
            lowerNibble = (byte) (lowerOctetFragment & 0x0f);
            higherNibble = (byte) (octet1 & 0x03);
            b2 = ((octet1 & 0xffffff80) == 0) ? (byte) (octet1 >> 2) : (byte) ((octet1 >> 2) ^ 0xc0);
            b1 = ((lowerOctetFragment & 0xffffff80) == 0) ? (byte) (lowerOctetFragment >> 4) : (byte) ((lowerOctetFragment >> 4) ^ 0xf0);
            chars[charsPos++] = ENCODE_TABLE[b2];
            chars[charsPos++] = ENCODE_TABLE[b1 | (higherNibble << 4)];
            chars[charsPos++] = ENCODE_TABLE[(lowerNibble << 2)];
            chars[charsPos++] = PAD_CHAR;
        }
        return new String(chars);
    }

    /**
     * @Title: decode
     * @Description: Base64解码返回byte[]
     * @param s Base64编码的字符串
     * @return byte[] 解码后的字节数组
     */
    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        // The copy is compacted in place, so only its first len characters are meaningful
        // afterwards.
        char[] base64Data = s.toCharArray();
        int len = removeWhitespace(base64Data);

        // Whitespace is ignored, but what remains, pads included, must fill whole groups of four;
        // e.g. "TQ=" is rejected.
        if (len % 4 != 0) {
            return null;// should be divisible by four
        }

        int numberQuadruple = (len / 4);
        if (numberQuadruple == 0) {
            // Empty or whitespace-only text decodes to an empty array, not null.
            return new byte[0];
        }
        // Sized for full groups; when the final group carries padding, the bytes are copied into a
        // shorter array below.
        byte[] decodedData = new byte[numberQuadruple * 3];
        byte d1,d2,d3,d4;
        char c1,c2,c3,c4;

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;

        // all quadruples except the last one
        for (; i < numberQuadruple - 1; i++) {
            c1 = base64Data[dataIndex++];
            if (isBase64Char(c1) == false) {
                return null;
            }
            c2 = base64Data[dataIndex++];
            if (isBase64Char(c2) == false) {
                return null;
            }
            c3 = base64Data[dataIndex++];
            if (isBase64Char(c3) == false) {
                return null;
            }
            c4 = base64Data[dataIndex++];
            if (isBase64Char(c4) == false) {
                return null;
            }
            d1 = DECODE_TABLE[c1];
            d2 = DECODE_TABLE[c2];
            d3 = DECODE_TABLE[c3];
            d4 = DECODE_TABLE[c4];

            // The four 6-bit values make 24 bits: d1 with d2's top two bits, then d2's low four
            // with d3's top four, then d3's low two with d4.
            decodedData[encodedIndex++] = (byte) (((d1) << 2) | ((d2) >> 4));
            decodedData[encodedIndex++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (((d3 & 0x3) << 6) | d4);
        }

        // last quadruple, may contain padding
        c1 = base64Data[dataIndex++];
        if (isBase64Char(c1) == false) {
            return null;
        }
        c2 = base64Data[dataIndex++];
        if (isBase64Char(c2) == false) {
            return null;
        }
        d1 = DECODE_TABLE[c1];
        d2 = DECODE_TABLE[c2];
        c3 = base64Data[dataIndex++];
        c4 = base64Data[dataIndex++];
        // Without padding the last group yields three full bytes and the buffer is returned at its
        // allocated size.
        if (isBase64Char(c3) == true && isBase64Char(c4) == true) {
            d3 = DECODE_TABLE[c3];
            d4 = DECODE_TABLE[c4];
            decodedData[encodedIndex++] = (byte) (((d1) << 2) | ((d2) >> 4));
            decodedData[encodedIndex++] = (byte) (((d2 & 0xf) << 4)|((d3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (((d3 & 0x3) << 6) | d4);
            return decodedData;
        }
        if (isPadChar(c3) && isPadChar(c4)) {
            // With two pads only d1 and d2's top two bits carry data, so nonzero low bits reject
            // the input; e.g. "TQ==" gives d1 19 and d2 16, and (19 << 2) | (16 >> 4) is 77.
            if ((d2 & 0x0f) != 0) {
                return null;// last 4 bits should be zero
            }
            // After the loop i equals the number of full groups, so i * 3 is both the count of
            // bytes already written and encodedIndex.
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(decodedData, 0, tmp, 0, i * 3);
            tmp[encodedIndex] = (byte) (((d1) << 2) | ((d2) >> 4));
            return tmp;
        }
        if (!isPadChar(c3) && isPadChar(c4)) {
            d3 = DECODE_TABLE[c3];
            // One pad leaves 16 data bits, so d3's low two bits must be zero.
            if ((d3 & 0x03) != 0) {
                return null;// last 2 bits should be zero
            }
            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(decodedData, 0, tmp, 0, i * 3);
            tmp[encodedIndex] = (byte) (((d1) << 2) | ((d2) >> 4));
            tmp[encodedIndex + 1] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
            return tmp;
        }
        // Any other arrangement, such as a pad followed by a data character, is rejected.
        return null;
    }

    /**
     * Shifts each non-whitespace character left over the removed ones and returns how many remain;
     * a null array counts as zero.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

}
