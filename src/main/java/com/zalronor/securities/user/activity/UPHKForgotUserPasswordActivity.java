/*
 * Resets a forgotten login password in two stages on one screen. In the first stage the user picks
 * an area code, enters a phone number, requests an SMS code and submits. checkPhone sends the
 * number and code to validatePhone; when a token comes back, it stores the token and user id, and
 * switchPasswordView swaps the inputs for the password field. In the second stage the OK button
 * calls resetPassword with that token. Whether mResetToken is empty therefore decides both what OK
 * does and how afterTextChanged enables the button. After a successful reset, a cached session is
 * logged out first and the user is sent to the login screen; otherwise the screen just closes.
 */
package com.zalronor.securities.user.activity;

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

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.sdk.model.PhoneValidateResult;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * 忘记密码：短信验证后重置登录密码
 */
public class UPHKForgotUserPasswordActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private LinearLayout mLayoutPhoneEdit;
    private EditText mEditPhoneNumber;
    private TextView mTextPhoneAreaCode;
    private UPHKPasswordInputView mPasswordInputView;
    private UPHKSmsInputView mSmsInputView;
    private Button mBtnOk;

    /**
     * Request code for the area-code picker; onActivityResult matches it to know the returned
     * Intent may carry "phone_area_code".
     */
    private static final int REQUEST_PHONE_AREA = 1001;

    /**
     * Empty until validatePhone returns a non-empty token. From then on the screen is in the
     * password stage and nothing here clears it again.
     */
    private String mResetToken;
    /**
     * User id returned together with the token and passed back to resetUserPassword.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_forgot_password);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(UserResources.IdResources.action_title)).setText(
                getString(UserResources.StringResources.reset_password));
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);

        mEditPhoneNumber = (EditText) findViewById(UserResources.IdResources.edit_phone_number);
        mTextPhoneAreaCode = (TextView) findViewById(UserResources.IdResources.text_phone_area_code);
        mLayoutPhoneEdit = (LinearLayout) findViewById(UserResources.IdResources.layout_phone_number_edit);
        mPasswordInputView = (UPHKPasswordInputView) findViewById(UserResources.IdResources.layout_password_edit);
        mPasswordInputView.setEditHindText(getString(UserResources.StringResources.hint_reset_user_password));
        mSmsInputView = (UPHKSmsInputView) findViewById(UserResources.IdResources.sms_edit_view);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);

        assignEvent();
    }

    private void assignEvent() {
        // One watcher is attached to all three inputs, so any edit re-runs afterTextChanged, which
        // checks only the fields of the current stage.
        mEditPhoneNumber.addTextChangedListener(this);
        mSmsInputView.setTextWatcher(this);
        mPasswordInputView.setTextWatcher(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mSmsInputView.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PHONE_AREA:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK reply that has the extra changes the shown code; any other
                    // reply leaves the previous area code in place.
                    if (data.hasExtra("phone_area_code")) {
                        mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == UserResources.IdResources.text_phone_area_code) {
            startActivityForResult(new Intent(this, UPHKPhoneCodeSelectActivity.class), REQUEST_PHONE_AREA);
        } else if (viewId == UserResources.IdResources.btn_ok) {
            // The same button serves both stages: without a token it submits phone and SMS code,
            // with one it submits the new password.
            if (TextUtils.isEmpty(mResetToken)) {
                checkPhone();
            } else {
                resetPassword();
            }
        } else if (viewId == UserResources.IdResources.text_get_sms) {
            // A click on the view with id text_get_sms needs a typed phone number first; the area
            // code alone is not enough.
            if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                showToast(getString(UserResources.StringResources.hint_phone_number_input));
                return;
            }
            // The number is the area-code text followed by the typed digits. For example, if the
            // area code shows "+852" and the field holds "91234567", "+85291234567" is handed to
            // PhoneUtil.stripPlus.
            String phone = PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString() +
                    mEditPhoneNumber.getText().toString());
            requestSms(phone);
        }
    }

    private void resetPassword() {
        String password = mPasswordInputView.getContent();
        // Passwords shorter than six characters, or a null content, are rejected before
        // PasswordValidator is consulted, so each failure gets its own message.
        if (password == null || password.length() < 6) {
            showToast(getString(UserResources.StringResources.password_too_short));
            return;
        }
        if (!PasswordValidator.isValidPassword(password)) {
            showToast(getString(UserResources.StringResources.user_password_format_error));
            return;
        }
        startLoading();
        mUserManager.resetUserPassword(mUserId, mResetToken, password, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                // On success the next step depends on whether a session is cached. On failure
                // ErrorMessages turns the result code and message into the toast text.
                if (result.isEmpty()) {
                    // 已登录时先登出，再提示重新登录
                    if(mUserManager.hasCachedSession()){
                        mUserManager.newUserLogout(new ResultCallback() {
                            @Override
                            public void onResult(Result logoutResult) {
                                // The dialog is shown from the logout callback whatever
                                // logoutResult holds. Because it cannot be cancelled, its confirm
                                // button is how the user moves on to the login screen.
                                new UPHKAlertDialog(UPHKForgotUserPasswordActivity.this).build()
                                        .setMessage(getString(UserResources.StringResources.reset_password_success))
                                        .setCancelable(false)
                                        .setPositiveButton(getString(UserResources.StringResources.confirm), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goActivity(UPHKUserLoginActivity.class);
                                                finish();
                                            }
                                        }).show();
                            }
                        });
                    } else {
                        showToast(getString(UserResources.StringResources.reset_password_success));
                        finish();
                    }
                } else {
                    showToast(ErrorMessages.getMessage(UPHKForgotUserPasswordActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    private void checkPhone() {
        // Built the same way as in the SMS request, so validation uses the number the code was
        // sent to, as long as the fields were not edited in between.
        String phone = PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString() +
                mEditPhoneNumber.getText().toString());
        String verifyCode = mSmsInputView.getContent();
        startLoading();
        // Passes the same value 7 that requestVerifySms receives; the false flag and empty string
        // go through unchanged.
        mUserManager.validatePhone(7, phone, verifyCode, false, "", new DataCallback<PhoneValidateResult>() {
            @Override
            public void onData(DataResult<PhoneValidateResult> result) {
                stopLoading();
                if (result.isEmpty()) {
                    PhoneValidateResult data = result.getData();
                    // Token and user id are stored even when the token is empty; the check below
                    // keeps the screen in the phone stage in that case.
                    mResetToken = data.token;
                    mUserId = data.userId;
                    if (!TextUtils.isEmpty(mResetToken)) {
                        switchPasswordView();
                    } else {
                        showToast(getString(UserResources.StringResources.verify_sms_error));
                    }
                } else {
                    showToast(ErrorMessages.getMessage(UPHKForgotUserPasswordActivity.this, result.getCode(), result.getMessage()));
                }
                // The SMS countdown is reset after every validation reply, whether it succeeded or
                // failed.
                mSmsInputView.resetCountdown();
            }
        });
    }

    private void switchPasswordView() {
        // OK is disabled on entering the password stage; afterTextChanged enables it again once
        // the password input has content.
        mBtnOk.setEnabled(false);
        mLayoutPhoneEdit.setVisibility(View.GONE);
        mSmsInputView.setVisibility(View.GONE);
        mPasswordInputView.setVisibility(View.VISIBLE);
        findViewById(UserResources.IdResources.text_pass_hint).setVisibility(View.VISIBLE);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // In the phone stage both number and SMS code are required. In the password stage only
        // non-empty content matters, since length and format are checked later in resetPassword.
        if(TextUtils.isEmpty(mResetToken)){
            if (TextUtils.isEmpty(mEditPhoneNumber.getText()) || TextUtils.isEmpty(mSmsInputView.getContent())) {
                mBtnOk.setEnabled(false);
            } else {
                mBtnOk.setEnabled(true);
            }
        }else{
            if (TextUtils.isEmpty(mPasswordInputView.getContent())) {
                mBtnOk.setEnabled(false);
            } else {
                mBtnOk.setEnabled(true);
            }
        }
    }

    private void requestSms(String phone) {
        startLoading();
        mUserManager.requestVerifySms(7, phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmpty()) {
                    // The countdown starts only after the server accepts the request; a failure
                    // resets it and shows the server message, or a generic one when that is empty.
                    mSmsInputView.startCountdown();
                    showToast(getString(UserResources.StringResources.sms_code_sent));
                } else {
                    mSmsInputView.resetCountdown();
                    showToast(TextUtils.isEmpty(result.getMessage()) ?
                            getString(UserResources.StringResources.sms_code_send_fail) : result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initView assigned the view; otherwise the
        // SMS countdown is reset when the screen is destroyed.
        if(mSmsInputView != null){
            mSmsInputView.resetCountdown();
        }
    }
}
