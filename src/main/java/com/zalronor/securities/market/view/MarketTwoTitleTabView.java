/*
 * Two-tab title bar: the tabs are inflated from a layout in onFinishInflate, and tapping one
 * highlights it through selectTab and passes its text to the listener.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.R;

public class MarketTwoTitleTabView extends LinearLayout implements View.OnClickListener {
    private TextView leftTab;
    private TextView rightTab;
    private OnTabClickListener listener;


    public MarketTwoTitleTabView(Context context) {
        super(context);
    }

    public MarketTwoTitleTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketTwoTitleTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Before onFinishInflate has run, the tab is null and the text is dropped.
     */
    public void setLeftTabText(String text) {
        if (leftTab != null) {
            leftTab.setText(text);
        }
    }

    public void setRightTabText(String text) {
        if (rightTab != null) {
            rightTab.setText(text);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.market_title_tab_view, this, true);
        leftTab = (TextView) findViewById(R.id.left_tab_tv);
        rightTab = (TextView) findViewById(R.id.right_tab_tv);
        // Both tabs share this view's onClick, which tells them apart by identity.
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == leftTab) {
            selectTab(0);
            if (listener != null) {
                // Concatenating with "" turns the tab's CharSequence into a String.
                listener.clickLeftTab("" + leftTab.getText());
            }
        } else if (v == rightTab) {
            selectTab(1);
            if (listener != null) {
                listener.clickRightTab("" + rightTab.getText());
            }
        }
    }

    /**
     * Both tabs are cleared first, so at most one stays highlighted; an index other than 0 or 1
     * leaves both plain. The tabs must already be inflated.
     */
    public void selectTab(int index) {
        leftTab.setBackgroundColor(Color.TRANSPARENT);
        rightTab.setBackgroundColor(Color.TRANSPARENT);
        if (index == 0) {
            leftTab.setBackgroundResource(R.drawable.market_title_tab_bg_left_selector);
        } else if (index == 1) {
            rightTab.setBackgroundResource(R.drawable.market_title_tab_bg_right_selector);
        }
    }

    //----------------------------------- 回调 --------------------------------------------------//
    public interface OnTabClickListener {

        void clickLeftTab(String left);

        void clickRightTab(String right);

    }
}
