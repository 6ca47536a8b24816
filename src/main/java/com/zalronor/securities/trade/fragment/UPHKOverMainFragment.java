/*
 * Shows the trade overview: four UPHKOverAllFragment pages in a view pager, with four text tabs
 * above it. Tab clicks and page swipes both write mCurrentTab and call updateTabView, so the
 * highlighted tab and the visible page stay in step. Each onResume checks the trade password state
 * from UserManager and shows either a forced, non-cancellable dialog or a once-per-day reminder
 * whose day stamp is kept per user in SettingStore. In SDK mode a logout entry asks for
 * confirmation, logs out of trading and finishes the host activity.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.password.DebugConfig;
import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKTradePagerAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.user.sdk.UserManager;

public class UPHKOverMainFragment extends UPHKTradeBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, UPHKFragmentTabHost.OnTabChangedListener {
    private static final String TAG = "UPHKOverMainFragment";

    private static final int REQUEST_CODE_LANGUAGE = 1001;
    private TextView mAllTabView;
    private TextView mHkTabView;
    private TextView mHsTabView;
    private TextView mUsTabView;
    private UPHKViewPager mViewPager;

    /**
     * Array index is the tab index: onClick and updateTabView map 0 to 3 onto these pages in the
     * same order.
     */
    private UPHKBaseFragment[] fragments;
    private UPHKAlertDialog mNoticePasswordDialog;

    private UPHKAlertDialog mForcePasswordDialog;

    /**
     * Shared by the tab clicks and page swipes; it starts at 0, so initViewPager first opens page
     * 0.
     */
    private int mCurrentTab;

    private UserManager mUserManager;

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_over_main;
    }

    @Override
    public void initView(View view) {
        mAllTabView = (TextView) view.findViewById(TradeResources.IdRes.all_tab_tv);
        mHkTabView = (TextView) view.findViewById(TradeResources.IdRes.hk_tab_tv);
        mHsTabView = (TextView) view.findViewById(TradeResources.IdRes.hs_tab_tv);
        mUsTabView = (TextView) view.findViewById(TradeResources.IdRes.us_tab_tv);
        mViewPager = (UPHKViewPager) view.findViewById(TradeResources.IdRes.view_pager);
        mAllTabView.setOnClickListener(this);
        mHkTabView.setOnClickListener(this);
        mHsTabView.setOnClickListener(this);
        mUsTabView.setOnClickListener(this);

        // checkTradePassword, the two key lookups and the logout flow all use this instance.
        mUserManager = new UserManager(getContext());

        // 初始化界面内容
        initViewPager();

        // The logout entry is shown and wired only in SDK mode, so the text_logout_trade
        // branch in onClick is reachable only then.
        if (mUserManager.isSdkMode()) {
            view.findViewById(TradeResources.IdRes.action_back).setVisibility(View.VISIBLE);
            view.findViewById(TradeResources.IdRes.text_logout_trade).setVisibility(View.VISIBLE);
            view.findViewById(TradeResources.IdRes.text_logout_trade).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkTradePassword();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the screen leaves the foreground, TradeAccountManager is told the account info
        // is no longer loaded.
        TradeAccountManager.getInstance(getContext()).setAccountInfoLoaded(false);
    }

    private void initViewPager() {
        UPHKTradePagerAdapter tabAdapter = new UPHKTradePagerAdapter(getChildFragmentManager());

        // Each page gets the same fragment class with a different argument string, passed through
        // as written; the order here fixes the page index.
        fragments = new UPHKBaseFragment[] {
                UPHKOverAllFragment.newInstance(""),
                UPHKOverAllFragment.newInstance("K"),
                UPHKOverAllFragment.newInstance("t_v"),
                UPHKOverAllFragment.newInstance("P")
        };

        for (int i = 0; i < fragments.length; i++) {
            tabAdapter.addFragment("", fragments[i]);
        }

        mViewPager.setAdapter(tabAdapter);
        // With four pages, a limit of 3 keeps every other page within reach of the current one, so
        // all four stay alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(mCurrentTab);
        // The listener is added after setCurrentItem, so the initial selection does not go through
        // onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabChanged(int index) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipe path: the pager has already changed page, so only the tab highlight needs
        // updating.
        mCurrentTab = position;
        updateTabView();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onClick(View v) {
        // The indices set here must match the order of the fragments array.
        int id = v.getId();
        if (id == TradeResources.IdRes.all_tab_tv) {
            mCurrentTab = 0;
            clickTabView();
        } else if (id == TradeResources.IdRes.hk_tab_tv) {
            mCurrentTab = 1;
            clickTabView();
        } else if (id == TradeResources.IdRes.hs_tab_tv) {
            mCurrentTab = 2;
            clickTabView();
        } else if (id == TradeResources.IdRes.us_tab_tv) {
            mCurrentTab = 3;
            clickTabView();
        } else if (id == TradeResources.IdRes.text_logout_trade) {
            showLogoutDialog();
        }
    }

    private void clickTabView() {
        // If the page really changes, ViewPager also calls onPageSelected, which runs
        // updateTabView again with the same index.
        updateTabView();
        mViewPager.setCurrentItem(mCurrentTab);
    }

    private void updateTabView() {
        // All four are cleared first, so only one tab is highlighted. An index outside 0 to 3
        // leaves every tab transparent. The outer tabs use left and right drawables, the middle
        // two use the rectangular one.
        mAllTabView.setBackgroundColor(Color.TRANSPARENT);
        mHkTabView.setBackgroundColor(Color.TRANSPARENT);
        mHsTabView.setBackgroundColor(Color.TRANSPARENT);
        mUsTabView.setBackgroundColor(Color.TRANSPARENT);

        if (mCurrentTab == 0) {
            mAllTabView.setBackgroundResource(TradeResources.DrawableRes2.up_hk_tab_bg_left_selector);
        } else if (mCurrentTab == 1) {
            mHkTabView.setBackgroundResource(TradeResources.DrawableRes2.up_hk_tab_bg_rect_selector);
        } else if (mCurrentTab == 2) {
            mHsTabView.setBackgroundResource(TradeResources.DrawableRes2.up_hk_tab_bg_rect_selector);
        } else if (mCurrentTab == 3) {
            mUsTabView.setBackgroundResource(TradeResources.DrawableRes2.up_hk_tab_bg_right_selector);
        }
    }

    private void showLogoutDialog() {
        String title = getString(TradeResources.StringRes.logout_confirm);
        String msg = getString(TradeResources.StringRes.logout_confirm_msg);
        new UPHKAlertDialog(getActivity())
                .build()
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(getString(TradeResources.StringRes.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(getString(TradeResources.StringRes.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading state stays until the logout callback arrives.
                        startLoading();
                        mUserManager.tradeLogOut(new ResultCallback() {

                            @Override
                            public void onResult(Result result) {
                                stopLoading();
                                // The result code is only logged. The activity is finished
                                // whatever the code is.
                                TradeLog.debug(TAG, "onUserLogoutComplete - retCode = " + result.getCode());
                                Activity activity = getActivity();
                                // The fragment may be detached by the time the callback arrives,
                                // so getActivity can be null here.
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    private void checkTradePassword() {
        // Because && binds tighter than ||, this returns when there is neither a cached session
        // nor trading enabled, or when the fragment is not added. A cached session alone is enough
        // to go on.
        if (!mUserManager.hasCachedSession() && !mUserManager.isTradeEnabled() || !isAdded()) {
            return;
        }

        int passDays = mUserManager.getUnmodifiedTradePasswordDays();
        boolean forceModify = mUserManager.isForceModifyTradePassword();

        // The debug setting replaces both the day count and the force flag, so either dialog can
        // be triggered on demand.
        if (DebugConfig.isDebugPassword(getContext())) {
            showToast("密码测试彩蛋开启");
            passDays = DebugConfig.getTradePassDays(getContext());
            forceModify = DebugConfig.isForceTradePass(getContext());
        }

        // 强制修改密码
        if (forceModify) {
            if (mForcePasswordDialog == null) {
                // Built once and reused. Its message is formatted with the passDays of the first
                // build, so later counts do not change its text.
                mForcePasswordDialog = new UPHKAlertDialog(getContext())
                        .build()
                        .setMessage(getString(TradeResources.StringRes.trade_password_must_modify, passDays))
                        .setPositiveButton(getString(TradeResources.StringRes.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getContext() != null) {
                                    DeepLinkRouter.openModifyTradePassword(getContext());
                                }
                            }
                        })
                        .setCancelable(false)
                        .disableBackKey();
            }

            // The dialog cannot be cancelled and the back key is disabled, so its only exit is the
            // modify-password screen. Every onResume shows it again while forceModify stays true.
            if (!mForcePasswordDialog.isShowing()) {
                mForcePasswordDialog.show();
            }

        } else {
            // The reminder fires only on these four day counts. The stamp is written before the
            // dialog shows, so it appears at most once per day per user key. For example, passDays
            // 84 with an older stamp shows the dialog, and a second onResume on the same day finds
            // the stamp and skips it.
            if ((passDays == 80 || passDays == 81 || passDays == 84 || passDays == 87) && !didShownToday()) {
                // 将今天的某个时刻记为本次提醒，每日只提醒一次
                String userKey = "";
                // Key order must match didShownToday: the user id in SDK mode,
                // otherwise the login result code. If they differ, the saved stamp and the lookup
                // use different keys and the reminder repeats.
                if (mUserManager.isSdkMode()) {
                    userKey = mUserManager.getUserId();
                } else if (mUserManager.getLoginResult() != null) {
                    userKey = mUserManager.getLoginResult().userId;
                }
                SettingStore.getInstance(getContext())
                        .putString("trade_password_dialog" + userKey, DateUtils.getToday());

                // Built once and then reused on later days. It cannot be cancelled, so the user
                // must pick one of the two buttons.
                if (mNoticePasswordDialog == null) {
                    mNoticePasswordDialog = new UPHKAlertDialog(getContext())
                            .build()
                            .setMessage(getString(TradeResources.StringRes.trade_password_need_modify))
                            .setPositiveButton(getString(TradeResources.StringRes.modify_trade_right_now), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getContext() != null) {
                                        DeepLinkRouter.openModifyTradePassword(getContext());
                                    }
                                }
                            })
                            .setNegativeButton(getString(TradeResources.StringRes.modify_trade_next_time), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setCancelable(false);
                }

                if (!mNoticePasswordDialog.isShowing()) {
                    mNoticePasswordDialog.show();
                }
            }
        }
    }

    private boolean didShownToday() {
        // Returns true only when the stored stamp for this user key equals the string
        // DateUtils.getToday() returns now.
        String today = DateUtils.getToday();
        String userKey = "";
        if (mUserManager.getLoginResult() != null) {
            userKey = mUserManager.getLoginResult().userId;
        }

        // This runs after the login code is read, so SDK mode always uses the user id, the
        // same precedence as in checkTradePassword.
        if (mUserManager.isSdkMode()) {
            userKey = mUserManager.getUserId();
        }
        String lastTime = SettingStore.getInstance(getContext()).getString("trade_password_dialog" + userKey, "");
        if (TextUtils.equals(today, lastTime)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Showing dialogs are dismissed so they do not outlive the fragment.
        if (mNoticePasswordDialog != null && mNoticePasswordDialog.isShowing()) {
            mNoticePasswordDialog.dismiss();
            mNoticePasswordDialog = null;
        }
        if (mForcePasswordDialog != null && mForcePasswordDialog.isShowing()) {
            mForcePasswordDialog.dismiss();
            mForcePasswordDialog = null;
        }
    }
}
