/*
 * Fills a stock pop-up list from QuoteData, one row per stock, showing its code, its name, a
 * market icon chosen from its category and a tradability label. The label depends on MarketUtil
 * checks made with the parent's context and on the bidding switch set by setBiddingEnabled.
 * setData replaces the list and redraws, and a null list gives zero rows.
 */
package com.zalronor.securities.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.trade.TradeResources;
import com.velrodor.sdk.quote.QuoteData;

import java.util.List;

public class StockPopAdapter extends BaseAdapter {

    private List<QuoteData> mStocks;
    private boolean mBiddingEnabled;

    public StockPopAdapter(List<QuoteData> mStocks) {
        this.mStocks = mStocks;
    }

    public void setData(List<QuoteData> stocks) {
        this.mStocks = stocks;
        notifyDataSetChanged();
    }

    /**
     * 是否可以竞价
     */
    public void setBiddingEnabled(boolean biddingEnabled) {
        // No redraw is requested here, so the new value only affects rows bound after the next
        // data-set change or list rebuild.
        this.mBiddingEnabled = biddingEnabled;
    }

    @Override
    public int getCount() {
        return mStocks == null ? 0 : mStocks.size();
    }

    @Override
    public Object getItem(int position) {
        return getStock(position);
    }

    public QuoteData getStock(int position) {
        // Returns null only when the list itself is null; getView then leaves the row unbound.
        return mStocks == null ? null : mStocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockViewHolder holder;
        // 不复用 convertView，每次重新创建
        if (true) {
            holder = new StockViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(TradeResources.LayoutRes.up_hk_layout_trans_stock_pop_item, null);
            holder.typeIcon = (ImageView) convertView.findViewById(TradeResources.IdRes.stock_type_iv);
            holder.stockCode = (TextView) convertView.findViewById(TradeResources.IdRes.stock_code_tv);
            holder.stockName = (TextView) convertView.findViewById(TradeResources.IdRes.stock_name_tv);
            holder.tradableLabel = (TextView) convertView.findViewById(TradeResources.IdRes.stock_tradable_tv);
            convertView.setTag(holder);
        } else {
            holder = (StockViewHolder) convertView.getTag();
        }

        QuoteData stock = getStock(position);
        if (stock != null) {
            holder.stockCode.setText(stock.code);
            holder.stockName.setText(stock.name);
            holder.typeIcon.setImageResource(MarketUtil.getMarketNameRes(stock.category));

            // A tradable stock shows the bidding-buy text only when bidding is enabled, its type
            // passes isMarketTypeTwo and its code is in the saved list. Otherwise the label is
            // INVISIBLE, which keeps its space so the rows stay aligned.
            if (MarketUtil.isTradable(parent.getContext(), stock)) {
                if (mBiddingEnabled && MarketUtil.isMarketTypeTwo(stock.type) && MarketUtil.isInSavedList(parent.getContext(), stock.code)) {
                    holder.tradableLabel.setText(parent.getResources().getString(TradeResources.StringRes.stock_can_bidding_buy));
                    holder.tradableLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.tradableLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                if (MarketUtil.isInSavedSet(parent.getContext(), stock.code)) {
                    holder.tradableLabel.setVisibility(View.VISIBLE);
                    holder.tradableLabel.setText(parent.getResources().getString(TradeResources.StringRes.stock_only_sell));
                } else {
                    holder.tradableLabel.setVisibility(View.VISIBLE);
                    holder.tradableLabel.setText(parent.getResources().getString(TradeResources.StringRes.stock_non_tradable));
                }
            }
        }

        return convertView;
    }

    /**
     * Widgets for one row, set fresh on each call since rows are not reused.
     */
    private class StockViewHolder {
        ImageView typeIcon;
        TextView stockCode;
        TextView stockName;
        TextView tradableLabel;
    }
}
