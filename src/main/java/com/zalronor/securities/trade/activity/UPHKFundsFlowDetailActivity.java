/*
 * Shows one funds-flow record, passed as a FundsFlowInfo in the intent extra "data", and closes at
 * once if that extra is missing. onCreate colors the status bar and then binds the record's title,
 * currency name, balance, date, amount, remark and direction to the layout. The action bar is made
 * transparent, with a white title and a left-arrow back icon.
 */
package com.zalronor.securities.trade.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sdk.core.common.util.StatusBarUtils;
import sdk.core.trade.hk.api.model.FundsFlowInfo;

import com.zalronor.securities.tradelib.DrawableRes;
import com.zalronor.securities.tradelib.IdRes;
import com.zalronor.securities.tradelib.LayoutRes;
import com.zalronor.securities.tradelib.StringRes;
import com.zalronor.securities.tradelib.databinding.FundsFlowDetailBinding;
import com.zalronor.securities.tradelib.util.AmountFormat;
import com.zalronor.securities.tradelib.util.CurrencyUtils;
import com.zalronor.securities.tradelib.util.DateFormatUtil;

public class UPHKFundsFlowDetailActivity extends BaseBindingActivity<FundsFlowDetailBinding> {

    private FundsFlowInfo mFundsFlow;

    private void bindFundsFlowViews() {
        mFundsFlow = (FundsFlowInfo) getIntent().getParcelableExtra("data");
        // Finishing and returning here keeps the lines below from reading fields of a null record.
        if (mFundsFlow == null) {
            finish();
            return;
        }
        ((TextView) findViewById(IdRes.action_title)).setText(getString(StringRes.query_funds_flow));
        ((TextView) findViewById(IdRes.action_title)).setTextColor(Color.WHITE);
        findViewById(IdRes.action_back).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(IdRes.action_back)).setImageResource(DrawableRes.up_hk_arrow_left);
        findViewById(IdRes.action_bar_layout).setBackgroundColor(Color.TRANSPARENT);

        binding.tvHeader.setText(mFundsFlow.title);
        binding.tvDetail.setText(mFundsFlow.title);
        binding.tvCurrency.setText(CurrencyUtils.getCurrencyName(this, mFundsFlow.moneyType));
        // The balance and the amount are both formatted to 2 decimal places by
        // AmountFormat.formatNumber.
        binding.tvBalance.setText(AmountFormat.formatNumber(mFundsFlow.balance, 2));
        binding.tvDate.setText(DateFormatUtil.formatDate(mFundsFlow.date, "/", true));
        binding.tvAmount.setText(AmountFormat.formatNumber(mFundsFlow.amount, 2));
        binding.tvRemark.setText("备注: " + mFundsFlow.remark);
        // Only a strictly positive amount counts as incoming. Zero and negative amounts are shown
        // as outgoing, e.g. -50 gives "出账".
        binding.tvFlowDirection.setText(mFundsFlow.amount > 0 ? "进账" : "出账");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(getWindow(), 0xfffe524b);
        bindFundsFlowViews();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.up_hk_activity_fundsflow_info;
    }
}
