/*
 * Base fragment that refreshes its data whenever a local broadcast with the action
 * "up.market.ACTION_HK_REFRESH" arrives. initView registers a receiver that forwards each such
 * broadcast to the subclass's onRefreshData, and onDestroy unregisters it.
 */
package com.zalronor.securities.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

/**
 * 收到刷新广播时刷新数据的Fragment
 */
public abstract class MarketBaseTouchRefreshFragment extends MarketBaseFragment {

    protected BroadcastReceiver mRefreshReceiver;
    protected LocalBroadcastManager lbm;

    protected void registerRefreshReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // LocalBroadcastManager delivers on the main thread, so subclasses may update
                // views here.
                onRefreshData();
            }
        };
        lbm = LocalBroadcastManager.getInstance(getContext());
        lbm.registerReceiver(mRefreshReceiver, new IntentFilter("up.market.ACTION_HK_REFRESH"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lbm is still null if initView never ran, so nothing is unregistered; clearing it stops a
        // repeated onDestroy from unregistering twice.
        if (lbm != null) {
            lbm.unregisterReceiver(mRefreshReceiver);
            lbm = null;
        }
    }

    /**
     * 刷新数据
     */
    public abstract void onRefreshData();

    @Override
    public void initView(View v) {
        registerRefreshReceiver();
    }
}
