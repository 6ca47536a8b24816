/*
 * First step of the transfer-in form. The user picks the outgoing broker from a list screen and
 * types contact details and, where needed, a broker code or name, while AccountSelectHelper fills
 * in the receiving account. A shared TextWatcher re-checks the form after every text change and
 * enables the next button only when isFillInfo passes and an account is known. The next button
 * packs the fields into a RollInfo and starts UPHKIntoFillInfoTwoActivity with it, the account
 * type, the account string and the market.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.AccountSelectHelper;
import com.zalronor.securities.trade.model.UPHKIntoBrokerEntity;
import com.zalronor.securities.trade.model.RollInfo;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.velrodor.hk.trade.model.AccountEntry;

import java.io.Serializable;
import java.util.List;

/**
 * 转入信息填写（第一步）
 */

public class UPHKIntoFillInfoOneActivity extends UPHKTradeBaseActivity implements TextWatcher, View.OnClickListener, AccountSelectHelper.AccountSelectListener {
    public static UPHKIntoFillInfoOneActivity sInstance;
    /**
     * This field is static, so it is shared across instances; onCreate resets it from the
     * "into_market" extra, defaulting to 0.
     */
    private static int mIntoMarket;
    /**
     * Request code for the broker list; onActivityResult matches it before reading the returned
     * broker.
     */
    private static final int TO_BROKER_LIST = 1000;
    private TextView mRollOutBrokerTv;
    private EditText mRollBrokerNameEt;
    private EditText mRollBrokerCodeEt;
    private EditText mBrokerContactEt;
    private EditText mContactMobileEt;
    private Button mNextStepBtn;
    /**
     * mAccountType and mFundAccount are filled only by the two AccountSelectHelper callbacks.
     * mFundAccount stays null until then, which keeps the next button disabled.
     */
    private char mAccountType;
    private String mFundAccount;
    private UPHKSelectListView mReceiveAccountSP;
    private View mRollBrokerNameLine;
    private LinearLayout mRollBrokerCodeLayout;
    private LinearLayout mRollBrokerNameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(TradeResources.LayoutRes.up_hk_activity_into_fill_one);
        mIntoMarket = getIntent().getIntExtra("into_market", 0);
        initView();
        initAccountSpinner();
    }

    private void initView() {
        ((TextView) findViewById(TradeResources.IdRes.deposit_action_title)).setText(getString(TradeResources.StringRes.into_stock));
        mNextStepBtn = findViewById(TradeResources.IdRes.roll_out_next_step);
        mRollOutBrokerTv = findViewById(TradeResources.IdRes.roll_out_broker);
        mRollBrokerNameEt = findViewById(TradeResources.IdRes.roll_out_broker_name);
        mRollBrokerCodeEt = findViewById(TradeResources.IdRes.roll_out_broker_code);
        mBrokerContactEt = findViewById(TradeResources.IdRes.roll_out_broker_contact);
        mContactMobileEt = findViewById(TradeResources.IdRes.broker_contact_mobile);
        mReceiveAccountSP = findViewById(TradeResources.IdRes.roll_receiver_account);
        mRollBrokerNameLine = findViewById(TradeResources.IdRes.roll_out_broker_name_line);
        mRollBrokerCodeLayout = findViewById(TradeResources.IdRes.roll_out_broker_code_layout);
        mRollBrokerNameLayout = findViewById(TradeResources.IdRes.roll_out_broker_name_layout);
        // The button starts disabled because every field is empty; afterTextChanged is the only
        // place that enables it.
        mNextStepBtn.setEnabled(false);
        mNextStepBtn.setOnClickListener(this);
        // The broker TextView is watched too, because setResult changes its text and that change
        // must re-run the check.
        mRollOutBrokerTv.addTextChangedListener(this);
        mRollBrokerNameEt.addTextChangedListener(this);
        mRollBrokerCodeEt.addTextChangedListener(this);
        mBrokerContactEt.addTextChangedListener(this);
        mContactMobileEt.addTextChangedListener(this);
        findViewById(TradeResources.IdRes.roll_out_broker_layout).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == TradeResources.IdRes.roll_out_broker_layout) {
            startActivityForResult(new Intent(this, UPHKIntoBrokerListActivity.class), TO_BROKER_LIST);
        } else if (v.getId() == TradeResources.IdRes.roll_out_next_step) {
            Intent intent2 = new Intent(this, UPHKIntoFillInfoTwoActivity.class);
            Bundle bundle = new Bundle();
            // UPHKIntoConfirmInfoActivity reads these same keys later in the flow.
            bundle.putParcelable("into_roll_info", packageIntoInfo());
            bundle.putChar("into_receive_acc_type", mAccountType);
            bundle.putString("into_receive_account", mFundAccount);
            bundle.putInt("into_market", mIntoMarket);
            intent2.putExtras(bundle);
            startActivity(intent2);
        }
    }

    private RollInfo packageIntoInfo() {
        RollInfo holder = new RollInfo();
        // Every field is copied as typed, empty strings included; hidden rows contribute their
        // cleared text.
        holder.companyName = mRollOutBrokerTv.getText().toString();
        holder.customBrokerName = mRollBrokerNameEt.getText().toString();
        holder.brokerCode = mRollBrokerCodeEt.getText().toString();
        holder.contactName = mBrokerContactEt.getText().toString();
        holder.contactMobile = mContactMobileEt.getText().toString();
        return holder;
    }

    private void initAccountSpinner() {
        // This is passed as the listener, so the helper's results arrive in initAccountDone and
        // itemSelect.
        AccountSelectHelper.show(getApplicationContext(), mReceiveAccountSP, this);
    }

    @Override
    public void initAccountDone(AccountEntry accountEntry) {
        // The numeric id becomes a string, for example 12345 becomes "12345". Neither account
        // callback re-runs the button check; the button state changes only on the next text edit.
        mFundAccount = accountEntry.accountId + "";
        mAccountType = accountEntry.accountType;
    }

    @Override
    public void itemSelect(List<AccountEntry> accountList, int listSelectIndex) {
        mFundAccount = accountList.get(listSelectIndex).accountId + "";
        mAccountType = accountList.get(listSelectIndex).accountType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both the form check and a known account are required. For example, with every field
        // typed but no account yet, the button stays off.
        if (isFillInfo() && !TextUtils.isEmpty(mFundAccount)) {
            mNextStepBtn.setEnabled(true);
        } else {
            mNextStepBtn.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts; backing out of the list leaves the current broker and
        // fields as they are.
        if (requestCode == TO_BROKER_LIST && resultCode == RESULT_OK && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("broker_entity");
            setResult((UPHKIntoBrokerEntity) serializableExtra);
        }
    }

    private boolean isFillInfo() {
        // Returns false if any required field is empty: the custom name when its row is visible,
        // the broker code unless the central company is picked, and always the broker, contact
        // name and mobile. For example, the central company with no code passes, while "other"
        // with no custom name fails.
        if ((mRollBrokerNameLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mRollBrokerNameEt.getText())) ||
                (!TextUtils.equals(mRollOutBrokerTv.getText(), getString(TradeResources.StringRes.into_central_company_name))
                        && TextUtils.isEmpty(mRollBrokerCodeEt.getText()))
                || TextUtils.isEmpty(mRollOutBrokerTv.getText())
                || TextUtils.isEmpty(mBrokerContactEt.getText())
                || TextUtils.isEmpty(mContactMobileEt.getText())) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * First resets to the default layout: code row shown, name row hidden, code and name cleared. Then it
     * adjusts per broker: central hides the code row, "other" shows the name row and leaves the
     * code to the user, and any listed broker fills in its code.
     */
    private void setResult(UPHKIntoBrokerEntity holder) {
        if (holder != null) {
            mRollBrokerCodeLayout.setVisibility(View.VISIBLE);
            mRollBrokerNameLayout.setVisibility(View.GONE);
            mRollBrokerNameLine.setVisibility(View.GONE);
            mRollOutBrokerTv.setText(holder.name);
            // Clearing the code and name fires afterTextChanged, so the next button is re-checked
            // after each of these changes.
            mRollBrokerCodeEt.setText("");
            mRollBrokerNameEt.setText("");
            if (TextUtils.equals(holder.name, getString(TradeResources.StringRes.into_central_company_name))) {
                mRollBrokerCodeLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(holder.name, getString(TradeResources.StringRes.into_other_company_name))) {
                mRollBrokerNameLine.setVisibility(View.VISIBLE);
                mRollBrokerNameLayout.setVisibility(View.VISIBLE);
            } else {
                // A listed broker's code is filled in here, so if the contact details are already
                // typed, the form may pass at once.
                mRollBrokerCodeEt.setText(holder.code);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only while it still points to this instance, so destroying an
        // older copy leaves a newer one's reference in place.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
