/*
 * Halves a text view's alpha while it is pressed or disabled and restores full opacity otherwise,
 * recomputing it on every drawable-state change, so any alpha set elsewhere is overwritten.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatTextView;

/**
 * TextView.
 * 根据是否按下状态，自动调节透明度，用于带有动效的文字点击时透明度调节。
 */
public class UPHKStateTextView extends AppCompatTextView {

    public UPHKStateTextView(Context context) {
        super(context);
    }

    public UPHKStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPHKStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        boolean isPressed = isPressed();
        boolean isDisable = !isEnabled();
        // Pressed and disabled both give 0.5; only an enabled, unpressed view gets 1.0.
        setAlpha((isPressed || isDisable) ? 0.5f : 1f);
    }
}
