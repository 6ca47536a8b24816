/*
 * Describes a GET or POST for HttpClient: URL, method, optional body, timeout and headers, built
 * through static factories and chained adders. Query parameters go to a Uri.Builder parsed from
 * the base URL, and getUrl rebuilds the final string from it on each call.
 */
package com.velrodor.taf.http;

import android.net.Uri;

public final class HttpRequest {
    private final String baseUrl;
    final String method;
    final HttpHeaders headers;
    final RequestBody body;
    final int timeoutMillis;

    private Uri.Builder queryBuilder;

    private HttpRequest(String baseUrl, String method, RequestBody body, int timeoutMillis) {
        this.method = method;
        this.body = body;
        this.timeoutMillis = timeoutMillis;
        headers = new HttpHeaders();
        this.baseUrl = baseUrl;
    }

    public static HttpRequest get(String url) {
        // The 30000 ms value is used as both the connect and the read timeout.
        return getWithTimeout(url, 30000);
    }

    public static HttpRequest getWithTimeout(String url, int timeoutMillis) {
        return new HttpRequest(url, "GET", null, timeoutMillis);
    }

    public static HttpRequest post(String url, RequestBody body) {
        return postWithTimeout(url, body, 30000);
    }

    public static HttpRequest postWithTimeout(String url, RequestBody body, int timeoutMillis) {
        return new HttpRequest(url, "POST", body, timeoutMillis);
    }

    public String getUrl() {
        return queryBuilder != null ? queryBuilder.build().toString() : baseUrl;
    }

    public HttpRequest addHeader(String name, String value) {
        // Names and values are URL-encoded before sending, and empty ones are dropped.
        headers.addEncoded(name, value);
        return this;
    }

    public HttpRequest addQueryParam(String name, String value) {
        if (queryBuilder == null) {
            // The base URL is parsed only on the first parameter; later calls append to the same
            // builder, which encodes each name and value.
            queryBuilder = Uri.parse(baseUrl).buildUpon();
        }
        queryBuilder.appendQueryParameter(name, value);
        return this;
    }
}
