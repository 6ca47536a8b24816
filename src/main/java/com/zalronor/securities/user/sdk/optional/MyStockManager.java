/*
 * Gives callers one static entry point to the watchlist. Each method fetches the shared
 * StockManager for the given Context, forwards a single call to it, and returns that call's result
 * unchanged. No state is kept here, so listeners, cached stocks and syncing all live in
 * StockManager. Add, remove and lookup identify a stock by market number plus code, while the bulk
 * operations take OptionalItem lists.
 */
package com.zalronor.securities.user.sdk.optional;

import android.content.Context;

import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataLoadCallback;

import java.util.List;

/**
 *
 * 自选股数据交互类
 */
public class MyStockManager {
    /**
     *  刷新自选股
     */
    public static void refresh(Context context){
        // The instance is looked up on every call instead of being held in a field, which keeps
        // this class stateless and lets each method work with whatever Context it is given.
        StockManager companion = StockManager.getInstance(context);
        // reload() takes no arguments, unlike refreshStocks(needDelay) further down, which leaves
        // the delay choice to its caller.
        companion.reload();
    }

    /**
     * 注册监听回掉
     */
    public static void registerCallback(Context context,OptionalDataChangeListener listener){
        StockManager companion = StockManager.getInstance(context);
        companion.registerListener(listener);
    }

    /**
     * 解除监听
     */
    public static void unregisterCallback(Context context,OptionalDataChangeListener listener){
        StockManager companion = StockManager.getInstance(context);
        companion.unregisterListener(listener);
    }

    /**
     * 添加自选股
     */
    public static void addStock(Context context,int market,String code,String name){
        StockManager companion = StockManager.getInstance(context);
        companion.addStock(market,code,name);
    }

    /**
     * 删除自选股
     */
    public static void removeStock(Context context, int market, String code){
        StockManager companion = StockManager.getInstance(context);
        // Only market and code are passed, so the display name given to addStock plays no part in
        // removal.
        companion.removeStock(market,code);
    }

    /**
     * 移除自选股数据
     */
    public static void removeStocks(Context context, List<OptionalItem>stock){
        StockManager companion = StockManager.getInstance(context);
        companion.removeStocks(stock);
    }

    /**
     * 更新自选股数据
     */
    public static void updateStocks(Context context, List<OptionalItem>stock){
        StockManager companion = StockManager.getInstance(context);
        companion.updateStocks(stock);
    }

    /**
     * 同步自选股
     */
    public static void refreshStocks(Context context,boolean needDelay){
        StockManager companion = StockManager.getInstance(context);
        companion.refreshStocks(needDelay);
    }

    /**
     * 获取自选股信息
     */
    public static List<OptionalItem> getStocks(Context context){
        StockManager companion = StockManager.getInstance(context);
        // The list returned is exactly what getActiveStocks() gives back; nothing is copied or
        // filtered here.
        return companion.getActiveStocks();
    }

    /**
     * 是否已添加自选股
     */
    public static boolean containsStock(Context context,int market,String code){
        StockManager companion = StockManager.getInstance(context);
        return companion.containsStock(market,code);
    }

    /**
     * 查询自选股数据
     */
    public static void queryStocks(Context context, OptionalDataLoadCallback callback){
        StockManager companion = StockManager.getInstance(context);
        // Results arrive through the callback rather than as a return value, in contrast to
        // getStocks.
        companion.queryStocks(callback);
    }

    /**
     * 保存自选股信息
     */
    public static void saveStocks(Context context,List<OptionalItem> stocks){
        StockManager companion = StockManager.getInstance(context);
        // Saving goes through replaceStocks, which is a different manager call from the one
        // updateStocks uses above.
        companion.replaceStocks(stocks);
    }

}
