/*
 * Lists devices as b records, showing alias, type and a tag cell per row. A row whose item.b
 * equals c.a(mContext) gets a fixed "本机" label; other rows show a red delete button in edit mode
 * and an arrow otherwise. Row taps reach the listener's onItemClick through ViewHolder.onClick,
 * and delete taps reach onItemDelete. Both setValues and setEditMode rebind every row.
 */
package com.zalronor.securities.settings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.e.c;
import com.zalronor.securities.user.sdk.c.b;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private List<b> mDatas;
    private Context mContext;
    private OnDeviceItemListener mListener;
    /**
     * Only affects rows that are not the "本机" row; starts false.
     */
    private boolean isEditMode;

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // A full rebind lets every visible non-local row switch between delete button and arrow.
        this.notifyDataSetChanged();
    }

    public DeviceAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
        this.isEditMode = false;
    }

    public void setValues(List<b> datas) {
        // The list is kept by reference, so later changes to it show only after another notify; a
        // null list makes getItemCount throw.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.up_hk_security_often_use_device_item_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        // The holder handles the whole row's tap and reads its current position when clicked.
        v.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        b item = mDatas.get(position);
        holder.tvDeviceAlias.setText(item.f);
        // Uses item.c when non-empty; otherwise d == 0 gives "Android设备" and any other d gives
        // "iPhone设备", e.g. c empty and d = 1 gives "iPhone设备".
        holder.tvDeviceType.setText(TextUtils.isEmpty(item.c) ? (item.d == 0 ? "Android设备" : "iPhone设备") : item.c);
        // TextUtils.equals counts two nulls as equal, so a null on both sides also marks the row
        // as local.
        if (TextUtils.equals(c.a(mContext), item.b)) {
            holder.tvTagDevice.setText("本机");
            // Each branch sets the tag cell's text, listener and colours because a recycled holder
            // may still carry another row's state.
            holder.tvTagDevice.setOnClickListener(null);
            holder.tvTagDevice.setBackgroundColor(Color.TRANSPARENT);
            holder.tvTagDevice.setTextColor(0xff848b95);
            holder.tvTagDevice.setEnabled(false);
            ((LinearLayout) holder.itemView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        } else {
            if (isEditMode) {
                holder.tvTagDevice.setText("删除");
                holder.tvTagDevice.setEnabled(true);
                holder.tvTagDevice.setFocusable(true);
                holder.tvTagDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Uses the position captured when the row was bound, unlike row taps,
                            // which read getAdapterPosition at click time.
                            mListener.onItemDelete(mDatas.get(position), position);
                        }
                    }
                });
                holder.tvTagDevice.setBackgroundColor(0xffdf2029);
                holder.tvTagDevice.setTextColor(Color.WHITE);
                holder.ivArraw.setVisibility(View.GONE);
                ((LinearLayout) holder.itemView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                holder.tvTagDevice.setText("");
                holder.tvTagDevice.setFocusable(false);
                holder.tvTagDevice.setOnClickListener(null);
                holder.tvTagDevice.setBackgroundColor(Color.TRANSPARENT);
                holder.tvTagDevice.setTextColor(0xff848b95);
                holder.ivArraw.setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }
        }
    }

    public void setOnItemClickListener(OnDeviceItemListener listener) {
        this.mListener = listener;
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public interface OnDeviceItemListener {
        void onItemClick(b item, int position);

        void onItemDelete(b item, int position);
    }

    /**
     * Inner class, so it reads the adapter's mDatas and mListener directly.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvDeviceAlias;
        TextView tvDeviceType;
        TextView tvTagDevice;
        ImageView ivArraw;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDeviceAlias = (TextView) itemView.findViewById(R.id.tv_device_alias);
            tvDeviceType = (TextView) itemView.findViewById(R.id.tv_device_type);
            tvTagDevice = (TextView) itemView.findViewById(R.id.tv_tag_device);
            ivArraw = (ImageView) itemView.findViewById(R.id.settings_item_arrow_iv);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row has been removed or is awaiting layout, so the tap is
            // dropped.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(mDatas.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}
