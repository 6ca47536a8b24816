/*
 * Stand-in for the Meizu push SDK's receiver base class (com.meizu.cloud.pushsdk.MzPushMessageReceiver),
 * which is not served by any registry. The app's receiver adds nothing to it; the vendor's delivery
 * is not reproduced, so onReceive does nothing.
 */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MzPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
