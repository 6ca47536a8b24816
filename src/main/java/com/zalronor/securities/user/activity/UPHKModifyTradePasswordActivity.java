/*
 * Changes the logged-in user's trade password after an SMS code check. onCreate reads the login
 * result and closes the screen when it or its phone is missing; otherwise initView wires the
 * fields. A click on the send-code target asks UserManager for an SMS to the stored phone and then
 * starts or resets the countdown on mSmsInputView. The submit button runs modifyPass, which checks
 * the inputs locally in a fixed order and then calls one of two UserManager methods, chosen by
 * isSdkMode. The callbacks return early if the activity is already destroyed, and success ends in
 * a dialog whose button finishes the screen.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.errors.PasswordValidator;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.view.AlertDialogBuilder;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * Screen for changing the trade password, confirmed by an SMS code sent to the logged-in user's
 * phone. In SDK mode it takes the modifyAccountPassword path, and the forgot-password link is
 * hidden.
 */
public class UPHKModifyTradePasswordActivity extends UPHKUserBaseActivity
		implements OnClickListener {
	private EditText mOldPassTv;
	private EditText mNewPassTv;
	private EditText mConfirmTv;
	private EditText mStaticEditPhoneNumber;
	private TextView mTextForgotPassword;
	private UPHKSmsInputView mSmsInputView;
	/**
	 * Login result read once in onCreate; its phone fills the read-only phone field and is sent
	 * with both the SMS request and the submit request.
	 */
	private UserInfo mUserInfo;

	/**
	 * Snapshots of the inputs, taken at the start of each modifyPass call and passed to the submit
	 * request.
	 */
	private String mOldPassWord;
	private String mNewPassWord;
	private String mConfirmPass;
	private String mAuthCode;

	/**
	 * Created per activity in onCreate; every request and the isSdkMode switch go through this
	 * instance.
	 */
	private UserManager mUserManager;

	private static final int REQUEST_AREA_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UserResources.LayoutResources.up_hk_activity_modify_trade_password);
		mUserManager = new UserManager(this);
		mUserInfo = mUserManager.getLoginResult();
		// Without a login result or phone no SMS can be sent, so the screen shows a toast and
		// closes without building its views.
		if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.phone)) {
			showToast(getString(UserResources.StringResources.login_status_error));
			finish();
		} else {
			initView();
		}
	}

	private void initView() {
		TextView tv = (TextView) findViewById(UserResources.IdResources.action_title);
		tv.setText(getString(UserResources.StringResources.modify_trade_pass));
		findViewById(UserResources.IdResources.action_back).setVisibility(
				View.VISIBLE);

		mOldPassTv = (EditText) findViewById(UserResources.IdResources.modify_old_pass);
		mNewPassTv = (EditText) findViewById(UserResources.IdResources.modify_new_pass);
		mConfirmTv = (EditText) findViewById(UserResources.IdResources.modify_confirm_pass);
		mStaticEditPhoneNumber = (EditText) findViewById(UserResources.IdResources.edit_show_phone_number);
		mStaticEditPhoneNumber.setText(mUserInfo.phone);

		mSmsInputView = (UPHKSmsInputView) findViewById(UserResources.IdResources.sms_edit_view);
		mSmsInputView.setBottomLineVisible(false);
		mSmsInputView.setBackgroundColor(Color.TRANSPARENT);
		mSmsInputView.setNeedInternational(false);
		// This activity is the listener for the SMS view and both buttons; onClick routes each
		// click by view id.
		mSmsInputView.setOnClickListener(this);

		mTextForgotPassword = (TextView) findViewById(UserResources.IdResources.text_forgot_password);

		findViewById(UserResources.IdResources.modify_pass_btn)
				.setOnClickListener(this);
		mTextForgotPassword.setOnClickListener(this);

		// SDK mode gets no forgot-password route from this screen.
		if (mUserManager.isSdkMode()) {
			mTextForgotPassword.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// An SMS is requested only when the clicked view's id is text_get_sms.
		if (id == UserResources.IdResources.text_get_sms) {
			getAuthCode();
		} else if (id == UserResources.IdResources.modify_pass_btn) {
			modifyPass();
		} else if (id == UserResources.IdResources.text_forgot_password) {
			Intent intent = new Intent(UPHKModifyTradePasswordActivity.this,
					UPHKCheckUserInfoActivity.class);
			intent.putExtra("check_type", 2);
			startActivity(intent);
		}
	}

	private void getAuthCode() {
		startLoading();
		mUserManager.requestVerifySms(2, mUserInfo.phone, new ResultCallback() {
			@Override
			public void onResult(Result result) {
				// The reply can arrive after the screen is gone; returning here keeps toasts and
				// countdown changes off a destroyed activity.
				if (isDestroyed()) {
					return;
				}
				stopLoading();
				// An empty result means the send succeeded and the countdown starts. On failure
				// the server message is shown if there is one, else a generic text, and the
				// countdown resets so the user can ask again.
				if (result.isEmpty()) {
					showToast(getString(UserResources.StringResources.sms_code_sent));
					mSmsInputView.startCountdown();
				} else {
					showToast(!TextUtils.isEmpty(result.getMessage()) ? result
							.getMessage() : getString(UserResources.StringResources.sms_code_send_fail));
					mSmsInputView.resetCountdown();
				}

			}
		});
	}

	/**
	 * Checks the inputs one rule at a time and stops at the first failure with a toast, so one tap
	 * reports only one problem. For example, old "1111" with new "12345" stops at the
	 * six-character rule. A confirm that differs from the new password is caught only after every
	 * other check passes, and then both new-password fields are cleared.
	 */
	private void modifyPass() {
		mOldPassWord = mOldPassTv.getText().toString();
		mNewPassWord = mNewPassTv.getText().toString();
		mConfirmPass = mConfirmTv.getText().toString();
		mAuthCode = mSmsInputView.getContent();
		if (TextUtils.isEmpty(mOldPassWord)) {
			showToast(getString(UserResources.StringResources.old_pass_hint));
		} else if (TextUtils.isEmpty(mNewPassWord)) {
			showToast(getString(UserResources.StringResources.confirm_pass_tip));
		} else if (mNewPassWord.length() != 6) {
			showToast(getString(UserResources.StringResources.pass_6_tip));
		} else if (TextUtils.equals(mOldPassWord, mNewPassWord)) {
			showToast(getString(UserResources.StringResources.old_pass_equal_new_pass_tip));
		} else if (TextUtils.isEmpty(mConfirmPass)) {
			showToast(getString(UserResources.StringResources.confirm_pass_hint));
		} else if (PasswordValidator
				.isContinuous(mNewPassWord)) {
			showToast(getString(UserResources.StringResources.pass_continuous_tip));
		} else if (PasswordValidator
				.isAllSame(mNewPassWord)) {
			showToast(getString(UserResources.StringResources.pass_same_tip));
		} else if (TextUtils.isEmpty(mAuthCode)) {
			showToast(getString(UserResources.StringResources.auth_code_hint));
		} else if (!mConfirmPass.equals(mNewPassWord)) {
			showToast(getString(UserResources.StringResources.diff_pass_tip));
			mNewPassTv.setText("");
			mConfirmTv.setText("");
		} else {
			// Loading starts only after every local check passes; each branch below stops it in
			// its own result callback.
			startLoading();
			// SDK mode submits with the session token. On success the trade session is
			// logged out, and loading stops only after that logout answers.
			if (mUserManager.isSdkMode()) {
				mUserManager.modifyAccountPassword(mUserManager.getUserId(), mOldPassWord, mNewPassWord, mUserInfo.phone, mAuthCode, new ResultCallback() {
					@Override
					public void onResult(Result result) {
						if (result.isEmpty()) {
							mUserManager.tradeLogOut(new ResultCallback() {
								@Override
								public void onResult(Result result) {
									if (isDestroyed()) {
										return;
									}
									stopLoading();
									showSuccessDialog();
								}
							});
						} else {
							if (isDestroyed()) {
								return;
							}
							stopLoading();
							// A non-empty server message is mapped through ErrorMessages together
							// with its code; an empty one falls back to the generic failure text.
							String msg = !TextUtils.isEmpty(result.getMessage()) ? ErrorMessages.getMessage(UPHKModifyTradePasswordActivity.this, result.getCode(), result.getMessage()):
								getString(UserResources.StringResources.password_modify_failed);
							showToast(msg);
							// Resetting the countdown lets the user request a fresh code for the
							// next attempt.
							mSmsInputView.resetCountdown();
						}
					}
                });
			} else {
                // Outside SDK mode the userId is submitted instead of the session
                // token.
                mUserManager.modifyTradePasswordWithSms(mUserInfo.userId, mOldPassWord, mNewPassWord,
                        mUserInfo.phone, mAuthCode, new ResultCallback() {

                            @Override
                            public void onResult(Result result) {

								// The destroyed-activity guard comes before both outcomes here,
								// unlike the SDK branch, where it runs inside each outcome.
								if (isDestroyed()) {
									return;
								}

                                if (result.isEmpty()) {
									stopLoading();
									showSuccessDialog();
                                } else {
									stopLoading();
									String msg = !TextUtils.isEmpty(result.getMessage()) ? ErrorMessages.getMessage(UPHKModifyTradePasswordActivity.this, result.getCode(), result.getMessage()) :
										getString(UserResources.StringResources.password_modify_failed);
									showToast(msg);
									mSmsInputView.resetCountdown();
                                }
                            }
                        });
			}
		}
	}

	/**
	 * The dialog is non-cancelable, so the confirm button, which closes this screen, is the only
	 * way out.
	 */
	private void showSuccessDialog() {
		new AlertDialogBuilder(this).create()
				.setMessage(getString(UserResources.StringResources.password_modify_success))
				.setDetail(getString(UserResources.StringResources.remember_trade_password_msg))
				.setCancelable(false)
				.setPositiveButton(getString(UserResources.StringResources.confirm), new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any running countdown when the screen goes away. mSmsInputView is still null if
		// onCreate finished before initView ran.
		if (mSmsInputView != null) {
			mSmsInputView.resetCountdown();
		}
	}
}
