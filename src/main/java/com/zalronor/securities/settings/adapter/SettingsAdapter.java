/*
 * Feeds a RecyclerView with a settings list in which each row shows a title on the left and an
 * optional value on the right. showUserSettings picks one of three string arrays from the login
 * and trade-account flags and rebuilds the rows. setValues later fills in one row's right-hand
 * text and refreshes only that row. Row taps go through the holder to an optional
 * ItemClickListener, which receives the whole row list.
 */
package com.zalronor.securities.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置列表适配器
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    /**
     * Keys 0 and 1 sort in this order, so each key also equals its entry's index and can be passed
     * to valueAt and setValueAt.
     */
    public static final int SPARSE_KEY_AT = 0;
    public static final int SPARSE_VALUE_AT = 1;
    private Context mContext;
    /**
     * One SparseArray per row, with the title under key 0 and the right-hand value, or null, under
     * key 1.
     */
    private ArrayList<SparseArray> mDatas;
    private ItemClickListener mListener;

    public SettingsAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * 显示用户设置
     *
     * @param isLogin      是否登录
     * @param isSetTradeId 是否设置交易账号
     */
    public void showUserSettings(boolean isLogin, boolean isSetTradeId) {
        // A fresh list replaces the old one, so values set through setValues are dropped whenever
        // the menu is rebuilt.
        mDatas = new ArrayList<>();
        String[] strings;
        if (isLogin) {
            if (isSetTradeId) {
                strings = mContext.getResources().getStringArray(R.array.settings_arrays);
            } else {
                strings = mContext.getResources().getStringArray(R.array.settings_arrays_without_trade_account);
            }

        } else {
            strings = mContext.getResources().getStringArray(R.array.settings_arrays_without_login);
        }

        for (int i = 0; i < strings.length; i++) {
            SparseArray sparseArray = new SparseArray();
            // Both slots are created here, so setValueAt/valueAt on index 0 and 1 stay in range.
            sparseArray.put(SPARSE_KEY_AT, strings[i]);
            sparseArray.put(SPARSE_VALUE_AT, null);
            mDatas.add(sparseArray);
        }
        // The row count can differ between the three arrays, so the whole list is refreshed rather
        // than single items.
        notifyDataSetChanged();
    }

    /**
     * 设置右侧值
     */
    public void setValues(int position, String value) {
        // position must be a current row index, or the ArrayList throws.
        mDatas.get(position).setValueAt(SPARSE_VALUE_AT, value);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.up_hk_layout_settings_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appending "" turns the stored Object into text, so a null title would show as "null".
        holder.KeyTv.setText(mDatas.get(position).valueAt(SPARSE_KEY_AT) + "");
        if (mDatas.get(position).valueAt(SPARSE_VALUE_AT) != null) {
            holder.valueTv.setText(mDatas.get(position).valueAt(SPARSE_VALUE_AT) + "");
        } else {
            // Recycled holders keep their old text, so an unset value has to clear the view
            // explicitly.
            holder.valueTv.setText("");
        }

    }

    /**
     * 获取position值，未找到时返回0
     *
     * @return position
     */
    public int getItemIndex(String value) {
        int index = 0;
        // Returns the first row whose title matches, so a match at row 0 and no match both give 0;
        // for example, titles A, B, C with value "C" give 2.
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(value, String.valueOf(mDatas.get(i).valueAt(SPARSE_KEY_AT)))) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView KeyTv;
        TextView valueTv;

        public ViewHolder(View itemView) {
            super(itemView);
            KeyTv = (TextView) itemView.findViewById(R.id.settings_item_key_tv);
            valueTv = (TextView) itemView.findViewById(R.id.settings_item_value_tv);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is being
                // updated, and the listener receives that value as is.
                mListener.onItemClick(mDatas, getAdapterPosition());
            }
        }
    }


    public interface ItemClickListener {
        void onItemClick(List<SparseArray> datas, int position);


    }

}
