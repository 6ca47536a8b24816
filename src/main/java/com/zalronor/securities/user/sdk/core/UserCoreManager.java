/*
 * Gives app code one entry point to user and trade-account state that a content provider in the
 * same package holds. Synchronous queries go through callProvider, which resolves the provider's
 * authority once, rejects a provider that is exported or multiprocess, and then calls
 * ContentResolver.call with a method name and a Bundle. Asynchronous operations wrap the same
 * provider call in a CoreRequest that is added to the inherited taskQueue. When the request
 * executes, it unpacks ret_code, ret_error and any result and passes them to callbackToMain. Each
 * getter makes its own provider call, so two getters called one after the other may each see a
 * different session.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.Task;
import com.zalronor.securities.base.user.Callback;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.sdk.model.OpenAccountProgress;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.model.UserProfile;

/**
 * 用户核心组件
 */
public class UserCoreManager extends BaseServer {

    /**
     * Cached provider URI. callProvider sets it once, under the class lock, and every later call
     * reuses it.
     */
    private static Uri providerUri = null;
    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly built manager.
     */
    private static volatile UserCoreManager instance = null;

    private TaskThread worker;

    UserCoreManager(Context ctx) {
        super(ctx);

        // The worker thread is started as soon as the manager is built, so it runs before any
        // request is enqueued.
        worker = new TaskThread("UPHKUserCoreServer");
        worker.start();
    }

