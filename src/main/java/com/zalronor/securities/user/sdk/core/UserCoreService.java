/*
 * Drives the account lifecycle of a user SDK: login by id or by trade account, user info reads,
 * password changes and resets, SMS checks, binding an old account and logout. Requests go through
 * the inherited userClient.accountOperate with an operation code and a cookie read from the shared
 * UserSession, and the replies are folded back into that one volatile session. A successful id
 * login is persisted through OptionalDao, with the password and ids encrypted, so autoLogin can
 * replay it later. updateLoginState keeps a bit set of login states under a lock, broadcasts
 * changes inside the app package, and starts or stops CookieCheckService checks, whose failure
 * callbacks lead back into updateLoginState.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.NetworkUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.model.AccountEntry;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.model.UserProfile;
import com.zalronor.securities.user.sdk.db.OptionalDao;
import com.tormetra.protocol.HK.AccountLoginReq;
import com.tormetra.protocol.HK.CheckSmsForCheckReq;
import com.tormetra.protocol.HK.GetNewUserInfoReq;
import com.tormetra.protocol.HK.GetNewUserL2Req;
import com.tormetra.protocol.HK.ModifyAccountPassReq;
import com.tormetra.protocol.HK.NewModifyUserInfoReq;
import com.tormetra.protocol.HK.NewUserBindOldAccReq;
import com.tormetra.protocol.HK.NewUserLoginReq;
import com.tormetra.protocol.HK.ResetAccountPassReq;
import com.tormetra.protocol.HK.SendSmsForCheckReq;

import java.security.PublicKey;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton that registers itself as the CookieCheckService listener, so failed
 * cookie checks arrive at onFastCheckFailed and onSlowCheckFailed.
 */
public class UserCoreService extends CertLoader implements CookieCheckService.CheckListener {

    private static volatile UserCoreService instance;

    /**
     * Encrypts the password and union or open id before saveLoginInfo stores them and decrypts
     * them again in autoLogin, so both directions depend on this one cipher instance.
     */
    private com.velrodor.base.security.StringCipher crypto = new com.velrodor.base.security.StringCipher("YOUR_KEY");

    /**
     * Starts true; while true, SMS checks and password resets send tradeCookie instead of cookie,
     * clearSession fully resets the session, and saveLoginResult rebuilds accountInfo, while
     * modifyPassword sends the inverted value.
     */
    private AtomicBoolean newSysFlag = new AtomicBoolean(true);

    /**
     * Replaced as a whole by loginWithId and created lazily by saveLoginResult; cookie belongs to
     * the user side and tradeCookie to the trade side.
     */
    private volatile UserSession session;

    /**
     * Serializes every change to loginState made in updateLoginState.
     */
    private Object lock = new Object();

    /**
     * Bit set of states given to updateLoginState: 1 and 2 overwrite it, 4, 8, 16, 64, 128 and 256
     * are OR-ed in, and 32 overwrites it only after a failed relogin.
     */
    private int loginState;

