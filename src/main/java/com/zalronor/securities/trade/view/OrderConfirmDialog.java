/*
 * Shows an order confirmation popup. buildView inflates the confirm layout into a Dialog styled
 * with AlertDialogStyle and caches each field view. setOrderInfo fills in the market, buy/sell
 * side, stock code, localized name, order type, price and quantity. Each button setter wires an
 * action that runs the caller's listener and then closes the dialog. buildView must be called
 * before any setter or show, since they all use the views and dialog it creates. The display is
 * captured in the constructor and used only to size the panel.
 */
package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.model.HoldPosition;

public class OrderConfirmDialog {
    private Dialog dialog;
    private LinearLayout dialogBg;
    private Display display;
    private LinearLayout priceLayout;
    private TextView titleView;
    private TextView marketView;
    private TextView bsView;
    private TextView stockCodeView;
    private TextView stockNameView;
    private TextView typeView;
    private TextView priceView;
    private TextView amountView;
    private Button negButton;
    private Button posButton;
    private Context context;

    public OrderConfirmDialog(Context context) {
        this.context = context;
        // The default display is kept so that buildView can size the panel relative to the screen
        // width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public OrderConfirmDialog buildView(){
        View view = LayoutInflater.from(context).inflate(TradeResources.LayoutRes.up_hk_layout_entrust_confirm_dialog, null);
        dialogBg = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_dialog_bg);
        priceLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_dialog_price);
        titleView = (TextView) view.findViewById(TradeResources.IdRes.text_title);
        marketView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_market);
        bsView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_bs);
        stockCodeView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_stock);
        stockNameView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_stock_name);
        typeView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_type);
        priceView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_price);
        amountView = (TextView) view.findViewById(TradeResources.IdRes.text_trade_amount);
        negButton = (Button) view.findViewById(TradeResources.IdRes.btn_neg);
        posButton = (Button) view.findViewById(TradeResources.IdRes.btn_pos);
        dialog = new Dialog(context, TradeResources.StyleRes.AlertDialogStyle);
        dialog.setContentView(view);
        // The panel width is 90% of the display width. For example, a 1080px-wide display gives
        // (int)(1080 * 0.90) = 972px. The height wraps the content.
        dialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.90), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public OrderConfirmDialog setTitle(String title) {
        // A null or empty title keeps the layout's default title text.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        return this;
    }

    public OrderConfirmDialog setOrderInfo(HoldPosition holdPosition, char type, String ordType, String price, String qty) {
        marketView.setText(TradeUtils.getMarketName(holdPosition.exchangeType, context));
        // Side code '1' shows the buy label in the buy color. Any other character is shown as
        // sell, in the sell color.
        bsView.setText(type == '1' ? context.getString(TradeResources.StringRes.operate_buy) : context.getString(TradeResources.StringRes.operate_sell));
        bsView.setTextColor(type == '1' ? context.getResources().getColor(TradeResources.ColorRes.buy_button_normal_color) : context.getResources().getColor(TradeResources.ColorRes.sell_button_normal_color));
        if (holdPosition != null) {
            // Picking among the three name variants is left to LanguageUtils with this context.
            // TradeUtils pads the stock code.
            String displayName = LanguageUtils.pickLocalizedText(context, holdPosition.stockName, holdPosition.stockNameBig5, holdPosition.stockNameGb);
            stockCodeView.setText(TradeUtils.padStockCode(holdPosition.stockCode));
            // A non-empty name is wrapped in parentheses, so "ABC" shows as "(ABC)". An empty name
            // shows nothing.
            stockNameView.setText(TextUtils.isEmpty(displayName) ? "" : "(" + displayName + ")");
        }
        typeView.setText(ordType);

       // With no price the whole price row is hidden. Otherwise the price is followed by the
       // currency name for the position's exchange.
       if(!TextUtils.isEmpty(price)){
            priceLayout.setVisibility(View.VISIBLE);
           priceView.setText(price+TradeUtils.getCurrencyName(holdPosition.exchangeType,context));
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        // The quantity is inserted into a formatted string resource rather than shown raw.
        amountView.setText(context.getString(TradeResources.StringRes.dialog_trade_title_amount_value, qty));
        return this;
    }


    public OrderConfirmDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Only exactly empty text falls back to the ok string. Null is passed straight to setText.
        if ("".equals(text)) {
            posButton.setText(context.getResources().getString(TradeResources.StringRes.ok));
        } else {
            posButton.setText(text);
        }
        // The caller's listener runs first and the dialog is dismissed afterwards. The listener
        // must not be null, since it is called without a check.
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public OrderConfirmDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Only exactly empty text falls back to the cancel string. The click handling works as it
        // does for the positive button.
        if ("".equals(text)) {
            negButton.setText(context.getResources().getString(TradeResources.StringRes.cancel));
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
