/*
 * Records whether each market explanation has been shown, using Boolean caches loaded lazily from
 * MarketDataStore config keys. Each getter reads its key once and then answers from the cache.
 * Each setter writes "1" or "0" and updates the cache only if the write succeeded, so a failed
 * write leaves the old answer in place.
 */
package com.zalronor.securities.market.storage;

import android.content.Context;

/**
 * 行情操作提示标记
 */
public final class MarketGuideFlags {
    private static Boolean xrxdFlagCache = null;
    private static Boolean hkHqExplained = null;
    private static Boolean usHqFlagCache = null;
    private static Boolean usHqExplained = null;
    private static Boolean xrxdExplained = null;


    /**
     * A missing key counts as already explained here, unlike the HK and US flags, where a missing
     * key reads as false.
     */
    public static boolean isXrxdExplained(Context context) {
        if (xrxdExplained == null) {
            String value = MarketDataStore.getInstance(context).getConfig("is_xrxd");
            if (value == null) {
                xrxdExplained = true;
            } else {
                xrxdExplained = "1".equals(value);
            }
        }
        return xrxdExplained;
    }

    public static void setXrxdExplained(Context context, boolean value) {
        if (MarketDataStore.getInstance(context).setConfig("is_xrxd", value ? "1" : "0")) {
            xrxdExplained = value;
        }
    }

    public static boolean isHkHqExplained(Context context) {
        if (hkHqExplained == null) {
            String value = MarketDataStore.getInstance(context).getConfig("hk_stock_hq_explained");
            // Any stored value other than "1", including null for a key never saved, gives false.
            hkHqExplained =  "1".equals(value);
        }
        return hkHqExplained;
    }

    public static void setHkHqExplained(Context context, boolean value) {
        if (MarketDataStore.getInstance(context).setConfig("hk_stock_hq_explained", value ? "1" : "0")) {
            hkHqExplained = value;
        }
    }

    public static boolean isUsHqExplained(Context context) {
        if (usHqExplained == null) {
            String value = MarketDataStore.getInstance(context).getConfig("us_stock_hq_explained");
            usHqExplained =  "1".equals(value);
        }
        return usHqExplained;
    }

    public static void setUsHqExplained(Context context, boolean value) {
        if (MarketDataStore.getInstance(context).setConfig("us_stock_hq_explained", value ? "1" : "0")) {
            usHqExplained = value;
        }
    }

}
