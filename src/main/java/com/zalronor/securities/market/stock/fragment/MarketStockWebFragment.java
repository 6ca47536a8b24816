/*
 * Shows a web page for the current quote, picked by one of six WEB_TYPE constants given to
 * newInstance. After the view is created, the header is hidden and error view type 1 is set. Each
 * time the fragment is shown again, startRefreshData builds the URL from the type's base path and
 * the quote code and loads it.
 */
package com.zalronor.securities.market.stock.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalronor.securities.market.MarketBaseWebFragment;

/**
 * 行情页面--个股--web页Fragment
 */
public class MarketStockWebFragment extends MarketBaseWebFragment {
    //xx_brief为个股简介页面，xx_finance为财务页面
    public static final int WEB_TYPE_HS_BRIEF = 1;
    public static final int WEB_TYPE_HS_FINANCE = 2;
    public static final int WEB_TYPE_HK_BRIEF = 3;
    public static final int WEB_TYPE_HK_FINANCE = 4;
    public static final int WEB_TYPE_US_BRIEF = 5;
    public static final int WEB_TYPE_US_FINANCE = 6;

    private static final String BEINIU = "?from=demoapp";

    private int mWebType;

    /**
     * mWebType is kept in a field, not in a Bundle of arguments; any value outside 1 to 6 makes
     * startRefreshData return without loading.
     */
    public static MarketStockWebFragment newInstance(int webType) {
        MarketStockWebFragment ins = new MarketStockWebFragment();
        ins.mWebType = webType;
        return ins;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.hideHeader(true);
        this.setErrorViewType(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment triggers a load; hiding it stops nothing, since
        // stopRefreshData is empty.
        if (!hidden) {
            this.startRefreshData();
        }

    }

    @Override
    public void startRefreshData() {
        // With no quote, or with a load state other than 0 or 3, nothing is loaded.
        if (mData != null && (this.getLoadState() == 0 || this.getLoadState() == 3)) {
            String baseUrl = null;
            switch(this.mWebType) {
                case WEB_TYPE_HS_BRIEF:
                    baseUrl = "https://f.quote-data.example/a/mobile/";
                    break;
                case WEB_TYPE_HS_FINANCE:
                    baseUrl = "https://f.quote-data.example/a/finace/mobile/";
                    break;
                case WEB_TYPE_HK_BRIEF:
                    baseUrl = "https://f.quote-data.example/hk/mobile/";
                    break;
                case WEB_TYPE_HK_FINANCE:
                    baseUrl = "https://f.quote-data.example/hk/finace/mobile/";
                    break;
                case WEB_TYPE_US_BRIEF:
                    baseUrl = "https://f.quote-data.example/us/mobile/";
                    break;
                case WEB_TYPE_US_FINANCE:
                    baseUrl = "https://f.quote-data.example/us/finace/mobile/";
                    break;
                // An unknown type returns before loadUrl, so the page stays as it was.
                default:
                    return;
            }

            // For the code 600000, the segment "600000.html" is appended to the base path, and
            // BEINIU then follows as the query.
            this.loadUrl(Uri.parse(baseUrl).buildUpon().appendPath(mData.code + ".html") + BEINIU);
        }


    }

    @Override
    public void stopRefreshData() {

    }
}
