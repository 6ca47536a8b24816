/*
 * Pairs an order with its activity for the hand-off to the worker thread. The weak reference lets
 * the activity be collected while the request waits in the queue.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class PayRequest {
    final WeakReference<Activity> activityRef;
    final PayOrder order;

    public PayRequest(Activity activity, PayOrder order) {
        activityRef = new WeakReference<>(activity);
        this.order = order;
    }
}
