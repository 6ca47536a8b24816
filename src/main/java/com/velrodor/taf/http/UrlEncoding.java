/*
 * Form-encodes a string as UTF-8, mapping null or empty to an empty string and returning the input
 * unchanged if encoding throws.
 */
package com.velrodor.taf.http;

import android.text.TextUtils;

import java.net.URLEncoder;

class UrlEncoding {

    public static String encode(String value) {
        value = TextUtils.isEmpty(value) ? "" : value;
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
        }
        return value;
    }
}
