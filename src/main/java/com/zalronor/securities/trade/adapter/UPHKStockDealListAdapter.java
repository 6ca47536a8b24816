/*
 * Displays executed deal records, one row per record. Each row shows the stock name picked by the
 * language helper, the date and time, a buy or sell label with its matching colour, price,
 * quantity, balance and a market badge. setDateSource swaps the list by reference and redraws all
 * rows. onBindViewHolder passes each record to bindData, which does all formatting through the
 * util helpers and the stored Context's resources.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.model.DealRecord;

import java.util.ArrayList;
import java.util.List;

public class UPHKStockDealListAdapter extends RecyclerView.Adapter<UPHKStockDealListAdapter.ViewHolder> {


    /**
     * Starts empty so the list shows no rows before data arrives; setDateSource may replace it
     * with null, which getItemCount treats as zero rows.
     */
    private List<DealRecord> mDataArray = new ArrayList<>();

    /**
     * Used in bindData for strings, colours, drawables and the localized name choice.
     */
    private Context mContext = null;

    public UPHKStockDealListAdapter(Context context) {
        mContext = context;
    }

    public void setDateSource(List<DealRecord> dataArray) {
        mDataArray = dataArray;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(TradeResources.LayoutRes.up_hk_layout_list_item_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, mDataArray.get(position));
    }


    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    private void bindData(ViewHolder holder, DealRecord dealRecord) {
        // The helper receives the Context and all three name variants, so the text shown is
        // whichever variant it returns.
        String stockName = LanguageUtils.pickLocalizedText(mContext, dealRecord.stockName, dealRecord.stockNameBig5, dealRecord.stockNameGb);
        holder.mStockName.setText(stockName);
        // Date and time come from separate fields and are joined with one space. The date uses "/"
        // and the time ":" as separators.
        String dateFormat = DateUtils.formatShortDateWithSeparator(dealRecord.initDate, "/");
        String timeFormat = DateUtils.formatDateWithSeparator(dealRecord.businessTime, ":");
        holder.mStockDealTime.setText(dateFormat + " " + timeFormat);
        // direction 49 ('1') is a buy, anything else a sell
        int operateTag = dealRecord.entrustBs == 49 ? TradeResources.StringRes.operate_buy : TradeResources.StringRes.operate_sell;
        // Uses the same test as the label above, so the text colour always matches the direction
        // shown.
        int colorId = dealRecord.entrustBs == 49 ? TradeResources.ColorRes.buy_button_normal_color : TradeResources.ColorRes.sell_button_normal_color;
        holder.mStockDirection.setText(mContext.getResources().getString(operateTag));
        holder.mStockDirection.setTextColor(mContext.getResources().getColor(colorId));
        // Price is shown with three decimals, quantity with none and balance with two.
        holder.mDealPrice.setText(NumberUtils.formatDecimal(dealRecord.price, 3));
        holder.mDealNumber.setText(NumberUtils.formatDecimal(dealRecord.amount, 0));
        holder.mDealMoney.setText(NumberUtils.formatDecimal(dealRecord.balance, 2));
        int resId = TradeUtils.getMarketResId(dealRecord.exchangeType);
        // Android never uses 0 as a resource id, so 0 here means no badge. INVISIBLE rather than
        // GONE keeps the badge's space, so row layouts stay aligned. Both branches run on every
        // bind because holders are recycled.
        if (resId != 0) {
            holder.mImageMarketTag.setVisibility(View.VISIBLE);
            holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(resId));
        } else {
            holder.mImageMarketTag.setVisibility(View.INVISIBLE);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mStockName;
        private TextView mStockDealTime;
        private TextView mStockDirection;
        private TextView mDealPrice;
        private TextView mDealNumber;
        private TextView mDealMoney;
        ImageView mImageMarketTag;

        public ViewHolder(View itemView) {
            super(itemView);

            mStockName = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_name);
            mStockDealTime = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_deal_time);
            mStockDirection = (TextView) itemView.findViewById(TradeResources.IdRes.text_stock_direction);
            mDealPrice = (TextView) itemView.findViewById(TradeResources.IdRes.text_deal_price);
            mDealNumber = (TextView) itemView.findViewById(TradeResources.IdRes.text_deal_number);
            mDealMoney = (TextView) itemView.findViewById(TradeResources.IdRes.text_deal_money);
            mImageMarketTag = (ImageView) itemView.findViewById(TradeResources.IdRes.image_market_tag);
        }
    }
}
