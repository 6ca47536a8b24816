/*
 * A chained-call dialog. init inflates the given layout, binds the title, content, two buttons and
 * a checkbox, and fills the content with a privacy-consent message whose tap opens
 * SettingsBacnExplainActivity. The other setters and getters use those bound fields, so init must
 * run first or they hit null. Both button wrappers run the caller's listener, then dismiss.
 */
package com.zalronor.securities.upgrade.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.settings.activity.SettingsBacnExplainActivity;

//弹出提示框
public class UPHKBacnDialog extends AlertDialog {
    private TextView title;
    private TextView content;
    private TextView btnCancel, btnConfirm;
    private CheckBox ckNoTip;
    private View view;


    public UPHKBacnDialog(Context context) {
        super(context);
    }

    public UPHKBacnDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns the same instance without any setup, so a chain can start here; the views stay null
     * until init runs.
     */
    public UPHKBacnDialog builder() {
        return this;
    }

    public UPHKBacnDialog init(int layout){
        view = LayoutInflater.from(getContext()).inflate(layout, null);
        setView(view);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        // Html.fromHtml turns the font tag into a colored span for the trailing link text;
        // setContentName later replaces this text but keeps the click handler.
        Spanned spanned = Html.fromHtml("同意本隐私声明即表示您同意《有关中华通证券北向交易的个人资料收集声明》（简称隐私声明）中相关内容。<font color=#6395ee>查看隐私声明>></font>");
        content.setText(spanned);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingsBacnExplainActivity.class);
                getContext().startActivity(intent);
            }
        });
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        ckNoTip = (CheckBox) view.findViewById(R.id.ck_notip);
        return this;
    }

    public UPHKBacnDialog setTitleName(String name) {
        title.setText(name);

        return this;
    }
    /**
     * Only makes the checkbox visible; its starting visibility comes from the layout.
     */
    public UPHKBacnDialog showCkTip(){
        ckNoTip.setVisibility(View.VISIBLE);
        return this;
    }

    public UPHKBacnDialog setContentName(String name) {
        content.setText(name);
        return this;
    }


    public CharSequence getBtnCancel() {
        return btnCancel.getText();
    }

    public UPHKBacnDialog setBtnCancelOnClickListener(final View.OnClickListener listener) {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it can still read isNoTip or the
                // views while the dialog is open.
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public void btnCancelVisibility(int gone) {
        btnCancel.setVisibility(gone);
    }

    public UPHKBacnDialog setBtnConfirmOnClickListener(final View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
        // This wrapper replaces the listener set on the line above, so a confirm tap calls the
        // listener once and then dismisses.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    /**
     * Returns the checkbox state even if showCkTip was never called.
     */
    public boolean isNoTip() {
        return ckNoTip.isChecked();
    }
}
