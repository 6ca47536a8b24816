/*
 * Hosts one trade query screen. onCreate reads a title and an integer query type from the
 * launching intent, initView maps the type to one of five fragments and adds it to the container,
 * and setupActionBar builds the header text. The market type set by the base activity goes both
 * into the fragment arguments and into the title, so super.onCreate must run before initView.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.fragment.UPHKQueryFundsFlowFragment;
import com.zalronor.securities.trade.fragment.UPHKStockEntrustFragment;
import com.zalronor.securities.trade.fragment.UPHKStockHistoryDealFragment;
import com.zalronor.securities.trade.fragment.UPHKStockHistoryEntrustFragment;
import com.zalronor.securities.trade.fragment.UPHKStockTodayDealFragment;

public class UPHKQueryActivity extends UPHKTradeBaseActivity {
    private static final String TAG = "UPHKQueryActivity";

    private int mQueryType;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(TradeResources.LayoutRes.up_hk_activity_query);


        mTitle = getIntent().getStringExtra("fragment_title");
        // A missing type falls back to 0, which matches no case in initView, so the screen stays
        // empty and only an error is logged.
        mQueryType = getIntent().getIntExtra("fragment_type", 0);

        initView();
        setupActionBar();
    }

    private void setupActionBar() {
        findViewById(TradeResources.IdRes.action_back).setVisibility(View.VISIBLE);
        // The funds flow page shows the title without the market name
        if (mQueryType != 1004) {
            ((TextView) findViewById(TradeResources.IdRes.action_title)).setText(mTitle + "-" + TradeUtils.getMarketFilterName(this, mCurrentMarketType));
        } else {
            ((TextView) findViewById(TradeResources.IdRes.action_title)).setText(mTitle);
        }
    }

    private void initView() {
        Fragment fragment = null;

        // Types 1000 to 1003 pick the entrust, today deal, history entrust and history deal
        // fragments, and 1004 picks the funds flow fragment; the type is also handed to the
        // fragment in its arguments.
        switch (mQueryType) {
        case 1000:
            fragment = new UPHKStockEntrustFragment();
            break;

        case 1001:
            fragment = new UPHKStockTodayDealFragment();
            break;

        case 1002:
            fragment = new UPHKStockHistoryEntrustFragment();
            break;

        case 1003:
            fragment = new UPHKStockHistoryDealFragment();
            break;

        case 1004:
            fragment = new UPHKQueryFundsFlowFragment();
            break;

        default:
            break;
        }

        if (fragment != null) {
            Bundle args = new Bundle();
            args.putInt("fragment_type", mQueryType);
            args.putString("market_type", mCurrentMarketType);
            fragment.setArguments(args);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The title doubles as the fragment tag, so a fragment the manager restored under the
            // same tag after recreation is removed in this transaction instead of being stacked
            // under the new one.
            Fragment item = fm.findFragmentByTag(mTitle);
            if (item != null) {
                ft.remove(item);
            }
            
            ft.add(TradeResources.IdRes.query_fragment_container, fragment, mTitle);
            ft.commit();
        } else {
            Log.e(TAG, "Query type error : " + mQueryType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
