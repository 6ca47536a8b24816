/*
 * First step of the deposit flow: each of the three currency rows starts the card chooser with a
 * short code, 2 for the dollar row, 0 for HKD and 1 for RMB. The code then travels on as the
 * "deposit_currency" extra through the card and bank screens.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

public class UPHKDepositChooseCurrencyActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Most recent instance; set in onCreate and cleared in onDestroy.
     */
    public static UPHKDepositChooseCurrencyActivity sInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_deposit_choose_currency);

        sInstance = this;

        initView();
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(TradeResources.IdRes.deposit_action_title);
        // setText with a resource id loads the string from resources.
        titleView.setText(TradeResources.StringRes.deposit_title);
        findViewById(TradeResources.IdRes.dollar_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.hkd_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.rmb_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TradeResources.IdRes.dollar_layout) {
            // The short cast stores the extra as a short, which later screens read with
            // getShortExtra; an int extra would not match there and would yield the default -1.
            goNextActivity((short) 2);
        } else if (v.getId() == TradeResources.IdRes.hkd_layout) {
            goNextActivity((short) 0);
        } else if (v.getId() == TradeResources.IdRes.rmb_layout) {
            goNextActivity((short) 1);
        }
    }

    private void goNextActivity(short currency) {
        Intent intent = new Intent(this, UPHKDepositChooseCardActivity.class);
        intent.putExtra("deposit_currency", currency);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if no newer instance has replaced it.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
