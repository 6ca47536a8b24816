/*
 * EditText that draws a fixed number of password cells instead of its text: a rounded border with
 * dividers or a short underline per cell, plus one filled dot per entered character. Attributes
 * set the cell count and colors, a length filter caps input at that count, and onSizeChanged
 * derives the cell metrics onDraw uses. Each text change records the length, redraws and notifies
 * the listener once the length equals the cell count; selection is kept at the end so edits append
 * or delete from there.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalronor.securities.base.R;

/**
 * 交易密码输入框
 */

public class UPHKPsdInputView extends EditText {

    private int dotSize;
    private float cellHalfWidth;
    private float centerY;
    private float currentX;
    private Paint borderPaint;

    private int cellWidth;
    private int height;
    private int width;
    private Paint dividerPaint;
    private Paint circlePaint;
    /**
     * Dot radius in pixels, overridable by attribute.
     */
    private int radius = 10;
    private int inputLength = 0;
    private Paint linePaint;
    private int maxCount = 6;
    private int circleColor = 0xff000000;
    private int bottomLineColor = 0xffcccccc;
    private int borderColor = 0xffcccccc;
    private int dividerWidth = 1;
    private int dividerColor = 0xffcccccc;
    private RectF rect = new RectF();
    private int psdType = 0;  //边框类型 0 边框， 1 底线
    private int rectAngle = 0;
    private OnPasswordListener passwordListener;
    private Context context;
    private int lastChangeEnd = 0;

    public UPHKPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        initPaint();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Built after initAttrs so the filter uses the configured cell count.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxCount)};
        setFilters(filters);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        maxCount = a.getInt(R.styleable.PayPsdInputView_maxCount, maxCount);
        circleColor = a.getColor(R.styleable.PayPsdInputView_circleColor, circleColor);
        bottomLineColor = a.getColor(R.styleable.PayPsdInputView_bottomLineColor, bottomLineColor);
        radius = a.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, radius);
        dividerWidth = a.getDimensionPixelSize(R.styleable.PayPsdInputView_divideLineWidth, dividerWidth);
        dividerColor = a.getColor(R.styleable.PayPsdInputView_divideLineColor, dividerColor);
        psdType = a.getInt(R.styleable.PayPsdInputView_psdType, psdType);
        rectAngle = a.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle, rectAngle);
        a.recycle();
    }

    private void initPaint() {
        circlePaint = getPaint(5, Paint.Style.FILL, circleColor);
        linePaint = getPaint(1, Paint.Style.FILL, bottomLineColor);
        // borderColor has no attribute and keeps its default.
        borderPaint = getPaint(2, Paint.Style.STROKE, borderColor);
        dividerPaint = getPaint(dividerWidth, Paint.Style.FILL, dividerColor);
    }

    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        height = h;
        width = w;
        // Example: width 600 and maxCount 6 give cellWidth 100, cellHalfWidth 50 (integer division
        // before widening) and dotSize 75, used as the underline length.
        cellWidth = w / maxCount;
        cellHalfWidth = w / maxCount / 2;
        centerY = h / 2;
        dotSize = w / (maxCount + 2);
        rect.set(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制边框或下划线
        switch (psdType) {
            case 0:
                drawBorder(canvas);
                break;
            case 1:
                drawBottomLines(canvas);
                break;
            default:
                break;
        }
        drawCircles(canvas);
    }

    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(rect, rectAngle, rectAngle, borderPaint);
        // maxCount-1 dividers sit on the inner cell boundaries, e.g. x = 100 to 500 for six 100-px
        // cells.
        for (int i = 0; i < maxCount - 1; i++) {
            //分隔线，竖排
            canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), height, dividerPaint);
        }
    }


    private void drawBottomLines(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            //底线
            currentX = cellHalfWidth + cellHalfWidth * 2 * i;
            // Each underline is centred in its cell and spans dotSize.
            canvas.drawLine(currentX - dotSize / 2, height, currentX + dotSize / 2, height, linePaint);
        }
    }

    private void drawCircles(Canvas canvas) {
        //密码点
        for (int i = 0; i < inputLength; i++) {
            // Dot i sits at the centre of cell i, so dots fill from the left as the text grows.
            canvas.drawCircle(cellHalfWidth + cellHalfWidth * 2 * i, centerY, radius, circlePaint);
        }
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        lastChangeEnd = start + lengthAfter;
        inputLength = text.toString().length();
        // Fires on every change that leaves the text at full length, not only the first.
        if (inputLength == maxCount && passwordListener != null) {
            passwordListener.onPasswordComplete();
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor is moved to the end so typing always appends; a range selection is
        // left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * 获取文本内容
     * @return  将前后空格去掉
     */
    public String getPasswordString() {
        // Surrounding spaces are trimmed, so the result can be shorter than the dot count.
        return getText().toString().trim();
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.passwordListener = listener;
    }


    public interface OnPasswordListener {
        void onPasswordComplete();
    }


}
