/*
 * Tests whether a touch falls inside a view's on-screen bounds, using screen coordinates on both
 * sides.
 */
package com.zalronor.securities.trade.util;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {

    public static RectF getScreenRect(View view) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        // Left and top are the view's screen position; right and bottom add its width and height.
        return new RectF(locations[0], locations[1], locations[0] + view.getWidth(), locations[1] + view.getHeight());
    }

    public static boolean isTouchInside(MotionEvent ev, View view) {
        // 判断触摸点是否落在View的屏幕区域内
        boolean result = false;
        if (ev != null && view != null) {
            result = getScreenRect(view).contains(ev.getRawX(), ev.getRawY());
        }
        return result;
    }
}
