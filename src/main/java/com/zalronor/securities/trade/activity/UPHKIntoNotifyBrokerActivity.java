/*
 * Last step of the move-in flow. It makes the trailing phone number in a text tappable to place a
 * call, and its finish button opens UPHKHistoryActivity and closes the earlier pages of the flow.
 * Calling needs CALL_PHONE: makeCall returns false without it, the span then requests it with
 * request code 1, and onRequestPermissionsResult places the call on grant or shows a denial toast.
 */
package com.zalronor.securities.trade.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.R;

/**
 * 转仓入金-最后一步，告诉券商，返回历史委托界面
 */
public class UPHKIntoNotifyBrokerActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    private String mPhoneNumber;

    private TextView mPhoneTv;

    /**
     * Tries to call at once; only when makeCall fails for lack of permission is the permission
     * requested.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (!makeCall(mPhoneNumber)) {
                ActivityCompat.requestPermissions(UPHKIntoNotifyBrokerActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the link colour from the ForegroundColorSpan but removes the underline.
            ds.setUnderlineText(false);//去掉下划线
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_into_notify_broker);
        initView();
        setPhoneSpan();
    }

    public void initView() {
        ((TextView) findViewById(R.id.deposit_action_title)).setText(getString(R.string.into_stock));
        mPhoneTv = (TextView) findViewById(R.id.into_confirm_phone);
        findViewById(R.id.finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish) {
            Intent intent = new Intent(this, UPHKHistoryActivity.class);
            // Passes the value 1 under "into_history_stocks" to the history page.
            intent.putExtra("into_history_stocks", 1);

            startActivity(intent);
            // Closes each earlier step of the flow through its static instance. A page whose
            // sInstance is not set is skipped.
            if (UPHKIntoChooseMarketActivity.sInstance != null) UPHKIntoChooseMarketActivity.sInstance.finish();
            if (UPHKIntoFillInfoOneActivity.sInstance != null) UPHKIntoFillInfoOneActivity.sInstance.finish();
            if (UPHKIntoFillInfoTwoActivity.sInstance != null) UPHKIntoFillInfoTwoActivity.sInstance.finish();
            if (UPHKIntoConfirmInfoActivity.sInstance != null) UPHKIntoConfirmInfoActivity.sInstance.finish();
            finish();
        }
    }

    /**
     * Treats the last 12 characters of the text as the phone number, colours them and makes them
     * clickable. Example: for text of length 30 the span covers indices 18 to 30. Empty text
     * leaves the view and mPhoneNumber unchanged.
     */
    private void setPhoneSpan() {
        String message = mPhoneTv.getText() + "";
        if (!TextUtils.isEmpty(message)) {
            int linkColor = ContextCompat.getColor(this, R.color.into_custom_phone);
            int tel_length = 12;
            int phoneIndex = message.length() - tel_length;
            int endIndex = phoneIndex + tel_length;
            mPhoneNumber = message.substring(phoneIndex, endIndex);
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new ForegroundColorSpan(linkColor), phoneIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, phoneIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mPhoneTv.setText(spannableString);
            mPhoneTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean success = false;
        // Grants are matched by position to the requested permissions, and the length check keeps
        // the index within grantResults.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                // 也要判断返回结果数组的大小
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)
                        && grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //已获取许可
                    success = true;
                }
            }
        }
        // A grant with no stored number does nothing, with neither a call nor a toast.
        if (success && !TextUtils.isEmpty(mPhoneNumber)) {
            makeCall(mPhoneNumber);
        } else if (!success) {
            // 没有成功从用户那边获取许可
            showToast(getString(R.string.permission_call_denied));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false without the permission; otherwise it starts ACTION_CALL with a "tel:" URI and
     * returns true.
     */
    private boolean makeCall(String mPhoneNum) {
        boolean result = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return result;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNum));
        startActivity(intent);
        result = true;
        return result;
    }
}
