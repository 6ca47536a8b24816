/*
 * Lists quotes with a code, a name, a price, a percent-or-status column and a turnover column,
 * backed by a list that setData replaces wholesale. Each row's holder is its own click listener.
 * It reports the clicked position, together with the whole list, through the listener inherited
 * from MarketBaseRecyclerAdapter.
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
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交额列表适配器
 */
public class MarketAmountListAdapter extends MarketBaseRecyclerAdapter {

    /**
     * The adapter owns this list. getItemList returns this same instance to click listeners.
     */
    private final ArrayList<QuoteData> mDataList;
    private final Context mContext;

    public MarketAmountListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Null input leaves the list empty.
     */
    public void setData(List<QuoteData> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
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
        // The holder is registered on its own row view, so each row reports its own position when
        // clicked.
        final View itemView = LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_rise_fall_amount_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // There is no header, so the adapter position equals the list index.
        QuoteData quoteData = getItem(position);
        if (quoteData != null) {
            // The market icon is chosen from the quote's type field.
            MarketDisplayUtil.setMarketIcon(quoteData.type, myHolder.iv1);
            myHolder.tv1.setText(quoteData.code);
            myHolder.tv2.setText(quoteData.name);
            // The price is shown to 3 decimals.
            myHolder.tv3.setText(MarketDisplayUtil.formatPrice(quoteData.nowPrice, 3));

            // When tradeStatus is 3, the trade status text takes the place of the percent column.
            if (quoteData.tradeStatus == 3) {
                myHolder.tv4.setText(MarketDisplayUtil.tradeStatusText(mContext, quoteData.tradeStatus));
            } else {
                myHolder.tv4.setText(MarketDisplayUtil.formatPercentOrDash(quoteData.changeRatio, quoteData.change, quoteData.nowPrice));
            }

            // Turnover is formatted with a money unit to 2 decimals.
            myHolder.tv5.setText(FormatUtils.formatMoneyUnit(quoteData.turnover, 2, true));
            // Price and percent share one color, taken from change.
            int color = MarketDisplayUtil.colorForValue(mContext, quoteData.change);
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
        final TextView tv5;

        MyViewHolder(View itemView) {
            super(itemView);
            iv1 = (ImageView) itemView.findViewById(MarketResource.IdRes.iv1);
            tv1 = (TextView) itemView.findViewById(MarketResource.IdRes.tv1);
            tv2 = (TextView) itemView.findViewById(MarketResource.IdRes.tv2);
            tv3 = (TextView) itemView.findViewById(MarketResource.IdRes.tv3);
            tv4 = (TextView) itemView.findViewById(MarketResource.IdRes.tv4);
            tv5 = (TextView) itemView.findViewById(MarketResource.IdRes.tv5);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is passed straight through as the list index.
            int checkPos = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), checkPos);
            }
        }
    }
}
