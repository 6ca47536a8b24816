/*
 * Shows a quote's order-book levels and, for one market type, its broker queues, and lets the user
 * pick how many levels or brokers to show from a popup. A caller passes a QuoteData to setData;
 * speedControl works out how many levels that market offers and pushes the chosen count and the
 * data into the handicap adapter, while getBrokerData may fetch broker queues asynchronously into
 * the buy and sell adapters. Both popups share one PopupWindow field and one click listener; each
 * item carries its popup type and numeric label as view tags. Clicking a price row forwards that
 * price to the registered HandicapCallback.
 */
package com.zalronor.securities.trade.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKTradeBrokerAdapter;
import com.zalronor.securities.trade.adapter.UPHKTradeHandicapAdapter;
import com.zalronor.securities.trade.data.MarketQuoteManager;
import com.velrodor.sdk.market.data.BrokerQueueData;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;

public class UPHKTradeHandicapFragment extends UPHKTradeBaseFragment implements View.OnClickListener, UPHKTradeHandicapAdapter.OnItemClickListener {

    /**
     * Tag values stored on popup items so the shared click listener can tell which popup an item
     * came from.
     */
    private static final int HANICAP_POP = 0;
    private static final int BROKER_POP = 1;

    private LinearLayout mHandicapLayout;
    private TextView mHandicapSpeed;
    private LinearLayout mBrokerLayout;
    private TextView mBrokerSpeed;
    private TextView mHandicapBuySpeedTv;
    private TextView mHandicapSellSpeedTv;
    private TextView mHandicapSpeedTv;
    private ImageView mHandicapSpeedIv;

    private UPHKTradeHandicapAdapter mHandicapAdapter;
    private UPHKTradeBrokerAdapter mBuyBrokerAdapter;
    private UPHKTradeBrokerAdapter mSellBrokerAdapter;

    /**
     * Holds whichever popup, handicap or broker, was shown last; each show replaces it, and the
     * item listener dismisses it.
     */
    private PopupWindow mHandicapSpeedPop;

    private HandicapCallback mCallBack;

