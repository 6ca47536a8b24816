/*
 * Pull-to-refresh wrapper whose scrolling body is a plain ScrollView created in code, ignoring the
 * attrs. It keeps the base class's getContentContainer rather than overriding it.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包装 ScrollView 的下拉刷新控件，布局中写在其内的子控件即 ScrollView 的内容
 */
public class UPPullToRefreshScrollView extends UPPullToRefreshBase<ScrollView> {

    public UPPullToRefreshScrollView(Context context) {
        super(context);
    }

    public UPPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }
}
