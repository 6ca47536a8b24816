/*
 * Lays out every item of a MarketBaseRecyclerAdapter as a plain child view in a vertical
 * LinearLayout, with a divider after each item, so the whole list shows at full height without
 * recycling. setAdapter registers an observer and calls notifyDataSetChanged. The observer's
 * onChanged builds or reuses view holders and binds each one to the position stored in its item
 * view's tag. A click on an item view comes back to onClick, which reads that same tag and hands
 * the adapter's item list and the position to the adapter's listener.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;

import java.util.LinkedHashMap;
import java.util.Set;

public class MarketVFullyListView extends LinearLayout implements View.OnClickListener {

    /**
     * Maps each item view to its holder. Insertion order matches position order, so onChanged
     * binds in list order, and the map's size is the item count last built.
     */
    private final LinkedHashMap<View, RecyclerView.ViewHolder> viewHolders = new LinkedHashMap<View, RecyclerView.ViewHolder>();

    private MarketBaseRecyclerAdapter adapter;


    public MarketVFullyListView(Context context) {
        this(context, null);
    }

    public MarketVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void addDivider() {
        final View divider = new View(getContext());
        divider.setBackgroundResource(MarketResource.ColorRes.up_base_ui_divider_color);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(MarketResource.DimenRes.up_base_ui_divider_height));
        this.addView(divider, layoutParams);
    }

    /**
     * Holders are recreated only when the item count changes. With an equal count the existing
     * views are rebound in place, so changed data with the same count never rebuilds the layout.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // 使用缓存的viewHolder刷新
            int prevCount = viewHolders.size();
            int newCount = adapter.getItemCount();
            if(prevCount != newCount) {
                removeAllViews();
                viewHolders.clear();
                for (int i = 0; i < newCount; i++) {
                    // Every holder is created with view type 0, so the adapter's view types play
                    // no part here.
                    RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(MarketVFullyListView.this, 0);
                    holder.itemView.setOnClickListener(MarketVFullyListView.this);
                    // The tag carries the position as an Integer; the binding loop below and
                    // onClick both cast it back.
                    holder.itemView.setTag(i);

                    addView(holder.itemView);
                    viewHolders.put(holder.itemView, holder);
                    // A divider follows every item, the last one included, so n items give 2n
                    // child views.
                    addDivider();
                }
            }
            Set<View> sets = viewHolders.keySet();
            for (View view : sets) {
                int position = (Integer) view.getTag();
                MarketVFullyListView.this.adapter.onBindViewHolder(viewHolders.get(view), position);
            }
        }
    };

    /**
     * The old adapter is detached first so it no longer drives this view. notifyDataSetChanged
     * then runs onChanged at once to build the children. Passing null only detaches and leaves the
     * current children in place.
     */
    public void setAdapter(MarketBaseRecyclerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(dataObserver);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // With no adapter or no listener the click is ignored.
        if (adapter == null || adapter.mListener == null) {
            return;
        }
        int position = (Integer) v.getTag();
        adapter.mListener.onItemClick(adapter.getItemList(), position);
    }
}
