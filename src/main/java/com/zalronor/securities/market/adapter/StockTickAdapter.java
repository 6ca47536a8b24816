/*
 * Feeds intraday tick rows to an Android list view, formatting each Kline's time, price, volume
 * and flag against the current QuoteData. Callers push data through setQuote or setQuoteAndTicks,
 * and both ignore a null quote and then call notifyDataSetChanged. getView inflates or reuses a
 * row, keeps its TickViewHolder in the view tag, and bindView fills it. The quote picks the
 * scheme: for type 8 or category 13, prices are compared with avgPrice and the flag shows one of
 * eight labels; otherwise prices are compared with prevClose.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.DoubleUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.data.Kline;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票分时成交Adapter
 */
public class StockTickAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to look up dimensions, strings and rise or fall colors during
     * binding.
     */
    private final Context context;
    /**
     * Owned by the adapter and replaced as a whole by setQuoteAndTicks; only single elements leave
     * it, through getTick and getItem.
     */
    private final ArrayList<Kline> ticks;
    /**
     * Null until a non-null quote arrives; while it is null bindView writes nothing, so a recycled
     * row keeps its previous text.
     */
    private QuoteData quote;

    public StockTickAdapter(Context context) {
        this.context = context;
        ticks = new ArrayList<>();
    }

    // 判断当前adapter类中是否有股票行情数据
    public boolean hasQuote() {
        // A quote counts only if prevClose or avgPrice is not near zero by DoubleUtil.allNearZero;
        // a non-null quote with both near zero reports false, though bindView would still draw
        // with it.
        return quote != null && (!DoubleUtil.allNearZero(quote.prevClose) || !DoubleUtil.allNearZero(quote.avgPrice));
    }

    public void setQuote(QuoteData quote) {
        // A null quote is ignored so the earlier one stays; the tick list is left as it is.
        if (quote != null) {
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces ticks and quote together and redraws once; with a null quote nothing changes even
     * if ticks are given, and null ticks with a valid quote leave the list empty.
     */
    public void setQuoteAndTicks(QuoteData quote, List<Kline> ticks) {
        if (quote != null) {
            // Clearing before addAll makes the list hold exactly the given ticks; the caller's
            // List is copied element by element while the Kline objects are shared.
            this.ticks.clear();
            if (ticks != null) {
                this.ticks.addAll(ticks);
            }
            this.quote = quote;
            notifyDataSetChanged();
        }

    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are display only, so none can be clicked or selected.
        return false;
    }

    @Override
    public int getCount() {
        return ticks.size();
    }

    public Kline getTick(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
        return ticks.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getTick(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so ids cannot tell ticks apart; BaseAdapter's default hasStableIds
        // of false is kept.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View-holder recycling: findViewById runs once per inflated row, and later binds reach
        // the views through the tag set here.
        TickViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = createViewHolder(parent);
            convertView = viewHolder.root;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TickViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private TickViewHolder createViewHolder(ViewGroup parent) {
        // LayoutInflater:将xml布局转换为view
        View v = LayoutInflater.from(context).inflate(MarketResource.LayoutRes.market_stock_tick_item, parent, false);
        return new TickViewHolder(v);
    }

    private void bindView(TickViewHolder viewHolder, int position) {
        Kline tick = getTick(position);
        // Skipped as a whole without a quote or tick, so the row shows whatever it held before.
        if (quote != null && tick != null) {
            viewHolder.time.setText(com.zalronor.securities.market.util.MarketDisplayUtil.formatTimeOfDay(tick.time));
            // Always three decimals here, independent of any precision carried by the quote.
            viewHolder.price.setText(FormatUtils.formatDecimal(tick.price, 3));
            viewHolder.vol.setText(com.zalronor.securities.base.util.MarketUtil.formatCount(tick.volume));
            // Shown up front because the category 14 branch below hides it and a recycled row may
            // arrive hidden.
            viewHolder.flag.setVisibility(View.VISIBLE);
            // Type 8 or category 13 colors the price against avgPrice and uses the labelled flags;
            // every other quote uses prevClose.
            if (quote.type == 8 || quote.category == 13) {
                viewHolder.price.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.colorForChange(context, tick.price, quote.avgPrice));
                // Price text over 7 characters, such as 12345.678 (9), drops all padding so it
                // fits; shorter text, such as 12.340 (6), gets left padding on price and right
                // padding on volume from dimension resources.
                if (viewHolder.price.getText().length() > 7) {
                    viewHolder.price.setPadding(0, 0, 0, 0);
                    viewHolder.vol.setPadding(0, 0, 0, 0);
                } else {
                    int futurePadding = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_tick_future_padding);
                    viewHolder.price.setPadding(futurePadding, 0, 0, 0);
                    int volPadding = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_vol_padding);
                    viewHolder.vol.setPadding(0, 0, volPadding, 0);
                }
                // Flags 0, 1, 2 and 6 are drawn in the rise color and 3, 4 and 5 in the fall
                // color, each with its own string; any value outside 0 to 6 takes the last label
                // in the fall color.
                if (tick.flag == 0) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_sk));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getRiseColor(context));
                } else if (tick.flag == 1) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_dk));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getRiseColor(context));
                } else if (tick.flag == 2) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_kk));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getRiseColor(context));
                } else if (tick.flag == 3) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_sp));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getFallColor(context));
                } else if (tick.flag == 4) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_dp));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getFallColor(context));
                } else if (tick.flag == 5) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_kp));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getFallColor(context));
                } else if (tick.flag == 6) {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_dh));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getRiseColor(context));
                } else {
                    viewHolder.flag.setText(context.getResources().getText(MarketResource.StringRes.market_stock_inout_flag_kh));
                    viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getFallColor(context));
                }
            } else {
                // Padding is set again on every bind because one recycled row may pass through
                // either branch.
                viewHolder.price.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.colorForChange(context, tick.price, quote.prevClose));
                viewHolder.price.setPadding(0, 0, 0, 0);
                int volPadding = context.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_vol_padding);
                viewHolder.vol.setPadding(0, 0, volPadding, 0);
                if (quote.category == 14) {
                    // INVISIBLE rather than GONE keeps the flag's space, so the row's columns stay
                    // aligned.
                    viewHolder.flag.setVisibility(View.INVISIBLE);
                } else {
                    // The text set is the same in both cases; only the color differs, rise for
                    // flag 0 and fall for any other value.
                    if (tick.flag == 0) {
                        viewHolder.flag.setText("");
                        viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getRiseColor(context));
                    } else {
                        viewHolder.flag.setText("");
                        viewHolder.flag.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getFallColor(context));
                    }
                }
            }
        }

    }

    /**
     * Caches the four text views of one row; root is the inflated row whose tag points back to
     * this holder.
     */
    private class TickViewHolder {
        final View root;
        final TextView time;
        final TextView price;
        final TextView vol;
        final TextView flag;

        TickViewHolder(View v) {
            root = v;
            time = (TextView) v.findViewById(MarketResource.IdRes.stock_tick_time);
            price = (TextView) v.findViewById(MarketResource.IdRes.stock_tick_price);
            vol = (TextView) v.findViewById(MarketResource.IdRes.stock_tick_vol);
            flag = (TextView) v.findViewById(MarketResource.IdRes.stock_tick_flag);
        }
    }
}
