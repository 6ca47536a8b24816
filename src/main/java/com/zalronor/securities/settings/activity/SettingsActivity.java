/*
 * Builds the settings list, whose rows depend on login and trade state. onResume reads that state
 * from UserManager, has SettingsAdapter show the matching rows, then writes the cache size and,
 * for trade users, the current language name into rows. Row taps dispatch by comparing the row's
 * first value with localized labels, then open screens or pick dialogs whose choices are written
 * back into rows. The activity registers with LoginStateNotifier in onCreate, removes itself in
 * onDestroy, and closes on some login states.
 */
package com.zalronor.securities.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.view.UPHKPickDialog;
import com.zalronor.securities.common.FileUtils;
import com.zalronor.securities.common.LoginStateNotifier;
import com.zalronor.securities.settings.adapter.SettingsAdapter;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.user.activity.UPHKEmailNotifySettingActivity;
import com.zalronor.securities.user.activity.UPHKModifyTradePasswordActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPhoneActivity;
import com.zalronor.securities.user.sdk.UserManager;

import java.util.List;
import java.util.Locale;

/**
 * 设置页面
 */
public class SettingsActivity extends UPHKBaseActivity implements View.OnClickListener, LoginStateNotifier.LoginStateListener, SettingsAdapter.ItemClickListener {
    /**
     * Parallel to SUPPORT_LANGUAGE_NAME and to the order of the language pick dialog, so index i
     * names the same language in all three. They must keep the same length and order.
     */
    private static final Locale[] SUPPORT_LANGUAGE = new Locale[]{
            Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE,
            Locale.ENGLISH
    };
    private static final int[] SUPPORT_LANGUAGE_NAME = new int[]{
            R.string.language_select_sim,
            R.string.language_select_tra,
            R.string.language_select_eng
    };
    /**
     * Matched in onActivityResult to restart this screen.
     */
    private static final int REQUEST_CODE_LANGUAGE = 1001;