    /**
     * Double-checked locking: only the first caller's ctx is used to build the singleton, and the
     * ctx passed on any later call is ignored.
     */
    public static UserCoreManager getInstance(Context ctx) {
        if (null == instance) {
            synchronized (UserCoreManager.class) {
                if (null == instance) {
                    instance = new UserCoreManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 获取交易账号信息
     */
    public TradeAccount getTradeAccount() {
        UserSession us = getUserData();
        if (null != us && null != us.tradeAccountInfo) {
            // Returns the result of copy() rather than the session's own field. It returns null
            // when there is no session or no trade account info.
            return us.tradeAccountInfo.copy();
        }
        return null;
    }

    public String getUserId() {
        UserSession us = getUserData();
        // isSdkMode is a separate provider call from getUserData above. In SDK mode with trade
        // account info present, resetToken is returned instead of a user id. Otherwise the method
        // falls back to accountInfo.userId.
        if (isSdkMode() && null != us && null != us.tradeAccountInfo) {
            return us.resetToken; // sdk模式下返回resetToken
        } else if (null != us && null != us.accountInfo) {
            return us.accountInfo.userId;
        }
        return null;
    }

    /**
     * 交易登出
     */
    public void logout(ResultCallback tcb) {
        // Passes null params; CoreRequest.execute swaps them for an empty Bundle before calling
        // the provider.
        new CoreRequest("trade_logout", tcb, null).enqueue();
    }

    /**
     * 用户信息是否需要刷新
     */
    public boolean needRefreshUserInfo() {
        UserSession us = getUserData();
        // With no session this reports that a refresh is needed; otherwise it mirrors the
        // session's online flag.
        if (null == us) {
            return true;
        } else {
            return us.online;
        }
    }

    public boolean isLoginLocked() {
        // Returns false whenever the provider call fails or yields no Bundle, so an unreachable
        // provider reads as not locked.
        Bundle res = callProvider(context, "check_login_verify_state", null);
        if (null != res) {
            return res.getBoolean("bool_result");
        }
        return false;
    }


    /**
     * 用户是否已登录
     */
    public boolean hasUserSession() {
        UserSession us = getUserData();
        // All three must hold: a session, a non-empty trade account, and cookie other
        // than 0.
        return null != us && !TextUtils.isEmpty(us.tradeAccount) && us.cookie != 0; //  loginRetryCount不等于0
    }

    /**
     * 用户是否登录了（已登录且未被锁）
     */
    public boolean isLoggedIn() {

        boolean ret = true;
        UserSession us = getUserData();
        // SDK mode requires a verify key, a non-zero tradeCookie and valid trade account info. A
        // loginLocked session only counts against login when the session itself is not in SDK
        // mode.
        if (isSdkMode()) {
            if (null == us || TextUtils.isEmpty(us.verifyKey) || us.tradeCookie == 0 || null == us.tradeAccountInfo ||
                    !us.tradeAccountInfo.isValid() || (!us.sdkMode && us.loginLocked)) {
                ret = false;
            }
        } else {
            // Outside SDK mode, the hasUserSession conditions must hold as well as the checks
            // below.
            ret = hasUserSession();
            if (ret) {
              // us comes from a separate read from the one inside hasUserSession, so it is
              // null-checked again here.
              ret = null != us && us.hasTradeAccount && null != us.tradeAccountInfo && us.tradeAccountInfo.isValid()
                      && us.tradeLoginErrorNo == 0; //  交易登录无错误
            }
        }

        return ret;
    }

    /**
     * 获取交易登录错误码
     * @return 交易登录错误码
     */
    public int getTradeLoginErrorNo() {
        UserSession us = getUserData();
        int ret;
        if (us != null ) {
             ret = us.tradeLoginErrorNo;
        }else {
          // With no session this returns 0, the same value isLoggedIn accepts as no trade login
          // error.
          ret = 0;
        }
        return ret;
    }

    /**
     * 获取验证文本
     */
    public String getVerifyText() {
        UserSession us = getUserData();
        return null != us ? us.token : "";
    }
    /**
     * 用户是否登录了SDK
     */
    public boolean isSdkLoggedIn() {

        boolean ret = false;
        // In SDK mode this is the same as isLoggedIn. Otherwise isLoggedIn must pass and the SDK
        // credential checks must hold as well. For example, a non-SDK session that passes
        // isLoggedIn but has an empty verifyKey yields false.
        if (isSdkMode()) {
            ret = isLoggedIn();
        } else if (isLoggedIn()){
            UserSession us = getUserData();
            if (null == us || TextUtils.isEmpty(us.verifyKey) || us.tradeCookie == 0
                    || (!us.sdkMode && us.loginLocked)) {
                ret = false;
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * 用户是否有交易帐号
     */
    public boolean hasTradeAccount() {

        // The session is read again here, as a separate provider call from the one inside
        // hasUserSession.
        UserSession us = getUserData();
        return hasUserSession() && null != us && us.hasTradeAccount;
    }

    /**
     * 是否需要绑定交易帐号
     */
    public boolean needBindTradeAccount() {

        // The session is read again here, as a separate provider call from the one inside
        // hasUserSession.
        UserSession us = getUserData();
        return hasUserSession() && null != us && us.autoLogin;
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {

        UserSession us = getUserData();
        return null != us ? us.accountInfo : null;
    }

    /**
     * 获取用户资料
     */
    public UserProfile getUserProfile() {

        UserSession us = getUserData();
        return null != us ? us.userData : null;
    }

    /**
     * 获取券商预设的参数信息
     */
    public OpenAccountProgress getOpenAccountProgress() {

        UserSession us = getUserData();
        return null != us ? us.openAccountProgress : null;
    }

    /**
     * 是否需要二次验证
     */
    public boolean isDoubleCheckRequired() {

        UserSession us = getUserData();
        // With no session this returns true, so a missing session is treated as needing the second
        // check.
        return null != us ? us.loginLocked : true;
    }

    /**
     * 获取上次登录的帐号
     */
    public String getLastLoginAccount() {

        // An empty string comes back only when the provider gives no Bundle; a Bundle without
        // string_result makes getString return null.
        Bundle res = callProvider(context, "get_last_login_account", null);
        if (null != res) {
            return res.getString("string_result");
        }
        return "";
    }

    /**
     * 获取上次登录的交易帐号
     */
    public String getLastLoginTradeAccount() {

        Bundle res = callProvider(context, "get_last_login_trade_account", null);
        if (null != res) {
            return res.getString("string_result");
        }
        return "";
    }

    /**
     * 设置运行模式
     */
    public void setSdkMode(boolean isSdkMode) {

        Bundle b = new Bundle();
        b.putBoolean("sdk_mode", isSdkMode);
        callProvider(context, "set_is_sdk_mode", b);
    }

    /**
     * 是否是sdk运行模式
     */
    public boolean isSdkMode() {

        boolean ret = false;
        // Defaults to false when the provider cannot be reached.
        Bundle res = callProvider(context, "check_is_sdk_mode", null);
        if (null != res) {
            ret = res.getBoolean("bool_result");
        }

        return ret;
    }

    /**
     * 获取交易密码未修改天数
     */
    public int getUnmodifiedTradePasswordDays() {

        UserSession us = getUserData();
        // These password-state getters fall back to 0 or false when there is no session.
        return null != us ? us.unmodifiedTradePassDays : 0;
    }

    /**
     * 是否强制修改交易密码
     */
    public boolean isForceModifyTradePassword() {

        UserSession us = getUserData();
        return null != us ? us.forceModifyTradePass : false;
    }

    /**
     * 获取登录密码未修改天数
     */
    public int getUnmodifiedPasswordDays() {

        UserSession us = getUserData();
        return null != us ? us.unmodifiedPassDays : 0;
    }

    /**
     * 是否强制修改登录密码
     */
    public boolean isForceModifyPassword() {

        UserSession us = getUserData();
        return null != us ? us.forceModifyPass : false;
    }

    /**
     * 交易登录
     */
    public void tradeLogin(String acctNo, String pin, DataCallback<TradeAccount> tcb) {

        Bundle params = new Bundle();
        // The account number is sent under the tradeAccountInfo key and the PIN under password.
        params.putString("tradeAccountInfo", acctNo);
        params.putString("password", pin);
        new CoreRequest("trade_login", tcb, params).enqueue();
    }

    /**
     * 请求二次验证短信
     */
    public void requestDoubleCheckSms(String uid, ResultCallback tcb) {

        Bundle params = new Bundle();
        params.putString("phone_number", uid);
        new CoreRequest("req_double_check_sms", tcb, params).enqueue();
    }

    /**
     * 验证登录短信码
     */
    public void checkDoubleCheckSms(String phone, String smsCode, ResultCallback tcb) {

        Bundle params = new Bundle();
        params.putString("phone_number", phone);
        params.putString("sms_code", smsCode);
        new CoreRequest("check_double_check_sms", tcb, params).enqueue();
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo(String uid, DataCallback<UserInfo> tcb) {

        Bundle params = new Bundle();
        params.putString("user_id", uid);
        new CoreRequest("query_user_info", tcb, params).enqueue();
    }

    /**
     * 修改用户信息
     */
    public void modifyUserInfo(String uid, int modifyType, String curPwd, String newPwd, String ph, String code, String nickName, String avatar, String tradeAccount, ResultCallback tcb) {

        Bundle params = new Bundle();
        params.putString("user_id", uid);
        params.putInt("modify_type", modifyType);
        params.putString("old_password", curPwd);
        params.putString("new_password", newPwd);
        params.putString("phone_number", ph);
        params.putString("sms_code", code);
        params.putString("nick_name", nickName);
        params.putString("avatar", avatar);
        // The tradeAccount argument is sent under the tradeToken key.
        params.putString("tradeToken", tradeAccount);
        new CoreRequest("modify_user_info", tcb, params).enqueue();
    }

    /**
     * 修改交易密码
     */
    public void modifyPassword(String tradeAccount, String phoneNumber, String smsCode, String curPwd, String newPwd,
                               ResultCallback tcb) {
        Bundle params = new Bundle();
        params.putString("tradeAccountInfo", tradeAccount);
        params.putString("new_password", newPwd);
        params.putString("phone_number", phoneNumber);
        params.putString("sms_code", smsCode);
        params.putString("old_password", curPwd);

        new CoreRequest("modify_password", tcb, params).enqueue();
    }

    /**
     * 重置交易密码
     */
    public void resetTradePassword(String resetToken, String newPassword, ResultCallback tcb) {
        Bundle params = new Bundle();
        params.putString("reset_token", resetToken);
        params.putString("new_password", newPassword);

        new CoreRequest("reset_trade_password", tcb, params).enqueue();
    }

    /**
     * 修改原交易密码
     */
    public void modifyOrigTradePassword(String tradeAccountInfo, String newPassword, ResultCallback tcb) {

        Bundle params = new Bundle();
        // This method sends the account under trade_account, while modifyPassword sends it under
        // tradeAccountInfo.
        params.putString("trade_account", tradeAccountInfo);
        params.putString("new_password", newPassword);

        new CoreRequest("modify_orig_trade_password", tcb, params).enqueue();
    }

    /**
     * 自动登录
     */
    public void autoLogin(ResultCallback tcb) {

        Bundle params = new Bundle();
        // Sends an empty Bundle rather than null, unlike logout and newLogout.
        new CoreRequest("new_auto_login", tcb, params).enqueue();
    }

    /**
     * 登录
     *
     * @param regType   用户账户类型
     * @param acctId    用户账号
     * @param verifyTxt 请求验证文本
     * @param verifyKey 用户验证码
     * @param password  用户密码
     * @param tcb       回调
     */
    public void newLogin(int regType, String acctId, String verifyTxt, String verifyKey, String password, DataCallback<UserInfo> tcb) {

        Bundle params = new Bundle();
        params.putInt("register_type", regType);
        params.putString("account_id", acctId);
        params.putString("password", password);
        params.putString("verify_text", verifyTxt);
        params.putString("verify_key", verifyKey);

        new CoreRequest("new_login", tcb, params).enqueue();
    }

    /**
     * 登出
     */
    public void newLogout(ResultCallback tcb) {

        new CoreRequest("new_logout", tcb, null).enqueue();
    }

    /**
     *  是否需要修改密码
     */
    public boolean needChangePassword() {

        UserSession us = getUserData();
        // True only when accountInfo exists and its flag is false; with no session or no
        // accountInfo this returns false.
        return us != null && us.accountInfo != null && !us.accountInfo.flag;
    }

    /**
     * 绑定原始帐号
     */
    public void bindOldTradeAccount(String accountType, String accountId, String accountPassword, ResultCallback tcb) {

        Bundle params = new Bundle();
        // The accountType argument is sent under the user_id key.
        params.putString("user_id", accountType);
        params.putString("trade_account", accountId);
        params.putString("password", accountPassword);

        new CoreRequest("bind_old_trade_account", tcb, params).enqueue();
    }

    public UserSession getUserData() {

        UserSession us = null;
        Bundle res = callProvider(context, "get_user_data_internal", null);
        if (null != res) {
            // Sets the Bundle's class loader before getParcelable so that the app's own
            // UserSession class can be found while unparcelling; the default loader may not know
            // it.
            res.setClassLoader(getClass().getClassLoader());
            us = res.getParcelable("ret_data");
        }

        return us;
    }

    public void notifyLoginState(int state) {

        Bundle params = new Bundle();
        params.putInt("user_state", state);
        // Synchronous call; its result is discarded, and a failed call is swallowed inside
        // callProvider.
        callProvider(context, "login_state_change", params);
    }

    private static Bundle callProvider(Context context, String method, Bundle param) {
        // Same class lock as getInstance. It ensures the one-time URI resolution runs on a single
        // thread.
        synchronized (UserCoreManager.class) {
            if (null == providerUri) {
                try {
                    PackageManager pm = context.getPackageManager();
                    ProviderInfo pi = pm.getProviderInfo(new ComponentName(context.getPackageName(), UPHKUserCoreProvider.class.getName()), 0);
                    // Refuses to run against a provider that other apps can reach or that runs in
                    // several processes.
                    if (pi.exported) {
                        throw new IllegalStateException("UPHKUserCoreProvider MUST NOT be exported");
                    } else if (pi.multiprocess) {
                        throw new IllegalStateException("UPHKUserCoreProvider MUST NOT be multi-processed");
                    }
                    // An authority string may list several authorities separated by ';'; only the
                    // first is used.
                    providerUri = Uri.parse("content://" + pi.authority.split(";")[0]);
                } catch (PackageManager.NameNotFoundException e) {
                    // A provider missing from the manifest is turned into an unchecked
                    // RuntimeException, which reaches the caller.
                    throw new RuntimeException("UPHKUserCoreProvider not found");
                } catch (IllegalStateException e) {
                    // Rethrown so that the generic catch below cannot turn a rejected provider
                    // into the fallback URI.
                    throw e;
                } catch (Exception e) {
                    // For any other failure, such as a null authority, the URI is built from the
                    // package name plus ".UPHKUserCoreProvider".
                    providerUri = Uri.parse("content://" + context.getPackageName() + ".UPHKUserCoreProvider");
                }
            }
        }

        Bundle res = null;
        try {
            // Any exception from the call is swallowed and null is returned, so every caller
            // applies its own default for null.
            res = context.getContentResolver().call(providerUri, method, null, param);
        } catch (Exception e) {
            // ignore this
        }
        return res;
    }

    /**
     * Asynchronous provider call. The task name is used as the provider method name and the extras
     * as its argument Bundle.
     */
    private class CoreRequest extends Task {

        private CoreRequest(String name, Callback cb, Bundle params) {
            super(name, cb, params);
        }

        public void enqueue() {
            // With no taskQueue the request is dropped, and its callback is never invoked.
            if (null != UserCoreManager.this.taskQueue) {
                UserCoreManager.this.taskQueue.add(this);
            }
        }

        @Override
        public void execute() {

            // logout and newLogout pass null params, so the provider always receives a Bundle.
            if (null == extras) extras = new Bundle();
            Bundle res = callProvider(UserCoreManager.this.context, name, extras);
            // When the provider returns null, the callback gets errno 0, an empty error string and
            // null data. This looks the same as a success that carries no data.
            int errno = 0;
            String errstr = "";
            Object retData = null;
            if (null != res) {
                errno = res.getInt("ret_code");
                errstr = res.getString("ret_error");
                // Keys are checked in the order ret_data, ret_data_array, string_result; only the
                // first one present becomes the result.
                if (res.containsKey("ret_data")) {
                    retData = res.getParcelable("ret_data");
                } else if (res.containsKey("ret_data_array")) {
                    retData = res.getParcelableArrayList("ret_data_array");
                } else if (res.containsKey("string_result")) {
                    retData = res.getString("string_result");
                }
            }
            // The error code, error text and result are passed to the base class's callbackToMain
            // along with the callback given at construction.
            UserCoreManager.this.callbackToMain(callback, retData, errno, errstr);
        }
    }
}
