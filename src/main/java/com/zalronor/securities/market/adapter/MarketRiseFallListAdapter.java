/*
 * Lists quotes in a RecyclerView: setData copies a QuoteData list, and each row shows a market
 * icon, code, name, price and either the change ratio or the suspended status text. The price and
 * the ratio are colored by the sign of the change. Row taps go to the mListener inherited from
 * MarketBaseRecyclerAdapter, which receives the whole item list and the tapped position.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides getItemList and getItem for the base adapter, both backed by one internal list.
 */
public class MarketRiseFallListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    private final ArrayList<QuoteData> mDataList;

    public MarketRiseFallListAdapter(Context context) {
        mContext = context;

        mDataList = new ArrayList<>();
    }

    /**
     * Replaces the contents of the internal list rather than keeping the caller's list; a null
     * list leaves the adapter empty.
     */
    public void setData(List<QuoteData> list) {
        mDataList.clear();

        if (list != null) {
            mDataList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public ArrayList<QuoteData> getItemList() {
        return mDataList;
    }

    @Override
    public QuoteData getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_rise_fall_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The holder is its own row click listener, attached once here for each created view
        // rather than on every bind.
        view.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        QuoteData itemData = getItem(position);
        if (itemData != null) {
            MarketDisplayUtil.setMarketIcon(itemData.type, myHolder.iv1);
            myHolder.tv1.setText(itemData.code);
            myHolder.tv2.setText(itemData.name);
            // Stock categories format the price with 3 decimals; other categories use the quote's
            // precision.
            myHolder.tv3.setText(MarketDisplayUtil.formatPrice(itemData.nowPrice, MarketDisplayUtil.isStockCategory(itemData.category) ? 3 : itemData.precision));
            // Status 3 replaces the ratio with the status text, but the color below still follows
            // the change.
            if (itemData.tradeStatus == 3) { // 停牌
                myHolder.tv4.setText(MarketDisplayUtil.tradeStatusText(mContext, itemData.tradeStatus));
            } else {
                myHolder.tv4.setText(MarketDisplayUtil.formatPercentOrDash(itemData.changeRatio, itemData.change, itemData.nowPrice));
            }
            // A single color derived from the change is applied to both the price and the ratio.
            int color = MarketDisplayUtil.colorForValue(mContext, itemData.change);
            myHolder.tv3.setTextColor(color);
            myHolder.tv4.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iv1;
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;

        MyViewHolder(View itemView) {
            super(itemView);

            iv1 = (ImageView) itemView.findViewById(MarketResource.IdRes.iv1);
            tv1 = (TextView) itemView.findViewById(MarketResource.IdRes.tv1);
            tv2 = (TextView) itemView.findViewById(MarketResource.IdRes.tv2);
            tv3 = (TextView) itemView.findViewById(MarketResource.IdRes.tv3);
            tv4 = (TextView) itemView.findViewById(MarketResource.IdRes.tv4);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (mListener != null) {
                // Passes the live list along with the position, so the receiver indexes the same
                // list the row was bound from.
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
