/*
 * Builds a custom alert dialog through chained calls. The constructor keeps the default display.
 * build() inflates the layout, hides the title, message and both buttons, and wraps the view in a
 * Dialog sized from the display width. The setters fill in text and listeners and record which
 * parts were set in four flags. show() runs applyVisibility(), which turns those flags into
 * visible views and supplies a default title and OK button when none were given. build() must run
 * before any setter, disableBackKey, setCancelable or show, since each of them uses the views or
 * dialog that build() creates.
 */
package com.zalronor.securities.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.R;

public class UPHKAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout layout;
    private Display display;
    private Button positiveButton;
    private Button negativeButton;
    private View divider;
    private TextView titleView;
    private TextView messageView;

    /**
     * Only the setters set these flags, and only applyVisibility reads them. Nothing clears them,
     * so a later show() keeps every earlier choice.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public UPHKAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public UPHKAlertDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.up_hk_layout_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        layout = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);

        titleView = (TextView) view.findViewById(R.id.text_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.text_msg);
        messageView.setVisibility(View.GONE);
        // Lets the message text scroll when it is longer than the view can show.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        // The divider is left as the layout declares it; applyVisibility shows it only when both
        // buttons are set.
        divider = view.findViewById(R.id.line_between_btn);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Width example: on a display 1080 pixels wide, the background layout gets (int)(1080 *
        // 0.85) = 918 pixels, and its height wraps its content.
        dialog.setContentView(view);
        // 设置Dialog宽度为屏幕宽度的85%
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Returning true consumes the key, so while the dialog is showing the back key neither cancels
     * nor dismisses it. Other keys, and back while hidden, return false and are handled as usual.
     */
    public UPHKAlertDialog disableBackKey() {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && dialog.isShowing();
            }
        });
        return this;
    }

    public UPHKAlertDialog setTitle(String title) {
        hasTitle = true;
        // Both branches end with the given text. A call with "" still counts as a title, so the
        // view shows empty and the default hint title is skipped.
        if ("".equals(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public UPHKAlertDialog setMessage(String msg) {
        hasMessage = true;
        messageView.setText(msg);
        return this;
    }

    public UPHKAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        // An empty text falls back to the OK string resource. A null text does not equal "" and
        // goes to setText as it is.
        if ("".equals(text)) {
            positiveButton.setText(this.context.getResources().getString(R.string.ok));
        } else {
            positiveButton.setText(text);
        }
        // The wrapper runs the caller's listener first and then dismisses. It calls the listener
        // without a null check, so a listener must be given.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public UPHKAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        // An empty text falls back to the cancel string resource. As with the positive button, the
        // given listener runs before the dismiss and must not be null.
        if ("".equals(text)) {
            negativeButton.setText(this.context.getResources().getString(R.string.cancel));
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
     * Only taps outside the dialog are affected here; the back key is handled separately, for
     * example by disableBackKey.
     */
    public UPHKAlertDialog setCancelable(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Example: if only setMessage was called, no title shows, the message shows, and because no
     * button was set the positive button appears with OK text and just dismisses. With neither
     * title nor message set, the hint string becomes the visible title.
     */
    private void applyVisibility() {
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
        if (!hasPositive && !hasNegative) {
            positiveButton.setText(context.getString(R.string.ok));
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
            divider.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is applied just before showing, so the setters may be called in any order after
     * build().
     */
    public void show() {
        applyVisibility();
        dialog.show();
    }

    /**
     * The null checks let isShowing and dismiss be called safely even before build().
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
