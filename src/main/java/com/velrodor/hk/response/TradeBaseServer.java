/*
 * Shares account state and error handling among the trade servers. A static account list, common
 * to every instance, is filled by setAccountList, read by getAccountList and findFundAccount, and
 * emptied by a login-state broadcast receiver, all under a lock on the list itself. getLoginInfo
 * and getAccountId read the user session. postError turns certain error codes into login-state
 * notifications before reporting the error to the callback.
 */
package com.velrodor.hk.response;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.user.Callback;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserSession;
import com.velrodor.hk.trade.model.AccountEntry;

import java.util.ArrayList;
import java.util.List;

class TradeBaseServer extends BaseServer {

    /**
     * Static, so one cache serves all subclasses. The list object itself is the lock and is never
     * reassigned here, so every method locks the same object.
     */
    private static List<AccountEntry> accountList = new ArrayList<>();

    TradeBaseServer(Context context) {
        super(context);
        // Registered from the constructor, so the cache reacts to login changes as soon as any
        // server exists.
        initLoginReceiver();
    }

    // 登录状态变化时清空账户缓存
    private void initLoginReceiver() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts carrying the state extra are handled. States 1, 2, 32 and 256
                // always clear the cache. States 4, 8, 64 and 128 clear it only in SDK mode, and
                // any other value leaves it alone; for example, 64 clears in SDK mode but is
                // ignored otherwise.
                if (intent.hasExtra("KEY_LOGIN_STATE")) {
                    int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    TradeLog.debug("UPHKTradeBaseServer", "onReceive - state:" + state);
                    if (state == 1 || state == 2
                            || state == 32 || state == 256) {
                        clearAccountList();
                    } else if (UserCoreManager.getInstance(TradeBaseServer.this.context).isSdkMode()) {
                        if (state == 4 || state == 8 || state == 64
                                || state == 128) {
                            clearAccountList();
                        }
                    }
                }
            }
        }, new IntentFilter("BEINIU.ACTION_LOGIN_STATE_CHANGE"));
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate or modify it without touching
     * the cache.
     */
    public List<AccountEntry> getAccountList() {
        synchronized (accountList) {
            List<AccountEntry> accountEntryList = new ArrayList<>();
            accountEntryList.addAll(accountList);
            return accountEntryList;
        }
    }

    /**
     * The first entry whose accountType equals type wins. With no match, including an empty cache
     * after a login change, it falls back to the session's tradeAccountInfo.accountType, which
     * throws -80014 when no session exists.
     */
    protected int findFundAccount(char type) throws UPHKException {
        synchronized (accountList) {
            for (AccountEntry entry : accountList) {
                if (entry.accountType == type) {
                    return entry.accountId;
                }
            }
            return getLoginInfo().tradeAccountInfo.accountType;
        }
    }

    /**
     * A null list is ignored and the previous contents are kept. Any other list replaces the cache
     * entirely, so an empty list clears it.
     */
    protected void setAccountList(List<AccountEntry> list) {
        synchronized (accountList) {
            if (list != null) {
                accountList.clear();
                accountList.addAll(list);
            }
        }
    }

    /**
     * Either an existing session or a logged-in state is enough. Otherwise -80014 is thrown, the
     * code handleTradeError maps to login state 2.
     */
    protected UserSession getLoginInfo() throws UPHKException {
        if (UserCoreManager.getInstance(context).hasUserSession() || UserCoreManager.getInstance(context).isLoggedIn()) {
            return UserCoreManager.getInstance(context).getUserData();
        }

        throw new UPHKException(-80014, "会话超时，请重新登录");
    }

    protected int getAccountId() throws UPHKException {
        // Uses cookie unless it is 0, in which case tradeCookie is used. Each getLoginInfo
        // call may throw -80014.
        return getLoginInfo().cookie == 0 ? getLoginInfo().tradeCookie : getLoginInfo().cookie;
    }

    private void clearAccountList() {
        synchronized (accountList) {
            accountList.clear();
        }
    }

    /**
     * Supplies only the current SDK-mode flag, which decides between states 64 and 32 for error
     * -1012.
     */
    public void postError(Callback callback, int errorNo, String errorInfo) {
        if (UserCoreManager.getInstance(context).isSdkMode()) {
            handleTradeError(callback, errorNo, errorInfo, true);
        } else {
            handleTradeError(callback, errorNo, errorInfo, false);
        }
    }

    // 将错误码映射为登录状态并通知，然后回调错误
    public void handleTradeError(Callback callback, int errorNo, String errorInfo, boolean isSdkMode) {
        // A state of -1 means no notification. -80014 gives 2, -1012 gives 64 or 32, -1050 gives
        // 256 and 610355 gives 128. -61 also gives 128 when its message contains "610355" or
        // "331009": (-61, "err 331009") maps to 128, while (-61, "") maps to nothing.
        int state = -1;
        if (errorNo == -80014) {
            // 登录失效
            state = 2;
        } else if (errorNo == -1012) {
            if (isSdkMode) {
                state = 64;
            } else {
                state = 32;
            }
        } else if (errorNo == 610355
                || (errorNo == -61 && !TextUtils.isEmpty(errorInfo)
                && (errorInfo.contains(String.valueOf(610355)) || errorInfo.contains(String.valueOf(331009))))) {
            state = 128;
        } else if (errorNo == -1050) {
            state = 256;
        }
        // Every state produced here is one the receiver above clears the cache on, with 64 and 128
        // only in SDK mode.
        if (state >= 0) {
            UserCoreManager.getInstance(context).notifyLoginState(state);
        }
        // The callback always receives the original code and message, whether or not a state was
        // notified.
        callbackError(callback, errorNo, errorInfo);
    }

}
