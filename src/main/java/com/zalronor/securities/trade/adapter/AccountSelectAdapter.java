/*
 * Lists trade accounts in a pop-up chooser, one text row per AccountEntry. Each row is labelled by
 * whether its type is '0', and rows whose type matches the one held by TradeAccountManager are
 * highlighted. The list is kept as passed, so changes the caller makes to it show after a data-set
 * change notice.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.velrodor.hk.trade.model.AccountEntry;

import java.util.List;

public class AccountSelectAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<AccountEntry> mAccounts;
    private Context mContext;

    public AccountSelectAdapter(Context mContext, List<AccountEntry> data) {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAccounts = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mAccounts.size();
    }

    @Override
    public Object getItem(int position) {
        return mAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so each row's
        // text and color are set from scratch.
        final View view = mInflater.inflate(TradeResources.LayoutRes.up_hk_layout_pop_list_item, null);
        final TextView tv = (TextView) view.findViewById(TradeResources.IdRes.text);
        // Type '0' picks the account_name format and any other type picks the margin format; the
        // account id is passed as the format argument.
        tv.setText(mContext.getString(mAccounts.get(position).accountType == '0' ? TradeResources.StringRes.account_name
                : TradeResources.StringRes.margin_account_name, String.valueOf(mAccounts.get(position).accountId)));
        // Matching is by account type, not id, so every entry sharing the current type gets the
        // main color.
        if (TradeAccountManager.getInstance(mContext).getAccountType() == mAccounts.get(position).accountType) {
            tv.setTextColor(mContext.getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));
        } else {
            tv.setTextColor(mContext.getResources().getColor(TradeResources.ColorRes.up_hk_base_primary_text_color));
        }
        return view;
    }
}
