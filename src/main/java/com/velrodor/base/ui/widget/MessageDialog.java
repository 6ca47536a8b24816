/*
 * Single-button dialog built on UPAlertDialog. setPositiveButton maps to its confirm button, and
 * no cancel setter is exposed.
 */
package com.velrodor.base.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * 提示对话框：消息 + 一个按钮
 */
public class MessageDialog extends UPAlertDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setConfirmButton(text, listener);
    }
}
