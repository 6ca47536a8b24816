/*
 * Turns launch-intent extras into a PayOrder, queues it on PayService and finishes immediately;
 * the outcome arrives later through PayService's broadcast. A missing payment extra gives 0, which
 * PayService reports as failure.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            int paymentType = intent.getIntExtra("payment", 0);
            String orderNo = intent.getStringExtra("order_no");
            String orderName = intent.getStringExtra("order_name");
            double amount = intent.getDoubleExtra("amount", 0);
            String notifyUrl = intent.getStringExtra("notify_url");

            PayOrder order = new PayOrder.OrderBuilder()
                    .setPaymentType(paymentType)
                    .setOrderNo(orderNo)
                    .setOrderName(orderName)
                    .setAmount(amount)
                    .setNotifyUrl(notifyUrl)
                    .build();
            // requestPay only queues the request, so finish runs without waiting for payment, and
            // the activity is then held only weakly.
            PayService.getInstance(this).requestPay(this,order);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // New extras delivered here are not read, so this path starts no payment.
        super.onNewIntent(intent);
    }
}
