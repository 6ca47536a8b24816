/*
 * SMS code input with a send button that runs a 60-second countdown. startCountdown sets the
 * counter and posts a delayed message. The handler then decrements the counter once a second and
 * reposts until it reaches 0, while updateSendText redraws the button at each step and keeps it
 * disabled while time remains. A needInternational flag chooses between two sets of string
 * resources. onFinishInflate finds the children and registers this view as their text watcher and
 * click listener.
 */
package com.zalronor.securities.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 短信验证码输入框
 *
 */

public class UPHKSmsInputView extends TextChangeClickLayout {
    private EditText smsEdit;
    private TextView sendSmsText;
    private View bottomLine;

    /**
     * When true, the button uses the re_get_sms_code strings; when false, it uses the deposit_
     * strings and the hint also changes.
     */
    private boolean needInternational = true;
    // 验证码剩余时间
    private int countdownSeconds = 0;
    /**
     * Ticks once per second while countdownSeconds is positive, redrawing the button each time,
     * and the chain stops at 0. resetCountdown drops any pending tick.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The decrement is guarded, so a tick that arrives at 0 cannot make the count
            // negative, and no further tick is posted once the count reaches 0.
            if (msg.what == 1) {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                }
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
                updateSendText();
            }
            return false;
        }
    });

    public UPHKSmsInputView(Context context) {
        this(context, null);
    }

    public UPHKSmsInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHKSmsInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBottomLineVisible(boolean visible) {
        if (bottomLine != null) {
            bottomLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setEditHintTextColor(int color) {
        if (smsEdit != null) {
            smsEdit.setHintTextColor(color);
        }
    }

    public void startCountdown() {
        // A call made while a countdown is running is ignored, so the timer does not restart. From
        // 60, the button shows 60, then 59 after one second, and is enabled again after 60
        // seconds.
        if (countdownSeconds == 0) {
            countdownSeconds = 60;
            updateSendText();
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public void resetCountdown() {
        // Removing the pending message stops the chain, so no late tick can change the counter
        // after it is set to 0.
        countdownHandler.removeMessages(1);
        countdownSeconds = 0;
        updateSendText();
    }

    public String getContent() {
        return smsEdit.getText().toString();
    }

    private void updateSendText() {
        if (countdownSeconds == 0) {
            // 可获取验证码
            if (!needInternational) {
                sendSmsText.setText(com.zalronor.securities.user.UserResources.StringResources.deposit_re_get_sms_code);
            } else {
                sendSmsText.setText(com.zalronor.securities.user.UserResources.StringResources.re_get_sms_code);
            }
            sendSmsText.setEnabled(true);
        } else {
            // While counting, the button is disabled and the remaining seconds are formatted into
            // a string resource that is parsed as HTML, so that resource may carry markup.
            sendSmsText.setEnabled(false);
            if (!needInternational) {
                sendSmsText.setText(Html.fromHtml(getContext().getString(com.zalronor.securities.user.UserResources.StringResources.deposit_re_get_sms_code_with_time, String.valueOf(countdownSeconds))));
            } else {
                sendSmsText.setText(Html.fromHtml(getContext().getString(com.zalronor.securities.user.UserResources.StringResources.re_get_sms_code_with_time, String.valueOf(countdownSeconds))));
            }
        }
    }

    /**
     * 是否需要国际化
     *
     * @param needInternationalization
     */
    public void setNeedInternational(boolean needInternationalization) {
        needInternational = needInternationalization;
        applyInternationalHint();
        applyInternationalText();
    }

    /**
     * Only the false case changes anything here; switching back to true leaves the hint and button
     * text as they were last set.
     */
    private void applyInternationalHint() {
        if (smsEdit != null && !needInternational) {
            smsEdit.setHintTextColor(Color.parseColor("#999999"));
            smsEdit.setHint(com.zalronor.securities.user.UserResources.StringResources.deposit_auth_code_hint);
        }
    }

    private void applyInternationalText() {
        if (sendSmsText != null && !needInternational) {
            sendSmsText.setText(com.zalronor.securities.user.UserResources.StringResources.deposit_get_auth_code);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        smsEdit = (EditText) findViewById(com.zalronor.securities.user.UserResources.IdResources.edit_sms_code);
        smsEdit.addTextChangedListener(this);
        sendSmsText = (TextView) findViewById(com.zalronor.securities.user.UserResources.IdResources.text_get_sms);
        sendSmsText.setOnClickListener(this);
        // The bottom line may be missing from the layout, so setBottomLineVisible checks it for
        // null before use.
        bottomLine = findViewById(com.zalronor.securities.user.UserResources.IdResources.line_edit_bottom);
    }
}
