/*
 * Closing screen after a successful exchange. One link reopens the exchange screen for another
 * conversion, and the other opens UPHKDepositHistoryActivity with extra "index" set to 2.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.tradelib.IdRes;
import com.zalronor.securities.tradelib.LayoutRes;
import com.zalronor.securities.tradelib.databinding.ExchangeSuccessBinding;

/**
 * 货币兑换成功页面
 */
public class UPHKExchangeSuccessActivity extends BaseBindingActivity<ExchangeSuccessBinding> implements View.OnClickListener {

    private void initSuccessViews() {
        ((TextView) findViewById(IdRes.action_title)).setText("货币兑换");
        binding.tvAnother.setOnClickListener(this);
        binding.tvHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.tv_another) {
            launchActivity(UPHKExchangeActivity.class);
        } else if (i == IdRes.tv_history) {
            Intent intent = new Intent(this, UPHKDepositHistoryActivity.class);
            intent.putExtra("index", 2);
            startActivity(intent);
        }
        // Runs after either branch, so this screen finishes whichever link was tapped.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSuccessViews();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.up_hk_activity_exchange_success;
    }
}
