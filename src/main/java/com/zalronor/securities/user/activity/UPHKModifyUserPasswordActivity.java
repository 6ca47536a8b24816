/*
 * Changes the account login password using the old password and the new one typed twice. onCreate
 * closes the screen unless both a cached session and a login result exist. The three fields share
 * one watcher that enables OK only when all are filled. On tap the inputs are checked in order and
 * modifyUserPassword runs; success logs the user out and shows a dialog that leads to the login
 * screen. mLogoutBySelf links that path to onLoginStateChange, so the logout this screen starts
 * does not close it before the dialog appears.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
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
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.sdk.model.UserInfo;

public class UPHKModifyUserPasswordActivity extends UPHKUserBaseActivity
		implements TextWatcher, OnClickListener {

	private EditText mEditOriginPassword;
	private EditText mEditNewPassword;
	private EditText mEditRepeatNewPassword;
	private Button mBtnOk;
	private TextView mTextForgotPassword;
	private UserInfo mUserInfo;
	/**
	 * Set just before this screen's own logout; once true, onLoginStateChange no longer finishes
	 * the activity.
	 */
	private boolean mLogoutBySelf = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UserResources.LayoutResources.up_hk_activity_modify_user_password);
		mUserInfo = mUserManager.getLoginResult();
		// Both a cached session and a login result are required; otherwise the screen shows a
		// toast and closes without building its views.
		if (!mUserManager.hasCachedSession() || mUserInfo == null) {
			showToast(getString(UserResources.StringResources.login_status_error));
			finish();
		} else {
			initView();
		}
	}

	private void initView() {
		((TextView) findViewById(UserResources.IdResources.action_title))
				.setText(getString(UserResources.StringResources.modify_user_password));
		findViewById(UserResources.IdResources.action_back).setVisibility(
				View.VISIBLE);
		mEditOriginPassword = (EditText) findViewById(UserResources.IdResources.edit_origin_password);
		mEditNewPassword = (EditText) findViewById(UserResources.IdResources.edit_new_password);
		mEditRepeatNewPassword = (EditText) findViewById(UserResources.IdResources.edit_repeat_new_password);
		mBtnOk = (Button) findViewById(UserResources.IdResources.btn_ok);
		mTextForgotPassword = (TextView) findViewById(UserResources.IdResources.text_forgot_password);
		assignEvent();
	}

	private void assignEvent() {
		mBtnOk.setOnClickListener(this);
		mTextForgotPassword.setOnClickListener(this);
		// All three fields share this watcher, so any edit re-checks every field.
		mEditNewPassword.addTextChangedListener(this);
		mEditOriginPassword.addTextChangedListener(this);
		mEditRepeatNewPassword.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		// Checks run in order and stop at the first failure: the two new entries must match, the
		// new one must be at least 6 long, differ from the old one, and pass PasswordValidator's
		// format check. For example, "abc12" typed twice fails the length check, and the fields
		// are left as typed.
		if (v.getId() == UserResources.IdResources.btn_ok) {
			if (!TextUtils.equals(mEditNewPassword.getText(),
					mEditRepeatNewPassword.getText())) {
				showToast(getString(UserResources.StringResources.twice_password_not_same));
				return;
			} else if (mEditNewPassword.length() < 6) {
				showToast(getString(UserResources.StringResources.new_password_too_short));
				return;
			} else if (TextUtils.equals(mEditNewPassword.getText(), mEditOriginPassword.getText())) {
				showToast(getString(UserResources.StringResources.old_pass_equal_new_pass_tip));
				return;
			} else if (!PasswordValidator
					.isValidPassword(mEditNewPassword.getText().toString())) {
				showToast(getString(UserResources.StringResources.user_password_format_error));
				return;
			}
			startLoading();
			// modifyUserPassword receives the userId with the old and new password.
			mUserManager.modifyUserPassword(mUserInfo.userId, mEditOriginPassword.getText().toString(), mEditNewPassword.getText().toString(), new ResultCallback() {
				@Override
				public void onResult(Result result) {
					// Loading stops before the logout call, so no spinner shows while the logout
					// runs.
					stopLoading();
					if (result.isEmpty()) {
						// Set before the logout is requested, so the login state change that
						// follows does not finish this screen underneath the dialog.
						mLogoutBySelf = true;
						mUserManager.newUserLogout(new ResultCallback() {
							@Override
							public void onResult(Result result) {
								// The dialog appears once logout answers, whatever its result, and
								// cannot be cancelled. Confirming opens the login screen and
								// finishes this one.
								new UPHKAlertDialog(UPHKModifyUserPasswordActivity.this).build()
										.setMessage(getString(UserResources.StringResources.modify_user_password_success))
										.setCancelable(false)
										.setPositiveButton(getString(UserResources.StringResources.confirm), new OnClickListener() {
											@Override
											public void onClick(View v) {
												goActivity(UPHKUserLoginActivity.class);
												finish();
											}
										}).show();
							}
						});
					} else {
						showToast(ErrorMessages.getMessage(UPHKModifyUserPasswordActivity.this, result.getCode(), result.getMessage()));
					}
				}
			});

		} else if (v.getId() == UserResources.IdResources.text_forgot_password) {
			startActivity(new Intent(UPHKModifyUserPasswordActivity.this,
					UPHKForgotUserPasswordActivity.class));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Enabled only when all three fields are non-empty; the content rules are left to onClick.
		boolean isEnable = !TextUtils.isEmpty(mEditNewPassword.getText())
				&& !TextUtils.isEmpty(mEditOriginPassword.getText())
				&& !TextUtils.isEmpty(mEditRepeatNewPassword.getText());
		mBtnOk.setEnabled(isEnable);
	}

	@Override public void onLoginStateChange(int status) {
		// The base handling runs first; this override only adds the decision to close the screen.
		super.onLoginStateChange(status);
		// Leave the screen on these state changes unless the logout came from this password change
		if ((status == 2 || status == 32
				|| status == 128) && !mLogoutBySelf) {
			finish();
		}
	}
}
