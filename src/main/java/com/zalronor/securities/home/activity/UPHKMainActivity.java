/*
 * Hosts the four-tab home screen (market, news, trade, mine) and keeps the trade tab in step with
 * the user's account state. onCreate restores the last tab, takes a tab choice from a deep-link
 * host, builds the tabs, subscribes to login-state changes, auto-logs in when there is no cached
 * session, asks for storage permission, checks for an upgrade and, on a fresh start only, opens a
 * "url" extra. checkUserState swaps the trade tab between an overview fragment and a trade
 * fragment. It runs after a resume whenever mNeedCheckState is set, which happens at start, on a
 * language change, or on a login change that arrived while paused. All tab selection goes through
 * updateTabView, which keeps mCurrentTab and the tab highlighting consistent.
 */
package com.zalronor.securities.home.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.common.LoginStateNotifier;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.home.fragment.UPHKMineFragment;
import com.zalronor.securities.home.fragment.UPHKTradeFragment;
import com.zalronor.securities.market.MarketMainFragment;
import com.zalronor.securities.news.fragment.UPHKNewsFragment;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.fragment.UPHKOverMainFragment;
import com.zalronor.securities.upgrade.UpgradeService;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;
import com.zalronor.securities.upgrade.view.UPHKUpgradeDialog;
import com.zalronor.securities.user.activity.UPHKBindTradeAccountDialogActivity;
import com.zalronor.securities.user.activity.UPHKModifyPasswordDialogActivity;
import com.zalronor.securities.user.activity.UPHKUserLoginActivity;
import com.zalronor.securities.user.sdk.UserManager;

import java.util.List;
import java.util.Locale;

