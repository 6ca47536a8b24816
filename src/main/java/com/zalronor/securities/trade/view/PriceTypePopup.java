/*
 * Shows a drop-down of four price types and reports the tapped one to a listener as a number from
 * 1 to 4. The first call to show builds the DropDownPopupWindow, and later calls reuse it. Each
 * call to show reapplies whether the follow-buy1 and follow-sell1 entries are visible and which
 * entry is highlighted. Unlike the quantity popup, the selected type is not stored: the caller
 * passes it on every show, usually the value last received in onPriceTypeChanged. A second call to
 * show while the popup is visible closes it.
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
 * 通用的价格类型选择
 */

public class PriceTypePopup {
    private Context context;
    private DropDownPopupWindow popupWindow;
    private OnPriceTypeChangedListener listener;
    private boolean expanded = false;

    public PriceTypePopup(Context context, OnPriceTypeChangedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param parentView    展示pop的参考view
     * @param selectedType  被选中的type,1- 指定价 2-跟随市场 3-跟随买1 4-跟随卖1
     * @param showFollowPriceGroup 是否显示跟随买一和跟随卖一
     */
    public void show(View parentView, int selectedType, boolean showFollowPriceGroup) {
        // The context must be an Activity, because it is cast to one to hide the keyboard; any
        // other context throws ClassCastException.
        KeyboardUtils.hideKeyboard((Activity) context);
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.up_hk_layout_price_type_pop, null);

            popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set together with setOutsideTouchable, so outside touches
            // can reach the dismiss logic.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            TextView[] textViews = new TextView[]{
                    (TextView) contentView.findViewById(R.id.text_price_type_specified),
                    (TextView) contentView.findViewById(R.id.text_price_type_follow_market),
                    (TextView) contentView.findViewById(R.id.text_price_type_follow_buy1),
                    (TextView) contentView.findViewById(R.id.text_price_type_follow_sell1)
            };
            for (TextView textView : textViews) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // Each id maps to a type: specified gives 1, follow market gives 2, follow
                        // buy1 gives 3 and follow sell1 gives 4. An unmatched id keeps the default
                        // of 1.
                        int changedType = 1;
                        if (id == R.id.text_price_type_specified) {
                            changedType = 1;
                        } else if (id == R.id.text_price_type_follow_market) {
                            changedType = 2;
                        } else if (id == R.id.text_price_type_follow_buy1) {
                            changedType = 3;
                        } else if (id == R.id.text_price_type_follow_sell1) {
                            changedType = 4;
                        }
                        // The listener is told first and the popup is dismissed after, for every
                        // entry. A null listener just closes the popup.
                        if (listener != null) {
                            listener.onPriceTypeChanged(changedType);
                        }
                        popupWindow.dismiss();
                    }
                });
            }

            // 点击外部pop消失
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // An outside touch while showing dismisses the popup, and returning true
                    // consumes it. Other events pass through with false.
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
        // Visibility is set on every call because the window is reused. Passing false once and
        // true later brings both follow entries back.
        popupWindow.getContentView().findViewById(R.id.text_price_type_follow_buy1)
                .setVisibility(showFollowPriceGroup ? View.VISIBLE : View.GONE);
        popupWindow.getContentView().findViewById(R.id.text_price_type_follow_sell1)
                .setVisibility(showFollowPriceGroup ? View.VISIBLE : View.GONE);
        // Highlighting comes after the visibility change, and a hidden entry can still be colored.
        // For example, selectedType 3 with showFollowPriceGroup false colors an invisible entry
        // and leaves the visible ones plain.
        highlightType(selectedType);

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Example: widthPixels 1080, pop width 300 and padding 30 give an x offset of 750 from
            // the anchor's left edge.
            int offset = dm.widthPixels
                    - context.getResources().getDimensionPixelOffset(R.dimen.account_overview_market_pop_width)
                    - context.getResources().getDimensionPixelOffset(R.dimen.common_side_padding_middle);
            popupWindow.showAsDropDown(parentView, offset, 0);
        }
    }

    /**
     * Each of the four entries gets the main color only when type matches its number (1 to 4). A
     * value outside that range leaves every entry in the primary text color. It does nothing
     * before the window exists.
     */
    private void highlightType(int type) {
        if (popupWindow != null) {
            TextView textView = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_follow_market);
            textView.setTextColor(type == 2 ? context.getResources().getColor(R.color.up_hk_base_color_main_color)
                    : context.getResources().getColor(R.color.up_hk_base_primary_text_color));
            textView = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_specified);
            textView.setTextColor(type == 1 ? context.getResources().getColor(R.color.up_hk_base_color_main_color)
                    : context.getResources().getColor(R.color.up_hk_base_primary_text_color));
            textView = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_follow_buy1);
            textView.setTextColor(type == 3 ? context.getResources().getColor(R.color.up_hk_base_color_main_color)
                    : context.getResources().getColor(R.color.up_hk_base_primary_text_color));
            textView = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_follow_sell1);
            textView.setTextColor(type == 4 ? context.getResources().getColor(R.color.up_hk_base_color_main_color)
                    : context.getResources().getColor(R.color.up_hk_base_primary_text_color));
        }
    }

    /**
     * priceType uses the same 1 to 4 numbering as show's selectedType.
     */
    public interface OnPriceTypeChangedListener {
        void onPriceTypeChanged(int priceType);
    }

}
