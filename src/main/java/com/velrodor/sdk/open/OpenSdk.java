package com.velrodor.sdk.open;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.open.model.ShareParam;
import com.velrodor.sdk.open.model.UserInfo;
import com.velrodor.sdk.open.share.ShareManager;

/**
 * SDK开放入口
 *
 */
public class OpenSdk {
    /**
     * 微信渠道是否可用
     *
     * @param context 上下文
     * @return true - 可用；false - 不可用
     */
    public static boolean isSupported(Context context) {
        // 1 - 微信
        return isPlatformSupported(context, 1);
    }

    /**
     * 获取分享渠道是否可用
     *
     * @param context  上下文
     * @param platform 分享渠道，可由{@link OpenSdk.ShareChannel#platformCode(String)}获得
     * @return true - 可用；false - 不可用
     */
    public static boolean isPlatformSupported(Context context, int platform) {
        return ShareManager.getInstance(context).isAvailable(context, platform);
    }

    /**
     * 支付渠道是否可用
     *
     * @param context  上下文
     * @param platform 支付渠道：1 - 微信；2 - 支付宝
     * @return true - 可用；false - 不可用
     */
    public static boolean isConfigured(Context context, int platform) {
        if (platform == 1) {
            return isSupported(context)
                    && !TextUtils.isEmpty(OpenSdkConfig.wechatMchId)
                    && !TextUtils.isEmpty(OpenSdkConfig.wechatApiKey);
        } else if (platform == 2) {
            return !TextUtils.isEmpty(OpenSdkConfig.alipaySeller);
        }
        return false;
    }

    /**
     * 分享服务
     *
     * @param context  上下文
     * @param platform 分享渠道，可由{@link OpenSdk.ShareChannel#platformCode(String)}获得
     * @param callback 回调
     */
    public static void share(Context context, int platform, ShareCallback callback) {
        ShareManager.getInstance(context).startLogin(context, platform, callback);
    }

    /**
     * 分享服务
     *
     * @param context  上下文
     * @param platform 分享渠道，可由{@link OpenSdk.ShareChannel#platformCode(String)}获得
     * @param param    分享内容{@link ShareParam}
     * @param callback 回调
     */
    public static void share(Context context, int platform, ShareParam param, ShareCallback callback) {
        ShareManager.getInstance(context).startShare(context, platform, param, callback);
    }

    /**
     * 分享回调
     */
    public interface ShareCallback {
        /**
         * 成功回调函数
         *
         * @param obj 结果
         */
        void onSuccess(Object obj);

        /**
         * 失败回调函数
         *
         * @param failReason 失败原因
         */
        void onError(int failReason);

        /**
         * 取消回调函数
         */
        void onCancel(int partialSuccess);

        /**
         * 失败，同 {@link #onError(int)}
         */
        default void onFailure(int failReason) {
            onError(failReason);
        }

        /**
         * 分享完成，同 {@link #onSuccess(Object)}
         */
        default void onShareComplete(String result) {
            onSuccess(result);
        }

        /**
         * 登录完成，结果为用户信息，同 {@link #onSuccess(Object)}
         */
        default void onLoginComplete(UserInfo userInfo) {
            onSuccess(userInfo);
        }
    }

    /**
     * 分享渠道
     */
    public static class ShareChannel {

        /**
         * {@code String} 转为 {@code int} 型平台标识
         *
         * @param platform "wechat"、"circle" 或 "qq"
         * @return 1 - 微信；2 - 朋友圈；0 - QQ；其他为 -1
         */
        public static int platformCode(String platform) {
            if (TextUtils.equals(platform, "wechat")) {
                return 1;
            } else if (TextUtils.equals(platform, "circle")) {
                return 2;
            } else if (TextUtils.equals(platform, "qq")) {
                return 0;
            }
            return -1;
        }
    }
}
