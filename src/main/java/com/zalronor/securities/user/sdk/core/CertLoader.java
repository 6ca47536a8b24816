/*
 * Makes sure the CA certificate and the pass public key exist in app-private storage and parses
 * the CA certificate's public key into publicKey. Each file is read locally first and downloaded
 * through UserClient only when empty. The constructor's early load of the key may leave publicKey
 * null, so ensureCerts must succeed before the key is relied on.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;

import java.security.PublicKey;

/**
 * 证书加载类
 *
 */
public class CertLoader {

    protected Context context = null;
    protected PublicKey publicKey;
    protected UserClient userClient;
    protected LocalDataManager localData;

    CertLoader(Context context) {
       this.context = context.getApplicationContext();

        userClient = new UserClient(context);
        localData = new LocalDataManager(context);

        try {
            publicKey = localData.loadPublicKeyFile("cacert.pem");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PublicKey loadPassPublicKey() throws Exception {
        return localData.loadPublicKey("pass_public_key.pem");
    }

    void ensureCerts() throws UPHKException {
        // 首先，加载本地存储中的证书数据，本地没有则下载
        for (int i = 0; i < 2; i++) {
            String cert = readCert("cacert.pem");
            String passPublicKey = readCert("pass_public_key.pem");
            if (!TextUtils.isEmpty(cert) && !TextUtils.isEmpty(passPublicKey)) {
                break;
            }
            // There are at most two passes. A file saved on the first pass is read locally on the
            // second, so only the file still missing is downloaded again; e.g. if the pass key
            // download returns "" both times, pass 1 throws code -10.
            if (i == 1) {
                throw new UPHKException(-10, "\u8bc1\u4e66\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        }
        try {
            publicKey = localData.loadPublicKeyFile("cacert.pem");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (publicKey == null) {
            throw new UPHKException(-10, "\u8bc1\u4e66\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Each non-empty result is written back to its file, including one that was just read from
     * there, so a download is cached for the next call.
     */
    String readCert(String keyName) {
        String cert = localData.readCertFile(keyName);
        if (TextUtils.isEmpty(cert)) {
            cert = userClient.downloadCert(keyName);
        }
        if (!TextUtils.isEmpty(cert)) {
            localData.saveCertFile(cert, keyName);
        }
        return cert;
    }

}
