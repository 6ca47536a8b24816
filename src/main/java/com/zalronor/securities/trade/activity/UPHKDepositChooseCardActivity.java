/*
 * Second step of the deposit flow: it takes the currency code from the intent, lets the user pick
 * a Hong Kong or mainland card, and opens the bank chooser with the currency and a region flag.
 * The mainland option is hidden unless the currency is 0 or 2.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

public class UPHKDepositChooseCardActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Most recent instance; set in onCreate and cleared in onDestroy.
     */
    public static UPHKDepositChooseCardActivity sInstance = null;
    /**
     * Static, so it holds whatever the latest onCreate read, and -1 when the extra is missing,
     * which hides the mainland option.
     */
    private static short CURRENCY = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_deposit_choose_card);

        sInstance = this;

        CURRENCY = getIntent().getShortExtra("deposit_currency", (short) -1);

        initView();
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(TradeResources.IdRes.deposit_action_title);
        titleView.setText(TradeResources.StringRes.deposit_title);
        View mainlandLayout = findViewById(TradeResources.IdRes.mainland_card_layout);
        // 内地卡仅支持港币(0)和美元(2)
        if (CURRENCY == 0 || CURRENCY == 2)
            mainlandLayout.setVisibility(View.VISIBLE);
        else
            mainlandLayout.setVisibility(View.GONE);
        // The listener is set even when the view is hidden, but a GONE view cannot be clicked.
        mainlandLayout.setOnClickListener(this);
        findViewById(TradeResources.IdRes.hk_card_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TradeResources.IdRes.hk_card_layout) {
            // true makes the next screen show the Hong Kong bank list; false shows the mainland
            // list with Alipay.
            goNextActivity(true);
        } else if (v.getId() == TradeResources.IdRes.mainland_card_layout) {
            goNextActivity(false);
        }
    }

    private void goNextActivity(boolean isHKBank) {
        Intent intent = new Intent(this, UPHKDepositChooseBankActivity.class);
        intent.putExtra("deposit_currency", CURRENCY);
        intent.putExtra("is_hk_bank", isHKBank);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points here, so a newer instance's reference
        // survives.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
