/*
 * Manages the L2 login state: it stores credentials, turns them into a login request and reacts to
 * the server's reply. setCredentials saves the account, stored password and token, and tells the
 * callback at once whether a session is available. doL2Login then decodes these into bytes and
 * passes the built request to onLoginResult rather than sending it itself. onL2LoginResponse maps
 * the reply status to a broadcast: status 0 means success; status 3 (kick-off) and any other
 * nonzero status clear the session through onSessionChange(false, null).
 */
package com.velrodor.sdk.market.core;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.velrodor.base.crypto.Crypto;
import com.velrodor.base.log.Logger;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;

/**
 * SDK内部使用的 L2 登录状态管理器。
 */
final class L2LoginManager {
    /**
     * Implemented by the owner; it gets session availability changes and each login request built
     * by doL2Login.
     */
    interface L2LoginCallback {
        void onSessionChange(boolean available, String sessionKey);

        void onLoginResult(PendingRequest request);
    }

    private final Context context;
    private final L2LoginCallback listener;
    private String account;
    private String encryptedPassword;
    private String sessionToken;

    L2LoginManager(Context context, L2LoginCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The password is only stored here and is not decoded until doL2Login; the callback runs
     * synchronously with the new token.
     */
    void setCredentials(String account, String password, String token, boolean available) {
        this.account = account;
        this.encryptedPassword = password;
        this.sessionToken = token;
        this.listener.onSessionChange(available, token);
    }

    void doL2Login() {
        Logger.info(context, "UPMarketSDKUser", "---doL2Login---");

        byte[] passwordBytes = null;
        byte[] tokenBytes = null;
        try {
            if (account != null && encryptedPassword != null) {
                // The password is trimmed and decrypted with the account as the second argument.
                // Carriage returns and line feeds are then stripped from the result before it is
                // Base64-decoded.
                passwordBytes = Base64.decode(Crypto.decrypt(encryptedPassword.trim(), account).replaceAll("\r|\n", ""), Base64.DEFAULT);
            }
            if (sessionToken != null) {
                tokenBytes = Base64.decode(sessionToken, Base64.DEFAULT);
            }
        } catch (Exception e) {
            Logger.exception(context, "UPMarketSDKUser", e);
        }

        PendingRequest request = HqRequestBuilder.buildLoginRequest(context, passwordBytes, tokenBytes, null);
        listener.onLoginResult(request);
    }

    void onL2LoginResponse(HQSysMessages.L2LoginReply rsp) {
        // A missing reply only logs and leaves the session state untouched.
        if (rsp == null || rsp.response == null) {
            Logger.error(context, "UPMarketSDKUser", "---L2 login failed---");
            return;
        }

        if (rsp.response.eStatus == 0) {
            Logger.info(context, "UPMarketSDKUser", "---L2 login success---");
            sendBroadcastAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
            return;
        }
        if (rsp.response.eStatus == 3) {
            Logger.warn(context, "UPMarketSDKUser", "receive L2 kick off msg, switch to L1 !");
            this.listener.onSessionChange(false, null);
            sendBroadcastAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
            return;
        }

        Logger.error(context, "UPMarketSDKUser", "---L2 login failed--- status=" + rsp.response.eStatus);
        this.listener.onSessionChange(false, null);
        sendBroadcastAction("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED");
    }

    /**
     * setPackage limits delivery to receivers in the host app's own package.
     */
    private void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
