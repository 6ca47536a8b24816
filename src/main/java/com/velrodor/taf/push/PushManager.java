/*
 * Entry point of the push module. init builds four internal services once from the application
 * context and calls postRegister on each, and post routes an app request to the services that
 * handle its action. The services live in static fields shared by init and post. Both methods are
 * synchronized on the class, so post never sees a partly built set.
 */
package com.velrodor.taf.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.push.internal.BasePushService;
import com.velrodor.taf.push.internal.HeartbeatService;
import com.velrodor.taf.push.internal.PushMsgService;
import com.velrodor.taf.push.internal.RegisterService;
import com.velrodor.taf.push.internal.ThirdTokenReporter;

/**
 * 推送入口: 创建并启动心跳、消息、注册和第三方token上报服务, 并把应用的请求转给它们
 */
public final class PushManager {
    private static HeartbeatService sHeartbeatService;
    private static RegisterService sRegisterService;
    private static ThirdTokenReporter sThirdTokenReporter;
    private static PushMsgService sPushMsgService;

    private PushManager() {
    }

    /**
     * 启动推送服务; 只在第一次调用时生效
     */
    public static synchronized void init(Application application) {
        // A non-null heartbeat service marks a finished init, so later calls do nothing.
        if (sHeartbeatService == null) {
            Context context = application.getApplicationContext();
            // All four services are built before the first postRegister call.
            sPushMsgService = new PushMsgService(context);
            sHeartbeatService = new HeartbeatService(context);
            sRegisterService = new RegisterService(context);
            sThirdTokenReporter = new ThirdTokenReporter(context);

            sPushMsgService.postRegister();
            sHeartbeatService.postRegister();
            sRegisterService.postRegister();
            sThirdTokenReporter.postRegister();
        }
    }

    /**
     * 设置用户ID, null表示退出登录
     */
    public static void setUid(Context context, String uid) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_SET_UID");
        // A null uid is stored as a null extra, which the method comment treats as logout.
        intent.putExtra("EXTRA_UID", uid);
        post(intent);
    }

    /**
     * 把请求交给处理它的推送服务; 推送服务未启动时忽略
     */
    public static synchronized void post(Intent intent) {
        String action = intent.getAction();
        // SET_UID goes to both the heartbeat and register services, REPORT_PUSH_MSG only to
        // heartbeat, and token reports and third-party clicks to the token reporter. Any other
        // action, and every action sent before init, is dropped; sPushMsgService receives none of
        // these.
        if ("com.velrodor.taf.push.android.ACTION_SET_UID".equals(action)) {
            post(sHeartbeatService, intent);
            post(sRegisterService, intent);
        } else if ("com.velrodor.taf.push.android.ACTION_REPORT_PUSH_MSG".equals(action)) {
            post(sHeartbeatService, intent);
        } else if ("com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN".equals(action)
                || "com.velrodor.taf.push.android.ACTION_THIRD_PUSH_MSG_CLICKED".equals(action)) {
            post(sThirdTokenReporter, intent);
        }
    }

    private static void post(BasePushService service, Intent intent) {
        // The null check lets post run before init without failing.
        if (service != null) {
            service.postIntent(intent);
        }
    }
}
