/*
 * Verifies the user's phone with a second SMS code and then, depending on the launching intent,
 * opens the account-opening or trade screen. A code is requested as soon as the views are set up,
 * for the number in the "userPhone" extra, and the same sendSMS serves resends. Submitting sends
 * the typed code to checkDoubleCheckSms. On success the "flag" extra picks the destination, and
 * the activity finishes; a failure shows a toast and stays open.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.view.UPHKSmsInputView;

import java.util.HashMap;

/**
 * 短信二次核验号码
 */
public class UPHKSDKDoubleCheckActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private TextView mTextMsgNotice;
    private UPHKSmsInputView mSmsEditView;
    private EditText mEditSmsCode;
    private TextView mTextGetSms;
    private Button mBtnOk;

    private String mUserPhoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(UserResources.LayoutResources.up_hk_activity_sdk_double_check);

        initView();
    }

    private void initView() {
        ((TextView) findViewById(UserResources.IdResources.action_title)).setText(getString(UserResources.StringResources.sdk_double_check_sms));
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);

        mTextMsgNotice = (TextView) findViewById(UserResources.IdResources.text_msg_notice);
        mSmsEditView = (UPHKSmsInputView) findViewById(UserResources.IdResources.layout_sms_edit);
        mEditSmsCode = (EditText) findViewById(UserResources.IdResources.edit_sms_code);
        mTextGetSms = (TextView) findViewById(UserResources.IdResources.text_get_sms);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);

        mSmsEditView.setTextWatcher(this);

        mBtnOk.setOnClickListener(this);
        mSmsEditView.setOnClickListener(this);

        // Read before the notice and the first sendSMS, which both use it.
        mUserPhoneNumber = getIntent().getStringExtra("userPhone");

        mTextMsgNotice.setText(getString(UserResources.StringResources.sdk_input_double_check_sms, PhoneUtil.maskPhone(this, mUserPhoneNumber)));

        // The first code is requested automatically when the screen opens.
        sendSMS();
    }

    private void sendSMS() {
        startLoading();
        mUserManager.requestDoubleCheckSms(mUserPhoneNumber, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();

                // Success starts the countdown; failure resets it and shows the mapped error text.
                if (result.isEmpty()) {
                    // 发送成功
                    mSmsEditView.startCountdown();
                    showToast(getString(UserResources.StringResources.sms_code_sent));
                } else {
                    mSmsEditView.resetCountdown();
                    showToast(ErrorMessages.getMessage(UPHKSDKDoubleCheckActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int before) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button follows whether the SMS code field has text.
        if (TextUtils.isEmpty(mEditSmsCode.getText())) {
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Resend uses the same request as the automatic first send.
        if (id == UserResources.IdResources.text_get_sms) {
            sendSMS();

        } else if (id == UserResources.IdResources.btn_ok) {
            startLoading();

            // Captured as text before the request is made.
            final String smsCode = mEditSmsCode.getText().toString();
            mUserManager.checkDoubleCheckSms(mUserPhoneNumber, smsCode, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmpty()) {
                        // With no "flag" extra, or a value other than "account" or "trade", a
                        // successful check only closes the screen.
                        if (getIntent().hasExtra("flag")) {
                            String flag = getIntent().getStringExtra("flag");

                            if (TextUtils.equals(flag, "account")) {
                                // 开户
                                DeepLinkRouter.openTradeAccount(UPHKSDKDoubleCheckActivity.this);

                            } else if (TextUtils.equals(flag, "trade")) {
                                // 交易
                                String setCode = getIntent().getStringExtra("setCode");
                                String code = getIntent().getStringExtra("code");
                                // The extras map is built only when "code" is present; "setCode"
                                // is added as read, even if that extra is absent.
                                if (!TextUtils.isEmpty(code)) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("setCode", setCode);
                                    params.put("code", code);
                                    DeepLinkRouter.openTradeFragment(UPHKSDKDoubleCheckActivity.this, params);
                                } else {
                                    DeepLinkRouter.openTradeFragment(UPHKSDKDoubleCheckActivity.this, null);
                                }
                            }
                        }
                        // Runs after any routing on every successful check.
                        finish();
                    } else {
                        // Falls back to a generic verification-error string when the server gives
                        // no message.
                        showToast(TextUtils.isEmpty(result.getMessage()) ? (getString(UserResources.StringResources.verify_sms_error)) : result.getMessage());
                    }
                }
            });
        }
    }
}
