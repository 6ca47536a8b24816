/*
 * Rejects a null or empty hostname outright and otherwise returns the verdict of the platform's
 * default HTTPS hostname verifier for the session.
 */
package com.velrodor.taf.http;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class NonEmptyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return !TextUtils.isEmpty(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
