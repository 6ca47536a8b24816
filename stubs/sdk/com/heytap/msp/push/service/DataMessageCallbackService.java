/*
 * Stand-in for the OPPO (HeyTap) push SDK's message service
 * (com.heytap.msp.push.service.DataMessageCallbackService), which is not served by any registry.
 * The app's service adds nothing to it; it binds to nothing.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
