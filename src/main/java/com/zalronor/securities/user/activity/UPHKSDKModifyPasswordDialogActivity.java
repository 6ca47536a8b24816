/*
 * Shows a dialog-style screen that makes the user set a new six-character password before going
 * on. The OK button is enabled by afterTextChanged only while both fields hold text. onClick then
 * runs the checks in a fixed order and shows a toast for the first rule broken. When every check
 * passes, it calls modifyOrigTradePassword with the value from UserManager.getUserId. On success
 * it calls tradeLogOut and closes the screen; on failure it shows an error message. Back presses
 * and touches outside the window do not dismiss it.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.sdk.UserManager;

public class UPHKSDKModifyPasswordDialogActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText mEditSetNewPassword;
    private EditText mEditConfirmPassword;
    private Button mBtnOk;
    private UserManager mLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_sdk_activity_modify_password);
        // Touches outside the dialog window no longer finish the activity. Together with the empty
        // onBackPressed, success is the only path this screen offers that ends in finish().
        setFinishOnTouchOutside(false);
        // This is a separate UserManager from the mUserManager the base class creates in
        // super.onCreate. Every call in this class goes through this instance.
        mLoginManager = new UserManager(this);
        initView();
        // Listeners are attached after initView because they need the views that initView looks
        // up.
        assignEvents();
    }

    protected void initView() {
        mEditSetNewPassword = (EditText) findViewById(UserResources.IdResources.edit_set_new_password);
        mEditConfirmPassword = (EditText) findViewById(UserResources.IdResources.edit_confirm_new_password);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);
    }

    private void assignEvents() {
        mBtnOk.setOnClickListener(this);
        mEditSetNewPassword.addTextChangedListener(this);
        mEditConfirmPassword.addTextChangedListener(this);
    }

    /**
     * The empty body swallows the back key, so the activity stays open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserResources.IdResources.btn_ok) {
            String newPwd = mEditSetNewPassword.getText().toString();
            String confirmPwd = mEditConfirmPassword.getText().toString();
            // The user id is what gets sent as the token argument. If it is empty, the click does
            // nothing and shows no message.
            String token = mLoginManager.getUserId();
            if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd) && !TextUtils.isEmpty(token)) {
                // Exactly six characters are required, so "12345" or "1234567" gets the length
                // tip. A mismatched confirmation is only reported after the new password passes
                // the length and PasswordValidator checks.
                if (newPwd.length() != 6) {
                    Toast.makeText(this, getString(UserResources.StringResources.deposit_pass_6_tip), Toast.LENGTH_SHORT).show();
                } else if (PasswordValidator.isContinuous(newPwd)) {
                    Toast.makeText(this, getString(UserResources.StringResources.deposit_pass_continuous_tip), Toast.LENGTH_SHORT).show();
                } else if (PasswordValidator.isAllSame(newPwd)) {
                    Toast.makeText(this, getString(UserResources.StringResources.deposit_pass_same_tip), Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.equals(newPwd, confirmPwd)) {
                    Toast.makeText(this, getString(UserResources.StringResources.password_different), Toast.LENGTH_SHORT).show();
                } else {
                    // stopLoading is the first step of the callback, so the indicator is cleared
                    // on both success and failure.
                    startLoading();
                    mLoginManager.modifyOrigTradePassword(token, newPwd, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            stopLoading();
                            // isEmpty() on the result is treated as success, the same convention
                            // used by the other screens here.
                            if (result.isEmpty()) {
                                mLoginManager.tradeLogOut(new ResultCallback() {
                                    @Override
                                    public void onResult(Result result) {

                                        // The screen closes once tradeLogOut reports back,
                                        // whatever that result holds.
                                        UPHKSDKModifyPasswordDialogActivity.this.finish();
                                    }
                                });
                            } else {
                                // If the server message is empty, the generic
                                // password_modify_failed text is shown. Otherwise ErrorMessages
                                // maps the code and message to the text that is displayed.
                                Toast.makeText(UPHKSDKModifyPasswordDialogActivity.this, TextUtils.isEmpty(result.getMessage()) ? getString(UserResources.StringResources.password_modify_failed) : ErrorMessages.getMessage(UPHKSDKModifyPasswordDialogActivity.this, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields feed this one watcher, so an edit in either one re-evaluates whether the
        // button is enabled.
        if (!TextUtils.isEmpty(mEditSetNewPassword.getText().toString()) && !TextUtils.isEmpty(mEditConfirmPassword.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }
}
