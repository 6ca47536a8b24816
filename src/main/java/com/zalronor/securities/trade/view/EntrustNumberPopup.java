/*
 * Shows a drop-down for picking a buy or sell side plus one of five quantity entries, and reports
 * the pair to a listener. The first call to show builds a DropDownPopupWindow, and later calls
 * reuse it. selectedType is shared between show, the click handler and highlightType. Tapping buy
 * or sell only recolors the side and keeps the popup open. Tapping a quantity entry sends
 * (selectedType, value) to the listener and dismisses the popup. Calling show while the popup is
 * visible closes it instead.
 */
package com.zalronor.securities.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.R;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

/**
 * 通用的委托数量弹出窗口
 */

public class EntrustNumberPopup {
    private Context context;
    private DropDownPopupWindow popupWindow;
    private OnEntrustNumberSelectedListener listener;
    /**
     * 0 means buy and 1 means sell, following the click handler. It also drives the highlight
     * color.
     */
    private int selectedType = 0;

    public EntrustNumberPopup(Context context, OnEntrustNumberSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The context must be an Activity, because it is cast to one to hide the keyboard; any other
     * context throws ClassCastException. The type argument replaces any side picked during an
     * earlier opening.
     */
    public void show(View parentView, int type) {
        KeyboardUtils.hideKeyboard((Activity) context);
        selectedType = type;
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.up_hk_layout_entrust_number_pop, null);

            popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set together with setOutsideTouchable, so touches outside
            // the window can reach the dismiss logic.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            TextView[] textViews = new TextView[]{
                    (TextView) contentView.findViewById(R.id.text_number_type_buy),
                    (TextView) contentView.findViewById(R.id.text_number_type_sell),
                    (TextView) contentView.findViewById(R.id.text_number_all),
                    (TextView) contentView.findViewById(R.id.text_number_1_2),
                    (TextView) contentView.findViewById(R.id.text_number_1_3),
                    (TextView) contentView.findViewById(R.id.text_number_1_4),
                    (TextView) contentView.findViewById(R.id.text_number_1_5)
            };
            // All seven entries share the same handler, which branches on the clicked view's id.
            for (TextView textView : textViews) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // The side entries update the highlight in place and return without
                        // dismissing, so the user can go on to pick a quantity.
                        if (id == R.id.text_number_type_buy
                                || id == R.id.text_number_type_sell) {
                            if (id == R.id.text_number_type_buy) {
                                selectedType = 0;
                            } else {
                                selectedType = 1;
                            }
                            highlightType(selectedType);
                        } else {
                            // Each id maps to a value: all gives 1, 1_2 gives 2, 1_3 gives 3, 1_4
                            // gives 4 and 1_5 gives 5. An unmatched id keeps the default of 1.
                            int value = 1;
                            if (id == R.id.text_number_all) {
                                value = 1;
                            } else if (id == R.id.text_number_1_2) {
                                value = 2;
                            } else if (id == R.id.text_number_1_3) {
                                value = 3;
                            } else if (id == R.id.text_number_1_4) {
                                value = 4;
                            } else if (id == R.id.text_number_1_5) {
                                value = 5;
                            }
                            // With a null listener, a quantity tap only closes the popup.
                            if (listener != null) {
                                listener.onUPHKEntrustNumberSelectorChanged(selectedType, value);
                            }
                            popupWindow.dismiss();
                        }
                    }
                });
            }

            // 点击外部pop消失
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // An outside touch while showing dismisses the popup, and returning true
                    // consumes the event. Every other event returns false and is handled normally.
                    if (popupWindow != null && popupWindow.isShowing()
                            && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // This runs on every call so a reused window reflects the type just passed in.
        highlightType(selectedType);

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Example: widthPixels 1080, pop width 300 and padding 30 give an x offset of 750 from
            // the anchor's left edge. When the anchor starts at the screen's left edge, this puts
            // the popup's right side 30 px from the screen edge.
            int offset = dm.widthPixels
                    - context.getResources().getDimensionPixelOffset(R.dimen.account_overview_market_pop_width)
                    - context.getResources().getDimensionPixelOffset(R.dimen.common_side_padding_middle);
            popupWindow.showAsDropDown(parentView, offset, 0);
        }
    }

    /**
     * Buy gets the main color when type is 0 and sell gets it when type is 1; any other value
     * leaves both in the primary text color. It does nothing before the window exists.
     */
    private void highlightType(int type) {
        if (popupWindow != null) {
            TextView textView = (TextView) popupWindow.getContentView().findViewById(R.id.text_number_type_buy);
            textView.setTextColor(type == 0 ? context.getResources().getColor(R.color.up_hk_base_color_main_color)
                    : context.getResources().getColor(R.color.up_hk_base_primary_text_color));
            textView = (TextView) popupWindow.getContentView().findViewById(R.id.text_number_type_sell);
            textView.setTextColor(type == 1 ? context.getResources().getColor(R.color.up_hk_base_color_main_color)
                    : context.getResources().getColor(R.color.up_hk_base_primary_text_color));
        }
    }

    /**
     * type is 0 for buy or 1 for sell, and number is 1 to 5 as mapped in the click handler.
     */
    public interface OnEntrustNumberSelectedListener {
        void onUPHKEntrustNumberSelectorChanged(int type, int number);
    }

}
