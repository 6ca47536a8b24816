/*
 * Base activity offering toasts, a lazily created progress dialog and simple navigation. It keeps
 * its own destroyed flag, cleared in onCreate and set in onDestroy, and isDestroyed reports that
 * flag. showToast, startLoading and stopLoading each check it together with isFinishing before
 * touching the window, so calls that arrive during or after teardown are dropped.
 */
package com.zalronor.securities.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.view.UPHKProgressDialog;

public class UPHKBaseActivity extends FragmentActivity {
    private static final String TAG = "UPHKBaseActivity";
    private UPHKProgressDialog mProgressDialog;
    /**
     * Set only after super.onDestroy returns, so isDestroyed stays false for the rest of teardown.
     */
    private boolean mIsDestroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    public void showToast(String msg) {
        // Logs before the checks, so a dropped toast still appears in the log.
        Log.d(TAG, "showToast - isFinishing :" + isFinishing() + " isDestroyed: " + isDestroyed());
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, since a dialog still showing on a destroyed
        // activity leaks its window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();

        mIsDestroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    public void startLoading() {
        // The dialog is created even when a check below then returns, and later calls reuse it.
        if (mProgressDialog == null) {
            mProgressDialog = new UPHKProgressDialog(this);
        }

        if (isFinishing()) {
            return;
        }

        if (isDestroyed()) {
            return;
        }
        mProgressDialog.show();
    }

    public void stopLoading() {
        if (mProgressDialog == null) {
            return;
        }

        // After destroy nothing is left to do, because onDestroy has already dismissed the dialog.
        if (isDestroyed()) {
            return;
        }
        if (!isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    public void onBackClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        onBackPressed();
    }

    /**
     * 页面跳转
     */
    public void goActivity(Class<?> toActivity) {
        Intent intent = new Intent(this, toActivity);
        startActivity(intent);
    }

    /**
     * Works like the one-argument form but passes a single int extra under key, which the target
     * reads with getIntExtra.
     */
    public void goActivity(Class<?> toActivity, String key, int value) {
        Intent intent = new Intent(this, toActivity);
        intent.putExtra(key, value);
        startActivity(intent);
    }
}
