/*
 * Shows the About screen, which covers the version label, the hotline, the disclaimer, the website
 * and the upgrade check. On creation it runs an upgrade check whose callback only updates a status
 * label. Tapping the upgrade row sets mCheckForUpgrade and runs the check again, so its callback
 * shows dialogs instead. The hotline row opens a pick dialog, then a confirm dialog, then places a
 * call, either directly or after asking for CALL_PHONE, and mPhoneNumber carries the number across
 * that permission round trip. Rapid taps on the title open a hidden screen.
 */
package com.zalronor.securities.settings.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.base.view.UPHKPickDialog;
import com.zalronor.securities.comm.webview.WebNavigator;
import com.zalronor.securities.secret.UPHKSecretActivity;
import com.zalronor.securities.trade.view.ConfirmInputDialog;
import com.zalronor.securities.upgrade.UpgradeService;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;
import com.zalronor.securities.upgrade.view.UPHKUpgradeDialog;
import com.velrodor.base.network.AppUtils;

/**
 * 设置模块-关于活动
 */
public class SettingsAboutActivity extends UPHKBaseActivity implements View.OnClickListener, UPHKPickDialog.PickListener {
    private static final String TAG = "SettingsAboutActivity";
    private UPHKPickDialog mPickDialog;
    private ConfirmInputDialog mCallDialog;
    /**
     * Number last offered in the call dialog, read back in onRequestPermissionsResult to place the
     * call once permission arrives. It starts empty, so a permission result with no prior dialog
     * places no call.
     */
    private String mPhoneNumber = "";
    /**
     * Tap counter and timestamp for the hidden-screen gesture in showSecretView.
     */
    private int mClickCount;
    private long mLastClickTime;
    /**
     * False during the automatic check from onCreate. It is set true when the user taps the
     * upgrade row and is never reset, so every later callback shows dialogs rather than only
     * updating the label.
     */
    private boolean mCheckForUpgrade = false;
    /**
     * Upgrade details from the latest callback, read by showUpgradeDialog and goUpgradeActivity.
     */
    private String mUpgradeUrl;
    private String mUpgradeDesc;
    private String mUpgradeTitle;
    private boolean mUpgradeIsForced;
    private UPHKUpgradeDialog mUpgradeDialog;
    private TextView mTextUpgradeState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_settings_about);
        initView();
        // Runs while mCheckForUpgrade is still false, so its result only fills mTextUpgradeState.
        checkUpgrade();
    }

    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.settings_about));

        mTextUpgradeState = (TextView) findViewById(R.id.text_upgrade_state);

        findViewById(R.id.about_hotline_layout).setOnClickListener(this);
        findViewById(R.id.about_disclaimer_layout).setOnClickListener(this);
        findViewById(R.id.official_website_layout).setOnClickListener(this);
        findViewById(R.id.check_upgrade_layout).setOnClickListener(this);

        findViewById(R.id.action_title).setOnClickListener(this);

        ((TextView) findViewById(R.id.about_version_tv)).setText("V" + AppUtils.getVersionName(this));
    }

    private void checkUpgrade() {
        UpgradeService upgradeService = new UpgradeService(getApplicationContext(), new UpgradeService.UpgradeCallback() {
            @Override
            public void onUpgradeInfo(String upgradeUrl, String title, String desc, String updateTime, boolean isForced) {
                // An empty URL means there is no newer version. A user-requested check shows an
                // alert if the activity is still alive. Otherwise, including a requested check
                // that arrives while the activity is finishing, only the label changes.
                if (TextUtils.isEmpty(upgradeUrl)) {
                    if (mCheckForUpgrade && !isFinishing() && !isDestroyed()) {
                        new UPHKAlertDialog(SettingsAboutActivity.this).build()
                                .setMessage(getString(R.string.settings_upgrade_already_newest))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).
                                show();
                    } else {
                        mTextUpgradeState.setText(getString(R.string.settings_upgrade_already_newest));
                    }
                } else {
                    //如果主动进行升级检测时，需弹出升级dialog
                    mUpgradeUrl = upgradeUrl;
                    mUpgradeDesc = desc;
                    mUpgradeTitle = title;
                    mUpgradeIsForced = isForced;
                    if (mCheckForUpgrade) {
                        showUpgradeDialog();
                    } else {
                        mTextUpgradeState.setText(getString(R.string.settings_upgrade_find_new));
                    }
                }
            }
        });
        // Each call builds a new UpgradeService, so repeated taps start independent checks, each
        // with its own callback.
        upgradeService.startCheck();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.official_website_layout) {//官方网站
            WebNavigator.openWebPage(this, getString(R.string.settings_website_value));
        } else if (id == R.id.about_hotline_layout) {//热线电话
            showPickDialog();
        } else if (id == R.id.about_disclaimer_layout) {//免责声明
            goActivity(SettingsDisclaimerActivity.class);
        } else if (id == R.id.action_title) {
            showSecretView();
        } else if (id == R.id.check_upgrade_layout) {
            // The flag is set before checkUpgrade, so the callback from this check takes the
            // dialog branch.
            showToast(getString(R.string.settings_upgrade_detecting));
            mCheckForUpgrade = true;
            checkUpgrade();
        }
    }

    @Override
    public void onItemClick(String value, int index) {
        // The index follows the label order built in showPickDialog: 0 is the mainland hotline and
        // 1 is the HK hotline.
        if (index == 0) {
            final String number = getString(R.string.settings_mainland_hotline_number);
            showCallDialog(number);
        } else if (index == 1) {
            final String number = getString(R.string.settings_hk_hotline_number);
            showCallDialog(number);
        }
    }

    @Override
    public void cancelItemClick() {

    }

    private void showPickDialog() {
        // Built lazily once and reused, with this activity as the listener that receives
        // onItemClick.
        if (mPickDialog == null) {
            mPickDialog = new UPHKPickDialog(this, new String[]{getString(R.string.settings_mainland_hotline), getString(R.string.settings_hk_hotline)});
            mPickDialog.setListener(this);
        }
        mPickDialog.show();
    }

    private void showCallDialog(final String number) {
        // Closes any earlier call dialog before mCallDialog is replaced, so the old one is not
        // left showing.
        dismissCallDialog();
        mPhoneNumber = number;
        mCallDialog = new ConfirmInputDialog(this)
                .setContentLayout(R.layout.up_hk_layout_call_dialog)
                .bindCancelButton()
                .setContentText(number)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // makeCall returns false without CALL_PHONE. Permission is then requested
                        // with code 1, which onRequestPermissionsResult matches. The dialog is
                        // dismissed in both cases.
                        if (!makeCall(number)) {
                            ActivityCompat.requestPermissions(SettingsAboutActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }

                        mCallDialog.dismiss();
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallDialog.dismiss();
                    }
                });
        mCallDialog.show();
        // Tapping outside does not close the dialog; only its buttons do.
        mCallDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grant becomes true only for request code 1 with CALL_PHONE granted at the matching
        // index. The length check guards against a results array shorter than permissions, for
        // example an empty one.
        boolean grant = false;
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CALL_PHONE) && grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grant = true;
                }
            }
        }
        // Granted with a stored number places the call. Denied shows a toast. Granted with an
        // empty number does nothing.
        if (grant && !TextUtils.isEmpty(mPhoneNumber)) {
            makeCall(mPhoneNumber);
        } else {
            if (!grant) {
                showToast(getString(R.string.permission_call_denied));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean makeCall(String number) {
        // Returns false instead of calling, leaving the caller to request permission. ACTION_CALL
        // dials immediately, with no dialer confirmation.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        return true;
    }

    private void dismissCallDialog() {
        if (mCallDialog != null && mCallDialog.isShowing()) {
            mCallDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs before super.onDestroy, since a dialog still showing when its
        // activity is destroyed leaks its window.
        dismissCallDialog();
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            mUpgradeDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 显示内测版本测试模块
     */
    private void showSecretView() {
        // A tap 500 ms or more after the previous one resets the count before counting itself. For
        // taps at 0, 300, 600, 900 and 1200 ms, the count reaches 5 on the fifth tap and opens the
        // screen.
        long currTime = System.currentTimeMillis();
        if (currTime - mLastClickTime >= 500) {
            mClickCount = 0;
        }
        mLastClickTime = currTime;
        mClickCount++;
        // The count is not reset after launching, so a sixth quick tap launches the screen again.
        if (mClickCount >= 5) {
            startActivity(new Intent(this, UPHKSecretActivity.class));
        }
    }

    private void showUpgradeDialog() {
        // Skipped when the activity is going away, because the dialog needs a live window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A missing title, or the literal text "null", is replaced with the default upgrade_tip
        // string.
        if (TextUtils.isEmpty(mUpgradeTitle) || mUpgradeTitle.equals("null")) {
            mUpgradeTitle = getString(R.string.upgrade_tip);
        }

        // A new dialog is built on each call, and mUpgradeDialog keeps only the latest, which is
        // the one onDestroy dismisses.
        mUpgradeDialog = new UPHKUpgradeDialog(this).init(R.layout.up_hk_layout_upgrade_dialog)
                .setTitleName(mUpgradeTitle)
                .setContentName(mUpgradeDesc)
                .setBtnConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goUpgradeActivity();
                        // For a forced upgrade, this screen closes after the upgrade screen is
                        // launched.
                        if (mUpgradeIsForced) {
                            finish();
                        }
                    }
                })
                .setBtnCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel finishes the activity only for a forced upgrade whose cancel text
                        // is non-empty. Otherwise this listener does nothing.
                        if (!TextUtils.isEmpty(mUpgradeDialog.getBtnCancel()) && mUpgradeIsForced) {
                            finish();
                        }
                    }
                });

        mUpgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Back when the upgrade is forced. Together with the disabled outside
                // touch, this leaves the buttons as the only way out.
                if (keyCode == KeyEvent.KEYCODE_BACK && mUpgradeIsForced) {
                    return true;
                }
                return false;
            }
        });

        // Hides Cancel for forced upgrades, so the confirm button is the visible choice.
        if (mUpgradeIsForced) {
            mUpgradeDialog.btnCancelVisibility(View.GONE);
        } else {
            mUpgradeDialog.btnCancelVisibility(View.VISIBLE);
        }
        mUpgradeDialog.setCanceledOnTouchOutside(false);
        mUpgradeDialog.show();
    }

    private void goUpgradeActivity() {
        // Passes the URL, the description and the forced flag. The title is not passed.
        Intent intent = new Intent(getApplicationContext(), UPHKUpgradeActivity.class);
        intent.putExtra("url", mUpgradeUrl);
        intent.putExtra("desc", mUpgradeDesc);
        intent.putExtra("isForced", mUpgradeIsForced);
        startActivity(intent);
    }
}
