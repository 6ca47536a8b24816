/*
 * Base for the per-platform handlers that run login and share and report results as a broadcast
 * limited to this app's package. Subclasses implement handleResult, login, share and cancel and
 * report through callback. ShareManager and UPShareActivity both receive that broadcast.
 * isAvailable defaults to true.
 */
package com.velrodor.sdk.open.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.velrodor.base.network.AppUtils;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.ShareParam;

/**
 * 分享处理类
 */
abstract class ShareHandler {

    // 结果通过广播发出，status为0成功、1失败、2取消
    OpenSdk.ShareCallback callback = new OpenSdk.ShareCallback() {

        @Override
        public void onSuccess(Object object) {
            Intent intent = new Intent("com.velrodor.sdk.open.SHARE_RESULT");
            // setPackage limits delivery to this app, where ShareManager's receiver turns the
            // broadcast back into a callback call.
            intent.setPackage(context.getPackageName());
            intent.putExtra("status", 0);
            if (object != null) {
                intent.putExtra("result", (Parcelable) object);
            }
            context.sendBroadcast(intent);
        }

        @Override
        public void onError(int platform) {
            Intent intent = new Intent("com.velrodor.sdk.open.SHARE_RESULT");
            intent.setPackage(context.getPackageName());
            intent.putExtra("status", 1);
            intent.putExtra("platformType", platform);
            context.sendBroadcast(intent);
        }

        @Override
        public void onCancel(int platform) {
            Intent intent = new Intent("com.velrodor.sdk.open.SHARE_RESULT");
            intent.setPackage(context.getPackageName());
            intent.putExtra("status", 2);
            intent.putExtra("platformType", platform);
            context.sendBroadcast(intent);
        }
    };

    /**
     * Taken from AppUtils.getApplication rather than the caller's context, since ShareManager
     * keeps handlers in its cache beyond any single activity.
     */
    Context context;

    ShareHandler(Context context) {
        this.context = AppUtils.getApplication(context);
    }

    /**
     * 处理结果
     *
     * @param action 动作类型，0为登录，1为分享
     * @param data   返回结果
     */
    public abstract void handleResult(int action, Intent data);

    /**
     * 登录
     *
     * @param activity activity
     */
    public abstract void login(Activity activity);

    /**
     * 分享
     *
     * @param activity activity
     * @param param    参数
     */
    public abstract void share(Activity activity, int platformType, ShareParam param);

    /**
     * 是否可用
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * 取消
     */
    public abstract void cancel();
}
