/*
 * Shows broker queue entries for one side of the book as RecyclerView rows, with a level label on
 * the first row of each price level. setData flattens a map from level index to BrokerRecord
 * arrays into rows of level, broker number and name, capped at 40, and setSpeed limits how many of
 * those rows are shown. onBindViewHolder compares each row's level with the row above to decide
 * whether to show the label, which is coloured and signed by side.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.velrodor.sdk.market.data.BrokerQueueData.BrokerRecord;

import java.util.ArrayList;

/**
 * 交易 - 经济商adapter类
 *
 */
public class UPHKTradeBrokerAdapter extends RecyclerView.Adapter<UPHKTradeBrokerAdapter.ViewHolder> {
    /**
     * Each row is a SparseArray under keys VALUE_AT_SPEED, VALUE_AT_ID and VALUE_AT_NAME; setData
     * puts all three keys, even with null values, so valueAt(k) returns the value stored under key
     * k.
     */
    private ArrayList<SparseArray> mData;
    private Context mContext;
    private static final int VALUE_AT_SPEED = 0;
    private static final int VALUE_AT_ID = 1;
    private static final int VALUE_AT_NAME = 2;
    /**
     * Reassigned at the start of every bind from the row above, so its value between binds is not
     * used.
     */
    private int mLastSpeed = -1;
    /**
     * Row limit applied by getItemCount; the default is 10.
     */
    private int mSpeed = 10;
    private boolean isBuy = false;

    public UPHKTradeBrokerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A null or empty map returns early, leaving the previous rows and the previous side
     * unchanged.
     */
    public void setData(SparseArray<BrokerRecord[]> value, boolean isBuy) {
        if (value == null || value.size() == 0) {
            return;
        }
        this.isBuy = isBuy;
        if (mData != null) {
            mData.clear();
        }

        // Only a locale whose string form is exactly "en" selects English names; every other
        // locale gets the Chinese name.
        boolean isEn = TextUtils.equals("en", LanguageUtils.getLocale(mContext).toString());

        // 按档位依次追加每个经纪商（档位、编号、名称），最多40条
        for (int i = 0; i < value.size(); i++) {
            // Levels are looked up by key i for i from 0 to size - 1; a missing key returns null
            // and is skipped like an empty level.
            BrokerRecord[] list = value.get(i);
            if (list == null || list.length == 0) {
                continue;
            }
            for (int j = 0; j < list.length; j++) {
                // Once 40 rows exist the remaining records are passed over, though both loops
                // still run to the end.
                if (mData.size() < 40) {
                    BrokerRecord item = list[j];
                    SparseArray temp = new SparseArray<>();
                    // The level index i is stored per row; the label shows it plus one.
                    temp.put(VALUE_AT_SPEED, i);
                    temp.put(VALUE_AT_ID, item.number);
                    if (isEn) {
                        temp.put(VALUE_AT_NAME, item.englishName);
                    } else {
                        temp.put(VALUE_AT_NAME, item.chineseName);
                    }
                    mData.add(temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Changes only how many rows are shown; the built rows stay as they are.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
        notifyDataSetChanged();
    }

    @Override
    public UPHKTradeBrokerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UPHKTradeBrokerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_trade_broker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UPHKTradeBrokerAdapter.ViewHolder holder, int position) {
        SparseArray mapping = mData.get(position);
        if (mapping != null) {
            if (mapping.valueAt(VALUE_AT_SPEED) != null) {
                // The first row always starts a level; every other row compares with the row
                // above, e.g. levels 0, 0, 1 show labels on rows 0 and 2 only.
                if (position == 0) {
                    mLastSpeed = -1;
                } else {
                    mLastSpeed = (Integer) mData.get(position - 1).valueAt(VALUE_AT_SPEED);
                }
                int speed = (Integer) mapping.valueAt(VALUE_AT_SPEED);
                if (mLastSpeed != speed) {
                    if (isBuy) {
                        holder.speedTv.setBackgroundResource(R.drawable.up_hk_broker_buy_shape);
                        holder.speedTv.setTextColor(Color.parseColor("#ff686f"));
                    } else {
                        holder.speedTv.setBackgroundResource(R.drawable.up_hk_broker_sell_shape);
                        holder.speedTv.setTextColor(Color.parseColor("#59afee"));
                    }
                    // The buy side prefixes "-" and the sell side "+"; level index 2 on the sell
                    // side shows "+3".
                    holder.speedTv.setText((isBuy ? "-" : "+") + (speed + 1) + "");
                    holder.speedTv.setVisibility(View.VISIBLE);
                } else {
                    // GONE removes the label's space for rows that continue the level above.
                    holder.speedTv.setVisibility(View.GONE);
                }
                mLastSpeed = speed;
            }
            if (mapping.valueAt(VALUE_AT_ID) != null) {
                // Concatenation with "" turns the stored value into text.
                holder.numberTv.setText(mapping.valueAt(VALUE_AT_ID) + "");
            }
            if (mapping.valueAt(VALUE_AT_NAME) != null) {
                holder.nameTv.setText(mapping.valueAt(VALUE_AT_NAME) + "");
            }
        }
    }

    /**
     * Ids equal positions, so an id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the smaller of mSpeed and the row count: 40 rows with the default 10 show ten, and 6
     * rows with 10 show six.
     */
    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        if (mSpeed > mData.size()) {
            return mData.size();
        } else {
            return mSpeed;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView speedTv;
        TextView numberTv;
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            speedTv = (TextView) itemView.findViewById(R.id.speed_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
