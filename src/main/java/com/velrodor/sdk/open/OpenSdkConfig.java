/*
 * Holds process-wide payment and sharing settings as mutable static fields that load fills in.
 * load reads two test-mode flags from private shared preferences and builds the four notify URLs
 * from a base path chosen by envPay. It then reads an encrypted XML asset, AES-decrypts it with
 * the in-class key, and copies the text of known tags into the credential fields. Any failure ends
 * loading silently, and fields not yet assigned keep their previous values, which start as empty
 * strings. OpenSdk and the pay classes read these fields directly, so load has to run before
 * signing or before checking whether a channel is configured.
 */
package com.velrodor.sdk.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.velrodor.taf.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

/**
 * 公开平台配置信息
 *
 */
public class OpenSdkConfig {
    /**
     * 加密秘钥
     */
    private final static String AES_KEY = "AES_KEY_16_BYTES";

    /**
     * AlipayPartner标识
     */
    public static String alipayPartner = "";
    /**
     * 商家账号
     */
    public static String alipaySeller = "";
    /**
     * Alipay的RSA私钥
     */
    public static String alipayRsaPrivateKey = "";
    /**
     * 微信平台的AppKey
     */
    public static String wechatPlatformKey = "";
    /**
     * 微信平台的AppSecret
     */
    public static String wechatAppSecret = "";
    /**
     * 微信支付商户号
     */
    public static String wechatMchId = "";
    /**
     * 微信支付Api秘钥
     */
    public static String wechatApiKey = "";
    /**
     * QQ平台的Key
     */
    public static String qqPlatformKey = "";

    /**
     * 基础请求路径
     */
    private static String baseUrl = "";

    /**
     * 微信支付回调地址
     */
    public static String wechatPayNotifyUrl = "";

    /**
     * 微信 ddu 支付回调地址
     */
    public static String wechatDduPayNotifyUrl = "";

    /**
     * 支付宝 ddu 支付回调地址
     */
    public static String alipayDduNotifyUrl = "";

    /**
     * 支付宝支付回调地址
     */
    public static String alipayNotifyUrl = "";

    /**
     * 支付价格是否开启测试模式
     */
    public static boolean envPayPrice = false;
    /**
     * 支付是否开启测试模式
     */
    public static boolean envPay = false;

    /**
     * 加载配置信息
     *
     * @param context 上下文
     */
    public static void load(Context context) {
        // Declared before the try so the finally block can close whatever stream was opened.
        InputStream in = null;
        try {
            // 获取保存的环境信息
            SharedPreferences sharedPreferences = context.getSharedPreferences("secret_config", Context.MODE_PRIVATE);
            // Flags and URLs are set before the asset is read, so they update even when the asset
            // is missing or cannot be decrypted.
            envPayPrice = sharedPreferences.getBoolean("env_pay_price", false);
            envPay = sharedPreferences.getBoolean("env_pay", false);
            // envPay picks the base path, and each notify URL below appends a service path to it,
            // so switching envPay moves all four together.
            baseUrl = envPay ? "http://pay-test.example" : "http://app.example/sasweb/level2";
            wechatPayNotifyUrl = baseUrl + "/wxpay_service/NativeNotify";
            wechatDduPayNotifyUrl = baseUrl + "/wxpay_service/dduNativeNotify";
            alipayDduNotifyUrl = baseUrl + "/alipay_service/ddualipaynotify";
            alipayNotifyUrl = baseUrl + "/alipay_service/alipaynotify";

            in = context.getAssets().open("up_open_sdk_config.xml");
            byte[] bytes = StreamUtils.readBytes(in, 10240);
            // A null read ends loading early and leaves every credential field unchanged.
            if (bytes == null) {
                return;
            }
            // decrypt returns null for empty input and for any cipher error; in both cases loading
            // stops here.
            bytes = decrypt(bytes);
            if (bytes == null) {
                return;
            }

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(bytes), "UTF-8");
            int type = parser.getEventType();
            // Only START_TAG events are acted on. For a recognised tag, nextText consumes its text
            // up to the end tag. Unknown tags are passed over, but their children are still
            // visited. If a tag appears twice, the later value wins.
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("open_alipay_partner".equals(name)) {
                            alipayPartner = parser.nextText();
                        } else if ("open_alipay_rsa_private".equals(name)) {
                            alipayRsaPrivateKey = parser.nextText();
                        } else if ("open_alipay_seller".equals(name)) {
                            alipaySeller = parser.nextText();
                        } else if ("open_wechat_platform_key".equals(name)) {
                            wechatPlatformKey = parser.nextText();
                        } else if ("open_wechat_app_secret".equals(name)) {
                            wechatAppSecret = parser.nextText();
                        } else if ("open_wechat_mch_id".equals(name)) {
                            wechatMchId = parser.nextText();
                        } else if ("open_wechat_api_key".equals(name)) {
                            wechatApiKey = parser.nextText();
                        } else if ("open_qq_platform_key".equals(name)) {
                            qqPlatformKey = parser.nextText();
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    /**
     * AES解密
     *
     * @param bytes 要解密的字节数组
     * @return 解密后的字节数组
     */
    private static byte[] decrypt(byte[] bytes) {
        // Empty or null input returns null before any cipher work.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            // The key is the raw bytes of the constant in the default charset. AES accepts only
            // 16, 24 or 32 bytes; any other length makes init throw, and the catch returns null.
            SecretKeySpec key = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
            // doFinal removes the PKCS5 padding. A wrong key or damaged data usually fails the
            // padding check, and that exception is turned into null below.
            return cipher.doFinal(bytes);
        } catch (Throwable e) {
            return null;
        }
    }
}
