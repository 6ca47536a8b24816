/*
 * Shows an account menu of six tappable rows and routes each tap to its own screen. initView sets
 * the header text and registers this activity as the click listener of every row, and onClick
 * compares the clicked view's id with the six row ids and hands the matching activity class to
 * goActivity.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

public class UPHKTradeAccountSettingActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_trade_account_setting);

        initView();
    }

    private void initView() {
        ((TextView) findViewById(TradeResources.IdRes.deposit_action_title)).setText(getString(TradeResources.StringRes.deposit_account_title));

        // All six rows share this single listener, so adding a row needs both a registration here
        // and a branch in onClick.
        findViewById(TradeResources.IdRes.account_deposit_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.account_extract_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.account_history_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.account_subscrip_layout).setOnClickListener(this);

        findViewById(TradeResources.IdRes.account_into_stock_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.account_ipo_his_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id matches none of the six rows falls through the chain and
        // does nothing.
        int id = v.getId();
        if (id == TradeResources.IdRes.account_deposit_layout) {
            goActivity(UPHKDepositChooseCurrencyActivity.class);
        } else if (id == TradeResources.IdRes.account_extract_layout) {
            goActivity(UPHKDepositExtractActivity.class);
        } else if (id == TradeResources.IdRes.account_history_layout) {
            goActivity(UPHKDepositHistoryActivity.class);
        } else if (id == TradeResources.IdRes.account_subscrip_layout) {
            goActivity(UPHKIPOSubscribeActivity.class);
        } else if (id == TradeResources.IdRes.account_ipo_his_layout) {
            goActivity(UPHKHistoryActivity.class);
        } else if (id == TradeResources.IdRes.account_into_stock_layout) {  // 转入股票
            goActivity(UPHKIntoChooseMarketActivity.class);
        }
    }
}
