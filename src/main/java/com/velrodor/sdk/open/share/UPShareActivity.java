/*
 * Holds the screen while another app runs a login or share started through ShareManager, and
 * closes on the first result broadcast. The first onResume reads action and platformType from the
 * intent and starts the flow. Results that come back as activity results are passed to
 * ShareManager.handleResult. A later onResume without such a result means the user came back, so
 * the activity asks the manager to cancel.
 */
package com.velrodor.sdk.open.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velrodor.sdk.open.model.ShareParam;

/**
 * 空界面的Activity，用于调起第三方登录或分享，收到结果广播后关闭。
 */
public class UPShareActivity extends Activity {
    /**
     * Set on the first valid onResume so that later resumes are not read as a new start.
     */
    private boolean started;
    private int action;
    private int platformType;
    /**
     * Finishes on any SHARE_RESULT broadcast, whatever its status.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("com.velrodor.sdk.open.SHARE_RESULT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.velrodor.sdk.open.SHARE_RESULT"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent == null) { // 非法调用
            finish();
        } else if (started) { // 已调起过第三方，再次回到本界面时视为取消
            // onActivityResult runs before onResume and calls finish, so this check skips the
            // cancel when a result has already been handled.
            if (!isFinishing()) {
                ShareManager.getInstance(this).cancel(this, platformType);
                finish();
            }
        } else {
            if (!intent.hasExtra("platformType") || !intent.hasExtra("action")) {
                finish();
                return;
            }
            started = true;
            // Kept in fields because onActivityResult needs both values to route the result.
            platformType = intent.getIntExtra("platformType", 0);
            action = intent.getIntExtra("action", 0);
            // 1为分享，0为登录
            if (action == 1) {
                ShareParam param = intent.getParcelableExtra("param");
                ShareManager.getInstance(this).shareAsync(this, platformType, param);
            } else if (action == 0) {
                ShareManager.getInstance(this).login(this, platformType);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is routed and the activity finishes regardless of the request and result
        // codes.
        ShareManager.getInstance(this).handleResult(this, platformType, action, data);
        finish();
    }
}
