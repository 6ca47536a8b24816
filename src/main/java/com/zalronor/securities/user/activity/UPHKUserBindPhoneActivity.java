/*
 * Collects a phone number with its area code, an SMS code and a password to register an account
 * linked to a third-party login, then logs in with that third-party account. The third-party type,
 * token and optional user info come in as intent extras in onCreate, and register uses these
 * fields later. Clicks go through onClick: the area-code label opens a picker whose answer comes
 * back in onActivityResult, the SMS label requests a code, and the register button checks the
 * password before calling registerUser and then loginWithType. One TextWatcher method enables the
 * register button only while all three inputs hold text.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.zalronor.securities.user.view.UPHKSmsInputView;

public class UPHKUserBindPhoneActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Extras keys a caller uses when starting this screen; each is read only if present, so a
     * missing key leaves its field at 0 or null.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_INFO = "userInfo";
    /**
     * Request code that onActivityResult matches to recognise the area-code picker's answer.
     */
    private static final int REQUEST_PHONE_AREA = 1001;
    private EditText mEditPhoneNumber;
    private UPHKPasswordInputView mPasswordInputView;
    private Button mBtnRegister;
    private TextView mTextPhoneAreaCode, mTextVerifyMsg;
    private UPHKSmsInputView mSmsInputView;
    /**
     * Third-party account data from the launching intent, passed unchanged to registerUser and
     * loginWithType; mThirdPartyUserInfo may stay null, and then avatar and nickname are sent as
     * null.
     */
    private int mThirdPartyAccountType;
    private String mThirdPartyAccountToken;
    private UserInfo mThirdPartyUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_user_phone_bind);

        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey(KEY_TYPE))
            mThirdPartyAccountType = bundle.getInt(KEY_TYPE);
        if (bundle.containsKey(KEY_TOKEN))
            mThirdPartyAccountToken = bundle.getString(KEY_TOKEN);
        if (bundle.containsKey(KEY_USER_INFO))
            mThirdPartyUserInfo = bundle.getParcelable(KEY_USER_INFO);

        initView();
    }

    private void initView() {
        TextView title = findViewById(UserResources.IdResources.action_title);
        title.setText(getString(UserResources.StringResources.bind_phone));

        View action_back = findViewById(UserResources.IdResources.action_back);
        action_back.setVisibility(View.VISIBLE);

        mEditPhoneNumber = findViewById(UserResources.IdResources.edit_phone_number);
        mPasswordInputView = findViewById(UserResources.IdResources.layout_password_edit);

        mBtnRegister = findViewById(UserResources.IdResources.btn_register);

        mTextPhoneAreaCode = findViewById(UserResources.IdResources.text_phone_area_code);
        mSmsInputView = findViewById(UserResources.IdResources.sms_edit_view);
        mSmsInputView.setEditHintTextColor(getResources().getColor(UserResources.ColorResources.up_hk_base_color_text_hint));
        mTextVerifyMsg = findViewById(UserResources.IdResources.text_get_sms);

        assignEvent();
    }

    private void assignEvent() {
        mBtnRegister.setOnClickListener(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        mTextVerifyMsg.setOnClickListener(this);

        mEditPhoneNumber.addTextChangedListener(this);
        // The activity watches all three inputs, so afterTextChanged fires for any of them and
        // rechecks every field, not just the one that changed.
        mSmsInputView.setTextWatcher(this);
        mPasswordInputView.setTextWatcher(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == UserResources.IdResources.btn_register) {
            register();
        } else if (viewId == UserResources.IdResources.text_phone_area_code) {
            startActivityForResult(new Intent(UPHKUserBindPhoneActivity.this, UPHKPhoneCodeSelectActivity.class), REQUEST_PHONE_AREA);
        } else if (viewId == UserResources.IdResources.text_get_sms) {
            // An empty number stops the request with a hint toast, so the area code is never sent
            // alone.
            if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                showToast(getString(UserResources.StringResources.hint_phone_number_input));
            } else {
                // The number is the area-code text followed by the typed digits, passed through
                // PhoneUtil.stripPlus. register builds it the same way, so the SMS code is
                // requested for the same string that registration submits.
                requestSms(PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHONE_AREA) {
            if (resultCode == RESULT_OK) {
                // The label changes only on a RESULT_OK answer that carries "phone_area_code"; a
                // cancel or a missing extra keeps the previous code.
                if (data.hasExtra("phone_area_code"))
                    mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
            }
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
        // Only emptiness is checked here; length and format are checked in register. Example:
        // number "91234567", SMS "1234" and an empty password leave the button disabled, and
        // typing any password character runs this again and enables it.
        if (TextUtils.isEmpty(mEditPhoneNumber.getText()) ||
                TextUtils.isEmpty(mPasswordInputView.getContent()) ||
                TextUtils.isEmpty(mSmsInputView.getContent()))
            mBtnRegister.setEnabled(false);
        else
            mBtnRegister.setEnabled(true);
    }

    private void register() {
        String phone = mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString();
        phone = PhoneUtil.stripPlus(phone);
        String sms = mSmsInputView.getContent();
        String password = mPasswordInputView.getContent();
        // The length check comes first: a 5-character password gets the too-short message without
        // reaching PasswordValidator. A password of 6 or more characters must also pass
        // isValidPassword before any network call.
        if (password.length() < 6) {
            showToast(getString(UserResources.StringResources.register_password_too_short));
        } else if (!PasswordValidator.isValidPassword(password)) {
            showToast(getString(UserResources.StringResources.user_password_format_error));
        } else {
            // The loading state lasts until a callback calls stopLoading, either when registration
            // fails or when the follow-up login finishes.
            startLoading();
            mUserManager.registerUser(mThirdPartyAccountType,
                    mThirdPartyAccountToken,
                    phone,
                    sms,
                    password,
                    mThirdPartyUserInfo == null ? null : mThirdPartyUserInfo.avatar,
                    mThirdPartyUserInfo == null ? null : mThirdPartyUserInfo.nickname,
                    new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            // An empty Result counts as success. After successful registration the
                            // user is logged in at once with the third-party type and token, not
                            // with the phone and password.
                            if (result.isEmpty()) {
                                mUserManager.loginWithType(mThirdPartyAccountType,
                                        mThirdPartyAccountToken,
                                        new DataCallback<UserInfo>() {
                                            @Override
                                            public void onData(DataResult<UserInfo> result) {
                                                stopLoading();
                                                if (result.isEmpty()) {
                                                    // The result code tells the caller whether the user
                                                    // is now logged in: RESULT_OK when login also
                                                    // worked, RESULT_CANCELED when only registration
                                                    // did. The screen finishes either way.
                                                    setResult(RESULT_OK);
                                                    showToast(getString(UserResources.StringResources.register_success_login_success));
                                                } else {
                                                    setResult(RESULT_CANCELED);
                                                    showToast(getString(UserResources.StringResources.register_success));
                                                }
                                                UPHKUserBindPhoneActivity.this.finish();
                                            }
                                        });
                            } else {
                                stopLoading();
                                // The failure text comes from ErrorMessages, built from the result
                                // code and the server message.
                                showToast(ErrorMessages.getMessage(UPHKUserBindPhoneActivity.this, result.getCode(), result.getMessage()));
                            }
                            // Runs on both branches as soon as registration answers, before the
                            // login callback arrives.
                            mSmsInputView.resetCountdown();
                        }
                    });
        }
    }

    private void requestSms(String phone) {
        startLoading();
        // The leading 6 is passed as given. On success the countdown starts; on failure it is
        // reset and the server message is shown, or a generic text when that message is empty.
        mUserManager.requestVerifySms(6, phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmpty()) {
                    mSmsInputView.startCountdown();
                    showToast(getString(UserResources.StringResources.sms_code_sent));
                } else {
                    mSmsInputView.resetCountdown();
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(UserResources.StringResources.sms_code_send_fail) : result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView assigned the view; otherwise the
        // countdown is reset when the screen goes away.
        if (mSmsInputView != null) {
            mSmsInputView.resetCountdown();
        }
    }
}
