/*
 * Lists held positions in a RecyclerView and reports a tapped row to a registered listener.
 * setDateSource swaps in a new list and refreshes, and bindData turns each HoldPosition into
 * formatted figures, a profit/loss rate, colours chosen by the sign of the income, and a market
 * icon. The ViewHolder is its own click listener and looks the tapped HoldPosition up in the
 * adapter's current list at tap time, so taps follow whichever list was set last.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.model.HoldPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓适配器
 *
 */

public class UPHKStockHoldingsListAdapter extends RecyclerView.Adapter<UPHKStockHoldingsListAdapter.ViewHolder> {
    private HoldListItemClickListener mHoldListItemClickListener;
    /**
     * Starts empty so the count is 0 before any data; setDateSource may store null, which
     * getItemCount also maps to 0, so onBindViewHolder is not reached without rows.
     */
    private List<HoldPosition> mDataArray = new ArrayList<>();
    private Context mContext;

    public UPHKStockHoldingsListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list by reference and rebinds every row.
     */
    public void setDateSource(List<HoldPosition> holdPositionList) {
        mDataArray = holdPositionList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_list_item_holdings, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, mDataArray.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    /**
     * May be left null, in which case taps on rows are ignored.
     */
    public void setOnHoldListClickListener(HoldListItemClickListener holdListItemClickListener) {
        mHoldListItemClickListener = holdListItemClickListener;
    }

    private void bindData(ViewHolder holder, HoldPosition holdPosition) {
        String nameStr = LanguageUtils.pickLocalizedText(mContext, holdPosition.stockName, holdPosition.stockNameBig5, holdPosition.stockNameGb);
        holder.mStockName.setText(nameStr);
        // Market value goes through formatMoney, the amounts use 0 as the digits argument, and
        // cost and last price use the three-decimal formatter.
        holder.mStockValue.setText(NumberUtils.formatMoney(holdPosition.marketValue));
        holder.mStockSellAble.setText(NumberUtils.formatDecimal(holdPosition.enableAmount, 0));
        holder.mStockPositions.setText(NumberUtils.formatDecimal(holdPosition.currentAmount, 0));
        holder.mStockCost.setText(NumberUtils.formatThreeDecimals(holdPosition.costPrice));
        holder.mStockPrice.setText(NumberUtils.formatThreeDecimals(holdPosition.lastPrice));
        holder.mStockProfitLoss.setText(NumberUtils.formatDecimal(holdPosition.incomeBalance, 2));
        // Guards the division below against a zero base. Example: income 50, cost 10 and 100
        // shares give 50 / (10 * 100) * 100 = 5 before formatting with two digits. Math.abs keeps
        // the base positive, so for a positive cost the rate's sign follows incomeBalance.
        if (holdPosition.costPrice != 0 && holdPosition.currentAmount != 0) {
            holder.mStockProfitLossRate.setText(NumberUtils.formatDecimal(holdPosition.incomeBalance / (holdPosition.costPrice * Math.abs(holdPosition.currentAmount)) * 100, 2) + "%");
        } else {
            holder.mStockProfitLossRate.setText(mContext.getString(R.string.default_val));
        }

        // Rise colour for a gain and fall colour for a loss; at exactly zero the rate takes the
        // zero colour while the amount uses the primary text colour.
        if (holdPosition.incomeBalance > 0) {
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.color_stock_change_rate_rise));
            holder.mStockProfitLoss.setTextColor(mContext.getResources().getColor(R.color.color_stock_change_rate_rise));
        } else if (holdPosition.incomeBalance < 0) {
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.color_stock_change_rate_fall));
            holder.mStockProfitLoss.setTextColor(mContext.getResources().getColor(R.color.color_stock_change_rate_fall));
        } else {
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.color_stock_change_rate_zero));
            holder.mStockProfitLoss.setTextColor(mContext.getResources().getColor(R.color.up_hk_base_primary_text_color));
        }
        int marketResId = TradeUtils.getMarketResId(holdPosition.exchangeType);
        // A result of 0 means no icon for this exchange type; INVISIBLE keeps the icon's space.
        if (marketResId != 0) {
            holder.mImageMarketTag.setVisibility(View.VISIBLE);
            holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(marketResId));
        } else {
            holder.mImageMarketTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reports taps by resolving the row's position against the adapter's list at click time.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mStockName;
        TextView mStockValue;
        TextView mStockSellAble;
        TextView mStockPositions;
        TextView mStockCost;
        TextView mStockPrice;
        TextView mStockProfitLoss;
        TextView mStockProfitLossRate;
        ImageView mImageMarketTag;

        public ViewHolder(View itemView) {
            super(itemView);
            mStockName = (TextView) itemView.findViewById(R.id.text_stock_name);
            mStockValue = (TextView) itemView.findViewById(R.id.text_stock_value);
            mStockSellAble = (TextView) itemView.findViewById(R.id.text_stock_sell_able);
            mStockPositions = (TextView) itemView.findViewById(R.id.text_stock_positions);
            mStockCost = (TextView) itemView.findViewById(R.id.text_stock_cost);
            mStockPrice = (TextView) itemView.findViewById(R.id.text_stock_price);
            mStockProfitLoss = (TextView) itemView.findViewById(R.id.text_stock_profit_loss);
            mStockProfitLossRate = (TextView) itemView.findViewById(R.id.text_stock_profit_loss_rate);
            itemView.setOnClickListener(this);
            mImageMarketTag = (ImageView) itemView.findViewById(R.id.image_market_tag);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while a row is being removed or laid out, and can exceed
            // the list after a shorter list is set; both cases are skipped.
            int position = getPosition();
            if (mHoldListItemClickListener != null && mDataArray != null
                    && position != RecyclerView.NO_POSITION && position < mDataArray.size()) {
                mHoldListItemClickListener.onHoldListItemClick(mDataArray.get(position));
            }
        }
    }

    /**
     * Receives the HoldPosition of the tapped row.
     */
    public interface HoldListItemClickListener {
        void onHoldListItemClick(HoldPosition holdPosition);
    }
}
