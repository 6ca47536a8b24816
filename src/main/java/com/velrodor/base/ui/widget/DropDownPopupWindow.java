/*
 * Pop-up window that, on Android N and later, gives any height other than WRAP_CONTENT a new value
 * when shown as a drop-down, so the window fills the screen below its anchor. On earlier versions,
 * or with WRAP_CONTENT, it shows unchanged.
 */
package com.velrodor.base.ui.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow() {
        this(null, 0, 0);
    }

    public DropDownPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public DropDownPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // The new height is the screen height minus the anchor's visible bottom edge minus
                // the vertical offset. For example, 1920 - 400 - 20 = 1500 px.
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
                setHeight(h);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
