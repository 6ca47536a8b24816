/*
 * Shows trade-by-trade detail rows in an Android list view, built from a list of Option trades and
 * the current QuoteData. setQuoteAndTrades turns each trade into a TransItem, working out its
 * big-trade mark and time label in advance, so bindView only formats and colors. setQuote alone
 * swaps the quote and redraws the rows already built, and both setters ignore a null quote. Rows
 * are recycled through a TransViewHolder kept in the view tag; each bind colors the price against
 * prevClose and the volume by trade direction.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.data.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票成交明细显示Adapter
 */
public class StockTransAdapter extends BaseAdapter {
    private final Context context;
    private QuoteData quote;
    /**
     * Pixel sizes read once in the constructor and applied with COMPLEX_UNIT_PX; smallTextSize is
     * used for split volumes whose high part exceeds 99.
     */
    private final int textSize;
    private final int smallTextSize;

    /**
     * Prepared rows, rebuilt in full on every setQuoteAndTrades call.
     */
    private final ArrayList<TransItem> items;

    public StockTransAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        Resources res = context.getResources();
        textSize = res.getDimensionPixelSize(MarketResource.DimenRes.market_stock_trans_text_size);
        smallTextSize = res.getDimensionPixelSize(MarketResource.DimenRes.market_stock_trans_small_text_size);
    }

    // 当前adapter类中是否有股票行情数据
    public boolean hasQuote() {
        // Only prevClose is checked, since it is the sole reference price bindView colors against.
        return quote != null && !DoubleUtil.allNearZero(quote.prevClose);
    }

    public void setQuote(QuoteData quote) {
        if (quote != null) {
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    public void setQuoteAndTrades(QuoteData quote, List<Option> trades) {
        if (quote != null) {
            items.clear();
            if (trades != null) {
                // ticks counts consecutive trades with the same time and index holds that time;
                // e.g. times 93000, 93000, 93001 give labels formatTimeHms(93000), "2",
                // formatTimeHms(93001). As index starts at 0, a first trade with time 0 gets label
                // "1" instead of a time.
                int ticks = 0;
                int index = 0;
                for (int i = 0; i < trades.size(); i++) {
                    Option trade = trades.get(i);
                    TransItem item = new TransItem();
                    item.price = trade.price;
                    item.volume = trade.volume;
                    item.direction = trade.direction;
                    // 成交额达到200000视为大单
                    item.bigTrade = trade.price * trade.volume >= 200000;
                    if (index == trade.time) {
                        ticks++;
                        item.timeLabel = String.valueOf(ticks);
                    } else {
                        item.timeLabel = MarketDisplayUtil.formatTimeHms(trade.time);
                        index = trade.time;
                        ticks = 1;
                    }
                    items.add(item);
                }
            }
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public TransItem getTrade(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getTrade(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = createViewHolder(parent);
            convertView = viewHolder.root;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    private TransViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(MarketResource.LayoutRes.market_stock_trans_item, parent, false);
        return new TransViewHolder(v);
    }

    private void bindView(TransViewHolder viewHolder, int position) {
        TransItem item = getTrade(position);
        if (quote != null && item != null) {
            viewHolder.time.setText(item.timeLabel);
            // Decimal places follow quote.precision, so setQuote alone can change how prices
            // render.
            viewHolder.price.setText(FormatUtils.formatDecimal(item.price, quote.precision));
            // 成交量按100拆分为高位和低位
            long volH = item.volume / 100;
            // E.g. volume 12345 gives volH 123 and volL 45, shown as 12345 in the small size since
            // volH exceeds 99; 1205 gives 12 and 05 at normal size; 500 has volL 0, so
            // formatMoneyUnit(5.0) is shown instead.
            long volL = item.volume % 100;
            if (volL != 0 && volH < 10000) {
                Spanned text = Html.fromHtml(volH + "" + (volL < 10 ? "0" + volL : volL) + "");
                viewHolder.volume.setText(text);
                viewHolder.volume.setTextSize(TypedValue.COMPLEX_UNIT_PX, volH > 99 ? smallTextSize : textSize);
            } else {
                viewHolder.volume.setText(FormatUtils.formatMoneyUnit((double) volH));
                viewHolder.volume.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // Big trades show the flag with a shape picked by direction, 1 for the sell shape and
            // any other value for the buy shape; other rows use GONE so the flag takes no space.
            if (item.bigTrade) {
                viewHolder.flag.setVisibility(View.VISIBLE);
                viewHolder.flag.setBackgroundResource(item.direction == 1 ? MarketResource.DrawableRes.market_stock_trans_big_sell_shape : MarketResource.DrawableRes.market_stock_trans_big_buy_shape);
            } else {
                viewHolder.flag.setVisibility(View.GONE);
            }
            viewHolder.price.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.colorForChange(context, item.price, quote.prevClose));
            // Direction 1 uses the fall color and every other value the rise color, matching the
            // shape choice above.
            if (item.direction == 1) {
                viewHolder.volume.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getFallColor(context));
            } else {
                viewHolder.volume.setTextColor(com.zalronor.securities.market.util.MarketDisplayUtil.getRiseColor(context));
            }
        }
    }

    /**
     * flag is a plain View because only its background and visibility are ever set.
     */
    private class TransViewHolder {
        final View root;
        final TextView time;
        final TextView price;
        final TextView volume;
        final View flag;

        TransViewHolder(View v) {
            root = v;
            time = (TextView) v.findViewById(MarketResource.IdRes.stock_trans_time);
            price = (TextView) v.findViewById(MarketResource.IdRes.stock_trans_price);
            volume = (TextView) v.findViewById(MarketResource.IdRes.stock_trans_vol);
            flag = v.findViewById(MarketResource.IdRes.stock_trans_flag);
        }
    }

    /**
     * Per-row values fixed in setQuoteAndTrades; timeLabel is either a formatted time or the
     * trade's sequence number within the same time.
     */
    private class TransItem {
        String timeLabel;
        double price;
        long volume;
        byte direction;
        boolean bigTrade;
    }
}
