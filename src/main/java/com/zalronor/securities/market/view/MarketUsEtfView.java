/*
 * Row of three US ETF shortcuts plus a "more" icon, all opening MarketUSEtfActivity. Each shortcut
 * passes a 1-based "selectPosition" extra to that activity, while the icon passes none. Static
 * labels come from a string array at inflation, and setData fills in each shortcut's name, change
 * and change ratio from a list of quotes.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.activity.MarketUSEtfActivity;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;

import java.util.List;

/**
 * 美股 ETF 指数分类控件
 */
public class MarketUsEtfView extends LinearLayout implements View.OnClickListener {

    private View index1View;
    private View index2View;
    private View index3View;
    private View moreIcon;

    public MarketUsEtfView(Context context) {
        super(context);
    }

    public MarketUsEtfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketUsEtfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.market_us_etf_index_layout, this, true);

        // Cast to ImageView but kept only as a View for its click listener.
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        moreIcon.setOnClickListener(this);

        index1View = findViewById(R.id.index1);
        index2View = findViewById(R.id.index2);
        index3View = findViewById(R.id.index3);
        index1View.setOnClickListener(this);
        index2View.setOnClickListener(this);
        index3View.setOnClickListener(this);

        // Needs the three shortcut views found above, and the string array must hold at least
        // three entries.
        bindShortcutNames();
    }

    /**
     * A null quote leaves the shortcut's views unchanged; each value's text color comes from
     * MarketDisplayUtil.colorForValue.
     */
    private void bindStockView(View view, QuoteData quote) {
        TextView name = (TextView) view.findViewById(R.id.tv_stock_name);
        TextView change = (TextView) view.findViewById(R.id.tv_stock_change);
        TextView changeRatio = (TextView) view.findViewById(R.id.tv_stock_changeratio);
        if (quote != null) {
            name.setText(quote.name);
            change.setText(FormatUtils.formatDecimal(quote.change, quote.precision, true));
            changeRatio.setText(MarketDisplayUtil.formatPercentChange(quote.changeRatio, quote.change));
            change.setTextColor(MarketDisplayUtil.colorForValue(getContext(), quote.change));
            changeRatio.setTextColor(MarketDisplayUtil.colorForValue(getContext(), quote.changeRatio));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_icon) {
            Intent intent = new Intent(getContext(), MarketUSEtfActivity.class);
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.index1) {
            // Positions 1 to 3 match index1 to index3.
            openEtfActivity(getContext(), 1);
        } else if (v.getId() == R.id.index2) {
            openEtfActivity(getContext(), 2);
        } else if (v.getId() == R.id.index3) {
            openEtfActivity(getContext(), 3);
        }
    }

    /**
     * Static, so it needs only a Context rather than an instance of this view.
     */
    public static void openEtfActivity(Context context, int position) {
        Intent intent = new Intent(context, MarketUSEtfActivity.class);
        intent.putExtra("selectPosition", position);
        context.startActivity(intent);
    }

    public void setData(List<QuoteData> quotes) {
        // A list of any size other than exactly three is ignored, leaving the previous values on
        // screen.
        if (quotes != null && quotes.size() == 3) {

            bindStockView(index1View, quotes.get(0));
            bindStockView(index2View, quotes.get(1));
            bindStockView(index3View, quotes.get(2));
        }
    }

    private void bindShortcutNames() {
        String[] names = getContext().getResources().getStringArray(R.array.market_us_etf_shortcut);

        TextView tvIndex1 = (TextView) index1View.findViewById(R.id.tv_etf_type);
        tvIndex1.setText(names[0]);

        TextView tvIndex2 = (TextView) index2View.findViewById(R.id.tv_etf_type);
        tvIndex2.setText(names[1]);

        TextView tvIndex3 = (TextView) index3View.findViewById(R.id.tv_etf_type);
        tvIndex3.setText(names[2]);
    }
}