    /**
     * Number of levels the current market type offers (5, 10 or 1); 0 until a quote has been
     * handled.
     */
    private int mHandicapHasSpeed = 0;
    /**
     * Number of levels the user has chosen to show; 0 means "not chosen", and speedControl then
     * uses the maximum.
     */
    private int mCurrentSpeed = 0;

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_trade_handicap;
    }

    @Override
    public void initView(View rootView) {
        mHandicapLayout = (LinearLayout) rootView.findViewById(TradeResources.IdRes.handicap_layout);
        mBrokerLayout = (LinearLayout) rootView.findViewById(TradeResources.IdRes.broker_layout);
        mHandicapSpeed = (TextView) rootView.findViewById(TradeResources.IdRes.handicap_speed_pop_tv);
        mBrokerSpeed = (TextView) rootView.findViewById(TradeResources.IdRes.broker_speed_pop_tv);
        mHandicapBuySpeedTv = (TextView) rootView.findViewById(TradeResources.IdRes.handicap_speed_buy_tv);
        mHandicapSellSpeedTv = (TextView) rootView.findViewById(TradeResources.IdRes.handicap_speed_sell_tv);
        // Looks up the same view id as mHandicapSpeed, so both fields refer to the same TextView.
        mHandicapSpeedTv = (TextView) rootView.findViewById(TradeResources.IdRes.handicap_speed_pop_tv);
        mHandicapSpeedIv = (ImageView) rootView.findViewById(TradeResources.IdRes.handicap_speed_iv);

        mHandicapAdapter = new UPHKTradeHandicapAdapter(getContext());
        mHandicapAdapter.setOnItemClick(this);
        RecyclerView mRecycle = (RecyclerView) rootView.findViewById(TradeResources.IdRes.handicap_recycle);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecycle.setLayoutManager(mLinearLayoutManager);
        mRecycle.setAdapter(mHandicapAdapter);


        mBuyBrokerAdapter = new UPHKTradeBrokerAdapter(getContext());
        mSellBrokerAdapter = new UPHKTradeBrokerAdapter(getContext());
        RecyclerView mBuyRecycle = (RecyclerView) rootView.findViewById(TradeResources.IdRes.broker_buy_recycle);
        LinearLayoutManager mBuyLayoutManager = new LinearLayoutManager(getContext());
        mBuyRecycle.setLayoutManager(mBuyLayoutManager);
        mBuyRecycle.setAdapter(mBuyBrokerAdapter);

        RecyclerView mSellRecycle = (RecyclerView) rootView.findViewById(TradeResources.IdRes.broker_sell_recycle);
        LinearLayoutManager mSellLayoutManager = new LinearLayoutManager(getContext());
        mSellRecycle.setLayoutManager(mSellLayoutManager);
        mSellRecycle.setAdapter(mSellBrokerAdapter);

        // Both sections stay hidden until setData or a broker query result makes them visible.
        mHandicapLayout.setVisibility(View.GONE);
        mBrokerLayout.setVisibility(View.GONE);

        mHandicapSpeed.setOnClickListener(this);
        mBrokerSpeed.setOnClickListener(this);
    }

    /**
     * Null quotes are ignored, leaving the views as they were.
     */
    public void setData(QuoteData data) {
        if (data != null) {
            mHandicapLayout.setVisibility(View.VISIBLE);
            speedControl(data);
            getBrokerData(data);
        }
    }

    /**
     * Returns null if called before initView has created the adapter.
     */
    public ArrayList<SparseArray> getAdapterData() {
        if (mHandicapAdapter != null)
            return mHandicapAdapter.getData();
        return null;
    }

    public void setCallBack(HandicapCallback callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (v == mHandicapSpeed) {
            showHandicapPop();
        } else if (v == mBrokerSpeed) {
            showBrokerPop();
        }

    }

    //显示挡位popupwindow
    private void showHandicapPop() {
        String[] stringArray = null;
        // The popup opens only when more than one level is available, so futures and metal quotes
        // (1 level) never show it.
        if (mHandicapHasSpeed > 1) {
            if (mHandicapHasSpeed == 5) {
                stringArray = getResources().getStringArray(TradeResources.ArrayRes.handicap_speed_by_five);
            } else if (mHandicapHasSpeed == 10) {
                stringArray = getResources().getStringArray(TradeResources.ArrayRes.handicap_speed_by_ten);
            }
            showPopWindow(stringArray, mHandicapSpeed, HANICAP_POP);
        }
    }

    //显示经纪队列popupwindow
    private void showBrokerPop() {
        String[] stringArray = getResources().getStringArray(TradeResources.ArrayRes.broker_speed);
        showPopWindow(stringArray, mBrokerSpeed, BROKER_POP);
    }

    /**
     * Builds a vertical list with one square item per string, each followed by a 1-pixel divider,
     * and shows it below the tapped TextView. The popup is as wide as one item, so each label must
     * fit in a square of common_40.
     */
    private void showPopWindow(String[] strings, TextView v, int hanicadOrBroler) {
        int dpItemHeight = getResources().getDimensionPixelSize(TradeResources.DimenResIds.common_40);
        LinearLayout llPop = new LinearLayout(getContext());
        llPop.setOrientation(LinearLayout.VERTICAL);
        TextView tv;
        for (int i = 0; i < strings.length; i++) {
            tv = new TextView(getContext());
            LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(dpItemHeight, dpItemHeight);
            tvlp.gravity = Gravity.CENTER;
            tv.setLayoutParams(tvlp);
            tv.setGravity(Gravity.CENTER);
            tv.setText(strings[i]);
            // The type tag and the label tag are read back in popItemClick; the label must parse
            // as an integer there.
            tv.setTag(TradeResources.IdRes.broker_tag_first, hanicadOrBroler);
            tv.setTag(TradeResources.IdRes.broker_tag_second, strings[i]);
            tv.setOnClickListener(popItemClick);
            llPop.addView(tv);
            View line = new View(getContext());
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            line.setLayoutParams(lineParams);
            line.setBackgroundColor(Color.parseColor("#ebebeb"));
            llPop.addView(line);
        }
        mHandicapSpeedPop = new PopupWindow(llPop, dpItemHeight, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mHandicapSpeedPop.setBackgroundDrawable(getResources().getDrawable(TradeResources.DrawableRes2.up_hk_bg_edittext_normal));
        mHandicapSpeedPop.setOutsideTouchable(true);
        mHandicapSpeedPop.showAsDropDown(v);
    }

    /**
     * Handles taps on popup items from both popups; the type tag decides whether the handicap or
     * the broker adapters get the new count.
     */
    private View.OnClickListener popItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mHandicapSpeedPop != null) {
                mHandicapSpeedPop.dismiss();
            }
            int type = (Integer) v.getTag(TradeResources.IdRes.broker_tag_first);
            // The label string is parsed as the count, for example an item reading "5" sets the
            // speed to 5.
            int speed = Integer.parseInt(v.getTag(TradeResources.IdRes.broker_tag_second) + "");
            if (type == HANICAP_POP) {
                mCurrentSpeed = speed;
                updataHandicapTitle();
                mHandicapAdapter.setSpeed(mCurrentSpeed);
            } else if (type == BROKER_POP) {
                mBrokerSpeed.setText(speed + "");
                mBuyBrokerAdapter.setSpeed(speed);
                mSellBrokerAdapter.setSpeed(speed);
            }

        }
    };

    /**
     * Maps the chosen level count to a localized word for the buy and sell titles; any count other
     * than 1, 5 or 10 puts an empty word into the titles.
     */
    private void updataHandicapTitle() {
        String s = "";
        if (mCurrentSpeed == 1) {
            s = getString(TradeResources.StringRes.one);
        } else if (mCurrentSpeed == 5) {
            s = getString(TradeResources.StringRes.five);
        } else if (mCurrentSpeed == 10) {
            s = getString(TradeResources.StringRes.ten);
        }
        mHandicapBuySpeedTv.setText(getString(TradeResources.StringRes.handicap_buy_title, s));
        mHandicapSellSpeedTv.setText(getString(TradeResources.StringRes.handicap_sell_title, s));
        mHandicapSpeedTv.setText(mCurrentSpeed + "");
    }

    /**
     * Forwards a tapped price to the registered callback; without one the tap is ignored.
     */
    @Override
    public void onItemClick(String price) {
        if (mCallBack != null) {
            mCallBack.callback(price);
        }
    }

    /**
     * Only quotes with a buy-price series are handled. Example: the first Shanghai or Shenzhen
     * quote with 5 buy prices finds 5 != 0, resets the choice, sets 5 available levels, defaults
     * the choice to 5, and since 5 <= 5 loads the adapter.
     */
    private void speedControl(QuoteData data) {
        if (data != null) {
            if (data.series != null && data.series.buyPrices != null) {
                int length = data.series.buyPrices.length;
                // Compares against the previous market's level count, so a change in series length
                // discards the user's earlier choice.
                if (length != mHandicapHasSpeed) {
                    mCurrentSpeed = 0;
                }
                if (MarketUtil.isShanghaiOrShenzhen(data.type)) {
                    mHandicapSpeedIv.setBackgroundResource(TradeResources.DrawableRes2.up_hk_deposit_money_type);
                    mHandicapHasSpeed = 5;
                } else if (MarketUtil.isMarketTypeTwo(data.type)) {
                    // For this market type the level count is set only while the quote manager
                    // reports paused; otherwise the previous count is kept.
                    if (MarketQuoteManager.getInstance(getContext()).isPaused()) {
                        mHandicapSpeedIv.setBackgroundResource(TradeResources.DrawableRes2.up_hk_deposit_money_type);
                        mHandicapHasSpeed = 10;
                    }
                } else if (MarketUtil.isFuturesOrMetal(data.type)) {
                    mHandicapSpeedIv.setBackgroundResource(TradeResources.DrawableRes2.up_hk_deposit_money_type_disable);
                    mHandicapHasSpeed = 1;
                    mCurrentSpeed = 1;
                }
                // A reset or first-time choice falls back to the largest available level count.
                if (mCurrentSpeed == 0) {//如果是初始状态或者切换消息状态，挡位品味为最大
                    mCurrentSpeed = mHandicapHasSpeed;
                }
                // The adapter is fed only when the series has at least as many prices as the
                // market's level count, so a shorter series leaves the old rows in place.
                if (mHandicapHasSpeed <= length) {
                    if (mHandicapAdapter != null) {
                        mHandicapAdapter.setSpeed(mCurrentSpeed);//设置加载几挡
                        mHandicapAdapter.setData(data);
                    }
                }
                updataHandicapTitle();
            }
        }


    }

    private void getBrokerData(QuoteData data) {
        // Broker queues are queried only for market type two while the quote manager is paused;
        // every other quote hides the broker section.
        if (data != null && MarketUtil.isMarketTypeTwo(data.type) && MarketQuoteManager.getInstance(getContext()).isPaused()) {
            MarketQuoteManager.getInstance(getContext()).queryStockDetail(data.code, data.type + "", new DataCallback<BrokerQueueData>() {
                @Override
                public void onData(DataResult<BrokerQueueData> dataResult) {
                    // The result arrives through a callback, so the broker section becomes visible
                    // only after a matching result; the boolean passed to each adapter marks the
                    // buy side as true and the sell side as false.
                    if (dataResult.isEmpty() && dataResult.getData() != null) {
                        mBrokerLayout.setVisibility(View.VISIBLE);

                        mBuyBrokerAdapter.setData(dataResult.getData().buyList,true);
                        mSellBrokerAdapter.setData(dataResult.getData().sellList,false);
                    }
                }
            });
        } else {
            mBrokerLayout.setVisibility(View.GONE);
        }
    }

    public interface HandicapCallback {
        void callback(String price);
    }
}
