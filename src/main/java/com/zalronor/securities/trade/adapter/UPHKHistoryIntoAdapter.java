/*
 * Lists transfer applications (AccountDetail) in a RecyclerView. Each row shows memo text, market,
 * account text, progress, an optional revoke button and a nested list of stocks with quantities.
 * onBindViewHolder maps the numeric type, count and level fields to resource strings through
 * transMarket, accountType and transState. It also rebuilds the stock rows from item.items on
 * every bind. The revoke button is shown only for level 1. Clicking it hands the row's
 * AccountDetail, looked up by the bounds-checked getItem, to the RevokeListener set with setClick.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.user.sdk.model.AccountDetail;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;

import java.util.List;

/**
 * 转仓申请列表
 */

public class UPHKHistoryIntoAdapter extends RecyclerView.Adapter<UPHKHistoryIntoAdapter.ViewHolder> {

    private Context mContext;
    private List<AccountDetail> mData;
    /**
     * Set through setClick; revoke clicks are ignored while it is null.
     */
    private RevokeListener mClick;

    public UPHKHistoryIntoAdapter(Context context){
        mContext = context;
    }

    public void setData(List<AccountDetail> data){
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list passed to setData; when none was set, the batch is dropped but the
     * list is still refreshed.
     */
    public void addData(List<AccountDetail> data){
        if(mData != null){
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same list reference the adapter uses, not a copy.
     */
    public List<AccountDetail> getData(){
        return mData;
    }

    public void setClick(RevokeListener click){
        mClick = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_history_into_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountDetail item = mData.get(position);
        if (item != null) {
            // The holder may be recycled from another row, so the old stock rows are cleared
            // first; without this, stock rows from earlier binds would pile up.
            holder.stockLayout.removeAllViews();
            holder.dateTv.setText(item.memo + "");
            holder.marketTv.setText(transMarket(item.type));
            // Joins the market label, the account-type label and status with no separators; for
            // example, type 1 and count 0 give the HK label, then the cash label, then status.
            holder.accountTv.setText(transMarket(item.type) + accountType(item.count) + item.status);
            holder.progressTv.setText(transState(item.level));
            // Only level 1, shown as pending by transState, shows the revoke button; GONE also
            // frees the button's space in the row.
            if (item.level == 1) {
                holder.revokeTv.setVisibility(View.VISIBLE);
            } else {
                holder.revokeTv.setVisibility(View.GONE);
            }
            List<ConfirmInfo> list = item.items;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ConfirmInfo info = list.get(i);
                    // Inflated with a null parent, so layout_* attributes on the item's root are
                    // not applied; a new view is made for each stock on each bind.
                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.up_hk_layout_history_into_stock_item, null, false);
                    TextView number = convertView.findViewById(R.id.his_into_stock_number);
                    TextView stockName = convertView.findViewById(R.id.his_into_stock_name);
                    // Shows the stock name with its code in parentheses, and qty as text.
                    stockName.setText(info.stockName + "(" + info.stockCode + ")");
                    number.setText("" + info.qty);
                    holder.stockLayout.addView(convertView);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        //返回需要展示ItemView的数量
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns null for a null or empty list or any index out of range, including NO_POSITION (-1)
     * from a click during a data change, so the listener may get null.
     */
    private AccountDetail getItem(int i) {
        return mData != null && !mData.isEmpty() && i >= 0 && mData.size() > i ? mData.get(i) : null;
    }

    /**
     * count 0 gives the cash label and 1 the margin label; any other value, or a null context,
     * gives an empty string.
     */
    private String accountType(int count) {
        String value = "";
        if (mContext == null) {
            return value;
        }
        if (count == 0) {
            value = mContext.getResources().getString(R.string.into_account_cash);
        } else if (count == 1) {
            value = mContext.getResources().getString(R.string.into_account_margin);
        }
        return value;
    }

    /**
     * Type codes 1 to 5 select the HK, SH, SZ, US and HS market labels; other codes, or a null
     * context, give an empty string.
     */
    private String transMarket(int type) {
        String value = "";
        if (mContext == null) {
            return value;
        }
        switch (type) {
            case 1:
                value = mContext.getResources().getString(R.string.into_market_hk);
                break;
            case 2:
                value = mContext.getResources().getString(R.string.into_market_sh);
                break;
            case 3:
                value = mContext.getResources().getString(R.string.into_market_sz);
                break;
            case 4:
                value = mContext.getResources().getString(R.string.into_market_us);
                break;
            case 5:
                value = mContext.getResources().getString(R.string.into_market_hs);
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Levels 1 to 5 map to the pending, finish, rejected, cancel and processing labels; other
     * levels give an empty string.
     */
    private String transState(int level) {
        String value = "";
        if (mContext == null) {
            return value;
        }
        switch (level) {
            case 1:
                value = mContext.getResources().getString(R.string.into_pending);
                break;
            case 2:
                value = mContext.getResources().getString(R.string.into_finish);
                break;
            case 3:
                value = mContext.getResources().getString(R.string.into_rejected);
                break;
            case 4:
                value = mContext.getResources().getString(R.string.into_cancel);
                break;
            case 5:
                value = mContext.getResources().getString(R.string.into_processing);
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Called with the clicked row's AccountDetail, which is null when its position could not be
     * resolved.
     */
    public interface RevokeListener {

        void revokeListener(AccountDetail detail);

    }


    /**
     * Finds the row's views and listens for clicks, registered only on revokeTv, so only revoke
     * clicks reach onClick.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dateTv;
        private TextView marketTv;
        private TextView accountTv;
        private TextView progressTv;
        private TextView revokeTv;
        private LinearLayout stockLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            stockLayout = (LinearLayout) itemView.findViewById(R.id.his_into_stock_layout);
            dateTv = itemView.findViewById(R.id.his_into_date);
            marketTv = itemView.findViewById(R.id.his_into_market);
            accountTv = itemView.findViewById(R.id.his_into_account);
            progressTv = itemView.findViewById(R.id.his_into_progress);
            revokeTv = itemView.findViewById(R.id.his_into_revoke);
            revokeTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClick != null) {
                if (v == revokeTv) {
                    AccountDetail item = getItem(getAdapterPosition());
                    mClick.revokeListener(item);
                }
            }
        }
    }
}
