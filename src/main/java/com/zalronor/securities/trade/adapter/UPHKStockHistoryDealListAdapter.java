/*
 * Shows past deal records as RecyclerView rows, each with a horizontal scroller that follows a
 * shared header scroller so the columns stay lined up with the header. setDateSource replaces the
 * list, addDateSource appends to it, and getPositionStr reads the last record. Binding fills each
 * row from a DealRecord and, once per holder, registers a ScrollSync on the header so header
 * scrolls are replayed on that row. When a row attaches, a posted task copies the header's current
 * offset onto it, covering rows whose offset differs from the header's, such as rows created after
 * the header had already moved.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.hk.trade.model.DealRecord;

import java.util.List;

/**
 * 历史成交适配器
 *
 */
public class UPHKStockHistoryDealListAdapter extends RecyclerView.Adapter<UPHKStockHistoryDealListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared header scroller; every row scroller registers on it and copies its offset. When null,
     * no syncing of any kind happens.
     */
    private UPHKHorizontalScrollView mHeaderView;
    /**
     * Held by reference, not copied, so addDateSource appends into the very list passed to
     * setDateSource.
     */
    private List<DealRecord> mDataArray;

    public UPHKStockHistoryDealListAdapter(Context context, UPHKHorizontalScrollView headrView) {
        mContext = context;
        mHeaderView = headrView;
    }

    /**
     * Replaces all rows and refreshes; null is accepted and gives zero rows.
     */
    public void setDateSource(List<DealRecord> dealRecordList) {
        mDataArray = dealRecordList;
        notifyDataSetChanged();
    }

    /**
     * Appends only when a list is already set and the batch is non-empty; before any setDateSource
     * call the batch is dropped.
     */
    public void addDateSource(List<DealRecord> dealRecordList) {
        if (mDataArray != null && dealRecordList != null && !dealRecordList.isEmpty()) {
            mDataArray.addAll(dealRecordList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns positionStr of the last record, so after addDateSource it reflects the newest batch;
     * returns "" when there are no rows or the last record is null.
     */
    public String getPositionStr() {
        String positionStr = "";
        if (mDataArray != null && !mDataArray.isEmpty()) {
            DealRecord sectionInfo = mDataArray.get(mDataArray.size() - 1);
            if (sectionInfo != null) {
                positionStr = sectionInfo.positionStr;
            }
        }
        return positionStr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_list_item_history_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mDataArray != null) {
            bindData(holder, mDataArray.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Posted to the current thread's looper so the comparison runs after this attach pass,
        // reading the header's offset at that moment rather than during attach.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 解决item出现时, 与滚动控件的位置不一致的情况
                if (mHeaderView != null && holder.mListItemScroll != null && holder.mListItemScroll.getScrollX() != mHeaderView.getScrollX()) {
                    holder.mListItemScroll.setScrollX(mHeaderView.getScrollX());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    /**
     * A null record leaves the holder showing whatever it was last bound to.
     */
    private void bindData(ViewHolder holder, DealRecord dealRecord) {
        if (dealRecord != null) {
            String nameStr = LanguageUtils.pickLocalizedText(mContext, dealRecord.stockName, dealRecord.stockNameBig5, dealRecord.stockNameGb);
            holder.mStockName.setText(nameStr);
            holder.mStockDealTime.setText(DateUtils.formatShortDateWithSeparator(dealRecord.initDate, "/"));
            // 49 表示买入
            int buttonHintRes = dealRecord.entrustBs == 49 ? R.string.operate_buy : R.string.operate_sell;
            // Any code other than 49 is shown as a sell, in the sell colour.
            int color = dealRecord.entrustBs == 49 ? R.color.buy_button_normal_color : R.color.sell_button_normal_color;
            holder.mStockDirection.setText(mContext.getResources().getString(buttonHintRes));
            holder.mStockDirection.setTextColor(mContext.getResources().getColor(color));
            // Price uses 3 as the digits argument, amount 0 and balance 2.
            holder.mDealPrice.setText(NumberUtils.formatDecimal(dealRecord.price, 3));
            holder.mDealNumber.setText(NumberUtils.formatDecimal(dealRecord.amount, 0));
            holder.mDealMoney.setText(NumberUtils.formatDecimal(dealRecord.balance, 2));
            int marketResId = TradeUtils.getMarketResId(dealRecord.exchangeType);
            // A result of 0 means no icon for this exchange type; INVISIBLE rather than GONE keeps
            // the icon's space in the row.
            if (marketResId != 0) {
                holder.mImageMarketTag.setVisibility(View.VISIBLE);
                holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(marketResId));
            } else {
                holder.mImageMarketTag.setVisibility(View.INVISIBLE);
            }
            holder.mDealPoundage.setText(NumberUtils.formatDecimal(dealRecord.poundage, 3));

            // mScrollSynced limits registration to once per holder; without it each rebind of a
            // recycled holder would add another listener to the header.
            if (mHeaderView != null && !holder.mScrollSynced) {
                mHeaderView.addOnScrollListener(new ScrollSync(holder.mListItemScroll));
                holder.mScrollSynced = true;
            }
        }
    }

    /**
     * Header listener bound to one row scroller; it stays registered for the life of the header.
     */
    class ScrollSync implements UPHKHorizontalScrollView.OnScrollListener {

        UPHKHorizontalScrollView scrollView;

        public ScrollSync(UPHKHorizontalScrollView view) {
            scrollView = view;
        }

        /**
         * Replays the header's new offset (l, t) on the row with an animated scroll.
         */
        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            // 滚动同步列表内容
            scrollView.smoothScrollTo(l, t);
        }
    }

    /**
     * Looks up the row's views once at creation so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        UPHKHorizontalScrollView mListItemScroll;
        ImageView mImageMarketTag;
        /**
         * Set by bindData after the holder's ScrollSync is registered on the header.
         */
        boolean mScrollSynced;
        private TextView mStockName;
        private TextView mStockDealTime;
        private TextView mStockDirection;
        private TextView mDealPrice;
        private TextView mDealNumber;
        private TextView mDealMoney;
        private TextView mDealPoundage;

        public ViewHolder(View itemView) {
            super(itemView);
            mStockName = (TextView) itemView.findViewById(R.id.text_stock_name);
            mStockDealTime = (TextView) itemView.findViewById(R.id.text_stock_deal_time);
            mStockDirection = (TextView) itemView.findViewById(R.id.text_stock_direction);
            mDealPrice = (TextView) itemView.findViewById(R.id.text_deal_price);
            mDealNumber = (TextView) itemView.findViewById(R.id.text_deal_number);
            mDealMoney = (TextView) itemView.findViewById(R.id.text_deal_money);
            mDealPoundage = (TextView) itemView.findViewById(R.id.text_deal_poundage);
            mImageMarketTag = (ImageView) itemView.findViewById(R.id.image_market_tag);
            mListItemScroll = (UPHKHorizontalScrollView) itemView.findViewById(R.id.scroll_list_item);
        }
    }
}
