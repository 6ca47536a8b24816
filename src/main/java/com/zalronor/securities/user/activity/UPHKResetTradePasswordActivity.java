/*
 * Lets the user set a new six-digit trade password using a modify token passed in the launching
 * intent. Without a non-empty token the screen shows an error and closes before any view is set
 * up. The confirm button is enabled only while both fields have text. On click the entry is
 * checked locally, in order, for length 6, a matching confirmation, no continuous run and not all
 * the same character, and only then sent to resetTradePassword. Success shows a non-cancelable
 * dialog that sets RESULT_OK and finishes.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.view.AlertDialogBuilder;

/**
 * 重置交易密码
 */
public class UPHKResetTradePasswordActivity extends UPHKUserBaseActivity implements
        TextWatcher, View.OnClickListener {

    /**
     * Extras key the launching screen must fill with the token; read once in onCreate.
     */
    public static final String KEY_MODIFY_TOKEY = "modify_token";

    private EditText mEtInputPassword, mEtConfirmPassword;
    private Button mBtnOk;

    /**
     * Starts empty so a missing extra fails the emptiness check below.
     */
    private String mModifyToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_reset_trade_password);

        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey(KEY_MODIFY_TOKEY)) {
                mModifyToken = args.getString(KEY_MODIFY_TOKEY);
            }
        }

        // TextUtils.isEmpty treats a null value from the bundle the same as an empty string.
        if (TextUtils.isEmpty(mModifyToken)) {
            showToast(getString(UserResources.StringResources.reset_trade_check_sms_error));
            finish();
            return;
        }

        initViews();
        setupActionBar();
    }

    private void initViews() {
        mEtInputPassword = (EditText) findViewById(UserResources.IdResources.et_input_password);
        mEtConfirmPassword = (EditText) findViewById(UserResources.IdResources.et_confirm_password);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);

        mEtInputPassword.addTextChangedListener(this);
        mEtConfirmPassword.addTextChangedListener(this);
        mBtnOk.setOnClickListener(this);
    }

    private void setupActionBar() {
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);
        String title = getString(UserResources.StringResources.reset_trade_password);
        TextView tvTitle = (TextView) findViewById(UserResources.IdResources.action_title);
        tvTitle.setText(title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only presence is checked here; length and content rules wait until the button is
        // pressed.
        if (mEtInputPassword.length() == 0 || mEtConfirmPassword.length() == 0) {
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserResources.IdResources.btn_ok) {
            String psw1 = mEtInputPassword.getText().toString();
            String psw2 = mEtConfirmPassword.getText().toString();

            // The first failing check shows its tip and nothing is sent; for example "12345" stops
            // at the length check before the two fields are compared.
            if (psw1.length() != 6) {
                showToast(getString(UserResources.StringResources.pass_6_tip));

            } else if (!TextUtils.equals(psw1, psw2)) {
                showToast(getString(UserResources.StringResources.diff_pass_tip));

            } else if (PasswordValidator.isContinuous(psw1)) {
                showToast(getString(UserResources.StringResources.pass_continuous_tip));

            } else if (PasswordValidator.isAllSame(psw1)) {
                showToast(getString(UserResources.StringResources.pass_same_tip));

            } else {
                // 重置交易密码
                UserManager userManager = new UserManager(this);
                startLoading();
                // On success loading stops and the success dialog then closes the screen.
                userManager.resetTradePassword(mModifyToken, psw1, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        if (result.isEmpty()) {
                            stopLoading();
                            showSuccessDialog();
                        } else {
                            stopLoading();
                            // With no server message a generic failure string is shown; otherwise
                            // ErrorMessages builds the text from the code and message.
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(UserResources.StringResources.reset_trade_password_failed)
                                    : ErrorMessages.getMessage(UPHKResetTradePasswordActivity.this, result.getCode(), result.getMessage()));
                        }
                    }
                });
            }
        }
    }

    private void showSuccessDialog() {
        new AlertDialogBuilder(this)
                .create()
                .setMessage(getString(UserResources.StringResources.reset_trade_password_success))
                .setDetail(getString(UserResources.StringResources.remember_trade_password_msg))
                .setCancelable(false)
                .setPositiveButton(getString(UserResources.StringResources.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RESULT_OK tells the caller that the reset went through before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
    }
}
