/*
 * Shows a fixed, ordered set of global quotes, with one icon per slot. The constructor copies the
 * ordered list, which fixes the rows and their order. setData replaces each ordered entry with the
 * matching live quote found by StockListUtil.findStockByCode, falling back to the ordered entry
 * itself. showOrderedData resets the rows to the ordered list alone. Clicks report the position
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
import com.zalronor.securities.market.util.StockListUtil;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球市场列表适配器
 */
public class MarketGlobalListAdapter extends MarketBaseRecyclerAdapter {

    private final ArrayList<QuoteData> mDataList;
    /**
     * Copied at construction and only read afterwards. It sets the row count and order for both
     * setData and showOrderedData.
     */
    private final ArrayList<QuoteData> mOrderedDataList;
    /**
     * Indexed by row position, so it needs at least one entry per ordered row.
     */
    private final int[] mOrderedIconArray;
    private final Context mContext;

    public MarketGlobalListAdapter(Context context, int[] iconArray, List<QuoteData> orderedData) {
        mDataList = new ArrayList<>();
        mContext = context;
        mOrderedIconArray = iconArray;
        mOrderedDataList = new ArrayList<>(orderedData);
    }

    /**
     * Null input leaves the rows as they are. Otherwise the row count always equals the ordered
     * list size. For example, three ordered entries with one match give one live row and two
     * placeholder rows, in the ordered sequence.
     */
    public void setData(List<QuoteData> data) {
        if (data != null) {
            mDataList.clear();
            for (QuoteData orderData : mOrderedDataList) {
                // The lookup key is the ordered entry's name field.
                QuoteData resultData = StockListUtil.findStockByCode(data, orderData.name);
                if (resultData != null) {
                    mDataList.add(resultData);
                } else {
                    mDataList.add(orderData);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Drops any live quotes and shows only the placeholders.
     */
    public void showOrderedData() {
        mDataList.clear();
        mDataList.addAll(mOrderedDataList);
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
        final View itemView = LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_global_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        QuoteData quoteData = getItem(position);
        if (quoteData != null) {
            // Icons follow row position, which matches the ordered list's sequence.
            myHolder.icon.setBackgroundResource(mOrderedIconArray[position]);
            // The name column is filled from the quote's code.
            myHolder.name.setText(quoteData.code);
            // Price decimals come from the quote's precision.
            myHolder.price.setText(MarketDisplayUtil.formatPrice(quoteData.nowPrice, quoteData.precision));
            myHolder.ratio.setText(MarketDisplayUtil.formatPercentOrDash(quoteData.changeRatio, quoteData.change, quoteData.nowPrice));
            // Price and percent share one color, taken from the sign of change.
            int color = MarketDisplayUtil.colorForValue(mContext, quoteData.change);
            myHolder.price.setTextColor(color);
            myHolder.ratio.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final View icon;
        final TextView name;
        final TextView price;
        final TextView ratio;

        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(MarketResource.IdRes.icon);
            name = (TextView) itemView.findViewById(MarketResource.IdRes.name);
            price = (TextView) itemView.findViewById(MarketResource.IdRes.price);
            ratio = (TextView) itemView.findViewById(MarketResource.IdRes.ratio);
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