    private UPHKPickDialog mPickDialog;
    private UPHKPickDialog mPickLanguageDialog;
    private SettingsAdapter mAdapter;
    private Button mSettingsLogoutBtn;
    /**
     * Row of the last tap, set in onItemClick before showPickDialog; the colour picker writes its
     * choice into this row.
     */
    private int mIndex;
    private UserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_settings);
        mUserManager = new UserManager(this);
        initView();
        // Paired with removeListener in onDestroy.
        LoginStateNotifier.getInstance().addListener(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.settings));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        mAdapter = new SettingsAdapter(this);
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.settings_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mSettingsLogoutBtn = (Button) findViewById(R.id.settings_logout_btn);
        mSettingsLogoutBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_logout_btn) {
            logout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the rows and the logout button reflect the login state after
        // returning from other screens.
        showUserSettings(mUserManager.hasCachedSession(), mUserManager.isTradeEnabled()); // 登录状态展示不同的选项
    }

    private void showUserSettings(boolean isLogin, boolean isTradeLogin) {
        mSettingsLogoutBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mAdapter.showUserSettings(isLogin, isTradeLogin);
        // The cache and language values are written after mAdapter.showUserSettings, so they land
        // on the rows it just set.
        getCache();
        if (isTradeLogin) {
            int index = mAdapter.getItemIndex(getString(R.string.settings_trade_language_settings));
            // getCurrentLanguageIndex falls back to 0 when no supported locale matches, so the
            // simplified Chinese name shows in that case.
            mAdapter.setValues(index, getString(SUPPORT_LANGUAGE_NAME[getCurrentLanguageIndex()]));
        }
    }

    @Override
    public void onItemClick(List<SparseArray> dataTable, int mFirstIndex) {
        // Ignores taps when the table or the tapped row is missing.
        if (dataTable == null || dataTable.get(mFirstIndex) == null || dataTable.size() <= mFirstIndex) {
            return;
        }
        mIndex = mFirstIndex;
        // Concatenating with "" turns the first value into text, "null" for null. It is matched
        // against localized labels, so dispatch follows the current language's strings.
        String postKey = "" + dataTable.get(mFirstIndex).valueAt(0);
        if (TextUtils.equals(postKey, getString(R.string.settings_modify_login_mobile))) {
            startActivity(new Intent(this, UPHKModifyUserPhoneActivity.class));
        } else if (TextUtils.equals(postKey, getString(R.string.settings_modify_login_password))) {
            startActivity(new Intent(this, UPHKModifyUserPasswordActivity.class));
        } else if (TextUtils.equals(postKey, getString(R.string.settings_modify_trade_password))) {
            startActivity(new Intent(this, UPHKModifyTradePasswordActivity.class));
        } else if (TextUtils.equals(postKey, getString(R.string.settings_ups_and_downs_color))) {
            showPickDialog();
        } else if (TextUtils.equals(postKey, getString(R.string.settings_trade_language_settings))) {
            showPickLanguageDialog();
        } else if (TextUtils.equals(postKey, getString(R.string.settings_clear_cache))) {
            // The second value is the size text. The literal "0B" is also what this method writes
            // after clearing, so a second tap reports that there is no cache.
            String cacheSize = (String) ((dataTable.get(mFirstIndex)).valueAt(1));
            if ("0B".equals(cacheSize)) {
                showToast(getString(R.string.settings_toast_no_cache));
            } else {
                // Deletes the app cache directory recursively. The row is then set to "0B" without
                // measuring again.
                FileUtils.deleteRecursively(getApplicationContext().getCacheDir());
                mAdapter.setValues(mFirstIndex, "0B");
                showToast(getString(R.string.settings_toast_clean_cache_success));
            }
        } else if (TextUtils.equals(postKey, getString(R.string.settings_about))) {
            goActivity(SettingsAboutActivity.class);
        } else if (TextUtils.equals(postKey, getString(R.string.settings_trade_email_settings))) {
            goActivity(UPHKEmailNotifySettingActivity.class);
        }
    }

    private void showPickLanguageDialog() {
        // Built once, so the selected index reflects the language at first opening only.
        if (mPickLanguageDialog == null) {
            mPickLanguageDialog = new UPHKPickDialog(this, new String[]{
                    getString(SUPPORT_LANGUAGE_NAME[0]),
                    getString(SUPPORT_LANGUAGE_NAME[1]),
                    getString(SUPPORT_LANGUAGE_NAME[2])
            });
            mPickLanguageDialog.setSelectedIndex(getCurrentLanguageIndex());
            mPickLanguageDialog.setListener(new UPHKPickDialog.PickListener() {
                @Override
                public void onItemClick(String value, int index) {
                    // The dialog index maps straight into SUPPORT_LANGUAGE. The locale is applied
                    // only if it differs but is always saved, and then the row label is updated.
                    Locale locale = SUPPORT_LANGUAGE[index];
                    if (!LanguageUtils.isCurrentLocale(SettingsActivity.this, locale)) {
                        LanguageUtils.applyLocale(SettingsActivity.this, locale);
                    }
                    LanguageUtils.saveLocale(SettingsActivity.this, locale);
                    int valIndex = mAdapter.getItemIndex(getString(R.string.settings_trade_language_settings));
                    mAdapter.setValues(valIndex, getString(SUPPORT_LANGUAGE_NAME[index]));
                }

                @Override
                public void cancelItemClick() {

                }
            });
        }
        mPickLanguageDialog.show();
    }

    /**
     * Returns the index of the first supported locale that is current, or 0 when none is.
     */
    private int getCurrentLanguageIndex() {
        for (int i = 0; i < SUPPORT_LANGUAGE.length; i++) {
            if (LanguageUtils.isCurrentLocale(this, SUPPORT_LANGUAGE[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示涨跌颜色设置选择框
     */
    private void showPickDialog() {
        // Built once. Both choices write the picked label into row mIndex.
        if (mPickDialog == null) {
            mPickDialog = new UPHKPickDialog(this, new String[]{getString(R.string.settings_red_up_green_down),
                    getString(R.string.settings_green_up_red_down)});
            mPickDialog.setListener(new UPHKPickDialog.PickListener() {
                @Override
                public void onItemClick(String value, int index) {
                    if (index == 0) {
                        mAdapter.setValues(mIndex, value);
                    } else if (index == 1) {
                        mAdapter.setValues(mIndex, value);
                    }
                }

                @Override
                public void cancelItemClick() {

                }
            });
        }
        mPickDialog.show();
    }

    private void logout() {
        // The loading indicator stays up until the logout callback, and the screen then finishes
        // whatever the result.
        startLoading();
        mUserManager.newUserLogout(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                finish();
            }
        });
    }

    /**
     * 获取缓存
     */
    private void getCache() {
        // Measures the cache directory and formats the size, then writes it into the clear-cache
        // row if the adapter exists.
        String totalCacheSize = FileUtils.formatSize(FileUtils.getDirSize(getApplicationContext().getCacheDir()));
        if (mAdapter != null) {
            int index = mAdapter.getItemIndex(getString(R.string.settings_clear_cache));
            mAdapter.setValues(index, totalCacheSize);
        }
    }

    @Override
    public void onLoginStateChange(int loginState) {
        // Login states 2, 32 and 128 close this screen; others are ignored.
        switch (loginState) {
            case 2:
            case 32:
            case 128:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restarts this activity on a successful result for the language request;
        // overridePendingTransition(0, 0) suppresses the switch animation.
        if (requestCode == REQUEST_CODE_LANGUAGE && resultCode == RESULT_OK) {
            finish();
            startActivity(new Intent(this, getClass()));
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginStateNotifier.getInstance().removeListener(this); // 登录状态监听
    }
}
