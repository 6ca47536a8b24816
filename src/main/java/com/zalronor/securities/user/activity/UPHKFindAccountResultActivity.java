/*
 * Shows the result of an account lookup. onCreate reads the holder name, an account array and a
 * phone number from the launching Intent, and initView renders the name and up to two accounts.
 * Tapping the send button builds an SMS text from those accounts and asks mUserManager to send it
 * to the stored phone. On success a non-cancelable dialog confirms the send, and its button sets
 * RESULT_OK and finishes. The three Intent-derived fields are read once in onCreate and not
 * changed afterwards.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.user.UserResources;

/**
 * 忘记账号-查询结果页面
 */
public class UPHKFindAccountResultActivity extends UPHKUserBaseActivity implements View.OnClickListener {
    /**
     * Accounts from the "account" extra. May be null, and at most the first two entries are shown
     * or put into the SMS.
     */
    private String[] mAccounts;
    private String mName;

    //页面控件
    private TextView mTextAccountName;
    private TextView mTextAccountAccount;
    private TextView mTextAccountAccount2;
    private LinearLayout mLayoutAccount2;
    private Button mBtnSendToPhone;
    /**
     * Target number for the SMS, from the "phone" extra; it is also inserted into the confirmation
     * dialog text.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_find_account_result);
        // The Intent must be read before initView, because initView decides button state and row
        // visibility from these fields.
        mName = getIntent().getStringExtra("name");
        mAccounts = getIntent().getStringArrayExtra("account");
        mPhone = getIntent().getStringExtra("phone");
        initView();
        assignEvents();
    }

    private void initView() {
        setupActionBar();
        mTextAccountName = (TextView) findViewById(UserResources.IdResources.text_account_name);
        mTextAccountAccount = (TextView) findViewById(UserResources.IdResources.text_account_account);
        mTextAccountAccount2 = (TextView) findViewById(UserResources.IdResources.text_account_account2);
        mLayoutAccount2 = (LinearLayout) findViewById(UserResources.IdResources.layout_account_account2);
        mBtnSendToPhone = (Button) findViewById(UserResources.IdResources.btn_send_to_phone);
        // setEnabled(true) is called only when phone, name and at least one account are present;
        // otherwise the button keeps the enabled state the layout gives it.
        if (!TextUtils.isEmpty(mPhone) && mAccounts != null && mAccounts.length > 0 && !TextUtils.isEmpty(mName)) {
            mBtnSendToPhone.setEnabled(true);
        }
        mTextAccountName.setText(mName);
        // If mAccounts is null or empty, neither account text is set and the second row keeps its
        // layout visibility.
        if (mAccounts != null && mAccounts.length > 0) {
            mTextAccountAccount.setText(mAccounts[0]);
            // With three accounts, for example, the second row shows mAccounts[1] and the third
            // account is not displayed anywhere.
            if (mAccounts.length > 1) {
                mTextAccountAccount2.setText(mAccounts[1]);
                mLayoutAccount2.setVisibility(View.VISIBLE);
            } else {
                mLayoutAccount2.setVisibility(View.GONE);
            }
        }
    }

    private void assignEvents() {
        mBtnSendToPhone.setOnClickListener(this);
    }

    private void setupActionBar() {
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);
        String title = getString(UserResources.StringResources.find_account_title);
        TextView textView = (TextView) findViewById(UserResources.IdResources.action_title);
        textView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserResources.IdResources.btn_send_to_phone) {
            requestSms();
        }
    }

    private void requestSms() {
        startLoading();
        String smsContent = "";
        if (mAccounts != null && mAccounts.length > 0) {
            // Exactly one account uses the single-account template; two or more use the
            // two-argument template filled with the first two accounts.
            if (mAccounts.length == 1) {
                smsContent = getString(UserResources.StringResources.find_account_sms_content, mAccounts[0]);
            } else {
                smsContent = getString(UserResources.StringResources.find_account_sms_content2, mAccounts[0], mAccounts[1]);
            }
        }
        // smsContent stays empty only when there are no accounts; in that case no request is made
        // and a failure toast is shown.
        if (TextUtils.isEmpty(smsContent)) {
            showToast(getString(UserResources.StringResources.account_sms_send_fail));
        } else {
            // A result whose isEmpty() is true counts as success; any other result shows the
            // server message, or a generic failure text when that message is empty.
            mUserManager.requestVerifySmsWithContent(4, mPhone, smsContent, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmpty()) {
                        showDialog(getString(UserResources.StringResources.find_account_send_confirm_msg, mPhone));
                    } else {
                        showToast(TextUtils.isEmpty(result.getMessage()) ?
                                getString(UserResources.StringResources.account_sms_send_fail) :
                                result.getMessage());
                    }
                }
            });
        }
    }

    public void showDialog(String msg) {
        // The dialog is skipped when the activity is finishing or destroyed, because the SMS
        // callback can return after the screen has been closed.
        if (!isFinishing() && !isDestroyed()) {
            new UPHKAlertDialog(this).build()
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(
                            getString(UserResources.StringResources.up_hk_user_confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }).show();
        }
    }
}
