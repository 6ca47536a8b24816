/*
 * Shows the trade tab's entry state. Usually that is an open-account prompt, with a login link
 * when there is no session. When the user has a trade account with trading disabled, it is an
 * empty view with a customer-service link instead. onResume chooses the layout from UserManager
 * each time the tab resumes. The service link runs a chain: a pick dialog selects one of two
 * hotlines and a confirm dialog shows the number. makeCall then dials it, or the fragment asks for
 * CALL_PHONE, and onRequestPermissionsResult dials the number kept in mPhoneNumber once permission
 * is granted.
 */
package com.zalronor.securities.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.password.UrlConfig;
import com.zalronor.securities.base.view.UPHKPickDialog;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.trade.view.ConfirmInputDialog;
import com.zalronor.securities.user.activity.UPHKUserLoginActivity;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.OpenAccountProgress;
import com.zalronor.securities.base.view.UPHKEmptyView;

/**
 * 交易页.
 */
public class UPHKTradeFragment extends UPHKBaseFragment implements View.OnClickListener, View.OnTouchListener,
        UPHKPickDialog.PickListener {

    /**
     * Request code that onRequestPermissionsResult matches to recognize the call-permission reply.
     */
    private static final int REQUEST_PERMISSION_FOR_CALL = 3001;
    private RelativeLayout mLayoutOpenAccount;
    private LinearLayout mLayoutLogin;
    private LinearLayout mLayoutCallCS;
    private Button mBtnOpenAccount;
    private UPHKEmptyView mEmptyView;

    private UserManager mUserManager;
    private UPHKPickDialog mPickDialog;
    private ConfirmInputDialog mCallDialog;
    /**
     * Number from the latest call dialog, kept so the call can still be placed after the
     * permission reply.
     */
    private String mPhoneNumber = "";
    /**
     * The button's original label, captured in initView so onResume can restore it after the
     * progress text replaced it.
     */
    private CharSequence mOpenAccountText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserManager = new UserManager(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_trade;
    }

    @Override
    public void initView(View rootView) {
        mLayoutOpenAccount = (RelativeLayout) rootView.findViewById(R.id.layout_open_account);
        ((TextView) rootView.findViewById(R.id.action_title)).setText(getString(R.string.trade_title));
        mLayoutLogin = (LinearLayout) rootView.findViewById(R.id.layout_login);
        mBtnOpenAccount = (Button) rootView.findViewById(R.id.btn_open_account);
        mOpenAccountText = mBtnOpenAccount.getText();
        TextView tvLogin = (TextView) rootView.findViewById(R.id.tv_login_account);
        mEmptyView = (UPHKEmptyView) rootView.findViewById(R.id.up_trade_empty_view);
        mLayoutCallCS = (LinearLayout) rootView.findViewById(R.id.layout_contact_cs);
        TextView tvCallCS = (TextView) rootView.findViewById(R.id.tv_call_cs);
        tvCallCS.setOnClickListener(this);
        mBtnOpenAccount.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        // The root view consumes all touches; see onTouch.
        rootView.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An account exists but trading is disabled, so the open-account block is hidden and the
        // empty view with the service link is shown.
        if (mUserManager.hasTradeAccount() && !mUserManager.isTradeEnabled()) {
            mLayoutOpenAccount.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mLayoutCallCS.setVisibility(View.VISIBLE);
            // The empty view is titled with the account number only for trade login error -1042
            // with a non-empty number; otherwise the title is left as it was.
            if (mUserManager.getTradeLoginErrorNo() == -1042 && !TextUtils.isEmpty(mUserManager.getAccountNo())) {
                mEmptyView.setTitle(mUserManager.getAccountNo());
            }
        } else {
            mLayoutOpenAccount.setVisibility(View.VISIBLE);
            mLayoutCallCS.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            // The label is restored first, so the progress text does not linger once there is no
            // progress.
            mBtnOpenAccount.setText(mOpenAccountText);
            if (mUserManager.hasCachedSession()) {
                mLayoutLogin.setVisibility(View.GONE);
            } else {
                mLayoutLogin.setVisibility(View.VISIBLE);
            }

            if (mUserManager.hasCachedSession() && !mUserManager.hasTradeAccount()) {
                OpenAccountProgress openAccountProgress = mUserManager.getOpenAccountProgress();
                // A non-null progress with a non-zero step switches the label to the progress
                // text; step 0 keeps the open-account label.
                if (openAccountProgress != null && openAccountProgress.step != 0) {
                    // 续传/审核中 已开户账户
                    mBtnOpenAccount.setText(getString(R.string.see_open_account_progress));
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opening an account needs a session; the account-opening page loads in UPHKWebActivity
        // through the "url" extra.
        if (id == R.id.btn_open_account) { // 开户
            if (!mUserManager.hasCachedSession()) {
                goActivity(UPHKUserLoginActivity.class);
            } else {
                Intent intent = new Intent(getContext(), UPHKWebActivity.class);
                intent.putExtra("url", UrlConfig.getOpenAccountUrl());
                startActivity(intent);
            }
        } else if (id == R.id.tv_login_account) { // 登录账户
            goActivity(UPHKUserLoginActivity.class);
        } else if (id == R.id.tv_call_cs) {
            showPickDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_PERMISSION_FOR_CALL) {
            boolean isGranted = false;
            // Permission is found by name rather than position. The grantResults.length > i check
            // covers a shorter or empty result array, which Android delivers when the request is
            // interrupted.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)
                        && grantResults.length > i
                        && grantResults[i] == PermissionChecker.PERMISSION_GRANTED) {
                    isGranted = true;
                }
            }
            // A grant with no stored number does nothing; a denial shows a toast.
            if (isGranted && !TextUtils.isEmpty(mPhoneNumber)) {
                makeCall(mPhoneNumber);
            } else if (!isGranted) {
                showToast(getString(R.string.permission_call_denied));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showPickDialog() {
        // Created on first use and reused, along with its listener.
        if (mPickDialog == null) {
            String[] items = new String[]{getString(R.string.settings_mainland_hotline),
                    getString(R.string.settings_hk_hotline)};
            mPickDialog = new UPHKPickDialog(getContext(), items);
            mPickDialog.setListener(this);
        }
        mPickDialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onItemClick(String value, int position) {
        // Position 0 maps to settings_mainland_hotline_number and 1 to settings_hk_hotline_number,
        // matching the item order built in showPickDialog.
        if (position == 0) {
            showCallDialog(getString(R.string.settings_mainland_hotline_number));
        } else if (position == 1) {
            showCallDialog(getString(R.string.settings_hk_hotline_number));
        }
    }

    @Override
    public void cancelItemClick() {

    }

    private void showCallDialog(final String phoneNumber) {

        // Any open dialog is closed before mCallDialog is replaced, so only one stays on screen.
        dismissCallDialog();
        mPhoneNumber = phoneNumber;
        mCallDialog = new ConfirmInputDialog(getContext()).setContentLayout(R.layout.up_hk_layout_call_dialog).bindCancelButton().setContentText(phoneNumber).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission makeCall returns false and the permission request follows;
                // the dialog closes either way.
                boolean isCalled = makeCall(phoneNumber);
                if (!isCalled) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISSION_FOR_CALL);
                }
                mCallDialog.dismiss();
            }
        }).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.show();
        mCallDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissCallDialog() {
        if (mCallDialog != null && mCallDialog.isShowing()) {
            mCallDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A call dialog still open is closed along with the fragment.
        dismissCallDialog();
    }

    /**
     * Returns false without CALL_PHONE and leaves the request to the caller. With it, starts
     * ACTION_CALL on a "tel:" URI, which places the call directly instead of opening the dialer
     * first.
     */
    private boolean makeCall(String phone) {
        int permissionGranted = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
        if (permissionGranted != PermissionChecker.PERMISSION_GRANTED) {
            return false;
        } else {
            Intent intent = new Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:" + phone));
            startActivity(intent);
            return true;
        }
    }
}
