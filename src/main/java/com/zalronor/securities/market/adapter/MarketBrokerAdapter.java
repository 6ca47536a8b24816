/*
 * Flattens a per-level broker queue into at most 40 rows, each a SparseArray with fixed slots for
 * level, broker number and name. Binding compares each row's level with the previous row's level,
 * so a level badge appears only on the first row of each level. The badge is styled by the buy or
 * sell side chosen in setData. The last row gets extra bottom padding.
 */
package com.zalronor.securities.market.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.velrodor.sdk.market.data.BrokerQueueData;

import java.util.ArrayList;

public class MarketBrokerAdapter extends RecyclerView.Adapter<MarketBrokerAdapter.ViewHolder> {

    /**
     * Keys of the three slots in each row. SparseArray keeps keys in ascending order, so these are
     * also their valueAt indexes.
     */
    private static final int VALUE_AT_SPEED = 0;
    private static final int VALUE_AT_ID = 1;
    private static final int VALUE_AT_NAME = 2;

    /**
     * Level of the previous row, recomputed from mData at each bind, so the badge does not depend
     * on the order in which rows are bound.
     */
    private int mLastSpeed = -1;
    /**
     * Side set by the last accepted setData. It picks the badge background, the text color and the
     * sign.
     */
    private boolean isBuy = false;

    private ArrayList<SparseArray> mData;

    public MarketBrokerAdapter() {
        isBuy = false;
        mData = new ArrayList();
    }

    /**
     * Null or empty input leaves the previous rows and side unchanged.
     */
    public void setData(SparseArray<BrokerQueueData.BrokerRecord[]> value, boolean isBuy) {
        if (value != null && value.size() != 0) {

            this.isBuy = isBuy;

            if (mData != null) {
                mData.clear();
            }

            // The outer index doubles as the level. value.get(i) looks up key i, not the i-th
            // entry, so a missing key yields null and is skipped.
            for (int i = 0; i < value.size(); i++) {
                BrokerQueueData.BrokerRecord[] brokerRecords = value.get(i);
                if (brokerRecords == null || brokerRecords.length == 0)
                    continue;
                for (int j = 0; j < brokerRecords.length; j++) {
                    // Records after the 40th row are dropped, though both loops still run to the
                    // end.
                    if (mData.size() < 40) {
                        final SparseArray sparseArray = new SparseArray<>();
                        // Slot 0 holds the level, slot 1 the broker number, slot 2 the name; the
                        // slots are created here, so valueAt on index 0 to 2 stays in range.
                        sparseArray.put(VALUE_AT_SPEED, i);
                        sparseArray.put(VALUE_AT_ID, brokerRecords[j].number);
                        sparseArray.put(VALUE_AT_NAME, brokerRecords[j].name);
                        mData.add(sparseArray);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(MarketResource.LayoutRes.market_stock_broker_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final SparseArray sparseArray = mData.get(i);
        if (sparseArray != null) {

            if (sparseArray.valueAt(VALUE_AT_SPEED) != null) {
                // The first row has no predecessor, so -1 forces a badge.
                if (i == 0)
                    mLastSpeed = -1;
                else
                    mLastSpeed = (int) mData.get(i - 1).valueAt(VALUE_AT_SPEED);

                final int value = (int) sparseArray.valueAt(VALUE_AT_SPEED);
                if (mLastSpeed != value) {
                    if (isBuy) {
                        viewHolder.speedTv.setBackgroundResource(MarketResource.DrawableRes.up_hk_broker_buy_shape);
                        viewHolder.speedTv.setTextColor(Color.parseColor("#ff686f"));
                    } else {
                        viewHolder.speedTv.setBackgroundResource(MarketResource.DrawableRes.up_hk_broker_sell_shape);
                        viewHolder.speedTv.setTextColor(Color.parseColor("#59afee"));
                    }
                    // The badge shows level plus one with a side sign. For example, level 0 on the
                    // sell side shows "+1", and on the buy side "-1".
                    viewHolder.speedTv.setText((isBuy ? "-" : "+") + (value + 1 + ""));
                    viewHolder.speedTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.speedTv.setVisibility(View.GONE);
                }
                mLastSpeed = value;
            }

            if (sparseArray.valueAt(VALUE_AT_ID) != null) {
                viewHolder.numberTv.setText("" + sparseArray.valueAt(VALUE_AT_ID));
            }

            if (sparseArray.valueAt(VALUE_AT_NAME) != null) {
                viewHolder.nameTv.setText("" + sparseArray.valueAt(VALUE_AT_NAME));
            }

            // Only the last row gets bottom padding. Other rows are reset to zero because holders
            // are recycled.
            if (i == mData.size() - 1) {
                viewHolder.itemLayout.setPadding(0, 0, 0, 150);
            } else {
                viewHolder.itemLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * The position serves as the stable id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (this.mData == null || this.mData.isEmpty())
            return 0;
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView speedTv;
        TextView numberTv;
        TextView nameTv;

        public ViewHolder(View v) {
            super(v);
            itemLayout = (LinearLayout) v.findViewById(MarketResource.IdRes.market_broker_item);
            speedTv = (TextView) v.findViewById(MarketResource.IdRes.speed_tv);
            numberTv = (TextView) v.findViewById(MarketResource.IdRes.number_tv);
            nameTv = (TextView) v.findViewById(MarketResource.IdRes.name_tv);
        }
    }
}
