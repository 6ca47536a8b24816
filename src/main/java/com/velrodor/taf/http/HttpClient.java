/*
 * Sends HttpRequest objects over HttpURLConnection and turns each exchange into an HttpResponse
 * instead of throwing. execute runs one exchange through executeOnce. On a redirect status it
 * follows the Location header once more, with the same method, headers and body. executeOnce opens
 * a connection through openConfiguredConnection, which sets timeouts, disables caching and
 * keep-alive, and on https installs this client's socket factory and hostname verifier.
 */
package com.velrodor.taf.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.network.NetworkResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpClient {
    private static HttpClient sInstance;

    private final SSLSocketFactory sslSocketFactory;
    private final HostnameVerifier hostnameVerifier;

    /**
     * 进程内共用的实例
     */
    public static synchronized HttpClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = create();
        }
        return sInstance;
    }

    /**
     * If building the TLS-restricting factory throws, the client still works with the platform's
     * default HTTPS socket factory and keeps the hostname verifier.
     */
    public static HttpClient create() {
        HostnameVerifier hostnameVerifier = new NonEmptyHostnameVerifier();
        HttpClient client;
        try {
            client = new HttpClient(new TlsSocketFactory(), hostnameVerifier);
        } catch (Exception e) {
            client = new HttpClient(null, hostnameVerifier);
        }
        return client;
    }

    public HttpClient(SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier) {
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
    }

    public HttpResponse execute(HttpRequest request) {
        HttpResponse response;
        try {
            response = executeOnce(null, request);
            // Only one redirect hop is followed; a second redirect comes back as the response
            // itself.
            if (response.statusCode == HttpURLConnection.HTTP_MULT_CHOICE
                    || response.statusCode == HttpURLConnection.HTTP_MOVED_PERM
                    || response.statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || response.statusCode == HttpURLConnection.HTTP_SEE_OTHER
                    || response.statusCode == 307
                    || response.statusCode == 308) {
                String newUrl = response.headers.get("Location");
                if (!TextUtils.isEmpty(newUrl)) {
                    // Location is resolved against the request URL, so a relative value such as
                    // ../z against path /x/y/w becomes /x/z on the same host.
                    response = executeOnce(new URL(new URL(request.getUrl()), newUrl).toString(), request);
                }
            }
        } catch (Throwable ex) {
            // Catching Throwable means callers get statusCode -1 with the cause in the response
            // error instead of an exception.
            response = new HttpResponse(-1, null, -1, null, new Exception(ex));
        }
        return response;
    }

    /**
     * 发送一个WUP请求并等待返回
     */
    public <T> NetworkResult<T> execute(NetworkRequest<T> request) {
        return request.execute();
    }

    private HttpResponse executeOnce(String url, HttpRequest request) throws Exception {
        url = TextUtils.isEmpty(url) ? request.getUrl() : url;
        HttpHeaders headers = request.headers;
        RequestBody body = request.body;
        String method = request.method;

        HttpURLConnection connection = openConfiguredConnection(new URL(url), request.timeoutMillis);

        connection.setRequestMethod(method);
        headers.applyTo(connection);

        if (body != null) {
            connection.addRequestProperty("Content-Type", body.getContentType());
            connection.setDoOutput(true);
            // Chunk length 0 selects the default chunk size, so the body is streamed without
            // knowing its length first.
            connection.setChunkedStreamingMode(0);
            OutputStream out = connection.getOutputStream();
            try {
                body.writeTo(out);
                out.flush();
                out.close();
            } catch (Exception e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                connection.disconnect();
                throw e;
            }
        }

        final int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from connection");
        }

        InputStream stream = null;
        if (hasResponseBody(responseCode)) {
            try {
                stream = connection.getInputStream();
            } catch (IOException e) {
                stream = connection.getErrorStream();
            }
            if (stream == null)  {
                throw new IOException("Could not retrieve data from connection");
            }
        }

        long contentLength = connection.getContentLength();
        // getContentLength is limited to int; on API 24 and up the long variant replaces it so
        // lengths above 2 GB stay exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentLength = connection.getContentLengthLong();
        }
        HttpResponse response = new HttpResponse(responseCode,
                connection.getContentType(),
                contentLength,
                stream,
                null);
        Map<String, List<String>> headerMap = connection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
            // HttpURLConnection lists the status line under a null key, which is skipped here;
            // only the first value of each header is kept.
            if (entry.getKey() != null) {
                response.headers.add(entry.getKey(), entry.getValue().get(0));
            }
        }
        return response;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Copies the process-wide redirect default, so the connection may already follow some
        // redirects itself before execute sees the status.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }

    private HttpURLConnection openConfiguredConnection(URL url, int timeoutMillis) throws IOException {
        final HttpURLConnection connection = openConnection(url);

        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // Asks the server to close the connection after the response, so no connection is reused
        // between requests.
        connection.setRequestProperty("Connection", "close");

        if ("https".equals(url.getProtocol())) {
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
            if (hostnameVerifier != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            }
        }
        return connection;
    }

    private static boolean hasResponseBody(final int responseCode) {
        // 1xx, 204 and 304 responses carry no body under HTTP, so no stream is opened for them and
        // the response stream stays null.
        return !((100 <= responseCode && responseCode < 200) || responseCode == 204 || responseCode == 304);
    }

}
