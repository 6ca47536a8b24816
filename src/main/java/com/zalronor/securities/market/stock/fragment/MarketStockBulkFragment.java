/*
 * Shows a stock's money flow, with a pie and two amounts for the super-large buy and sell values
 * and a bar view given the whole MoneyFlowData. initView creates the RequestManager, and
 * startRefreshData polls monitorMoneyFlow on tag 0 until stopRefreshData cancels it. Each reply
 * hides the loading view and either passes the data to updateView or shows the error view. Tapping
 * the error view retries, and updateView switches between the overall content and empty views and
 * between each section's own content and empty views.
 */
package com.zalronor.securities.market.stock.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.view.MarketStockBulkPieView;
import com.zalronor.securities.market.view.MarketStockMoneyBarView;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

public class MarketStockBulkFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Created in initView; stopRefreshData cancels tag 0 on it without a null check, so initView
     * must run first.
     */
    private RequestManager mMonitor;

    private View mContentView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    /**
     * Per-section content/empty pairs, toggled only while the overall content view is visible.
     */
    private View mSuperContentView;
    private View mSuperEmptyView;
    private View mFlowContentView;
    private View mFlowEmptyView;

    private MarketStockBulkPieView mPieView;
    private MarketStockMoneyBarView mBarView;

    private TextView mBuyValueView;
    private TextView mSellValueView;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_bulk_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new RequestManager(getContext(), 2000);

        mContentView = view.findViewById(MarketResource.IdRes.content_view);
        mEmptyView = view.findViewById(MarketResource.IdRes.empty_view);
        mErrorView = view.findViewById(MarketResource.IdRes.error_view);
        mLoadingView = view.findViewById(MarketResource.IdRes.loading_view);
        mSuperContentView = view.findViewById(MarketResource.IdRes.super_content);
        mSuperEmptyView = view.findViewById(MarketResource.IdRes.super_empty_view);
        mFlowContentView = view.findViewById(MarketResource.IdRes.flow_content);
        mFlowEmptyView = view.findViewById(MarketResource.IdRes.flow_empty_view);

        mPieView = (MarketStockBulkPieView) view.findViewById(MarketResource.IdRes.pie_view);
        mBarView = (MarketStockMoneyBarView) view.findViewById(MarketResource.IdRes.bar_view);

        mBuyValueView = (TextView) view.findViewById(MarketResource.IdRes.buy_value);
        mSellValueView = (TextView) view.findViewById(MarketResource.IdRes.sell_value);

        mErrorView.setOnClickListener(this);
        mBarView.initResources(true);

        MarketStockFragment.disallowPullToRefreshView(this, view);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The error view is the only view registered with this listener; a tap clears the error,
        // shows loading and polls again.
        if (viewId == MarketResource.IdRes.error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        // Needs both the poller from initView and a quote in mData, otherwise nothing is
        // requested.
        if (mMonitor != null && mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);
            mMonitor.monitorMoneyFlow(0, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    mLoadingView.setVisibility(View.GONE);
                    if (responseData.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(responseData.getMoneyFlowData());
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    private void showErrorView() {
        // The error view appears only if neither content nor empty state is already shown, so a
        // failed poll keeps earlier data visible.
        if (mContentView.getVisibility() == View.VISIBLE || mEmptyView.getVisibility() == View.VISIBLE) return;
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void updateView(MoneyFlowData flowData) {
        // A null payload is treated the same as no data and shows the overall empty view.
        if (flowData == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // The super section needs a nonzero super buy or super sell, compared exactly.
            boolean hasSuperValue = (flowData.superBuy != 0 || flowData.superSell != 0);
            // The flow section is shown unless buy equals sell (per DoubleUtil.isEqual) in every
            // size class. All-zero data therefore fails both tests and shows the overall empty
            // view. With superBuy = superSell = 5 and the other classes balanced, the pie is shown
            // and the bar section shows its empty view.
            boolean hasFlowValue = !(DoubleUtil.isEqual(flowData.superBuy, flowData.superSell)
                    && DoubleUtil.isEqual(flowData.bigBuy, flowData.bigSell)
                    && DoubleUtil.isEqual(flowData.midBuy, flowData.midSell)
                    && DoubleUtil.isEqual(flowData.smallBuy, flowData.smallSell));
            if (!hasSuperValue && !hasFlowValue) {
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);

                if (hasSuperValue) {
                    mSuperContentView.setVisibility(View.VISIBLE);
                    mSuperEmptyView.setVisibility(View.GONE);

                    // Amounts are narrowed to float for the pie, while the text uses the double
                    // values.
                    mPieView.setValues((float) flowData.superBuy, (float) flowData.superSell);
                    mBuyValueView.setText(FormatUtils.formatMoneyUnit(flowData.superBuy));
                    mSellValueView.setText(FormatUtils.formatMoneyUnit(flowData.superSell));
                } else {
                    mSuperContentView.setVisibility(View.GONE);
                    mSuperEmptyView.setVisibility(View.VISIBLE);
                }
                if (hasFlowValue) {
                    mFlowContentView.setVisibility(View.VISIBLE);
                    mFlowEmptyView.setVisibility(View.GONE);

                    // The bar view receives the whole object, not just the super amounts.
                    mBarView.setData(flowData);
                } else {
                    mFlowContentView.setVisibility(View.GONE);
                    mFlowEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
