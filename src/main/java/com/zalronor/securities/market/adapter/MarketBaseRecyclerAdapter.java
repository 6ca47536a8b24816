/*
 * Base for quote list adapters. It holds one public click listener that subclasses call from their
 * row holders, and it requires each subclass to expose its backing quote list and a per-position
 * getter.
 */
package com.zalronor.securities.market.adapter;

import android.support.v7.widget.RecyclerView;

import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;

/**
 * 行情列表适配器基类
 */
public abstract class MarketBaseRecyclerAdapter extends RecyclerView.Adapter {

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<QuoteData> dataList, int checkPos);
    }

    abstract QuoteData getItem(int position);

    public abstract ArrayList<QuoteData> getItemList();

}
