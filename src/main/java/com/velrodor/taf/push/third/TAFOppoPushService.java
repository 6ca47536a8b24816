/*
 * Keeps a single OPPO push result callback in a static field, built lazily. The service class
 * otherwise takes all its behaviour from the OPPO library.
 */
package com.velrodor.taf.push.third;

import android.annotation.SuppressLint;
import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class TAFOppoPushService extends DataMessageCallbackService {
    @SuppressLint("StaticFieldLeak")
    private static OppoPushCallback instance;

    /**
     * Only the first call's context reaches the constructor; later calls return the cached object.
     */
    public static OppoPushCallback getInstance(Context context) {
        if (instance == null) {
            instance = new OppoPushCallback(context);
        }
        return instance;
    }


    public static class OppoPushCallback implements ICallBackResultService {

        OppoPushCallback(Context context) {

        }
    }
}
