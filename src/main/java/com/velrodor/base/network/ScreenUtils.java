/*
 * Reads the default display's pixel width or height through the WindowManager, returning 0 if the
 * lookup throws.
 */
package com.velrodor.base.network;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关的工具类
 *
 */
public final class ScreenUtils {

    /**
     * 获取屏幕宽度（px）
     * @param context Context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        int width = 0;
        try {
            // A null context or a missing window service throws inside this block and is caught,
            // leaving the result 0.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Each call fills a new DisplayMetrics, and nothing is cached between calls.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * 获取屏幕高度（px）
     * @param context Context
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        int height = 0;
        try {
            // Same lookup as getScreenWidth, differing only in the field read, so both fall back
            // to 0 in the same way.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
}
