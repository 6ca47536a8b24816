/*
 * Lists new IPO stocks and marks which of them the user can still subscribe to. setData installs
 * the stock list. setIPOInfo then compares that list with the user's IPO records by stock code,
 * writes each stock's subscribeStatus, collects the subscribable ones into a separate list and
 * redraws. Until setIPOInfo has been called, every row's subscribe button stays hidden. Taps on
 * the subscribe button and on the prospectus link go to the NewStockClickListener.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStock;

import java.util.ArrayList;
import java.util.List;

/**
 * 新-认购-新股
 */
public class UPHKIPONewStockAdapter extends RecyclerView.Adapter<UPHKIPONewStockAdapter.ViewHolder> {

    private Context mContext;
    private List<IpoStock> mDataList;
    /**
     * Built by compareStock from stocks that have no matching record (status -1) or a matching
     * record with status 1. It stays null until setIPOInfo runs on a non-empty stock list.
     */
    private List<IpoStock> mCanSubscribeStocks;
    /**
     * Set to true only by setIPOInfo and never set back within this class, so after the first
     * comparison the buttons stay visible even when setData installs a new list.
     */
    private boolean mRefreshStatus;//是否刷新新股状态

    public UPHKIPONewStockAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not recompute subscribeStatus; rows show whatever status each IpoStock already holds
     * until setIPOInfo compares the new list.
     */
    public void setData(List<IpoStock> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public List<IpoStock> getData() {
        return mDataList;
    }

    public List<IpoStock> getCanSubscribeData() {
        return mCanSubscribeStocks;
    }

    /**
     * Must follow setData, because the comparison runs over the list already installed; when that
     * list is null or empty, nothing is compared or redrawn.
     */
    public void setIPOInfo(List<IpoInfo> ipoInfo) {
        mRefreshStatus = true;
        compareStock(mDataList, ipoInfo);
    }

    public IpoStock getItem(int position) {
        // Handles a null or empty list, but an out-of-range position on a non-empty list throws.
        return mDataList == null || mDataList.isEmpty() ? null : mDataList.get(position);
    }

    private NewStockClickListener clickListener;

    public void setClickListener(NewStockClickListener listener) {
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_ipo_new_stock_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        IpoStock ipoStock = getItem(position);
        if (ipoStock != null) {
            // Name and code may be empty, so emptyToDash guards both parts of "name(code)".
            holder.stockNameTv.setText(NumberUtils.emptyToDash(ipoStock.stockName) + "(" + NumberUtils.emptyToDash(ipoStock.stockCode) + ")");
            holder.subscribePriceTv.setText(NumberUtils.emptyToDash(NumberUtils.formatThreeDecimals(ipoStock.maxPrice))
                    + mContext.getString(R.string.money_type_hkd_name));
            // The subscription period spans two lines: the start date and the "to" string, a line
            // break, then the end date.
            holder.subscribeDateTv.setText(DateUtils.formatDateString(String.valueOf(ipoStock.startTime))
                    + mContext.getResources().getString(R.string.to) + "\n"
                    + DateUtils.formatDateString(ipoStock.endTime));

            holder.listingDateTv.setText(DateUtils.formatDateString(String.valueOf(ipoStock.tradingDate)));

            // Lot size and amount come from the first detail entry only; with no details, these
            // two views are not set here.
            if (ipoStock.details != null && !ipoStock.details.isEmpty()) {
                holder.lotSizeTv.setText(NumberUtils.emptyToDash(String.valueOf(ipoStock.details.get(0).sharedApplied)));
                holder.purchaseMoneyTv.setText(NumberUtils.formatMoney(NumberUtils.normalizeDouble(ipoStock.details.get(0).exemptBalance))
                        + mContext.getString(R.string.money_type_hkd_name));
            }

            // Only -1, meaning compareStock found no record for this stock code, makes the button
            // clickable and red. Any other status shows the subscribed label on a grey,
            // unclickable button.
            if (ipoStock.subscribeStatus == -1) {
                holder.itemSubscribeTv.setClickable(true);
                holder.itemSubscribeTv.setText(mContext.getString(R.string.ipo_subscribe));
                holder.itemSubscribeTv.setBackgroundResource(R.drawable.up_hk_bg_deposit_red_radius);
            } else {
                holder.itemSubscribeTv.setClickable(false);
                holder.itemSubscribeTv.setText(mContext.getString(R.string.ipo_status_subscribe));
                holder.itemSubscribeTv.setBackgroundResource(R.drawable.up_hk_bg_deposit_gray_radius);
            }

            if (mRefreshStatus) {
                holder.itemSubscribeTv.setVisibility(View.VISIBLE);
            } else {
                holder.itemSubscribeTv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView stockNameTv;
        private TextView subscribePriceTv;
        private TextView lotSizeTv;
        private TextView purchaseMoneyTv;
        private TextView subscribeDateTv;
        private TextView listingDateTv;
        private TextView itemSubscribeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            stockNameTv = (TextView) itemView.findViewById(R.id.item_stock_name_tv);
            subscribePriceTv = (TextView) itemView.findViewById(R.id.item_subscribe_price_tv);
            lotSizeTv = (TextView) itemView.findViewById(R.id.item_lot_size_tv);
            purchaseMoneyTv = (TextView) itemView.findViewById(R.id.item_purchase_money_tv);
            subscribeDateTv = (TextView) itemView.findViewById(R.id.item_subscribe_date_tv);
            listingDateTv = (TextView) itemView.findViewById(R.id.item_listing_date_tv);
            itemSubscribeTv = (TextView) itemView.findViewById(R.id.item_subscribe_tv);

            // The prospectus view is not kept as a field, because onClick tells the views apart by
            // id.
            View prospectusTv = itemView.findViewById(R.id.item_prospectus_tv);
            prospectusTv.setOnClickListener(this);
            itemSubscribeTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops taps that arrive while the row has no adapter position, such as during a
            // removal.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (clickListener != null) {
                if (v.getId() == R.id.item_subscribe_tv) {
                    clickListener.onSubscribeClick(getItem(getAdapterPosition()));
                } else if (v.getId() == R.id.item_prospectus_tv) {
                    // Passes the stock's link field as the url to open.
                    clickListener.onProspectusClick(getItem(getAdapterPosition()).link);
                }
            }
        }

    }


    public interface NewStockClickListener {
        void onSubscribeClick(IpoStock ipoStock);

        void onProspectusClick(String url);
    }

    /**
     * For each stock, the code scans the records in order and stops at the first one with the same
     * stock code. TextUtils.equals is used, so two null codes also match. That record's status
     * becomes the stock's subscribeStatus; with no match, or with no records at all, the status
     * becomes -1. For example, with stocks A and B and records [B with status 2], A gets -1 and is
     * subscribable, while B gets 2 and is not.
     */
    private void compareStock(List<IpoStock> newStockList, List<IpoInfo> ipoInfoList) {

        if (newStockList == null || newStockList.isEmpty()) {
            return;
        }
        // A new list is built on each run, so stocks from an earlier comparison do not remain in
        // it.
        mCanSubscribeStocks = new ArrayList<>();
        for (int i = 0; i < newStockList.size(); i++) {
            IpoStock newStock = newStockList.get(i);
            String newStockCode = newStock.stockCode;
            if (ipoInfoList == null || ipoInfoList.isEmpty()) {
                newStock.subscribeStatus = -1;
            } else {
                for (int j = 0; j < ipoInfoList.size(); j++) {
                    IpoInfo info = ipoInfoList.get(j);
                    if (TextUtils.equals(newStockCode, info.stockCode)) {
                        newStock.subscribeStatus = info.status;
                        break;
                    } else {
                        // Reset on every record that does not match, so a stock ends at -1 unless
                        // a later record matches and breaks the loop.
                        newStock.subscribeStatus = -1;
                    }
                }
            }

            if (newStock.subscribeStatus == -1 || newStock.subscribeStatus == 1) {
                mCanSubscribeStocks.add(newStock);
            }
        }

        // Redraws every row so the buttons reflect the new statuses and the now-true refresh flag.
        notifyDataSetChanged();
    }


}
