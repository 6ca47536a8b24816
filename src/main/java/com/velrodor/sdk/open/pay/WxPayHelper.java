/*
 * Places an app payment order with the WeChat Pay unified-order service and, if the service
 * accepts it, passes the returned prepay id to the WeChat app through the open SDK. sendWxPay
 * drives the whole path. buildUnifiedOrder collects the order fields, sorts them by name, signs
 * them with buildSign and serialises them with toXml. parseXml reads the XML reply, and
 * buildPayRequest signs a second field set for the client request. Both signatures use the same
 * MD5 scheme keyed with the configured API key. Any case where the payment does not reach the
 * WeChat app ends in one PayService failure notice.
 */
package com.velrodor.sdk.open.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.base.network.HashUtils;
import com.velrodor.sdk.open.OpenSdkConfig;
import com.velrodor.taf.http.BytesOrFileBody;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.io.StringReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * 微信支付帮助类
 *
 */
public class WxPayHelper {

    /**
     * 调起微信支付
     *
     * @param context   上下文
     * @param payConfig 支付参数
     */
    public static void sendWxPay(Context context, PayOrder payConfig) {
        // Stays false unless sendReq reports that the request was handed over, so an HTTP failure,
        // an unparseable body, a FAIL code or a rejected sendReq all lead to the failure notice
        // below.
        boolean isRequestSended = false;
        // Stays empty when the service gives no message, such as after an HTTP error, an
        // unparseable body or sendReq returning false.
        String errMsg = "";
        String orderUrl = buildUnifiedOrder(payConfig.orderNo, payConfig.amount, payConfig.orderName, payConfig.notifyUrl);
        HttpRequest request = HttpRequest.post("https://api.mch.weixin.qq.com/pay/unifiedorder", new BytesOrFileBody(orderUrl.getBytes()));
        // execute returns the response object directly, so this method does not return until the
        // order call has been answered.
        HttpResponse response = HttpClient.create().execute(request);
        String responseString = response.readString();
        if (response.isSuccessful() && !TextUtils.isEmpty(responseString)) {
            Map<String, String> resultMap = parseXml(responseString);
            if (resultMap != null) {
                String returnCode = resultMap.get("return_code");
                // return_code only says whether the call itself was accepted; result_code, the
                // outcome of the order, is read only after that, and each level has its own
                // message field.
                if (TextUtils.equals(returnCode, "SUCCESS")) {
                    String resultCode = resultMap.get("result_code");
                    if (TextUtils.equals(resultCode, "SUCCESS")) {
                        PayReq payReq = buildPayRequest(resultMap);
                        // The API object registers the same app id that the order sent and that
                        // buildPayRequest signs, before sendReq is called.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                        api.registerApp(OpenSdkConfig.wechatPlatformKey);
                        isRequestSended = api.sendReq(payReq);
                    } else {
                        errMsg = resultMap.get("err_code_des");
                    }
                } else {
                    errMsg = resultMap.get("return_msg");
                }
            }
        }
        if (!isRequestSended) {
            PayService.getInstance(context).notifyFailure(errMsg);
        }
    }

