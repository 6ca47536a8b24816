/*
 * A builder-style alert dialog. The caller constructs it, calls build, chains setters, then calls
 * show. build inflates the views and creates the Dialog, so every setter must come after it or it
 * hits null fields. The setters set text and listeners and record has-flags, but leave everything
 * hidden. show runs updateButtons, which turns the flags into visibility and adds a default title
 * or OK button when needed, and then displays the dialog.
 */
package com.zalronor.securities.trade.view;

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
import com.zalronor.securities.trade.R;

/**
 * 通用提示框
 */
public class TradeAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout dialogBg;
    private Display display;
    /**
     * Picks the dialog width ratio in build: 0.9 of the display width when true, 0.85 when false.
     */
    private boolean fullWidth;

    private LinearLayout scaleView;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton, negativeButton;
    private boolean hasTitle = false, hasMessage = false,
            hasPositive = false, hasNegative = false;

    public TradeAlertDialog(Context context) {
        this(context, true);
    }

    public TradeAlertDialog(Context context, boolean fullWidth) {
        this.context = context;
        // The display is fetched here, and its width is read later in build.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.fullWidth = fullWidth;
    }

    /**
     * Each call inflates a fresh view and Dialog with the title, message and both buttons hidden.
     * The has-flags are not reset, so flags set before a rebuild still affect show.
     */
    public TradeAlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_trade_alert_dialog, null);
        dialogBg = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);

        scaleView = (LinearLayout) view.findViewById(R.id.scale_view);
        titleView = (TextView) view.findViewById(R.id.text_title);
        titleView.setVisibility(View.GONE);

        messageView = (TextView) view.findViewById(R.id.text_msg);
        messageView.setVisibility(View.GONE);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Example: on a 1080 px display the width is 972 px with fullWidth true and 918 px with
        // false. The height wraps the content.
        dialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * (fullWidth ? 0.9 : 0.85)), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public TradeAlertDialog setTitle(String title) {
        hasTitle = true;
        // An empty title still sets hasTitle, so the default hint title is not used and an empty
        // title row is shown.
        if ("".equals(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public TradeAlertDialog setMessage(String msg) {
        hasMessage = true;
        messageView.setText(msg);
        return this;
    }

    public TradeAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        // An empty label falls back to the ok string resource.
        if ("".equals(text)) {
            positiveButton.setText(context.getResources().getString(R.string.ok));
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be non-null. It runs before dismiss, so a null one throws on
                // click and the dialog stays open.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public TradeAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            // An empty label falls back to the cancel string resource.
            negativeButton.setText(context.getResources().getString(R.string.cancel));
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * This needs build first, because the Dialog is created there.
     */
    public TradeAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TradeAlertDialog setScaleVisible(boolean visible) {
        // Passing false leaves the current visibility unchanged, and the view starts in whatever
        // state the layout gives it.
        if (visible) {
            scaleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    // 根据已设置的内容，决定标题、消息和按钮的显示情况
    private void updateButtons() {
        // When neither a title nor a message was set, the hint string becomes the title so the
        // dialog is not blank.
        if (!hasTitle && !hasMessage) {
            titleView.setText(context.getString(R.string.hint));
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // 如果两个按钮都没有设置，则显示默认的确定按钮
        if (!hasPositive && !hasNegative) {
            // The default button only dismisses, since no caller listener exists.
            positiveButton.setText(context.getString(R.string.ok));
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Together with the default case above, these three branches cover all four flag
        // combinations. Outside the default case, each button is visible exactly when its setter
        // was called.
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

    /**
     * Visibility is decided only here, so the setters can be called in any order before show.
     */
    public void show() {
        updateButtons();
        dialog.show();
    }
}
