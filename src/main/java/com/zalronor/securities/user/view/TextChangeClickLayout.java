/*
 * Relative layout that acts as the TextWatcher and click listener for its own child views and
 * forwards each event to one delegate set by its owner. Subclasses register this layout on their
 * children, and setTextWatcher and setOnClickListener store the delegates. Each callback does
 * nothing while its delegate is null.
 */
package com.zalronor.securities.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 输入框容器，支持 TextWatcher、OnClickListener
 */

public class TextChangeClickLayout extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private TextWatcher textWatcher;
    private OnClickListener clickListener;

    public TextChangeClickLayout(Context context) {
        this(context, null);
    }

    public TextChangeClickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextChangeClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
