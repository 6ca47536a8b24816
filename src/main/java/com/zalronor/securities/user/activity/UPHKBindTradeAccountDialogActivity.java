/*
 * Modal screen that binds a trade account to the logged-in user. onCreate loads the login result;
 * with none it shows a toast and closes, otherwise it wires up the views. The phone field is
 * prefilled, and the OK button is enabled only while both the account and password fields are
 * non-empty. Pressing OK sends both values to UserManager.bindTradeAccount, and the screen closes
 * on success or shows a toast from ErrorMessages on failure. The two forget links open
 * UPHKCheckUserInfoActivity with different check_type values. The back key does nothing, and login
 * state 16 closes the screen.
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
import android.widget.TextView;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.errors.ErrorMessages;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;

/**
 * <p>Title: UPHKBindTradeAccountDialogActivity</p>
 * <p>描述: 绑定交易帐号</p>
 */
public class UPHKBindTradeAccountDialogActivity extends UPHKUserBaseActivity implements TextWatcher,
                                                                                        View.OnClickListener {

    private EditText mEditShowPhoneNumber; // 手机号
    private EditText mEditTradeAccount; // 交易账户
    private EditText mEditTradePassword; // 交易密码
    private Button mBtnOk;
    private TextView mTextForgetAccount;
    private TextView mTextForgetPassword;
    /**
     * Created in onCreate and used both to read the login result and to make the bind call.
     */
    private UserManager mUserManager;
    /**
     * Read once in onCreate. initView reads its phone and onClick reads its userId, so neither may
     * run while it is null.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_dialog_activity_bind_account);
        // 设置为不可取消
        setFinishOnTouchOutside(false);
        mUserManager = new UserManager(this);
        mUserInfo = mUserManager.getLoginResult();
        // With no login result there is no userId to bind, so the screen closes before initView
        // would dereference mUserInfo.
        if (mUserInfo == null) {

            showToast(getString(UserResources.StringResources.login_status_error));
            finish();
        } else {

            initView();
            assignEvents();
        }
    }

    /** 初始化控件 **/
    protected void initView() {

        mEditShowPhoneNumber = findViewById(UserResources.IdResources.edit_show_phone_number);
        mEditTradeAccount = findViewById(UserResources.IdResources.edit_trade_account);
        mEditTradePassword = findViewById(UserResources.IdResources.edit_trade_password);
        mBtnOk = findViewById(UserResources.IdResources.btn_ok);
        mTextForgetAccount = findViewById(UserResources.IdResources.text_forget_trade_account);
        mTextForgetPassword = findViewById(UserResources.IdResources.text_forget_trade_password);
        // This value only fills the phone field; it plays no part in enabling the button or in the
        // bind call.
        mEditShowPhoneNumber.setText(mUserInfo.phone);
    }

    /** 绑定事件 **/
    private void assignEvents() {
        mBtnOk.setOnClickListener(this);
        mTextForgetAccount.setOnClickListener(this);
        mTextForgetPassword.setOnClickListener(this);
        // Both fields share this activity as their watcher, so an edit to either one re-evaluates
        // the OK button in afterTextChanged.
        mEditTradeAccount.addTextChangedListener(this);
        mEditTradePassword.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == UserResources.IdResources.btn_ok) {

            // startLoading is paired with stopLoading at the top of the callback, which runs on
            // both success and failure.
            startLoading();
            mUserManager.bindTradeAccount(mUserInfo.userId, mEditTradeAccount.getText().toString(),
                    mEditTradePassword.getText().toString(), new ResultCallback() {

                        @Override
                        public void onResult(Result result) {
                            stopLoading();
                            // An empty result means success; the activity then finishes and
                            // returns to whoever started it.
                            if (result.isEmpty()) {

                                showToast(getString(UserResources.StringResources.bind_trade_account_success));
                                finish();
                            } else {

                                // Shows the mapped text for a known code, or else the server
                                // message after ErrorMessages has trimmed it.
                                showToast(
                                        ErrorMessages.getMessage(UPHKBindTradeAccountDialogActivity.this, result.getCode(),
                                                result.getMessage()));
                            }
                        }
                    });
        } else if (id == UserResources.IdResources.text_forget_trade_account) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            // check_type tells the two forget links apart for the opened screen: 1 for the account
            // link and 2 for the password link.
            intent.putExtra("check_type", 1);
            startActivity(intent);
        } else if (id == UserResources.IdResources.text_forget_trade_password) {

            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            intent.putExtra("check_type", 2);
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

        // Both fields are checked instead of s, because s is only the field that changed. The
        // button's state before the first edit is whatever the layout defines.
        if (!TextUtils.isEmpty(mEditTradeAccount.getText().toString())
                && !TextUtils.isEmpty(mEditTradePassword.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    // 不响应物理返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * Login state 16 closes this screen; every state is first passed to the base class.
     */
    @Override
    public void onLoginStateChange(int state) {

        super.onLoginStateChange(state);
        if (state == 16) {
            finish();
        }
    }
}
