/*
 * Base class for the user screens. In onCreate it creates the shared UserManager and registers a
 * broadcast receiver; onDestroy unregisters it. The receiver forwards login-state broadcasts to
 * onLoginStateChange, and in SDK mode it also finishes on a third-party logout action. The default
 * onLoginStateChange closes the screen for some states, and subclasses can override it. For image
 * captchas, refreshVerificationImage asks UserManager for a captcha, then loadVerifyImage loads
 * the returned URL into an ImageView. mImageLoading stays true while that chain is running.
 */
package com.zalronor.securities.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.AccountKeyValue;
import com.velrodor.base.ui.image.ImageCallback;
import com.velrodor.base.ui.image.ImageLoader;

public class UPHKUserBaseActivity extends UPHKBaseActivity {

    private static final String TAG = "UPHKUserBaseActivity";

    /**
     * Passed to requestImageCaptcha as its first three arguments, in this order: 300, 150, 4.
     */
    private static final int VERIFICATION_IMAGE_WIDTH = 300;
    private static final int VERIFICATION_IMAGE_HEIGHT = 150;
    private static final int VERIFICATION_LENGTH = 4;

    protected UserManager mUserManager;
    /**
     * Set true when a refresh starts and set false on every ending: captcha failure, an empty URL,
     * or image load success or error.
     */
    protected boolean mImageLoading = false;
    protected String mVerifyImageUrl = "";
    protected String mVerifyKey = "";

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The manager must exist before the receiver is registered, because the filter depends on
        // isSdkMode.
        mUserManager = new UserManager(this);
        registerUserStateReceiver();
    }

    private void registerUserStateReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This action is only added to the filter in SDK mode, so this branch can only
                // fire then.
                if ("BEINIU.ACTION_THIRD_LOGOUT".equals(intent.getAction())) {
                    finish();
                } else if (intent.hasExtra("KEY_LOGIN_STATE")) {
                    // The value 1 is used if the extra holds no int.
                    int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    TradeLog.debug(TAG, "onReceive - state:" + state);
                    UPHKUserBaseActivity.this.onLoginStateChange(state);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        if (mUserManager.isSdkMode()) {
            filter.addAction("BEINIU.ACTION_THIRD_LOGOUT");
        }

        filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        registerReceiver(mReceiver, filter);
    }

    public void refreshVerificationImage(final ImageView imageView) {
        mImageLoading = true;
        mUserManager.requestImageCaptcha(VERIFICATION_IMAGE_WIDTH, VERIFICATION_IMAGE_HEIGHT, VERIFICATION_LENGTH, new DataCallback<AccountKeyValue>() {
            @Override
            public void onData(DataResult<AccountKeyValue> result) {
                // Success needs both an empty result and non-null data.
                if (result.isEmpty() && result.getData() != null) {
                    // The pair is stored crosswise: the data's value becomes the verify key, and
                    // its key becomes the image URL.
                    mVerifyKey = result.getData().value;
                    mVerifyImageUrl = result.getData().key;
                    loadVerifyImage(imageView);
                } else {
                    showToast(getString(UserResources.StringResources.load_image_error));
                    mImageLoading = false;
                }
            }
        });
    }

    public void loadVerifyImage(ImageView imageView) {
        // With no URL, only the loading flag is cleared and the ImageView is left untouched.
        if (!TextUtils.isEmpty(mVerifyImageUrl)) {
            ImageLoader.load(this, mVerifyImageUrl).into(imageView, new ImageCallback() {
                @Override
                public void onSuccess() {
                    mImageLoading = false;
                }

                @Override
                public void onError() {
                    mImageLoading = false;
                    showToast(getString(UserResources.StringResources.load_image_error));
                }
            });
        } else {
            mImageLoading = false;
        }
    }

    @Override
    public void onBackClick(View v) {
        if (v.getId() == UserResources.IdResources.action_back) {
            // This routes through onBackPressed, so a subclass that overrides it decides what the
            // title-bar back button does.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset keep the receiver from being unregistered twice.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void onLoginStateChange(int state) {
        TradeLog.debug(TAG, "onLoginStateChange");
        // States 32 and 128 finish the screen in any mode, and 8 does so only in SDK mode. For
        // example, state 8 outside SDK mode leaves the screen open.
        switch (state) {
            case 32:
            case 128:
                finish();
                break;
        }

        if (mUserManager.isSdkMode() && state == 8) {
            finish();
        }
    }
}
