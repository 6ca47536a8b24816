/*
 * Launch screen that first starts a background ad refresh, then decides where to go. If a launch
 * already happened in this process it jumps straight to the main activity. Otherwise it waits one
 * second (handler message 1) and sends first-time or version-changed users to the introduction,
 * shows a cached ad with a three-second skippable countdown (handler message 2), or goes straight
 * to the main activity. navigateToMain clears pending handler messages so a tap and a timer tick
 * can't both navigate.
 */
package com.zalronor.securities.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.common.AppPrefs;
import com.zalronor.securities.comm.ad.AdCallback;
import com.zalronor.securities.comm.ad.AdFileStorage;
import com.zalronor.securities.comm.ad.AdInfo;
import com.zalronor.securities.comm.ad.AdManager;
import com.zalronor.securities.comm.ad.AdResponseStore;
import com.zalronor.securities.comm.ad.UPADResponse;
import com.zalronor.securities.market.util.MarketDisplayUtil;

import java.lang.ref.WeakReference;

public class UPHKLauncherActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it lasts for the life of the process: a later launch in the same process skips
     * the splash and goes directly to the main activity.
     */
    private static boolean launched = false;
    private AdInfo adInfo;
    private ImageView launcherImage;
    private int countDown;
    private TextView countDownText;
    /**
     * Message 1 runs the delayed routing decision and message 2 is one countdown tick; both are
     * handled on the thread that created this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkAdAndNavigate();
            } else if (msg.what == 2) {
                // Trace from countDown = 3: after 1 s the text shows 2, after 2 s it shows 1, and
                // after 3 s the count reaches 0 and the main activity opens.
                countDown--;
                if (countDown <= 0) {
                    navigateToMain(null);
                } else {
                    countDownText.setText(getString(R.string.launcher_skip_text, countDown));
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MarketDisplayUtil.setEnabled(true);
        // Runs before the launched check, so the refresh is attempted on every creation. With
        // expiresAt 0, any stored request time different from now counts as expired.
        loadAdIfExpired(AdManager.positionId, 0, null);
        if (launched) {
            navigateToMain(null);
        } else {
            setContentView(R.layout.up_hk_activity_launcher);
            launcherImage = (ImageView) findViewById(R.id.iv_launcher);
            countDownText = (TextView) findViewById(R.id.tv_count_down);
            launched = true;
            // The one-second delay keeps the splash layout visible before routing.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void checkAdAndNavigate() {
        // The introduction takes priority over showing any ad.
        if (AppPrefs.isFirstStart(this) || AppPrefs.isVersionChanged(this)) {
            startActivity(new Intent(this, UPHKIntroduceActivity.class));
            finish();
            return;
        }
        adInfo = AdFileStorage.getAvailableAd(this, AdManager.positionId, 0);
        if (adInfo != null && adInfo.bitmap != null) {
            launcherImage.setImageBitmap(adInfo.bitmap);
            // The ad image is only clickable when the ad carries a URL to open.
            if (!TextUtils.isEmpty(adInfo.url)) {
                launcherImage.setOnClickListener(this);
            }
            // Action 0 is reported when the ad is displayed; onClick reports action 1 for a tap on
            // the image.
            reportAdEvent(0);
            countDown = 3;
            countDownText.setText(getString(R.string.launcher_skip_text, countDown));
            countDownText.setOnClickListener(this);
            countDownText.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            navigateToMain(null);
        }
    }

    private void reportAdEvent(int action) {
        AdManager.getInstance(this).reportAction(adInfo.position, adInfo.adId, adInfo.materialId, action);
    }

    private void loadAdIfExpired(String position, long expiresAt, AdCallback adCallback) {
        // Stays 0 when there is no stored receipt or no stored response, which makes the age equal
        // to the current time and forces a request.
        long requestTime = 0;
        long now = System.currentTimeMillis();
        String receipt = AdResponseStore.getRaw(this, position);
        if (!TextUtils.isEmpty(receipt)) {
            // Stored responses are keyed by position, an underscore and the receipt.
            UPADResponse response = AdResponseStore.loadResponse(this, position + "_" + receipt);
            if (response != null) {
                requestTime = response.requestTime;
            }
        }
        // The absolute value also treats a stored request time in the future as expired.
        if (Math.abs(now - requestTime) > expiresAt) {
            AdManager.getInstance(this).requestAd(position, false, new WeakReference<>(adCallback));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_launcher) {
            reportAdEvent(1);
            // The ad URL travels to the main activity as the "url" extra, which the main activity
            // opens on its first creation.
            navigateToMain(adInfo.url);
        } else if (v.getId() == R.id.tv_count_down){
            navigateToMain(null);
        }
    }

    @Override
    public void onBackPressed() {
        //Do nothing
    }

    private void navigateToMain(String url) {
        // Clears both the pending decision and the countdown ticks, so skipping while a tick is
        // queued does not start the main activity a second time.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, UPHKMainActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        startActivity(intent);
        this.finish();
    }
}
