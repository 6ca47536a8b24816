package com.velrodor.sdk.open.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velrodor.sdk.open.share.ShareManager;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends Activity {
    /**
     * Every entry point forwards the intent WeChat sent to ShareManager and finishes at once, so
     * this activity never stays on screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareManager.getInstance(this).handleResult(this, 1, 0, getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareManager.getInstance(this).handleResult(this, 1, 0, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance(this).handleResult(this, 1, 0, getIntent());
        finish();
    }
}
