/*
 * Static string helpers for digit and CJK checks, splitting, joining and normalizing text.
 * normalizeText and findCharRange both skip ASCII space and U+3000.
 */
package com.velrodor.sdk.net.codec;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 文本工具类
 */
public final class TextUtil {

    /**
     * 文本字串是否只包含数字
     *
     * @param str 文本字串
     * @return true：文本字串是只包含数字； false: 包含其他字符
     */
    public static boolean isDigits(String str) {
        // The pattern accepts zero or more digits, so an empty string returns true; only ASCII 0
        // to 9 count as digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断字符是否为中文字符
     *
     * @param c 文本
     * @return true: 为中文字符
     */
    public static boolean isChineseChar(char c) {
        // Only U+4E00 to U+9FA5 count; full-width punctuation and characters stored as surrogate
        // pairs return false.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 判断是否包含中文字符
     *
     * @param text 文本
     * @return true: 包含中文字符
     */
    public static boolean containsChinese(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (isChineseChar(text.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将文本根据分隔符分割
     *
     * @param text      待分割的文本
     * @param separator 分隔符
     * @return 分割结果
     */
    public static String[] splitText(String text, String separator) {
        // separator is a regular expression and trailing empty pieces are dropped, so
        // splitText("a.b", ".") returns an empty array.
        return text == null ? null : text.split(separator);
    }

    /**
     * 将多个文本连接起来
     *
     * @param texts     文本列表
     * @param separator 连接使用的分隔符
     * @return 连接结果
     */
    public static String joinText(String[] texts, String separator) {
        if (texts == null || texts.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            // Null and empty entries are skipped and the separator goes only between kept ones:
            // {"a", "", "b"} with "," gives "a,b". An array holding only empty entries gives "",
            // not null.
            if (!TextUtils.isEmpty(text)) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(text);
            }
        }
        return sb.toString();
    }

    /**
     * 格式化文本。
     * <p>移除文本中的所有空格字符，转换全角字符为半角字符，转换大写字符为小写字符</p>
     *
     * @param text 文本
     * @return 结果值
     */
    public static String normalizeText(String text) {
        if (text == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ' || chars[i] == 0x3000) { // 移除文本中的所有空格字符(包括全角和半角)
                continue;
            }
            // Full-width '！' (U+FF01) to '～' (U+FF5E) minus 0xFEE0 lands on ASCII 0x21 to 0x7E;
            // 'Ａ' (U+FF21) becomes 'A', which the next step lowers to 'a'.
            if (chars[i] >= '！' && chars[i] <= '～') { // 转换全角字符为半角字符
                chars[i] -= 0xfee0;
            }
            if (Character.isUpperCase(chars[i])) { // 转换大写字符为小写字符
                chars[i] = Character.toLowerCase(chars[i]);
            }
            sb.append(chars[i]);
        }
        return sb.toString();
    }

    /**
     * 找到字符串中有效字所在字符串的起始位置和终止位置
     *
     * @param text  字符串
     * @param begin 从第几个字开始
     * @param end   到第几个字结束
     * @return 起始位置和终止位置的数组
     */
    public static int[] findCharRange(String text, int begin, int end) {
        if (text == null || begin < 0 || end < 0) {
            return null;
        }

        int[] range = new int[]{-1, -1};
        char[] letters = text.toCharArray();
        // Counts non-space characters from zero; starting at -1 makes the first one count 0.
        int validCount = -1;
        for (int i = 0; i < letters.length; i++) {
            if (letters[i] == ' ' || letters[i] == 0x3000) { // 跳过空格字符(包括全角和半角)
                continue;
            }
            validCount++;

            if (range[0] == -1) {
                if (validCount >= begin) {
                    range[0] = i;
                }
            }
            // For "a b c" with begin 1 and end 2, 'b' at index 2 has count 1, so range[0] is 2,
            // and 'c' at index 4 has count 2, so range[1] is 4, giving {2, 4}. If end is past the
            // last counted character, range[1] stays -1. If end is less than begin, the loop stops
            // first and range[0] stays -1.
            if (validCount >= end) {
                range[1] = i;
                break;
            }
        }
        return range;
    }
}
