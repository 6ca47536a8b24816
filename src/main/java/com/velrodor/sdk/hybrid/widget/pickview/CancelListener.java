/*
 * Callback for a choice popup that closed without a confirm tap.
 */
package com.velrodor.sdk.hybrid.widget.pickview;

/**
 * 选择框取消
 */
public interface CancelListener {
    void onCancel();
}
