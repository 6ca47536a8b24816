/*
 * The web-page form of the news base fragment: the same started and visible flags gate
 * startRefreshData and stopRefreshData, so refresh runs only while both are true.
 */
package com.zalronor.securities.news.fragment;

import com.zalronor.securities.comm.webview.UPHKWebFragment;

public abstract class UPHKNewsBaseWebFragment extends UPHKWebFragment {


    private boolean mIsStarted = false;
    /**
     * True by default so refresh starts on onStart even without a hint.
     */
    private boolean mIsVisibleToUser = true;

    public abstract void startRefreshData();
    public abstract void stopRefreshData();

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
