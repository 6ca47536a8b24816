/*
 * Starts every service of this app that answers the intent, each with its own copy of the intent.
 */
package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

/**
 * 把推送消息和通知点击交给应用的推送服务(BasePushService的子类, 在manifest中以action声明)
 */
public final class PushDispatcher {
    private PushDispatcher() {
    }

    public static void dispatch(Context context, Intent intent) {
        // Setting the package limits the query to this app's services; this also changes the
        // intent the caller passed in.
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null) {
            for (ResolveInfo info : services) {
                ServiceInfo si = info.serviceInfo;
                // Each copy gets an explicit component so it starts exactly that service. If
                // nothing matches, nothing starts.
                Intent target = new Intent(intent);
                target.setClassName(si.packageName, si.name);
                context.startService(target);
            }
        }
    }
}
