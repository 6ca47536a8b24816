/*
 * Verifies an SMS code for one of two flows, finding a trade account or resetting the trade
 * password, chosen by the type extra. onCreate reads the name, phone, ID card and token from the
 * Intent and closes the screen if any of them is empty. Otherwise the input view's countdown
 * starts at once and the masked phone is shown. The resend control calls requestSms, and a
 * successful response replaces mToken. The verify button calls checkSms, which sends the entered
 * code with the current mToken and opens the result or reset-password screen; a RESULT_OK from
 * that screen is passed back and this one closes.
 */
package com.zalronor.securities.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.FindAccountResult;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * Acts as its own text watcher and click listener; assignEvents attaches both to the input view
 * and the verify button.
 */
public class UPHKCheckSmsActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {
    /** 找回交易账号 */
    public static final int TYPE_FIND_TRADE_ACCOUNT = 1;
    /** 修改交易密码 */
    public static final int TYPE_RESET_TRADE_PASSWORD = 2;

    /**
     * Intent keys that UPHKCheckUserInfoActivity fills with the type, token, name, ID and phone;
     * KEY_NAME, KEY_ACCOUNT and KEY_PHONE also carry results on to UPHKFindAccountResultActivity.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_ID = "id_card";
    public static final String KEY_TOKEN = "token";

    private UPHKSmsInputView mSmsInputView;
    private TextView mTextVerifyMsg;
    private Button mBtnSmsVerify;
    private String mAccountName = "";   // 用户姓名
    private String mAccountPhone = ""; // 手机号
    /**
     * Sent with the code in checkSms; it starts as the caller's token and is replaced by each
     * requestSms response.
     */
    private String mToken = "";
    private String mIdCard = ""; //身份证
    private int mCheckType = TYPE_FIND_TRADE_ACCOUNT;
    /**
     * A separate UserManager built in onCreate; checkSms uses it, while requestSms uses the
     * inherited mUserManager.
     */
    private UserManager mLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(UserResources.LayoutResources.up_hk_activity_account_sms_verify);

        mLoginManager = new UserManager(this);

