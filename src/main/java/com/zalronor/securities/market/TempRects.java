/*
 * One static Rect shared by all callers, so its contents last only until its next use.
 */
package com.zalronor.securities.market;

import android.graphics.Rect;

/**
 * 临时的{@link Rect} 对象
 */

public final class TempRects {
    public static final Rect tempRect = new Rect();
}
