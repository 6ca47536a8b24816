/*
 * Stand-in for the Huawei push SDK's receiver base class (com.huawei.hms.support.api.push.PushReceiver),
 * which is not served by any registry. The app's receivers add nothing to it; the vendor's delivery
 * is not reproduced, so onReceive does nothing.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
