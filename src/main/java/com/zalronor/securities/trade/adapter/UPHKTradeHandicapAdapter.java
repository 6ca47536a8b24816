/*
 * Drives a RecyclerView order-book panel in which each row is one price level, with buy price,
 * volume and count beside sell price, volume and count. setData flattens the QuoteData series
 * arrays into one six-slot SparseArray per level, keyed by the constants below, and keeps the
 * previous close for coloring. setSpeed sets how many rows show, independent of how many levels
 * arrived, and onBindViewHolder formats each level. Tapping a side passes that side's shown price
 * text to the listener.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.trade.TradeResources;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;

public class UPHKTradeHandicapAdapter extends RecyclerView.Adapter<UPHKTradeHandicapAdapter.HolderView> {

    private static final int BUY_PRICE = 0;  //买入价格
    private static final int BUY_NUMBER = 1;  //买入数量
    private static final int BUY_TRADER = 2; //买入经纪商
    private static final int SELL_PRICE = 3; //卖出价格
    private static final int SELL_NUMBER = 4; //卖出数量
    private static final int SELL_TRADER = 5;//卖出经纪商

    /**
     * Row count reported to the RecyclerView. It starts at 0, so nothing shows until setSpeed is
     * called.
     */
    private int SPEED = 0;

    private Context mContext;
    private ArrayList<SparseArray> mData;
    private OnItemClickListener onItemClick;
    private QuoteData mMarketData;
    /**
     * Reference price for coloring, taken from prevClose in setData.
     */
    private double mClosePrice;

    private com.velrodor.sdk.quote.QuoteData.QuoteSeries mExtData;

    public UPHKTradeHandicapAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<SparseArray>();
    }

    /**
     * The previous rows are cleared first, so a null quote, or one without series, ends with an
     * empty list; mClosePrice then keeps its earlier value.
     */
    public void setData(QuoteData marketData) {
        this.mMarketData = marketData;
        if (mData != null) {
            mData.clear();
        }

        if (marketData != null && marketData.series != null) {
            mMarketData = marketData;
            mClosePrice = marketData.prevClose;
            mExtData = marketData.series;
            if (mExtData != null) {
                // The level count is the longer of the two price arrays. Example: 5 bid prices and
                // 3 ask prices give 5 rows, and rows 3 and 4 keep null sell slots.
                int length = Math.max(mExtData.buyPrices == null ? 0 : mExtData.buyPrices.length,
                        mExtData.sellPrices == null ? 0 : mExtData.sellPrices.length);
                for (int i = 0; i < length; i++) {
                    SparseArray sparseArray = new SparseArray();
                    // 先用 put 建好六个槽位，下面的 setValueAt 和 valueAt 才不越界
                    for (int k = BUY_PRICE; k <= SELL_TRADER; k++) {
                        // Keys 0 to 5 sort in the same order as their indices, so each constant
                        // used as an index with setValueAt and valueAt addresses its own slot.
                        sparseArray.put(k, null);
                    }
                    if (mExtData.buyPrices != null && i < mExtData.buyPrices.length) {
                        // Each slot is filled only when its own array is long enough, so uneven
                        // arrays leave nulls that binding skips.
                        sparseArray.setValueAt(BUY_PRICE, mExtData.buyPrices[i]);
                    }
                    if (mExtData.buyVolumes != null && i < mExtData.buyVolumes.length) {
                        sparseArray.setValueAt(BUY_NUMBER, mExtData.buyVolumes[i]);
                    }
                    if (mExtData.buyCounts != null && i < mExtData.buyCounts.length) {
                        sparseArray.setValueAt(BUY_TRADER, mExtData.buyCounts[i]);
                    }
                    if (mExtData.sellPrices != null && i < mExtData.sellPrices.length) {
                        sparseArray.setValueAt(SELL_PRICE, mExtData.sellPrices[i]);
                    }
                    if (mExtData.sellVolumes != null && i < mExtData.sellVolumes.length) {
                        sparseArray.setValueAt(SELL_NUMBER, mExtData.sellVolumes[i]);
                    }
                    if (mExtData.sellCounts != null && i < mExtData.sellCounts.length) {
                        sparseArray.setValueAt(SELL_TRADER, mExtData.sellCounts[i]);
                    }
                    mData.add(sparseArray);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSpeed(int speed) {
        this.SPEED = speed;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Returns the adapter's own list, so changes made through it alter what the next bind shows.
     */
    public  ArrayList<SparseArray> getData(){
        return  mData;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
       return new HolderView(LayoutInflater.from(parent.getContext()).inflate(TradeResources.LayoutRes.up_hk_trade_handicap_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // 回收的行先清空，缺档或缺值时不留下上一笔行情的旧价量
        holder.buyPrice.setText("");
        holder.buyNumber.setText("");
        holder.sellPrice.setText("");
        holder.sellNumber.setText("");
        // Positions past the built levels are left blank, which happens when the speed exceeds the
        // number of levels received.
        if (mData == null || mData.isEmpty() || mData.size() <= position || mData.get(position) == null) {
            return;
        }
        SparseArray sparseArray = mData.get(position);
        // The level number is shown one-based: position 0 displays 1.
        holder.buySpeed.setText(position+1+"");
        if(sparseArray.valueAt(BUY_PRICE)!=null){
            Double d = (Double) sparseArray.valueAt(BUY_PRICE);
            holder.buyPrice.setText(FormatUtils.formatDecimal(d,3,false));
            // The price is shown with three decimals and colored against the previous close.
            // Example: with a close of 10.000, a bid of 10.020 gets the rise color, 9.980 the fall
            // color and 10.000 the equal color.
            holder.buyPrice.setTextColor(getTvColor(d,mClosePrice));
        }
        if(sparseArray.valueAt(BUY_NUMBER)!=null){
            // Casting the stored Object to long unboxes a Long, so the volume slots must hold Long
            // values; likewise the count slots must hold Integer values.
            long l = (long) sparseArray.valueAt(BUY_NUMBER);
            holder.buyNumber.setText(MarketUtil.formatCount(l));
        }
        // Counts are appended to the volume text only for quotes whose type passes
        // isMarketTypeTwo.
        if(mMarketData!=null&&MarketUtil.isMarketTypeTwo(mMarketData.type)){
            if(sparseArray.valueAt(BUY_TRADER)!=null){
                int dealer = (int) sparseArray.valueAt(BUY_TRADER);
                holder.buyNumber.setText(holder.buyNumber.getText()+complementSpace(dealer));
            }
        }
        holder.sellSpeed.setText(position+1+"");

        if(sparseArray.valueAt(SELL_PRICE)!=null){
            Double d = (Double) sparseArray.valueAt(SELL_PRICE);
            holder.sellPrice.setText(FormatUtils.formatDecimal(d,3,false));
            holder.sellPrice.setTextColor(getTvColor(d,mClosePrice));
        }
        if(sparseArray.valueAt(SELL_NUMBER)!=null){
            long l = (long) sparseArray.valueAt(SELL_NUMBER);
            holder.sellNumber.setText(MarketUtil.formatCount(l));
        }
        if(mMarketData!=null&&MarketUtil.isMarketTypeTwo(mMarketData.type)) {
            if (sparseArray.valueAt(SELL_TRADER) != null) {
                int dealer = (int) sparseArray.valueAt(SELL_TRADER);
                holder.sellNumber.setText(holder.sellNumber.getText()+complementSpace(dealer));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from setSpeed, not from the data size, and is forced to 0 only when
        // mData is null.
        return (mData == null ? 0 : SPEED);
    }

    class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView buySpeed;
        TextView buyPrice;
        TextView buyNumber;

        TextView sellSpeed;
        TextView sellPrice;
        TextView sellNumber;


        public HolderView(View itemView) {
            super(itemView);

            buySpeed = (TextView) itemView.findViewById(TradeResources.IdRes.buy_speed_tv);
            buyPrice = (TextView) itemView.findViewById(TradeResources.IdRes.buy_price_tv);
            buyNumber = (TextView) itemView.findViewById(TradeResources.IdRes.buy_number_tv);

            sellSpeed = (TextView) itemView.findViewById(TradeResources.IdRes.sell_speed_tv);
            sellPrice = (TextView) itemView.findViewById(TradeResources.IdRes.sell_price_tv);
            sellNumber = (TextView) itemView.findViewById(TradeResources.IdRes.sell_number_tv);

            // Only the two side containers take clicks, and both route to onClick below.
            itemView.findViewById(TradeResources.IdRes.buy_layout).setOnClickListener(this);
            itemView.findViewById(TradeResources.IdRes.sell_layout).setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (onItemClick != null) {
                if (view.getId() == TradeResources.IdRes.buy_layout) {
                    // The listener gets the price as displayed, formatted to three decimals, or an
                    // empty string when this side of the level has no price.
                    onItemClick.onItemClick(buyPrice.getText().toString());
                } else if (view.getId() == TradeResources.IdRes.sell_layout) {
                    onItemClick.onItemClick(sellPrice.getText().toString());
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }

    /**
     *  根据当前价格与参考价格获取颜色
     */
    private int getTvColor(double price,double refPrice){
        if(price>refPrice){
            return mContext.getResources().getColor(TradeResources.ColorRes.up_base_ui_rise_color);
        }else if(price<refPrice){
            return mContext.getResources().getColor(TradeResources.ColorRes.up_base_ui_fall_color);
        }else{
            return mContext.getResources().getColor(TradeResources.ColorRes.up_base_ui_equal_color);
        }
    }


    private String complementSpace(int num){
        if(num<10){
            return ""+num+"";
        }else if(10<=num&&num<100){
            return ""+num+"";
        }else if(num<1000&&num>=100){
            return ""+num+"";
        }else {
            return ""+num+"";
        }
    }
}
