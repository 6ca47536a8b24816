/*
 * Handles phone numbers that may start with an entry of the area_phone_code string array, with or
 * without that entry's leading '+'. extractAreaCode returns the matching entry, and stripAreaCode
 * removes it. maskPhone also removes it, then hides the middle four digits. All three walk the
 * array in order and stop at the first match; empty or null numbers yield an empty string or are
 * returned unchanged.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.R;

/**
 * 电话处理工具类
 * 
 * 
 */
public class PhoneUtil {

    /**
     * 提取手机号中的区号信息
     * @param ctx 上下文
     * @param phone 完整手机号
     * @return {@code String} 区号
     */
    public static String extractAreaCode(Context ctx, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String[] codes = ctx.getResources().getStringArray(R.array.area_phone_code);
            for (String code : codes) {
                // Either form of the entry matches, and the entry is returned as stored, so an
                // entry "+852" would be returned for both "85261234567" and "+85261234567".
                if (phone.startsWith(stripPlus(code)) || phone.startsWith(code)) {
                    return code;
                }
            }
        }
        return "";
    }

    /**
     * 剥离手机号中的区号信息
     * @param ctx 上下文
     * @param phone 完整手机号
     * @return {@code String} 去除区号后的手机号
     */
    public static String stripAreaCode(Context ctx, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String[] codes = ctx.getResources().getStringArray(R.array.area_phone_code);
            for (String code : codes) {
                String strippedCode = stripPlus(code);
                // The '+'-less form is tried first: with an entry "+852", "85212345678" becomes
                // "12345678" here, and "+85212345678" is handled by the next branch.
                if (phone.startsWith(strippedCode)) {
                    return phone.substring(strippedCode.length(), phone.length());
                } else if (phone.startsWith(code)) {
                    return phone.substring(code.length(), phone.length());
                }
            }
        }
        return phone;
    }

    /**
     * 针对完整手机号, 中间4位用****遮盖
     * <p>若手机号无区号前缀, 则直接遮盖; 若包含区号前缀, 则移除前缀后再遮盖; 长度小于8则不遮盖
     * @param ctx 上下文
     * @param phone 完整手机号
     * @return {@code String} 遮盖处理的手机号
     */
    public static String maskPhone(Context ctx, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String[] codes = ctx.getResources().getStringArray(R.array.area_phone_code);
            // First match wins, so an entry that is a prefix of a longer code listed after it
            // shadows that code.
            for (String code : codes) {
                String strippedCode = stripPlus(code);
                if (phone.startsWith(strippedCode)) {
                    phone = phone.substring(strippedCode.length(), phone.length());
                    break;
                } else if (phone.startsWith(code)) {
                    phone = phone.substring(code.length(), phone.length());
                    break;
                }
            }

            int length = phone.length();
            int mid = length / 2;

            // Numbers shorter than 8 characters after stripping are returned unmasked.
            if (length < 8) {
                return phone;
            } else {
                // Hides the four characters around length / 2: "13812345678" has length 11 and mid
                // 5, so characters 3 to 6 are replaced, giving "138****5678".
                return phone.substring(0, mid - 2) + "****" + phone.substring(mid + 2, length);
            }
        }
        return phone;
    }

    /**
     * 剥离手机号中的+号数据
     * 
     * @param phone 完整手机号
     * @return {@code String} 去除+号后的手机号
     */
    public static String stripPlus(String phone) {
        // Removes only a single leading '+'.
        if (!TextUtils.isEmpty(phone) && phone.startsWith("+")) {
            return phone.substring(1);
        }
        return phone;
    }
}
