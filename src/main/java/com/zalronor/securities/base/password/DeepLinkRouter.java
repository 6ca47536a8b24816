/*
 * Builds and launches in-app deep links. The named helpers pass a host, a path and optional query
 * parameters to openRoute, which assembles a zalronor URI. openUrl first runs a raw string through
 * resolveUrl, which rewrites old iwin links. Both routes end in openUri, which maps web and
 * velrodor links onto the app's own scheme and starts an ACTION_VIEW intent limited to this app's
 * package.
 */
package com.zalronor.securities.base.password;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class DeepLinkRouter {

    public static void openTrade(Context context) {
        openRoute(context, "trade", "tab", null);
    }

    public static void openTradeFragment(Context context, Map<String, String> params) {
        openRoute(context, "trade", "fragment", params);
    }

    public static void openMarketSearch(Context context) {
        openRoute(context, "market", "search", null);
    }

    /**
     * Does nothing when code is empty. Otherwise setCode 1 and code 00700 give a market/stock
     * route with setcode=1 and code=00700 as query parameters.
     */
    public static void openStock(Context context, int setCode, String code) {
        if (!TextUtils.isEmpty(code)) {
            // HashMap iteration decides the order in which the parameters are appended, so that
            // order is not fixed.
            Map<String, String> params = new HashMap<>();
            params.put("setcode", String.valueOf(setCode));
            params.put("code", code);
            openRoute(context, "market", "stock", params);
        }
    }

    public static void openLogin(Context context) {
        openRoute(context, "user", "login", null);
    }

    public static void openIpo(Context context) {
        openRoute(context, "trade", "ipo", null);
    }

    public static void openModifyTradePassword(Context context) {
        openRoute(context, "user", "modify_trade_password", null);
    }

    public static void openL2(Context context) {
        openRoute(context, "market", "l2", null);
    }

    public static void openTradeAccount(Context context) {
        openRoute(context, "trade", "account", null);
    }

    public static void openPdf(Context context, String pdfUrl) {
        // appendQueryParameter encodes the value, so characters such as & inside pdfUrl stay
        // within the single url parameter.
        Map<String, String> params = new HashMap<>();
        params.put("url", pdfUrl);
        openRoute(context, "pdf", "main", params);
    }

    private static void openRoute(Context context, String host, String path, Map<String, String> params) {
        if (!TextUtils.isEmpty(host)) {
            // An empty path falls back to main, so a null path and "main" give the same link. An
            // empty host opens nothing at all.
            path = TextUtils.isEmpty(path) ? "main" : path;
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme("zalronor")
                    .authority(host)
                    .path(path);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            openUri(context, uriBuilder.build());
        }
    }

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Trimmed first, so leading spaces do not hide the openurl or iwin prefix that
            // resolveUrl checks.
            Uri uri = Uri.parse(resolveUrl(context, url.trim()));
            openUri(context, uri);
        }
    }

    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Limiting the intent to this app's own package means only the app's own activities can
        // handle the link. NEW_TASK lets a non-activity context, such as the Application, start
        // it.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String scheme = uri.getScheme();
        if (scheme != null) {
            // Lower-cased so that upper- or mixed-case schemes still match the comparisons below.
            scheme = scheme.toLowerCase();
        }
        if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
            Uri.Builder builder = Uri.parse("zalronor://web").buildUpon();
            builder.appendQueryParameter("url", uri.toString());
            intent.setData(builder.build());
        } else if (TextUtils.equals("velrodor", scheme)) {
            // (?i) matches the scheme in any case. Only the first occurrence is replaced, and the
            // rest of the link is left as it was.
            intent.setData(Uri.parse(uri.toString().replaceFirst("(?i)velrodor", "zalronor")));
        } else {
            intent.setData(uri);
        }

        try {
            // A missing handler or any other launch failure is only printed, so callers get no
            // signal that nothing opened.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSchemeUrl(String url) {
        // Null becomes empty and the text is trimmed. The prefix checks are case-sensitive, unlike
        // the scheme handling in openUri.
        url = TextUtils.isEmpty(url) ? "" : url.trim();
        return !TextUtils.isEmpty(url) && (url.startsWith("velrodor") || url.startsWith("iwin")
                || url.startsWith("openurl") || url.startsWith("zalronor"));
    }

    private static String convertLegacyUrl(String legacyUrl) {
        String url = "";
        if (!TextUtils.isEmpty(legacyUrl)) {
            // A legacy link matching neither command converts to an empty string.
            if (legacyUrl.contains("iwin://cmd=login")) {
                url = "zalronor://user/login";
            } else if (legacyUrl.contains("iwin://cmd=openf5")) {
                try {
                    // strip the 4-char type suffix such as ".stk"
                    String codeParam = legacyUrl.substring(0, legacyUrl.length() - 4);
                    int pos = legacyUrl.indexOf("stockcode=") + "stockcode=".length();

                    if (legacyUrl.endsWith(".stk") || legacyUrl.endsWith(".idx")) {
                        String market = codeParam.substring(pos, pos + 2);
                        pos += 2;
                        String stockCode = codeParam.substring(pos);
                        url = "zalronor://market/stock?setcode=" + marketCodeOf(market) + "&code=" + stockCode;
                    } else if (legacyUrl.endsWith(".bak") || legacyUrl.endsWith(".ind") || legacyUrl.endsWith(".the")) {
                        String stockCode = codeParam.substring(pos);
                        url = "zalronor://market/stock?setcode=1&code=" + stockCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    public static String resolveUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // openurl links pass through unchanged and iwin links are converted. Anything else,
            // including zalronor and web links, is returned as given.
            if (url.startsWith("openurl")) {
                return url;
            }
            if (url.startsWith("iwin")) {
                return convertLegacyUrl(url);
            }
        }
        return url;
    }

    private static int marketCodeOf(String market) {
        // Two-letter market prefixes map case-insensitively to numeric set codes. An empty or
        // unlisted prefix yields 0, the same code as SZ.
        int marketCode = 0;
        if (!TextUtils.isEmpty(market)) {
            if (market.equalsIgnoreCase("SZ")) {
                marketCode = 0;
            } else if (market.equalsIgnoreCase("SH")) {
                marketCode = 1;
            } else if (market.equalsIgnoreCase("HK")) {
                marketCode = 2;
            } else if (market.equalsIgnoreCase("CF")) {
                marketCode = 3;
            } else if (market.equalsIgnoreCase("SF")) {
                marketCode = 4;
            } else if (market.equalsIgnoreCase("DF")) {
                marketCode = 5;
            } else if (market.equalsIgnoreCase("ZF")) {
                marketCode = 6;
            } else if (market.equalsIgnoreCase("BC")) {
                marketCode = 7;
            } else if (market.equalsIgnoreCase("SG")) {
                marketCode = 8;
            } else if (market.equalsIgnoreCase("LG")) {
                marketCode = 9;
            } else if (market.equalsIgnoreCase("TP")) {
                marketCode = 10;
            } else if (market.equalsIgnoreCase("DY")) {
                marketCode = 11;
            } else if (market.equalsIgnoreCase("GP")) {
                marketCode = 12;
            } else if (market.equalsIgnoreCase("NA")) {
                marketCode = 13;
            } else if (market.equalsIgnoreCase("NY")) {
                marketCode = 14;
            } else if (market.equalsIgnoreCase("AM")) {
                marketCode = 15;
            } else if (market.equalsIgnoreCase("HI")) {
                marketCode = 16;
            } else if (market.equalsIgnoreCase("UI")) {
                marketCode = 17;
            }
        }
        return marketCode;
    }
}
