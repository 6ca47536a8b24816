/*
 * Paints a CompoundButton as a rounded track with a white round thumb whose colour and side follow
 * the checked state.
 */
package com.zalronor.securities.base.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，选中时轨道为绿色、滑块在右侧
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(null);
        // With no background or button drawable, only what onDraw paints is shown.
        setButtonDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(isChecked() ? Color.parseColor("#FF4CD964") : Color.parseColor("#FFCCCCCC"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre sits r from an edge: for a 100x40 view x is 80 when checked and 20 when
        // not, with radius 18 leaving a 2-pixel margin.
        float cx = isChecked() ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}
