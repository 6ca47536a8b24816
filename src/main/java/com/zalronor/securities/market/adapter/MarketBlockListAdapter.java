/*
 * Lists quotes that carry a lead entry. Each row shows the quote's name and percent change, the
 * lead's name and percent change, and up, down and flat counts drawn by a MarketRiseFallRateView.
 * setData replaces the backing list wholesale. Each row's holder reports clicks with its position
 * and the whole list through the inherited listener.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketRiseFallRateView;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块列表适配器
 */
public class MarketBlockListAdapter extends MarketBaseRecyclerAdapter {

    /**
     * The adapter owns this list, and getItemList returns this same instance.
     */
    private final ArrayList<QuoteData> mDataList;
    private final Context mContext;

    public MarketBlockListAdapter(Context context) {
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
        final View itemView = LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_block_list_item, parent, false);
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
            // Name and lead name show a dash when empty.
            myHolder.tv1.setText(MarketDisplayUtil.dashIfEmpty(quoteData.name));
            // The first percent column uses changeRatio, change and nowPrice and is colored by
            // change.
            myHolder.tv2.setText(MarketDisplayUtil.formatPercentOrDash(quoteData.changeRatio, quoteData.change, quoteData.nowPrice));
            myHolder.tv3.setText(MarketDisplayUtil.dashIfEmpty(quoteData.leadName));
            // The second percent column uses leadChangeRatio, leadChange and leadPrice and is
            // colored by leadChange.
            myHolder.tv4.setText(MarketDisplayUtil.formatPercentOrDash(quoteData.leadChangeRatio, quoteData.leadChange, quoteData.leadPrice));
            // The counts are passed in the order up, down, flat.
            myHolder.rateView.setCounts(quoteData.upCount, quoteData.downCount, quoteData.flatCount);
            // The colors are applied after the text, and each percent column takes the sign of its
            // own change field.
            myHolder.tv2.setTextColor(MarketDisplayUtil.colorForValue(mContext, quoteData.change));
            myHolder.tv4.setTextColor(MarketDisplayUtil.colorForValue(mContext, quoteData.leadChange));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;
        final MarketRiseFallRateView rateView;

        MyViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(MarketResource.IdRes.tv1);
            tv2 = (TextView) itemView.findViewById(MarketResource.IdRes.tv2);
            tv3 = (TextView) itemView.findViewById(MarketResource.IdRes.tv3);
            tv4 = (TextView) itemView.findViewById(MarketResource.IdRes.tv4);
            rateView = (MarketRiseFallRateView) itemView.findViewById(MarketResource.IdRes.rate_view);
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
