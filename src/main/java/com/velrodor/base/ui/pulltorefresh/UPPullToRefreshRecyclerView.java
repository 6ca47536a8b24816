/*
 * Pull-to-refresh wrapper whose scrolling body is a RecyclerView created in code with no adapter
 * or layout manager set; the attrs passed in are ignored.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 包装 RecyclerView 的下拉刷新控件
 */
public class UPPullToRefreshRecyclerView extends UPPullToRefreshBase<RecyclerView> {

    public UPPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public UPPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected ViewGroup getContentContainer() {
        // Returns null: unlike the nested-scroll variant, this widget exposes no content
        // container.
        return null;
    }
}
