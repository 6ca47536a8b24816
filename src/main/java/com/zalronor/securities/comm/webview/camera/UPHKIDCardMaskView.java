/*
 * Darkens everything outside a caller-set rectangle, outlines it in white and adds a guide shape
 * chosen by the card side; nothing is drawn until setCenterRect supplies a rectangle, and both
 * setters request a redraw.
 */
package com.zalronor.securities.comm.webview.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 身份证拍照的遮罩：框外变暗，框内描边；人像面在右侧标出头像位置，国徽面在左上角标出国徽位置
 */
public class UPHKIDCardMaskView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect centerRect;
    private int idCardType = -1; // 1 人像面, 0 国徽面

    public UPHKIDCardMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 keeps the mask partly transparent so the view underneath stays visible.
        maskPaint.setColor(0x99000000);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
    }

    public void setCenterRect(Rect rect) {
        centerRect = rect;
        invalidate();
    }

    public void setIDCardType(int type) {
        idCardType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        Rect r = centerRect;
        // Full-width strips above and below r, then side strips limited to r's height, so the four
        // bands cover the outside without darkening any area twice.
        canvas.drawRect(0, 0, w, r.top, maskPaint);
        canvas.drawRect(0, r.bottom, w, h, maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint);
        canvas.drawRect(r, linePaint);
        // Any other type, including the initial -1, draws only the outline.
        if (idCardType == 1) {
            // Box is r.height()/2 wide, ends r.width()/10 from the right edge and reaches a
            // quarter size higher than lower; e.g. r 600x400 gives size 200, x from right-260 to
            // right-60, y from centerY-150 to centerY+100.
            int size = r.height() / 2;
            canvas.drawRect(r.right - size - r.width() / 10, r.centerY() - size / 2 - size / 4,
                    r.right - r.width() / 10, r.centerY() + size / 2, linePaint);
        } else if (idCardType == 0) {
            // Radius is height/8 and the centre sits two radii in from the top-left corner, e.g.
            // height 400 gives radius 50 centred at (left+100, top+100).
            int radius = r.height() / 8;
            canvas.drawCircle(r.left + radius * 2, r.top + radius * 2, radius, linePaint);
        }
    }
}
