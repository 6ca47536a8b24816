/*
 * Lets a logged-in user change their password on a dialog-styled screen that ignores the back key
 * and outside touches. Edits to any of the three fields re-run afterTextChanged, which enables OK
 * only while all three have text. On OK, onClick runs a chain of local checks, each ending in a
 * toast or a silent return. It then calls modifyTradePassword with the stored login's user id.
 * Success shows a toast and finishes; failure shows a mapped error and leaves the dialog open.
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
import com.zalronor.securities.user.sdk.model.UserInfo;

/**
 * 修改登录密码页面
 */
public class UPHKModifyPasswordDialogActivity extends UPHKUserBaseActivity
        implements TextWatcher, View.OnClickListener {

    //页面控件
    private EditText mEditOriginalPassword;
    private EditText mEditSetNewPassword;
    private EditText mEditConfirmPassword;
    private Button mBtnOk;

    /**
     * Created in onCreate with this activity. It supplies the stored user id check, the stored
     * login and the password-change call.
     */
    private UserManager mLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_dialog_activity_modify_password);
        // Touching outside the dialog does not finish the activity; with onBackPressed also doing
        // nothing, the screen stays until a successful change finishes it.
        setFinishOnTouchOutside(false);
        mLoginManager = new UserManager(this);
        initView();
        assignEvents();
    }


    protected void initView() {
        mEditOriginalPassword = (EditText) findViewById(UserResources.IdResources.edit_original_password);
        mEditSetNewPassword = (EditText) findViewById(UserResources.IdResources.edit_set_new_password);
        mEditConfirmPassword = (EditText) findViewById(UserResources.IdResources.edit_confirm_new_password);
        mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);
    }

    private void assignEvents() {
        mBtnOk.setOnClickListener(this);
        mEditOriginalPassword.addTextChangedListener(this);
        mEditSetNewPassword.addTextChangedListener(this);
        mEditConfirmPassword.addTextChangedListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == UserResources.IdResources.btn_ok) {
            String original = mEditOriginalPassword.getText().toString();
            String setNew = mEditSetNewPassword.getText().toString();
            String confirmNew = mEditConfirmPassword.getText().toString();
            // Used only to check that a user id is stored; the request itself takes the id from
            // getLoginResult.
            String token = mLoginManager.getUserId();
            // These cases return without any message. The original password is not checked here,
            // but afterTextChanged keeps OK disabled while it is empty.
            if (TextUtils.isEmpty(setNew) || TextUtils.isEmpty(confirmNew) ||
                    TextUtils.isEmpty(token)) {
                return;
            }
            // The new password must be exactly six characters, so both "12345" and "1234567" get
            // the length tip.
            if (setNew.length() != 6) {
                Toast.makeText(this,getString(UserResources.StringResources.pass_6_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            // The checks run in a fixed order and stop at the first failure, so a password
            // breaking several rules shows only the first matching message.
            if (PasswordValidator.isContinuous(setNew)) {
                Toast.makeText(this,getString(UserResources.StringResources.pass_continuous_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            if (PasswordValidator.isAllSame(setNew)) {
                Toast.makeText(this, getString(UserResources.StringResources.pass_same_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.equals(setNew, confirmNew)) {
                Toast.makeText(this,getString(UserResources.StringResources.password_different), Toast.LENGTH_SHORT).show();
                return;
            }
            // Reusing the old password is checked after the match check, so this toast appears
            // only when both new fields already agree.
            if (TextUtils.equals(original, setNew)) {
                Toast.makeText(this, getString(UserResources.StringResources.old_pass_equal_new_pass_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            UserInfo loginInfo = mLoginManager.getLoginResult();
            if (loginInfo != null) {
                startLoading();
                // The stored login's userId is sent along with the old and new passwords.
                mLoginManager.modifyTradePassword(loginInfo.userId, original, setNew, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        // Success toasts and finishes the screen. Failure stops loading and shows
                        // the ErrorMessages text, or a generic failure text when the server
                        // message is empty, leaving the fields for another try.
                        if (result.isEmpty()) {
                            Toast.makeText(UPHKModifyPasswordDialogActivity.this, getString(UserResources.StringResources.password_modify_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            stopLoading();
                            Toast.makeText(UPHKModifyPasswordDialogActivity.this, TextUtils.isEmpty(result.getMessage()) ?
                                            getString(UserResources.StringResources.password_modify_failed) :
                                            ErrorMessages.getMessage(UPHKModifyPasswordDialogActivity.this, result.getCode(), result.getMessage()),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // Without a stored login, nothing is sent and a generic failure toast is shown.
                Toast.makeText(this, getString(UserResources.StringResources.password_modify_failed),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does not call super, so pressing back leaves this screen open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any of the three fields, so the button state always follows the
        // current contents of all three.
        if (TextUtils.isEmpty(mEditSetNewPassword.getText().toString()) ||
                TextUtils.isEmpty(mEditConfirmPassword.getText().toString()) ||
                TextUtils.isEmpty(mEditOriginalPassword.getText().toString())) {
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setEnabled(true);
        }
    }
}
