/*
 * Screen for setting up a trade password. It loads the account through AccountPresenter and leaves
 * with a toast if there is no account or no phone number; otherwise it shows the title, back
 * button and phone, then opens InitTradePasswordDialog. The activity reads no input itself.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.securities.account.R;
import com.zalronor.securities.account.data.AccountPresenter;
import com.zalronor.securities.account.data.model.AccountInfo;
import com.zalronor.securities.account.dialog.InitTradePasswordDialog;

/**
 * 初始化交易密码
 */
public class UPHKInitTradePasswordActivity extends BaseActivity {

    private AccountPresenter presenter;
    private AccountInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).c(true).b(true).a(R.color.up_hk_base_color_white).l();
        setContentView(R.layout.up_hk_activity_init_trade_password);

        presenter = new AccountPresenter(this);
        userInfo = presenter.getAccountInfo();
        // The return is needed because finish() only schedules closing; without it, the code below
        // would dereference userInfo when it is null.
        if (userInfo == null || TextUtils.isEmpty(userInfo.phone)) {
            showToast(getString(R.string.login_status_error));
            finish();
            return;
        }

        TextView tvTitle = findViewById(R.id.action_title);
        tvTitle.setText(getString(R.string.init_trade_pass));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(userInfo.phone);
        InitTradePasswordDialog tradePasswordDialog = InitTradePasswordDialog.newInstance();

        // The dialog is shown at once from onCreate under the fragment tag "InitDialog".
        tradePasswordDialog.show(getSupportFragmentManager(), "InitDialog");
    }
}
