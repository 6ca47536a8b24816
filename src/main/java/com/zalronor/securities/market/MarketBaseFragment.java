/*
 * Base for market page fragments that refresh quote data only while they are both started and
 * marked active by their container, through the RefreshControl methods subclasses implement. The
 * inflated root view is cached and reused across onCreateView calls, and initWithData fills it
 * whenever QuoteData is present. It also wires a pull-to-refresh view to a network-checked refresh
 * and offers one local-broadcast receiver per fragment, whose messages go to onLocalReceive.
 */
package com.zalronor.securities.market;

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

public abstract class MarketBaseFragment extends Fragment implements RefreshControl, UPPullToRefreshBase.OnRefreshListener {
    public View mRootView;
    /**
     * Refreshing runs only while this and mIsStarted are both true.
     */
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;
    public QuoteData mData;
    public UPPullToRefreshBase mPullToRefreshView;
    /**
     * At most one receiver, and registerLocalReceiver does nothing while it is set.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view keeps its state when the view is recreated, but it must first leave its
        // old parent, or adding it to the new container throws.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        // Runs on every view creation, so a reused view is refilled with the current data.
        if (mData != null) {
            initWithData(mRootView,mData);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // Only an active fragment resumes refreshing, and an inactive one waits for
        // setActiveState(true).
        if (mIsActiveState) {
            startRefreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // Stopping is unconditional, so stopRefreshData must cope with no refresh running.
        stopRefreshData();
    }

    public void setData(QuoteData data) {
        // Counts as a change only on the first move from no data to data. For example, null then A
        // gives true, while A then B gives false and just stores B.
        boolean dataChanged = (mData == null && data != null);
        mData = data;
        // When the fragment is not started, initWithData waits for onCreateView instead.
        if (dataChanged && mIsStarted) {
            initWithData(mRootView,mData);
            if (mIsActiveState) {
                startRefreshData();
            }
        }
    }

    @Override
    public void setActiveState(boolean isActive) {
        // Repeated calls with the same value are ignored, so onActive fires only on an
        // inactive-to-active change, even while stopped.
        if (mIsActiveState != isActive) {
            mIsActiveState = isActive;
            if (mIsStarted) {
                if (mIsActiveState) {
                    startRefreshData();
                } else {
                    stopRefreshData();
                }
            }
            if(mIsActiveState){
                onActive();
            }
        }
    }
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // When offline, the spinner ends at once; when online, ending it is left to the subclass,
        // for example through hidePullToRefreshView.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            startRefreshData();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    public void setPullToRefreshListener(UPPullToRefreshBase refreshView){
        mPullToRefreshView = refreshView;
        if (refreshView != null) {
            refreshView.setOnRefreshListener(this);
        }
    }
    public void hidePullToRefreshView(){
        if(mPullToRefreshView != null){
            mPullToRefreshView.onRefreshComplete();
        }
    }

    public void registerLocalReceiver(Context context, String... action) {
        // A null or empty action list, or an already registered receiver, is ignored, so a second
        // call cannot add more actions.
        if (action == null || action.length == 0 || mReceiver != null) {
            return;
        }

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalReceive(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String aAction : action) {
            filter.addAction(aAction);
        }
        // Must be paired with unregisterLocalReceiver, which also allows registering again.
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
    }
    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    public void goActivity(Class<?> cls){
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }
    /**
     * Called after each change to active; empty by default.
     */
    public void onActive() {

    }
    public void onLocalReceive(Context context, Intent intent) {
    }
    /**
     * Title used when the fragment is added to a pager; null by default.
     */
    public String getFragmentTitle(Context appContext){
    return null;
    }

    public Bundle getDisplayArguments() {
        return null;
    }

    public void setDisplayArguments(Bundle args) {
    }

    /**
     * Called with non-null data from onCreateView and setData.
     */
    public void initWithData(View rootView, @NonNull QuoteData data) {
    }

    public abstract int getFragmentLayoutId();

    public abstract void initView(View rootView);
}
