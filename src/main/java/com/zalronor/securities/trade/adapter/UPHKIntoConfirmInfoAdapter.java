/*
 * Renders the confirmation list handed to the constructor, one row per entry showing stock code,
 * stock name and quantity, with a divider under each row. The list is only set in the constructor,
 * so the rows reflect whatever that list holds when the RecyclerView binds them.
 */
package com.zalronor.securities.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;

import java.util.ArrayList;

public class UPHKIntoConfirmInfoAdapter extends RecyclerView.Adapter<UPHKIntoConfirmInfoAdapter.ViewHolder> {
    /**
     * Null gives zero rows.
     */
    private ArrayList<ConfirmInfo> list;

    public UPHKIntoConfirmInfoAdapter(ArrayList<ConfirmInfo> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(TradeResources.LayoutRes.up_hk_layout_into_confirm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (list != null && !list.isEmpty()) {
            ConfirmInfo confirmInfo = list.get(position);
            if (confirmInfo != null) {
                holder.saveTv.setText(confirmInfo.stockCode);
                holder.nameTv.setText(confirmInfo.stockName);
                // Appending the number to an empty string turns it into its decimal text, e.g. a
                // qty of 500 becomes "500".
                holder.numberTv.setText("" + confirmInfo.qty);
                // the last row has no divider line
                if (list.size() - 1 == position) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches because a recycled holder may still have
                    // its divider hidden from when it last showed the final row.
                    holder.line.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView saveTv, nameTv, numberTv;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            saveTv = (TextView) itemView.findViewById(TradeResources.IdRes.confirm_code);
            nameTv = (TextView) itemView.findViewById(TradeResources.IdRes.confirm_name);
            numberTv = (TextView) itemView.findViewById(TradeResources.IdRes.confirm_number);
            line = itemView.findViewById(TradeResources.IdRes.line);
        }
    }

}
