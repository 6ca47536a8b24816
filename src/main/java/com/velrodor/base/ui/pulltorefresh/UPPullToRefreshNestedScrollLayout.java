/*
 * Pull-to-refresh wrapper whose scrolling body is a NestedScrollView holding one vertical
 * LinearLayout. getContentContainer hands that LinearLayout out, so children placed in the layout
 * stack top to bottom inside the scroll area.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 包装 NestedScrollView 的下拉刷新控件。布局中写在其内的子控件（可多个，如
 * up_base_ui_nested_scroll_id_tab、up_base_ui_nested_scroll_id_content）自上而下排列在滚动内容中。
 */
public class UPPullToRefreshNestedScrollLayout extends UPPullToRefreshBase<NestedScrollView> {

    public UPPullToRefreshNestedScrollLayout(Context context) {
        super(context);
    }

    public UPPullToRefreshNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = new NestedScrollView(context);
        // Fill-viewport stretches the content to at least the visible height, so short content
        // still fills the screen.
        scrollView.setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content, new NestedScrollView.LayoutParams(NestedScrollView.LayoutParams.MATCH_PARENT,
                NestedScrollView.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    protected ViewGroup getContentContainer() {
        // Child 0 is the LinearLayout added in createRefreshableView, which is the scroll view's
        // only child.
        return (ViewGroup) getRefreshableView().getChildAt(0);
    }
}
