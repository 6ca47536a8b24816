/*
 * Runs the sign-up screen: the user enters an area code, a phone number, an SMS code and a
 * password, asks for the SMS code, then registers. A successful registration is followed at once
 * by a password login with the same number and password. The activity returns RESULT_OK only if
 * that login also succeeds, which lets a caller that started it for result close too.
 * afterTextChanged enables the register button only while all three inputs are non-empty. The SMS
 * countdown starts after a successful SMS request and is reset after a failed request, after every
 * register reply, and on destroy.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * 注册界面
 */
public class UPHKUserRegisterActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * The same value as the login screen's area-code request, but it is checked only in this
     * activity's onActivityResult.
     */
    private static final int REQUEST_PHONE_AREA = 1001;

    private Button mBtnRegister;
    private EditText mEditPhoneNumber;
    private TextView mTextPhoneAreaCode;
    private TextView mTextVerifyMsg;
    private UPHKPasswordInputView mPasswordInputView;
    private UPHKSmsInputView mSmsInputView;

    @Override
    protected void onCreate(@Nullable Bundle args) {
        super.onCreate(args);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(UserResources.LayoutResources.up_hk_activity_user_register);
        initView();
    }

    @Override
    public void onLoginStateChange(int state) {

    }

    private void initView() {
        // 标题区
        TextView mTitle = (TextView) findViewById(UserResources.IdResources.action_title);
        mTitle.setText(getString(UserResources.StringResources.register));

        mEditPhoneNumber = (EditText) findViewById(UserResources.IdResources.edit_phone_number);
        mPasswordInputView = (UPHKPasswordInputView) findViewById(UserResources.IdResources.layout_password_edit);
        mBtnRegister = (Button) findViewById(UserResources.IdResources.btn_register);
        mTextPhoneAreaCode = (TextView) findViewById(UserResources.IdResources.text_phone_area_code);
        mSmsInputView = (UPHKSmsInputView) findViewById(UserResources.IdResources.sms_edit_view);
        // Sets the hint text color of the SMS input view.
        mSmsInputView.setEditHintTextColor(Color.parseColor("#999999"));
        mTextVerifyMsg = (TextView) findViewById(UserResources.IdResources.text_get_sms);

        assignEvent();

    }

    /**
     * 初始化监听事件
     */
    private void assignEvent() {
        mBtnRegister.setOnClickListener(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        mTextVerifyMsg.setOnClickListener(this);
        findViewById(UserResources.IdResources.text_go_login).setOnClickListener(this);
        // Phone, SMS and password inputs all report to afterTextChanged, which controls the
        // register button.
        mEditPhoneNumber.addTextChangedListener(this);
        mSmsInputView.setTextWatcher(this);
        mPasswordInputView.setTextWatcher(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == UserResources.IdResources.btn_register) {//注册
            // The area-code text and typed digits are joined and passed through
            // PhoneUtil.stripPlus, as on the login screen, so both send the number in one format.
            final String phoneNumber = PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber
                    .getText().toString());
            final String verificationCode = mSmsInputView.getContent();
            final String password = mPasswordInputView.getContent();

            // Length is checked before format, so a short password gets its own message. For
            // example, "abc12" has 5 characters, shows the too-short toast and sends no request.
            if (password.length() < 6) {
                showToast(getString(UserResources.StringResources.register_password_too_short));
                return;
            }
            if (!PasswordValidator.isValidPassword(password)) {
                showToast(getString(UserResources.StringResources.user_password_format_error));
                return;
            }

            // The loading started here is stopped in the login callback after a successful
            // registration, or in the failure branch otherwise.
            startLoading();
            mUserManager.registerUser(1, "", phoneNumber,
                    verificationCode, password, "", "",
                    new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.isEmpty()) {
                                // 注册信息成功后直接登录
                                mUserManager.loginByType(1,
                                        phoneNumber, password, "",
                                        "", new DataCallback<com.zalronor.securities.user.sdk.model.UserInfo>() {

                                            @Override
                                            public void onData(DataResult<com.zalronor.securities.user.sdk.model.UserInfo> dataResult) {
                                                // 隐藏进度条
                                                stopLoading();
                                                // 判断是否登录成功
                                                if (dataResult.isEmpty()) {
                                                    // RESULT_OK makes the login screen finish as well.
                                                    // RESULT_CANCELED means the account exists but
                                                    // auto-login failed, so the login screen stays for a
                                                    // manual sign-in. This screen finishes either way.
                                                    setResult(RESULT_OK);
                                                    showToast(getString(UserResources.StringResources
                                                            .register_success_login_success));
                                                } else {
                                                    setResult(RESULT_CANCELED);
                                                    showToast(getString(UserResources.StringResources.register_success));
                                                }
                                                finish();
                                            }
                                        });
                            } else {
                                stopLoading();
                                showToast(ErrorMessages.getMessage(UPHKUserRegisterActivity.this, result.getCode(), result
                                        .getMessage()));
                            }
                            // Runs as soon as registration answers, in both branches, without
                            // waiting for the auto-login reply.
                            mSmsInputView.resetCountdown();
                        }
                    });

        } else if (id == UserResources.IdResources.text_go_login) {
            // start login activity
            Intent intent = new Intent(this, UPHKUserLoginActivity.class);
            // Opens the login screen without a request code and without finishing this screen.
            startActivity(intent);

        } else if (id == UserResources.IdResources.text_phone_area_code) {
            Intent intent = new Intent(this, UPHKPhoneCodeSelectActivity.class);
            startActivityForResult(intent, REQUEST_PHONE_AREA);
        } else if (id == UserResources.IdResources.text_get_sms) {
            // Only the local number is checked before an SMS request; the area-code label is used
            // as it stands.
            if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                showToast(getString(UserResources.StringResources.hint_phone_number_input));
                return;
            }
            String phoneNumber = mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString();
            requestSms(PhoneUtil.stripPlus(phoneNumber));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked area code is applied before the superclass handles the result.
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK && data.hasExtra("phone_area_code")) {
            mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 设置注册按钮可用与禁用状态
        if (TextUtils.isEmpty(mEditPhoneNumber.getText()) || TextUtils.isEmpty(mPasswordInputView.getContent()) ||
                TextUtils.isEmpty(mSmsInputView.getContent())) {
            // Disabled while any of phone, password or SMS code is empty.
            mBtnRegister.setEnabled(false);
        } else {
            mBtnRegister.setEnabled(true);
        }
    }

    /**
     * 请求短信验证码
     */
    private void requestSms(String phoneNumber) {
        startLoading();
        // Asks for an SMS code with type 6 for the joined number, with loading shown until the
        // reply.
        mUserManager.requestVerifySms(6, phoneNumber, new ResultCallback
                () {
            @Override
            public void onResult(Result result) {
                stopLoading();

                if (result.isEmpty()) {
                    // The countdown starts only after a successful send. On failure it is reset
                    // and the server message is shown, or the fallback string when that message is
                    // empty.
                    mSmsInputView.startCountdown();
                    showToast(getString(UserResources.StringResources.sms_code_sent));

                } else {
                    mSmsInputView.resetCountdown();
                    showToast(TextUtils.isEmpty(result.getMessage()) ?
                            getString(UserResources.StringResources.sms_code_send_fail) : result
                            .getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has assigned the view. Otherwise a
        // running countdown is reset here.
        if (mSmsInputView != null) {
            mSmsInputView.resetCountdown();
        }
    }

}
