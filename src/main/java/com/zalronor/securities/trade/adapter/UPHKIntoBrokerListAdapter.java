/*
 * Shows a list of broker entries, one text row per entry, and reports a tap on a row's text to a
 * registered listener along with that row's entry. setData swaps in a new list by reference and
 * redraws every row. The click handler in the view holder reads the adapter's current list through
 * getItem at the holder's current position, so the listener and the latest list are the state the
 * two classes share.
 */
package com.zalronor.securities.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.model.UPHKIntoBrokerEntity;

import java.util.ArrayList;

public class UPHKIntoBrokerListAdapter extends RecyclerView.Adapter<UPHKIntoBrokerListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; null gives zero rows.
     */
    private ArrayList<UPHKIntoBrokerEntity> mList;
    private BrokerClickListener mClick;

    public void setData(ArrayList<UPHKIntoBrokerEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnBrokerClick(BrokerClickListener click) {
        this.mClick = click;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(TradeResources.LayoutRes.up_hk_layout_into_broker_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mList != null && !mList.isEmpty()) {
            UPHKIntoBrokerEntity item = mList.get(position);
            if (item != null) {
                holder.nameTv.setText(item.name);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Returns null when there is no list or it is empty; otherwise the index must lie inside the
     * list, since ArrayList.get throws for an out-of-range index.
     */
    public UPHKIntoBrokerEntity getItem(int postion) {
        return mList != null && !mList.isEmpty() ? mList.get(postion) : null;
    }


    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(TradeResources.IdRes.broker_list_item_tv);
            // The holder is its own listener, so each tap looks up the row's position at click
            // time rather than one captured when the holder was created.
            nameTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or is not yet laid out reports NO_POSITION (-1);
            // returning here keeps -1 from reaching getItem.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (mClick != null) {
                if (v.getId() == TradeResources.IdRes.broker_list_item_tv) {
                    mClick.onBrokerClick(getItem(getAdapterPosition()));
                }
            }
        }
    }


    public interface BrokerClickListener {
        void onBrokerClick(UPHKIntoBrokerEntity item);
    }


}