    /**
     * Returns the signed XML body for the order call. The amount is in yuan and becomes fen by
     * rounding: 12.345 gives 1234.5, which rounds to 1235, and 0.1 gives 10.000000000000002, which
     * rounds to 10. The sign is computed over the sorted pairs before the sign pair is appended,
     * so sign itself is never part of the signed string.
     */
    private static String buildUnifiedOrder(String orderNo, double amount, String orderName, String notifyUrl) {
        String result = null;
        List<ParamPair> paramPairs = new LinkedList<>();
        // 应用ID
        paramPairs.add(new ParamPair("appid", OpenSdkConfig.wechatPlatformKey));
        // 商品描述
        paramPairs.add(new ParamPair("body", orderName));
        // 商户号
        paramPairs.add(new ParamPair("", OpenSdkConfig.wechatMchId));
        // 随机字符串
        paramPairs.add(new ParamPair("nonce_str", generateNonceStr()));
        // 接收微信支付异步通知回调地址
        paramPairs.add(new ParamPair("notify_url", notifyUrl));
        // 商户订单号
        paramPairs.add(new ParamPair("out_trade_no", orderNo));
        // 总金额，单位为分
        paramPairs.add(new ParamPair("total_fee", String.valueOf((int) Math.round(amount * 100))));
        paramPairs.add(new ParamPair("trade_type", "APP"));
        // 将所有的参数进行排序，名称为空的排在最后
        Collections.sort(paramPairs, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                // The raw Comparator reaches compareParams by casting, so the list must hold only
                // ParamPair values.
                return compareParams((ParamPair) lhs, (ParamPair) rhs);
            }

            // Named pairs compare with String.compareTo. For example, out_trade_no sorts before
            // total_fee because 'o' < 't', and total_fee sorts before trade_type because 'o' <
            // 'r'.
            public int compareParams(ParamPair lhs, ParamPair rhs) {
                if (TextUtils.isEmpty(lhs.getName())) {
                    return 1;
                } else if (TextUtils.isEmpty(rhs.getName())) {
                    return -1;
                }
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        // Signing must come after the sort, because buildSign joins the pairs in list order.
        String sign = buildSign(paramPairs);
        paramPairs.add(new ParamPair("sign", sign));
        result = toXml(paramPairs);
        return result;
    }

    /**
     * MD5 of a random number from 0 to 9999, so at most 10000 distinct nonces are possible.
     */
    private static String generateNonceStr() {
        return HashUtils.md5(String.valueOf(new Random().nextInt(10000)));
    }

    /**
     * Joins the pairs as name=value& in the given order, appends key= and the configured API key,
     * then hashes with MD5. For example, pairs a=1 and b=2 with key K sign the string
     * a=1&b=2&key=K. The digest is upper-cased unless it is empty. Callers must pass the pairs
     * already sorted, since the order changes the digest.
     */
    private static String buildSign(List<ParamPair> paramPairs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paramPairs.size(); i++) {
            builder.append(paramPairs.get(i).getName());
            builder.append('=');
            builder.append(paramPairs.get(i).getValue());
            builder.append('&');
        }
        builder.append("key=");
        builder.append(OpenSdkConfig.wechatApiKey);
        String sign = HashUtils.md5(builder.toString());
        if (!TextUtils.isEmpty(sign)) {
            sign = sign.toUpperCase();
        }
        return sign;
    }

    /**
     * Writes each pair as a child element of a root xml element in list order, with values written
     * as they are. A null or empty list yields null.
     */
    private static String toXml(List<ParamPair> params) {
        String result = null;
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append("<xml>");
            for (int i = 0; i < params.size(); i++) {
                builder.append("<").append(params.get(i).getName()).append(">");
                builder.append(params.get(i).getValue());
                builder.append("</").append(params.get(i).getName()).append(">");
            }
            builder.append("</xml>");
            result = builder.toString();
        }
        return result;
    }

    /**
     * Flattens the reply into a map from each element name under the root xml element to its text;
     * when a name repeats, the last value wins. Empty input, or any parse exception including
     * nextText meeting a nested tag, gives null, which sendWxPay treats as a failure without a
     * message.
     */
    private static Map<String, String> parseXml(String responseString) {
        Map<String, String> result = null;
        if (!TextUtils.isEmpty(responseString)) {
            try {
                Map<String, String> map = new HashMap<>();
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(responseString));
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (!"xml".equals(nodeName)) {
                                // nextText leaves the parser on the element's end tag, so the
                                // next() below moves on to the following sibling.
                                map.put(nodeName, parser.nextText());
                            }
                            break;
                    }
                    eventType = parser.next();
                }
                result = map;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Fills the client PayReq from the configured ids and the reply's prepay_id, with a fresh
     * nonce and a timestamp in whole seconds (1234567 ms gives 1234). The six signed keys are
     * added already in ascending name order, so no sort is needed before buildSign. A missing
     * prepay_id leaves prepayId null.
     */
    private static PayReq buildPayRequest(Map<String, String> map) {
        PayReq payReq = new PayReq();
        payReq.appId = OpenSdkConfig.wechatPlatformKey;
        payReq.partnerId = OpenSdkConfig.wechatMchId;
        payReq.prepayId = map.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = generateNonceStr();
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        List<ParamPair> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair("appid", payReq.appId));
        paramPairs.add(new ParamPair("noncestr", payReq.nonceStr));
        paramPairs.add(new ParamPair("package", payReq.packageValue));
        paramPairs.add(new ParamPair("partnerid", payReq.partnerId));
        paramPairs.add(new ParamPair("prepayid", payReq.prepayId));
        paramPairs.add(new ParamPair("timestamp", payReq.timeStamp));
        payReq.sign = buildSign(paramPairs);
        return payReq;
    }

    /**
     * A name and value that are not changed after construction; their position in the list sets
     * their order in both the signed string and the XML.
     */
    private static class ParamPair {
        private String name;
        private String value;

        private ParamPair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

}
