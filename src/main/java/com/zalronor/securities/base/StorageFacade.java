/*
 * Static pass-throughs that delegate each cache operation to the CommDataServer singleton for the
 * given context. clearCache reinitialises its stock codes, and the two getters return its stock
 * codes and pending codes. addCacheEntry requests RMB central parity data, which is delivered
 * through the callback.
 */
package com.zalronor.securities.base;

import android.content.Context;

import com.zalronor.securities.base.remote.CommDataServer;
import com.zalronor.securities.base.user.DataCallback;

import java.util.ArrayList;
import java.util.Set;

/**
 * 存储
 */
public class StorageFacade {
    public static void clearCache(Context context) {
        CommDataServer.getInstance(context).initStockCodes();
    }

    public static Set<String> getCacheKeys(Context context) {
        return CommDataServer.getInstance(context).getStockCodes();
    }

    public static ArrayList<String> getCacheList(Context context) {
        return CommDataServer.getInstance(context).getPendingCodes();
    }

    public static void addCacheEntry(final Context context, final DataCallback callback) {
        CommDataServer.getInstance(context).getRmbCentralParit(callback);
    }
}
