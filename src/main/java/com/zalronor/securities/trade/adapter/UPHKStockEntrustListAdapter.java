/*
 * Lists orders whose rows can open an operation area holding modify and cancel controls, and
 * passes taps on those controls to an EntrustClickListener with the tapped order. A fragment type
 * fixed at construction decides which date a row shows and how a tap is handled. A single expanded
 * row is tracked by position and redrawn through notifyItemChanged. setDateSource replaces the
 * list and addDateSource appends to it. getPositionStr exposes the last loaded order's positionStr
 * to callers.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.model.OrderEntry;

import java.util.List;

public class UPHKStockEntrustListAdapter extends RecyclerView.Adapter<UPHKStockEntrustListAdapter.ViewHolder> {
    private List<OrderEntry> mDataArray;

    private Context mContext = null;

    /**
     * Adapter position of the one expanded row, or -1 when none is open; only one row can be
     * expanded at a time.
     */
    private int mViewExpanded = -1;

    private EntrustClickListener mOnExpandItemClickListener;
    /**
     * Set only in the constructor. 1002 switches the date field; 0, 1, 100 and 101 select tap
     * behaviour; with any other value, taps do nothing.
     */
    private int mFragmentType = 0;

    public UPHKStockEntrustListAdapter(Context context, int fragmentType) {
        mContext = context;
        mFragmentType = fragmentType;
    }

    public void setOnExpandItemClickListener(EntrustClickListener listener) {
        mOnExpandItemClickListener = listener;
    }

    public void setDateSource(List<OrderEntry> dataArray) {
        mDataArray = dataArray;
        notifyDataSetChanged();
    }

    /**
     * Appends only when a list already exists and the new batch is non-empty. Before any
     * setDateSource call, or after setting null, the batch is dropped. The list given to
     * setDateSource is held by reference, so addAll grows that same list object.
     */
    public void addDateSource(List<OrderEntry> dataArray) {
        if (mDataArray != null && dataArray != null && !dataArray.isEmpty()) {
            mDataArray.addAll(dataArray);
            notifyDataSetChanged();
        }
    }

    @Override
    public UPHKStockEntrustListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UPHKStockEntrustListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(TradeResources.LayoutRes.up_hk_layout_list_item_entrust, parent, false));
    }

    @Override
    public void onBindViewHolder(UPHKStockEntrustListAdapter.ViewHolder holder, int position) {
        bindData(holder, position);
    }

    /**
     * Returns "" when there are no orders or the last one is null; otherwise it returns the last
     * order's positionStr, which may itself be null.
     */
    public String getPositionStr() {
        String positionStr = "";
        if (mDataArray != null && !mDataArray.isEmpty()) {
            OrderEntry item = mDataArray.get(mDataArray.size() - 1);
            if (item != null) {
                positionStr = item.positionStr;
            }
        }
        return positionStr;
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }


    private void bindData(ViewHolder holder, int position) {
        if (mDataArray != null) {
            OrderEntry orderEntry = mDataArray.get(position);
            if (orderEntry != null) {
                String stockName = LanguageUtils.pickLocalizedText(mContext, orderEntry.stockName, orderEntry.stockNameBig5, orderEntry.stockNameGb);
                // currDate is the default date, replaced below only for one fragment type.
                int entrustDate = orderEntry.currDate;
                holder.mStockName.setText(stockName);
                // today's orders carry currDate; fragment type 1002 (history orders) shows entrustDate
                if (mFragmentType == 1002) {
                    entrustDate = orderEntry.entrustDate;
                }
                String dateFormat = DateUtils.formatShortDateWithSeparator(entrustDate, "/");
                String timeFormat = DateUtils.formatDateWithSeparator(orderEntry.entrustTime, ":");
                holder.mStockEntrustTime.setText(dateFormat + " " + timeFormat);
                // direction 49 ('1') is a buy, anything else a sell
                int operateTag = orderEntry.entrustBs == 49 ? TradeResources.StringRes.operate_buy : TradeResources.StringRes.operate_sell;
                int colorId = orderEntry.entrustBs == 49 ? TradeResources.ColorRes.buy_button_normal_color : TradeResources.ColorRes.sell_button_normal_color;
                holder.mStockDirection.setText(mContext.getResources().getString(operateTag));
                holder.mStockDirection.setTextColor(mContext.getResources().getColor(colorId));
                // The status code is cast to char, so the status-text helper receives it as a
                // character.
                holder.mStockStatus.setText(TradeUtils.getEntrustStatusText(mContext, (char) orderEntry.entrustStatus));
                holder.mStockEntrustPrice.setText(NumberUtils.formatDecimal(orderEntry.entrustPrice, 3));
                // With no filled quantity, the average-price field shows the default_val
                // placeholder string instead of businessPrice.
                if (orderEntry.businessAmount == 0) {
                    holder.mStockAveragePrice.setText(mContext.getString(TradeResources.StringRes.default_val));
                } else {
                    holder.mStockAveragePrice.setText(NumberUtils.formatDecimal(orderEntry.businessPrice, 3));
                }

                holder.mStockEntrustNumber.setText(NumberUtils.formatDecimal(orderEntry.entrustAmount, 0));
                holder.mStockDealNumber.setText(NumberUtils.formatDecimal(orderEntry.businessAmount, 0));
                // Only the row at mViewExpanded shows the operation area. Every other row hides it
                // on each bind, so recycled holders never keep a stale open state.
                if (position == mViewExpanded) {
                    holder.mStockEntrustExpandOperate.setVisibility(View.VISIBLE);
                } else {
                    holder.mStockEntrustExpandOperate.setVisibility(View.GONE);
                }
                int resId = TradeUtils.getMarketResId(orderEntry.exchangeType);
                if (resId != 0) {
                    holder.mImageMarketTag.setVisibility(View.VISIBLE);
                    holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(resId));
                } else {
                    holder.mImageMarketTag.setVisibility(View.INVISIBLE);
                }

                // Hides only the modify control when isValidStockCode rejects the exchange type;
                // cancel stays available either way.
                if (!TradeUtils.isValidStockCode(orderEntry.exchangeType)) {
                    holder.mEntrustModify.setVisibility(View.GONE);
                } else {
                    holder.mEntrustModify.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Both callbacks receive the OrderEntry at the tapped row's position.
     */
    public interface EntrustClickListener {
        public void onEntrustModifyClick(OrderEntry orderEntry);

        public void onEntrustCancelClick(OrderEntry orderEntry);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mStockName;
        TextView mStockEntrustTime;
        TextView mStockDirection;
        TextView mStockStatus;
        TextView mStockEntrustPrice;
        TextView mStockAveragePrice;
        TextView mStockEntrustNumber;
        TextView mStockDealNumber;
        LinearLayout mStockEntrustExpandOperate;
        LinearLayout mEntrustCancel;
        LinearLayout mEntrustModify;
        LinearLayout mStockEntrustBaseLayout;
        ImageView mImageMarketTag;

        public ViewHolder(View itemView) {
            super(itemView);

            mStockName = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_name);
            mStockEntrustTime = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_entrust_time);
            mStockDirection = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_direction);
            mStockStatus = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_status);
            mStockEntrustPrice = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_entrust_price);
            mStockAveragePrice = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_average_price);
            mStockEntrustNumber = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_entrust_number);
            mStockDealNumber = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_deal_number);
            mStockEntrustExpandOperate = (LinearLayout) itemView.findViewById(TradeResources.IdRes.layout_stock_entrust_expand_operate);

            mEntrustCancel = (LinearLayout) itemView.findViewById(TradeResources.IdRes.layout_entrust_cancel);
            // The holder listens on three areas: cancel, modify and the row's base layout. In
            // expand mode a tap on the base layout only toggles expansion.
            mEntrustCancel.setOnClickListener(this);
            mEntrustModify = (LinearLayout) itemView.findViewById(TradeResources.IdRes.layout_entrust_modify);
            mEntrustModify.setOnClickListener(this);
            mStockEntrustBaseLayout = (LinearLayout) itemView.findViewById(TradeResources.IdRes.layout_entrust_base);
            mStockEntrustBaseLayout.setOnClickListener(this);

            mImageMarketTag = (ImageView) itemView.findViewById(TradeResources.IdRes.image_market_tag);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // pos is the row's current position; a row with NO_POSITION is being removed or not
            // yet laid out, so the tap ends before any list lookup.
            int pos = getPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // types 0 and 1 expand rows; 100 and 101 pick an entry directly
            if (mFragmentType == 0 || mFragmentType == 1) {
                // A modify or cancel tap notifies the listener first and then falls through to the
                // toggle below, so tapping a control on the open row also collapses it.
                if (viewId == TradeResources.IdRes.layout_entrust_modify) {
                    if (mOnExpandItemClickListener != null) {
                        mOnExpandItemClickListener.onEntrustModifyClick(mDataArray.get(pos));
                    }
                } else if (viewId == TradeResources.IdRes.layout_entrust_cancel) {
                    if (mOnExpandItemClickListener != null) {
                        mOnExpandItemClickListener.onEntrustCancelClick(mDataArray.get(pos));
                    }
                }
                // Example: row 2 is open and row 5 is tapped. previousExpanded becomes 2 and
                // mViewExpanded becomes 5, and both rows are rebound, so row 2 hides its area and
                // row 5 shows it. Tapping row 5 again sets -1 and rebinds only row 5.
                if (mViewExpanded == pos) {
                    mViewExpanded = -1;
                    notifyItemChanged(pos);
                } else {
                    int previousExpanded = mViewExpanded;
                    mViewExpanded = pos;
                    notifyItemChanged(previousExpanded);
                    notifyItemChanged(mViewExpanded);
                }
            } else if (mFragmentType == 100) {
                // This mode calls the listener without a null check and changes no expansion
                // state, so setOnExpandItemClickListener must have been called before a tap
                // arrives.
                mOnExpandItemClickListener.onEntrustCancelClick(mDataArray.get(pos));
            } else if (mFragmentType == 101) {
                mOnExpandItemClickListener.onEntrustModifyClick(mDataArray.get(pos));
            }
        }
    }
}
