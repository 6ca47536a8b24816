/*
 * Dims an image while it is pressed. Each drawable-state change checks for the pressed state and
 * sets the view's alpha to the default alpha, times a press ratio when pressed. The ratio comes
 * from the pressAlphaRatio XML attribute and is 0.5 when the attribute is absent.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageView;

import com.zalronor.securities.R;

/**
 * ImageView.
 * 根据是否按下状态，自动调节透明度，用于带有动效的icon点击时透明度调节。
 */
public class UPHKStateImageView extends AppCompatImageView {

    /**
     * Only changed through setDefaultAlpha; it is the alpha used whenever the view is not pressed.
     */
    private float defaultAlpha = 1.0f;//默认透明度
    /**
     * Multiplied into defaultAlpha while pressed, so 1.0 would disable the dimming.
     */
    private float pressAlphaRatio = 0.5f;//按下时透明度相对默认透明度的比例

    public UPHKStateImageView(Context context) {
        this(context, null);
    }

    public UPHKStateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHKStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // defStyleAttr is passed through so a theme style can supply the ratio.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UPHKCommonStateImageView,
                                                       defStyleAttr,
                                                       0);
        if (ta != null) {
            pressAlphaRatio = ta.getFloat(R.styleable.UPHKCommonStateImageView_upHKCommonStateImageView_pressAlphaRatio,
                                          0.5f);
            ta.recycle();
        }
    }

    private void updateAlpha(boolean isPressed) {
        // Example: defaultAlpha 0.8 and ratio 0.5 give 0.4 while pressed and 0.8 otherwise.
        setAlpha(isPressed ? defaultAlpha * pressAlphaRatio : defaultAlpha);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The drawable state is a list of state attribute ids, so pressed is found by scanning for
        // state_pressed.
        final int[] currentState = getDrawableState();
        boolean isPressed = false;
        if (currentState != null) {
            for (int state : currentState) {
                if (state == android.R.attr.state_pressed) {
                    isPressed = true;
                    break;
                }
            }
        }

        // Alpha is recomputed on every state change, so any alpha set elsewhere is overwritten on
        // the next press or release.
        updateAlpha(isPressed);
    }

    public void setDefaultAlpha(float alpha) {
        defaultAlpha = alpha;
        // Applies the unpressed value at once, even mid-press; the next state change recomputes
        // it.
        updateAlpha(false);
    }
}
