/*
 * A single process-wide instance queues pay requests on its own HandlerThread and dispatches each
 * one by the order's payment type. Results go out as a broadcast limited to this app's package: 0
 * for success, -1 for failure, -2 for cancel, with a message extra.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class PayService implements Handler.Callback {

    private static PayService instance;
    private final Context appContext;
    private final HandlerThread workerThread;
    private final Handler handler;

    private PayService(Context context) {
        // Only the application context is kept, so the long-lived instance does not hold on to an
        // activity.
        appContext = context.getApplicationContext();
        workerThread = new HandlerThread("UPPayService");
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), this);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances, each with its own
     * thread. Only the first caller's context is used.
     */
    public synchronized static PayService getInstance(Context context) {
        if (instance == null) {
            instance = new PayService(context);
        }
        return instance;
    }

    public void requestPay(Activity activity, PayOrder order) {
        PayRequest request = new PayRequest(activity, order);
        // what 0 is the only message code handleMessage acts on.
        handler.obtainMessage(0, request).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PayRequest request = (PayRequest) msg.obj;
                // A missing request or order, like an unknown payment type, fails at once.
                if (request == null || request.order == null) {
                    sendResult(-1, "");
                } else if (request.order.paymentType == 2) {
                    // 2 - 支付宝
                    AlipayPayer.pay(this, request.activityRef.get(), request.order);
                } else if (request.order.paymentType == 1) {
                    // 1 - 微信
                    WxPayHelper.sendWxPay(appContext, request.order);
                } else {
                    sendResult(-1, "");
                }
                break;
        }
        // Returning true for every message marks it handled, including codes the switch ignores.
        return true;
    }

    public void notifySuccess(String msg) {
        sendResult(0, msg);
    }

    public void notifyFailure(String msg) {
        sendResult(-1, msg);
    }

    public void notifyCancel(String msg) {
        sendResult(-2, msg);
    }

    private void sendResult(int state, String msg) {
        Intent intent = new Intent("UPPay.ACTION_PAY_FINISHED");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("UPPay.EXTRA_RESULT", state);
        intent.putExtra("UPPay.EXTRA_ERROR_MESSAGE", msg);
        appContext.sendBroadcast(intent);
    }
}
