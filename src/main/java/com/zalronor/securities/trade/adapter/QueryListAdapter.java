/*
 * Shows an array of query titles as list rows, one string per row. Each row is inflated against
 * its parent, and recycled rows are reused through a holder kept in the view tag.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

public class QueryListAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mTitles;

    public QueryListAdapter(Context mContext, String[] titles) {
        this.mContext = mContext;
        this.mTitles = mContext.getResources().getStringArray(TradeResources.ArrayRes.query_list_array);
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null array yields zero rows rather than an exception.
        return mTitles == null ? 0 : mTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueryViewHolder holder;
        // A recycled row already carries its holder in its tag, so only the title needs setting.
        if (convertView != null) {
            holder = (QueryViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(TradeResources.LayoutRes.up_hk_layout_list_item_query, parent, false);
            holder = new QueryViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.title.setText(mTitles[position]);
        return convertView;
    }

    /**
     * Holds the row's widgets, found once when the row is inflated.
     */
    private static class QueryViewHolder {
        final TextView title;
        final ImageView icon;

        QueryViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(TradeResources.IdRes.text_query_title);
            icon = (ImageView) convertView.findViewById(TradeResources.IdRes.image_query_icon);
        }
    }
}
