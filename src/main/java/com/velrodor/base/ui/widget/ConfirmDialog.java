/*
 * Two-button dialog built on UPAlertDialog. setPositiveButton and setNegativeButton are renamed
 * entry points to its confirm and cancel buttons, and each takes label text and a click listener.
 */
package com.velrodor.base.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * 确认对话框：消息 + 确定/取消两个按钮
 */
public class ConfirmDialog extends UPAlertDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setConfirmButton(text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setCancelButton(text, listener);
    }
}
