/*
 * Base for the trade activities: it applies the chosen language, records the market type passed in
 * the intent, and keeps the screen in step with the user's login state. A broadcast receiver
 * registered in onCreate and removed in onDestroy delivers login state codes to
 * onLoginStateChange, which first forwards them to every attached trade fragment and then decides
 * whether to close the screen or show a dialog. onResume and onPause keep a resumed flag that this
 * decision reads, and onResume also closes the screen when both the cached session and the trade
 * enabled state are gone.
 */
package com.zalronor.securities.trade.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.zalronor.securities.user.sdk.UserManager;

import java.util.List;
import java.util.Locale;

public class UPHKTradeBaseActivity extends UPHKBaseActivity {
    private static final String TAG = "UPHKTradeBaseActivity";

    private BroadcastReceiver mReceiver;
    
    /**
     * Empty when the intent has no market_type extra; subclasses read it directly when building
     * titles and fragment arguments.
     */
    protected String mCurrentMarketType = "";   // 当前的市场参数
    
    private UserManager mLoginManager;
    /**
     * True only between onResume and onPause, so a qualifying state change that arrives while the
     * screen is in the background finishes it without a dialog.
     */
    private boolean mIsActivityResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 必须在setContentView之前

        // Created before the receiver is registered, since onResume and onLoginStateChange both
        // rely on it.
        mLoginManager = new UserManager(this);

        // 中英文语言判断
        Locale loaclLauage = LanguageUtils.getLocale(UPHKTradeBaseActivity.this);

        String language = Locale.getDefault().getLanguage();
        // The locale is reapplied only when it differs from the default language, for example when
        // LanguageUtils returns an English locale while the default language is Chinese.
        if (!TextUtils.equals(language, loaclLauage.getLanguage())) {
            LanguageUtils.applyLocale(this, loaclLauage);
        }

        if (getIntent().hasExtra("market_type")) {
            mCurrentMarketType = getIntent().getStringExtra("market_type");
        }

        registerUserStateReceiver();
    }
    
    private void registerUserStateReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts of this action without a state extra are ignored, so the default of 1
                // below applies only if the extra holds a value that is not an int.
                if (!intent.hasExtra("KEY_LOGIN_STATE")) {
                    return;
                }

                int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                TradeLog.debug(TAG, "onReceive - state:" + state);

                UPHKTradeBaseActivity.this.onLoginStateChange(state);
            }
        };
        IntentFilter filter = new IntentFilter("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        // Registered for the whole activity lifetime rather than just while resumed, which is why
        // onLoginStateChange checks mIsActivityResumed.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityResumed = true;

        if (!mLoginManager.hasCachedSession() && !mLoginManager.isTradeEnabled()) {
            // 如果缓存Session已经不存在，而且已经没有登录状态，可能是用户退出登录了。
            Log.d(TAG, "onResume : logout..");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsActivityResumed = false;
        Log.d(TAG, "onDestroy");
        
        // Unregistering pairs with the registration in onCreate; leaving the receiver registered
        // would keep a reference to the destroyed activity.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public String getMarketType() {
        return mCurrentMarketType;
    }

    @Override
    public void onBackClick(View view) {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideKeyboard(this);
        onBackPressed();
    }

    public void onLoginStateChange(int state) {
        // Fragments are told first for every state, even states that lead to no further action
        // here.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment item : fragmentList) {
                if (item != null && item instanceof UPHKTradeBaseFragment) {
                    ((UPHKTradeBaseFragment) item).onLoginStateChange(state);
                }
            }
        }
        
        // States 2, 32, 128 and 256 always end the flow. States 4, 8 and 64 end it only while the
        // account is locked.
        if (state == 2 || state == 32 ||
                state == 128 || state == 256 ||
                (mLoginManager.isSdkMode() && (state == 4 || state == 8 || state == 64))) {
                    // 有退登态或者账号锁定下踢下态则取消交易互动流程
            if (mIsActivityResumed && mLoginManager.isSdkMode()) {
                // Reached only when resumed and isSdkMode is true: 128 and 64 show a
                // non-cancelable dialog whose confirm logs out through a new UserManager and then
                // finishes, 256 shows a dialog whose confirm does nothing, and the other
                // qualifying states finish at once. For example, with isSdkMode true but the
                // screen paused, 64 finishes without a dialog, and with isSdkMode false, 64 is
                // ignored.
                if (state == 128) {
                    // 被踢了
                    UPHKAlertDialog builder = new UPHKAlertDialog(this);
                    builder.build().setTitle(getString(TradeResources.StringRes.trade_account_kicked_title))
                            .setMessage(getString(TradeResources.StringRes.trade_account_kicked_msg))
                            .setPositiveButton(getString(TradeResources.StringRes.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new UserManager(UPHKTradeBaseActivity.this).newUserLogout(null);
                                    finish();
                                }
                            }).setCancelable(false).show();
                } else if (state == 64) {
                    // 超时
                    UPHKAlertDialog builder = new UPHKAlertDialog(this);
                    builder.build().setTitle(getString(TradeResources.StringRes.trade_account_kicked_title))
                            .setMessage(getString(TradeResources.StringRes.trade_account_timeout_msg))
                            .setPositiveButton(getString(TradeResources.StringRes.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new UserManager(UPHKTradeBaseActivity.this).newUserLogout(null);
                                    finish();
                                }
                            }).setCancelable(false).show();
                } else if (state == 256) {
                    // 锁定
                    UPHKAlertDialog builder = new UPHKAlertDialog(this);
                    builder.build().setTitle(getString(TradeResources.StringRes.trade_account_kicked_title))
                            .setMessage(getString(TradeResources.StringRes.trade_account_frozen))
                            .setPositiveButton(getString(TradeResources.StringRes.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setCancelable(false).show();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }
}