        Intent data = this.getIntent();
        // A missing type falls back to the find-account flow.
        mCheckType = data.getIntExtra(KEY_TYPE, TYPE_FIND_TRADE_ACCOUNT);
        mToken = data.getStringExtra(KEY_TOKEN);
        mAccountName = data.getStringExtra(KEY_NAME);
        mAccountPhone = data.getStringExtra(KEY_PHONE);
        mIdCard = data.getStringExtra(KEY_ID);
        // The request and check calls need all four values. If any is null or empty, the screen
        // closes before initView runs, which is why onDestroy null-checks mSmsInputView.
        if (TextUtils.isEmpty(mAccountPhone) || TextUtils.isEmpty(mAccountName)
                || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mIdCard)) {
            showToast(getString(UserResources.StringResources.error_args_msg));
            finish();
            return;
        }
        initView();
        assignEvents();

    }

    private void initView() {
        setupActionBar();
        mSmsInputView = (UPHKSmsInputView) findViewById(UserResources.IdResources.sms_edit_view);
        mSmsInputView.setBottomLineVisible(true);
        mSmsInputView.setBackgroundColor(Color.TRANSPARENT);
        mSmsInputView.setEditHintTextColor(this.getResources().getColor(
                UserResources.ColorResources.up_hk_base_color_text_hint));

        mBtnSmsVerify = (Button) findViewById(UserResources.IdResources.btn_sms_verify);
        mTextVerifyMsg = (TextView) findViewById(UserResources.IdResources.text_verify_msg);
        // The caller has already requested a code before opening this screen, so the countdown
        // starts on entry without a new request.
        if (!TextUtils.isEmpty(mAccountPhone)) {
            // 开始倒计时
            mSmsInputView.startCountdown();
            mTextVerifyMsg.setText(getString(UserResources.StringResources.sms_has_sent, PhoneUtil.maskPhone(this, mAccountPhone)));
        }
    }

    private void assignEvents() {
        mSmsInputView.setTextWatcher(this);
        mSmsInputView.setOnClickListener(this);
        mBtnSmsVerify.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Verify is enabled only while the input view holds text, and each edit re-evaluates it.
        if (!TextUtils.isEmpty(mSmsInputView.getContent())) {
            mBtnSmsVerify.setEnabled(true);
        } else {
            mBtnSmsVerify.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared one by one; a click whose id matches none of them does nothing.
        if (v.getId() == UserResources.IdResources.text_get_sms) {
            // 获取短信验证码
            //启动相应的倒计时
            requestSms();
        } else if (v.getId() == UserResources.IdResources.btn_sms_verify) {
            // 验证
            checkSms();
        } else if (v.getId() == UserResources.IdResources.text_phone_area_code) {
            // 选择手机区号
            startActivityForResult(new Intent(this, UPHKPhoneCodeSelectActivity.class),
                    1);
        }
    }

    /**
     * Requests a new code using the stored name, phone and ID card; mCheckType picks the endpoint.
     */
    private void requestSms() {
        startLoading();
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            mUserManager.requestFindAccount(mAccountPhone, mAccountName,
                    mIdCard, "1",
                    "1", true, new DataCallback<String>() {
                        @Override
                        public void onData(DataResult<String> result) {
                            stopLoading();
                            // The isEmpty() true branch is the success case. mToken is overwritten
                            // with the returned data before it is tested, so a success with an
                            // empty token still clears the stored token and falls through to the
                            // failure path.
                            if (result.isEmpty()) {
                                mToken = result.getData();
                                if (!TextUtils.isEmpty(mToken)) {
                                    // 验证码请求成功
                                    mSmsInputView.startCountdown();
                                    showToast(getString(UserResources.StringResources.sms_code_sent));
                                    return;
                                }

                            }
                            // 验证码请求失败，重置计时器
                            mSmsInputView.resetCountdown();
                            showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage()
                                    : getString(UserResources.StringResources.sms_code_send_fail));
                        }
                    });
        } else if (mCheckType == TYPE_RESET_TRADE_PASSWORD) {
            // Same handling as the find-account branch, against the reset-password SMS endpoint.
            mUserManager.sendResetAccountPassSms(mAccountPhone, mAccountName,
                    mIdCard, "1",
                    "1", true, new DataCallback<String>() {
                        @Override
                        public void onData(DataResult<String> result) {
                            stopLoading();
                            if (result.isEmpty()) {
                                mToken = result.getData();
                                if (!TextUtils.isEmpty(mToken)) {
                                    // 验证码请求成功
                                    mSmsInputView.startCountdown();
                                    showToast(getString(UserResources.StringResources.sms_code_sent));
                                    return;
                                }

                            }
                            // 验证码请求失败，重置计时器
                            mSmsInputView.resetCountdown();
                            showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage()
                                    : getString(UserResources.StringResources.sms_code_send_fail));
                        }
                    });
        }

    }

    /**
     * Sends the entered code with the current mToken. Any type other than TYPE_FIND_TRADE_ACCOUNT
     * takes the reset branch, which sends only the phone, code and token.
     */
    private void checkSms() {
        String smsCode = mSmsInputView.getContent();
        startLoading();
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {

            mLoginManager.checkFindAccount(mAccountPhone,
                    mAccountName,
                    smsCode, mToken, new DataCallback<FindAccountResult>() {
                        @Override
                        public void onData(DataResult<FindAccountResult> result) {
                            stopLoading();
                            // Success needs both a true isEmpty() and non-null data; the returned
                            // name and account array are forwarded with the phone.
                            if (result.isEmpty() && result.getData() != null) {
                                // 提交成功
                                String userName = result.getData().name;
                                String[] accounts = result.getData().accounts;
                                Intent intent = new Intent(UPHKCheckSmsActivity.this,
                                        UPHKFindAccountResultActivity.class);
                                intent.putExtra(KEY_NAME, userName);
                                intent.putExtra(KEY_ACCOUNT, accounts);
                                intent.putExtra(KEY_PHONE, mAccountPhone);
                                // onActivityResult ignores the request code and looks only at
                                // RESULT_OK.
                                startActivityForResult(intent, 1001);
                            } else {
                                // 验证码请求失败，重置计时器
                                mSmsInputView.resetCountdown();

                                // 验证失败
                                showToast(TextUtils.isEmpty(result.getMessage()) ?
                                        getString(UserResources.StringResources.verify_sms_error) : result.getMessage());
                            }
                        }
                    });
        } else {
            mLoginManager.checkResetAccountPassSms(mAccountPhone, smsCode, mToken, new DataCallback<String>() {
                @Override
                public void onData(DataResult<String> result) {
                    stopLoading();
                    if (result.isEmpty() && result.getData() != null) {
                        Intent intent = new Intent(UPHKCheckSmsActivity.this,
                                UPHKResetTradePasswordActivity.class);
                        // The data string returned by the check is handed to the reset screen
                        // under "modify_token".
                        intent.putExtra("modify_token", result.getData());
                        startActivityForResult(intent, 1001);

                    } else {
                        // 验证码请求失败，重置计时器
                        mSmsInputView.resetCountdown();

                        // 验证失败
                        showToast(TextUtils.isEmpty(result.getMessage()) ?
                                getString(UserResources.StringResources.verify_sms_error) : result.getMessage());
                    }
                }
            });
        }


    }


    /**
     * The title follows mCheckType, and an unknown type leaves it empty.
     */
    private void setupActionBar() {
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);
        String title = "";
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            title = getString(UserResources.StringResources.find_account_title);
        } else if (mCheckType == TYPE_RESET_TRADE_PASSWORD) {
            title = getString(UserResources.StringResources.reset_trade_password);
        }
        TextView mTitle = (TextView) findViewById(UserResources.IdResources.action_title);
        mTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child returning RESULT_OK, whatever the request code, makes this screen report
        // RESULT_OK to its own caller and close; other results leave it open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is null when onCreate closed the screen early; otherwise the countdown is reset
        // as the activity goes away.
        if (mSmsInputView != null) {
            mSmsInputView.resetCountdown();
        }
    }

}
