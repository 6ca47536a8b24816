/*
 * Lists stock search results, highlights the matched part of either the code or the name in the
 * app's main color, and lets each row add the stock to or remove it from the user's list through
 * MyStockManager. The adapter keeps its own copy of the results. getView inflates a row once,
 * caches a SearchResultViewHolder as the row's tag and binds the current QuoteData on every call.
 * The holder's add icon carries the bound QuoteData as its tag, and onClick reads that tag to
 * decide whether to add or to remove.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果项<br>
 */
public class SearchResultAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Resolved once in the constructor and used for every highlight span.
     */
    private final int mainColor;
    private final List<QuoteData> items;

    public SearchResultAdapter(Context context) {
        this.context = context;
        this.mainColor = context.getResources().getColor(MarketResource.ColorRes.up_hk_base_color_main_color);
        items = new ArrayList<>();
    }

    public void setItems(List<QuoteData> newItems) {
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
        return getQuoteData(position);
    }

    /**
     * Positions at or past the end return null instead of throwing, and getView then leaves the
     * row unbound.
     */
    public QuoteData getQuoteData(int position) {
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(MarketResource.LayoutRes.market_search_result_item, parent, false);
            holder = new SearchResultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        QuoteData quoteData = getQuoteData(position);
        if (quoteData != null) {
            if (quoteData.option != null) {
                // matchType 0 highlights the code and any other value highlights the name.
                // option.end is an inclusive index, so end + 1 is the exclusive span end: start 1,
                // end 3 colors characters 1 to 3.
                if (quoteData.option.matchType == 0) {
                    SpannableString ss = new SpannableString(quoteData.code);
                    ss.setSpan(new ForegroundColorSpan(mainColor), quoteData.option.start, quoteData.option.end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.codeTv.setText(ss);
                    holder.nameTv.setText(quoteData.name);
                } else {
                    holder.codeTv.setText(quoteData.code);
                    SpannableString ss = new SpannableString(quoteData.name);
                    ss.setSpan(new ForegroundColorSpan(mainColor), quoteData.option.start, quoteData.option.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameTv.setText(ss);
                }
            } else {
                holder.nameTv.setText(quoteData.name);
                holder.codeTv.setText(quoteData.code);
            }
            // The small icon is chosen from the quote's category through MarketUtil.
            holder.stockTypeIcon.setImageResource(MarketUtil.getMarketNameRes(quoteData.category));
            holder.bind(quoteData);
        }
        return convertView;
    }

    private class SearchResultViewHolder implements View.OnClickListener {

        final ImageView stockTypeIcon;
        final TextView nameTv;
        final TextView codeTv;
        final ImageView addIcon;

        SearchResultViewHolder(View containerView) {
            stockTypeIcon = (ImageView) containerView.findViewById(MarketResource.IdRes.stock_type);
            nameTv = (TextView) containerView.findViewById(MarketResource.IdRes.name);
            codeTv = (TextView) containerView.findViewById(MarketResource.IdRes.code);
            addIcon = (ImageView) containerView.findViewById(MarketResource.IdRes.add);
            addIcon.setOnClickListener(this);
        }

        /**
         * The icon follows MyStockManager.containsStock for this item. The item is stored on addIcon
         * so the click acts on the row's current item after recycling.
         */
        void bind(QuoteData itemData) {
            if (MyStockManager.containsStock(context, itemData.type, itemData.code)) {
                addIcon.setImageResource(MarketResource.DrawableRes2.market_search_remove_icon);
            } else {
                addIcon.setImageResource(MarketResource.DrawableRes2.market_search_add_icon);
            }
            addIcon.setTag(itemData);
        }

        /**
         * Membership is checked at click time, so a second tap on the same item undoes the first.
         */
        @Override
        public void onClick(View v) {
            QuoteData itemData = (QuoteData) v.getTag();
            if (itemData != null) {
                if (MyStockManager.containsStock(context, itemData.type, itemData.code)) {
                    MyStockManager.removeStock(context, itemData.type, itemData.code);
                } else {
                    MyStockManager.addStock(context, itemData.type, itemData.code, itemData.name);
                }
            }
        }
    }
}
