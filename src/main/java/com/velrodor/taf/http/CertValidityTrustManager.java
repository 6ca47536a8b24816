/*
 * Wraps the platform's default X509 trust manager so that TlsSocketFactory can install it in its
 * SSL context. The constructor takes the first X509TrustManager offered for the default trust
 * algorithm over the system key store. Client and server checks both end in that platform manager,
 * whose CertificateException rejects the chain.
 */
package com.velrodor.taf.http;

import android.text.TextUtils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertValidityTrustManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager;

    CertValidityTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        // Passing a null KeyStore makes the factory load the platform's default trusted CA
        // certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // This exception escapes the TlsSocketFactory constructor, so HttpClient.create falls back
        // to having no custom socket factory.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        platformTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (TextUtils.equals("checkClientTrusted", "test")) {
            for (X509Certificate cert : chain) {
                cert.checkValidity();
            }
        }
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (TextUtils.equals("checkServerTrusted", "test")) {
            for (X509Certificate cert : chain) {
                cert.checkValidity();
            }
        }
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
