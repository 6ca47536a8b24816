/*
 * Keeps one inflated root view for reuse and starts or stops subclass data refresh only while the
 * fragment is both started and visible to the user. onStart, onStop and setUserVisibleHint each
 * update one of two flags. Whichever of start or visibility comes second calls startRefreshData.
 * onStop, or a hint of false while started, calls stopRefreshData.
 */
package com.zalronor.securities.news.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class UPHKNewsBaseFragment extends Fragment {

    private boolean mIsStarted = false;
    /**
     * True by default, so a fragment that never gets a visibility hint still refreshes once
     * started.
     */
    private boolean mIsVisibleToUser = true;

    public View mRootView;

    public abstract void initView(View view);
    public abstract void startRefreshData();
    public abstract void stopRefreshData();
    public abstract void reload();

    /**
     * Inflates and runs initView only on the first call. Later calls detach the cached root from
     * its old parent so it can be attached again, since a view with a parent cannot be added to
     * another.
     */
    public View onCreateView(LayoutInflater inflater, int layoutResId, ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(layoutResId, container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup)mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsStarted) {
            if (isVisibleToUser) {
                startRefreshData();
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsVisibleToUser) {
            startRefreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }
}
