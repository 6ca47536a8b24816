/*
 * Runs the login screen, where the user signs in with an area code, a phone number, a password
 * and, when asked, an image verification code, or through OpenSdk third-party authorization. The
 * activity is the TextWatcher and OnClickListener for all of its inputs: initView wires them, then
 * fills the form from the last login account. afterTextChanged enables the login button only while
 * the required fields are non-empty. mNeedVerifyImage, set only by showVerificationView, adds the
 * verification field to that rule. Each login reply comes back through an mUserManager callback,
 * which finishes the screen, opens the phone-binding screen or shows an error. The register and
 * bind screens close this one when they return RESULT_OK.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.velrodor.sdk.open.OpenSdk;

/**
 * 登录主界面
 */
public class UPHKUserLoginActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the three returning screens apart, so their
     * values must stay distinct.
     */
    private static final int REQUEST_PHONE_AREA = 1001;
    private static final int REQUEST_ACCOUNT_REGISTER = 1002;
    private static final int REQUEST_ACCOUNT_BIND = 1003;
    private EditText mEditPhoneNumber;
    private UPHKPasswordInputView mPasswordInputView;

    private TextView mTextPhoneAreaCode;
    private Button mBtnLogin;

    private EditText mEditLoginVerification;
    private ImageView mLoginVerificationImage;
    private LinearLayout mLoginVerificationLayout;
    // 是否需要显示验证码
    private boolean mNeedVerifyImage = false;

    /**
     * Does nothing; this screen reacts to login outcomes only through the callbacks it passes to
     * mUserManager.
     */
    @Override
    public void onLoginStateChange(int state) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and above the status and navigation bars become translucent, so the layout
        // draws behind them.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(UserResources.LayoutResources.up_hk_activity_user_login);

        // initView looks up views by id, so it only works after setContentView has inflated the
        // layout.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

        // 标题区
        TextView mTitle = (TextView) findViewById(UserResources.IdResources.action_title);
        mTitle.setText(getString(UserResources.StringResources.login));

        mEditPhoneNumber = (EditText) findViewById(UserResources.IdResources.edit_phone_number);
        mBtnLogin = (Button) findViewById(UserResources.IdResources.btn_login);
        mTextPhoneAreaCode = (TextView) findViewById(UserResources.IdResources.text_phone_area_code);
        mPasswordInputView = (UPHKPasswordInputView) findViewById(UserResources.IdResources.layout_password_edit);
        mLoginVerificationLayout = (LinearLayout) findViewById(UserResources.IdResources.verification_layout);
        mEditLoginVerification = (EditText) findViewById(UserResources.IdResources.edit_verification);
        mLoginVerificationImage = (ImageView) findViewById(UserResources.IdResources.image_verification);

        // If the manager already requires an image code, the field is shown from the start, so
        // afterTextChanged requires it from the first keystroke.
        if (mUserManager.needVerifyLoginImageCode()) {
            showVerificationView(true);
        }

        // Watchers are attached before the prefill below, so the prefilled number passes through
        // afterTextChanged just like typed input.
        assignEvent();

        String loginName = mUserManager.getLastLoginAccount();
        // The stored account is split into the area-code label and the local number, and focus
        // moves to the password because the number is already filled in.
        if (!TextUtils.isEmpty(loginName)) {
            mTextPhoneAreaCode.setText(PhoneUtil.extractAreaCode(this, loginName));
            mEditPhoneNumber.setText(PhoneUtil.stripAreaCode(this, loginName));
            mPasswordInputView.requestFocus();
        }

    }

    /**
     * 初始化监听
     */
    private void assignEvent() {
        mEditPhoneNumber.addTextChangedListener(this);
        mPasswordInputView.setTextWatcher(this);
        mEditLoginVerification.addTextChangedListener(this);
        mBtnLogin.setOnClickListener(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        mLoginVerificationImage.setOnClickListener(this);

        // These views are needed only for their clicks, so they are not kept in fields.
        findViewById(UserResources.IdResources.text_go_register).setOnClickListener(this);
        findViewById(UserResources.IdResources.text_forgot_password).setOnClickListener(this);
        findViewById(UserResources.IdResources.login_qq_iv).setOnClickListener(this);
        findViewById(UserResources.IdResources.login_weixin_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == UserResources.IdResources.btn_login) {
            // The number sent is the area-code text followed directly by the typed digits, passed
            // through PhoneUtil.stripPlus; the register screen joins its number the same way.
            String phoneNumber = mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString();
            phoneNumber = PhoneUtil.stripPlus(phoneNumber);
            String password = mPasswordInputView.getContent();
            String verifyCode = mEditLoginVerification.getText().toString();
            userLogin(phoneNumber, password, verifyCode);
        } else if (id == UserResources.IdResources.text_go_register) { // 注册
            Intent intent = new Intent(this, UPHKUserRegisterActivity.class);
            // Registration is started for a result, so a RESULT_OK from it also closes this screen
            // in onActivityResult.
            startActivityForResult(intent, REQUEST_ACCOUNT_REGISTER);
        } else if (id == UserResources.IdResources.text_phone_area_code) {
            Intent intent = new Intent(this, UPHKPhoneCodeSelectActivity.class);
            startActivityForResult(intent, REQUEST_PHONE_AREA);
        } else if (id == UserResources.IdResources.text_forgot_password) { // 忘记密码
            Intent intent = new Intent(this, UPHKForgotUserPasswordActivity.class);
            // Started without a result, so returning from it leaves this screen unchanged.
            startActivity(intent);
        } else if (id == UserResources.IdResources.image_verification) {
            // Tapping the image runs showVerificationView(true) again, which keeps the field
            // visible and loads a new image.
            showVerificationView(true);
        } else if (id == UserResources.IdResources.login_qq_iv) {
            // The qq icon passes 0 and the weixin icon passes 1 to OpenSdk.share; onError compares
            // its own type against 1 to pick the weixin-specific message.
            thirdLoginAuth(0);
        } else if (id == UserResources.IdResources.login_weixin_iv) {
            thirdLoginAuth(1);
        }
    }

    /**
     * 第三方授权登录
     */
    private void thirdLoginAuth(int type) {
        // Loading is stopped in onError, onCancel, the empty-token check in thirdLogin, or the
        // failure branch of thirdLogin's callback.
        startLoading();
        OpenSdk.share(this, type, new OpenSdk.ShareCallback() {
            @Override
            public void onSuccess(Object userInfo) {
                // The object from the SDK is cast to its UserInfo model before thirdLogin reads
                // platform, tokens, avatar and nickname.
                thirdLogin((com.velrodor.sdk.open.model.UserInfo) userInfo);
            }

            @Override
            public void onError(int type) {
                stopLoading();
                // A weixin failure while OpenSdk reports no configuration for that type gets its
                // own message; every other error gets the generic one.
                if (type == 1 && !OpenSdk.isConfigured(UPHKUserLoginActivity.this, type)) {
                    showToast(getString(UserResources.StringResources.user_third_login_weixin_failed));
                } else {
                    showToast(getString(UserResources.StringResources.user_third_login_failed));
                }
            }

            @Override
            public void onCancel(int type) {
                stopLoading();
            }
        });
    }

    /**
     * Maps the SDK platform to a server login type: "qq" gives type 3 with qqToken, "wx" gives
     * type 2 with weixinToken. Any other platform keeps type 1 and an empty token, so the
     * empty-token check rejects it.
     */
    private void thirdLogin(com.velrodor.sdk.open.model.UserInfo userInfo) {
        int type = 1;
        String token = "";
        if (TextUtils.equals(userInfo.platform, "qq")) {
            type = 3;
            token = userInfo.qqToken;
        } else if (TextUtils.equals(userInfo.platform, "wx")) {
            type = 2;
            token = userInfo.weixinToken;
        }
        if (TextUtils.isEmpty(token)) {
            stopLoading();
            showToast(getString(UserResources.StringResources.user_third_login_failed));
            return;
        }
        // A profile with the third-party avatar and nickname, built in case the bind screen needs
        // it.
        final com.zalronor.securities.user.sdk.model.UserInfo u = new com.zalronor.securities.user.sdk.model.UserInfo();
        u.avatar = userInfo.avatar;
        u.nickname = userInfo.nickname;
        // Final copies, so the anonymous callback can capture the chosen type and token.
        final int type1 = type;
        final String token1 = token;
        mUserManager.loginWithType(type, token, new DataCallback<com.zalronor.securities.user.sdk.model.UserInfo>() {
            @Override
            public void onData(DataResult<com.zalronor.securities.user.sdk.model.UserInfo> dataResult) {
                // An empty result counts as success; the screen finishes right away.
                if (dataResult.isEmpty()) {
                    showToast(getString(UserResources.StringResources.login_success));
                    finish();
                } else {
                    stopLoading();
                    // Result code -1028 sends the user to the phone-binding screen with the login
                    // type, token and profile, and that screen's RESULT_OK closes this one.
                    if (dataResult.getCode() == -1028) {
                        Intent intent = new Intent(UPHKUserLoginActivity.this, UPHKUserBindPhoneActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("token", token1);
                        intent.putExtra("userInfo", u);
                        startActivityForResult(intent, REQUEST_ACCOUNT_BIND);
                    } else {
                        // Any other code is turned into display text by ErrorMessages, using the
                        // code and the server message.
                        showToast(ErrorMessages.getMessage(UPHKUserLoginActivity.this, dataResult.getCode(), dataResult.getMessage()));
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The area code is applied only when the picker returns RESULT_OK with the phone_area_code
        // extra. A successful register or bind closes login, and any other result leaves the
        // screen as it is.
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK && data.hasExtra("phone_area_code")) {
            mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
        } else if (requestCode == REQUEST_ACCOUNT_REGISTER && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_ACCOUNT_BIND && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Number and password must both be non-empty, plus the verification text while
        // mNeedVerifyImage is set. For example, number "123" and password "abc" with the code
        // field shown but empty leave the button disabled.
        if (!TextUtils.isEmpty(mEditPhoneNumber.getText()) && !TextUtils.isEmpty(mPasswordInputView.getContent())) {
            if (mNeedVerifyImage) {
                if (!TextUtils.isEmpty(mEditLoginVerification.getText().toString())) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            } else {
                mBtnLogin.setEnabled(true);
            }
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * 根据所有输入验证登录结果
     */
    private void userLogin(String mobile, String password, String verifyCode) {
        startLoading();
        // Password login with type 1, sending the typed image code together with mVerifyKey.
        mUserManager.loginByType(1, mobile, password, verifyCode, mVerifyKey, new
                DataCallback<com.zalronor.securities.user.sdk.model.UserInfo>() {
                    @Override
                    public void onData(DataResult<com.zalronor.securities.user.sdk.model.UserInfo> dataResult) {
                        // Loading is stopped before either branch, so a failed attempt returns
                        // control to the form.
                        stopLoading();

                        if (dataResult.isEmpty()) {
                            showToast(getString(UserResources.StringResources.login_success));
                            finish();
                        } else {
                            // 二维判断显示图片验证码
                            if (mUserManager.needVerifyLoginImageCode()) {
                                // 显示图片验证码
                                showVerificationView(true);
                            } else if (mNeedVerifyImage) {
                                // 显示则刷新验证码图片
                                refreshVerificationImage(mLoginVerificationImage);
                                // Clearing the code fires afterTextChanged, which disables the
                                // button until a code for the new image is typed.
                                mEditLoginVerification.setText("");
                            }
                            // The error toast is shown after the verification view has been
                            // updated, on every failure.
                            showToast(ErrorMessages.getMessage(UPHKUserLoginActivity.this, dataResult.getCode(), dataResult
                                    .getMessage()));
                        }
                    }
                });
    }

    /**
     * 是否显示二维验证码视图
     */
    private void showVerificationView(boolean isShow) {
        // The flag follows the field's visibility, and each time the field is shown a fresh image
        // is fetched.
        mNeedVerifyImage = isShow;
        if (isShow) {
            mLoginVerificationLayout.setVisibility(View.VISIBLE);
            refreshVerificationImage(mLoginVerificationImage);
        } else {
            mLoginVerificationLayout.setVisibility(View.GONE);
        }
    }
}
