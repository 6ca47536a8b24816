/*
 * Shows a stock's money-flow breakdown under four tabs, each backed by its own SubFragment that
 * loads one money-flow type. initView gives tab i the type mMoneyTypes[i] through fragment
 * arguments and then selects tab 0. Clicking a tab swaps the shown child in the child fragment
 * manager and hands it the parent's mData. Each SubFragment requests its own data, switches
 * between loading, error, empty and content views, and fills in-out totals, a pie view and a bar
 * view. The parent forwards its active state to all four children.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketStockMoneyBarView;
import com.zalronor.securities.market.view.MarketStockMoneyPieView;
import com.velrodor.base.network.FormatUtils;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

public class MarketStockMoneyFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Index i of this array, of mMoneyTypes and of mTabView belong together; the four instances
     * are created once and reused across tab switches, so each keeps its views and loaded data.
     */
    private MarketBaseFragment[] mTabFragments = new MarketBaseFragment[]{new SubFragment(), new SubFragment(), new SubFragment(), new SubFragment()};
    private int[] mMoneyTypes = new int[]{1, 2, 3, 4};
    private TextView[] mTabView;
    /**
     * -1 means no tab has been shown yet, so the first updateTabView(0) call from initView is not
     * skipped as a repeat.
     */
    private int mCurrentTab = -1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_money_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTabView = new TextView[]{(TextView) rootView.findViewById(R.id.tab_day1), (TextView) rootView.findViewById(R.id.tab_day3),
                (TextView) rootView.findViewById(R.id.tab_day5), (TextView) rootView.findViewById(R.id.tab_day10)};
        for (int i = 0; i < mTabView.length; i++) {
            mTabView[i].setOnClickListener(this);

            Bundle args = new Bundle();
            // The type reaches SubFragment through its arguments and is read in its onCreate; e.g.
            // the third tab (index 2) gets type 3.
            args.putInt("type", mMoneyTypes[i]);
            mTabFragments[i].setArguments(args);
        }
        updateTabView(0);
    }

    /**
     * The parent loads nothing itself; each SubFragment makes its own request in its
     * startRefreshData.
     */
    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void setActiveState(boolean isActive) {
        // All four children get the state, including those not currently attached.
        for (MarketBaseFragment fragment : mTabFragments) {
            fragment.setActiveState(isActive);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_day1) {
            updateTabView(0);
        } else if (v.getId() == R.id.tab_day3) {
            updateTabView(1);
        } else if (v.getId() == R.id.tab_day5) {
            updateTabView(2);
        } else if (v.getId() == R.id.tab_day10) {
            updateTabView(3);
        }
    }

    private void updateTabView(int index) {
        // Clicking the already selected tab does nothing, so no transaction or setData call is
        // repeated.
        if (mCurrentTab != index) {
            for (int i = 0; i < mTabView.length; i++) {
                if (i == index) {
                    mTabView[i].setSelected(true);
                } else {
                    mTabView[i].setSelected(false);
                }
            }
            showFragment(index);
        }
    }

    private void showFragment(int fragmentIndex) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        Fragment curFragment = null;
        if (mCurrentTab >= 0) {
            curFragment = mTabFragments[mCurrentTab];
        }
        Fragment showFragment = mTabFragments[fragmentIndex];
        // Detaching instead of removing keeps the old child in the manager with its state, so
        // showing it again later takes the attach branch below.
        if (curFragment != null && curFragment != showFragment && curFragment.isAdded()) {
            ft.detach(curFragment);
        }
        // A detached child is reattached, one never added is added to fragment_container, and one
        // already attached needs neither.
        if (showFragment.isDetached()) {
            ft.attach(showFragment);
        } else if (!showFragment.isAdded()) {
            ft.add(R.id.fragment_container, showFragment);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the host state has been
        // saved, at the cost of that change not being kept in the saved state.
        ft.commitAllowingStateLoss();

        mCurrentTab = fragmentIndex;
        // mData is pushed to the newly shown child on every switch, so a child created before the
        // quote arrived still receives the current one.
        mTabFragments[mCurrentTab].setData(mData);
    }

    public static class SubFragment extends MarketBaseFragment {
        private View mContentView;
        private View mEmptyView;
        private View mLoadingView;
        private UPHKEmptyView mErrorView;

        private TextView mMainInView;
        private TextView mMainOutView;
        private TextView mMainNetInView;
        private TextView mMainRatioView;
        private MarketStockMoneyPieView mPieView;
        private MarketStockMoneyBarView mBarView;

        /**
         * Used when no arguments were set; otherwise replaced in onCreate with the type the parent
         * put in the arguments.
         */
        private int mMoneyType = 1;

        @Override
        public int getFragmentLayoutId() {
            return R.layout.market_stock_money_sub_fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                mMoneyType = getArguments().getInt("type");
            }
        }

        @Override
        public void initView(View rootView) {
            mContentView = rootView.findViewById(R.id.content_view);
            mEmptyView = rootView.findViewById(R.id.empty_view);
            mErrorView = (UPHKEmptyView) rootView.findViewById(R.id.error_view);
            mLoadingView = rootView.findViewById(R.id.loading_view);

            mMainInView = (TextView) rootView.findViewById(R.id.main_in);
            mMainOutView = (TextView) rootView.findViewById(R.id.main_out);
            mMainNetInView = (TextView) rootView.findViewById(R.id.main_net_in);
            mMainRatioView = (TextView) rootView.findViewById(R.id.main_ratio);

            mPieView = (MarketStockMoneyPieView) rootView.findViewById(R.id.pie_view);
            mBarView = (MarketStockMoneyBarView) rootView.findViewById(R.id.bar_view);

            // Retry swaps the error view for the loading view, then requests again.
            mErrorView.setTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);

                    startRefreshData();
                }
            });

            mBarView.initResources(false);
        }

        @Override
        public void startRefreshData() {
            // Nothing is requested until mData is set; the money-flow type is passed in the
            // request through setCode.
            if (mData != null) {
                RequestParams params = new RequestParams(mData.type, mData.code);
                params.setCode(mMoneyType);
                RequestHelper.requestMoneyFlow(getContext(), params, new ResultCallback() {
                    @Override
                    public void onResult(final ResponseData response) {
                        // Loading is hidden on every result, success or failure.
                        mLoadingView.setVisibility(View.GONE);
                        if (response.isSuccess()) {
                            mErrorView.setVisibility(View.GONE);

                            updateView(response.getMoneyFlowData());
                        } else {
                            showErrorView();
                        }
                    }
                });
            }
        }

        @Override
        public void stopRefreshData() {

        }

        private void showErrorView() {
            // The error view appears only when neither content nor the empty view is visible, so
            // data from an earlier successful load stays on screen after a later failure.
            if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }

        private void updateView(MoneyFlowData data) {
            // Null data, or all eight buy and sell amounts near zero, counts as empty; this also
            // keeps the all-zero totals away from the ratio in updateInOutView.
            if (data == null || DoubleUtil.allNearZero(data.superBuy, data.superSell, data.bigBuy, data.bigSell, data.midBuy, data.midSell, data.smallBuy, data.smallSell)) {
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);

                updateInOutView(data);

                mPieView.setData(data);
                // When every buy equals its matching sell, e.g. superBuy 5 and superSell 5 and
                // likewise for big, mid and small, the bar view is hidden instead of drawn.
                if (DoubleUtil.isEqual(data.superBuy, data.superSell) && DoubleUtil.isEqual(data.bigBuy, data.bigSell)
                        && DoubleUtil.isEqual(data.midBuy, data.midSell) && DoubleUtil.isEqual(data.smallBuy, data.smallSell)) {
                    mBarView.setVisibility(View.GONE);
                } else {
                    mBarView.setVisibility(View.VISIBLE);
                    mBarView.setData(data);
                }
            }
        }

        private void updateInOutView(MoneyFlowData data) {
            // Super plus big amounts count as main money, mid plus small as follow money.
            double mainIn = data.superBuy + data.bigBuy;
            double followIn = data.midBuy + data.smallBuy;
            double mainOut = data.superSell + data.bigSell;
            double followOut = data.midSell + data.smallSell;
            double mainNetIn = mainIn - mainOut;

            mMainInView.setText(FormatUtils.formatMoneyUnit(mainIn));
            mMainOutView.setText(FormatUtils.formatMoneyUnit(mainOut));
            mMainNetInView.setText(FormatUtils.formatMoneyUnit(mainNetIn));
            // The ratio is twice the main net inflow over all turnover; e.g. superBuy 300, bigBuy
            // 200, superSell 100, bigSell 100 and mid and small buys and sells of 100 each give
            // mainIn 500, mainOut 200, net 300, total 1100, ratio 600/1100 ≈ 0.545.
            mMainRatioView.setText(FormatUtils.formatPercent(2 * mainNetIn / (mainIn + followIn + mainOut + followOut)));
            mMainNetInView.setTextColor(MarketDisplayUtil.colorForValue(getContext(), mainNetIn));
        }
    }
}
