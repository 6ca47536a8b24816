package com.zalronor.securities.trade.stock;

import android.graphics.Rect;

/**
 * Rect 共享
 *
 */
public class SharedRects {

    /**
     * 公用的Rect
     */
    public static final Rect sharedRect = new Rect();
}
