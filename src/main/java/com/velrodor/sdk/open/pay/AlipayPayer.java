/*
 * Builds an Alipay order string from a PayOrder plus the configured partner and seller. It signs
 * the string with the configured RSA private key, runs the Alipay PayTask, and maps the result
 * status onto PayService's success, cancel or failure broadcasts. pay is package-private and is
 * called on PayService's worker thread, so the waiting payV2 call does not block the caller's
 * thread.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velrodor.sdk.open.OpenSdkConfig;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付类
 *
 */
public class AlipayPayer {

    static void pay(PayService payService, Activity activity, PayOrder order) {
        // The activity comes from a weak reference and may already be gone; failure is then
        // reported before any order work.
        if (activity == null) {
            payService.notifyFailure("");
            return;
        }
        // The amount goes through String.valueOf(double), so 12 becomes "12.0" and 0.1 becomes
        // "0.1".
        String orderInfo = buildOrderInfo(order.orderName, order.orderNo, String.valueOf(order.amount), order.notifyUrl);
        // 对订单做RSA 签名
        String sign = signOrder(orderInfo);
        // If encoding throws, sign keeps its unencoded value. A null signature makes encode throw,
        // and sign then appears as the text null in payInfo.
        try {
            // 对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);
        // A null result sends no broadcast. Status 9000 maps to success, 6001 to cancel, and any
        // other status to failure.
        if (result != null) {
            String state = result.get("resultStatus");
            if (TextUtils.equals(state, "9000")) {
                payService.notifySuccess("");
            } else if (TextUtils.equals(state, "6001")) {
                payService.notifyCancel("");
            } else {
                payService.notifyFailure("");
            }
        }
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public static String signOrder(String content) {
        return RsaSigner.sign(content, OpenSdkConfig.alipayRsaPrivateKey);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public static String getSignType() {
        // Appended after the sign field, so it is not part of the signed content.
        return "sign_type=\"RSA\"";
    }

    /**
     * create the order info. 创建订单信息
     */
    public static String buildOrderInfo(String subject, String orderNo, String price,
                                        String notifyUrl) {

        // Each value is wrapped in double quotes without escaping. subject fills both the subject
        // and body fields.
        String orderInfo = "partner=\"" + OpenSdkConfig.alipayPartner + "\"";
        // 商家账号ID
        orderInfo += "&seller_id=\"" + OpenSdkConfig.alipaySeller + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=\"" + orderNo + "\"";
        // 商品名称
        orderInfo += "&subject=\"" + subject + "\"";
        // 商品详情
        orderInfo += "&body=\"" + subject + "\"";
        // 商品金额
        orderInfo += "&total_fee=\"" + price + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=\"" + notifyUrl + "\"";
        // 服务接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型
        orderInfo += "&payment_type=\"1\"";
        // 参数编码
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }
}
