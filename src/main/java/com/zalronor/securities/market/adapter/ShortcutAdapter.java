/*
 * Feeds an AdapterView of market shortcuts, each shown as an icon and a label taken from a Level
 * item. setItems copies the given list and refreshes the view. getView inflates the row layout
 * once, keeps a ShortcutViewHolder in its tag and rebinds the icon and label on each call.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.model.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * Market shortcut page -- the shortcut adapter<br>
 */
public class ShortcutAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy, replaced by setItems; a null argument just clears it.
     */
    private final List<Level> items;

    public ShortcutAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<Level> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShortcut(position);
    }

    /**
     * Positions at or past the end give null, and getView then leaves the recycled row's old icon
     * and label in place.
     */
    public Level getShortcut(int position) {
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(MarketResource.LayoutRes.market_stock_hk_shortcut_item, parent, false);

            holder = new ShortcutViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }
        Level item = getShortcut(position);
        if (item != null) {
            // Level.level is used directly as the drawable resource id of the icon.
            holder.icon.setImageResource(item.level);
            holder.label.setText(item.label);
        }
        return convertView;
    }

    private class ShortcutViewHolder {

        final ImageView icon;
        final TextView label;

        ShortcutViewHolder(View containerView) {
            icon = (ImageView) containerView.findViewById(MarketResource.IdRes.img_shortcut);
            label = (TextView) containerView.findViewById(MarketResource.IdRes.tv_shortcut);
        }
    }
}
