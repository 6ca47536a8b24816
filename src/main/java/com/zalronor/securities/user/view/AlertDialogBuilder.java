/*
 * Builds and shows a custom dialog from an inflated layout with an optional title, message, detail
 * text and up to two buttons. create must run first: it inflates the view, hides every part and
 * makes the Dialog. The setters then fill those views and set the has-flags. show calls
 * applyVisibility, which reveals only the flagged parts and supplies a fallback title and confirm
 * button where nothing was set, before displaying the dialog.
 */
package com.zalronor.securities.user.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.user.UserResources.IdResources;
import com.zalronor.securities.user.UserResources.LayoutResources;
import com.zalronor.securities.user.UserResources.StringResources;
import com.zalronor.securities.user.UserResources.StyleResources;

/**
 * 自定义对话框
 *
 */
public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout dialogBg;
    private Display display;
    private TextView titleText, messageText, detailText;
    private Button positiveButton, negativeButton;
    /**
     * These flags record which parts were configured. applyVisibility reads them at show time,
     * because create leaves every part hidden.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasDetail = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The default display is captured once here, and create later uses it to size the dialog
        // width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建对话框
     *
     * @return
     */
    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(LayoutResources.up_hk_layout_user_alert_dialog, null);
        dialogBg = (LinearLayout) view.findViewById(IdResources.layout_dialog_bg);
        titleText = (TextView) view.findViewById(IdResources.text_title);
        titleText.setVisibility(View.GONE);
        messageText = (TextView) view.findViewById(IdResources.text_msg);
        messageText.setVisibility(View.GONE);
        // Lets a long message scroll inside its own TextView.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        detailText = (TextView) view.findViewById(IdResources.text_msg_detail);
        detailText.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(IdResources.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(IdResources.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dialog = new Dialog(context, StyleResources.AlertDialogStyle);
        dialog.setContentView(view);
        // The dialog body takes 85 percent of the display width, truncated to int, which is 918 px
        // on a 1080 px wide display. Its height wraps the content.
        dialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 针对无标题样式
     *
     * @param msg
     * @return
     */
    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        messageText.setText(msg);

        return this;
    }

    /**
     * 详细描述
     *
     * @param msg
     * @return
     */
    public AlertDialogBuilder setDetail(String msg) {
        hasDetail = true;
        detailText.setText(msg);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        // Only an exact empty string selects the default confirm label; any other text is shown as
        // given.
        if ("".equals(text)) {
            positiveButton.setText(context.getResources().getString(StringResources.up_hk_user_confirm));
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog is dismissed afterwards, so
                // every positive click closes it.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancel) {
        // Passes the flag to setCanceledOnTouchOutside, so it governs dismissal by a touch outside
        // the dialog.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    private void applyVisibility() {

        // When neither a title nor a message is set, the title slot falls back to the hint string.
        if (!hasTitle && !hasMessage) {
            titleText.setText(context.getString(StringResources.hint));
            titleText.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (hasDetail) {
            detailText.setVisibility(View.VISIBLE);
        }
        // When no buttons are configured, a default confirm button appears whose click only
        // dismisses the dialog, so the dialog never shows without a button.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText(context.getString(StringResources.up_hk_user_confirm));
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is worked out here rather than in the setters, so the setters may be called
        // in any order after create.
        applyVisibility();
        dialog.show();
    }
}
