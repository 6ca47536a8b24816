/*
 * Shows one stock's quote screen, in a portrait or a landscape layout chosen once in onCreate.
 * initView builds the child parts from the current quote mData: the handicap fragment, a trend tab
 * helper, and in portrait only the A+H related fragment and a tab presenter. A pull or
 * startRefreshData fetches a fresh quote, and updateData passes it to every child that exists.
 * mData is shared state: it is saved under "data" and restored before the view is built. Active
 * state and L2 login broadcasts are forwarded to the children so they can pause, resume or rebuild
 * their tabs.
 */
package com.zalronor.securities.market.stock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.stock.controller.StockTabPresenter;
import com.zalronor.securities.market.stock.controller.StockTrendTabHelper;
import com.zalronor.securities.market.stock.fragment.MarketStockAHRelatedFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockHandicapFragment;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

/**
 * Listens for clicks on two views: the landscape close button and the portrait BMP tip.
 */
public class MarketStockFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Set from resources in onCreate, before getFragmentLayoutId and initView read it, and never
     * changed afterwards.
     */
    private boolean mIsLandscape;

    /**
     * Created in initView. Quote requests from startRefreshData use id 0, which is the id
     * stopRefreshData cancels.
     */
    private RequestManager mMonitor;

    private StockTrendTabHelper mTrendHost;

    /**
     * Kept so that arguments given before initView still reach the trend fragment when
     * initTrendHost runs.
     */
    private Bundle mDisplayArguments;

    /**
     * Stays null in landscape, and in portrait until the first quote with a non-zero category or a
     * forced init.
     */
    private StockTabPresenter mFactorHost;

    private TextView mNameView;
    private TextView mCodeView;
    private ImageView mTypeView;
    private TextView mStatusView;
    private TextView mTimeView;

    private MarketStockHandicapFragment mHandicapFragment;

    private MarketStockAHRelatedFragment mAHRelatedFragment;

    private BroadcastReceiver mReceiver;
    private View mRootView;

    /**
     * Only looked up in portrait, so in landscape it stays null and initBMPTipView does nothing.
     */
    private View mBMPTipView;

    public QuoteData getData() {
        return mData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is chosen, because getFragmentLayoutId depends on it.
        mIsLandscape = DoubleUtil.isLandscape(getResources());
        // Saved state takes priority over the launch arguments. If there is neither, mData keeps
        // its inherited value.
        if (savedInstanceState != null) {
            mData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return mIsLandscape ? MarketResource.LayoutRes.market_stock_fragment_land
            : MarketResource.LayoutRes.market_stock_fragment;
    }

    @Override
    public void initView(View root) {
        mRootView = root;
        // Created before any refresh, because stopRefreshData calls cancel on it without a null
        // check.
        mMonitor = new RequestManager(getContext(), 2000);
        // Each layout puts the pull-to-refresh view under a different id.
        mPullToRefreshView =
            root.findViewById(mIsLandscape ? MarketResource.IdRes.pull_refresh_view : MarketResource.IdRes.pull_refresh_nested_layout);
        if (mIsLandscape) {
            mNameView = root.findViewById(MarketResource.IdRes.stock_name);
            mCodeView = root.findViewById(MarketResource.IdRes.stock_code);
            mTypeView = root.findViewById(MarketResource.IdRes.stock_type);
            mStatusView = root.findViewById(MarketResource.IdRes.stock_status);
            mTimeView = root.findViewById(MarketResource.IdRes.stock_time);
            root.findViewById(MarketResource.IdRes.close_btn).setOnClickListener(this);

            // If there is no quote yet, the title stays empty until updateData fills it.
            if (mData != null) {
                updateTitleView(mData);
            }
        } else {
            // Passes the scroll offset to the hosting activity so it can show or hide its title
            // bottom view, but only while this page is active.
            mPullToRefreshView.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mIsActiveState && getActivity() instanceof MarketStockActivity) {
                        ((MarketStockActivity) getActivity()).setTitleBottomViewVisibility(mPullToRefreshView.getRefreshableView().getScrollY());
                    }
                }
            });

            // 港股BMP提示
            mBMPTipView = root.findViewById(MarketResource.IdRes.bmp_tip_layout);
            // A tap dismisses the tip; see onClick.
            mBMPTipView.setOnClickListener(this);
            initBMPTipView();
        }

        setPullToRefreshListener(mPullToRefreshView);

        // mData may be null here; the handicap fragment is given real data later through
        // updateData.
        initHandicapFragment(mData);

        // A股A+H等相关
        initAHRelatedFragment(mData);

        // Must run before updateData, which calls mTrendHost.setData without a null check.
        initTrendHost(root, mData);

        // forceInit is false here, so the tabs are built now only if data.category is non-zero.
        // Otherwise updateData builds them after the first successful quote.
        initFactorHost(root, mData, false);

        // Paired with the unregister call in onDestroy.
        registerReceiver();
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Either L2 broadcast rebuilds the tabs from the current data and re-applies the
                // active state, because the tabs offered can depend on L2 access.
                if ("up.market.ACTION_L2_VALID".equals(intent.getAction()) || "up.market.ACTION_L2_INVALID".equals(intent.getAction())) {
                    if (mFactorHost != null) {
                        mFactorHost.initTabs(mRootView, mData);
                        mFactorHost.setActive(mIsActiveState);
                    }

                    // 刷新港股BMP提示
                    initBMPTipView();
                }
            }
        };

        // Both actions go through a single receiver registered on the fragment's context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("up.market.ACTION_L2_VALID");
        filter.addAction("up.market.ACTION_L2_INVALID");
        getContext().registerReceiver(mReceiver, filter);
    }

    /** 判断是否需要展示港股BMP提示 */
    private void initBMPTipView() {
        if (mBMPTipView != null && mData != null) {
            // The tip is shown only when all three hold: a Hong Kong market quote, the global
            // enabled flag still on, and no valid L2 login.
            if (MarketDisplayUtil.isHongKongMarket(mData.type) && MarketDisplayUtil.getEnabled() && !L2LoginManager.isL2Valid()) {
                mBMPTipView.setVisibility(View.VISIBLE);
            } else {
                mBMPTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any earlier handicap fragment in the stock_handicap container is replaced.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    public void initHandicapFragment(QuoteData data) {
        mHandicapFragment = new MarketStockHandicapFragment();
        mHandicapFragment.setData(data);

        FragmentTransaction localTransaction = getChildFragmentManager().beginTransaction();
        localTransaction.replace(MarketResource.IdRes.stock_handicap, mHandicapFragment);
        localTransaction.commitAllowingStateLoss();
    }

    /**
     * Portrait only. This reveals the container and then fills it with a new fragment that carries
     * the current active state.
     */
    public void initAHRelatedFragment(QuoteData data) {
        if (!mIsLandscape) {
            mRootView.findViewById(MarketResource.IdRes.stock_ah_related).setVisibility(View.VISIBLE);
            mAHRelatedFragment = new MarketStockAHRelatedFragment();
            mAHRelatedFragment.setData(data);
            mAHRelatedFragment.setActiveState(mIsActiveState);
            FragmentTransaction localTransaction = getChildFragmentManager().beginTransaction();
            localTransaction.replace(MarketResource.IdRes.stock_ah_related, mAHRelatedFragment);
            localTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        // Delegates to whichever trend tab is current, so the result follows the user's tab
        // choice.
        return mTrendHost.getCurrentFragment().getDisplayArguments();
    }

    @Override
    public void setDisplayArguments(Bundle displayArguments) {
        // Stored first so that initTrendHost can apply it if the trend host does not exist yet.
        mDisplayArguments = displayArguments;
        if (mTrendHost != null) {
            mTrendHost.getCurrentFragment().setDisplayArguments(displayArguments);
        }
    }

    private void initTrendHost(View root, QuoteData data) {
        mTrendHost = new StockTrendTabHelper(this);
        mTrendHost.initView(root, data);
        mTrendHost.setFragmentsActive(mIsActiveState);
        mTrendHost.getCurrentFragment().setDisplayArguments(mDisplayArguments);
    }

    /**
     * 初始化tab指标的托管类
     *
     * @param root      MarketStockFragment的跟布局view
     * @param data      行情数据
     * @param forceInit 是否需要强制初始化tab的fragment
     */
    private void initFactorHost(View root, QuoteData data, boolean forceInit) {
        // Created at most once, portrait only, and only with data. A zero data.category is accepted
        // only when forceInit is true.
        if (!mIsLandscape && mFactorHost == null && data != null && (data.category != 0 || forceInit)) {
            // Because mFactorHost is checked against null, repeated calls after the first success
            // do nothing.
            mFactorHost = new StockTabPresenter(this);
            mFactorHost.initTabs(root, data);
            mFactorHost.setActive(mIsActiveState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key that onCreate reads back.
        outState.putParcelable("data", mData);
    }

    @Override
    public void onClick(View v) {
        // The close button exists only in the landscape layout. enterPortMode returns the current
        // page and its display arguments to the caller.
        if (v.getId() == MarketResource.IdRes.close_btn) {
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) getActivity()).enterPortMode();
            }
        } else if (v.getId() == MarketResource.IdRes.bmp_tip_layout) {
            // Turning the global flag off keeps the tip hidden on later initBMPTipView calls as
            // well.
            mBMPTipView.setVisibility(View.GONE);
            MarketDisplayUtil.setEnabled(false);
        }
    }

    /**
     * 开始刷新数据的方法
     */
    @Override
    public void startRefreshData() {
        // 下拉刷新行情
        if (mData != null) {
            // A Hong Kong quote without valid L2 uses a one-off RequestHelper query. Every other
            // quote goes through mMonitor with id 0. Both callbacks hide the refresh indicator
            // whether or not the request succeeded.
            if (MarketDisplayUtil.isHongKongMarket(mData.type) && !L2LoginManager.isL2Valid()) {
                RequestHelper.queryQuotes(getContext(), new RequestParams(mData.type, mData.code), new ResultCallback() {
                    @Override
                    public void onResult(ResponseData result) {
                        if (result.isSuccess()) {
                            // forceInit is true, so the tab presenter is built even for a quote
                            // whose category is 0.
                            updateData(result.firstQuote(), true);
                        }
                        hidePullToRefreshView();
                    }
                });
            } else {
                if (mMonitor != null) {
                    mMonitor.queryQuote(0, new RequestParams(mData.type, mData.code), new ResultCallback() {
                        @Override
                        public void onResult(ResponseData result) {
                            if (result.isSuccess()) {
                                updateData(result.firstQuote(), true);
                            }

                            hidePullToRefreshView();
                        }
                    });
                }
            }

            // 刷新走势数据
            if (mTrendHost != null) {
                // The trend refresh starts straight away and does not wait for the quote result.
                mTrendHost.refreshData();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase base) {
        super.onPullDownToRefresh(base);
    }

    @Override
    public void stopRefreshData() {
        // 取消通用的行情刷新
        mMonitor.cancel(0);
    }

    @Override
    public void setActiveState(boolean isActive) {
        // Each child that exists is told the new state, so it can start or stop its own updates.
        super.setActiveState(isActive);

        if (mTrendHost != null) {
            mTrendHost.setFragmentsActive(isActive);
        }
        if (mFactorHost != null) {
            mFactorHost.setActive(isActive);
        }
        if (mAHRelatedFragment != null) {
            mAHRelatedFragment.setActiveState(isActive);
        }
    }

    @Override
    public void onActive() {
        // On becoming active, the title bar, the trend and factor tabs and the BMP tip are
        // re-synced, because the scroll position, the tip flag or the L2 state may have changed
        // while the page was inactive.
        if (getActivity() instanceof MarketStockActivity) {
            ((MarketStockActivity) getActivity()).setTitleBottomViewVisibility(mPullToRefreshView.getRefreshableView().getScrollY());
        }

        if (mTrendHost != null) {
            mTrendHost.refreshTabState();
        }
        if (mFactorHost != null) {
            mFactorHost.restoreTab();
        }

        initBMPTipView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getContext can be null once the fragment is detached, and unregistering then would
        // throw.
        if (mReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    /**
     * 刷新上方的行情报价
     * @param data
     * @param forceInit
     */
    private void updateData(QuoteData data, boolean forceInit) {
        // Relies on initView having run, since mHandicapFragment and mTrendHost are used without
        // null checks.
        mData = data;
        mHandicapFragment.setData(data);
        mTrendHost.setData(data);
        if (mAHRelatedFragment != null) {
            mAHRelatedFragment.setDataWithNotRefresh(data);
        }
        // The first quote can create the tab presenter. After that, quotes only update its data.
        if (mFactorHost == null) {
            // 初始化
            initFactorHost(mRootView, data, forceInit);
        } else {
            // 刷新
            mFactorHost.setData(data);
        }
        // In landscape the title is drawn by this fragment; in portrait the activity's title is
        // updated instead.
        if (mIsLandscape) {
            if (data != null) {
                updateTitleView(data);
            }
        } else if (getActivity() instanceof MarketStockActivity) {
            ((MarketStockActivity) getActivity()).updateCurrentData(data);
        }
    }

    /**
     * 触摸该view时,禁止外层MarketStockFragment的下拉刷新控件拦截触摸事件
     */
    public static void disallowPullToRefreshView(Fragment fragment, View view) {
        // Walks up the parent chain until it reaches the enclosing MarketStockFragment. The
        // fragment passed in must be nested inside one.
        while(!(fragment instanceof MarketStockFragment)){
            fragment = fragment.getParentFragment();
        }
        MarketStockFragment stockFragment = (MarketStockFragment)fragment;
        final UPPullToRefreshBase refreshView = stockFragment.mPullToRefreshView;
        if(refreshView != null) {
            // On every touch the inner view asks the refresh view's parents not to intercept.
            // Returning false leaves the event to the view's own handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup)(refreshView.getRefreshableView())).requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }

    }

    /**
     * Uses the title views that are only found in the landscape layout.
     */
    private void updateTitleView(QuoteData data) {
        mNameView.setText(data.name);
        mCodeView.setText("(" + data.code + ")");
        int typeRes = MarketUtil.getMarketNameRes(data.category);
        // A resource id of 0 means there is no market icon, so the image view is hidden.
        if (typeRes == 0) {
            mTypeView.setVisibility(View.GONE);
        } else {
            mTypeView.setVisibility(View.VISIBLE);
            mTypeView.setImageResource(typeRes);
        }
        String tradeStatusText = MarketDisplayUtil.tradeStatusText(getContext(), data.tradeStatus);
        // An empty status text hides the status view rather than showing a blank.
        if (TextUtils.isEmpty(tradeStatusText)) {
            mStatusView.setVisibility(View.GONE);
        } else {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(tradeStatusText);
        }

        // Joins the month-day and the time with a space; the last three characters are then cut,
        // so a time such as 09:30:45 shows as 09:30.
        String time = MarketDisplayUtil.formatMonthDay(data.tradeDate).concat(" ").concat(MarketDisplayUtil.formatTimeHms(data.tradeTime));
        mTimeView.setText(time.substring(0, time.length() - 3));
    }
}
