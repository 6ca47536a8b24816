/*
 * Callback that receives the zero-based picker index of the confirmed item.
 */
package com.velrodor.sdk.hybrid.widget.pickview;

/**
 * 选择框确认，index 为选中项
 */
public interface ConfirmListener {
    void onConfirm(int index);
}
