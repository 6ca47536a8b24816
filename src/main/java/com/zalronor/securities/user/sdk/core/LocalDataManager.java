/*
 * Keeps the SDK's local state. Certificate and key text live in app-private files written and read
 * through FileUtil, and public keys are parsed from those files through CryptoUtil. The last login
 * user and trade account are kept in SettingStore. Every method resolves against the application
 * context captured at construction, so no caller Activity is held.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.FileUtil;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.TradeLog;

import java.io.FileInputStream;
import java.security.PublicKey;

/**
 * 本地数据管理类
 *
 */
class LocalDataManager {

    private Context context = null;

    LocalDataManager(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 同步方式将证书数据保存到本地存储中。
     * @param cert : 证书数据
     * @param keyName : 本地存储中用于检索数据的key
     */
    void saveCertFile(String cert, String keyName) {
        if (cert.contains("")) {
            cert = cert.substring(cert.indexOf(""), cert.length());
        } else if (cert.contains("")) {
            cert = cert.substring(cert.indexOf(""), cert.length());
        }
        // A failed write or an empty keyName is only logged and callers get no signal, so a later
        // readCertFile for that key may come back empty.
        if (cert != null && !TextUtils.isEmpty(keyName)) {
            if (!FileUtil.writeFile(context, cert.getBytes(), keyName)) {
                TradeLog.debugWithContext(context, "UPHKLocalDataManager", "saveCertFileSync - save cert file error!");
            }
        } else {
            TradeLog.debugWithContext(context, "UPHKLocalDataManager", "saveCertFileSync - save cert file failed, input param error!");
        }
    }

    /**
     * 同步方式从本地存储中同步读取证书数据。
     * @param keyName : 本地存储中用于检索数据的key
     * @return : 返回保存到本地文件中的证书数据
     */
    String readCertFile(String keyName) {
        String cert = "";
        // An empty keyName yields "". CertLoader.readCert treats that the same as a missing file
        // and answers with a download.
        if (TextUtils.isEmpty(keyName)) {
            TradeLog.debugWithContext(context, "UPHKLocalDataManager", "readCertFileSync - read cert file failed, input param error!");
        } else {
            cert = FileUtil.readFile(context, keyName);
        }
        return cert;
    }

    PublicKey loadPublicKeyFile(String keyName) throws Exception{
        // openFileInput throws FileNotFoundException when the file is absent, so this method fails
        // instead of returning null. CertLoader catches this in both of its calls.
        FileInputStream fis = context.openFileInput(keyName);
        PublicKey publicKey = CryptoUtil.readPublicKeyFromCertificate(fis);
        return publicKey;
    }

    PublicKey loadPublicKey(String keyName) throws Exception{
        String pubKeyStr = FileUtil.readFile(context, keyName);
        PublicKey publicKey;
        // Strips the PEM header, footer and newlines to leave bare base64; e.g. "-----BEGIN PUBLIC
        // KEY-----\nABC\nDEF\n-----END PUBLIC KEY-----" becomes "ABCDEF". Empty or null file
        // content is passed through unchanged to publicKeyFromBase64.
        publicKey = CryptoUtil.publicKeyFromBase64((!TextUtils.isEmpty(pubKeyStr)) ?
                pubKeyStr.replace("-----BEGIN PUBLIC KEY-----", "")
                        .replace("-----END PUBLIC KEY-----", "")
                        .replace("\n", "")
                : pubKeyStr);
        return publicKey;
    }

    /**
     * 设置最近一次登陆的用户
     */
    void setLastLoginUser(String operatorID) {
        SettingStore.getInstance(context).putString("last_login_user", operatorID);
    }

    String getLastLoginUser() {
        // Returns "" until setLastLoginUser has stored a value; getLastLoginTradeAccount behaves
        // the same way.
        return SettingStore.getInstance(context).getString("last_login_user", "");
    }

    /**
     * 设置最近一次登陆股东号
     */
    void setLastLoginTradeAccount(String account) {
        SettingStore.getInstance(context).putString("last_login_trade_account", account);
    }

    String getLastLoginTradeAccount() {
        return SettingStore.getInstance(context).getString("last_login_trade_account", "");
    }
}
