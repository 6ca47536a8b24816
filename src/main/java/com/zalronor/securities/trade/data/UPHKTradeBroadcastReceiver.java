/*
 * Routes broadcasts to the two data singletons. Login-state changes either set the trade session
 * on TradeAccountManager or reset it and resume MarketQuoteManager. An L2 login success pauses
 * MarketQuoteManager, and an L2 kick-off resumes it.
 */
package com.zalronor.securities.trade.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.UserManager;

/**
 * 处理登录状态与L2行情状态变化的广播接收器
 */
public class UPHKTradeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("BEINIU.ACTION_LOGIN_STATE_CHANGE", intent.getAction())) {
            if (intent.hasExtra("KEY_LOGIN_STATE")) {
                // hasExtra was already checked, so the default 1 applies only if the extra is not
                // stored as an int.
                int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                TradeLog.debug("UPHKBroadcastReceiver", "onReceive - state:" + state);
                UserManager userManager = new UserManager(context);
                // The login user is set for state 1 with a trade account, for state 16, and
                // for state 4 in SDK mode. setLoginUser() ignores a null session.
                if (state == 1 && userManager.hasTradeAccount()) {
                    TradeAccountManager.getInstance(context).setLoginUser(userManager.getTradeSession());
                } else if (state == 16) {
                    TradeAccountManager.getInstance(context).setLoginUser(userManager.getTradeSession());
                } else if(userManager.isSdkMode()&& state == 4){
                    TradeAccountManager.getInstance(context).setLoginUser(userManager.getTradeSession());
                }
                // States 2, 32 and 256 always clear the account data, and 8, 64 and 128 do so only
                // in SDK mode; none of these overlap the states that set the login user, so one
                // broadcast never does both.
                if (state == 2 || state == 32
                        || state == 256
                        || (userManager.isSdkMode() && (state == 8
                        || state == 64 || state == 128))) {
                    TradeAccountManager.getInstance(context).reset();
                    MarketQuoteManager.getInstance(context).resume();
                }
            }
        } else if (TextUtils.equals("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS", intent.getAction())) {
            // Monitor requests built after this skip the quote cache until resume() is called.
            MarketQuoteManager.getInstance(context).pause();
        } else if (TextUtils.equals("velrodor.sdk.market.ACTION_L2_KICK_OFF", intent.getAction())) {
            MarketQuoteManager.getInstance(context).resume();
        }
    }
}
