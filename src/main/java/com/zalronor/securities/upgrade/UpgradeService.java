/*
 * Asks the upgrade server whether a newer app build exists and reports the answer through
 * UpgradeCallback. startCheck builds a request from device identifiers and enqueues it on the
 * shared NetworkClient. onResponse then checks transport success and the server return code,
 * handleResponse turns the body into upgrade fields, and notifyCallback posts the result to the
 * main thread. Each path through onResponse reports exactly once, with all nulls and false
 * whenever no usable upgrade is found.
 */
package com.zalronor.securities.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velrodor.taf.login.DeviceIdProvider;
import com.zalronor.securities.upgrade.check.CheckUpgradeReq;
import com.zalronor.securities.upgrade.check.CheckUpgradeRsp;
import com.zalronor.securities.upgrade.check.UpgradeCheckClient;
import com.zalronor.securities.upgrade.check.UserBaseInfo;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.NetworkCallback;
import com.velrodor.taf.network.NetworkClient;
import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.network.NetworkResult;

/**
 * 升级检查服务类
 */
public final class UpgradeService implements NetworkCallback<UpgradeCheckClient.CheckUpgradeResult> {
    private final String TAG = "UPHKUpgradeService";

    private Context context; // 上下文对象
    private UpgradeCallback callback; // 升级结果回调
    /**
     * Bound to the main looper so the callback runs on the UI thread, whatever thread delivers the
     * network response.
     */
    private Handler handler = new Handler(Looper.getMainLooper()); // 异步调用切换线程

    public static boolean checkInProgress = false;

    /**
     * 升级检查回调
     */
    public interface UpgradeCallback {
        /**
         * 会回调一次
         * @param url 发现更新时的下载链接，否则null
         * @param title 发现更新时的标题，否则null
         * @param desc 发现更新时的描述，否则null
         * @param versionName 版本号
         * @param mustUpdated 是否必须更新
         */
        void onUpgradeInfo(String url, String title,
                           String desc, String versionName, boolean mustUpdated);
    }

    private final UpgradeCheckClient upgradeChecker;

    public UpgradeService(Context context, UpgradeCallback callback) {
        this.context = context;
        this.callback = callback;
        upgradeChecker = new UpgradeCheckClient(this.context, "upgrade");
    }

    /**
     * 开始检查升级
     */
    public void startCheck() {
        UpgradeCheckClient.CheckUpgradeTask task = buildRequest(context);
        NetworkClient.getInstance(context).enqueue(task, this);
    }

    @Override
    public void onResponse(NetworkRequest<UpgradeCheckClient.CheckUpgradeResult> networkRequest, NetworkResult<UpgradeCheckClient.CheckUpgradeResult> networkResult) {
        if (networkResult.isSuccess()) {
            // Code 0 is treated as success; any other code is logged and reported as no upgrade.
            if (networkResult.data.code == 0) {
                handleResponse(networkResult.data.response);
            } else {
                Log.e("UPHKUpgradeService", "checkUpdate failed, _ret=" + networkResult.data.code);
                notifyCallback(null, null, null, null, false);
            }
        } else {
            Log.e("UPHKUpgradeService", "checkUpdate failed");
            notifyCallback(null, null, null, null, false);
        }
    }

    /**
     * 构建升级检查请求
     * @return 升级检查请求
     */
    private UpgradeCheckClient.CheckUpgradeTask buildRequest(Context context) {
        UserBaseInfo baseInfo = new UserBaseInfo();
        baseInfo.guid = TAFManager.getGUIDString(context);
        baseInfo.xua = TAFManager.getXUA(context);
        // If reading the device ID or MAC address throws, the request still goes out with those
        // fields unset.
        try {
            baseInfo.deviceID = DeviceIdProvider.getDeviceId(context);
            baseInfo.mac = DeviceIdProvider.getMacAddress();
        } catch (Exception e) {}
        baseInfo.uid = "";

        CheckUpgradeReq req = new CheckUpgradeReq();
        req.baseInfo = baseInfo;
        return upgradeChecker.createTask(req);
    }

    /**
     * 解析升级检查响应并回调结果
     */
    private void handleResponse(CheckUpgradeRsp result) {
        if (result == null) {
            notifyCallback(null, null, null, null, false);
        } else {
            Log.d(TAG, "parseUpgradeRsp title=" + result.title + ", upgradeInfo=" + result.upgradeInfo + ", downURL=" + result.downURL + ", verCode=" + result.verCode
                + ", verName=" + result.verName + ", upgradeType=" + (int) result.upgradeType);
            // An update counts as found only when a download URL is present. upgradeType 1 marks
            // it as mandatory, and any other value marks it as optional.
            if (result.downURL != null) {
                notifyCallback(result.downURL, result.title, result.upgradeInfo, result.verName, result.upgradeType == 1);
            } else {
                notifyCallback(null, null, null, null, false);
            }
        }
    }

    /**
     * The result is posted rather than delivered directly so the callback runs on the main thread;
     * a null callback drops the result.
     */
    private void notifyCallback(final String url, final String title, final String desc, final String versionName, final boolean forced) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUpgradeInfo(url, title, desc, versionName, forced);
                }
            }
        });
    }
}
