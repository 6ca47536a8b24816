/*
 * Signs text with SHA1withRSA using a Base64 PKCS#8 private key and returns the signature
 * Base64-encoded, or null if any step throws, including a malformed key.
 */
package com.velrodor.sdk.open.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA工具类
 * 
 */
public class RsaSigner {
    /**
     * RSA签名
     * 
     * @param content 待签名数据
     * @param privateKey 商户私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        String ALGORITHM_RSA = "RSA";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM_RSA);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature
                    .getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            // UTF-8 bytes are signed, matching the _input_charset declared in the Alipay order
            // string.
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
