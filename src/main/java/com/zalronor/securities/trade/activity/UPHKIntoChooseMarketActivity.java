/*
 * Opens the stock transfer-in flow with a single market entry. Tapping it calls goActivity for
 * UPHKIntoFillInfoOneActivity with the "into_market" key and 1; that screen reads the same key as
 * its market.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

/**
 * 选择转入的市场
 */
public class UPHKIntoChooseMarketActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    public static UPHKIntoChooseMarketActivity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(TradeResources.LayoutRes.up_hk_activity_into_choose_market);
        TextView titleText = findViewById(TradeResources.IdRes.deposit_action_title);
        titleText.setText(getString(TradeResources.StringRes.into_stock));
        findViewById(TradeResources.IdRes.into_hk_stock_layout).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this instance, so a newer copy
        // created before this one is destroyed keeps its reference.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == TradeResources.IdRes.into_hk_stock_layout){
            goActivity(UPHKIntoFillInfoOneActivity.class, "into_market", 1);
        }
    }
}