    private UserCoreService(Context context) {
        super(context);
        // Runs after super(context), which supplies this.context.
        CookieCheckService.getInstance(this.context).setListener(this);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used, and
     * contexts passed on later calls are ignored.
     */
    static UserCoreService getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoreService.class) {
                if (instance == null) {
                    instance = new UserCoreService(context);
                }
            }
        }
        return instance;
    }

    void setNewSysFlag(boolean newSysFlag) {
        this.newSysFlag.set(newSysFlag);
    }

    boolean isNewSysFlag() {
        return newSysFlag.get();
    }

    String getLastLoginAccount() {
        return localData.getLastLoginUser();
    }

    String getLastLoginTradeAccount() {
        return localData.getLastLoginTradeAccount();
    }

    boolean isLoginLocked() {
        OptionalDao dao = OptionalDao.getInstance(context);
        return dao.isLoginLocked();
    }

    /**
     * Hands out a copy, so callers cannot change the live session; with no session yet they get an
     * empty one.
     */
    UserSession getSession() {
        return session != null ? session.copy() : new UserSession();
    }

    /**
     * A failed server unbind is only printed, so local login data and cookies are cleared even
     * when the server call fails.
     */
    void logout() {
        try {
            unbindSession();
        } catch (UPHKException ignored) {
            ignored.printStackTrace();
        }
        clearAllLoginData();
    }

    /**
     * Replays the saved login: type 1 sends the stored account with its decrypted password, while
     * types 2 and 3 send the decrypted union_id or open_id with no password. No saved params,
     * another type or an empty id all end in -80008; a missing or non-numeric login_type throws
     * NumberFormatException from parseInt instead.
     */
    void autoLogin() throws Exception {
        OptionalDao dao = OptionalDao.getInstance(context);
        Map<String, String> loginInfo = dao.getLoginParams();
        if (null != loginInfo) {
            int type = Integer.parseInt(loginInfo.get("login_type"));
            if (type == 1) {
                String account = loginInfo.get("account");
                String pwd = loginInfo.get("password");
                loginWithId(type, account, crypto.decrypt(pwd), "", "");
                return;
            } else if (type == 2) {
                String unionId = loginInfo.get("union_id");
                if (!TextUtils.isEmpty(unionId)) {
                    loginWithId(type, crypto.decrypt(unionId), "", "", "");
                    return;
                }
            } else if (type == 3) {
                String openId = loginInfo.get("open_id");
                if (!TextUtils.isEmpty(openId)) {
                    loginWithId(type, crypto.decrypt(openId), "", "", "");
                    return;
                }
            }
        }
        throw new UPHKException(-80008, "自动登录失败");
    }

    /**
     * Logs in with operation 0x41 and cookie 0, stores the reply as the new session, fetches user
     * info, and saves the login for autoLogin. Failure codes -1030 and -1023 set the login lock;
     * those two plus -1013 and -1028 also wipe saved login data and cookies before the error is
     * rethrown.
     */
    UserInfo loginWithId(int type, String id, String pwd, String validateCode,
                         String validateKey) throws Exception {
        ensureCerts();

        PublicKey passPublicKey = loadPassPublicKey();
        NewUserLoginReq req = new NewUserLoginReq();
        req.type = type;
        req.id = id;
        req.validateCode = validateCode;
        req.validateKey = validateKey;
        // Id logins of types 2 and 3 pass an empty password, so the request leaves it unset rather
        // than encrypting an empty string.
        if (!TextUtils.isEmpty(pwd)) {
            req.password = Base64Util.encode(CryptoUtil.rsaEncrypt(pwd.getBytes(), passPublicKey));
        }
        req.aesKey = userClient.getEncryptedKey(passPublicKey);
        req.loginIp = NetworkUtil.getLocalIpAddress();


        UserInfo userInfo = null;

        int code = 0;
        String message = "";

        // 首次登录结果需要校验时最多重试一次
        for (int index = 0; index < 2; index++) {
            try {
                // The session must be set before fetchUserInfo, which reads session.tradeAccount
                // and writes session fields.
                session = (UserSession) userClient.accountOperate(0x41, req,
                        0, publicKey, 0);

                session.accountType = type;
                session.userId = id;
                session.online = true;

                userInfo = fetchUserInfo();

                if (session.hasTradeAccount && (session.tradeAccountInfo == null ||
                        !session.tradeAccountInfo.isValid()) && session.tradeLoginErrorNo != -1042) {
                    if (index < 1) {
                        continue;
                    }
                }

                // Reached only on success, so a failed login leaves any previously saved login
                // params in place.
                saveLoginInfo(type, id, pwd, userInfo);
            } catch (Exception ex) {
                TradeLog.errorWithThrowable(context, "UPHKUserCoreService", ex);
                if (ex instanceof UPHKException) {
                    code = ((UPHKException) ex).getCode();
                    message = ex.getMessage();
                } else {
                    // Exceptions other than UPHKException map to -70004 with an empty message.
                    code = -70004;
                }
            }
            break;
        }

        if (code != 0) {
            if (code == -1030 || code == -1023) {
                OptionalDao.getInstance(context).setLoginLocked(true);
            }
            if (code == -1013 || code == -1028 || code == -1030 || code == -1023) {
                OptionalDao.getInstance(context).clearLoginInfo();
                OptionalDao.getInstance(context).clearCookies();
            }
            throw new UPHKException(code, message);
        }

        // Any successful login clears the lock that isLoginLocked reports.
        OptionalDao.getInstance(context).setLoginLocked(false);

        return userInfo;
    }

    /**
     * Trade account login with operation 0x33 using the current user cookie; saveLoginResult
     * stores the reply in the session, creating one if none exists. Unlike loginWithId, failure
     * codes neither set the lock nor clear saved data.
     */
    TradeAccount loginWithAccount(String account, String pwd, String validateCode,
                                  String validateKey) throws Exception {
        ensureCerts();

        AccountLoginReq req = new AccountLoginReq();
        PublicKey passPublicKey = localData.loadPublicKey("pass_public_key.pem");
        req.account = account;
        req.aesKey = userClient.getEncryptedKey(passPublicKey);
        req.validateCode = validateCode;
        req.validateKey = validateKey;
        req.loginIp = NetworkUtil.getLocalIpAddress();
        req.password = Base64Util.encode(
                CryptoUtil.rsaEncrypt(pwd.getBytes(), passPublicKey));

        LoginResult loginResult = null;

        int code = 0;
        String message = "";
        try {
            loginResult = (LoginResult) userClient.accountOperate(0x33, req,
                    session == null ? 0 : session.cookie, publicKey,
                    0);
            // The typed account is used only when the session holds no trade account;
            // saveLoginResult then keeps it as resetToken and as the last trade account.
            if (session == null || TextUtils.isEmpty(session.tradeAccount)) {
                loginResult.account = account;
            }
            saveLoginResult(loginResult);
        } catch (Exception ex) {
            TradeLog.errorWithThrowable(context, "UPHKUserCoreService", ex);
            if (ex instanceof UPHKException) {
                code = ((UPHKException) ex).getCode();
                message = ex.getMessage();
            } else {
                code = -70004;
            }
        }

        if (code != 0) {
            throw new UPHKException(code, message);
        }

        OptionalDao.getInstance(context).setLoginLocked(false);

        // Non-null here, because a null reply would fail inside saveLoginResult and be turned into
        // -70004 above.
        return loginResult.profile;
    }

    public void sendSmsCode(String phone) throws UPHKException {
        SendSmsForCheckReq req = new SendSmsForCheckReq();
        req.phone = phone;
        // Example: a session with cookie 5 and tradeCookie 9 sends 9 while newSysFlag is true and
        // 5 otherwise; with no session it sends 0.
        int retryCount = session == null ? 0 : session.cookie;
        if (isNewSysFlag()) {
            retryCount = session == null ? 0 : session.tradeCookie;
        }
        userClient.accountOperate(0x4b, req, retryCount,
                null, 1);
    }

    public void checkSmsCode(String phone, String code) throws UPHKException {
        CheckSmsForCheckReq req = new CheckSmsForCheckReq();
        req.phone = phone;
        req.smsCode = code;
        int retryCount = session == null ? 0 : session.cookie;
        if (isNewSysFlag()) {
            retryCount = session == null ? 0 : session.tradeCookie;
        }
        userClient.accountOperate(0x4c, req, retryCount,
                null, 1);
        // sdkMode is set only after the check succeeds and is cleared again by clearSession.
        if (session != null) {
            session.sdkMode = true;
        }
    }

    /**
     * Acts only when a trade cookie exists, and then logs the trade side out on the server. A
     * server error is rethrown after the local session has already been cleared.
     */
    void unbindSession() throws UPHKException {
        int code = 0;
        String message = "";
        if (session != null) {
            if (session.tradeCookie != 0) {
                // 调用接口退出登录
                try {
                    int retry = session.tradeCookie;
                    int fundAccount = session.tradeAccountInfo.accountType;
                    String verifyKey = session.verifyKey;
                    // clearSession zeroes tradeCookie and may reset the session, so the cookie,
                    // account type and verify key are read before it runs.
                    clearSession();
                    userClient.logout(fundAccount,
                            verifyKey,
                            retry);
                } catch (UPHKException ex) {
                    code = ex.getCode();
                    message = ex.getMessage();
                }

                if (code != 0) {
                    throw new UPHKException(code, message);
                }
            }
        }
    }

    /**
     * Two modes chosen by session.accountInfo.flag. When the flag is false, the call sets a new
     * password and needs the token in accountInfo.extra plus newPwd. When it is true, it also
     * needs phone, code and oldPwd. Example: flag false with an empty token throws -80016 before
     * any request is sent.
     */
    void modifyPassword(String account, String phone, String code, String oldPwd,
                        String newPwd) throws Exception {
        boolean newFlag = false;
        String token = session.accountInfo.extra;
        if (!session.accountInfo.flag) {
            newFlag = true;
        }

        if ((newFlag && TextUtils.isEmpty(token))
                || TextUtils.isEmpty(newPwd) ||
                (!newFlag && (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(oldPwd)))) {
            throw new UPHKException(-80016, "");
        }

        PublicKey passPublicKey = loadPassPublicKey();

        ModifyAccountPassReq req = new ModifyAccountPassReq();
        // An empty old password is sent as an empty string instead of encrypted bytes.
        if (!TextUtils.isEmpty(oldPwd)) {
            req.oldPassword = Base64Util.encode(CryptoUtil.rsaEncrypt(oldPwd.getBytes(),
                    passPublicKey));
        } else {
            req.oldPassword = "";
        }
        req.account = account;
        req.phone = phone;
        req.validateCode = code;
        req.newPassword = Base64Util.encode(CryptoUtil.rsaEncrypt(newPwd.getBytes(),
                passPublicKey));
        req.modPassToken = token;
        req.setNew = newFlag;

        // 请求中的 isNewSys 与本地标志相反
        req.isNewSys = !newSysFlag.get();

        userClient.accountOperate(0x34, req,
                session != null ? session.tradeCookie : 0, null, 1);
    }

    /**
     * Sends operation 0x44. Types 6 and 2 mark the password as changed and move to state 8, which
     * clears the session and stops the fast check. Other types refresh the user info, and a failed
     * refresh is only logged.
     */
    void modifyUserInfo(String loginName, int type, String oldPwd, String newPwd,
                        String phone, String smsCode, String nickname, String avatar,
                        String token) throws Exception {
        NewModifyUserInfoReq req = new NewModifyUserInfoReq();
        req.userid = loginName;
        req.type = type;
        PublicKey passPublicKey = loadPassPublicKey();
        if (!TextUtils.isEmpty(oldPwd)) {
            req.oldPassword =
                    Base64Util.encode(CryptoUtil.rsaEncrypt(oldPwd.getBytes(), passPublicKey));
        }
        if (!TextUtils.isEmpty(newPwd)) {
            req.newPassword =
                    Base64Util.encode(CryptoUtil.rsaEncrypt(newPwd.getBytes(), passPublicKey));
        }
        req.phone = phone;
        req.smsCode = smsCode;
        req.nickname = nickname;
        req.avatar = avatar;
        req.token = token;

        userClient.accountOperate(0x44, req,
                session == null ? 0 : session.cookie, publicKey,
                1);

        if (session != null) {
            if (type == 6 || type == 2) {
                session.accountInfo.flag = true;
                session.forceModifyTradePass = false;
                session.unmodifiedTradePassDays = 0;
                updateLoginState(8);
            } else {
                session.online = true;
                try {
                    getUserInfo(session.tradeAccount);
                } catch (Exception ex) {
                    TradeLog.errorWithThrowable(context, "UPHKUserCoreService", ex);
                }
            }
        }
    }

    /**
     * Fetches the detailed profile with operation 0x47; fetchUserInfo reads its accountMap.
     */
    UserProfile getUserInfoL2(String accoutName) throws UPHKException {
        GetNewUserL2Req req = new GetNewUserL2Req();
        req.userid = accoutName;
        return (UserProfile) userClient.accountOperate(0x47, req,
                session == null ? 0 : session.cookie,
                publicKey, 1);
    }

    /**
     * Operation 0x46; the requested name is stamped on the reply, which applyUserInfo then copies
     * into the session.
     */
    UserInfo getUserInfo(String accoutName) throws UPHKException {
        GetNewUserInfoReq req = new GetNewUserInfoReq();
        req.userid = accoutName;
        UserInfo userInfo = (UserInfo) userClient.accountOperate(0x46, req,
                session == null ? 0 : session.cookie,
                publicKey, 1);
        userInfo.userId = accoutName;

        applyUserInfo(userInfo);
        return userInfo;
    }

    /**
     * Binds an existing trade account with operation 0x45 and fills the session's trade fields
     * from the reply, then refreshes user info as a best effort. Without a session the reply is
     * discarded.
     */
    void bindOldAccount(String userId, String account, String pwd) throws Exception {
        NewUserBindOldAccReq req = new NewUserBindOldAccReq();

        PublicKey passPublicKey = loadPassPublicKey();
        req.userid = userId;
        req.account = account;
        req.password =
                Base64Util.encode(CryptoUtil.rsaEncrypt(pwd.getBytes(), passPublicKey));
        req.aesKey = userClient.getEncryptedKey(passPublicKey);
        req.loginIp = NetworkUtil.getLocalIpAddress();

        LoginResult loginResult = (LoginResult) userClient.accountOperate(0x45, req,
                session == null ? 0 : session.cookie,
                publicKey, 1);
        if (session != null) {
            session.tradeAccountInfo = loginResult.profile;
            session.verifyKey = loginResult.name;
            session.online = true;
            session.hasTradeAccount = true;
            session.autoLogin = false;
            try {
                getUserInfo(session.tradeAccount);
            } catch (Exception ex) {
                TradeLog.errorWithThrowable(context, "UPHKUserCoreService", ex);
            }
        }
    }

    /**
     * Certificates are loaded only when no public key is present yet. Example: with no session the
     * cookie is 0 and the strategy argument 0, while a nonzero cookie sends strategy 1.
     */
    public void resetPassword(String code, String pwd) throws Exception {
        if (publicKey == null) {
            ensureCerts();
        }
        ResetAccountPassReq req = new ResetAccountPassReq();
        req.validateKey = code;
        req.password = Base64Util.encode(
                CryptoUtil.rsaEncrypt(pwd.getBytes(), loadPassPublicKey()));
        int retryCount = session == null ? 0 : session.cookie;
        if (isNewSysFlag()) {
            retryCount = session == null ? 0 : session.tradeCookie;
        }
        int strategy = retryCount != 0 ? 1 : 0;
        userClient.accountOperate(0x37, req, retryCount, publicKey,
                strategy);
        if (session != null) {
            session.forceModifyTradePass = false;
            session.unmodifiedTradePassDays = 0;
            updateLoginState(8);
        }
    }

    /**
     * Applies one state transition while holding lock, broadcasting only where the guards below
     * allow and starting or stopping the cookie checks to match.
     */
    void updateLoginState(int state) {
        synchronized (lock) {
            switch (state) {
                // 登录
                case 1:
                    broadcastLoginState(state);
                    loginState = state;
                    if (session.cookie != 0) {
                        CookieCheckService.getInstance(context)
                                .startSlowCheck(session.cookie);
                    }
                    break;
                // 登出
                case 2:
                    // Broadcasts only when bit 2 was not already set, so a second logout in a row
                    // sends no broadcast.
                    if ((loginState & state) == 0) {
                        broadcastLoginState(state);
                    }
                    loginState = state;
                    CookieCheckService.getInstance(context).stopFastCheck();
                    CookieCheckService.getInstance(context).stopSlowCheck();
                    break;
                case 4:
                    if ((loginState & 4) == 0) {
                        broadcastLoginState(state);
                    }
                    // Example: state 9 (1 and 8) becomes 13 after the OR and 5 after bits 0x40, 8
                    // and 0x80 are cleared.
                    loginState |= state;
                    loginState &= ~0x40;
                    loginState &= ~8;
                    loginState &= ~0x80;
                    CookieCheckService.getInstance(context)
                            .startFastCheck(session.tradeCookie);
                    break;
                // 128、256 需要完全退出登录，其余只清除会话
                case 8:
                case 64:
                case 128:
                case 256:
                    // 128 and 256 log out fully, clearing saved login data; 8 and 64 only clear
                    // the session.
                    if (state == 128 || state == 256) {
                        logout();
                    } else {
                        clearSession();
                    }
                    if ((loginState & state) == 0) {
                        broadcastLoginState(state);
                    }
                    loginState |= state;
                    // Example: state 5 with state 64 becomes 69, then 65 once the trade bit 4 is
                    // cleared.
                    loginState &= ~4;
                    CookieCheckService.getInstance(context)
                            .stopFastCheck();
                    break;
                case 16:
                    // Broadcasts only while bit 1 is set, but the bit is recorded either way.
                    if ((loginState & 1) != 0) {
                        broadcastLoginState(state);
                    }
                    loginState |= state;
                    break;
                // 检测失败后尝试自动重新登录，失败则退出登录
                case 32:
                    // Only while logged in: both checks stop and autoLogin runs while the lock is
                    // held, so other state updates wait for it. On success the state is reset to 1
                    // and the slow check restarts. On failure the user is logged out, 32 is
                    // broadcast and becomes the whole state.
                    if ((loginState & 1) != 0) {
                        CookieCheckService.getInstance(context)
                                .stopFastCheck();
                        CookieCheckService.getInstance(context)
                                .stopSlowCheck();
                        boolean fail = false;
                        try {
                            autoLogin();
                            loginState = 1;
                            if (session.cookie != 0) {
                                CookieCheckService.getInstance(context)
                                        .startSlowCheck(session.cookie);
                            }
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                            fail = true;
                        }
                        if (fail) {
                            logout();
                            broadcastLoginState(state);
                            loginState = state;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each step is best effort: if getUserInfo fails, a blank UserInfo is returned. The L2 profile
     * runs second because getUserInfo replaces session.accountInfo, and the enabled option codes
     * must land on that new copy.
     */
    private UserInfo fetchUserInfo() {
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = getUserInfo(session.tradeAccount);
        } catch (Exception ex) {
            TradeLog.errorWithThrowable(context, "UPHKUserCoreService", ex);
        }
        try {
            session.userData = getUserInfoL2(session.tradeAccount);
            if (session.userData != null) {
                if (session.userData.accountMap.size() > 0) {
                    for (Map.Entry<Integer, AccountEntry> entry : session.userData.accountMap.entrySet()) {
                        // Only keys 0, 1 and 2 are read. A disabled entry leaves its flag
                        // unchanged rather than setting it to false.
                        if (entry.getKey() == 2) {
                            if (entry.getValue().enabled) {
                                session.accountInfo.optionTwoEnabled = true;
                                session.accountInfo.optionTwoValue = entry.getValue().code;
                            }
                        } else if (entry.getKey() == 0) {
                            if (entry.getValue().enabled) {
                                session.accountInfo.optionZeroEnabled = true;
                                session.accountInfo.optionZeroValue = entry.getValue().code;
                            }
                        } else if (entry.getKey() == 1) {
                            if (entry.getValue().enabled) {
                                session.accountInfo.optionOneEnabled = true;
                                session.accountInfo.optionOneValue = entry.getValue().code;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            TradeLog.errorWithThrowable(context, "UPHKUserCoreService", ex);
        }

        return userInfo;
    }

    /**
     * tradeCookie and sdkMode are always cleared; the full reset happens only while newSysFlag is
     * true.
     */
    private void clearSession() {
        if (session != null) {
            session.tradeCookie = 0;
            session.sdkMode = false;
            if (isNewSysFlag()) {
                session.reset();
            }
        }
    }

    /**
     * Types 2 and 3 store the encrypted id with an empty account, and other types store the
     * account as given. The last login user becomes the account for type 1. For other types it is
     * the phone from userInfo, or an empty string when there is none.
     */
    private void saveLoginInfo(int type, String account, String pwd, UserInfo userInfo) {
        String encryPwd = "";
        if (!TextUtils.isEmpty(pwd)) {
            encryPwd = crypto.encrypt(pwd);
        }

        String accountStr = "";
        String idStr = "";
        if (type != 3 && type != 2) {
            accountStr = account;
        } else {
            idStr = account;
        }
        String encryId = "";
        if (!TextUtils.isEmpty(idStr)) {
            encryId = crypto.encrypt(idStr);
        }
        OptionalDao.getInstance(context).saveLogin(type, accountStr, encryPwd, encryId);

        if (type == 1) {
            localData.setLastLoginUser(account);
        } else {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
                localData.setLastLoginUser(userInfo.phone);
            } else {
                localData.setLastLoginUser("");
            }
        }
    }

    /**
     * Maps the LoginResult fields onto the session: type becomes tradeCookie, name becomes
     * verifyKey, profile becomes tradeAccountInfo, and enabled becomes loginLocked. While
     * newSysFlag is true it also rebuilds accountInfo and takes the forced password change data
     * from level and active.
     */
    private void saveLoginResult(LoginResult info) {
        if (session == null) {
            session = new UserSession();
        }
        session.tradeCookie = info.type;
        session.verifyKey = info.name;
        session.tradeAccountInfo = info.profile;
        session.loginLocked = info.enabled;

        if (isNewSysFlag()) {
            session.accountInfo = new UserInfo();
            session.accountInfo.flag = info.flag;
            session.accountInfo.extra = info.extra;
            session.accountInfo.phone = info.remark;
            session.unmodifiedTradePassDays = info.level;
            session.forceModifyTradePass = info.active;
        }

        if (!TextUtils.isEmpty(info.account)) {
            session.resetToken = info.account;
            localData.setLastLoginTradeAccount(info.account);
        }
    }

    /**
     * Keeps a copy so later edits to the returned UserInfo do not reach the session.
     * hasTradeAccount is only ever set to true here, never cleared.
     */
    private void applyUserInfo(UserInfo userInfo) {
        if (session != null) {
            session.phoneNumber = userInfo.phone;
            session.accountInfo = userInfo.copy();
            session.online = false;
            if (!TextUtils.isEmpty(userInfo.account)) {
                session.hasTradeAccount = true;
            }
        }
    }

    /**
     * The saved login params are cleared too, so a later autoLogin has nothing to replay and
     * throws -80008.
     */
    private void clearAllLoginData() {
        if (session != null) {
            session.reset();
        }
        OptionalDao.getInstance(context).clearLoginInfo();
        OptionalDao.getInstance(context).clearCookies();
    }

    private void broadcastLoginState(int state) {
        Intent intent = new Intent("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        intent.putExtra("KEY_LOGIN_STATE", state);
        // Restricting the broadcast to this app's package keeps other apps from receiving login
        // state changes.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onFastCheckFailed(int cookie) {
        // A failure for an older trade cookie is ignored; only the current one moves the state to
        // 64.
        if (cookie == session.tradeCookie) {
            updateLoginState(64);
        }
    }

    @Override
    public void onSlowCheckFailed(int cookie) {
        // Cookie 0 means no user login, so a failure for it, or for a stale cookie, does not
        // trigger a relogin.
        if (cookie == session.cookie && cookie != 0) {
            updateLoginState(32);
        }
    }
}
