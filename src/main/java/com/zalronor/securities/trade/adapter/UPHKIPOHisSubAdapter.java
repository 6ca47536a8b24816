/*
 * Shows the user's IPO subscription history in a RecyclerView, one row per IpoInfo. setData
 * replaces the list and redraws every row. onBindViewHolder fills each row through helpers that
 * turn empty text into "--", map the type and status codes to strings, and pick which amount to
 * show for each status. Rows whose status is 0 or 1 carry a tip icon. Tapping such a row swaps the
 * icon for a hidden action area with revoke and modify buttons, and those buttons report the row's
 * IpoInfo to the HisItemActionListener set through setClickListener.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.velrodor.hk.trade.model.IpoInfo;

import java.util.List;

public class UPHKIPOHisSubAdapter extends RecyclerView.Adapter<UPHKIPOHisSubAdapter.ViewHolder> {

    /**
     * Used by transType and transState to look up the type and status strings.
     */
    private Context mContext;

    /**
     * Backing list, held as given; null means the view shows no rows.
     */
    private List<IpoInfo> mList;

    public UPHKIPOHisSubAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list as given and redraws all rows; passing null empties the view.
     */
    public void setData(List<IpoInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<IpoInfo> getData() {
        return mList;
    }

    /**
     * May stay null, in which case revoke and modify taps do nothing and row taps only toggle the
     * action area.
     */
    private HisItemActionListener clickListener;

    public void setClickListener(HisItemActionListener listener) {
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_ipo_history_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        IpoInfo ipoInfo = getItem(position);
        if (ipoInfo != null) {
            // The numeric fields are joined to "" to make strings, and compleBar only replaces an
            // empty string, so a number always shows its own value; for example, 0 shows as "0",
            // not "--".
            holder.timeTv.setText(DateUtils.formatDateString("" + ipoInfo.initDate));
            holder.nameTv.setText(compleBar(ipoInfo.stockName));
            holder.subscribeTv.setText(compleBar("" + ipoInfo.sharedApplied));
            holder.luckyTv.setText(compleBar("" + ipoInfo.quantityAllotted));
            holder.moneyTv.setText(NumberUtils.formatMoney(setMoney(ipoInfo)));
            holder.typeTv.setText(transType(ipoInfo));
            holder.statusTv.setText(transState(ipoInfo.status));
            holder.accountTv.setText(compleBar("" + ipoInfo.fundAccount));
            // A recycled holder may still have its action area open from an earlier row, so every
            // bind closes it again.
            holder.actionLayout.setVisibility(View.GONE);
            // Only states 0 and 1 allow an action, so only those rows get the tip icon that
            // invites a tap.
            if (ipoInfo.status == 0 || ipoInfo.status == 1) {
                holder.actionTipIv.setVisibility(View.VISIBLE);
            } else {
                holder.actionTipIv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public IpoInfo getItem(int position) {
        // Handles a null list but does no bounds check, so a position outside a non-null list
        // throws.
        return mList == null ? null : mList.get(position);
    }

    /**
     * Null or empty text becomes "--"; any other text is returned unchanged.
     */
    private String compleBar(String info) {
        return TextUtils.isEmpty(info) ? "--" : info;
    }

    /**
     * Type 0 gives the plain subscription label. Type 1 appends depositRate as a percentage, so
     * depositRate 0.1 becomes 10.0 and shows as "(10%)" after formatting to at most two decimals.
     * Any other type gives an empty string.
     */
    private String transType(IpoInfo rsipoInfo) {
        String typeStr = "";
        switch (rsipoInfo.type) {
            case 0:
                typeStr = mContext.getString(R.string.ipo_fund_subscribe);
                break;
            case 1:// 融资百分比
                String rate = NumberUtils.formatTwoDecimalsTrimmed(rsipoInfo.depositRate * 100.0);
                typeStr = mContext.getString(R.string.ipo_finacint_subscribe) + "(" + rate + "%)";
                break;
            default:
                break;
        }
        return typeStr;
    }

    /**
     * Status 5 and every unlisted code share the unknown-status string.
     */
    private String transState(int state) {
        String status;
        switch (state) {
            case 0:
                //审核中
                status = mContext.getString(R.string.ipo_status_untreated);
                break;
            case 1:
                //审核不通过
                status = mContext.getString(R.string.ipo_status_rejected);
                break;
            case 2:
                // 审核通过
                status = mContext.getString(R.string.ipo_status_subscribe);
                break;
            case 3:
                // 中签
                status = mContext.getString(R.string.ipo_status_lucky);
                break;
            case 4:
                // 未中签
                status = mContext.getString(R.string.ipo_status_nocade);
                break;
            case 5:
                // 状态未知
                status = mContext.getString(R.string.ipo_status_unknow);
                break;
            default:
                // 状态未知
                status = mContext.getString(R.string.ipo_status_unknow);
                break;
        }
        return status;
    }

    /***
     * 根据不同的状态设置不同的金额 0 -审核中、1-审核不通过、2-审核通过、3- 中签、4-未中签、5-状态未知
     *
     * @param ipoInfo
     */
    private double setMoney(IpoInfo ipoInfo) {
        // Stays 0 for any status outside 0 to 5, so such rows show a zero amount.
        double money = 0d;
        switch (ipoInfo.status) {
            case 0: // 审核中
            case 1: // 审核不通过
            case 2: // 审核通过
            case 5:// 状态未知
                money = ipoInfo.applyAmount;
                break;
            case 3://中签
                money = ipoInfo.finalAmount;
                break;
            case 4: //未中签
                // A status 4 row shows a fixed amount rather than a value from the record: 50 for
                // type 0 and 100 for any other type.
                if (ipoInfo.type == 0) {
                    money = 50;
                } else {
                    money = 100;
                }
                break;
            default:
                break;
        }
        return money;
    }

    /**
     * Holds one row's views and handles taps on the whole row and on its revoke and modify areas.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView timeTv;
        private TextView nameTv;
        private TextView subscribeTv;
        private TextView luckyTv;
        private TextView moneyTv;
        private TextView typeTv;
        private TextView statusTv;
        private TextView accountTv;
        private ImageView actionTipIv;
        private LinearLayout actionLayout, revokeLayout, modifyLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.his_item_time_tv);
            nameTv = (TextView) itemView.findViewById(R.id.his_item_name_tv);
            subscribeTv = (TextView) itemView.findViewById(R.id.his_item_subscribe_tv);
            luckyTv = (TextView) itemView.findViewById(R.id.his_item_lucky_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.his_item_money_tv);
            typeTv = (TextView) itemView.findViewById(R.id.his_item_type_tv);
            statusTv = (TextView) itemView.findViewById(R.id.his_item_status_tv);
            accountTv = (TextView) itemView.findViewById(R.id.his_item_account_tv);
            actionTipIv = (ImageView) itemView.findViewById(R.id.his_item_tip_iv);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.his_item_action_layout);
            revokeLayout = (LinearLayout) itemView.findViewById(R.id.his_item_revoke_layout);
            modifyLayout = (LinearLayout) itemView.findViewById(R.id.his_item_modify_layout);

            // The row and both action areas share one onClick, which tells them apart by comparing
            // the view identity.
            itemView.setOnClickListener(this);
            revokeLayout.setOnClickListener(this);
            modifyLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap can arrive after the row was removed or before a layout pass; the holder then
            // has no position and the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // A row tap toggles the action area only for status 0 or 1; for any other status the
            // area is forced hidden.
            if (v == itemView) {
                IpoInfo ipoInfo = getItem(getAdapterPosition());
                if (ipoInfo.status == 0 || ipoInfo.status == 1) {
                    // The states toggle: an open area closes and the tip icon returns, while a
                    // closed area opens and the icon is hidden.
                    if (actionLayout.isShown()) {
                        actionLayout.setVisibility(View.GONE);
                        actionTipIv.setVisibility(View.VISIBLE);
                    } else {
                        actionTipIv.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    actionLayout.setVisibility(View.GONE);
                }
            }
            // Only the revoke and modify areas reach the listener, and only when one has been set;
            // a row tap never does.
            if (clickListener != null) {
                if (v == revokeLayout) {
                    clickListener.revokeListener(getItem(getAdapterPosition()));
                } else if (v == modifyLayout) {
                    clickListener.modifyListener(getItem(getAdapterPosition()));
                }
            }
        }
    }

    /**
     * Callbacks for the two action buttons, each given the IpoInfo of the row that was tapped.
     */
    public interface HisItemActionListener {
        void revokeListener(IpoInfo ipoInfo);

        void modifyListener(IpoInfo ipoInfo);
    }
}
