/*
 * Shows one trading account's overview for a single market filter: fund totals, margin figures,
 * holding count, floating profit and loss, an IPO count, and a tab host with holdings and order
 * child fragments. The account list, current account type and holdings come from the
 * TradeAccountManager singleton, through listeners registered here. Fund figures come from chained
 * asynchronous UPHKTradeManager queries: a summary query first, then margin info and a
 * per-currency detail query. Their callbacks store records in fields and redraw the views. A
 * Handler reruns loadData every twelve seconds while the tab is visible, and onCreate and initView
 * must both run before changeAccount can update any view.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.activity.UPHKDepositChooseCurrencyActivity;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.activity.UPHKTradeAccountSettingActivity;
import com.zalronor.securities.trade.activity.UPHKTradeOperateActivity;
import com.zalronor.securities.trade.adapter.UPHKStockHoldingsListAdapter;
import com.zalronor.securities.trade.adapter.AccountSelectAdapter;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.view.UPHKExpandableLayout;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.hk.trade.model.MarginAccount;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股账户的总览模块
 */
public class UPHKOverAllFragment extends UPHKTradeBaseFragment implements View.OnClickListener,
        UPHKFragmentTabHost.OnTabChangedListener, UPHKStockHoldingsListAdapter.HoldListItemClickListener,
        TradeAccountManager.AccountTypeListener, TradeAccountManager.HoldingStockListener,
        UPHKStockEntrustFragment.OnEntrustModifiedListener, UPPullToRefreshBase.OnRefreshListener {
    /**
     * Log tag passed to TradeLog.debug in the query callbacks.
     */
    private static final String TAG = UPHKOverAllFragment.class.getSimpleName();

    /**
     * Rotation in degrees applied to mExpandIcon while the expandable margin section is open;
     * ROTATION_COLLAPSE resets it.
     */
    private static final int ROTATION_EXPAND = 180;
    private static final int ROTATION_COLLAPSE = 0;
    /**
     * Cycle order of the currency toggle in changeCurrentMoneyType: '2' goes to '0', '0' to '1',
     * and '1' wraps back to '2'. The same index also picks the label from the support_currency
     * string array, so both must list currencies in the same order.
     */
    private static final char[] CURRENCY_ARRAY = {'2', '0', '1'};

    /**
     * Captured in onCreate and never cleared, so startRefresh and stopRefresh can test it for null
     * before using the account manager singleton.
     */
    private Context mContext;
    private UPPullToRefreshBase mPullToRefreshView;
    private UPHKTradeManager mTradeManager = null;
    private UserManager mLoginManager = null;

    /**
     * Session from UserManager; used only for the fallback title in updateTitleView when no
     * account entry matches the current type.
     */
    private TradeAccount mAccount = null;

    /**
     * Summary fund record for the cash account: the first element returned by queryUserFund. It
     * stays null until the first successful query and is kept when a later query fails.
     */
    private FundAccount mCashSumAccountFund = null;
    /**
     * Summary fund record for the margin account ('M'). It also supplies the exchange rates used
     * for the margin call and the interest conversion.
     */
    private FundAccount mMarginSumAccountFund = null;

    /**
     * Per-market detail records, chosen from queryUserFundDetail by matching moneyType against
     * TradeUtils.getMarketCode(mCurrentMarketType). They are filled only when a market filter is
     * set.
     */
    private FundAccount mCurrMarketCashAccountFund = null;
    private FundAccount mCurrMarketMarginAccountCashFund = null;
    /**
     * Account entries read from TradeAccountManager in onCreate and again in onTradeAccountLoaded.
     * If the list is null or empty, loadData skips every query and only ends the refresh
     * indicator.
     */
    private List<AccountEntry> mAccountInfoList = new ArrayList<AccountEntry>();
    /**
     * Margin and cash holdings are kept apart. onHoldingStockChange fills the list that matches
     * the manager's current type, and updateHoldViews reads the list that matches
     * mCurrentAccountType.
     */
    private List<HoldPosition> mMarginHoldingList = new ArrayList<HoldPosition>();
    private List<HoldPosition> mHoldingList = new ArrayList<HoldPosition>();
    /**
     * 'M' selects the margin layout and margin queries, and any other value is handled as cash.
     * The default '0' stays in place when no accounts exist.
     */
    private char mCurrentAccountType = '0';

    /**
     * Currency code sent to queryUserFund. updateCurrentMoneyType labels '0' as RMB, '1' as dollar
     * and '2' as HKD. setCurrentMoneyType sets it from the market type, and changeCurrentMoneyType
     * cycles it.
     */
    private char mCurrentMoneyType = '2';
    /**
     * Currency of the last summary query that succeeded. In the all-markets view, loadUserFund
     * rolls mCurrentMoneyType back to it when a query fails.
     */
    private char mLastCurrentMoneyType = '2';

	/**
	 * Index 0 is the holdings fragment and index 1 the order fragment, both created in
	 * initTabView. The array is also used to forward visibility and reload requests.
	 */
	private UPHKTradeBaseFragment[] mTabFragments;

    private TextView mTextTopBarTitle;
    private RelativeLayout mTopBar;

    private LinearLayout mStockValue;

    private LinearLayout mAvailableFunds;

    private LinearLayout mCashAbleFunds;

    private LinearLayout mFrozenFunds;

    private LinearLayout mStockHolding;

    private LinearLayout mMarginStockHolding;

    private LinearLayout mMarginProportion;
    private LinearLayout mMaxExposure;
    private LinearLayout mMarginValue;
    private LinearLayout mMarginCall;
    private LinearLayout mMarginCreditValue;
    private LinearLayout mMarginDebt;

    private UPHKExpandableLayout mExpandableLayout;
    private LinearLayout mExpandIconLayout;
    private ImageView mExpandIcon;
    private ImageView mFundChangeIcon;

    private LinearLayout mAccountNetFunds;

    private ImageView mAccountIv;
    private TextView mTextFloatPL;
    private TextView mIPOCountView;

    private TextView mTextCurrentMoneyType;

    private ImageView mImgCurrentMoneyType;

    /**
     * Tab titles from overall_status_tab; the array's length sets how many tab views are inflated.
     */
    private String[] mStockStatusTabTitle;
    private UPHKFragmentTabHost mStockStatusTabHost;

    /**
     * Built lazily on the first showFundChangeWindow call and reused afterwards. Its adapter is
     * bound to the mAccountInfoList instance that existed when it was built.
     */
    private DropDownPopupWindow mFundChangePopWindow;
    private AccountSelectAdapter mAccountsAdapter;

    private static final String MARKET_TYPE = "market_type";
    private static final int MSG_AUTO_REFRESH = 0x02;
    private static final int AUTO_REFRESH_INTERVAL = 12 * 1000;
    /**
     * True from onTabFragmentResume until onTabFragmentPause or onDestroy. It gates the refresh
     * loop, the holdings listener registration, the IPO count query and the loadData call in
     * changeAccount.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Self-rescheduling refresh loop. Each MSG_AUTO_REFRESH tick loads data and posts the next
     * tick 12,000 ms later, but only while the tab is visible. When the tab is not visible the
     * chain simply ends, and startRefresh restarts it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AUTO_REFRESH) {
                // Clearing queued copies first leaves at most one pending tick, even when
                // startRefresh and this handler both post one.
                mHandler.removeMessages(MSG_AUTO_REFRESH);
                if (mIsVisibleToUser) {
                    loadData();
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, AUTO_REFRESH_INTERVAL);
                }
            }
        }
    };

    /**
     * 创建总览页面
     * @param marketType 市场类型
     * @return 总览页面对象
     */
    public static UPHKOverAllFragment newInstance(String marketType) {
        // The market type is stored under MARKET_TYPE in the fragment arguments. initTabView
        // forwards it to the child tabs, and onClick forwards it to the activities it starts.
        UPHKOverAllFragment fragment = new UPHKOverAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MARKET_TYPE, marketType);
        fragment.setArguments(bundle);

        return fragment;
    }

	/**
     * Tab页显示时开始刷新，并通知子Fragment
     */
	@Override
	public void onTabFragmentResume() {
        super.onTabFragmentResume();
        // The flag must be set before startRefresh, because both the handler and startRefresh
        // check it before loading data or registering the holdings listener.
        mIsVisibleToUser = true;
        startRefresh();
        // With the flag now true, this forwards onTabFragmentResume to both child tabs.
        notifyTabFragmentResume();
	}

	/**
     * Tab页隐藏时停止刷新，并通知子Fragment
     */
	@Override
	public void onTabFragmentPause() {
        super.onTabFragmentPause();
        // Cleared before stopRefresh, so a tick that has already been dispatched does not reload
        // or reschedule.
        mIsVisibleToUser = false;
        stopRefresh();
        // With the flag now false, notifyTabFragmentResume forwards onTabFragmentPause to each
        // child tab.
        notifyTabFragmentResume();
	}

	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mTradeManager = new UPHKTradeManager(mContext);
        mLoginManager = new UserManager(mContext);

        mAccount = mLoginManager.getTradeSession();
        // The account list is read synchronously here. A list that arrives later comes in through
        // onTradeAccountLoaded.
        mAccountInfoList = TradeAccountManager.getInstance(mContext).getTradeAccounts();

        // Registered here and removed in onDestroy, so account switches reach changeAccount for
        // the whole life of the fragment.
        TradeAccountManager.getInstance(mContext).addAccountTypeListener(this);

        // The manager's account type is adopted only when accounts exist; otherwise
        // mCurrentAccountType keeps its default '0'.
        if (mAccountInfoList != null && !mAccountInfoList.isEmpty()) {
            mCurrentAccountType = TradeAccountManager.getInstance(mContext).getAccountType();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_over_all;
    }

	@Override
    public void initView(View view) {
        mExpandableLayout = (UPHKExpandableLayout) view.findViewById(TradeResources.IdRes.expandable_layout);
        mExpandIconLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_expand_icon);
        // Starts collapsed, which matches the icon's initial unrotated state.
        mExpandableLayout.setExpanded(false);
        mExpandIcon = (ImageView) view.findViewById(TradeResources.IdRes.iv_expand_icon);
        mFundChangeIcon = (ImageView) view.findViewById(TradeResources.IdRes.iv_fund_expand_icon);

        mAccountNetFunds = (LinearLayout) view.findViewById(TradeResources.IdRes.account_net_funds);

        mStockValue = (LinearLayout) view.findViewById(TradeResources.IdRes.stock_value);
        mAvailableFunds = (LinearLayout) view.findViewById(TradeResources.IdRes.available_funds);
        mCashAbleFunds = (LinearLayout) view.findViewById(TradeResources.IdRes.cash_able_funds);
        mFrozenFunds = (LinearLayout) view.findViewById(TradeResources.IdRes.frozen_funds);

        mStockHolding = (LinearLayout) view.findViewById(TradeResources.IdRes.stock_holding);

        mMarginProportion = (LinearLayout) view.findViewById(TradeResources.IdRes.margin_proportion);
        mMaxExposure = (LinearLayout) view.findViewById(TradeResources.IdRes.max_exposure);
        mMarginValue = (LinearLayout) view.findViewById(TradeResources.IdRes.margin_value);
        mMarginCreditValue = (LinearLayout) view.findViewById(TradeResources.IdRes.margin_credit_value);
        mMarginStockHolding = (LinearLayout) view.findViewById(TradeResources.IdRes.margin_stock_holding);
        mMarginCall = (LinearLayout) view.findViewById(TradeResources.IdRes.margin_call);

        mTextFloatPL = (TextView) view.findViewById(TradeResources.IdRes.text_account_overall_float_p_l);

        mTextCurrentMoneyType = (TextView) view.findViewById(TradeResources.IdRes.text_current_money_type);
        mImgCurrentMoneyType = (ImageView) view.findViewById(TradeResources.IdRes.image_current_money_type);

        mMarginDebt = (LinearLayout) view.findViewById(TradeResources.IdRes.margin_debt);

        // Indices 0 to 4 of account_overview_array title the net funds, stock value, available,
        // withdrawable and frozen rows. changeAccount uses index 5 for the holdings row.
        String[] til = getResources().getStringArray(TradeResources.ArrayRes.account_overview_array);
        ((TextView) mAccountNetFunds.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(til[0]);
        ((TextView) mStockValue.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(til[1]);
        ((TextView) mAvailableFunds.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(til[2]);
        ((TextView) mCashAbleFunds.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(til[3]);
        ((TextView) mFrozenFunds.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(til[4]);

        mTopBar = (RelativeLayout) view.findViewById(TradeResources.IdRes.layout_top_bar);
        mTextTopBarTitle = (TextView) view.findViewById(TradeResources.IdRes.text_top_bar_title);

        initOperateView(TradeResources.IdRes.layout_operate_buy_sell,
                TradeResources.DrawableRes2.up_hk_ic_buy_sell, TradeResources.StringRes.operate_buy_sell);
        initOperateView(TradeResources.IdRes.layout_operate_query,
                TradeResources.DrawableRes2.up_hk_ic_query, TradeResources.StringRes.operate_query);
        initOperateView(TradeResources.IdRes.layout_operate_deposit,
                TradeResources.DrawableRes2.up_hk_ic_deposit, TradeResources.StringRes.operate_deposit);
        initOperateView(TradeResources.IdRes.layout_operate_more,
                TradeResources.DrawableRes2.up_hk_ic_more, TradeResources.StringRes.operate_more);
        // For market types "t_v" and "P", the IPO entry and its divider are hidden and
        // mIPOCountView is never assigned.
        if (!TextUtils.equals(mCurrentMarketType, "t_v") && !TextUtils.equals(mCurrentMarketType, "P")) {
            initOperateView(TradeResources.IdRes.layout_operate_ipo,
                    TradeResources.DrawableRes2.up_hk_ic_ipo, TradeResources.StringRes.operate_ipo);
            mIPOCountView = (TextView) view.findViewById(TradeResources.IdRes.tv_ipo_number);
        } else {
            view.findViewById(TradeResources.IdRes.layout_ipo).setVisibility(View.GONE);
            view.findViewById(TradeResources.IdRes.line_ipo).setVisibility(View.GONE);
        }

        mPullToRefreshView = (UPPullToRefreshBase) view.findViewById(TradeResources.IdRes.pull_scroll_container);
        // Only pull-down is enabled, so onPullDownToRefresh is the only refresh path and
        // onPullUpToRefresh stays empty.
        mPullToRefreshView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshView.setOnRefreshListener(this);

        mAccountIv = (ImageView) view.findViewById(TradeResources.IdRes.account_expain_iv);
        mAccountIv.setOnClickListener(this);
        initExpainIv();

        // The order matters. Tabs are built first, then the currency is chosen and labelled.
        // changeAccount then finds the views in place, lays out the account type and loads data if
        // the tab is visible. Click listeners are attached last.
        initTabView();
        setCurrentMoneyType();
        updateCurrentMoneyType();
        changeAccount(mCurrentAccountType);
        assignEvents();
    }

    /**
     * Picks the currency from the market type. Only the empty, all-markets type allows toggling,
     * and only there is the arrow shown. "K" locks to '2', "t_v" to '0' and "P" to '1'. Any other
     * type keeps the current value with toggling disabled.
     */
    private void setCurrentMoneyType() {
        mTextCurrentMoneyType.setClickable(false);
        mImgCurrentMoneyType.setVisibility(View.INVISIBLE);
        if (TextUtils.equals(mCurrentMarketType, "")) {
            mTextCurrentMoneyType.setClickable(true);
            mImgCurrentMoneyType.setVisibility(View.VISIBLE);
            mCurrentMoneyType = '2';
        } else if (TextUtils.equals(mCurrentMarketType, "K")) {
            mCurrentMoneyType = '2';
        } else if (TextUtils.equals(mCurrentMarketType, "t_v")) {
            mCurrentMoneyType = '0';
        } else if (TextUtils.equals(mCurrentMarketType, "P")) {
            mCurrentMoneyType = '1';
        }
    }

    /**
     * The explanation icon is hidden in the empty, all-markets view and shown for "K", "t_v" and
     * "P". For any other type it keeps its layout default.
     */
    private void initExpainIv() {
        if (TextUtils.equals(mCurrentMarketType, "")) {
            mAccountIv.setVisibility(View.GONE);
        } else if (TextUtils.equals(mCurrentMarketType, "K")) {
            mAccountIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(mCurrentMarketType, "t_v")) {
            mAccountIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(mCurrentMarketType, "P")) {
            mAccountIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills one operation button's icon and title from resources and routes its clicks to onClick,
     * which dispatches on layoutRid. It looks the button up in mRootView, so it only works after
     * the root view exists.
     */
    private void initOperateView(int layoutRid, int imgRid, int titleRid) {
        LinearLayout operateView = (LinearLayout) mRootView.findViewById(layoutRid);
        ImageView icon = (ImageView) operateView.findViewById(TradeResources.IdRes.image_op_icon);
        icon.setImageDrawable(getResources().getDrawable(imgRid));

        TextView txTitle = (TextView) operateView.findViewById(TradeResources.IdRes.text_op_title);
        txTitle.setText(getString(titleRid));

        operateView.setOnClickListener(this);
    }

    /**
     * Routes the margin ratio row, the expand toggle, the account title, the account switch arrow
     * and both currency controls to onClick.
     */
    private void assignEvents() {
        mMarginProportion.setOnClickListener(this);
        mExpandIconLayout.setOnClickListener(this);
        mTextTopBarTitle.setOnClickListener(this);
        mFundChangeIcon.setOnClickListener(this);

        mTextCurrentMoneyType.setOnClickListener(this);
        mImgCurrentMoneyType.setOnClickListener(this);
    }

    /**
     * Both child fragments share a single Bundle holding fragment_type 1 and the market type. Each
     * tab view gets its title, and every tab except the last shows a separator line. Tab 0
     * (holdings) starts selected, and the children receive the current visibility state.
     */
    private void initTabView() {
        mTabFragments = new UPHKTradeBaseFragment[] { new UPHKStockHoldingsFragment(), new UPHKStockEntrustFragment() };

        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", 1);
        bundle.putString(MARKET_TYPE, mCurrentMarketType);

        mTabFragments[0].setArguments(bundle);
        mTabFragments[1].setArguments(bundle);

        mStockStatusTabTitle = getResources().getStringArray(TradeResources.ArrayRes.overall_status_tab);
        mStockStatusTabHost = (UPHKFragmentTabHost) mRootView.findViewById(TradeResources.IdRes.up_base_ui_nested_scroll_id_tab);
        mStockStatusTabHost.setup(TradeResources.IdRes.up_base_ui_nested_scroll_id_content, mTabFragments);
        mStockStatusTabHost.setOnTabChangedListener(this);
        View[] views = new View[mStockStatusTabTitle.length];
        for (int i = 0; i < mStockStatusTabTitle.length; i++) {
            views[i] = LayoutInflater.from(getContext()).inflate(
                    TradeResources.LayoutRes.up_hk_layout_stock_trade_tab_item, null);
            ((TextView) views[i].findViewById(TradeResources.IdRes.text_tab_title)).setText(mStockStatusTabTitle[i]);
            if (i != mStockStatusTabTitle.length - 1) {
                views[i].findViewById(TradeResources.IdRes.separator_line).setVisibility(View.VISIBLE);
            }
        }
        mStockStatusTabHost.setTabViews(views);
        updateTabView(0);
        notifyTabFragmentResume();
    }

    /**
     * Colours the title at index with the main colour and all other titles with the secondary
     * colour, then switches the shown child fragment through the child fragment manager.
     */
    private void updateTabView(int index) {
        for (int i = 0; i < mStockStatusTabHost.getTabCount(); i++) {
            TextView tx = (TextView) mStockStatusTabHost.getTabView(i).findViewById(TradeResources.IdRes.text_tab_title);
            if (i == index) {
                tx.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));
            } else {
                tx.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_second_text_color));
            }
        }
        mStockStatusTabHost.switchTab(getChildFragmentManager(), index);
    }

    private void loadData() {
        // The account type is captured at call time so the query callbacks can drop replies that
        // arrive after the user has switched accounts.
        final char accountType = mCurrentAccountType;

        // With no accounts there is nothing to query, but onComplete still ends the
        // pull-to-refresh and the loading indicator.
        if (mAccountInfoList != null && !mAccountInfoList.isEmpty()) {
            // 查询资金
            loadUserFund(accountType);
            // 注册持仓监听
            TradeAccountManager.getInstance(getContext()).addHoldingListener(this);
        } else {
            onComplete();
        }
    }

    /**
     * Uses the first account entry whose accountType equals mCurrentAccountType. Type '0' formats
     * account_name and any other type formats margin_account_name, with the accountId as the
     * argument. If nothing matches, the title falls back to the session's tradeAccount. The result
     * is also saved under current_fund_account in SettingStore.
     */
    private void updateTitleView() {
        String title = "";
        if (mAccountInfoList != null) {
            if (mAccountInfoList.size() >= 1) {
                for (AccountEntry account : mAccountInfoList) {
                    if (mCurrentAccountType == account.accountType) {
                        int accTitleId = (account.accountType == '0') ? TradeResources.StringRes.account_name
                                : TradeResources.StringRes.margin_account_name;
                        title = getString(accTitleId, String.valueOf(account.accountId));
                        break;
                    }
                }
            }
            // The account switch arrow is shown only when more than one account exists. Nothing in
            // this method hides it again.
            if (mAccountInfoList.size() > 1) {
                mFundChangeIcon.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(title) && mAccount != null) {
            title = getString(TradeResources.StringRes.account_client_id, String.valueOf(mAccount.tradeAccount));
        }

        mTextTopBarTitle.setText(title);
        SettingStore.getInstance(getContext()).putString("current_fund_account", title);
    }

    /**
     * Shows the summary record that matches the current account type. Available funds are always
     * shown, and max exposure only for margin. The remaining rows come from the summary only in
     * the all-markets view; with a market filter, updateSubMarketFundViews fills them instead.
     * Nothing changes while the record is still null.
     */
    private void updateSumFundViews() {
        FundAccount sumAccountFund = mCashSumAccountFund;

        if (mCurrentAccountType == 'M') {
            sumAccountFund = mMarginSumAccountFund;
        }

        if (sumAccountFund != null) {
            setFundText(mAvailableFunds, NumberUtils.formatMoney(sumAccountFund.enableBalance));
            if (mCurrentAccountType == 'M') {
                setFundText(mMaxExposure, NumberUtils.formatMoney(sumAccountFund.maxExposure));
            }

            if (TextUtils.equals(mCurrentMarketType, "")) {
                setFundText(mAccountNetFunds, NumberUtils.formatMoney(sumAccountFund.netValue));
                setFundText(mStockValue, NumberUtils.formatMoney(sumAccountFund.marketValue));
                setFundText(mCashAbleFunds, NumberUtils.formatMoney(sumAccountFund.gfFetchBalance));
                setFundText(mFrozenFunds, NumberUtils.formatMoney(sumAccountFund.frozenBalance));
                if (mCurrentAccountType == 'M') {
                    setFundText(mMarginValue, NumberUtils.formatMoney(sumAccountFund.marginValue));
                }
            }
        }
    }

    /**
     * Fills the per-market rows from the detail record chosen for the current account type; margin
     * accounts also get margin value and margin call. It is called from loadUserFundDetail right
     * after a matching record is stored.
     */
    private void updateSubMarketFundViews() {
        FundAccount currMarketFundAccount = mCurrMarketCashAccountFund;
        if (mCurrentAccountType == 'M') {
            currMarketFundAccount = mCurrMarketMarginAccountCashFund;
        }

        setFundText(mAccountNetFunds, NumberUtils.formatMoney(currMarketFundAccount.netValue));
        setFundText(mStockValue, NumberUtils.formatMoney(currMarketFundAccount.marketValue));
        setFundText(mCashAbleFunds, NumberUtils.formatMoney(currMarketFundAccount.gfFetchBalance));
        setFundText(mFrozenFunds, NumberUtils.formatMoney(currMarketFundAccount.frozenBalance));
        if (mCurrentAccountType == 'M') {
            setFundText(mMarginValue, NumberUtils.formatMoney(currMarketFundAccount.marginValue));
            setFundText(mMarginCall, NumberUtils.formatMoney(currMarketFundAccount.marginCall));
        }
    }

    /**
     * Worked example: currentBalance -2000, frozenBalance 0, uncomeSellBalance 500 and interest
     * -20 give debt -1520. The credit row then shows |-1520 - (-20)| = 1500 and the debt row shows
     * 1520. Any debt of zero or more shows 0.00 in both rows.
     */
    private void updateMarginDebtViews(FundAccount sumAccountFund) {
        if (sumAccountFund != null) {
            double debt = sumAccountFund.currentBalance - sumAccountFund.frozenBalance + sumAccountFund.uncomeSellBalance
                    + sumAccountFund.interest;
            if (debt >= 0) {
                setFundText(mMarginCreditValue, "0.00");
                setFundText(mMarginDebt, "0.00");
            } else {
                // The credit value takes interest back out of the total, so it differs from the
                // debt row by exactly the interest.
                setFundText(mMarginCreditValue, NumberUtils.formatMoney(Math.abs(debt - sumAccountFund.interest)));
                setFundText(mMarginDebt, NumberUtils.formatMoney(Math.abs(debt)));
            }
        }
    }

    /**
     * Tag thresholds on marginRatio: below 110 is styled safe, 110 up to just under 120 is styled
     * risk, and 120 or more is styled danger; for example, 115 shows risk. A zero debtBalance
     * shows the default placeholder instead of the ratio.
     */
    private void updateMarginViews(MarginAccount marginAccount) {
        TextView tvTag = (TextView) mMarginProportion.findViewById(TradeResources.IdRes.text_overview_tag);
        tvTag.setVisibility(View.VISIBLE);
        if (marginAccount.marginRatio < 110) {
            tvTag.setText(getString(TradeResources.StringRes.fund_margin_safe));
            tvTag.setTextColor(getResources().getColor(TradeResources.ColorRes.color_margin_safe));
            tvTag.setBackgroundResource(TradeResources.DrawableRes2.up_hk_bg_text_margin_safe);
        } else if (marginAccount.marginRatio < 120) {
            tvTag.setText(getString(TradeResources.StringRes.fund_margin_risk));
            tvTag.setTextColor(getResources().getColor(TradeResources.ColorRes.color_margin_risk));
            tvTag.setBackgroundResource(TradeResources.DrawableRes2.up_hk_bg_text_margin_risk);
        } else {
            tvTag.setText(getString(TradeResources.StringRes.fund_margin_danger));
            tvTag.setTextColor(getResources().getColor(TradeResources.ColorRes.color_margin_danger));
            tvTag.setBackgroundResource(TradeResources.DrawableRes2.up_hk_bg_text_margin_danger);
        }
        if (marginAccount.debtBalance == 0) {
            setFundText(mMarginProportion, getString(TradeResources.StringRes.default_val));
        } else {
            setFundText(mMarginProportion, NumberUtils.formatMoney(marginAccount.marginRatio)
                    + getString(TradeResources.StringRes.percent));
        }

        // In the all-markets view the margin call is multiplied by the summary's hkdRate. With a
        // market filter, updateSubMarketFundViews fills this row from the detail record instead.
        if (mMarginSumAccountFund != null && TextUtils.equals(mCurrentMarketType, "")) {
            setFundText(mMarginCall, NumberUtils.formatMoney(marginAccount.marginCall
                    * mMarginSumAccountFund.hkdRate));
        }
    }

    /**
     * Counts positions whose currentAmount is non-zero and writes the count to both holding rows;
     * changeAccount shows only one of them. Floating profit and loss sums incomeBalance times
     * TradeUtils.getRateByMarket for each position. For example, 100 and -30 at a rate of 1 give
     * 70, shown in the rise colour; exactly zero uses the primary text colour.
     */
    private void updateHoldViews() {
        List<HoldPosition> holdingList = mHoldingList;
        FundAccount stockAccountFund = mCashSumAccountFund;

        if (mCurrentAccountType == 'M') {
            holdingList = mMarginHoldingList;
            stockAccountFund = mMarginSumAccountFund;
        }

        if (holdingList != null) {
            int count = 0;
            for (HoldPosition holding : holdingList) {
                if (holding.currentAmount != 0) {
                    count++;
                }
            }

            setFundText(mStockHolding, String.valueOf(count));
            setFundText(mMarginStockHolding, String.valueOf(count));

            double floatPL = 0d;
            for (HoldPosition holding : holdingList) {
                double marketValue = holding.incomeBalance;
                double exchangeRate = TradeUtils.getRateByMarket(holding, stockAccountFund);
                floatPL += marketValue * exchangeRate;
            }

            if (floatPL > 0) {
                mTextFloatPL.setTextColor(getResources().getColor(TradeResources.ColorRes.color_stock_change_rate_rise));
            } else if (floatPL < 0) {
                mTextFloatPL.setTextColor(getResources().getColor(TradeResources.ColorRes.color_stock_change_rate_fall));
            } else {
                mTextFloatPL.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_primary_text_color));
            }

            mTextFloatPL.setText(NumberUtils.formatMoney(floatPL));
        }
    }

    /**
     * Each overview row layout holds a text_overview_item_value child, and this writes the string
     * into it.
     */
    private void setFundText(LinearLayout layout, String str) {
        ((TextView) layout.findViewById(TradeResources.IdRes.text_overview_item_value)).setText(str);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Built up front for the buy/sell and query buttons, which differ only in the operate
        // extra. The other branches start their own intents.
        Intent intent = new Intent(getActivity(), UPHKTradeOperateActivity.class);
        intent.putExtra(MARKET_TYPE, mCurrentMarketType);
        if (id == TradeResources.IdRes.layout_operate_buy_sell) {
            intent.putExtra("operate", "buy");
            startActivity(intent);
        } else if (id == TradeResources.IdRes.layout_operate_ipo) {
            Intent ipoIntent = new Intent(getActivity(), UPHKIPOSubscribeActivity.class);
            ipoIntent.putExtra(MARKET_TYPE, mCurrentMarketType);
            startActivity(ipoIntent);
        } else if (id == TradeResources.IdRes.layout_operate_query) {
            intent.putExtra("operate", "query");
            startActivity(intent);
        } else if (id == TradeResources.IdRes.layout_operate_deposit) {
            startActivity(new Intent(getActivity(), UPHKDepositChooseCurrencyActivity.class));
        } else if (id == TradeResources.IdRes.layout_operate_more) {
            startActivity(new Intent(getActivity(), UPHKTradeAccountSettingActivity.class));

        } else if (id == TradeResources.IdRes.margin_proportion) {
            String message = getString(TradeResources.StringRes.fund_margin_msg);

            new TradeAlertDialog(getContext(), true).build()
                    .setMessage(message)
                    .setScaleVisible(true)
                    .setPositiveButton(getString(TradeResources.StringRes.known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } else if (id == TradeResources.IdRes.layout_expand_icon) {
            // The icon's rotation is read from the layout's state after the toggle, so icon and
            // layout stay in step.
            mExpandableLayout.toggle();
            if (mExpandableLayout.isExpanded()) {
                mExpandIcon.setRotation(ROTATION_EXPAND);
            } else {
                mExpandIcon.setRotation(ROTATION_COLLAPSE);
            }
        } else if (id == TradeResources.IdRes.iv_fund_expand_icon
                || id == TradeResources.IdRes.text_top_bar_title) {
            // The account dropdown opens only when at least two accounts exist, even though the
            // arrow and the title always have listeners.
            if (mAccountInfoList != null && mAccountInfoList.size() >= 2) {
                showFundChangeWindow();
            }
        } else if (id == TradeResources.IdRes.text_current_money_type
                || id == TradeResources.IdRes.image_current_money_type) {
            // The currency toggles only in the all-markets view; in other views the click does
            // nothing.
            if (TextUtils.equals("", mCurrentMarketType)) {
                changeCurrentMoneyType();
            }
        } else if (id == TradeResources.IdRes.account_expain_iv) {
            showExpainAlert();
        }

    }

    /**
     * Shows the margin explanation for 'M' and the cash explanation for any other type, in a
     * dialog whose only button simply closes it.
     */
    private void showExpainAlert() {
        String message;
        if (mCurrentAccountType == 'M') {
            message = getString(TradeResources.StringRes.margin_account_expain);
        } else {
            message = getString(TradeResources.StringRes.fund_account_expain);
        }

        new TradeAlertDialog(getContext(), true).build()
                .setMessage(message)
                .setPositiveButton(getString(TradeResources.StringRes.known), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 切换现金或融资账户的数据展示
     * @param newAccountType 新的账户类型
     */
    private void changeAccount(char newAccountType) {
        // Stored before the early return. If the views do not exist yet, initView later calls
        // changeAccount with the stored value, so the switch is not lost.
        mCurrentAccountType = newAccountType;
        Activity activity = getActivity();
        // A null mStockHolding means initView has not run yet, so there are no views to update.
        if (activity == null || activity.isFinishing() || mStockHolding == null) {
            return;
        }

        boolean isMarginAccount = (mCurrentAccountType == 'M');
        // For cash, the holdings row and the margin ratio row use GONE, while the other
        // margin-only rows use INVISIBLE and keep their space.
        mStockHolding.setVisibility(isMarginAccount ? View.GONE : View.VISIBLE);
        mMarginProportion.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);
        mMaxExposure.setVisibility(isMarginAccount ? View.VISIBLE : View.INVISIBLE);
        mMarginValue.setVisibility(isMarginAccount ? View.VISIBLE : View.INVISIBLE);
        mMarginCall.setVisibility(isMarginAccount ? View.VISIBLE : View.INVISIBLE);
        mMarginCreditValue.setVisibility(isMarginAccount ? View.VISIBLE : View.INVISIBLE);
        mMarginStockHolding.setVisibility(isMarginAccount ? View.VISIBLE : View.INVISIBLE);

        mExpandableLayout.setVisibility(isMarginAccount ? View.VISIBLE : View.INVISIBLE);
        mExpandIconLayout.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);

        // Switching to cash collapses an open section at once, with no animation, and resets the
        // icon so the two agree.
        if (!isMarginAccount && mExpandableLayout.isExpanded()) {
            mExpandableLayout.collapseImmediately();
            mExpandIcon.setRotation(ROTATION_COLLAPSE);
        }

        String[] til = getResources().getStringArray(TradeResources.ArrayRes.account_overview_array);
        if (mCurrentAccountType == 'M') {
            // The margin rows take titles 5 to 11 of margin_account_overview_array; the cash
            // holdings row takes index 5 of the regular array.
            String[] marginTil = getResources().getStringArray(TradeResources.ArrayRes.margin_account_overview_array);
            ((TextView) mMarginProportion.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[5]);
            ((TextView) mMaxExposure.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[6]);
            ((TextView) mMarginValue.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[7]);
            ((TextView) mMarginCall.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[8]);
            ((TextView) mMarginCreditValue.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[9]);
            ((TextView) mMarginDebt.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[10]);
            ((TextView) mMarginStockHolding.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(marginTil[11]);
        } else {
            ((TextView) mStockHolding.findViewById(TradeResources.IdRes.text_overview_item_title)).setText(til[5]);
        }
        // Redraws from cached records and holdings straight away, then fetches fresh data if the
        // tab is visible.
        updateTitleView();
        updateSumFundViews();
        updateHoldViews();
        if (mIsVisibleToUser) {
            loadData();
        }
    }

    /**
     * 切换账户类型
     */
    private void showFundChangeWindow() {
        // The popup is built once. Its width is 60% of the top bar's measured width; a 1080 px
        // bar, for example, gives 648 px.
        if (mFundChangePopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View slideView = inflater.inflate(TradeResources.LayoutRes.up_hk_layout_pop_window, null);

            LinearLayout inputSelectList = (LinearLayout) slideView.findViewById(TradeResources.IdRes.input_select_list_layout);

            ListView slideListView = (ListView) slideView.findViewById(TradeResources.IdRes.input_select_list);
            slideListView.setDividerHeight(0);

            mAccountsAdapter = new AccountSelectAdapter(getContext(), mAccountInfoList);
            slideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mFundChangePopWindow.dismiss();
                    // Picking the current type only dismisses the popup. Picking another type
                    // calls setAccountType, and the switch comes back through
                    // onCurrentAccountTypeChanged.
                    if (mAccountInfoList.get(position).accountType != mCurrentAccountType) {
                        TradeAccountManager.getInstance(getContext()).setAccountType(mAccountInfoList.get(position).accountType);
                    }
                }
            });
            slideListView.setAdapter(mAccountsAdapter);

            mFundChangePopWindow = new DropDownPopupWindow(inputSelectList, (int) (mTopBar.getMeasuredWidth() * 0.6),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mFundChangePopWindow.setBackgroundDrawable(new BitmapDrawable());
            mFundChangePopWindow.setOutsideTouchable(true);
        }

        mFundChangePopWindow.showAsDropDown(mTopBar,
                getResources().getDimensionPixelOffset(TradeResources.DimenResIds.common_side_padding_middle), 0);
    }

    /**
     * 为持仓和委托子Fragment设置监听事件
     */
    private void setupChildFragmentClickListener() {
        // Child fragments are found through the child fragment manager, so they must already be
        // attached; onResume and onTabChanged therefore post this call 100 ms later. Holdings
        // clicks and order changes are routed back to this fragment.
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof UPHKStockHoldingsFragment) {
                    UPHKStockHoldingsFragment childFragment = (UPHKStockHoldingsFragment) fragment;
                    childFragment.setOnHoldListClickListener(this);
                } else if (fragment instanceof UPHKStockEntrustFragment) {
                    UPHKStockEntrustFragment childFragment = (UPHKStockEntrustFragment) fragment;
                    childFragment.setOnEntrustModifiedListener(this);
                }
            }
        }
    }

    @Override
    public void onHoldListItemClick(HoldPosition stock) {
        // Opens the trade screen with the clicked position and the market type.
        Intent intent = new Intent(getContext(), UPHKTradeOperateActivity.class);
        intent.putExtra("stock", stock);
        intent.putExtra(MARKET_TYPE, mCurrentMarketType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mHandler != null) {
            // Delayed so that a tab switch can finish before the child fragments are looked up.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupChildFragmentClickListener();
                }
            }, 100L);
        }

        // Posts an immediate tick, but that tick loads data only if the tab is already visible.
        startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsVisibleToUser = false;
        stopRefresh();
        TradeAccountManager.getInstance(mContext).removeAccountTypeListener(this);
        // Once this is null, later calls to startRefresh, stopRefresh, onResume or onTabChanged
        // skip all handler work.
        mHandler = null;
    }

    /**
     * Forwards this fragment's visibility flag to each child tab as a resume or a pause.
     */
    private void notifyTabFragmentResume() {
        if (mTabFragments != null) {
            for (UPHKTradeBaseFragment baseFrag : mTabFragments) {
                if (baseFrag != null) {
                    if (mIsVisibleToUser) {
                        baseFrag.onTabFragmentResume();
                    } else {
                        baseFrag.onTabFragmentPause();
                    }
                }
            }
        }
    }

    /**
     * 启动自动刷新
     */
    private void startRefresh() {
        if (mHandler != null) {
            // Removes any pending tick and sends one right away. That tick loads data now and
            // schedules the next one.
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            mHandler.sendEmptyMessage(MSG_AUTO_REFRESH);
        }

        // The holdings listener and the IPO count are refreshed only while visible. stopRefresh
        // removes the listener.
        if (mContext != null && mIsVisibleToUser) {
            TradeAccountManager.getInstance(mContext).addHoldingListener(this);
            refreshIPOCount();
        }
    }

    /**
     * 关闭自动刷新
     */
    private void stopRefresh() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
        }

        if (mContext != null) {
            TradeAccountManager.getInstance(mContext).removeHoldingListener(this);
        }
    }

    @Override
    public void onTabChanged(int tabId) {
        // Restyles the tabs and switches the child; the listeners are attached again after the
        // delay below.
        updateTabView(tabId);

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupChildFragmentClickListener();
                }
            }, 100L);
        }
    }

    /**
     * Any currency code other than '0', '1' or '2' leaves the label unchanged.
     */
    private void updateCurrentMoneyType() {
        switch (mCurrentMoneyType) {
            case '0':
                mTextCurrentMoneyType.setText(getString(TradeResources.StringRes.money_type_rmb_abbr));
                break;
            case '1':
                mTextCurrentMoneyType.setText(getString(TradeResources.StringRes.money_type_dollar_abbr));
                break;
            case '2':
                mTextCurrentMoneyType.setText(getString(TradeResources.StringRes.money_type_hkd_abbr));
                break;
            default:
                break;
        }
    }

    /**
     * Worked example: '2' is found at index 0 and moves to index 1, giving '0'; '1' sits at the
     * last index and wraps to 0, giving '2'. A code that is not in the array leaves index at 0 and
     * becomes '0'. The label is then shown and the data reloaded.
     */
    private void changeCurrentMoneyType() {
        int index = 0;
        for (int i = 0; i < CURRENCY_ARRAY.length; i++) {
            if (mCurrentMoneyType == CURRENCY_ARRAY[i]) {
                index = i;
                break;
            }
        }

        if (index < CURRENCY_ARRAY.length - 1) {
            index++;
        } else {
            index = 0;
        }

        mCurrentMoneyType = CURRENCY_ARRAY[index];

        String[] currencyArray = getResources().getStringArray(TradeResources.ArrayRes.support_currency);
        mTextCurrentMoneyType.setText(currencyArray[index]);
        // Shows the loading indicator; the loadUserFund callback hides it again through
        // onComplete.
        startLoading();
        loadData();
    }

    /**
     * Queries the summary for the account type and the current currency. onComplete runs before
     * the staleness check, so the indicator ends even for a reply that gets discarded. A reply is
     * discarded if the fragment is detached or the account type has changed since the request.
     */
    private void loadUserFund(final char accountType) {
        mTradeManager.queryUserFund(accountType, "", mCurrentMoneyType,
                new DataCallback<List<FundAccount>>() {
            @Override
            public void onData(DataResult<List<FundAccount>> result) {
                onComplete();
                if (!isAdded() || accountType != mCurrentAccountType) {
                    return;
                }
                TradeLog.debug(TAG, "queryUserFund - retCode = " + result.getCode());
                List<FundAccount> fundAccounts = result.getData();
                // A reply counts as success when result.isEmpty() holds and at least one record
                // exists. Only then is the currency remembered as the last one that worked, and
                // margin accounts go on to fetch margin info.
                if (result.isEmpty() && fundAccounts != null && fundAccounts.size() > 0) {
                    mLastCurrentMoneyType = mCurrentMoneyType;
                    if (accountType == 'M') {
                        mMarginSumAccountFund = fundAccounts.get(0);
                        loadUserMVInfo(accountType);
                    } else {
                        mCashSumAccountFund = fundAccounts.get(0);
                    }

                    updateSumFundViews();

                    // Details are fetched for margin accounts, or when a market filter is set. In
                    // the all-markets view a cash account needs only the summary. The margin
                    // summary is always passed as sumFund.
                    if (accountType == 'M' || !TextUtils.equals("", mCurrentMarketType)) {
                        loadUserFundDetail(mCurrentMoneyType, mMarginSumAccountFund);
                    }
                } else {
                    // On failure in the all-markets view, the currency reverts to the last one
                    // that worked and the label is redrawn.
                    if (TextUtils.equals(mCurrentMarketType, "")) {
                        mCurrentMoneyType = mLastCurrentMoneyType;
                        updateCurrentMoneyType();
                    }
                    // The error toast appears only if no earlier record exists for this type. A
                    // failed refresh over figures already shown stays silent.
                    if ((accountType == 'M' && mMarginSumAccountFund == null)
                            || (accountType == '0' && mCashSumAccountFund == null)) {
                        showToast(getString(TradeResources.StringRes.msg_query_fund_error));
                    }
                }
            }
        });
    }

    private void loadUserMVInfo(final char accountType) {
        // The margin info reply is checked only with isAdded, not against the current account
        // type, before updateMarginViews uses its first record.
        mTradeManager.queryUserMVInfo(accountType, new DataCallback<List<MarginAccount>>() {
            @Override
            public void onData(DataResult<List<MarginAccount>> result) {
                TradeLog.debug(TAG, "queryUserMVInfo - retCode = " + result.getCode());
                if (isAdded() && result.isEmpty() && result.getData() != null
                        && result.getData().size() > 0) {
                    MarginAccount marginAccount = result.getData().get(0);
                    updateMarginViews(marginAccount);
                }
            }
        });
    }

    private void loadUserFundDetail(final char moneyType, final FundAccount sumFund) {
        // The account type, the currency and the summary are all captured. Interest is applied
        // only if the currency has not changed before the reply arrives.
        final char accountType = mCurrentAccountType;
        mTradeManager.queryUserFundDetail(accountType, new DataCallback<List<FundAccount>>() {
            @Override
            public void onData(DataResult<List<FundAccount>> result) {
                if (!isAdded() || accountType != mCurrentAccountType) {
                    return;
                }
                if (result.isEmpty() && result.getData() != null) {

                    if (moneyType == mCurrentMoneyType && sumFund != null) {
                        if (mCurrentAccountType == 'M') {
                            // The converted interest total is written into the summary record
                            // itself, where updateMarginDebtViews reads it.
                            sumFund.interest = getSumInterest(sumFund, result.getData());
                            updateMarginDebtViews(sumFund);
                        }
                    }

                    if (!TextUtils.equals(mCurrentMarketType, "")) {
                        List<FundAccount> subFundAccountList = result.getData();
                        if (subFundAccountList != null && !subFundAccountList.isEmpty()) {
                            for (int i = 0; i < subFundAccountList.size(); i++) {
                                if (subFundAccountList.get(i) != null) {
                                    // Every record whose moneyType matches the market code is
                                    // stored and drawn. If several match, the last one remains.
                                    if (TradeUtils.getMarketCode(mCurrentMarketType) == subFundAccountList.get(i).moneyType) {
                                        if (mCurrentAccountType == 'M') {
                                            mCurrMarketMarginAccountCashFund = subFundAccountList.get(i);
                                        } else {
                                            mCurrMarketCashAccountFund = subFundAccountList.get(i);
                                        }
                                        updateSubMarketFundViews();
                                    }
                                }
                            }
                        }

                    }
                }

                // This toast runs whenever isEmpty() is false, independent of the branches above.
                if (!result.isEmpty()) {
                    showToast(getString(TradeResources.StringRes.msg_query_debt_error));
                }
            }
        });
    }

    /**
     * Converts each detail record's interest with the summary rate for its currency: '0' uses
     * rmbRate, '2' hkdRate and '1' usdRate, and other codes are skipped. For example, interest 10
     * in '2' at hkdRate 1 plus 5 in '1' at usdRate 7.8 gives 10 + 39 = 49.
     */
    private double getSumInterest(FundAccount sumFund, List<FundAccount> fundAccounts) {
        double interest = 0d;

        // 按各币种汇率换算利息
        for (FundAccount fundAccount : fundAccounts) {
            if (fundAccount.moneyType == '0') {
                interest += fundAccount.interest * sumFund.rmbRate;
            } else if (fundAccount.moneyType == '2') {
                interest += fundAccount.interest * sumFund.hkdRate;
            } else if (fundAccount.moneyType == '1') {
                interest += fundAccount.interest * sumFund.usdRate;
            }
        }

        return interest;
    }

    /**
     * Calls reloadData on each child tab; this runs after a pull-to-refresh, an account list load
     * or an account type change.
     */
    private void notifySubFragmentReload() {
        if (mTabFragments != null && mTabFragments.length > 0) {
            UPHKTradeBaseFragment[] tabFragments = mTabFragments;
            for (UPHKTradeBaseFragment fragment : tabFragments) {
                fragment.reloadData();
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation if the view exists and hides the loading indicator; every
     * loadData path reaches it.
     */
    private void onComplete() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.onRefreshComplete();
        }
        stopLoading();
    }

    /**
     * 更新新股申购数量
     */
    private void refreshIPOCount() {
        // The IPO query runs only for the empty market type and "K". The badge shows the number of
        // returned stocks and is hidden when the list is empty or the query fails.
        if (TextUtils.equals(mCurrentMarketType, "") || TextUtils.equals(mCurrentMarketType, "K")) {
            TradeAccountManager.getInstance(mContext).queryAccountInfos(new DataCallback<List<IpoStock>>() {
                @Override
                public void onData(DataResult<List<IpoStock>> result) {
                    if (isAdded()) {
                        if (result.isEmpty() && result.getData() != null && result.getData().size() > 0) {
                            mIPOCountView.setVisibility(View.VISIBLE);
                            mIPOCountView.setText(String.valueOf(result.getData().size()));
                        } else {
                            mIPOCountView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshBase) {
        // A pull refreshes this fragment's figures and also reloads both tabs.
        loadData();
        notifySubFragmentReload();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshBase) {
    }

    @Override
    public void onEntrustModified() {
        // A changed order can change balances, so the fund figures are reloaded.
        loadData();
    }

    @Override
    public void onTradeAccountLoaded(List<AccountEntry> accountEntryList) {
        // The list and type are read back from the manager rather than taken from the argument.
        // The views are updated only while attached.
        mAccountInfoList = TradeAccountManager.getInstance(getContext()).getTradeAccounts();
        mCurrentAccountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        if (isAdded()) {
            changeAccount(mCurrentAccountType);
            notifySubFragmentReload();
        }
    }

    @Override
    public void onCurrentAccountTypeChanged(char currentAccountType) {
        // Lays out and reloads for the new type, then has both tabs reload their data.
        changeAccount(currentAccountType);
        notifySubFragmentReload();
    }

    @Override
    public void onHoldingStockChange(List<HoldPosition> mHoldPositionList) {
        if (!isAdded() || mHoldPositionList == null) {
            return;
        }

        List<HoldPosition> holdingStockList = new ArrayList<>();
        if (TextUtils.equals(mCurrentMarketType, "")) {
            holdingStockList.addAll(mHoldPositionList);
        } else {
            for(HoldPosition holding : mHoldPositionList) {
                if (TradeUtils.isMarketMatch(holding, mCurrentMarketType)) {
                    holdingStockList.add(holding);
                }
            }
        }

        if (TradeAccountManager.getInstance(getContext()).getAccountType() == 'M') {
            mMarginHoldingList.clear();
            mMarginHoldingList.addAll(holdingStockList);
        } else {
            mHoldingList.clear();
            mHoldingList.addAll(holdingStockList);
        }
        updateHoldViews();
    }
}
