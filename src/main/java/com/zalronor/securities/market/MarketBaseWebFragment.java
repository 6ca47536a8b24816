/*
 * Applies the same started-and-active refresh gating as MarketBaseFragment to a web-view fragment,
 * without the cached view, onActive hook or pull-to-refresh wiring.
 */
package com.zalronor.securities.market;

import com.zalronor.securities.comm.webview.UPHKWebFragment;
import com.velrodor.sdk.quote.QuoteData;

public abstract class MarketBaseWebFragment extends UPHKWebFragment implements RefreshControl {
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;
    public QuoteData mData;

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
        stopRefreshData();
    }

    public void setData(QuoteData data) {
        // As in the native base, only the first null-to-data change matters, and with no
        // initWithData step it refreshes only when started and active.
        boolean dataChanged = (mData == null && data != null);
        mData = data;
        if (dataChanged && mIsStarted && mIsActiveState) {
            startRefreshData();
        }
    }

    @Override
    public void setActiveState(boolean isActive) {
        if (mIsActiveState != isActive) {
            mIsActiveState = isActive;
            if (mIsStarted) {
                if (mIsActiveState) {
                    startRefreshData();
                } else {
                    stopRefreshData();
                }
            }
        }
    }
}
