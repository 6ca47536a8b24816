/*
 * Hosts a UPHKWebFragment that fills the whole window and loads a URL taken from the intent's data
 * query "url" or, failing that, from the "url" extra. On recreation the existing fragment is
 * reused instead of adding a second one, and Back is offered to the fragment first.
 */
package com.zalronor.securities.comm.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;

import com.velrodor.sdk.hybrid.UPHybridFragment;

/**
 * Base hybrid webview
 */
public class UPHKWebActivity extends FragmentActivity {
    private static final String TAG = "UPHKWebActivity";

    public static final String KEY_URL = "url";

    private UPHybridFragment mUPHybridFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

        String url = null;

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                url = data.getQueryParameter("url");
            }
            if (TextUtils.isEmpty(url) && intent.hasExtra(KEY_URL)) {
                url = intent.getStringExtra(KEY_URL);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        // After a restore the fragment manager has already re-added the fragment, so adding
        // another would stack two; the reused one only gets its progress type set again.
        if (savedInstanceState != null && fm.findFragmentById(android.R.id.content) instanceof UPHybridFragment) {
            mUPHybridFragment = (UPHybridFragment) fm.findFragmentById(android.R.id.content);
            mUPHybridFragment.setProgressType(1);
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        mUPHybridFragment = new UPHKWebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        mUPHybridFragment.setArguments(args);
        // Type 1 replaces the 2 set by the fragment's constructor.
        mUPHybridFragment.setProgressType(1);
        ft.add(android.R.id.content, mUPHybridFragment);

        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The activity handles Back only when the fragment reports that it did not.
        if (!mUPHybridFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