public class UPHKMainActivity extends UPHKBaseActivity
        implements LoginStateNotifier.LoginStateListener, UPHKFragmentTabHost.OnTabChangedListener {
    //******************** view ********************
    private UPHKFragmentTabHost mTabHost;

    /* UpgradeDialog */
    private String mUpgradeUrl;
    private String mUpgradeDesc;
    private String mUpgradeTitle;
    /**
     * When true the cancel button is hidden, Back is swallowed by the dialog and confirming also
     * closes this activity.
     */
    private boolean mUpgradeIsForced;
    private UPHKUpgradeDialog mUpgradeDialog;

    //******************** data ********************
    private int mCurrentTab = -1;//record current tab since onCreate
    /**
     * -1 means nothing was saved, so initTabHost falls back to mDefaultTab.
     */
    private int mSavedTabIndex = -1;//record current tab on onSaveInstanceState
    private Fragment[] mTabFragments;

    /* tab index*/
    private int mDefaultTab = 0;
    /**
     * Must match the position of the trade fragment in mTabFragments, which is index 2.
     */
    private int mTradeTabIndex = 2;

    /* user account details */
    private UserManager mUserManager;
    private boolean mIsActivityResumed = false;
    /**
     * Starts true so the first onResume always runs checkUserState once.
     */
    private boolean mNeedCheckState = true;

    private static final String TAG = "UPHKMainActivity";
    private static final String KEY_LAST_TAB = "last_tab";
    private static final int REQUEST_PERMISSION_FOR_STORAGE = 1;
    private static final int TRADE_TAB_INDEX = 2;
    private Locale mCurrentLanguageLocale;

    /**
     * checkPermission overwrites granted entries with an empty string and skips empty entries on
     * later checks.
     */
    private String[] mNeedPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_main);

        if (null != savedInstanceState
                && savedInstanceState.containsKey(KEY_LAST_TAB)) {
            // Read before initTabHost, which uses this index to choose the first selected tab.
            mSavedTabIndex = savedInstanceState.getInt(KEY_LAST_TAB);
        }
        //initialize user module
        mUserManager = new UserManager(this);
        mCurrentLanguageLocale = LanguageUtils.getLocale(this);
        // mTabHost is still null here, so this only sets mDefaultTab, which initTabHost then uses
        // when no tab was saved.
        goTabIfNecessary(getIntent());
        initTabHost();
        // add login state listener
        LoginStateNotifier.getInstance().addListener(this);

        if(!mUserManager.hasCachedSession()){
            mUserManager.autoLogin(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    if (result.isEmpty()) {
                        showToast(getString(R.string.auto_login_success));
                    }
                }
            });
        }

        //request the storage permission if not granted yet
        checkAndRequestPermissions(REQUEST_PERMISSION_FOR_STORAGE);

        //only check upgrade info when activity launch
        checkUpgrade();

        // A recreated activity does not reopen the URL it already handled on its first creation.
        if (savedInstanceState == null) {
            checkURL(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TradeLog.debug(TAG, "onResume - mNeedCheckState:" + mNeedCheckState);
        mIsActivityResumed = true;
        // A locale change forces a recheck, so the trade tab fragment is rebuilt in the new
        // language.
        if(!LanguageUtils.isCurrentLocale(this, mCurrentLanguageLocale)){
            mNeedCheckState = true;
            mCurrentLanguageLocale = LanguageUtils.getLocale(this);
        }
        if (mNeedCheckState) {
            // Posting defers checkUserState until after onResume returns; it may therefore run
            // once the activity is finishing, which checkUserState guards against.
            Handler handler = new Handler();
            handler.post(new Runnable(){
                @Override
                public void run() {
                    checkUserState();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
    }

    /**
     * Record the selected tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores -1 if no tab has been selected yet.
        outState.putInt(KEY_LAST_TAB, mCurrentTab);
    }

    //Check whether need show the overView page or not, according to the user state.
    private void checkUserState () {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Three outcomes: if binding is needed only the bind dialog opens and the trade tab is
        // left as it is; if trading is enabled the tab gets a new overview fragment, plus a
        // password dialog when a change is required; otherwise it gets a new trade fragment.
        if (mUserManager.needBindTradeAccount()) {//bind trade account
            TradeLog.debug(TAG, "checkUserState - needBindTradeAccount");
            Intent intent = new Intent(UPHKMainActivity.this, UPHKBindTradeAccountDialogActivity.class);
            startActivity(intent);
        } else if (mUserManager.isTradeEnabled()) {//login trade account already
            TradeLog.debug(TAG, "checkUserState - didLoginTradeAccount");
            // Old overview fragments are removed before a new one goes in, so repeated checks
            // don't leave several instances attached.
            removeOldTradeFragment();
            mTabHost.replaceFragment(getSupportFragmentManager(), mTradeTabIndex, new UPHKOverMainFragment());
            if (mUserManager.needChangePassword()) {//check if need to modify the password
                TradeLog.debug(TAG, "checkUserState - needChangePassword");
                Intent intent = new Intent(UPHKMainActivity.this, UPHKModifyPasswordDialogActivity.class);
                startActivity(intent);
            }
        } else {//haven't login trade account yet
            TradeLog.debug(TAG, "checkUserState - didLoginTradeAccount false");
            mTabHost.replaceFragment(getSupportFragmentManager(), mTradeTabIndex, new UPHKTradeFragment());
        }
        // Cleared in all three branches, so the next resume skips the check unless a language or
        // login change sets the flag again.
        mNeedCheckState = false;
    }

    /**
     * Remove the old UPHKOverMainFragment instances from the main activity.
     */
    private void removeOldTradeFragment() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> allFragment = fragmentManager.getFragments();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        for (Fragment fragment : allFragment) {
            if (fragment instanceof UPHKOverMainFragment) {
                trans.remove(fragment);
            }
        }
        // Allowing state loss lets this run even after the instance state has been saved, at the
        // cost of the removal being lost if the activity is restored.
        trans.commitAllowingStateLoss();
    }

    private void initTabHost() {
        // The trade tab's first fragment depends on trade state at build time; checkUserState may
        // replace it on the first resume.
        UPHKBaseFragment defaultFragment = new UPHKTradeFragment();
        if (mUserManager.isTradeEnabled()) {
            defaultFragment = new UPHKOverMainFragment();
        }
        mTabHost = (UPHKFragmentTabHost) findViewById(R.id.id_tab);
        // The number of tabs comes from this array, while tabIconIds has four entries, so the
        // array must not have more than four items.
        String[] tabTexts = getResources().getStringArray(R.array.main_tab_texts_debug);
        mTabFragments = new Fragment[]{
                new MarketMainFragment(),
                new UPHKNewsFragment(),
                defaultFragment,
                new UPHKMineFragment()};

        int[] tabIconIds = new int[]{
                R.drawable.main_tab_market_selector,
                R.drawable.main_tab_news_selector,
                R.drawable.main_tab_trade_selector,
                R.drawable.main_tab_mine_selector};
        mTabHost.setup(R.id.id_content, mTabFragments);

        View[] tabViews = new View[tabTexts.length];
        for (int i = 0; i < tabTexts.length; i++) {
            // Each tab gets its own inflated item view, with the icon selector as background and
            // the text from the array.
            tabViews[i] = LayoutInflater.from(this).inflate(R.layout.up_hk_layout_main_tab_item, null);
            ImageView tabIcon = (ImageView) tabViews[i].findViewById(R.id.main_tab_icon);
            tabIcon.setBackgroundResource(tabIconIds[i]);
            TextView tabText = (TextView) tabViews[i].findViewById(R.id.main_tab_text);
            tabText.setText(tabTexts[i]);
        }

        mTabHost.setTabViews(tabViews);
        // set default or saved tab is  selected
        if (mSavedTabIndex != -1) {
            updateTabView(mSavedTabIndex);
        } else {
            updateTabView(mDefaultTab);
        }
        mTabHost.setOnTabChangedListener(this);
    }

    private void updateTabView(int tabIndex) {
        // Reselecting the current tab is a no-op, so the fragment is not switched again.
        if (mCurrentTab == tabIndex) {
            return;//do nothing if tab has been selected
        }
        // mCurrentTab is -1 before the first selection, so there is no previous tab to unselect.
        if (mCurrentTab >= 0) {
            setTabSelected(mCurrentTab, false);//unselect the previous tab
        }
        // select the current tab
        mCurrentTab = tabIndex;
        setTabSelected(mCurrentTab, true);
        // switch to content
        mTabHost.switchTab(getSupportFragmentManager(), mCurrentTab);
    }

    /**
     * Update the tab view
     *
     * @param tabIndex The tab index.
     */
    private void setTabSelected(int tabIndex, boolean isSelected) {
        View tabView = mTabHost.getTabView(tabIndex);
        if (tabView != null) {
            TextView tabText = (TextView) tabView.findViewById(R.id.main_tab_text);
            int textColorResId = isSelected ? R.color.home_tab_selected_color : R.color.home_tab_unselected_color;
            // The color comes from a resource pair, while the icon relies on its selector
            // background reacting to setSelected.
            tabText.setTextColor(getResources().getColor(textColorResId));//update tab text color

            ImageView tabImage = (ImageView) tabView.findViewById(R.id.main_tab_icon);
            tabImage.setSelected(isSelected);
        }
    }

    /*************************************************
     *** UPHKFragmentTabHost.OnTabChangedListener ***
     *************************************************/
    @Override
    public void onTabChanged(int tabIndex) {
        updateTabView(tabIndex);
    }

    //check upgrade with dialog if update info exists
    private void checkUpgrade () {
        // This static flag is set only after a non-forced upgrade has been offered, so later
        // creations in the same process skip the check; a forced upgrade leaves it false and is
        // offered again.
        if (UpgradeService.checkInProgress) {
            Log.d(TAG, "checkUpgrade - Test Upgrade Complete !");
            return;
        }

        UpgradeService.UpgradeCallback upgradeCallback = new UpgradeService.UpgradeCallback() {
            @Override
            public void onUpgradeInfo(String url, String title, String desc, String version,
                                      boolean forceUpgrade) {
                // An empty URL means no upgrade, and no dialog is shown.
                if (!TextUtils.isEmpty(url)) {
                    if (!forceUpgrade) {
                        UpgradeService.checkInProgress = true;
                    }
                    mUpgradeUrl = url;
                    mUpgradeDesc = desc;
                    mUpgradeTitle = title;
                    mUpgradeIsForced = forceUpgrade;
                    // The values are kept in fields so the dialog's button handlers and
                    // goUpgradeActivity can read them later.
                    showDialog();
                }
            }
        };

        UpgradeService upgradeService = new UpgradeService(getApplicationContext(), upgradeCallback);
        upgradeService.startCheck();
    }

    private void showDialog () {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A missing title, including the literal text "null", falls back to the default upgrade
        // tip.
        if (TextUtils.isEmpty(mUpgradeTitle) || mUpgradeTitle.equals("null")) {
            mUpgradeTitle = getString(R.string.upgrade_tip);
        }
        mUpgradeDialog = new UPHKUpgradeDialog(this)
                .init(R.layout.up_hk_layout_upgrade_dialog)
                .setTitleName(mUpgradeTitle)
                .setContentName(mUpgradeDesc)
                .setBtnConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goUpgradeActivity();
                        // For a forced upgrade, confirming opens the upgrade screen and closes
                        // this activity.
                        if (mUpgradeIsForced) {
                            finish();
                        }
                    }
                })
                .setBtnCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel finishes the activity only for a forced upgrade and only when the
                        // cancel button text is not empty.
                        if (!TextUtils.isEmpty(mUpgradeDialog.getBtnCancel())) {
                            if (mUpgradeIsForced) {
                                finish();
                            }
                        }
                    }
                });

        mUpgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back, so a forced upgrade dialog can't be dismissed that
                // way; for other keys, false lets the dialog handle them normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && mUpgradeIsForced) {
                    // if this is a compulsory update, just return true
                    return true;
                }
                return false;
            }
        });

        if (mUpgradeIsForced) {
            mUpgradeDialog.btnCancelVisibility(View.GONE);
        } else {
            mUpgradeDialog.btnCancelVisibility(View.VISIBLE);
        }

        // Touches outside never dismiss the dialog; for a non-forced upgrade the user leaves it
        // through the buttons or Back.
        mUpgradeDialog.setCanceledOnTouchOutside(false);
        mUpgradeDialog.show();
    }

    private void goUpgradeActivity() {
        Intent intent = new Intent(getApplicationContext(), UPHKUpgradeActivity.class);
        intent.putExtra("url", mUpgradeUrl);
        intent.putExtra("desc", mUpgradeDesc);
        intent.putExtra("isForced", mUpgradeIsForced);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the activity is still alive so its window is not left
        // attached to a destroyed activity.
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            mUpgradeDialog.dismiss();
        }
        super.onDestroy();
        // Unsubscribing pairs with the addListener call in onCreate, so this activity stops
        // receiving login-state callbacks once destroyed.
        LoginStateNotifier.getInstance().removeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goTabIfNecessary(intent);
    }


    /**
     * Go to the specified tab if necessary. If the intent include a uri, parse the
     * uri and check if need to navigate to a specified tab.
     *
     * @param intent The intent sent to this activity.
     */
    private void goTabIfNecessary(Intent intent) {
        // Only intents that carry a data URI can change the tab.
        if (intent == null || intent.getData() == null) {
            return;
        }

        // The URI host picks the tab: "market" selects 0, "news" 1 and "trade" 2; any other host
        // leaves mDefaultTab unchanged.
        String tabUri = intent.getData().getHost();
        if ("market".equals(tabUri)) {
            mDefaultTab = 0;
        } else if ("news".equals(tabUri)) {
            mDefaultTab = 1;
        } else if ("trade".equals(tabUri)) {
            mDefaultTab = 2;
        }
        // Null while called from onCreate; from onNewIntent the tabs already exist, so the switch
        // happens at once.
        if (mTabHost != null) {
            updateTabView(mDefaultTab);
        }
    }

    /**
     * Handling action when user login state changes.
     *
     * @param state The new login state.
     */
    @Override
    public void onLoginStateChange(int state) {
        TradeLog.debug(TAG, "onLoginStateChange - state: " + state);
        TradeLog.debug(TAG, "onLoginStateChange - state: " + mIsActivityResumed);
        // States 4, 8 and 64 never trigger a user-state check; any other state checks at once when
        // resumed, or is deferred to the next onResume. The dialog step runs for every state.
        if (state != 4 && state != 8 && state != 64) {
            if (mIsActivityResumed) {
                checkUserState();
            } else {
                mNeedCheckState = true;
            }
        }
        showStateChangeDialog(state);
    }

    /**
     * Show dialog corresponding to the change of state
     *
     * @param state 32: Session timeout
     *              128: Account kicked
     *              256: Account frozen
     */
    private void showStateChangeDialog(int state) {
        // 128 and 32 share a title and differ only in the message; confirming logs out and opens
        // login. For 256 the confirm button does nothing beyond what the dialog itself does on a
        // click.
        if (state == 128) {
            new UPHKAlertDialog(this)
                    .build()
                    .setTitle(getString(R.string.account_kicked_title))
                    .setMessage(getString(R.string.account_kicked_msg))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UserManager(UPHKMainActivity.this).newUserLogout(null);
                            goActivity(UPHKUserLoginActivity.class);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else if (state == 32) {
            new UPHKAlertDialog(this)
                    .build()
                    .setTitle(getString(R.string.account_kicked_title))
                    .setMessage(getString(R.string.account_timeout_msg))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UserManager(UPHKMainActivity.this).newUserLogout(null);
                            goActivity(UPHKUserLoginActivity.class);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else if (state == 256) {
            new UPHKAlertDialog(this)
                    .build()
                    .setTitle(getString(R.string.account_kicked_title))
                    .setMessage(getString(R.string.account_frozen))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    private boolean checkAndRequestPermissions(int requestPackage) {
        boolean ret = true;
        // Returns false when a request was issued; the outcome arrives later in
        // onRequestPermissionsResult.
        if (!checkPermission()) {
            ActivityCompat.requestPermissions(UPHKMainActivity.this, mNeedPermissions, requestPackage);
            ret = false;
        }
        return ret;
    }

    public boolean checkPermission () {
        boolean hasPermission = true;

        // hasPermission ends true only when every non-empty entry is granted; granted entries are
        // blanked to "" and skipped on later calls.
        for (int i = 0; i < mNeedPermissions.length; i++) {
            if (!TextUtils.isEmpty(mNeedPermissions[i])) {
                if (ContextCompat.checkSelfPermission(this, mNeedPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                } else {
                    mNeedPermissions[i] = "";
                }
            }
        }

        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_FOR_STORAGE:
                boolean permissionWriteSDcard = false;

                // The length guard covers a grantResults array shorter than permissions. An
                // interrupted request with empty arrays leaves the flag false and shows the denial
                // toast.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permissionWriteSDcard = true;
                    }
                }

                if (!permissionWriteSDcard) {
                    showToast(getString(R.string.permission_sdcard_denied));
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Check if the intent include a url, the h5url or not.
     * @param intent  The intent sent to this activity.
     */
    private void checkURL(Intent intent){
        // Whatever the "url" extra holds is handed to DeepLinkRouter; the launch screen sets this
        // extra when an ad is tapped.
        if (intent != null) {
            if (intent.hasExtra("url")) {
                String url = intent.getStringExtra("url");
                DeepLinkRouter.openUrl(this, url);
            }
        }
    }
}
