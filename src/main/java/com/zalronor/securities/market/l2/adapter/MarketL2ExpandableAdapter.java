/*
 * Supplies the L2 main screen's expandable list. Group titles come from one string array, and each
 * group's children come from two further arrays, with each string wrapped in a MarketItem. Row
 * views are recycled through holder objects kept in the view tag. The checkMode flag, changed
 * through setCheckMode, switches every child's action label between two strings and redraws the
 * list.
 */
package com.zalronor.securities.market.l2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.model.MarketItem;

import java.util.ArrayList;
import java.util.List;

/**
 * L2主界面分组列表Adapter
 */
public class MarketL2ExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;

    private LayoutInflater inflater;
    private boolean checkMode;
    private String[] groupTitles;
    /**
     * Group i shows children.get(i). Only two lists are added, so the group title array must have
     * at most two entries, or getChildrenCount and getChildView hit an index error.
     */
    private List<List<MarketItem>> children;

    public MarketL2ExpandableAdapter(Context context, boolean checkMode) {
        this.context = context;
        this.checkMode = checkMode;
        this.inflater = LayoutInflater.from(context);

        Resources resources = context.getResources();
        groupTitles = resources.getStringArray(MarketResource.ArrayRes.market_l2_main_group);

        // Sized from the group count, but the two adds below fix the contents at two lists.
        children = new ArrayList<>(groupTitles.length);

        String[] identifyArray = resources.getStringArray(MarketResource.ArrayRes.market_l2_identify_banker);
        List<MarketItem> identifyList = new ArrayList<>(identifyArray.length);
        // Each string from the resource array becomes one MarketItem, in array order.
        for(String s : identifyArray) {
            identifyList.add(new MarketItem(s));
        }

        String[] strategyArray = resources.getStringArray(MarketResource.ArrayRes.market_l2_strategy);
        List<MarketItem> strategyList = new ArrayList<>(strategyArray.length);
        for(String s : strategyArray) {
            strategyList.add(new MarketItem(s));
        }

        // This add order sets the mapping: group 0 shows the identify list and group 1 shows the
        // strategy list.
        children.add(identifyList);
        children.add(strategyList);
    }

    public void setCheckMode(boolean checkMode) {
        // Redraws only when the value actually changes, so repeated calls with the same flag are
        // free.
        if(this.checkMode != checkMode) {
            this.checkMode = checkMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is MarketItem.id rather than the position. Because hasStableIds returns true, the
        // list can match children across refreshes by this value.
        MarketItem group = children.get(groupPosition).get(childPosition);
        return group.id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates only when there is no recycled view; otherwise it reuses the holder from the
        // tag, which is always a GroupViewHolder for views created here.
        if(convertView == null) {
            convertView = inflater.inflate(MarketResource.LayoutRes.market_l2_main_group_item_view, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.title.setText(groupTitles[groupPosition]);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(MarketResource.LayoutRes.market_l2_main_item_view, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The child is looked up by position on every call, because recycled views may be rebound
        // to any row.
        List<MarketItem> child = children.get(groupPosition);
        holder.bind(child.get(childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupViewHolder {
        private TextView title;

        GroupViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(MarketResource.IdRes.market_l2_main_group_item_title);
        }
    }

    private class ChildViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView summary;
        private TextView check;

        ChildViewHolder(View itemView) {
            icon = (ImageView) itemView.findViewById(MarketResource.IdRes.market_l2_main_item_icon);
            title = (TextView) itemView.findViewById(MarketResource.IdRes.market_l2_main_item_title);
            summary = (TextView) itemView.findViewById(MarketResource.IdRes.market_l2_main_item_summary);
            check = (TextView) itemView.findViewById(MarketResource.IdRes.market_l2_main_item_check);
        }

        void bind(MarketItem item) {
            // A null item leaves a recycled view showing whatever row it last displayed.
            if(item != null) {
                title.setText(item.title);
                summary.setText(item.summary);
                // The icon is resolved by drawable name at bind time; getIdentifier returns 0 when
                // no drawable has that name.
                int resId = context.getResources().getIdentifier(item.icon, "drawable", context.getPackageName());
                icon.setImageResource(resId);
                // checkMode is read at bind time, so visible rows change only when setCheckMode's
                // notifyDataSetChanged rebinds them.
                check.setText(checkMode ? MarketResource.StringRes.market_l2_main_item_check : MarketResource.StringRes.market_l2_main_item_introduce);
            }
        }
    }
}
