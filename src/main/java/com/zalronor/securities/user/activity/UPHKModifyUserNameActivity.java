/*
 * Lets the logged-in user change their nickname. initView fills the field with the current
 * nickname and registers this activity as both text watcher and button listener. afterTextChanged
 * enables the OK button only for a name of allowed length that differs from the original. onClick
 * validates the name again, sends modifyNickname, and closes the screen on success.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.sdk.model.UserInfo;

public class UPHKModifyUserNameActivity extends UPHKUserBaseActivity implements TextWatcher, OnClickListener {
    private EditText mEditUserName;
    private Button mBtnOk;
    private UserInfo mUserInfo;
    /**
     * Nickname when the screen opened; a name equal to it keeps the OK button disabled.
     */
    private String mOrigUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_modify_user_name);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(UserResources.IdResources.action_title))
                .setText(getString(UserResources.StringResources.modify_user_name));
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);
        mEditUserName = (EditText) findViewById(UserResources.IdResources.edit_user_name);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);
        mUserInfo = mUserManager.getLoginResult();
        // The login result is dereferenced without a check, so this screen requires a logged-in
        // user.
        mOrigUserName = mUserInfo.nickname;
        if (!TextUtils.isEmpty(mOrigUserName)) {
            mEditUserName.setText(mOrigUserName);
            mEditUserName.setSelection(mEditUserName.length());
        }
        // The watcher is added after the prefill, so filling in the original name does not trigger
        // afterTextChanged. The button keeps its layout state until the first edit.
        mEditUserName.addTextChangedListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        String userName = mEditUserName.getText().toString();
        // Checked again on tap, separately from the length rule the watcher uses to enable the
        // button.
        if (PasswordValidator.isNicknameInvalid(userName)) {
            showToast(getString(UserResources.StringResources.user_change_nickname_toast_invalid));
            return;
        }
        startLoading();
        mUserManager.modifyNickname(mUserInfo.userId, userName, new ResultCallback() {
            @Override public void onResult(Result result) {
                // Loading stops before either outcome. Success shows a toast and closes the
                // screen; failure shows the message mapped from the result code.
                stopLoading();
                if (result.isEmpty()) {
                    showToast(getString(UserResources.StringResources.modify_user_info_success));
                    finish();
                } else {
                    showToast(ErrorMessages.getMessage(UPHKModifyUserNameActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        // Length comes from PasswordValidator rather than String.length and must be 4 to 12
        // inclusive. For example, a length of 13 or an unchanged name leaves the button disabled.
        int len = PasswordValidator.getNicknameLength(s.toString());
            boolean isValidate = len >= 4 && len <= 12;
            mBtnOk.setEnabled(isValidate && !s.toString().equals(mOrigUserName));

    }
}
