/*
 * Market filter dialog for the history page: it marks the currently selected market type passed in
 * the extras and returns the chosen type string as the result. Type strings "", "K", "t_v" and "P"
 * map to the all, HK, A and US rows. Closing returns RESULT_CANCELED with no data.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.R;

/**
 *  历史交易，界面选择市场活动
 */

public class UPHKMarketSelectActivity extends UPHKTradeBaseActivity implements View.OnClickListener {
    public static final String KEY_MARKET_TYPE = "market_type";
    /**
     * Defaults to "", so the "all" row is marked when no type is passed.
     */
    private String mOldMarketType = "";

    private ImageView mIvDialogClose;
    private RelativeLayout mBtnAll, mBtnHK, mBtnA, mBtnUS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_market_select);

        if (getIntent().hasExtra(KEY_MARKET_TYPE)) {
            mOldMarketType = getIntent().getStringExtra(KEY_MARKET_TYPE);
        }

        initViews();
        // Touching outside does not close the dialog; only a row or the close icon ends it.
        setFinishOnTouchOutside(false);
    }

    private void initViews() {
        mBtnAll = (RelativeLayout) findViewById(R.id.layout_market_all);
        mBtnHK = (RelativeLayout) findViewById(R.id.layout_market_hk);
        mBtnA = (RelativeLayout) findViewById(R.id.layout_market_a);
        mBtnUS = (RelativeLayout) findViewById(R.id.layout_market_us);

        ((TextView) mBtnAll.findViewById(R.id.text_select_item)).setText(getString(R.string.market_type_all));
        ((TextView) mBtnHK.findViewById(R.id.text_select_item)).setText(getString(R.string.market_type_hk));
        ((TextView) mBtnA.findViewById(R.id.text_select_item)).setText(getString(R.string.market_type_a));
        ((TextView) mBtnUS.findViewById(R.id.text_select_item)).setText(getString(R.string.market_type_us));

        mIvDialogClose = (ImageView) findViewById(R.id.iv_dialog_close);

        mBtnAll.setOnClickListener(this);
        mBtnHK.setOnClickListener(this);
        mBtnA.setOnClickListener(this);
        mBtnUS.setOnClickListener(this);
        mIvDialogClose.setOnClickListener(this);
        updateSelectedBtn();
    }

    private void updateSelectedBtn() {
        // A type matching none of the four strings marks no row.
        if (mOldMarketType.equals("")) {
            btnSelected(mBtnAll);
        }
        if (mOldMarketType.equals("K")) {
            btnSelected(mBtnHK);
        }
        if (mOldMarketType.equals("t_v")) {
            btnSelected(mBtnA);
        }
        if (mOldMarketType.equals("P")) {
            btnSelected(mBtnUS);
        }
    }

    private void btnSelected(RelativeLayout relativeLayout) {
        relativeLayout.findViewById(R.id.image_select_ic).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the four rows and the close icon also returns RESULT_OK with "".
        Intent intent = new Intent();
        String select_type = "";

        int id = v.getId();
        if (id == R.id.layout_market_all) {
            select_type = "";
        } else if (id == R.id.layout_market_hk) {
            select_type = "K";
        } else if (id == R.id.layout_market_a) {
            select_type = "t_v";
        } else if (id == R.id.layout_market_us) {
            select_type = "P";
        } else if (id == R.id.iv_dialog_close) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // "market_type" is the same key as KEY_MARKET_TYPE, so the caller can read the result with
        // that constant.
        intent.putExtra("market_type", select_type);// 将选中类型返回给上一个页面
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // Disables the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
