/*
 * Wraps a platform AlertDialog whose content is a custom layout with title, message, cancel and
 * confirm text views. Callers fill in texts and click listeners through the setters, then call
 * show. Before showing, show hides every view whose text is empty and picks the message color by
 * whether a title is set. Both buttons run the caller's listener and then dismiss the dialog. The
 * remaining setters pass straight through to the wrapped dialog.
 */
package com.velrodor.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.R;

public class UPAlertDialog {

    /**
     * Created once in the constructor, and every setter acts on this same instance. Text set after
     * show appears on screen, but visibility is only recomputed on the next show.
     */
    private AlertDialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;

    private Context context;

    @SuppressWarnings("deprecation")
    public UPAlertDialog(Context context) {
        this.context = context;
        // The dialog frame gets the Holo light dialog theme through a wrapping context. The
        // content view is inflated with the plain context.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
        View dialogView = View.inflate(context, R.layout.up_base_ui_dialog_layout, null);
        titleView = (TextView) dialogView.findViewById(R.id.up_base_ui_title);
        messageView = (TextView) dialogView.findViewById(R.id.up_base_ui_message);
        cancelView = (TextView) dialogView.findViewById(R.id.up_base_ui_cancel);
        confirmView = (TextView) dialogView.findViewById(R.id.up_base_ui_confirm);
        builder.setView(dialogView);
        dialog = builder.create();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The caller's listener may be null. Either way the click ends with dismissing the dialog,
     * after the listener has run.
     */
    public void setCancelButton(String cancelText, final View.OnClickListener onClickListener) {
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like setCancelButton. Passing empty text instead hides this button at the next show.
     */
    public void setConfirmButton(String confirmText, final View.OnClickListener onClickListener) {
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        dialog.setOnCancelListener(onCancelListener);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void show() {
        // Visibility is settled before the window appears, so empty views are never shown, even in
        // the first frame.
        refreshVisibility();
        dialog.show();
    }

    public void dismiss() {
        // Any exception thrown while dismissing is caught and ignored, so this call never passes a
        // failure to the caller.
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    /***
     * 根据标题提示语是否为空修改对话框显示内容的颜色，并隐藏内容为空的控件
     */
    @SuppressWarnings("deprecation")
    private void refreshVisibility() {
        // Null or zero-length text counts as empty. Without a title the message uses the
        // message-only color; with a title it uses the normal message color.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
            messageView.setTextColor(context.getResources().getColor(R.color.up_base_ui_alert_dialog_only_message_color));
        } else {
            titleView.setVisibility(View.VISIBLE);
            messageView.setTextColor(context.getResources().getColor(R.color.up_base_ui_alert_dialog_message_color));
        }

        if (TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }

        // A button with empty text is hidden, so setting only the confirm button gives a
        // single-button dialog.
        if (TextUtils.isEmpty(confirmView.getText())) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(cancelView.getText())) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
    }
}
