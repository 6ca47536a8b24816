/*
 * AlertDialog built on a custom layout that has a title, a content text and two button views,
 * configured through chained calls. init must run before anything else, because it inflates the
 * layout, installs it and looks up the four views that every setter and getBtnCancel use. The two
 * click setters wrap the caller's listener, so the dialog dismisses itself after the listener
 * runs.
 */
package com.zalronor.securities.upgrade.view;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.R;

public class UPHKUpgradeDialog extends AlertDialog {
    private TextView  title;
    private TextView  content;
    private TextView  btnCancel;
    private TextView  btnConfirm;
    private View      view;

    public UPHKUpgradeDialog(Context context) {
        super(context);
    }

    public UPHKUpgradeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns the same instance unchanged and only serves as a starting point for a call chain.
     */
    public UPHKUpgradeDialog builder() {
        return this;
    }

    public UPHKUpgradeDialog init(int resId) {
        // The view is inflated with no parent because setView attaches it. The layout needs views
        // with the ids title, content, btn_cancel and btn_confirm, or the lookups below give null.
        view = LayoutInflater.from(getContext()).inflate(resId, null);
        setView(view);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        return this;
    }

    public UPHKUpgradeDialog setTitleName(String sname) {
        title.setText(sname);
        return this;
    }

    public UPHKUpgradeDialog setContentName(String sname) {
        content.setText(sname);
        return this;
    }

    public CharSequence getBtnCancel() {
        return btnCancel.getText();
    }

    public UPHKUpgradeDialog setBtnCancelOnClickListener(final View.OnClickListener listener) {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE, for example to show a confirm-only
     * dialog.
     */
    public void btnCancelVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    public UPHKUpgradeDialog setBtnConfirmOnClickListener(final View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
        // This wrapper is the listener left on the button. It runs the caller's listener first and
        // then dismisses the dialog.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

}
