/*
 * Password field built from an inflated layout holding an EditText and a toggle icon that switches
 * between masked and plain text. onFinishInflate looks up both children and registers this view as
 * their text watcher and click listener. Edits then reach the delegate set through the parent
 * class, and icon taps reach onClick. getContent and togglePasswordVisibility use the children
 * without null checks, so they must only run after inflation.
 */
package com.zalronor.securities.user.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalronor.securities.user.UserResources.DrawableResources;
import com.zalronor.securities.user.UserResources.IdResources;

/**
 * 密码输入框
 */

public class UPHKPasswordInputView extends TextChangeClickLayout {
    private boolean passwordVisible = false;

    private EditText passwordEdit;

    private ImageView passwordToggleIcon;

    public UPHKPasswordInputView(Context context) {
        this(context, null);
    }

    public UPHKPasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHKPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // The outside click delegate is notified first, and then a tap on the toggle icon flips
        // visibility.
        super.onClick(v);
        if (v.getId() == IdResources.iv_password_hide) {
            togglePasswordVisibility();
        }
    }

    public String getContent() {
        return passwordEdit.getText().toString();
    }

    public void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false;
            passwordToggleIcon.setImageResource(DrawableResources.up_hk_ic_pass_hide);
            // passwordVisible tracks the current mode, and the icon and the transformation method
            // are switched together to match it.
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisible = true;
            passwordToggleIcon.setImageResource(DrawableResources.up_hk_ic_pass_show);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor after the last character once the display mode changes, for example to
        // index 8 for an 8-character password.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    public void setEditHindText(String hint) {
        // The null check lets the hint be set before inflation has found the field; such a call is
        // ignored.
        if (passwordEdit != null) {
            passwordEdit.setHint(hint);
        }
    }

    public void setToggleVisible(boolean visible) {
        if (passwordToggleIcon != null) {
            passwordToggleIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        passwordToggleIcon = (ImageView) findViewById(IdResources.iv_password_hide);
        passwordEdit = (EditText) findViewById(IdResources.edit_password);
        passwordToggleIcon.setOnClickListener(this);
        passwordEdit.addTextChangedListener(this);
    }
}
