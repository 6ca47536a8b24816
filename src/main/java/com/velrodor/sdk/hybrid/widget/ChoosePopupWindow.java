/*
 * Shows a single-column NumberPicker in a popup anchored to the bottom of the screen and reports
 * the outcome through one of two listeners. Callers fill the wheel with setItems, register
 * listeners, then call show. A confirm tap reports the selected index, and any other dismissal
 * ends in onDismiss and is reported as a cancel. The confirmed flag tells the two outcomes apart:
 * show resets it and only the confirm button sets it.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.velrodor.sdk.hybrid.HybridResources;
import com.velrodor.sdk.hybrid.widget.pickview.CancelListener;
import com.velrodor.sdk.hybrid.widget.pickview.ConfirmListener;

import java.util.List;

/**
 * 底部弹出的单列选择框
 */
public class ChoosePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private final NumberPicker pickView;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    /**
     * True only between a confirm tap and the dismiss that follows; onDismiss reads it to decide
     * whether to report a cancel.
     */
    private boolean confirmed;

    public ChoosePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(HybridResources.Layout.up_sdk_hybrid_choose_pop_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        pickView = (NumberPicker) view.findViewById(HybridResources.Id.up_sdk_hybrid_pv);
        pickView.setWrapSelectorWheel(false);
        view.findViewById(HybridResources.Id.up_sdk_hybrid_tv_cancel).setOnClickListener(this);
        view.findViewById(HybridResources.Id.up_sdk_hybrid_tv_confirm).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setAnimationStyle(HybridResources.Style.UPSDKHybridPopBottomFade);
        setOnDismissListener(this);
    }

    public void setItems(List<String> items) {
        // Clears old labels before the range changes, because NumberPicker rejects a label array
        // shorter than max - min + 1. For three items the range becomes 0..2; an empty list leaves
        // 0..0 with no labels.
        pickView.setDisplayedValues(null);
        pickView.setMinValue(0);
        pickView.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            pickView.setDisplayedValues(items.toArray(new String[items.size()]));
        }
        pickView.setValue(0);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void show(View parent) {
        confirmed = false;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == HybridResources.Id.up_sdk_hybrid_tv_confirm) {
            // Set before dismiss so that onDismiss does not also report a cancel.
            confirmed = true;
            if (confirmListener != null) {
                confirmListener.onConfirm(pickView.getValue());
            }
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        // 点取消、点外部或返回关闭都算取消
        if (!confirmed && cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
