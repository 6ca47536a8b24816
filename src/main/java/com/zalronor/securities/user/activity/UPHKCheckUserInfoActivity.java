/*
 * Collects a name, ID number, phone and an image verification code, then asks the server to send
 * an SMS code for finding a trade account or for resetting the trade password, chosen by the
 * check_type extra. The phone comes from the cached login result when that result has one.
 * Otherwise isSDKMode is set, and the user types the number and picks an area code in
 * UPHKPhoneCodeSelectActivity. On success, the returned token and the entered details go to
 * UPHKCheckSmsActivity. On failure, the verification image is refreshed and its field cleared. A
 * RESULT_OK coming back from the SMS screen closes this one too.
 */
package com.zalronor.securities.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.sdk.model.UserInfo;

public class UPHKCheckUserInfoActivity extends UPHKUserBaseActivity implements
        TextWatcher, View.OnClickListener {
    /** 找回交易账号 */
    public static final int TYPE_FIND_TRADE_ACCOUNT = 1;
    /** 修改交易密码 */
    public static final int TYPE_RESET_TRADE_PASSWORD = 2;
    /**
     * Read in onCreate; when the extra is absent, the default TYPE_FIND_TRADE_ACCOUNT stays. The
     * type values match UPHKCheckSmsActivity's constants and are passed on to it.
     */
    public static final String KEY_CHECK_TYPE = "check_type";

    /**
     * These request codes let onActivityResult tell the area-code picker's result apart from the
     * SMS screen's.
     */
    private static final int REQUEST_PHONE_AREA_CODE = 1001;
    private static final int REQUEST_SMS_CHECK = 1002;
    private EditText mEditUserName, mEditIdNumber;
    private EditText mEditVerification, mStaticEtPhoneNumber;
    private ImageView mImageVerification;
    private TextView mTextPhoneAreaCode;
    private Button mBtnOk;
    private UserInfo mUserInfo;
    private int mCheckType = TYPE_FIND_TRADE_ACCOUNT;
    /**
     * Set in initView when there is no cached phone; submitUserInfo then builds the phone from the
     * area code plus the typed number.
     */
    private boolean isSDKMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(UserResources.LayoutResources.up_hk_activity_check_user_info);
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            if (data.containsKey(KEY_CHECK_TYPE)) {
                mCheckType = data.getInt(KEY_CHECK_TYPE);
            }
        }
        // Read before initView, which picks the phone mode from it; initView also handles a null
        // result.
        mUserInfo = mUserManager.getLoginResult();
        initView();
        assignEvents();
    }

    private void initView() {
        setupActionBar();
        mEditUserName = (EditText) findViewById(UserResources.IdResources.edit_user_name);
        mEditIdNumber = (EditText) findViewById(UserResources.IdResources.edit_id_number);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);
        mStaticEtPhoneNumber = (EditText) findViewById(UserResources.IdResources.edit_show_phone_number);

        mEditVerification = (EditText) findViewById(UserResources.IdResources.edit_verification);
        mImageVerification = (ImageView) findViewById(UserResources.IdResources.image_verification);
        // A first image is requested at once, so a code is on screen before the user types.
        refreshVerificationImage(mImageVerification);

        mTextPhoneAreaCode = (TextView) findViewById(UserResources.IdResources.text_phone_area_code);


        // With a cached phone, the field is filled from it and keeps its layout state, and the
        // area-code selector gets no click listener.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.phone)) {
            mStaticEtPhoneNumber.setText(mUserInfo.phone);
            
        } else {
        	// Without a cached phone, the field is enabled for input, the fixed phone label is
        	// hidden and the area-code selector is shown and made clickable.
        	isSDKMode = true;
            mStaticEtPhoneNumber.setEnabled(true);
            findViewById(UserResources.IdResources.text_phone_number).setVisibility(View.GONE);

            // 显示区号选择框
            findViewById(UserResources.IdResources.line_phone_area_code).setVisibility(View.VISIBLE);
            mTextPhoneAreaCode.setVisibility(View.VISIBLE);
            mTextPhoneAreaCode.setOnClickListener(this);
            mStaticEtPhoneNumber.setHint(getString(UserResources.StringResources.hint_input_phone));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void assignEvents() {
        mImageVerification.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        // The button state is re-evaluated whenever one of these four fields changes.
        mStaticEtPhoneNumber.addTextChangedListener(this);
        mEditUserName.addTextChangedListener(this);
        mEditIdNumber.addTextChangedListener(this);
        mEditVerification.addTextChangedListener(this);

    }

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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {


        // OK is enabled only when all four fields hold text; the phone field counts even when the
        // login result filled it.
        if (!TextUtils.isEmpty(mStaticEtPhoneNumber.getText().toString())
                && !TextUtils.isEmpty(mEditUserName.getText().toString())
                && !TextUtils.isEmpty(mEditIdNumber.getText().toString())
                && !TextUtils.isEmpty(mEditVerification.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For an area-code result, the code from extra "phone_area_code" is shown. Any other
        // RESULT_OK, such as the SMS screen finishing its flow, closes this activity without
        // setting its own result.
        if (requestCode == REQUEST_PHONE_AREA_CODE && resultCode == Activity.RESULT_OK && data.hasExtra("phone_area_code")) {
            // 设置选中的手机区号
            mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));

        } else if (resultCode == Activity.RESULT_OK) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserResources.IdResources.image_verification) {
            // 更换验证码
            if (!mImageLoading) {
                refreshVerificationImage(mImageVerification);
            }
        } else if (v.getId() == UserResources.IdResources.btn_ok) {
            submitUserInfo();
        } else if (v.getId() == UserResources.IdResources.text_phone_area_code) {
            // 选择手机区号
            startActivityForResult(new Intent(this, UPHKPhoneCodeSelectActivity.class),
                    REQUEST_PHONE_AREA_CODE);
        }
    }


    /**
     * Reads the fields, builds the phone string, then calls the endpoint chosen by mCheckType with
     * the image code and mVerifyKey.
     */
    private void submitUserInfo() {
        final String userName = mEditUserName.getText().toString();
        final String idNumber = mEditIdNumber.getText().toString();
        final String verification = mEditVerification.getText().toString().toString();
        String temp;
        // In isSDKMode, the area code text and the number are joined before PhoneUtil.stripPlus;
        // for example, "+852" and "91234567" become "+85291234567" before that call. Otherwise the
        // field text is used as it stands.
        if (isSDKMode) {
            temp = PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString()
                    + mStaticEtPhoneNumber.getText().toString());
        } else {
            temp = mStaticEtPhoneNumber.getText().toString();
        }
        // A final copy so the callbacks can read it.
        final String accountPhone = temp;
        startLoading();
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            mUserManager.requestFindAccount(accountPhone,
                    userName, idNumber, verification,
                    mVerifyKey, false, new DataCallback<String>() {
                        @Override
                        public void onData(DataResult<String> result) {
                            stopLoading();
                            // Success needs a true isEmpty() and a non-empty token. The SMS screen
                            // closes itself unless the token, name, ID and phone are all
                            // non-empty.
                            if (result.isEmpty()) {
                                String token = result.getData();
                                if (!TextUtils.isEmpty(token)) {
                                    // 跳转到验证码验证页面
                                    Intent intent = new Intent(UPHKCheckUserInfoActivity.this,
                                            UPHKCheckSmsActivity.class);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_TYPE, TYPE_FIND_TRADE_ACCOUNT);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_TOKEN, token);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_NAME, userName);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_ID, idNumber);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_PHONE, accountPhone);
                                    // When the SMS screen later returns RESULT_OK,
                                    // onActivityResult closes this activity as well.
                                    startActivityForResult(intent, REQUEST_SMS_CHECK);
                                    return;
                                }

                            }
                            // Any failure requests a new image and clears the typed code. Clearing
                            // fires afterTextChanged, which disables OK until a new code is
                            // entered.
                            refreshVerificationImage(mImageVerification);
                            mEditVerification.setText("");
                            // 验证失败
                            showToast(TextUtils.isEmpty(result.getMessage()) ?
                                    getString(UserResources.StringResources.find_account_error) : result.getMessage());
                        }
                    });
        } else if (mCheckType == TYPE_RESET_TRADE_PASSWORD) {
            // Same flow against the reset-password endpoint; only the fallback error text differs.
            mUserManager.sendResetAccountPassSms(accountPhone,
                    userName, idNumber, verification,
                    mVerifyKey, false, new DataCallback<String>() {
                        @Override
                        public void onData(DataResult<String> result) {
                            stopLoading();
                            if (result.isEmpty()) {
                                String token = result.getData();
                                if (!TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(UPHKCheckUserInfoActivity.this, UPHKCheckSmsActivity.class);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_TYPE, TYPE_RESET_TRADE_PASSWORD);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_TOKEN, token);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_NAME, userName);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_ID, idNumber);
                                    intent.putExtra(UPHKCheckSmsActivity.KEY_PHONE, accountPhone);
                                    startActivityForResult(intent, REQUEST_SMS_CHECK);

                                    return;
                                }
                            }
                            refreshVerificationImage(mImageVerification);
                            mEditVerification.setText("");
                            // 验证失败
                            showToast(TextUtils.isEmpty(result.getMessage()) ?
                                    getString(UserResources.StringResources.reset_trade_check_user_info_error) : result.getMessage());

                        }
                    });
        }
    }
}
