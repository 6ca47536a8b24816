/*
 * Walks a logged-in user through changing the bound phone number in three steps tracked by mStep.
 * Step 1 sends an SMS code to the current phone. Step 2 submits that code with the login password
 * to validatePhone and keeps the returned token. Step 3 sends a code to the new number and calls
 * modifyPhone with the new number, its code and the token. Each server callback stops the loading
 * indicator and advances mStep only on success; updateUI then shows the panel for the current step
 * and recomputes the button. After a successful change the session is logged out and a
 * non-cancelable dialog leads to the login screen.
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
import com.zalronor.securities.user.sdk.model.PhoneValidateResult;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * Acts as its own click listener and text watcher, so both the button logic and the enablement
 * rules switch on mStep rather than on separate listener objects.
 */
public class UPHKModifyUserPhoneActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Request code for the area-code picker; onActivityResult accepts a picked code only when this
     * code comes back.
     */
    private static final int REQUEST_PHONE_AREA = 1001;

    /**
     * Logged-in user; its phone is the old number used in steps 1 and 2, and its userId is sent
     * with the step-3 change.
     */
    private UserInfo mUserInfo;
    private TextView mTextMsgNotice;

    // 第二步操作
    private LinearLayout mLayoutStep2CheckOldPhone;
    private UPHKSmsInputView mLayoutSmsEditStep2;
    private UPHKPasswordInputView mPasswordInputView;

    // 第三步操作
    private LinearLayout mLayoutStep3CheckNewPhone;
    private UPHKSmsInputView mLayoutSmsEditStep3;
    private TextView mTextPhoneAreaCode;
    private EditText mEditPhoneNumber;

    private Button mBtnOk;

    /**
     * Current step, 1 to 3; it only moves forward, to 2 after the step-1 SMS is sent and to 3
     * after validatePhone succeeds.
     */
    private int mStep = 1;
    /**
     * Token returned by validatePhone in step 2 and passed to modifyPhone in step 3; null until
     * step 2 succeeds.
     */
    private String mModifyToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_modify_user_phone);

        mUserInfo = mUserManager.getLoginResult();

        // Every step reads mUserInfo.phone, so without a cached session or user info the screen
        // closes; the return keeps initView from running on a finishing activity.
        if (!mUserManager.hasCachedSession() || mUserInfo == null) {
            showToast(getString(UserResources.StringResources.login_status_error));
            finish();
            return;
        }

        initView();
    }

    private void initView() {
        ((TextView) findViewById(UserResources.IdResources.action_title)).setText(getString(UserResources.StringResources.modify_user_phone));
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);

        mTextMsgNotice = (TextView) findViewById(UserResources.IdResources.text_msg_notice);

        // 第二步，验证原手机号码
        mLayoutStep2CheckOldPhone = (LinearLayout) findViewById(UserResources.IdResources.layout_step2_check_old_phone);
        mLayoutSmsEditStep2 = (UPHKSmsInputView) findViewById(UserResources.IdResources.layout_sms_edit_step2);
        mPasswordInputView = (UPHKPasswordInputView) findViewById(UserResources.IdResources.layout_password_edit);
        mPasswordInputView.setEditHindText(getString(UserResources.StringResources.input_user_password));
        mPasswordInputView.setToggleVisible(false);

        // 第三步，输入新的手机号码
        mLayoutStep3CheckNewPhone = (LinearLayout) findViewById(UserResources.IdResources.layout_step3_check_new_phone);
        mLayoutSmsEditStep3 = (UPHKSmsInputView) findViewById(UserResources.IdResources.layout_sms_edit_step3);
        mTextPhoneAreaCode = (TextView) findViewById(UserResources.IdResources.text_phone_area_code);
        mEditPhoneNumber = (EditText) findViewById(UserResources.IdResources.edit_phone_number);

        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);

        // Step-1 notice with the masked current phone; updateUI replaces this text when entering
        // steps 2 and 3.
        mTextMsgNotice.setText(getString(UserResources.StringResources.modify_user_phone_notice, PhoneUtil.maskPhone(this, mUserInfo.phone)));

        // With mStep at 1 this hides both step panels and leaves the button enabled with the
        // confirm label.
        updateUI();
        assignEvent();
    }

    private void assignEvent() {
        mBtnOk.setOnClickListener(this);
        mLayoutSmsEditStep2.setOnClickListener(this);
        mLayoutSmsEditStep3.setOnClickListener(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        // All four inputs share this activity as watcher, so any edit in any step re-runs
        // updateButtonStatus through afterTextChanged.
        mLayoutSmsEditStep2.setTextWatcher(this);
        mLayoutSmsEditStep3.setTextWatcher(this);
        mPasswordInputView.setTextWatcher(this);
        mEditPhoneNumber.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int before) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback is used; it recomputes the button for the active step whichever field
        // changed.
        updateButtonStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == UserResources.IdResources.btn_ok) {
            if (mStep == 1) {
                // 第一步进到下一步，发验证码
                reqSendSms(mUserInfo.phone, 9);

            } else if (mStep == 2) {
                // 第二步进到下一步，验证旧手机号和密码
                startLoading();
                mUserManager.validatePhone(
                        9, mUserInfo.phone, mLayoutSmsEditStep2.getContent(), true, mPasswordInputView.getContent(),
                        new DataCallback<PhoneValidateResult>() {
                            @Override
                            public void onData(DataResult<PhoneValidateResult> result) {
                                stopLoading();
                                // An empty result is the success case; the token is saved before
                                // switching to step 3 because step 3 passes it to modifyPhone.
                                if (result.isEmpty()) {
                                    mModifyToken = result.getData().token;
                                    mStep = 3;
                                    updateUI();
                                } else {
                                    showToast(ErrorMessages.getMessage(UPHKModifyUserPhoneActivity.this, result.getCode(), result.getMessage()));
                                }
                                // Runs on both outcomes, so the step-2 countdown does not keep
                                // running after a submit.
                                mLayoutSmsEditStep2.resetCountdown();
                            }
                        });

            } else if (mStep == 3) {
                // 第三步操作，验证新手机号
                // 一切就绪，点击确定
                startLoading();
                // The new number is the displayed area code joined to the typed digits, then
                // passed through PhoneUtil.stripPlus; for example "+852" and "91234567" are joined
                // to "+85291234567" before stripping.
                mUserManager.modifyPhone(
                        mUserInfo.userId, PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()),
                        mLayoutSmsEditStep3.getContent(), mModifyToken, new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                stopLoading();
                                if (result.isEmpty()) {
                                    // The success dialog is shown from the logout callback
                                    // whatever that result is, and confirming it opens the login
                                    // screen and closes this one.
                                    mUserManager.newUserLogout(new ResultCallback() {
                                        @Override
                                        public void onResult(Result result) {
                                            new UPHKAlertDialog(UPHKModifyUserPhoneActivity.this)
                                                    .build()
                                                    .setMessage(getString(UserResources.StringResources.modify_user_phone_success))
                                                    .setCancelable(false)
                                                    .setPositiveButton(
                                                            getString(UserResources.StringResources.confirm),
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    goActivity(UPHKUserLoginActivity.class);
                                                                    finish();
                                                                }
                                                            })
                                                    .show();
                                        }
                                    });

                                } else {
                                    showToast(ErrorMessages.getMessage(UPHKModifyUserPhoneActivity.this, result.getCode(), result.getMessage()));
                                }
                                // Reset on both outcomes, as in step 2.
                                mLayoutSmsEditStep3.resetCountdown();
                            }
                        });
            }

        } else if (id == UserResources.IdResources.text_get_sms) {
            // Step 2 resends to the current phone with type 9; step 3 sends type 10 to the
            // combined new number.
            if (mStep == 2) {
                reqSendSms(mUserInfo.phone, 9);
            } else if (mStep == 3) {
                // Without typed digits the combined number would be only the area code, so the
                // request is refused with a prompt.
                if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                    showToast(getString(UserResources.StringResources.input_new_phone_number));
                    return;
                }
                reqSendSms(PhoneUtil.stripPlus(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()), 10);
            }

        } else if (id == UserResources.IdResources.text_phone_area_code) {
            startActivityForResult(
                    new Intent(this, UPHKPhoneCodeSelectActivity.class), REQUEST_PHONE_AREA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request is used; if the extra is missing the previously shown
        // area code stays, and step 3 prepends whatever is shown.
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK) {
            if (data.hasExtra("phone_area_code")) {
                mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by all steps, and its callback reads mStep at that moment. On success step 1 advances
     * to 2 (updateUI then starts the step-2 countdown), step 2 re-runs updateUI which restarts
     * that countdown, and step 3 starts its own countdown here since updateUI does not. On failure
     * the current step's countdown is reset.
     */
    private void reqSendSms(String phone, int type) {
        startLoading();
        mUserManager.requestVerifySms(type, phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmpty()) {
                    // After 1 becomes 2 the following check for step 3 cannot match, so only one
                    // countdown branch applies.
                    if (mStep == 1)
                        mStep = 2;
                    if (mStep == 3)
                        mLayoutSmsEditStep3.startCountdown();
                    updateUI();
                    showToast(getString(UserResources.StringResources.sms_code_sent));

                } else {
                    // Falls back to a generic send-failure string when the server gives no
                    // message.
                    showToast(TextUtils.isEmpty(result.getMessage()) ?
                            getString(UserResources.StringResources.sms_code_send_fail) : result.getMessage());
                    if (mStep == 2)
                        mLayoutSmsEditStep2.resetCountdown();
                    else if (mStep == 3)
                        mLayoutSmsEditStep3.resetCountdown();
                }
            }
        });
    }

    /**
     * Sets the notice text and panel visibility for mStep, then the button; step 1 leaves the
     * notice from initView untouched.
     */
    private void updateUI() {
        if (mStep == 1) {
            mLayoutStep2CheckOldPhone.setVisibility(View.GONE);
            mLayoutStep3CheckNewPhone.setVisibility(View.GONE);
        } else if (mStep == 2) {
            mTextMsgNotice.setText(getString(UserResources.StringResources.modify_user_phone_sms_sent, PhoneUtil.maskPhone(this, mUserInfo.phone)));
            mLayoutStep2CheckOldPhone.setVisibility(View.VISIBLE);
            mLayoutStep3CheckNewPhone.setVisibility(View.GONE);
            // Starting the timer here covers both entering step 2 and a resend while in step 2.
            mLayoutSmsEditStep2.startCountdown();
        } else if (mStep == 3) {
            mTextMsgNotice.setText(getString(UserResources.StringResources.auth_success_modify_notice));
            mLayoutStep2CheckOldPhone.setVisibility(View.GONE);
            mLayoutStep3CheckNewPhone.setVisibility(View.VISIBLE);
        }

        updateButtonStatus();
    }

    /**
     * Step 1 is always enabled; step 2 needs both the SMS code and password non-empty; step 3
     * needs both the SMS code and the new phone digits non-empty.
     */
    private void updateButtonStatus() {
        if (mStep == 1) {
            mBtnOk.setEnabled(true);
            mBtnOk.setText(getString(UserResources.StringResources.up_hk_user_confirm));
        } else if (mStep == 2) {
            mBtnOk.setText(getString(UserResources.StringResources.submit_auth));
            if (TextUtils.isEmpty(mLayoutSmsEditStep2.getContent()) || TextUtils.isEmpty(mPasswordInputView.getContent())) {
                mBtnOk.setEnabled(false);
            } else {
                mBtnOk.setEnabled(true);
            }
        } else if (mStep == 3) {
            mBtnOk.setText(getString(UserResources.StringResources.up_hk_user_confirm));
            if (TextUtils.isEmpty(mLayoutSmsEditStep3.getContent()) || TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                mBtnOk.setEnabled(false);
            } else {
                mBtnOk.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover onCreate finishing before initView, when these views were never
        // looked up.
        if (mLayoutSmsEditStep3 != null) {
            mLayoutSmsEditStep3.resetCountdown();
        }
        if (mLayoutSmsEditStep2 != null) {
            mLayoutSmsEditStep2.resetCountdown();
        }
    }
}
