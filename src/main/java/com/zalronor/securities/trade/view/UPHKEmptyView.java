/*
 * A LinearLayout that inflates the empty-state layout into itself and exposes its single message
 * text view. Every constructor runs the same inflation, so setText works as soon as the view
 * exists.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

/**
 * 空视图组件.
 */
public class UPHKEmptyView extends LinearLayout {
    private TextView emptyText;

    public UPHKEmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public UPHKEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UPHKEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout as this view's children.
        LayoutInflater.from(context).inflate(TradeResources.LayoutRes.up_hk_empty_view, this);
        emptyText = (TextView) findViewById(TradeResources.IdRes.text_empty_view);
    }

    /**
     * 设置文本信息.
     *
     * @param text 文本信息
     */
    public void setText(String text) {
        // The text is forwarded unchanged to the inner text view.
        emptyText.setText(text);
    }

    /**
     * 宽度充满整个父Layout.
     */
    public void applyFullWidth() {
        // Here LayoutParams resolves to LinearLayout.LayoutParams. It replaces whatever params the
        // view had before, giving full width with wrap-content height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
