/*
 * Holds ordered headers in two parallel lists, where the name and value at the same index form one
 * entry and repeated names are kept.
 */
package com.velrodor.taf.http;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

final class HttpHeaders {
    private final List<String> headerNames;
    private final List<String> headerValues;

    public HttpHeaders() {
        headerNames = new ArrayList<>(4);
        headerValues = new ArrayList<>(4);
    }

    public HttpHeaders addEncoded(String name, String value) {
        // Entries with an empty name or value are silently dropped; URL-encoding turns a space
        // into a plus sign.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            headerNames.add(UrlEncoding.encode(name));
            headerValues.add(UrlEncoding.encode(value));
        }
        return this;
    }

    public HttpHeaders add(String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            headerNames.add(name);
            headerValues.add(value);
        }
        return this;
    }

    public String get(String name) {
        if (!TextUtils.isEmpty(name) && !headerNames.isEmpty()) {
            int nameCount = headerNames.size();
            for (int i = 0; i < nameCount; i++) {
                // Lookup ignores case and returns the first match, so later values of a repeated
                // name are never returned here.
                if (name.equalsIgnoreCase(headerNames.get(i))) {
                    return headerValues.get(i);
                }
            }
        }
        return null;
    }

    public void applyTo(HttpURLConnection connection) {
        if (!headerNames.isEmpty()) {
            final int size = headerNames.size();
            for (int i = 0; i < size; i++) {
                // addRequestProperty keeps earlier values, so a repeated name is sent with every
                // one of its values.
                connection.addRequestProperty(
                        headerNames.get(i),
                        headerValues.get(i));
            }
        }
    }
}
