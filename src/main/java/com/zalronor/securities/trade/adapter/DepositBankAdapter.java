/*
 * Shows deposit banks as checkable rows built from TradeInfo entries, with the single selection
 * kept in each entry's enabled flag. setSelectedPosition writes those flags into the caller's list
 * objects and redraws, getView reads them back into the check box, and setData swaps the whole
 * list. Rows reuse views through a holder, so every bind sets each widget again.
 */
package com.zalronor.securities.trade.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.model.TradeInfo;

import java.util.List;

public class DepositBankAdapter extends BaseAdapter {

    private List<TradeInfo> mBanks;

    public DepositBankAdapter(List<TradeInfo> mBanks) {
        this.mBanks = mBanks;
    }

    public void setData(List<TradeInfo> banks) {
        this.mBanks = banks;
        notifyDataSetChanged();
    }

    /**
     * All enabled flags are cleared before one is set, so at most one bank is checked. A negative
     * position leaves none checked, and a null or empty list is ignored.
     */
    public void setSelectedPosition(int position) {
        if (mBanks == null || mBanks.isEmpty()) {
            return;
        }
        for (int i = 0; i < mBanks.size(); i++) {
            mBanks.get(i).enabled = false;
        }
        if (position >= 0) {
            mBanks.get(position).enabled = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBanks.size();
    }

    @Override
    public Object getItem(int position) {
        return getBank(position);
    }

    /**
     * Returns null for a null or empty list instead of indexing it; getView skips binding when it
     * gets null.
     */
    public TradeInfo getBank(int position) {
        return mBanks == null || mBanks.isEmpty() ? null : mBanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder;
        if (convertView == null) {
            holder = new BankViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(TradeResources.LayoutRes.up_hk_layout_deposit_bank_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(TradeResources.IdRes.bank_checkbox);
            holder.bankName = (TextView) convertView.findViewById(TradeResources.IdRes.bank_name);
            holder.bankLabel = (TextView) convertView.findViewById(TradeResources.IdRes.bank_label);
            holder.bankFee = (TextView) convertView.findViewById(TradeResources.IdRes.bank_fee);
            holder.bankToTime = (TextView) convertView.findViewById(TradeResources.IdRes.bank_to_time);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        // Field mapping: first is the name, second the label, third the fee and fourth the arrival
        // time.
        if (getBank(position) != null) {
            TradeInfo bank = getBank(position);
            holder.bankName.setText(bank.first);
            holder.bankFee.setText(bank.third);
            holder.bankToTime.setText(bank.fourth);
            holder.bankLabel.setText(bank.second);
            holder.checkBox.setChecked(bank.enabled);

            // Visibility is set in both branches because a reused row may still be GONE from an
            // earlier bank that had no label.
            if (TextUtils.isEmpty(bank.second)) {
                holder.bankLabel.setVisibility(View.GONE);
            } else {
                holder.bankLabel.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Caches the row's widgets in the view tag so reused rows skip findViewById.
     */
    private class BankViewHolder {
        CheckBox checkBox;
        TextView bankName;
        TextView bankLabel;
        TextView bankFee;
        TextView bankToTime;
    }
}
