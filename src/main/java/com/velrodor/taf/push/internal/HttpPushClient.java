/*
 * Sends one heartbeat as an HTTP POST to the address from BaseConnection and decodes the body with
 * PushCodec.parseResponse; every failure returns null, so HeartbeatService treats the heartbeat as
 * not performed.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.http.BytesOrFileBody;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.util.StringUtils;

import java.util.List;

class HttpPushClient extends BaseConnection {

    private final HttpClient httpClient;

    public HttpPushClient(Context context) {
        super(context);
        httpClient = new HttpClient(null, null);
    }

    public PushRsp requestPush(byte[] guid, String xua, String uid, List<FeedBackInfo> feedbackList) {
        String address = null;
        String tryHost = getAddress();
        if (!TextUtils.isEmpty(tryHost)) {
            if (StringUtils.startsWith(tryHost, "http://") || StringUtils.startsWith(tryHost, "https://")) {
                address = tryHost;
            } else {
                address = "http://" + tryHost;
            }
            byte[] reqData = buildPackage(guid, xua, uid, feedbackList);
            if (reqData != null && reqData.length > 0) {
                HttpRequest httpRequest = HttpRequest.post(address, new BytesOrFileBody(reqData));
                try {
                    HttpResponse httpResponse = httpClient.execute(httpRequest);
                    // A non-success status or an empty body returns null without reporting the
                    // address; only an exception, including one thrown while decoding, marks the
                    // address failed.
                    if (httpResponse.isSuccessful()) {
                        byte[] rspData = httpResponse.readBytes();
                        if (rspData != null) {
                            return PushCodec.parseResponse(rspData);
                        }
                    }
                } catch (Exception e) {
                    reportAddressFailed(tryHost);
                }
            }
        }
        return null;
    }
}
