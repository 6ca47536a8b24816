/*
 * Base for market fragments that starts and stops data refresh from two flags: mIsStarted, set
 * between onStart and onStop, and mIsActiveState, set by the host through setActiveState.
 * startRefreshData runs only when both are true, and stopRefreshData runs on each stop or
 * deactivation. The inflated root view is cached and reused when the view is recreated.
 * initWithData runs on each view creation once data exists, and also when the first non-null data
 * arrives after start. Pull-to-refresh and one optional local broadcast receiver are wired through
 * the same refresh hooks.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QuoteData;

/**
 * 港股行情Fragment页面的基类Fragment
 */
public abstract class UPHKMarketBaseFragment extends Fragment implements RefreshListener, UPPullToRefreshBase.OnRefreshListener {
    /**
     * Kept across onCreateView calls, so initView runs only once per fragment instance.
     */
    public View mRootView;
    public UPPullToRefreshBase mPullToRefreshView;    // 下拉刷新控件
    public QuoteData mData;
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            // A reused view must be detached from its old container, because Android refuses to
            // add a view that still has a parent.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        // Runs on every view creation while data is set, not only the first.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // Stops unconditionally, whether or not the fragment was active.
        stopRefreshData();
    }

    /**
     * 获取标题
     *
     * @param context 上下文对象
     * @return 标题字符串
     */
    public String getFragmentTitle(Context context) {
        return null;
    }

    public void setData(QuoteData data) {
        // True only on the null to non-null change; later calls replace mData without
        // re-initialising or restarting refresh.
        boolean firstSet = (mData == null && data != null);
        mData = data;
        if (firstSet && mIsStarted) {
            initWithData(mRootView, mData);
            if (mIsActiveState) {
                startRefreshData();
            }
        }
    }

    public void setActiveState(boolean activeState) {
        // Repeating the current state does nothing; onActive runs on each activation, even while
        // the fragment is stopped.
        if (mIsActiveState != activeState) {
            mIsActiveState = activeState;
            if (mIsStarted) {
                if (activeState) {
                    startRefreshData();
                } else {
                    stopRefreshData();
                }
            }
            if (activeState) {
                onActive();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // When offline, shows a toast and ends the refresh animation at once, without requesting
        // data.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), com.zalronor.securities.trade.TradeResources.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            return;
        }
        startRefreshData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
    }

    public Bundle getDisplayArguments() {
        return null;
    }

    public void setDisplayArguments(Bundle args) {
    }

    /**
     * 设置需要使用下拉刷新来自动刷新的View
     *
     * @param view 需要使用下拉刷新的View
     */
    public void setPullToRefreshListener(UPPullToRefreshBase view) {
        mPullToRefreshView = view;
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setOnRefreshListener(this);
        }
    }

    /**
     * 隐藏刷新的加载图片
     */
    public void hidePullToRefreshView() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.onRefreshComplete();
        }
    }

    public abstract int getFragmentLayoutId();

    public abstract void initView(View rootView);

    public void initWithData(View rootView, @NonNull QuoteData data) {
    }

    public void onActive() {
    }

    public void registerLocalReceiver(Context context, String... actions) {
        if (actions == null || actions.length == 0) {
            return;
        }
        // Only the first call with actions registers; while a receiver exists, later calls ignore
        // their actions until unregisterLocalReceiver clears it.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onLocalReceive(context, intent);
                }
            };
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
        }
    }

    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            // Clearing the field lets a later registerLocalReceiver create and register a new
            // receiver.
            mReceiver = null;
        }
    }

    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onLocalReceive(Context context, Intent intent) {

    }
}
