/*
 * Shows a ten-level order book for one quote: a summary of count, price and volume for each side,
 * then one row per level. initView binds the summary views, inflates one row per title into the
 * sell and buy containers, and blocks the parent's pull-to-refresh on the scroll view. QuoteData
 * then arrives through initWithData or setData and goes to updateView, which fills the summary and
 * walks each container's rows against the series arrays. startRefreshData and stopRefreshData are
 * empty, so the screen changes only when data is pushed in.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;

/**
 * 行情页面--个股--十档Fragment
 */
public class MarketStockTenFragment extends MarketBaseFragment implements View.OnClickListener {

    //买档数量
    private TextView mBuyNum;
    //卖档数量
    private TextView mSellNum;
    //买档价格
    private TextView mBuyPrice;
    //卖档价格
    private TextView mSellPrice;
    //买档总量
    private TextView mBuyVol;
    //卖档总量
    private TextView mSellVol;

    //卖档父布局
    private LinearLayout mSellContent;
    //买档父布局
    private LinearLayout mBuyContent;

    private ScrollView mScrollView;

    @Override
    public void setData(QuoteData data) {
        super.setData(data);
        // The views exist only after initView, so data that arrives before the root view is built
        // only reaches super.setData and is not drawn here.
        if (data != null && mRootView != null) {
            //更新界面数据
            updateView(data);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_ten_fragment;
    }

    @Override
    public void initView(View view) {
        mBuyNum = view.findViewById(MarketResource.IdRes.stock_buy_num);
        mSellNum = view.findViewById(MarketResource.IdRes.stock_sell_num);
        mBuyPrice = view.findViewById(MarketResource.IdRes.stock_buy_price);
        mSellPrice = view.findViewById(MarketResource.IdRes.stock_sell_price);
        mBuyVol = view.findViewById(MarketResource.IdRes.stock_buy_vol);
        mSellVol = view.findViewById(MarketResource.IdRes.stock_sell_vol);
        mSellContent = view.findViewById(MarketResource.IdRes.stock_trade_sell);
        mBuyContent = view.findViewById(MarketResource.IdRes.stock_trade_buy);
        mScrollView = view.findViewById(MarketResource.IdRes.scroll_view);

        // initWithData makes this entry and its divider visible only when data.type is 0; a click
        // passes the current mData to MarketNavigator.launchThousand.
        view.findViewById(MarketResource.IdRes.view_thousand).setOnClickListener(this);

        // Rows must exist before any updateView call, because updateContentView only walks
        // existing children and never creates any.
        initContentView(mSellContent);
        initContentView(mBuyContent);

        //禁止下拉刷新界面刷新
        MarketStockFragment.disallowPullToRefreshView(this, mScrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 400 ms delay gives layout time to set a measured height; scrolling right away could
        // read a height of 0 and leave the view at the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟将滚动位置移到中部
                int scrollY = mScrollView.getMeasuredHeight() / 2 - 50;
                // The measured height is the ScrollView's own height, not its content's: for 1200
                // px, scrollY is 1200 / 2 - 50 = 550, and ScrollView clamps values outside its
                // scroll range.
                mScrollView.scrollTo(0, scrollY);
            }
        }, 400);
    }

    private void initContentView(ViewGroup group) {
        String[] titles;
        if (group == mSellContent) {
            titles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_ten_sell_titles);
        } else {
            titles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_ten_buy_titles);
        }
        // The title array alone sets the row count for each side; an empty array leaves that side
        // with no rows.
        int length = titles.length;

        for (int i = 0; i < length; ++i) {
            String title = titles[i];
            // attachToRoot is false so the row gets the group's layout params without being added
            // twice; addView adds it once.
            View item = LayoutInflater.from(this.getContext()).inflate(MarketResource.LayoutRes.market_stock_ten_item, group, false);
            ((TextView) item.findViewById(MarketResource.IdRes.stock_trade_title)).setText(title);
            group.addView(item);
        }

    }

    @Override
    public void initWithData(View view, @NonNull QuoteData data) {
        if (data.type == 0) {
            view.findViewById(MarketResource.IdRes.view_thousand).setVisibility(View.VISIBLE);
            view.findViewById(MarketResource.IdRes.view_thousand_divider).setVisibility(View.VISIBLE);
        }

        updateView(data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MarketResource.IdRes.view_thousand) {
            MarketNavigator.launchThousand(this.getContext(), mData);
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    private void updateView(@NonNull QuoteData data) {
        // Without a series nothing is touched, so the views keep their previous values instead of
        // being cleared.
        if (data.series != null) {
            mBuyNum.setText(MarketUtil.formatCount(data.series.buyNum));
            mSellNum.setText(MarketUtil.formatCount(data.series.sellNum));
            // Summary prices use formatPrice with 3, while level rows use data.precision, so the
            // two can show different decimal counts.
            mBuyPrice.setText(MarketDisplayUtil.formatPrice(data.series.buyPrice, 3));
            mSellPrice.setText(MarketDisplayUtil.formatPrice(data.series.sellPrice, 3));
            mBuyVol.setText(MarketUtil.formatCount(data.series.buyVol));
            mSellVol.setText(MarketUtil.formatCount(data.series.sellVol));
            // The summary prices are coloured against prevClose with colorForChangeOrEqual. The
            // per-level rows below use colorForChange.
            mBuyPrice.setTextColor(MarketDisplayUtil.colorForChangeOrEqual(this.getContext(), data.series.buyPrice, data.prevClose));
            mSellPrice.setTextColor(MarketDisplayUtil.colorForChangeOrEqual(this.getContext(), data.series.sellPrice, data.prevClose));
            this.updateContentView(mSellContent, data);
            this.updateContentView(mBuyContent, data);
        }

    }

    private void updateContentView(ViewGroup group, @NonNull QuoteData data) {
        double[] prices;
        long[] volumes;
        // Uses the same identity test as initContentView, so the arrays match the titles inflated
        // into this group.
        if (group == mSellContent) {
            prices = data.series.sellPrices;
            volumes = data.series.sellVolumes;
        } else {
            prices = data.series.buyPrices;
            volumes = data.series.buyVolumes;
        }

        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = group.getChildAt(i);
            TextView priceView = child.findViewById(MarketResource.IdRes.stock_trade_price);
            TextView volView = child.findViewById(MarketResource.IdRes.stock_trade_vol);
            //卖档倒序显示
            int index = group == mSellContent ? childCount - 1 - i : i;
            // A null array, an index past its end, or a price of exactly 0 shows "--" in the equal
            // colour instead of a price.
            if (prices != null && index < prices.length && prices[index] != 0.0D) {
                priceView.setText(FormatUtils.formatDecimal(prices[index], data.precision));
                priceView.setTextColor(MarketDisplayUtil.colorForChange(this.getContext(), prices[index], data.prevClose));
            } else {
                priceView.setText("--");
                priceView.setTextColor(MarketDisplayUtil.getEqualColor(this.getContext()));
            }

            // Volumes follow the same bounds rule but fall back to "0" instead of the dash, and
            // their text colour is never changed.
            if (volumes != null && index < volumes.length && volumes[index] != 0L) {
                volView.setText(MarketUtil.formatCount(volumes[index]));
            } else {
                volView.setText("0");
            }
        }

    }

}
