/*
 * Shows the transfer-in details gathered in the earlier steps and submits them. initView reads the
 * market, outgoing broker info, receiving account and stock list from the intent extras, prints
 * them and lists the stocks. The next button calls submit, which maps the account type to a number
 * and sends everything through UserManager.applyMoveStock. An empty result opens
 * UPHKIntoNotifyBrokerActivity; any other result shows an error toast.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKIntoConfirmInfoAdapter;
import com.zalronor.securities.trade.model.RollInfo;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;

import java.util.ArrayList;

/**
 * 用户输入的信息 显示
 */

public class UPHKIntoConfirmInfoActivity extends UPHKTradeBaseActivity implements View.OnClickListener {
    public static UPHKIntoConfirmInfoActivity sInstance;
    private UPHKIntoConfirmInfoAdapter mAdapter;
    private ArrayList<ConfirmInfo> mStocks;
    private UserManager mUserManager;
    /**
     * These four fields are static, so a later instance overwrites them. initView sets them on
     * every creation before submit reads them.
     */
    private static int mIntoMarket;
    private static RollInfo mRollInfo;
    private static String mFundAccount;
    private static char mAccountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(TradeResources.LayoutRes.up_hk_activity_into_confirm_info);
        initView();
    }

    public void initView() {
        // getExtras is used without a null check, so the activity must be started with the bundle
        // filled by the earlier step.
        Bundle bundle = getIntent().getExtras();
        mIntoMarket = bundle.getInt("into_market");
        mRollInfo = bundle.getParcelable("into_roll_info");
        mFundAccount = bundle.getString("into_receive_account");
        mAccountType = bundle.getChar("into_receive_acc_type");
        String valueStr = String.valueOf(mFundAccount);
        // Account type '0' picks the plain account label; any other value, such as 'M', picks the
        // margin label. Both are formatted with the account string.
        String receiverAccount = getString(mAccountType == '0' ? TradeResources.StringRes.deposit_account_name :
                TradeResources.StringRes.deposit_margin_account_name, valueStr);

        // For the central company, the broker code is shown and sent as "--", because the first
        // step hides the code row for that company.
        if (TextUtils.equals(mRollInfo.companyName, getString(TradeResources.StringRes.into_central_company_name))) {
            mRollInfo.brokerCode = "--";
        }

        TextView titleText = findViewById(TradeResources.IdRes.deposit_action_title);
        titleText.setText(getString(TradeResources.StringRes.into_stock));
        ((TextView) findViewById(TradeResources.IdRes.roll_out_broker)).setText(mRollInfo.companyName);
        ((TextView) findViewById(TradeResources.IdRes.roll_out_broker_code)).setText(mRollInfo.brokerCode);
        ((TextView) findViewById(TradeResources.IdRes.roll_out_broker_contact)).setText(mRollInfo.contactName);
        ((TextView) findViewById(TradeResources.IdRes.broker_contact_mobile)).setText(mRollInfo.contactMobile);
        ((TextView) findViewById(TradeResources.IdRes.receiver_account)).setText(receiverAccount);
        findViewById(TradeResources.IdRes.roll_out_next_step).setOnClickListener(this);
        if (!TextUtils.isEmpty(mRollInfo.customBrokerName)) {
            TextView brokerName = findViewById(TradeResources.IdRes.roll_out_broker_name);
            brokerName.setText(mRollInfo.customBrokerName);
            brokerName.setVisibility(View.VISIBLE);
        }

        mStocks = bundle.getParcelableArrayList("into_stocks");
        mAdapter = new UPHKIntoConfirmInfoAdapter(mStocks);
        RecyclerView receiverView = findViewById(TradeResources.IdRes.receiver_view);
        receiverView.setLayoutManager(new LinearLayoutManager(this));
        receiverView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == TradeResources.IdRes.roll_out_next_step) {
            submit();
        }
    }

    private void submit() {
        if (mUserManager == null) {
            mUserManager = new UserManager(this);
        }

        // 普通 '0' -> 0, Margin 'M' -> 1
        if (mAccountType == '0') {
            // The mapping overwrites the field. On a second tap the value is already 0 or 1,
            // neither branch matches, and the same number is sent again.
            mAccountType = 0;
        } else if (mAccountType == 'M') {
            mAccountType = 1;
        }
        startLoading();
        // The broker name sent is the custom name when one was typed, and otherwise the picked
        // company name; for example, "other" with custom name "ABC" sends "ABC". The account
        // string is parsed to an int.
        mUserManager.applyMoveStock(mIntoMarket, (TextUtils.isEmpty(mRollInfo.customBrokerName)) ? mRollInfo.companyName : mRollInfo.customBrokerName, mRollInfo.brokerCode,
                mRollInfo.contactName, mRollInfo.contactMobile, mStocks, Integer.parseInt(mFundAccount), (short) mAccountType, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        // stopLoading runs before the branch, so the loading state ends on both
                        // outcomes.
                        stopLoading();
                        if (result.isEmpty()) {
                            goActivity(UPHKIntoNotifyBrokerActivity.class);
                        } else {
                            showToast(getString(TradeResources.StringRes.into_confirm_submit_error));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
