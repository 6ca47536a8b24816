/*
 * Builds a horizontal strip of up to three identical item views and lets callers fill each item's
 * text slots, colours and click handling by position. setIsIndex must be called before
 * setItemCount, because the flag only affects items created there. Lookups that miss a position or
 * slot quietly do nothing.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;

/**
 * 行情列表插件港股三个指数或者港股通的三个股票列表
 */

public class MarketHThreeChildView extends LinearLayout {

    private boolean isIndex;

    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
    }

    /**
     * Children are appended without clearing, so a second call adds more. The weight sum equals
     * the item count, so 3 items of weight 1 each take a third.
     */
    public void setItemCount(int count) {
        if(count > 3) {
            count = 3;
        }
        setWeightSum(count);

        int padding10 = (int) getContext().getResources().getDimension(MarketResource.DimenRes.market_stock_margin_10);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            View itemView = inflater.inflate(MarketResource.LayoutRes.market_h_three_child_item, this, false);
            // Index items get equal widths, and the middle one is inset on both sides. Other items
            // keep the layout params inflated from the item layout.
            if (isIndex) {
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                if (i == 1) {
                    lp.leftMargin = padding10;
                    lp.rightMargin = padding10;
                }
                itemView.setLayoutParams(lp);
            }
            addView(itemView);
        }
    }

    public void setIsIndex(boolean flag) {
        this.isIndex = flag;
    }

    /**
     * A position with no child is ignored.
     */
    public void setItemClickListener(int position, Object tag, OnClickListener ls) {
        View itemView = this.getChildAt(position);
        if (itemView != null) {
            itemView.setTag(tag);
            itemView.setOnClickListener(ls);
        }
    }

    public void setItemText(int position, int type, String text) {
        TextView tv = getItemTextView(position, type);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setItemTextColor(int position, int type, int color) {
        TextView tv = getItemTextView(position, type);
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    /**
     * Slot types 0 to 3 map to the four text views in the item layout. Any other type, or a
     * missing position, returns null, so the setters do nothing.
     */
    private TextView getItemTextView(int position, int type) {
        View itemView = this.getChildAt(position);
        if (itemView != null) {
            if (type == 0) {
                return (TextView) itemView.findViewById(MarketResource.IdRes.tv1);
            }
            if (type == 1) {
                return (TextView) itemView.findViewById(MarketResource.IdRes.tv2);
            }
            if (type == 2) {
                return (TextView) itemView.findViewById(MarketResource.IdRes.tv3);
            }
            if (type == 3) {
                return (TextView) itemView.findViewById(MarketResource.IdRes.tv4);
            }
        }
        return null;
    }

}
