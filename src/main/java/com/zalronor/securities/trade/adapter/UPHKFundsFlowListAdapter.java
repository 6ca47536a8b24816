/*
 * Shows fund-flow rows in a table whose columns scroll sideways together with a separate header
 * scroll view. Each row's UPHKHorizontalScrollView is kept in line with the header in two ways.
 * When the row is attached, a posted Runnable snaps it to the header's offset. On its first bind,
 * the holder registers a ScrollSyncListener that smooth-scrolls the row whenever the header
 * reports a scroll. setDateSource sets the data and addDateSource appends to it, and
 * getPositionStr returns the positionStr of the last loaded entry.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.hk.trade.model.FundFlow;

import java.util.List;

public class UPHKFundsFlowListAdapter extends RecyclerView.Adapter<UPHKFundsFlowListAdapter.ViewHolder> {
    private Context mContext;
    private List<FundFlow> mDataArray;
    private UPHKHorizontalScrollView mHeaderView;// 表格的上半部分

    /**
     * headView may be null; rows are then neither snapped nor synced to a header.
     */
    public UPHKFundsFlowListAdapter(Context context, UPHKHorizontalScrollView headView) {
        mContext = context;
        mHeaderView = headView;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mDate;//资金流水日期
        TextView mBusinessName;//业务名称
        TextView mMoney;//流水金额
        TextView mRemainMoney;//余额
        TextView mCurrencyType;//币别
        TextView mRemark;//备注
        UPHKHorizontalScrollView mListItemScroll;
        /**
         * Set on the holder's first bind and reused afterwards, so later binds of the same holder
         * add no further listener to the header.
         */
        ScrollSyncListener mScrollSyncListener;

        public ViewHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.text_date);
            mBusinessName = (TextView) itemView.findViewById(R.id.text_business_name);
            mMoney = (TextView) itemView.findViewById(R.id.text_money);
            mRemainMoney = (TextView) itemView.findViewById(R.id.text_remain_money);
            mCurrencyType = (TextView) itemView.findViewById(R.id.text_currency_type);
            mRemark = (TextView) itemView.findViewById(R.id.text_remark);
            mListItemScroll = (UPHKHorizontalScrollView) itemView.findViewById(R.id.scroll_list_item);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_list_item_funds_flow, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are not bound until setDateSource supplies a list; getItemCount is 0 until then
        // anyway.
        if (mDataArray == null) {
            return;
        }
        bindData(holder, mDataArray.get(position));
    }

    @Override
    public void onViewAttachedToWindow(final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The check runs on a later message of the current thread's looper, after the attach
        // callback returns. The sync listener only reacts to scroll events, so a row attached
        // after the header scrolled would otherwise keep its old offset.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mHeaderView != null && holder.mListItemScroll != null) {
                    if (holder.mListItemScroll.getScrollX() != mHeaderView.getScrollX()) {
                        holder.mListItemScroll.setScrollX(mHeaderView.getScrollX());
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    private void bindData(ViewHolder holder, FundFlow item) {
        if (item == null) {
            return;
        }
        holder.mDate.setText(DateUtils.formatShortDateWithSeparator(item.initDate, "/"));
        holder.mBusinessName.setText(item.businessName);
        // Both the amount and the balance are shown with 2 decimal places.
        holder.mMoney.setText(NumberUtils.formatDecimal(item.occurBalance, 2));
        holder.mRemainMoney.setText(NumberUtils.formatDecimal(item.postBalance, 2));
        // moneyType is cast to char before the lookup, so the currency name is chosen by character
        // code.
        holder.mCurrencyType.setText(TradeUtils.getCurrencyTypeName(mContext, (char)(item.moneyType)));
        // A remark that is null, empty or only spaces shows the default placeholder; only spaces
        // are removed, so "  " counts as blank but a tab does not.
        if(TextUtils.isEmpty(item.remark) || TextUtils.isEmpty(item.remark.replace(" ",""))){
            holder.mRemark.setText(mContext.getString(R.string.default_val));
        }else {
            holder.mRemark.setText(item.remark);
        }
        //给子项目设置监听事件
        if (mHeaderView != null && holder.mScrollSyncListener == null) {
            // Each holder adds one listener to the header on its first bind. Every registered listener moves its
            // own row's scroll view when the header scrolls.
            holder.mScrollSyncListener = new ScrollSyncListener(holder.mListItemScroll);
            mHeaderView.addOnScrollListener(holder.mScrollSyncListener);
        }
    }

    /**
     * Keeps this list reference; addDateSource later appends into the same list.
     */
    public void setDateSource(List<FundFlow> dataSource) {
        mDataArray = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Ignored when no list has been set or the batch is null or empty.
     */
    public void addDateSource(List<FundFlow> dataSource){
        if(mDataArray!= null && dataSource != null && !dataSource.isEmpty()){
            mDataArray.addAll(dataSource);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns an empty string when the list is null, empty or ends with a null entry.
     */
    public String getPositionStr(){
        if(mDataArray != null && !mDataArray.isEmpty()){
            FundFlow lastFundFlow = mDataArray.get(mDataArray.size()-1);
            if(lastFundFlow != null){
                return lastFundFlow.positionStr;
            }
        }
        return "";
    }

    /**
     * smoothScrollTo animates to the header's new offsets (l, t), unlike the direct setScrollX
     * snap done on attach.
     */
    class ScrollSyncListener implements UPHKHorizontalScrollView.OnScrollListener {
        UPHKHorizontalScrollView scrollView;

        public ScrollSyncListener(UPHKHorizontalScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l, t);
        }
    }
}
