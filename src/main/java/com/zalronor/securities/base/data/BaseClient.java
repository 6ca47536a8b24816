/*
 * Supplies the identity and session data that protocol requests carry: guid, XUA, a device id, and
 * a per-process AES key, each cached in static fields that every instance shares. Callers build a
 * UserBaseInfoReq with buildRequest and send the RSA-wrapped session key from getEncryptedKey.
 * Encrypted reply payloads go through decryptResponse, which uses the same AES key.
 */
package com.zalronor.securities.base.data;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.CryptoUtil;
import com.velrodor.taf.login.DeviceIdProvider;
import com.tormetra.protocol.HK.UserBaseInfoReq;
import com.tormetra.protocol.HK.UserBaseInfoRsp;
import com.velrodor.taf.TAFManager;

import java.security.PublicKey;

public class BaseClient {

    /**
     * An empty string means not yet fetched. The fields are static, so every client and subclass
     * shares one value per process.
     */
    private static String cachedGuid = "";
    private static String cachedXua = "";
    private static String cachedMac = "";
    private static String cachedEncryptedKey = "";
    // random 15-character session key, null-terminated
    private static String aesKey = CryptoUtil.randomString(15) + '\0';
    private static final String sessionId = String.valueOf(System.currentTimeMillis());

    protected final Context context;

    public BaseClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getGuid() {
        // Double-checked lazy load: once a value is cached, the outer test skips the lock, and the
        // inner test stops two threads from both fetching. If the provider returns an empty value,
        // the next call tries again.
        if (TextUtils.isEmpty(cachedGuid)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(cachedGuid)) {
                    cachedGuid = TAFManager.getGUIDString(context);
                }
            }
        }
        return cachedGuid;
    }

    public String getXua() {
        if (TextUtils.isEmpty(cachedXua)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(cachedXua)) {
                    cachedXua = TAFManager.getXUA(context);
                }
            }
        }
        return cachedXua;
    }

    public String getMac() {
        if (TextUtils.isEmpty(cachedMac)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(cachedMac)) {
                    cachedMac = DeviceIdProvider.getDeviceId(context);
                }
            }
        }
        return cachedMac;
    }

    public String getEncryptedKey(PublicKey key) {
        // The key is computed only once a non-null key is given. With a null key, or when RSA
        // fails, the result stays empty and a later call retries. The whole aesKey string,
        // including its trailing '\0', is encrypted as bytes in the platform default charset.
        if (TextUtils.isEmpty(cachedEncryptedKey)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(cachedEncryptedKey) && key != null) {
                    try {
                        byte[] rsaEncrypt = CryptoUtil.rsaEncrypt(aesKey.getBytes(), key);
                        cachedEncryptedKey = Base64Util.encode(rsaEncrypt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cachedEncryptedKey;
    }

    public String getAesKey() {
        return aesKey;
    }

    /**
     * Identity fields come from the cached getters, and mac and deviceID both get the device id.
     * When upId is null or empty, the guid is used instead: buildRequest(cmd, 0, 0, null) yields
     * upId equal to getGuid(). passEncrypted is always 1.
     */
    public UserBaseInfoReq buildRequest(int cmd, int encrypted, int cookie, String upId) {
        UserBaseInfoReq req = new UserBaseInfoReq();
        req.guid = getGuid();
        req.xua = getXua();
        req.mac = getMac();
        req.deviceID = getMac();
        req.encrypted = encrypted;
        req.cmd = cmd;
        req.cookie = cookie;
        req.passEncrypted = 1;
        if (!TextUtils.isEmpty(upId)) {
            req.upId = upId;
        } else {
            req.upId = getGuid();
        }

        return req;
    }

    public byte[] decryptResponse(UserBaseInfoRsp rsp, byte[] content) {
        // AES decryption with the session key happens only when rsp.encrypted is 1; any other
        // value returns content unchanged.
        if (rsp.encrypted == 1) {
            return CryptoUtil.aesDecrypt(content, getAesKey());
        }
        return content;
    }
}
