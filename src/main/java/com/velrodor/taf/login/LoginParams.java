/*
 * Builds the login query string as `&`-separated `KEY=value` pairs describing the app package, its
 * version, the device and the channel. The six-argument `buildQuery` reads version data from
 * `PackageManager` and then appends fields in a fixed order. Its `ignore` flag drops the device
 * fields (`MO`, `VC`, `RV`, `OS`) and `MN`. Most string values pass through `escapeValue`, which
 * reuses one scratch `StringBuilder` per query and rewrites separator characters so a value cannot
 * break the field layout.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * 登录参数
 *
 */
public final class LoginParams {

    /**
     * Same as the full form with `ignore` false, so the device fields and `MN` are included.
     */
    public static String buildQuery(Context ctx, String mn, String bt, String chid, String sub) {
        return buildQuery(ctx, mn, bt, chid, sub, false);
    }

    public static String buildQuery(Context ctx, String mn, String bt, String chid, String sub, boolean ignore) {
        String vn = null;
        int vc = 0;
        PackageManager pm = ctx.getPackageManager();
        try {
            // If the lookup throws, `vn` stays null and `vc` stays 0; `escapeValue` turns the null
            // name into an empty string, so `VN` becomes `0__0_` followed by `bt`.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            vc = pi.versionCode;
            vn = pi.versionName;
        } catch (Exception e) {
            // skip
        }

        StringBuilder sb = new StringBuilder(128);
        StringBuilder se = new StringBuilder(64);

        sb.append("SN=").append("ADR_").append(ctx.getPackageName());
        sb.append("&");
        // The version code appears on both sides of the escaped version name. For example, code
        // 12, name "1.2" and `bt` "b" give `VN=12_1.2_12_b`; `bt` itself is appended without
        // escaping.
        sb.append("VN=").append(vc).append("_").append(escapeValue(se, vn)).append("_").append(vc).append("_").append(bt);
        if (!ignore) {
            sb.append("&");
            sb.append("MO=").append(escapeValue(se, Build.MODEL));
            sb.append("&");
            sb.append("VC=").append(escapeValue(se, Build.MANUFACTURER));
            sb.append("&");
            sb.append("RV=").append(escapeValue(se, Build.BRAND)).append("_").append(escapeValue(se, Build.VERSION.INCREMENTAL));
            sb.append("&");
            sb.append("OS=").append(Build.VERSION.SDK_INT);
        }
        sb.append("&");
        sb.append("CHID=").append(escapeValue(se, chid)).append("_").append(escapeValue(se, sub));
        if (!ignore) {
            sb.append("&");
            sb.append("MN=").append(mn);
        }

        return sb.toString();
    }

    /**
     * Returns "" for null or empty input, otherwise the trimmed value. `sb` is used only once an
     * escapable character is found, and it is cleared first, so one builder can serve many calls.
     * For example, "a_b/c" becomes "a-b#10c", and "abc" is returned as the trimmed string itself.
     */
    private static String escapeValue(StringBuilder sb, String value) {
        String result;
        if (TextUtils.isEmpty(value)) {
            result = "";
        } else {
            sb.setLength(0);
            final String input = value.trim();
            boolean needEsc = false;
            for (int i = 0; i < input.length(); ++i) {
                char ch = input.charAt(i);
                if (!needEsc && (ch == '/' || ch == '&' || ch == '|' || ch == '=' || ch == '_')) {
                    needEsc = true;
                    // The characters before the first special one were skipped by the loop, so
                    // they are copied here before escaping starts at index `i`.
                    for (int j = 0; j < i; ++j) {
                        sb.append(input.charAt(j));
                    }
                }
                if (needEsc) {
                    switch (ch) {
                        case '/':
                            sb.append("#10");
                            break;
                        case '&':
                            sb.append("#20");
                            break;
                        case '|':
                            sb.append("#30");
                            break;
                        case '=':
                            sb.append("#40");
                            break;
                        // Underscore becomes a hyphen rather than a `#` code, because `_` is the
                        // sub-field separator inside `VN`, `RV` and `CHID`.
                        case '_':
                            sb.append("-");
                            break;
                        default:
                            sb.append(ch);
                            break;
                    }
                }
            }
            result = needEsc ? sb.toString() : input;
        }
        return result;
    }
}
