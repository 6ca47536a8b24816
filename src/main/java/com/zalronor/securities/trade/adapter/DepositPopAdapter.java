/*
 * Backs a pop-up list whose rows are SparseArrays. The value at index 0 is the shown text, and the
 * value at index 1 is a flag where 1 shows the check icon. selectItem moves that flag to one row
 * and returns its text, and getView draws the text and icon from the row on each call.
 */
package com.zalronor.securities.trade.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

import java.util.ArrayList;

public class DepositPopAdapter extends BaseAdapter {

    private ArrayList<SparseArray> mItems;

    public DepositPopAdapter(ArrayList<SparseArray> items) {
        this.mItems = items;
    }

    public void setData(ArrayList<SparseArray> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * 选中某一个
     */
    public String selectItem(int position) {
        // Every row's flag is reset to 0 before the chosen row gets 1, so only one icon shows.
        // setValueAt addresses a slot by its index in key order, not by key.
        if (!mItems.isEmpty()) {
            for (int i = 0; i < mItems.size(); i++) {
                mItems.get(i).setValueAt(1, 0);
            }
            SparseArray array = getRow(position);
            if (array != null) {
                // Example: with rows A, B and C, selectItem(1) leaves flags 0, 1, 0 and returns
                // B's text. An empty list or a null row returns an empty string and triggers no
                // redraw.
                array.setValueAt(1, 1);
                String value = array.valueAt(0).toString();
                notifyDataSetChanged();
                return value;
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    public SparseArray getRow(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopItemViewHolder holder;
        // 不复用 convertView，每次重新创建
        if (true) {
            holder = new PopItemViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(TradeResources.LayoutRes.up_hk_layout_deposit_pop_item, null);
            holder.text = (TextView) convertView.findViewById(TradeResources.IdRes.pop_item_tv);
            holder.icon = (ImageView) convertView.findViewById(TradeResources.IdRes.pop_item_iv);
            convertView.setTag(holder);
        } else {
            holder = (PopItemViewHolder) convertView.getTag();
        }

        SparseArray tradeInfo = getRow(position);
        if (tradeInfo != null) {
            holder.text.setText(tradeInfo.valueAt(0).toString());

            // The flag is parsed from its string form, so an Integer 1 and the string "1" both
            // count as selected.
            int flag = Integer.parseInt(tradeInfo.valueAt(1).toString());
            if (flag == 1) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private class PopItemViewHolder {
        TextView text;
        ImageView icon;
    }
}
