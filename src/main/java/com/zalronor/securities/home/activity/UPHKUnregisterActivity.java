/*
 * Shows account-closing instructions on the same layout as the privacy policy screen, replacing
 * its title and body. The body is one fixed sentence in which the phone number is colored and
 * tappable. A tap opens the phone dialer with that number filled in.
 */
package com.zalronor.securities.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.activity.UPHKBaseActivity;

public class UPHKUnregisterActivity extends UPHKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_private_policy);

        TextView title = findViewById(R.id.upgrade_title_tv);
        title.setText(R.string.settings_unregister_account);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This number must match the one written into content below.
                String phoneNumber = "400-123-4567";
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    // Any failure to start the dialer is caught and ignored, so the tap then does
                    // nothing.
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Super is not called, so the number gets no underline and keeps the color from
                // the foreground span.
                ds.setUnderlineText(false);
            }
        };
        String content = "如您需注销账户，请拨打400-123-4567或发送邮件至service@broker.example申请注销。";
        SpannableString spannableString = new SpannableString(content);
        // Fully opaque ARGB color, with alpha 0xFF.
        int color = 0xFF2898FF;
        // highlight and make the phone number clickable
        spannableString.setSpan(new ForegroundColorSpan(color), 11, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 11 to 23 cover the 12 characters of the number, which follows 11 leading
        // characters. Rewording the text shifts these offsets.
        spannableString.setSpan(clickableSpan, 11, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView text = findViewById(R.id.tv_privacy_policy);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannableString);
    }
}
