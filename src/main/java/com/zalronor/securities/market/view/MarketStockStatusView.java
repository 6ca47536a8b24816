/*
 * Compound view that fills itself from a layout resource holding an icon and two text fields, with
 * a setter for each. The children exist only after onFinishInflate, which Android calls when the
 * view is inflated from XML. Before that, or when the view is built in code, the setters do
 * nothing.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;

public class MarketStockStatusView extends RelativeLayout {
    private ImageView icon;
    private TextView marketView;
    private TextView statusView;

    public MarketStockStatusView(Context context) {
        super(context);
    }

    public MarketStockStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketStockStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children are attached directly to this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_stock_status_view, this, true);
        icon = (ImageView) findViewById(MarketResource.IdRes.icon_iv);
        marketView = (TextView) findViewById(MarketResource.IdRes.market_tv);
        statusView = (TextView) findViewById(MarketResource.IdRes.status_tv);
    }

    public void setIconResource(int resId) {
        // Null while the layout has not been inflated.
        if (icon != null) {
            icon.setImageResource(resId);
        }
    }

    public void setMarketText(String text) {
        if (marketView != null) {
            marketView.setText(text);
        }
    }

    public void setStatusText(String text) {
        if (statusView != null) {
            statusView.setText(text);
        }
    }
}
