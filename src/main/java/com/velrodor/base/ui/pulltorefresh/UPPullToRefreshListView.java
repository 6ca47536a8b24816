/*
 * Pull-to-refresh wrapper whose scrolling body is a ListView built in code. setAdapter and
 * setOnItemClickListener pass straight through to that inner list, so callers can wire it up
 * without fetching it first.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 包装 ListView 的下拉刷新控件
 */
public class UPPullToRefreshListView extends UPPullToRefreshBase<ListView> {

    public UPPullToRefreshListView(Context context) {
        super(context);
    }

    public UPPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not applied, so XML attributes set on this widget never reach the
        // ListView.
        return new ListView(context);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return null;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
