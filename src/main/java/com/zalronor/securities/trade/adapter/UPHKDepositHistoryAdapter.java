/*
 * Shows deposit history records in a RecyclerView, one row per DepositRecord with time, type,
 * status, account, a currency icon and an amount. The caller replaces the list with setData or
 * extends it with addData. showMoneyType switches every row between the requested and the actual
 * amount. Each of these calls notifyDataSetChanged so visible rows rebind. onBindViewHolder turns
 * the numeric type and status codes into resource strings through transType and transState. Clicks
 * on a row's revoke area go through the ViewHolder to the RevokeClickListener set by the caller,
 * which gets the record id and whether the record is still in status 1.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.NumberUtils;
import com.velrodor.hk.trade.model.DepositRecord;

import java.util.List;

public class UPHKDepositHistoryAdapter extends RecyclerView.Adapter<UPHKDepositHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<DepositRecord> mList;
    private RevokeClickListener onRevokeClickListener;
    /**
     * When true, each row shows requestMoney; when false, it shows actualMoney, with "--" for an
     * actual amount of 0.
     */
    private boolean showNotifyMoney = true;

    /**
     * The given list reference itself is kept, so a later addData appends into the caller's list;
     * the context is used for resource strings, colors and amount formatting.
     */
    public UPHKDepositHistoryAdapter(Context mContext, List<DepositRecord> list) {
        mList = list;
        this.mContext = mContext;
    }

    public void setData(List<DepositRecord> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends only when a list already exists and the new batch is non-empty; if no list was ever
     * given, the batch is dropped and nothing is refreshed.
     */
    public void addData(List<DepositRecord> list) {
        if (mList != null && list != null && !list.isEmpty()) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void showMoneyType(boolean showNotifyMoney) {
        this.showNotifyMoney = showNotifyMoney;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list; otherwise position must be in range, because List.get
     * is called directly.
     */
    public DepositRecord getItem(int position) {
        return mList != null && !mList.isEmpty() ? mList.get(position) : null;
    }

    public void setOnRevokeClickListener(RevokeClickListener onRevokeClickListener) {
        this.onRevokeClickListener = onRevokeClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_deposit_history_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //每次ViewHolder绑定数据的时候会回调
        DepositRecord record = getItem(position);
        // A null record leaves whatever the recycled holder last showed.
        if (record == null) {
            return;
        }
        // Every hyphen in the request time becomes a slash, so a time written as a-b-c is shown as
        // a/b/c.
        holder.timeTv.setText(record.requestTime.replaceAll("-", "/"));
        holder.typeTv.setText(transType(record.type));
        holder.stateTv.setText(transState(record.status, record.type));
        // Concatenating with an empty string hands setText text, whatever type account has.
        holder.accountTv.setText(record.account + "");
        // Codes 0, 2 and 1 pick the HKD, USD and CNY icons; any other code sets no image, so a
        // recycled row keeps the icon it had before.
        if (record.currency == 0) {
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_hkd_ic);
        } else if (record.currency == 2) {
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_usd_ic);
        } else if (record.currency == 1) {
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_cny_ic);
        }
        if (showNotifyMoney) {
            holder.moneyTv.setText(NumberUtils.formatAmount(record.requestMoney, mContext));
        } else {
            // An actual amount of exactly 0 is shown as "--" rather than as a formatted zero.
            if (record.actualMoney == 0) {
                holder.moneyTv.setText("--");
            } else {
                holder.moneyTv.setText(NumberUtils.formatAmount(record.actualMoney, mContext));
            }
        }
        // 状态1（未处理）时撤销按钮高亮
        if (record.status == 1) {
            holder.revokeTv.setTextColor(mContext.getResources().getColor(R.color.up_hk_base_color_main_color));
        } else {
            // Every status other than 1 gets a fixed grey, so the revoke text looks dimmed.
            holder.revokeTv.setTextColor(Color.parseColor("#8B8B8B"));
        }
    }

    @Override
    public int getItemCount() {
        //返回需要展示ItemView的数量
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once per inflated layout and listens for clicks on the revoke area
     * only.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView timeTv;
        private TextView typeTv;
        private TextView stateTv;
        private TextView accountTv;
        private TextView moneyTv;
        private ImageView currencyIv;
        private LinearLayout revokeLayout;
        private TextView revokeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            currencyIv = itemView.findViewById(R.id.history_item_currency_iv);
            timeTv = itemView.findViewById(R.id.history_item_time);
            typeTv = itemView.findViewById(R.id.history_item_type);
            moneyTv = itemView.findViewById(R.id.history_item_money);
            stateTv = itemView.findViewById(R.id.history_item_state);
            accountTv = itemView.findViewById(R.id.history_item_account);
            revokeTv = itemView.findViewById(R.id.history_item_revoke);
            revokeLayout = itemView.findViewById(R.id.history_item_revoke_layout);
            revokeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRevokeClickListener != null) {
                if (v == revokeLayout) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // data is changing; the record is then null, and the listener gets an empty
                    // serial number and canRevoke false.
                    int position = getAdapterPosition();
                    DepositRecord record = position == RecyclerView.NO_POSITION ? null : getItem(position);
                    String serialNo = "";
                    if (record != null) {
                        serialNo = record.recordId;
                    }
                    // canRevoke is true only for status 1, the same state that colors the revoke
                    // text, so the listener is still called for rows that cannot be revoked.
                    onRevokeClickListener.onRevokeClick(serialNo, record != null && record.status == 1);
                }
            }
        }
    }


    /**
     * Type 1 and 2 map to their labels; any other code gives an empty string.
     */
    private String transType(int type) {
        String value = "";
        switch (type) {
            case 1:
                value = mContext.getResources().getString(R.string.deposit_text);
                break;
            case 2:
                value = mContext.getResources().getString(R.string.deposit_extract);
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Status 2 depends on type: type 1 gets the to-account label, any other type the remitted
     * label. Statuses outside 1 to 5 give an empty string.
     */
    private String transState(int state, int type) {
        String value = "";
        switch (state) {
            case 1:
                value = mContext.getResources().getString(R.string.deposit_untreated);
                break;
            case 2:
                if (type == 1) {
                    value = mContext.getResources().getString(R.string.deposit_have_to_account);
                } else {
                    value = mContext.getResources().getString(R.string.deposit_remitted);
                }
                break;
            case 3:
                value = mContext.getResources().getString(R.string.deposit_rejected);
                break;
            case 4:
                value = mContext.getResources().getString(R.string.deposit_revoked);
                break;
            case 5: {
                value = mContext.getResources().getString(R.string.deposit_processing);
                break;
            }
            default:
                break;
        }
        return value;
    }

    /**
     * Gets the clicked record's recordId, or an empty string when no record was found, and whether
     * the record is in status 1.
     */
    public interface RevokeClickListener {

        void onRevokeClick(String serialNo, boolean canRevoke);

    }

}
