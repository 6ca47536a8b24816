/*
 * Trade-account login screen. It prefills the last account used and lets the user toggle password
 * visibility. The forget-account and forget-password links both open UPHKCheckUserInfoActivity,
 * with check_type 1 or 2, and the open-account link opens a web page. Submitting calls
 * UserManager.tradeLogin. On success the screen does one of three things. It may open the forced
 * password-change dialog. It may hand off to the double-check screen when a phone number is known.
 * Otherwise it shows a toast, opens the destination named by the KEY_FLAG extra and finishes. On
 * failure it clears the password and shows the error.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.password.UrlConfig;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.sdk.model.TradeAccount;

import java.util.HashMap;

public class UPHKTradeLoginActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Intent extra that names where to go after a successful login. FLAG_ACCOUNT and FLAG_TRADE
     * are the recognised values. Any other value, or no extra at all, simply finishes the screen.
     */
    public static final String KEY_FLAG = "flag";
    public static final String FLAG_ACCOUNT = "account";
    public static final String FLAG_TRADE = "trade";

    private EditText mEditLoginAccount;
    private EditText mEditLoginPassword;
    private Button mBtnLogin;

    private TextView mTextForgetAccount;
    private TextView mTextForgetPassword;
    private TextView mTextOpenAccount;

    private ImageView mHideOrShowPassword;
    /**
     * Starts false, so the first tap on the eye icon switches the field to plain text.
     */
    private boolean mIsShowPassword = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status and navigation bar flags are only applied on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(UserResources.LayoutResources.up_hk_activity_trade_login);
        initView();
    }

    private void initView() {
        TextView titleTextView = (TextView) findViewById(UserResources.IdResources.action_title);
        titleTextView.setText(getString(UserResources.StringResources.login));
        mEditLoginAccount = (EditText) findViewById(UserResources.IdResources.edit_login_account);
        mEditLoginPassword = (EditText) findViewById(UserResources.IdResources.edit_login_password);
        mBtnLogin = (Button) findViewById(UserResources.IdResources.btn_login);
        mHideOrShowPassword = (ImageView) findViewById(UserResources.IdResources.login_password_hide);
        mTextForgetAccount = (TextView) findViewById(UserResources.IdResources.text_forget_trade_account);
        mTextForgetPassword = (TextView) findViewById(UserResources.IdResources.text_forget_trade_password);
        mTextOpenAccount = (TextView) findViewById(UserResources.IdResources.text_open_account);
        // Listeners are attached before the account is prefilled, so the watcher sees that text.
        // Since the password is still empty, the login button stays disabled until the user types
        // one.
        assignEvent();
        // mUserManager exists here because the base class creates it in super.onCreate, which runs
        // before initView.
        String userId = mUserManager.getLastLoginTradeAccount();
        if (!TextUtils.isEmpty(userId)) {
            mEditLoginAccount.setText(userId);
            // When an account is already filled in, focus moves straight to the password.
            mEditLoginPassword.requestFocus();
        }
    }

    private void assignEvent() {
        mEditLoginAccount.addTextChangedListener(this);
        mEditLoginPassword.addTextChangedListener(this);
        mBtnLogin.setOnClickListener(this);
        mTextForgetAccount.setOnClickListener(this);
        mTextForgetPassword.setOnClickListener(this);
        mHideOrShowPassword.setOnClickListener(this);
        mTextOpenAccount.setOnClickListener(this);
    }

    /**
     * 密码显示隐藏切换.若当前密码显示则将其隐藏，隐藏则将其显示
     */
    public void hideOrShowPassword() {
        if (mIsShowPassword) {
            mIsShowPassword = false;
            mHideOrShowPassword.setImageResource(UserResources.DrawableResources.up_hk_ic_pass_hide);
            mEditLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mIsShowPassword = true;
            mHideOrShowPassword.setImageResource(UserResources.DrawableResources.up_hk_ic_pass_show);
            mEditLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text after switching the transformation, so typing
        // continues after the existing characters.
        mEditLoginPassword.setSelection(mEditLoginPassword.getText().toString().length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == UserResources.IdResources.btn_login) {
            // The button is only enabled while both fields are non-empty, so a click passes two
            // non-empty strings.
            tradeLogin(mEditLoginAccount.getText().toString(), mEditLoginPassword.getText().toString());
        } else if (id == UserResources.IdResources.text_forget_trade_password) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            // Both forget links open the same activity; check_type 2 marks the password flow and 1
            // the account flow.
            intent.putExtra("check_type", 2);
            startActivity(intent);
        } else if (id == UserResources.IdResources.text_forget_trade_account) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            intent.putExtra("check_type", 1);
            startActivity(intent);
        } else if (id == UserResources.IdResources.login_password_hide) {
            hideOrShowPassword();
        } else if (id == UserResources.IdResources.text_open_account) {
            Intent intent = new Intent(this, UPHKWebActivity.class);
            // The guide URL from UrlConfig is passed through the "url" extra to the web activity.
            intent.putExtra("url", UrlConfig.getGuideUrl(true));
            startActivity(intent);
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
        if (!TextUtils.isEmpty(mEditLoginAccount.getText()) && !TextUtils.isEmpty(mEditLoginPassword.getText())) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * This empty override replaces the base behaviour. Login-state broadcasts (states 32, 128, and
     * 8 in SDK mode) therefore do not finish this screen.
     */
    @Override
    public void onLoginStateChange(int state) {

    }

    private void tradeLogin(String userId, String password) {
        startLoading();
        mUserManager.tradeLogin(userId, password, new DataCallback<TradeAccount>() {
            @Override
            public void onData(DataResult<TradeAccount> result) {
                // The loading indicator is cleared before either outcome is handled.
                stopLoading();
                if (result.isEmpty()) {
                    // A required password change takes priority over the double check. This branch
                    // does not finish, so the login screen stays behind the dialog.
                    if (mUserManager.needChangePassword()) {
                        Intent intent = new Intent(UPHKTradeLoginActivity.this, UPHKSDKModifyPasswordDialogActivity.class);
                        startActivity(intent);
                    } else {
                        if (mUserManager.isDoubleCheckRequired()) {
                            Intent intent = new Intent(UPHKTradeLoginActivity.this, UPHKSDKDoubleCheckActivity.class);
                            // Copies every extra of this activity's intent, including KEY_FLAG,
                            // setCode and code, so the double-check screen receives the same
                            // routing data.
                            intent.putExtras(getIntent());
                            String phone = "";
                            if (mUserManager.getLoginResult() != null) {
                                phone = mUserManager.getLoginResult().phone;
                            }
                            // When double check is required but no phone is available, the code
                            // falls through to the normal success path below.
                            if (!TextUtils.isEmpty(phone)) {
                                intent.putExtra("userPhone", phone);
                                startActivity(intent);
                                // finish() followed by return skips the success toast and the
                                // deep-link routing.
                                finish();
                                return;
                            }
                        }
                        showToast(getString(UserResources.StringResources.login_success));
                        if (getIntent().hasExtra(KEY_FLAG)) {
                            String flag = getIntent().getStringExtra(KEY_FLAG);
                            if (TextUtils.equals(flag, FLAG_ACCOUNT)) {
                                DeepLinkRouter.openTradeAccount(UPHKTradeLoginActivity.this);
                            } else if (TextUtils.equals(flag, FLAG_TRADE)) {
                                String setCode = getIntent().getStringExtra("setCode");
                                String code = getIntent().getStringExtra("code");
                                // Only code is tested. With flag "trade", a non-empty code and no
                                // setCode, the map holds a null setCode. With an empty code, null
                                // params are passed whatever setCode holds.
                                if (!TextUtils.isEmpty(code)) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("setCode",setCode);
                                    params.put("code",code);
                                    DeepLinkRouter.openTradeFragment(UPHKTradeLoginActivity.this, params);
                                } else {
                                    DeepLinkRouter.openTradeFragment(UPHKTradeLoginActivity.this, null);
                                }
                            }
                        }
                        // Reached after any deep link, or directly when no KEY_FLAG extra is
                        // present.
                        finish();
                    }
                } else {
                    // Clearing the password forces a retype, and through the watcher it also
                    // disables the login button.
                    mEditLoginPassword.setText("");
                    showToast(ErrorMessages.getMessage(UPHKTradeLoginActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }
}
