/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back to bytes. A
 * static block fills a 128-entry decode table and a 64-entry encode table once. encode works in
 * 3-byte groups and then pads the 1- or 2-byte tail. decode strips whitespace, checks each
 * 4-character group against the table, and treats only the last group as possibly padded. Invalid
 * input makes decode return null rather than throw.
 */
package com.velrodor.sdk.open.pay;

/**
 * 64 base 算法实现
 *
 */

public final class Base64
{

    /**
     * Padding character, set to '=' in the static block.
     */
    private static char PAD;

    /**
     * 解码表
     */
    private static byte[] decodeTable;

    /**
     * 编码表
     */
    private static char[] encodeTable;


    /**
     * 是否是空白字符
     * @param ch 字符
     * @return 是否是空白字符
     */
    private static boolean isWhitespace(char ch)
    {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    /**
     * 是否是填充字符
     * @param ch 字符
     * @return 是否是填充字符
     */
    private static boolean isPadding(char ch)
    {
        return ch == PAD;
    }

    /**
     * 是否是合法的base64字符
     * @param ch 字符
     * @return 是否是合法的base64字符
     */
    private static boolean isValidBase64Char(char ch)
    {
        // Checking ch < 128 first keeps the table index in range. '=' maps to -1, so padding never
        // counts as a data char.
        return ch < 128 && decodeTable[ch] != -1;
    }

    static
    {
        PAD = '=';
        decodeTable = new byte[128];
        encodeTable = new char[64];
        int i = 0;
        // Every char starts as -1 (invalid). The loops below then give the 64 alphabet chars A-Z,
        // a-z, 0-9, '+' and '/' the values 0 to 63.
        for(i = 0; i < 128; i++)
            decodeTable[i] = -1;

        for(i = 65; i <= 90; i++)
            decodeTable[i] = (byte)(i - 65);

        for(i = 97; i <= 122; i++)
            decodeTable[i] = (byte)((i - 97) + 26);

        for(i = 48; i <= 57; i++)
            decodeTable[i] = (byte)((i - 48) + 52);

        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for(i = 0; i <= 25; i++)
            encodeTable[i] = (char)(65 + i);

        // j restarts at 0 for each range, so lowercase letters fill indexes from 26 and digits
        // fill indexes from 52.
        int j = 0;
        for(i = 26; i <= 51; i++)
            encodeTable[i] = (char)(97 + j++);

        j = 0;
        for(i = 52; i <= 61; i++)
            encodeTable[i] = (char)(48 + j++);

        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }

    /**
     * 编码
     * @param inData 原始字节码
     * @return 返回base64编码的字符串
     */
    public static String encode(byte[] inData)
    {
        if(inData == null)
            return null;
        // Empty input gives an empty string, not a padded one.
        if(inData.length * 8 == 0)
            return "";
        int modulus = (inData.length * 8) % 24;
        int groups = (inData.length * 8) / 24;
        // A leftover 1 or 2 bytes takes a full 4-char group. For example, 5 bytes give groups 1
        // and modulus 16, so the buffer holds 8 chars.
        int bufferSize = modulus != 0 ? (groups + 1) * 4 : groups * 4;
        char outData[] = new char[bufferSize];
        int x = 0;
        int dataIndex = 0;
        // yx goes up three times inside the body and once here, so each 3-byte group fills exactly
        // 4 output slots.
        for(int yx = 0; x < groups; yx++)
        {
           // 每个字节 8位，三个一组，共24位
            byte byte0 = inData[dataIndex++]; // 读取三个字节，每个字节8位，取出24位
            byte byte1 = inData[dataIndex++];
            byte byte2 = inData[dataIndex++];
            // 下列部分使用有符号的整数，通过位运算实现无符号效果
            byte bSecondCarry = (byte)(byte1 & 15);
            byte bThirdCarry = (byte)(byte0 & 3);
            // Shifting a negative byte carries sign bits in from the left, and the XOR clears
            // them. For example, 0x80 becomes 0xFFFFFFE0 after >> 2 and 0x20 after ^ 192, which is
            // the unsigned result.
            byte tempData0 = (byte0 & -128) != 0 ? (byte)(byte0 >> 2 ^ 192) : (byte)(byte0 >> 2);
            byte tempData1 = (byte1 & -128) != 0 ? (byte)(byte1 >> 4 ^ 240) : (byte)(byte1 >> 4);
            byte tempData2 = (byte2 & -128) != 0 ? (byte)(byte2 >> 6 ^ 252) : (byte)(byte2 >> 6);
            // Example: bytes 77, 97, 110 give indexes 19, 22 (6 | 1<<4), 5 (1 | 1<<2) and 46,
            // which encode to "TWFu".
            outData[yx++] = encodeTable[tempData0];
            outData[yx++] = encodeTable[tempData1 | bThirdCarry << 4 ];
            outData[yx++] = encodeTable[tempData2 | bSecondCarry << 2];
            outData[yx] = encodeTable[byte2 & 63];
            x++;
        }

        // With one byte left, its top 6 bits and its low 2 bits (shifted up by 4) make two chars,
        // followed by two '='.
        if(modulus == 8)
        {
            // 剩余一个字节，需要两个填充字符
            byte byte0 = inData[dataIndex];  // 第一个字节8位，右移2位后得到高6位
            byte bThirdCarry = (byte)(byte0 & 3); // 得到最后两位数,右移两位数后，需要自己补上这两位数
            byte tempData0 = (byte0 & -128) == 0 ? (byte)(byte0 >> 2) : (byte)(byte0 >> 2 ^ 192); // 右移两位，重置了两个符号位
            outData[bufferSize - 4] = encodeTable[tempData0];
            outData[bufferSize - 3] = encodeTable[bThirdCarry << 4];
            outData[bufferSize - 2] = PAD;
            outData[bufferSize - 1] = PAD;
        } else
        if(modulus == 16)
        {
           // 剩余两个字节，需要一个填充字符
            byte byte0 = inData[dataIndex];
            byte byte1 = inData[dataIndex + 1];
            byte bSecondCarry = (byte)(byte1 & 15);
            byte bThirdCarry = (byte)(byte0 & 3);
            byte tempData0 = (byte0 & -128) == 0 ? (byte)(byte0 >> 2) : (byte)(byte0 >> 2 ^ 192);
            byte tempData1 = (byte1 & -128) == 0 ? (byte)(byte1 >> 4) : (byte)(byte1 >> 4 ^ 240);
            outData[bufferSize - 4] = encodeTable[tempData0];
            outData[bufferSize - 3] = encodeTable[tempData1 | bThirdCarry << 4];
            // The low 4 bits of the second byte, shifted left by 2, form the third char, and one
            // '=' follows.
            outData[bufferSize - 2] = encodeTable[bSecondCarry << 2];
            outData[bufferSize - 1] = PAD;
        }
        return new String(outData);
    }

    /**
     * 解码
     * @param s 字符串
     * @return 返回base64解码的字节码
     */
    public static byte[] decode(String s){
        if(s == null)
            return null;
        char inData[] = s.toCharArray();
        // Whitespace is squeezed out in place, so length counts only the chars left at the front
        // of inData.
        int length = stripWhitespace(inData);
        // Input whose length, after whitespace is removed, is not a multiple of 4 is rejected with
        // null.
        if(length % 4 != 0)
            return null;
        int dataLength = length / 4;
        if(dataLength == 0)
            return new byte[0];
        byte decodedData[] = new byte[dataLength * 3];
        int inCounter = 0;
        int outCounter = 0;
        // Every group but the last must be four data chars; a padding char in an earlier group
        // makes it invalid.
        for(int i = 0; i < dataLength - 1; i++)
        {
            char ch0 = inData[inCounter++];
            char ch1 = inData[inCounter++];
            char ch2 = inData[inCounter++];
            char ch3 = inData[inCounter++];
            if(!isValidBase64Char(ch0) ||
                !isValidBase64Char(ch1) ||
                !isValidBase64Char(ch2) ||
                !isValidBase64Char(ch3))
                return null;
            byte b0 = decodeTable[ch0];
            byte b1 = decodeTable[ch1];
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];
            // Four 6-bit values give three bytes: b0 with the top 2 bits of b1, then the low 4
            // bits of b1 with the top 4 of b2, then the low 2 bits of b2 with b3.
            decodedData[outCounter++] = (byte)(b0 << 2 | b1 >> 4);
            decodedData[outCounter++] = (byte)((b1 & 15) << 4 | b2 >> 2 & 15);
            decodedData[outCounter++] = (byte)(b2 << 6 | b3);
        }

        char ch0 = inData[inCounter++];
        char ch1 = inData[inCounter++];
        if(!isValidBase64Char(ch0) || !isValidBase64Char(ch1))
            return null;
        byte b0 = decodeTable[ch0];
        byte b1 = decodeTable[ch1];
        char ch2 = inData[inCounter++];
        char ch3 = inData[inCounter++];
        // A last group with no padding decodes in full, and the buffer already has the right size.
        if(isValidBase64Char(ch2) && isValidBase64Char(ch3))
        {
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];
            decodedData[outCounter++] = (byte)(b0 << 2 | b1 >> 4);
            decodedData[outCounter++] = (byte)((b1 & 15) << 4 | b2 >> 2 & 15);
            decodedData[outCounter++] = (byte)(b2 << 6 | b3);
            return decodedData;
        }
        if(isPadding(ch2) && isPadding(ch3))
        {
            // With "==" only one byte is real, so the low 4 bits of b1 must be zero. For example,
            // "TQ==" gives b1 = 16, which passes, and yields the byte 19<<2 | 1 = 77.
            if((b1 & 15) != 0)
                return null;
            // The result is trimmed to the bytes actually decoded by copying the full groups into
            // a shorter array.
            byte tmp[] = new byte[(dataLength - 1) * 3 + 1];
            System.arraycopy(decodedData, 0, tmp, 0, (dataLength - 1) * 3);
            tmp[outCounter++] = (byte)(b0 << 2 | b1 >> 4);
            return tmp;
        }
        if(!isPadding(ch2) && isPadding(ch3))
        {
            byte b2 = decodeTable[ch2];
            // With a single '=' two bytes are real, so the low 2 bits of b2 must be zero.
            if((b2 & 3) != 0)
            {
                return null;
            } else
            {
                byte tmp[] = new byte[(dataLength - 1) * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, (dataLength - 1) * 3);
                tmp[outCounter++] = (byte)(b0 << 2 | b1 >> 4);
                tmp[outCounter++] = (byte)((b1 & 15) << 4 | b2 >> 2 & 15);
                return tmp;
            }
        } else
        {
            // Any other last-group shape, such as '=' before a data char, is rejected.
            return null;
        }
    }

    /**
     * 移除所有空白字符
     * @param data 字符数组
     * @return 移除空白字符后的字符数
     */
    private static int stripWhitespace(char[] data)
    {
        // Moves the non-whitespace chars to the front of data and returns their count. Chars past
        // that count are left as they were, and a null array gives 0.
        int count = 0;
        if(data != null) {
            for (char ch : data)
            {
                if (!isWhitespace(ch))
                {
                    data[count++] = ch;
                }
            }
        }

        return count;
    }


}
