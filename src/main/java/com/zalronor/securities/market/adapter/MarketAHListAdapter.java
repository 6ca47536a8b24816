/*
 * Shows paired A-share and H-share quotes in a RecyclerView. An optional header view sits at
 * adapter position 0 and shifts every data row down by one. setData, setParit and setHeaderView
 * each refresh the list. Binding reads the A side, the H side and the parit factor to fill one row
 * and to derive a premium percentage. Clicks on data rows map the adapter position back to a list
 * index before they reach the listener, which receives the adapter's own backing list.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Summary;

import java.util.ArrayList;
import java.util.List;

/**
 * AH股列表适配器
 */
public class MarketAHListAdapter extends RecyclerView.Adapter<MarketAHListAdapter.ViewHolder> {

    /**
     * View type codes. TAG_TYPE_HEAD is returned only when a header view is set and the position
     * is 0.
     */
    private static final int TAG_TYPE_NORMAL = 0;
    private static final int TAG_TYPE_HEAD = 1;

    private final Context mContext;
    /**
     * The adapter owns this list. setData copies entries into it, and getItemList and the click
     * callback hand out this same instance.
     */
    private final ArrayList<Summary> mDataList;
    private OnAHItemClickListener mItemListener;

    /**
     * Multiplier applied to the A price before it is compared with the H price. While it is zero,
     * the premium column shows a dash.
     */
    private float mParit;
    /**
     * When non-null, this view takes adapter position 0 and adds one to the item count.
     */
    private View mHeadView;


    public MarketAHListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Null input leaves the list empty.
     */
    public void setData(List<Summary> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setParit(float parit) {
        mParit = parit;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is announced as inserted. The same view is later wrapped as the holder for
     * the head type.
     */
    public void setHeaderView(View view) {
        mHeadView = view;
        notifyItemInserted(0);
    }

    public void setItemListener(OnAHItemClickListener listener) {
        mItemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return TAG_TYPE_HEAD;
        }
        return TAG_TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header holder wraps the given view as it is, so its constructor skips the child
        // lookups.
        if(mHeadView != null && viewType == TAG_TYPE_HEAD){
            return new ViewHolder(mHeadView);
        }

        final View itemView = LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_ah_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // The header has no quote data to bind.
        if (itemType == TAG_TYPE_HEAD) {
            return;
        }

        // Subtract one for the header, so adapter position 1 maps to list index 0.
        Summary summary = mDataList.get(mHeadView != null ? position - 1 : position);
        if (summary != null) {
            // value1 and value2 stay 0 when their side is missing, which routes the premium to the
            // dash branch below.
            double value1 = 0;
            double value2 = 0;
            double value3 = 0;
            Summary.Detail detailA = summary.aShare;
            Summary.Detail detailH = summary.hShare;
            if (detailA != null) {
                MarketDisplayUtil.setMarketIcon(summary.aShare.market, holder.iv1);
                value1 = detailA.nowPrice;
                holder.tv1.setText(detailA.code);
                holder.tv2.setText(detailA.name);
                holder.tv3.setText(MarketDisplayUtil.formatPrice(detailA.nowPrice, 3));
                holder.tv4.setText(FormatUtils.formatPercent(detailA.changeRatio, true));

                int values1Color = MarketDisplayUtil.colorForValue(mContext, detailA.changeRatio);

                holder.tv3.setTextColor(values1Color);
                holder.tv4.setTextColor(values1Color);
            } else {
                // Blank the A columns so a recycled row shows no text from an earlier quote.
                holder.tv1.setText("");
                holder.tv2.setText("");
                holder.tv3.setText("");
                holder.tv4.setText("");
            }

            if (detailH != null) {
                value2 = detailH.nowPrice;
                holder.tv5.setText(MarketDisplayUtil.formatPrice(detailH.nowPrice, 3));
                holder.tv6.setText(FormatUtils.formatPercent(detailH.changeRatio, true));

                int values2Color = MarketDisplayUtil.colorForValue(mContext, detailH.changeRatio);

                holder.tv5.setTextColor(values2Color);
                holder.tv6.setTextColor(values2Color);
            } else {
                // Blank the H columns for the same reason as the A side.
                holder.tv5.setText("");
                holder.tv6.setText("");
            }

            // Premium of A over H in percent. For example, A price 10, parit 0.9 and H price 8
            // give (10*0.9-8)/8*100 = 12.5, shown to 2 decimals with a "+" because it is positive.
            if (value2 != 0 && value1 != 0 && mParit != 0) {
                value3 = (value1 * mParit - value2) / value2 * 100d;
                holder.tv7.setText((value3 > 0 ? "+" : "") + MarketDisplayUtil.formatPrice(value3, 2) + "%");
                int values3Color = MarketDisplayUtil.colorForValue(mContext, value3);
                holder.tv7.setTextColor(values3Color);
            }else {
                // A missing price or parit shows a dash in the neutral color.
                holder.tv7.setText("--");
                int values3Color = MarketDisplayUtil.getEqualColor(mContext);
                holder.tv7.setTextColor(values3Color);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The header counts as one extra item.
        return mHeadView != null ? mDataList.size() + 1 : mDataList.size();
    }

    public ArrayList<Summary> getItemList() {
        return mDataList;
    }

    /**
     * Indexes the backing list directly, with no header offset applied.
     */
    public Summary getItem(int position) {
        return mDataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iv1;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only data rows look up child views and take clicks. For the header, every field
            // stays null.
            if (itemView != mHeadView){
                iv1 = (ImageView) itemView.findViewById(MarketResource.IdRes.iv1);
                tv1 = (TextView) itemView.findViewById(MarketResource.IdRes.tv1);
                tv2 = (TextView) itemView.findViewById(MarketResource.IdRes.tv2);
                tv3 = (TextView) itemView.findViewById(MarketResource.IdRes.tv3);
                tv4 = (TextView) itemView.findViewById(MarketResource.IdRes.tv4);
                tv5 = (TextView) itemView.findViewById(MarketResource.IdRes.tv5);
                tv6 = (TextView) itemView.findViewById(MarketResource.IdRes.tv6);
                tv7 = (TextView) itemView.findViewById(MarketResource.IdRes.tv7);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // With a header, positions above 0 lose one so that they match list indexes.
            int checkPos = mHeadView != null && getAdapterPosition() > 0 ? getAdapterPosition() - 1 : getAdapterPosition();
            if (mItemListener != null){
                mItemListener.onAHItemClick(getItemList(), checkPos);
            }
        }
    }

    /**
     * The callback receives the whole list and the index into it.
     */
    public interface OnAHItemClickListener {
        void onAHItemClick(ArrayList<Summary> dataList, int checkPos);
    }

}
