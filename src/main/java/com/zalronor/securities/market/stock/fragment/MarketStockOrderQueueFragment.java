/*
 * Shows the best buy and sell order queues for the current quote: price, volume, order count and
 * average volume per order for each side, plus the individual orders in two queue views.
 * startRefreshData starts a repeating order-queue request on a RequestManager under id 0, and
 * stopRefreshData cancels that same id, so the two must stay paired. Each successful result goes
 * to updateUI, which colors prices against the previous close and routes entries to the buy or
 * sell row by side. initView shows a renew entry and a limit tip only for a logged-in user, and
 * two clickable views open fixed pages through DeepLinkRouter.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketStockOrderQueueView;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Minute;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.List;

public class MarketStockOrderQueueFragment extends MarketBaseFragment implements View.OnClickListener {
    private TextView mBuyPriceView;
    private TextView mSellPriceView;
    private TextView mBuyVolumeView;
    private TextView mSellVolumeView;
    private TextView mBuyNumView;
    private TextView mSellNumView;
    private TextView mBuyVolumeOfNumView;
    private TextView mSellVolumeOfNumView;
    private MarketStockOrderQueueView mBuyItemsView;
    private MarketStockOrderQueueView mSellItemsView;

    /**
     * Created in initView, so the refresh calls depend on initView having run first.
     */
    private RequestManager mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_order_queue_fragement;
    }

    @Override
    public void initView(View rootView) {
        TextView limitTipsView = (TextView) rootView.findViewById(R.id.market_order_queue_limit_tips);
        mSellPriceView = (TextView) rootView.findViewById(R.id.market_order_queue_sell_price);
        mSellVolumeView = (TextView) rootView.findViewById(R.id.market_order_queue_sell_volume);
        mSellNumView = (TextView) rootView.findViewById(R.id.market_order_queue_sell_num);
        mSellVolumeOfNumView = (TextView) rootView.findViewById(R.id.market_order_queue_sell_volume_of_num);
        mSellItemsView = (MarketStockOrderQueueView) rootView.findViewById(R.id.market_oder_queue_sell_items_view);
        mBuyPriceView = (TextView) rootView.findViewById(R.id.market_order_queue_buy_price);
        mBuyVolumeView = (TextView) rootView.findViewById(R.id.market_order_queue_buy_volume);
        mBuyNumView = (TextView) rootView.findViewById(R.id.market_order_queue_buy_num);
        mBuyVolumeOfNumView = (TextView) rootView.findViewById(R.id.market_order_queue_buy_volume_of_num);
        mBuyItemsView = (MarketStockOrderQueueView) rootView.findViewById(R.id.market_oder_queue_buy_items_view);
        rootView.findViewById(R.id.market_order_queue_question_mark).setOnClickListener(this);
        View renewView = rootView.findViewById(R.id.market_order_queue_renew);
        renewView.setOnClickListener(this);

        mMonitor = new RequestManager(getContext(), 2000);

        UserManager userManager = new UserManager(getContext());
        UserInfo userInfo = userManager.getLoginResult();
        // Only a logged-in user sees the renew entry and gets the limit tip filled with
        // optionOneValue; otherwise the tip keeps its layout text.
        if (userInfo != null) {
            renewView.setVisibility(View.VISIBLE);
            limitTipsView.setText(getString(R.string.market_order_queue_limit_tips, userInfo.optionOneValue));
        } else {
            renewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);
            // Request id 0 is the id that stopRefreshData cancels.
            mMonitor.startOrderQueue(0, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData data) {
                    // Failed results are dropped, leaving the last drawn queue on screen.
                    if (data.isSuccess()) {
                        updateUI(data.getOrderQueue());
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    @Override
    public void onClick(View v) {
        // Each click opens a fixed page through DeepLinkRouter; any other view id is ignored.
        if (v.getId() == R.id.market_order_queue_renew) {
            DeepLinkRouter.openUrl(getContext(), "https://pay.example/unifiedpay/PRODUCT_ID?t=0");
        } else if (v.getId() == R.id.market_order_queue_question_mark) {
            String url = "https://cdn.example/L2_server/v5/list_sd.html?nav=wtdl";
            DeepLinkRouter.openUrl(getContext(), url);
        }
    }

    private void updateUI(List<Minute> minutes) {
        // Results that arrive after the fragment has lost its context are ignored, since colors
        // and strings need it.
        if (minutes != null && getContext() != null) {
            for (Minute minute : minutes) {
                int priceColor;
                // Only a strictly higher price gets the buy color; a price equal to the previous
                // close gets the sell color.
                if (minute.price > mData.prevClose) {
                    priceColor = ContextCompat.getColor(getContext(), R.color.market_order_queue_buy_text_color);
                } else {
                    priceColor = ContextCompat.getColor(getContext(), R.color.market_order_queue_sell_text_color);
                }

                // Average volume per order, or 0 when there are no orders; e.g. volume 12000 over
                // num 8 gives 1500.0, formatted with one decimal.
                double volumeOfNum = minute.num != 0 ? ((double) minute.volume) / minute.num : 0;
                String volumeOfNumText = FormatUtils.formatDecimal(volumeOfNum, 1);
                String priceText = MarketDisplayUtil.formatPrice(minute.price, mData.precision);
                String volumeText = FormatUtils.formatMoneyUnit(minute.volume);
                SpannableStringBuilder volumeSpan = new SpannableStringBuilder(getString(R.string.market_order_queue_volume, volumeText));
                // Only the first volumeText.length() characters are colored, which covers the
                // number only when the format string starts with it.
                volumeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.market_order_queue_volume_text_color)), 0, volumeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Side 1 fills the buy row and side 2 the sell row; other sides are skipped, and a
                // later entry for the same side overwrites an earlier one.
                if (minute.side == 1) {
                    mBuyPriceView.setTextColor(priceColor);
                    mBuyPriceView.setText(priceText);
                    mBuyVolumeView.setText(volumeSpan);
                    mBuyNumView.setText(getString(R.string.market_order_queue_num, minute.num));
                    mBuyVolumeOfNumView.setText(getString(R.string.market_order_queue_volume_of_num, volumeOfNumText));
                    mBuyItemsView.setOrders(minute.side, minute.orders);
                } else if (minute.side == 2) {
                    mSellPriceView.setTextColor(priceColor);
                    mSellPriceView.setText(priceText);
                    mSellVolumeView.setText(volumeSpan);
                    mSellNumView.setText(getString(R.string.market_order_queue_num, minute.num));
                    mSellVolumeOfNumView.setText(getString(R.string.market_order_queue_volume_of_num, volumeOfNumText));
                    mSellItemsView.setOrders(minute.side, minute.orders);
                }
            }
        }
    }
}
