/*
 * Shows an order book for the single quote passed in the intent extra "data", and closes at once
 * if that extra is missing. While the activity is started, a RequestManager queries the quote
 * under request id 0, and onStop cancels that same id. Each successful response's Tape becomes
 * rows that pair the i-th bid with the i-th ask. A view holder then fills four text columns per
 * side (level label, price, volume and big volume), colouring the price against the previous
 * close.
 */
package com.zalronor.securities.market.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Tape;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.ArrayList;

public class MarketThousandActivity extends UPHKBaseActivity implements View.OnClickListener {
    /**
     * Set only from the intent. Its type and code drive the request, and its precision and
     * prevClose drive every row's formatting.
     */
    private QuoteData mData;
    private OrderBookAdapter mAdapter;
    private ListView mListView;
    /**
     * Created with 2000 in initView. Both the query and its cancellation use request id 0.
     */
    private RequestManager mMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mData = (QuoteData) getIntent().getParcelableExtra("data");
        }
        if (mData == null) {
            // Without a quote nothing is inflated and initView is skipped, so mMonitor, mListView
            // and mAdapter stay null.
            finish();
        } else {
            setContentView(MarketResource.LayoutRes.market_thousand_activity);
            initView();
        }
    }

    private void initView() {
        mMonitor = new RequestManager(this, 2000);
        mListView = (ListView) findViewById(MarketResource.IdRes.stock_list);
        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(this);
        mAdapter = new OrderBookAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start and cancelled in onStop, so results are applied only between
        // onStart and onStop.
        mMonitor.queryQuote(0, new RequestParams(mData.type, mData.code), new ResultCallback() {
            public void onResult(ResponseData responseData) {
                // Failed responses are ignored, which leaves the rows already shown in place.
                if (responseData.isSuccess()) {
                    mAdapter.setData(responseData.getTape());
                }

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMonitor.cancel(0);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == MarketResource.IdRes.back_btn) {
            finish();
        }
    }

    private Context getContext() {
        return this;
    }

    private class OrderBookAdapter extends BaseAdapter {
        /**
         * Rebuilt from scratch by each setData call; each entry is one depth level.
         */
        final ArrayList<OrderRow> items = new ArrayList();

        final Context context;

        public Object getItem(int position) {
            return this.getLevel(position);
        }

        OrderBookAdapter(Context context) {
            this.context = context;
        }

        void setData(Tape tape) {
            this.items.clear();
            if(tape != null) {
                // The row count follows the longer side. For example, 3 bids and 5 asks give 5
                // rows, with bidLevel null in rows 4 and 5; a null tape leaves the list empty.
                int count = Math.max(tape.bids.length, tape.asks.length);

                for(int i = 0; i < count; ++i) {
                    // Row numbers start at 1 and feed the level label text.
                    OrderRow row = new OrderRow(i + 1);
                    if(i < tape.bids.length) {
                        row.bidLevel = tape.bids[i];
                    }

                    if(i < tape.asks.length) {
                        row.askLevel = tape.asks[i];
                    }

                    this.items.add(row);
                }
            }

            // Notifies even for a null tape, so an empty list is drawn.
            this.notifyDataSetChanged();
        }

        /**
         * Rows are display-only and cannot be selected or clicked.
         */
        public boolean isEnabled(int position) {
            return false;
        }

        public int getCount() {
            return this.items.size();
        }

        public OrderRow getLevel(int position) {
            return this.items.get(position);
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            OrderViewHolder holder;
            // New rows create a holder and store it as the view's tag; recycled rows reuse that
            // holder.
            if(convertView == null) {
                int layoutResId = MarketResource.LayoutRes.market_thousand_list_item;
                convertView = LayoutInflater.from(this.context).inflate(layoutResId, parent, false);
                holder = new OrderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }

            holder.bind(this.getLevel(position));
            return convertView;
        }
    }

    private class OrderViewHolder {
        /**
         * bindSide relies on this index order: 0 level label, 1 price, 2 volume, 3 big volume.
         * sellViews uses the same order.
         */
        final TextView[] buyViews;

        final TextView[] sellViews;

        /**
         * Pixel sizes are read once per holder; the small size is used for number strings longer
         * than five characters.
         */
        final int textSize = MarketThousandActivity.this.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_thousand_text_size);
        final int smallTextSize = MarketThousandActivity.this.getResources().getDimensionPixelSize(MarketResource.DimenRes.market_thousand_small_text_size);

        OrderViewHolder(View view) {
            this.buyViews = new TextView[]{(TextView)view.findViewById(MarketResource.IdRes.buy_order), (TextView)view.findViewById(MarketResource.IdRes.buy_price), (TextView)view.findViewById(MarketResource.IdRes.buy_vol), (TextView)view.findViewById(MarketResource.IdRes.buy_big)};
            this.sellViews = new TextView[]{(TextView)view.findViewById(MarketResource.IdRes.sell_order), (TextView)view.findViewById(MarketResource.IdRes.sell_price), (TextView)view.findViewById(MarketResource.IdRes.sell_vol), (TextView)view.findViewById(MarketResource.IdRes.sell_big)};
        }

        void bind(OrderRow row) {
            if(row != null) {
                // A missing level hides that side's four cells, so a recycled view never shows
                // another row's numbers.
                if(row.bidLevel == null) {
                    this.setSideVisible(true, false);
                } else {
                    this.setSideVisible(true, true);
                    this.bindSide(true, row.position, row.bidLevel);
                }

                if(row.askLevel == null) {
                    this.setSideVisible(false, false);
                } else {
                    this.setSideVisible(false, true);
                    this.bindSide(false, row.position, row.askLevel);
                }

            }
        }

        private void setSideVisible(boolean isBuyOrSell, boolean visible) {
            TextView[] views = isBuyOrSell ? this.buyViews : this.sellViews;


            for(int text = 0; text < views.length; ++text) {
                TextView view = views[text];
                // INVISIBLE rather than GONE keeps the cells' space, so the two sides stay
                // aligned.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

        }

        private void bindSide(boolean isBuy, int index, Tape.Print level) {
            TextView[] views = isBuy ? this.buyViews : this.sellViews;
            String orderIndexText = getResources().getString(isBuy ? MarketResource.StringRes.market_stock_thousand_buy_order : MarketResource.StringRes.market_stock_thousand_sell_order, Integer.valueOf(index));
            views[0].setText(orderIndexText);
            String priceText = FormatUtils.formatDecimal(level.price, mData.precision);
            views[1].setText(priceText);
            // Volume is divided by 100 before formatMoneyUnit, and the length of the resulting
            // string picks the text size; a six-character string, for instance, gets
            // smallTextSize.
            String volText = FormatUtils.formatMoneyUnit((double)(level.volume / 100L));
            if (volText.length() > 5) {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            views[2].setText(volText);
            String bigVolText = FormatUtils.formatMoneyUnit((double)(level.bigVolume / 100L));
            if (bigVolText.length() > 5) {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            views[3].setText(bigVolText);
            // Price colour comes from comparing the level price with the quote's previous close.
            int color = MarketDisplayUtil.colorForChange(getContext(), level.price, mData.prevClose);
            views[1].setTextColor(color);
            // A big volume of zero uses the neutral colour; otherwise bids get the rise colour and
            // asks the fall colour.
            if(level.bigVolume == 0L) {
                views[3].setTextColor(MarketDisplayUtil.getEqualColor(getContext()));
            } else {
                views[3].setTextColor(isBuy ? MarketDisplayUtil.getRiseColor(getContext()) : MarketDisplayUtil.getFallColor(getContext()));
            }

        }
    }

    private class OrderRow {
        /**
         * One-based depth level shown in the label.
         */
        final int position;

        Tape.Print bidLevel;

        Tape.Print askLevel;

        OrderRow(int position) {
            this.position = position;
        }
    }
}
