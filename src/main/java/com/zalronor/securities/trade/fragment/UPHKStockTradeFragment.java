/*
 * Runs an order-entry screen for stocks. The user types a code or picks one from a search
 * drop-down, the code is resolved through the trade manager, and the screen then fills in price,
 * quantity, buying power and live quotes before an order is submitted or an existing order is
 * modified. Text watchers feed the main-thread mHandler, which debounces code lookups
 * (MSG_TRADE_STOCK_QUERY) and max-buy lookups (MSG_TRADE_STOCK_BUY_QUERY). A background
 * HandlerThread runs the local quote search and posts its list back as
 * MSG_TRADE_STOCK_SEARCH_COMPLETE. A successful lookup stores the position in mCurrentStock and
 * chains a quote snapshot, a live quote monitor, a fund query and, when names are missing, a name
 * query; these write into mCurrentStock, mCurrentMarketData and the views. Arguments read in
 * onCreate select normal entry, which has holdings, entrust and deal tabs, or modify mode, where
 * the buy and sell buttons become cancel and confirm for one order.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.comm.report.DailyReportHelper;
import com.zalronor.securities.trade.TradeResources.ArrayRes;
import com.zalronor.securities.trade.TradeResources.ColorRes;
import com.zalronor.securities.trade.TradeResources.DimenResIds;
import com.zalronor.securities.trade.TradeResources.DrawableRes2;
import com.zalronor.securities.trade.TradeResources.IdRes;
import com.zalronor.securities.trade.TradeResources.LayoutRes;
import com.zalronor.securities.trade.TradeResources.StringRes;
import com.zalronor.securities.trade.adapter.StockPopAdapter;
import com.zalronor.securities.trade.adapter.UPHKStockHoldingsListAdapter;
import com.zalronor.securities.trade.data.MarketQuoteManager;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketFragment;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.util.ViewUtils;
import com.zalronor.securities.trade.view.EntrustNumberPopup;
import com.zalronor.securities.trade.view.OrderConfirmDialog;
import com.zalronor.securities.trade.view.PriceTypePopup;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.trade.view.UnlockTradeDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshNestedScrollLayout;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.OrderEntry;
import com.velrodor.hk.trade.model.StockInfo;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.core.MarketCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order-entry fragment. It listens to its own buttons, holdings-list clicks, entrust changes from
 * the entrust tab, price taps from the handicap panel, the price-type and quantity popups, and
 * pull-to-refresh. All of these funnel into the lookup, price and quantity logic below.
 */
public class UPHKStockTradeFragment extends UPHKTradeBaseFragment implements View.OnClickListener, UPHKStockHoldingsListAdapter.HoldListItemClickListener,
        UPHKStockEntrustFragment.OnEntrustModifiedListener, UPHKTradeHandicapFragment.HandicapCallback, EntrustNumberPopup.OnEntrustNumberSelectedListener,
        PriceTypePopup.OnPriceTypeChangedListener, UPPullToRefreshBase.OnRefreshListener{

    private static final String TAG = "UPHKStockTradeFragment";

    /**
     * Upper bound on merged search results; queryStockByCustom stops adding entries once the list
     * reaches it, across all filters of one search.
     */
    private static final int STOCK_SEARCH_MAX_SIZE = 30;
    /**
     * When the popup has more rows than this, setPopListViewParams fixes the list height to a
     * dimension resource instead of wrapping its content.
     */
    private static final int STOCK_SEARCH_LIST_DISPLAY_SIZE = 7;
    /**
     * Delay used by triggerQuery when delayQuery is true, so quick successive price edits collapse
     * into one max-buy query.
     */
    private static final int MS_TEXT_INPUT_DELAY = 500;

    /**
     * Codes for mHandler; MSG_TRADE_STOCK_SEARCH_START goes to the background mStockHandler
     * instead.
     */
    private static final int MSG_TRADE_STOCK_QUERY = 1;
    private static final int MSG_TRADE_STOCK_BUY_QUERY = 2;
    private static final int MSG_TRADE_STOCK_SEARCH_START = 3;
    private static final int MSG_TRADE_STOCK_SEARCH_COMPLETE = 4;
    /**
     * Despite its prefix this is not a message code but the delay in milliseconds before the
     * background search runs, so that only the last keystroke in a burst is searched.
     */
    private static final int MSG_TRADE_STOCK_SEARCH_DELAY = 200;

    /**
     * Indices into mTabFragments; they must match the array order built in initView.
     */
    private static final int TAB_HOLDING = 0;
    private static final int TAB_ENTRUST = 1;
    private static final int TAB_DEAL = 2;

    /**
     * Values of mPriceChangedType, which records who last wrote the price field: INIT and HQ mark
     * programmatic writes, and the price watcher consumes them back to 0. USER marks a manual
     * edit, which blocks snapshot prices from overwriting the field.
     */
    private static final int PRICE_CHANGE_TYPE_INIT = 2;
    private static final int PRICE_CHANGE_TYPE_HQ = 1;
    private static final int PRICE_CHANGE_TYPE_USER = 3;

    /**
     * True when the fragment_type argument is 11; it switches the screen to editing
     * mModifyEntrustOrder.
     */
    private boolean mInModifyMode = false;

    private UPHKTradeManager mTradeManager = null;
    private UserManager mUserManager;
    private TextView mTopBarTitle;
    private TextView mTopBarStockPrice;
    private TextView mTopBarStockChangeRate;

    private LinearLayout mLayoutTradeButtons;
    private Button mBtnStockBuy;
    private Button mBtnStockSell;
    private Button mBtnUnlockTrade;

    private EditText mEditStockCode;
    private LinearLayout mLayoutStockOperateDirection;
    private TextView mTextOperateDirection;

    private ImageButton mImageBtnStockPriceDec;
    private EditText mEditStockPrice;
    private ImageButton mImageBtnStockPricePlus;
    private ImageButton mImageBtnStockNumDec;
    private EditText mEditStockNum;
    private ImageButton mImageBtnStockNumPlus;

    private TextView mTextMaxBuy;
    private TextView mTextAvailableFund;
    private TextView mTextMaxSell;
    private TextView mTextBuySellUnit;

    private LinearLayout mLayoutEntrustPrice;
    private LinearLayout mLayoutEntrustNumber;

    private UPHKSelectListView mEntrustPropSelectList;

    private StockPopAdapter mPopAdapter;
    private DropDownPopupWindow mStockPopupWindow;
    private ListView mStockPopListView;

    /**
     * Order being modified; read only in modify mode, from the entrust_order argument.
     */
    private OrderEntry mModifyEntrustOrder;

    /**
     * Handler on a background search thread, created on first use by startQueryStock and quit in
     * onDestroy.
     */
    private Handler mStockHandler;

    /**
     * Position returned by the latest successful code lookup; a fresh empty instance means no
     * valid stock. Fund, name and max-buy callbacks write fields into whichever instance is
     * current.
     */
    private HoldPosition mCurrentStock = new HoldPosition();
    /**
     * Holding passed in the arguments or tapped in the holdings list. Its names replace the
     * looked-up ones when the codes match, and its marketCode feeds the quote query.
     */
    private HoldPosition mSelectedHoldingStock = null;
    /**
     * Code text the fragment wrote into the code box itself (from a holding or a popup pick).
     * afterTextChanged sees a match, skips the search and clears this, so later user edits search
     * again.
     */
    private String mCheckPopCode = "";
    /**
     * False while the pager is dragging or settling, so search results arriving then are dropped
     * rather than shown.
     */
    private boolean mFragmentVisible = true;

    // 1: entered price, 2: latest price, 3: best bid, 4: best ask
    private int mCurrentPriceType = 1;
    /**
     * Last quantity-selector type: 0 divides the max buy amount, any other value divides the
     * sellable amount (see onUPHKEntrustNumberSelectorChanged).
     */
    private int mCurrentEntrustType = 0;

    private PriceTypePopup mPriceTypeSelectView;
    private EntrustNumberPopup mEntrustNumberSelectView;

    /**
     * One of 0 or the PRICE_CHANGE_TYPE_* values; see their comment for how the price watcher uses
     * it.
     */
    private int mPriceChangedType = 0;
    /**
     * Tracks tab visibility set by onTabFragmentResume and onTabFragmentPause;
     * notifyTabFragmentResume forwards it to the child tabs.
     */
    private boolean mIsVisibleToUser = false;
    private UPHKFragmentTabHost mStockStatusTabHost;
    private String []mStockStatusTabTitle;
    private UPHKTradeBaseFragment []mTabFragments;
    private UPHKTradeHandicapFragment mHandicapFragment;
    private View mHandicapView;
    private ImageView mHandicapIv;
    private UPHKMarketFragment mMarketFragment;
    private FrameLayout mMarketLayout;
    private ImageView mMarketIv;
    /**
     * The user's expand or collapse choice for the handicap panel; live quotes show the panel only
     * while this is true.
     */
    private boolean mHandicapIsExpand = true;
    /**
     * Whether the price-type popup may offer types 3 and 4; cleared by hidePriceBSMenu when the
     * quote does not qualify for the handicap.
     */
    private boolean mShowBSMenu = true;
    /**
     * Latest quote for the current stock. It is replaced by a popup pick, the snapshot and every
     * monitor push, and reset in resetStockViews.
     */
    private QuoteData mCurrentMarketData = new QuoteData();
    /**
     * Set once a live quote has arrived; the market-panel icon ignores taps until then.
     */
    private boolean sIsCanShowMarket;
    /**
     * Set when the user picks a popup row, so the next quote query uses that quote's type as
     * market code; reqQueryStockMarketInfo clears it after one use.
     */
    private boolean sIsSelectSearchStock;
    private UPPullToRefreshNestedScrollLayout mPullToRefreshView;
    private ImageButton mImageBtnStockPriceType;
    private ImageButton mImageBtnStockNumberSelect;
    /**
     * Main-thread handler for debounced lookups and search results. Messages for lookups carry a
     * Boolean forceQuery in obj; search results carry a List.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can be delayed up to MS_TEXT_INPUT_DELAY, so the fragment may already be
            // detached when one arrives.
            if (!isAdded()) {
                return;
            }
            if (msg.what == MSG_TRADE_STOCK_QUERY) {
                // Spaces are stripped only for these checks; the raw text is used for the lookup
                // below.
                String stockCode = mEditStockCode.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(stockCode)) {
                    refreshComplete();
                    return;
                }
                // Short all-zero input such as "000" is not looked up; "00000" and longer still
                // pass this check.
                if (stockCode.length() < 5 && stockCode.matches("[0]+")) {
                    refreshComplete();
                    return;
                }

                // In the t_v market only six-character codes are sent, so partial input does not
                // produce a failed lookup and an error toast.
                if(TextUtils.equals(mCurrentMarketType, "t_v") && stockCode.length() != 6) {
                    refreshComplete();
                    return;
                }

                // Only triggerQuery sends this code, always with a Boolean in obj, so the cast
                // holds.
                boolean forceQuery = (boolean) msg.obj;
                String inputPolicyCode = mEditStockCode.getText().toString();
                String marketType = TradeUtils.getMarketType(inputPolicyCode);
                // For codes whose market type is K the text is normalized, so the comparison with
                // mCurrentStock.stockCode matches the form the lookup returns.
                boolean isKSHK = TextUtils.equals(marketType,  "K") ? true : false;
                if(isKSHK) {
                    inputPolicyCode = TradeUtils.normalizeStockCode(mEditStockCode.getText().toString());
                }

                // A lookup runs only when the code differs from the resolved stock or when forced
                // (reload, pull-down, after an order); otherwise the refresh indicator is just
                // stopped.
                if (!TextUtils.equals(mCurrentStock.stockCode, inputPolicyCode) || forceQuery) {
                    TradeLog.debug("UPHKStockTradeFragment", "handleMessage - tradeGetStockSellInfo");

                    // A new stock resets the price origin and returns to price type 1, so the next
                    // snapshot may fill the price field; the order type follows the market only in
                    // the unrestricted "" market.
                    if (!TextUtils.equals(mCurrentStock.stockCode, inputPolicyCode)) {
                        mPriceChangedType = 0;
                        if(TextUtils.equals(mCurrentMarketType, "")) {
                            changeEntrustPropForMarket(isKSHK);
                        }
                        changePriceType(1);
                    }
                    tradeGetStockSellInfo(inputPolicyCode);
                } else {
                    refreshComplete();
                }

            } else if (msg.what == MSG_TRADE_STOCK_BUY_QUERY) {
                double stockPrice = NumberUtils.parseNumber(mEditStockPrice.getText().toString());
                String stockCode;
                if (mInModifyMode) {
                    stockCode = mModifyEntrustOrder.stockCode;
                } else {
                    stockCode = mCurrentStock.stockCode;
                }

                // A price that parses to 0, or no code, shows the placeholder instead of querying.
                if (stockPrice == 0 || TextUtils.isEmpty(stockCode)) {
                    if (!isAdded()) {
                        return;
                    }
                    mTextMaxBuy.setText(getString(StringRes.default_val));
                    return;
                }

                TradeLog.debug("UPHKStockTradeFragment", "handleMessage - tradeGetStockBuyInfo");
                tradeGetStockBuyInfo(stockCode, stockPrice);
            } else if (msg.what == MSG_TRADE_STOCK_SEARCH_COMPLETE) {
                if (mPopAdapter == null) {
                    return;
                }

                if (msg.obj == null) {
                    return;
                }

                if (((List<QuoteData>)msg.obj).isEmpty()) {
                    dismissStockPop();
                    triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);

                } else {
                    TradeLog.debug(TAG, "Show pop list...");
                    if (mFragmentVisible) {
                        TradeLog.debug(TAG, "Ready to show pop list...");
                        mPopAdapter.setData((List<QuoteData>)msg.obj);
                        setPopListViewParams(mPopAdapter.getCount());
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the screen is type 10, normal order entry.
        int mFragmentType = 10;
        Bundle arguments = getArguments();

        if(arguments != null) {
            mFragmentType = arguments.getInt("fragment_type", 10);
            mSelectedHoldingStock = arguments.getParcelable("stock");
        }

        // Arguments are non-null here, since type 11 can only come from them.
        mInModifyMode = (mFragmentType == 11);
        if (mInModifyMode) {
            mModifyEntrustOrder = arguments.getParcelable("entrust_order");
        }

        // One trade manager and user manager per fragment instance, created before any view work
        // uses them.
        mTradeManager = new UPHKTradeManager(getContext());
        mUserManager = new UserManager(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending lookups are dropped and mHandler is nulled; triggerQuery, cancelQuery and the
        // search thread all check for null and then stop posting.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRADE_STOCK_QUERY);
            mHandler.removeMessages(MSG_TRADE_STOCK_BUY_QUERY);
            mHandler = null;
        }
        // Quits the background search looper so the thread ends with the fragment.
        stopQueryStock();
        // Stops the live quote monitor registered under the same id in reqQueryStockMarketInfo.
        MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes.up_hk_fragment_transaction;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks the holdings and entrust child fragments back to this fragment once the tab host
        // has added them.
        setupChildFragmentClickListener();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes.btn_stock_buy) {
            // In modify mode the buy button is relabelled cancel and simply leaves the screen.
            if (mInModifyMode) {
                getActivity().onBackPressed();
            } else {
                // Two pre-checks reject a buy: the bidding order type selected for a code for
                // which MarketUtil.isInSavedList is false, and a resolved code that
                // MarketUtil.isInSavedSet reports.
                if(!MarketUtil.isInSavedList(getContext(), mEditStockCode.getText() + "") && TextUtils.equals(getString(StringRes.stock_entrust_type_bid_price), mEntrustPropSelectList.getSelectedItem())) {
                    showToast(getString(StringRes.stock_cannot_bidding_buy));
                    return;
                }
                if (MarketUtil.isInSavedSet(getContext(), mCurrentStock.stockCode)){
                    showToast(getString(StringRes.stock_only_sell_tip));
                    return;
                }
                // '1' is the buy direction and '2' (below) the sell direction passed to the
                // confirm dialog and to the order call.
                showEntrustConfirmDialog('1');
            }
        } else if (viewId == IdRes.btn_stock_sell) {
            // In modify mode the sell button is relabelled confirm and submits the change directly
            // with direction 'B', without the confirm dialog or checkInputStatus.
            if (mInModifyMode) {
                double price = NumberUtils.parseNumber(mEditStockPrice.getText().toString());
                double norTargetPosition = NumberUtils.parseNumber(mEditStockNum.getText().toString());
                tradeModifyEntrust(price, norTargetPosition, 'B');
                startLoading();
            } else {
                showEntrustConfirmDialog('2');
            }
        } else if (viewId == IdRes.image_btn_stock_price_dec) {
            // Price minus: leaves any quote price type and steps down one tick, keeping the price
            // if the step would reach zero or below. For example, with a tick of 0.01, 1.00
            // becomes 0.99, and 0.01 stays 0.01. The result is then snapped to the tick grid. The
            // flag is set to USER before setText so the watcher treats the change as manual.
            if(mEditStockPrice.isEnabled() && !TextUtils.isEmpty(mEditStockPrice.getText())) {
                if(mCurrentPriceType != 1) {
                    changePriceType(1);
                }
                double stockPrice = NumberUtils.parseNumber(mEditStockPrice.getText().toString());
                double priceTick = TradeUtils.getPriceTick(mCurrentStock.exchangeType, stockPrice, true);
                stockPrice = (stockPrice - priceTick > 0) ? (stockPrice - priceTick) : stockPrice;

                mPriceChangedType = PRICE_CHANGE_TYPE_USER;
                mEditStockPrice.setText(FormatUtils.formatDecimal(stockPrice, 3, false));
                formatInputPriceEdit(mEditStockPrice, priceTick, 3);
            }
        } else if (viewId == IdRes.image_btn_stock_price_plus) {
            // Price plus: same as minus but always steps up one tick; getPriceTick receives false
            // here and true for minus.
            if(mEditStockPrice.isEnabled() && !TextUtils.isEmpty(mEditStockPrice.getText())) {
                if(mCurrentPriceType != 1) {
                    changePriceType(1);
                }
                double stockPrice = NumberUtils.parseNumber(mEditStockPrice.getText().toString());
                double priceTick = TradeUtils.getPriceTick(mCurrentStock.exchangeType, stockPrice, false);
                mPriceChangedType = PRICE_CHANGE_TYPE_USER;
                mEditStockPrice.setText(FormatUtils.formatDecimal(stockPrice + priceTick, 3, false));
                formatInputPriceEdit(mEditStockPrice, priceTick, 3);
            }
        } else if (viewId == IdRes.image_btn_stock_num_dec) {
            // Quantity minus: the text is first normalized to a whole number, then moved down by
            // one lot. With a lot of 500, 1000 becomes 500 and 1200 is floored to 1000; results
            // below 0 are clamped to 0.
            if(!TextUtils.isEmpty(mEditStockNum.getText())) {
                double number = NumberUtils.parseNumber(mEditStockNum.getText().toString());
                mEditStockNum.setText(NumberUtils.formatDecimal(number, 0));
                formatInputNumberEdit(mEditStockNum, (int) mCurrentStock.buyUnit, -1);
            }

        } else if (viewId == IdRes.image_btn_stock_num_plus) {
            // Quantity plus: with a lot of 500, 1000 becomes 1500 and 1200 also becomes 1500,
            // because off-lot values are floored before the step.
            if(!TextUtils.isEmpty(mEditStockNum.getText())) {
                double number = NumberUtils.parseNumber(mEditStockNum.getText().toString());
                mEditStockNum.setText(NumberUtils.formatDecimal(number, 0));
                formatInputNumberEdit(mEditStockNum, (int) mCurrentStock.buyUnit, 1);
            }

        } else if (viewId == IdRes.text_max_sell) {
            // Tapping the max-sell or max-buy figure copies it into the quantity unless it shows
            // the placeholder.
            if (!TextUtils.isEmpty(mTextMaxSell.getText()) && !mTextMaxSell.getText().equals(getString(StringRes.default_val))) {
                mEditStockNum.setText(mTextMaxSell.getText());
                mEditStockNum.setSelection(mEditStockNum.length());
            }
        } else if (viewId == IdRes.text_max_buy) {
            if (!TextUtils.isEmpty(mTextMaxBuy.getText()) && !mTextMaxBuy.getText().equals(getString(StringRes.default_val))) {
                mEditStockNum.setText(mTextMaxBuy.getText());
                mEditStockNum.setSelection(mEditStockNum.length());
            }
        } else if (viewId == IdRes.btn_unlock_trade) {
            unlockTrade();
        } else if(viewId == IdRes.image_btn_stock_price_type) {
            // The popup is built once and shown with the current type and whether the bid and ask
            // options are allowed.
            if(mPriceTypeSelectView == null) {
                mPriceTypeSelectView = new PriceTypePopup(getContext(), this);
            }
            mPriceTypeSelectView.show(mLayoutEntrustPrice, mCurrentPriceType, showPriceBSMenu());
        } else if(viewId == IdRes.image_btn_stock_number_select) {
            if(mEntrustNumberSelectView == null) {
                mEntrustNumberSelectView = new EntrustNumberPopup(getContext(), this);
            }
            // When nothing can be bought but some shares can be sold, the selector opens on the
            // sell-based type.
            if(null != mCurrentStock && mCurrentStock.maxBuyAmount == 0 && mCurrentStock.enableAmount != 0){
                mCurrentEntrustType = 1;
            }
            mEntrustNumberSelectView.show(mLayoutEntrustNumber, mCurrentEntrustType);
        } else if(viewId == IdRes.handicap_iv) {
            // The collapse toggle works only while the icon is selected, which the quote monitor
            // sets when the handicap applies.
            if(mHandicapIv.isSelected()) {
                if(mHandicapIsExpand) {
                    mHandicapView.setVisibility(View.GONE);
                    mHandicapIsExpand = false;
                } else {
                    mHandicapView.setVisibility(View.VISIBLE);
                    mHandicapIsExpand = true;
                }
            }
        } else if(viewId == IdRes.show_market_iv && sIsCanShowMarket) {
            if(mMarketLayout.getVisibility() == View.VISIBLE) {
                mMarketLayout.setVisibility(View.GONE);
                mMarketFragment.setActiveState(false);
            } else {
                mMarketLayout.setVisibility(View.VISIBLE);
                mMarketFragment.setData(mCurrentMarketData);
                mMarketFragment.setActiveState(true);
                mMarketFragment.refreshData();
            }
        }
    }

    private boolean showPriceBSMenu() {
        // For the K market while the quote manager is not paused, the bid and ask options are
        // withheld regardless of mShowBSMenu.
        if (TextUtils.equals(mCurrentMarketType, "K") && !MarketQuoteManager.getInstance(getContext()).isPaused()) {
            return false;
        }
        return mShowBSMenu;
    }

    private void hidePriceBSMenu(boolean hide) {
        mShowBSMenu = !hide;
        // When hiding, an active bid or ask price type falls back to the typed price so the field
        // is not left tied to a hidden option.
        if (hide && (mCurrentPriceType == 3 || mCurrentPriceType == 4)) {
            changePriceType(1);
        }
    }

    private void setupChildFragmentClickListener() {
        // Posted 100 ms later so the child fragments added by the tab host are present in the
        // child fragment manager. It runs again after each tab switch so a newly shown child also
        // gets its listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                FragmentManager fragmentManager = getChildFragmentManager();
                List<Fragment> fragments = fragmentManager.getFragments();

                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof UPHKStockHoldingsFragment) {
                            ((UPHKStockHoldingsFragment) fragment).setOnHoldListClickListener(UPHKStockTradeFragment.this);
                        } else if (fragment instanceof UPHKStockEntrustFragment) {
                            ((UPHKStockEntrustFragment) fragment).setOnEntrustModifiedListener(UPHKStockTradeFragment.this);
                        }
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onHoldListItemClick(HoldPosition holdPosition) {
        // Tapping a holding keeps a copy of it and writes its padded code with mCheckPopCode set
        // first. The watcher therefore skips the search, and the lookup is triggered immediately
        // here instead.
        if(holdPosition!=null){
            mSelectedHoldingStock = holdPosition.copy();
            updateStockDisplayName(mSelectedHoldingStock);

            mCheckPopCode = TradeUtils.padStockCode(holdPosition.stockCode);
            mEditStockCode.setText(mCheckPopCode);
            mEditStockCode.setSelection(mEditStockCode.getText().length());
            triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);

            // Scrolls back to the order form so the filled fields are visible while loading.
            mPullToRefreshView.getRefreshableView().scrollTo(0, 0);
            startLoading();
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Forced lookup even if the code is unchanged, plus a reload of the visible tab;
        // mTabFragments stays null in modify mode, so only the lookup runs there.
        triggerQuery(MSG_TRADE_STOCK_QUERY, false, true);
        if(mTabFragments != null) {
            mTabFragments[mStockStatusTabHost.getCurrentTab()].reloadData();
        }
        setNeedReload(false);
    }

    @Override
    public void onEntrustModified() {
        reloadData();
    }

    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        // Runs a pending reload, re-checks the risk unlock, restarts the quote monitor for the
        // resolved stock and passes the visible state to the child tabs.
        mIsVisibleToUser = true;
        if (needReload()) {
            reloadData();
        }

        checkUnlockedState();

        if (mCurrentStock != null && !TextUtils.isEmpty(mCurrentStock.stockCode)) {
            reqQueryStockMarketInfo(mCurrentStock.stockCode, mCurrentStock.exchangeType);
        }
        notifyTabFragmentResume();
    }

    @Override
    public void onTabFragmentPause() {
        super.onTabFragmentPause();
        // Stops live quotes while hidden; with mIsVisibleToUser false, notifyTabFragmentResume
        // pauses the child tabs.
        mIsVisibleToUser = false;

        if(getContext() != null) {
            MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
        }
        notifyTabFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts quotes on resume, because onPause cancels the monitor.
        if (mCurrentStock != null && !TextUtils.isEmpty(mCurrentStock.stockCode)) {
            reqQueryStockMarketInfo(mCurrentStock.stockCode, mCurrentStock.exchangeType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
    }

    @Override
    public void initView(View root) {
        // Views must be assigned first; every following step and all handlers read these fields.
        assignViews(root);
        checkUnlockedState();
        if (!mInModifyMode) {
            initTabView(root);
            mPullToRefreshView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
            mPullToRefreshView.setOnRefreshListener(this);

            if(mSelectedHoldingStock != null){
                updateStockDisplayName(mSelectedHoldingStock);
            }

        } else {
            // Modify mode: no refresh or tabs, the direction row is shown, buttons become cancel
            // and confirm, and code, order type and direction are locked.
            mPullToRefreshView.setMode(UPPullToRefreshBase.Mode.DISABLED);

            mLayoutStockOperateDirection.setVisibility(View.VISIBLE);
            root.findViewById(IdRes.line_stock_operate_direction).setVisibility(View.VISIBLE);

            root.findViewById(IdRes.separate_line).setVisibility(View.GONE);
            root.findViewById(IdRes.separate_line2).setVisibility(View.GONE);
            root.findViewById(IdRes.up_base_ui_nested_scroll_id_tab).setVisibility(View.GONE);
            root.findViewById(IdRes.up_base_ui_nested_scroll_id_content).setVisibility(View.GONE);

            mBtnStockBuy.setText(getString(StringRes.entrust_cancel));
            mBtnStockBuy.setTextColor(getResources().getColor(ColorRes.up_hk_base_primary_text_color));
            mBtnStockSell.setText(getString(StringRes.entrust_confirm));

            mBtnStockBuy.setBackgroundResource(DrawableRes2.up_hk_shape_button_cancel);
            mBtnStockSell.setBackgroundResource(DrawableRes2.up_hk_shape_button_ok);

            mEntrustPropSelectList.setEnabled(false);
            mLayoutStockOperateDirection.setEnabled(false);
            mEditStockCode.setEnabled(false);

        }

        // Listeners are attached before the fields are filled below, so those setText calls go
        // through the watchers and start the code lookup and the max-buy query.
        assignEvents();

        if (mModifyEntrustOrder != null) {
            mEditStockCode.setText(TradeUtils.padStockCode(mModifyEntrustOrder.stockCode));
            // Order type 100 has no price row; other orders put the price in with INIT so the
            // watcher does not mark it as a manual edit.
            if(mModifyEntrustOrder.entrustProp == 100) {
                mLayoutEntrustPrice.setVisibility(View.GONE);
            } else {
                mPriceChangedType = PRICE_CHANGE_TYPE_INIT;
                mEditStockPrice.setText(FormatUtils.formatDecimal(mModifyEntrustOrder.entrustPrice, 3));
            }
            // Remaining quantity is the order amount minus the filled amount, e.g. 2000 ordered
            // with 500 filled shows 1500.
            mEditStockNum.setText(FormatUtils.formatDecimal(mModifyEntrustOrder.entrustAmount-mModifyEntrustOrder.businessAmount, 0));
            // entrustBs '1' shows the buy label; any other value shows sell.
            mTextOperateDirection.setText(mModifyEntrustOrder.entrustBs == '1' ? StringRes.operate_buy : StringRes.operate_sell);

            mEntrustPropSelectList.setSelection(getEntrustStringByProp((char)mModifyEntrustOrder.entrustProp));
        } else if(mSelectedHoldingStock != null && !TextUtils.isEmpty(mSelectedHoldingStock.stockCode)) {
            mCheckPopCode = TradeUtils.padStockCode(mSelectedHoldingStock.stockCode);
            mEditStockCode.setText(mCheckPopCode);

            triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
            startLoading();
        }



        // The market and handicap child fragments are created here; quote callbacks and
        // resetStockViews rely on mMarketLayout, mMarketFragment, mHandicapIv, mHandicapView and
        // mHandicapFragment being set.
        mMarketLayout = (FrameLayout) root.findViewById(IdRes.trade_market_fragment);
        mMarketIv = (ImageView) root.findViewById(IdRes.show_market_iv);
        mMarketIv.setOnClickListener(this);
        mMarketFragment = new UPHKMarketFragment();
        FragmentTransaction marketTransaction = getChildFragmentManager().beginTransaction();
        marketTransaction.replace(IdRes.trade_market_fragment, mMarketFragment);
        marketTransaction.commitAllowingStateLoss();

        mHandicapIv = (ImageView) root.findViewById(IdRes.handicap_iv);
        mHandicapView = root.findViewById(IdRes.trade_handicap_fragment);
        mHandicapIv.setOnClickListener(this);
        mHandicapFragment = new UPHKTradeHandicapFragment();
        mHandicapFragment.setCallBack(this);
        FragmentTransaction handicapTransaction = getChildFragmentManager().beginTransaction();
        handicapTransaction.replace(IdRes.trade_handicap_fragment, mHandicapFragment);
        handicapTransaction.commitAllowingStateLoss();
    }

    private void checkUnlockedState() {
        if(mUserManager != null) {
            // Before the risk check passes, only the unlock button is shown; afterwards the buy
            // and sell buttons replace it.
            if(mUserManager.isRiskChecked()) {
                mBtnUnlockTrade.setVisibility(View.GONE);
                mLayoutTradeButtons.setVisibility(View.VISIBLE);
            } else {
                mBtnUnlockTrade.setVisibility(View.VISIBLE);
                mLayoutTradeButtons.setVisibility(View.GONE);
            }
        }
    }

    private void assignViews(View root) {
        mTopBarTitle = (TextView) root.findViewById(IdRes.text_top_bar_title);
        mTopBarStockPrice = (TextView) root.findViewById(IdRes.text_top_bar_stock_cur_price);
        mTopBarStockChangeRate = (TextView) root.findViewById(IdRes.text_top_bar_stock_cur_change_rate);

        mLayoutTradeButtons = (LinearLayout) root.findViewById(IdRes.layout_trade_buttons);
        mBtnStockBuy = (Button) root.findViewById(IdRes.btn_stock_buy);
        mBtnStockSell = (Button) root.findViewById(IdRes.btn_stock_sell);
        mBtnUnlockTrade = (Button) root.findViewById(IdRes.btn_unlock_trade);

        mEditStockCode = (EditText) root.findViewById(IdRes.edit_stock_code);
        mLayoutStockOperateDirection = (LinearLayout) root.findViewById(IdRes.layout_stock_operate_direction);
        mTextOperateDirection = (TextView) root.findViewById(IdRes.text_operate_direction);

        mImageBtnStockPriceDec = (ImageButton) root.findViewById(IdRes.image_btn_stock_price_dec);
        mEditStockPrice = (EditText) root.findViewById(IdRes.edit_stock_price);
        mImageBtnStockPricePlus = (ImageButton) root.findViewById(IdRes.image_btn_stock_price_plus);
        mImageBtnStockNumDec = (ImageButton) root.findViewById(IdRes.image_btn_stock_num_dec);
        mEditStockNum = (EditText) root.findViewById(IdRes.edit_stock_num);
        mImageBtnStockNumPlus = (ImageButton) root.findViewById(IdRes.image_btn_stock_num_plus);

        mTextMaxBuy = (TextView) root.findViewById(IdRes.text_max_buy);
        mTextAvailableFund = (TextView) root.findViewById(IdRes.text_available_fund);
        mTextMaxSell = (TextView) root.findViewById(IdRes.text_max_sell);
        mTextBuySellUnit = (TextView) root.findViewById(IdRes.text_buy_sell_unit);

        mLayoutEntrustPrice = (LinearLayout) root.findViewById(IdRes.layout_entrust_price);
        mLayoutEntrustNumber = (LinearLayout) root.findViewById(IdRes.layout_entrust_number);

        mEntrustPropSelectList = (UPHKSelectListView) root.findViewById(IdRes.select_list_entrust_prop);

        String[] strings;
        // The unrestricted "" market and K use the full order-type list; other markets use the
        // hs_us list.
        if(TextUtils.equals(mCurrentMarketType, "") || TextUtils.equals(mCurrentMarketType, "K")) {
            strings = getResources().getStringArray(ArrayRes.stock_entrust_type_array);
        } else {
            strings = getResources().getStringArray(ArrayRes.stock_entrust_type_array_hs_us);
        }
        mEntrustPropSelectList.setSelectListHeight(getResources().getDimensionPixelOffset(DimenResIds.stock_trade_edit_item_height));
        mEntrustPropSelectList.setTextSize(getResources().getDimensionPixelOffset((DimenResIds.primary_text_size)));
        mEntrustPropSelectList.setListData(Arrays.asList(strings));
        mEntrustPropSelectList.setPaddingLeft(getResources().getDimensionPixelOffset(DimenResIds.common_side_padding));
        mEntrustPropSelectList.setIconLayout(getResources().getDimensionPixelOffset(DimenResIds.common_13),
                getResources().getDimensionPixelOffset(DimenResIds.common_12),
                0,
                getResources().getDimensionPixelOffset(DimenResIds.common_18));
        mEntrustPropSelectList.setSelectIcon(DrawableRes2.up_hk_ic_bottom_more);
        // A single option is selected directly. Otherwise type 'e' is chosen through
        // getEntrustStringByProp, which reads labels from the full list only.
        if(strings.length == 1) {
            mEntrustPropSelectList.setSelection(strings[0]);
        } else {
            mEntrustPropSelectList.setSelection(getEntrustStringByProp('e'));
        }

        // The popup adapter exists only from here on; the search-result branch of mHandler checks
        // it for null.
        mPopAdapter = new StockPopAdapter(new ArrayList<QuoteData>());
        mPopAdapter.setBiddingEnabled(true);

        mPullToRefreshView = (UPPullToRefreshNestedScrollLayout) root.findViewById(IdRes.pull_scroll_container);

        mImageBtnStockPriceType = (ImageButton) root.findViewById(IdRes.image_btn_stock_price_type);

        mImageBtnStockNumberSelect = (ImageButton) root.findViewById(IdRes.image_btn_stock_number_select);
    }

    private void assignEvents() {
        mEntrustPropSelectList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onEntrustPropChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mBtnStockBuy.setOnClickListener(this);
        mBtnStockSell.setOnClickListener(this);
        mImageBtnStockPriceDec.setOnClickListener(this);
        mImageBtnStockPricePlus.setOnClickListener(this);
        mImageBtnStockNumDec.setOnClickListener(this);
        mImageBtnStockNumPlus.setOnClickListener(this);
        mTextMaxBuy.setOnClickListener(this);
        mTextMaxSell.setOnClickListener(this);
        mBtnUnlockTrade.setOnClickListener(this);
        mImageBtnStockPriceType.setOnClickListener(this);
        mImageBtnStockNumberSelect.setOnClickListener(this);

        mEditStockCode.addTextChangedListener(mEditStockCodeWatcher);
        mEditStockPrice.addTextChangedListener(mEditStockPriceWatcher);

    }

    private void onEntrustPropChanged() {
        // Order type 'd' takes no price: the price field and the price-type button are disabled,
        // and the confirm dialog omits the price.
        if (getCurrentEntrustProp() == 'd') {
            mEditStockPrice.setEnabled(false);
            mImageBtnStockPriceType.setEnabled(false);
        } else {
            mEditStockPrice.setEnabled(true);
            mImageBtnStockPriceType.setEnabled(true);
        }
    }

    private void initTabView(View root) {
        mTabFragments = new UPHKTradeBaseFragment[]{
                new UPHKStockHoldingsFragment(),
                new UPHKStockEntrustFragment(),
                new UPHKStockTodayDealFragment()
        };

        // One bundle is shared by all three tabs: type 0 and the current market type.
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putInt("fragment_type", 0);
        fragmentBundle.putString("market_type", mCurrentMarketType);
        mTabFragments[TAB_HOLDING].setArguments(fragmentBundle);
        mTabFragments[TAB_ENTRUST].setArguments(fragmentBundle);
        mTabFragments[TAB_DEAL].setArguments(fragmentBundle);

        mStockStatusTabTitle = getResources().getStringArray(ArrayRes.trade_status_tab);
        mStockStatusTabHost = (UPHKFragmentTabHost) root.findViewById(IdRes.up_base_ui_nested_scroll_id_tab);
        mStockStatusTabHost.setup(IdRes.up_base_ui_nested_scroll_id_content, mTabFragments);
        mStockStatusTabHost.setOnTabChangedListener(new UPHKFragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int position) {
                updateTabView(position);
                setupChildFragmentClickListener();
            }
        });

        View []tabViews = new View[mStockStatusTabTitle.length];
        for (int i = 0; i < mStockStatusTabTitle.length; i++) {
            tabViews[i] = LayoutInflater.from(getContext()).inflate(LayoutRes.up_hk_layout_stock_trade_tab_item, null);
            TextView tabText = (TextView) tabViews[i].findViewById(IdRes.text_tab_title);
            tabText.setText(mStockStatusTabTitle[i]);
            // Every tab except the last gets a separator line.
            if(i != mStockStatusTabTitle.length -1) {
                tabViews[i].findViewById(IdRes.separator_line).setVisibility(View.VISIBLE);
            }
        }
        mStockStatusTabHost.setTabViews(tabViews);
        // Starts on the holdings tab and passes the current visibility to the new tabs.
        updateTabView(TAB_HOLDING);
        notifyTabFragmentResume();
    }

    private void updateTabView(int position) {
        // Highlights the chosen tab title, dims the others, then switches the content.
        for (int i = 0; i < mStockStatusTabHost.getTabCount(); i++) {
            TextView tabText = (TextView) mStockStatusTabHost.getTabView(i).findViewById(IdRes.text_tab_title);
            if (i == position) {
                tabText.setTextColor(getResources().getColor(ColorRes.up_hk_base_text_highlighted_color));
            } else {
                tabText.setTextColor(getResources().getColor(ColorRes.up_hk_base_second_text_color));
            }
        }
        mStockStatusTabHost.switchTab(getChildFragmentManager(), position);
    }

    private void showEntrustConfirmDialog(final char direction) {
        // The dialog opens only after checkInputStatus passes; that check may rewrite the price
        // and quantity fields first. The OK handler reads both fields again at click time.
        if (checkInputStatus()) {
            String title = getString(mInModifyMode ?
                    StringRes.dialog_title_entrust_modify_confirm :
                    StringRes.dialog_title_entrust_confirm);
            String strEntrustProp = mEntrustPropSelectList.getSelectedItem();
            String strPrice = "";
            if(getCurrentEntrustProp() != 'd') {
                strPrice = mEditStockPrice.getText().toString();
            }
            String strNumber = mEditStockNum.getText().toString();

            new OrderConfirmDialog(getContext()).buildView()
                    .setTitle(title)
                    .setOrderInfo(mCurrentStock, direction, strEntrustProp, strPrice, strNumber)
                    .setNegativeButton(getString(StringRes.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton(getString(StringRes.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double stockPrice = NumberUtils.parseNumber(mEditStockPrice.getText().toString());
                            double norTargetPosition = NumberUtils.parseNumber(mEditStockNum.getText().toString());
                            tradeConfirmEntrust(stockPrice, norTargetPosition, direction);
                            startLoading();
                        }
                    })
                    .show();
        }
    }

    private boolean checkInputStatus() {
        // Checks in order: code typed, stock resolved, price non-zero, quantity non-zero, quantity
        // a whole number of lots. The first failure shows a toast and returns false.
        boolean ret = false;
        if (TextUtils.isEmpty(mEditStockCode.getText())) {
            showToast(getString(StringRes.msg_stock_code_input_null));
        } else if (TextUtils.isEmpty(mCurrentStock.stockCode)) {
            showToast(getString(StringRes.msg_stock_code_input_error));

        } else if (TextUtils.isEmpty(mEditStockPrice.getText()) || NumberUtils.parseNumber(mEditStockPrice.getText().toString()) == 0) {
            showToast(getString(StringRes.msg_stock_code_price_null));
        } else {
            double stockPrice = NumberUtils.parseNumber(mEditStockPrice.getText().toString());
            double priceTick = TradeUtils.getPriceTick(mCurrentStock.exchangeType, stockPrice, true);

            // The price is snapped to the tick grid before the quantity checks; the snap itself
            // does not fail the check.
            formatInputPriceEdit(mEditStockPrice, priceTick, 3);
            if(TextUtils.isEmpty(mEditStockNum.getText()) || NumberUtils.parseNumber(mEditStockNum.getText().toString()) == 0) {
                showToast(getString(StringRes.msg_stock_code_number_null));
            } else {
                // Step 0 keeps an on-lot quantity and returns true. An off-lot quantity is floored
                // in the field and the error toast shown, e.g. lot 100 turns 250 into 200. A lot
                // of 0 leaves the text and returns false, so the order is refused.
                if(!formatInputNumberEdit(mEditStockNum, (int) mCurrentStock.buyUnit, 0)) {
                    showToast(getString(StringRes.msg_stock_code_number_error));
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Returns true only when the price is already on the tick grid or the tick is 0. Otherwise it
     * rounds to the nearest multiple with Math.rint: tick 0.05 and 1.23 give 24.6, rounded to 25,
     * i.e. 1.25. Text is rewritten only when it differs, which avoids re-triggering the price
     * watcher for the same value.
     */
    private boolean formatInputPriceEdit(EditText editText, double priceTick, int decimaLen) {
        boolean ret = false;

        double stockPrice = NumberUtils.parseNumber(editText.getText().toString());
        if(priceTick != 0 && new BigDecimal(stockPrice % priceTick).floatValue() != 0) {
            double pricePer = Math.rint(stockPrice / priceTick);
            double price = pricePer * priceTick;
            String pricePerStr = FormatUtils.formatDecimal(price, decimaLen, false);
            if(!TextUtils.equals(editText.getText().toString(), pricePerStr)) {
                editText.setText(pricePerStr);
            }
            editText.setSelection(editText.getText().length());
        } else {
            editText.setSelection(editText.getText().length());
            ret = true;
        }

        return ret;
    }

    /**
     * Moves the value by `number` lots of minimumPosition. An on-lot start steps exactly and
     * returns true. An off-lot start is floored for steps of 0 or less and floored-then-stepped
     * for positive steps, returning false. Negative results become 0. A lot of 0 leaves the text
     * unchanged and returns false.
     */
    private boolean formatInputNumberEdit(EditText editText, int minimumPosition, int number) {
        boolean ret = false;
        int norTargetPosition = NumberUtils.parseIntOrZero(editText.getText().toString());
        if(minimumPosition != 0) {
            if (norTargetPosition % minimumPosition == 0) {
                norTargetPosition = (norTargetPosition / minimumPosition + number) * minimumPosition;
                ret = true;
            } else {
                if (number <= 0) {
                    norTargetPosition = (norTargetPosition / minimumPosition) * minimumPosition;
                } else {
                    norTargetPosition = (norTargetPosition / minimumPosition + number) * minimumPosition;
                }
            }
            if (norTargetPosition < 0) {
                norTargetPosition = 0;
            }
            editText.setText(String.valueOf(norTargetPosition));
        }
        editText.setSelection(editText.getText().length());

        return ret;
    }

    private void updateUi() {
        // Called after every lookup response. Normal mode resets the quantity to one lot; both
        // modes refresh max sell and lot size, and the title when a localized name exists.
        if (mCurrentStock == null || !isAdded()) {
            return;
        }

        if (!mInModifyMode) {
            mEditStockNum.setText(NumberUtils.formatDecimal(mCurrentStock.buyUnit, 0));
            mEditStockNum.setSelection(mEditStockNum.length());
        }

        mTextMaxSell.setText(NumberUtils.formatDecimal(mCurrentStock.enableAmount, 0));

        mTextBuySellUnit.setText(NumberUtils.formatDecimal(mCurrentStock.buyUnit, 0));

        if (!LanguageUtils.isLocalizedTextEmpty(getContext(), mCurrentStock)) {
            updateStockDisplayName(mCurrentStock);
        }

        // A failed lookup leaves an empty stock, which clears the whole form.
        if (TextUtils.isEmpty(mCurrentStock.stockCode)) {
            resetStockViews();
        }
    }

    private void resetStockViews() {
        mTopBarTitle.setText(getString(StringRes.default_val));
        updateTopBar(0, 0);
        // Setting the price to "0" runs the price watcher, which may set the flag to USER and
        // schedules a max-buy query that then shows the placeholder. The flag is reset to 0
        // further down, after these writes.
        mEditStockPrice.setText("0");
        mEditStockNum.setText("0");
        mEditStockPrice.setSelection(mEditStockPrice.length());
        mTextBuySellUnit.setText(getString(StringRes.default_val));

        mTextMaxSell.setText(getString(StringRes.default_val));
        mTextMaxBuy.setText(getString(StringRes.default_val));

        // Drops the resolved stock and quote, hides the handicap and market panels, disables the
        // market icon and stops live quotes.
        mCurrentStock = new HoldPosition();
        mCurrentMarketData = new QuoteData();
        mPriceChangedType = 0;
        mHandicapIv.setSelected(false);
        mHandicapView.setVisibility(View.GONE);
        mMarketLayout.setVisibility(View.GONE);
        mMarketFragment.setActiveState(false);
        mMarketIv.setImageResource(DrawableRes2.up_hk_trade_market_disable);
        sIsCanShowMarket = false;
        MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
    }

    private void updateStockDisplayName(HoldPosition stock){
        // Shows "name(code)" with the padded code, or the placeholder when both name and code are
        // empty.
        String name = LanguageUtils.pickLocalizedText(getContext(), stock.stockName, stock.stockNameBig5, stock.stockNameGb);
        if(TextUtils.isEmpty(name) && TextUtils.isEmpty(stock.stockCode)) {
            mTopBarTitle.setText(getString(StringRes.default_val));
            return;
        }
        mTopBarTitle.setText(name+"("+TradeUtils.padStockCode(stock.stockCode)+")");
    }

    private void changeEntrustPropForMarket(boolean isKSHK) {
        // Only in normal mode: K-market codes get type 'e' with the selector enabled; other
        // markets are fixed to type 'h' with the selector locked. The price field is then
        // re-enabled or disabled to match.
        if(!mInModifyMode) {
            if(isKSHK) {
                mEntrustPropSelectList.setSelection(getEntrustStringByProp('e'));
                mEntrustPropSelectList.setEnabled(true);
            } else {
                mEntrustPropSelectList.setSelection(getEntrustStringByProp('h'));
                mEntrustPropSelectList.setEnabled(false);
            }
            onEntrustPropChanged();
        }
    }

    private int getEntrustPropPosition(char entrustProp) {
        // Index of the value in the type-value array; an unknown value gives index 0.
        int position = 0;
        int []entrustTypeValues = getResources().getIntArray(ArrayRes.stock_entrust_type_value);
        for (int i = 0; i < entrustTypeValues.length; i++) {
            if (entrustProp == entrustTypeValues[i]) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Label at the same index in the full label array, so the value and label arrays must stay
     * parallel.
     */
    private String getEntrustStringByProp(char entrustProp) {
        String entrustProValue = "";
        int position = getEntrustPropPosition(entrustProp);
        entrustProValue = getResources().getStringArray(ArrayRes.stock_entrust_type_array)[position];
        return entrustProValue;
    }

    /**
     * Reverse lookup of the selected label in the full label array. A label that is not found,
     * such as one only in the hs_us list, falls back to the first value.
     */
    private char getCurrentEntrustProp() {
        char entrustProp = 0;
        String selectedItem = mEntrustPropSelectList.getSelectedItem();
        int []entrustTypeValues = getResources().getIntArray(ArrayRes.stock_entrust_type_value);
        String []entrustTypeArrays = getResources().getStringArray(ArrayRes.stock_entrust_type_array);

        for(int i = 0; i < entrustTypeArrays.length; i++) {
            if(TextUtils.equals(selectedItem, entrustTypeArrays[i])) {
                entrustProp = (char) entrustTypeValues[i];
                return entrustProp;
            }
        }
        entrustProp = (char) entrustTypeValues[0];
        return entrustProp;
    }
    /**
     * Replaces any pending message with the same code before sending, so a burst of calls runs
     * once. With delayQuery, each call within 500 ms restarts the wait, and only the last price
     * edit queries max buy.
     */
    private void triggerQuery(int code, boolean delayQuery, boolean forceQuery) {
        if (mHandler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = code;
        msg.obj = forceQuery;
        mHandler.removeMessages(code);
        mHandler.sendMessageDelayed(msg, delayQuery ? MS_TEXT_INPUT_DELAY : 0);
    }

    /**
     * Drops a pending message; the watchers use this when an edit starts.
     */
    private void cancelQuery(int code) {
        if (mHandler == null) {
            return;
        }
        if (mHandler.hasMessages(code)) {
            mHandler.removeMessages(code);
        }
    }

    /**
     * Used after an order succeeds: if the entrust tab is already shown it just reloads; otherwise
     * the tab is switched and the child listeners are rewired.
     */
    private void switchBottomTab(int position) {
        if (mInModifyMode) {
            return;
        }

        if (mStockStatusTabHost == null) {
            return;
        }

        if (position == TAB_ENTRUST && mStockStatusTabHost.getCurrentTab() == TAB_ENTRUST) {
            UPHKStockEntrustFragment fragment = (UPHKStockEntrustFragment) mTabFragments[position];
            if (fragment != null) {
                fragment.reloadData();
            }
        } else {
            updateTabView(position);
            setupChildFragmentClickListener();
        }
    }

    private TextWatcher mEditStockCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit first cancels a pending lookup for the old text.
            cancelQuery(MSG_TRADE_STOCK_QUERY);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Spaces are removed by rewriting the text, which runs this watcher again with the
            // clean value.
            if(s.toString().contains(" ")){
                String code = s.toString().replaceAll(" ", "");
                mEditStockCode.setText(code);
                mEditStockCode.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String code = s.toString();
            // In modify mode the code is fixed, so the lookup runs at once without a search.
            if(mInModifyMode) {
                triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
            } else {
                // The search starts for new or empty text unless the text equals the code the
                // fragment just wrote; that match is consumed once and the popup closed instead.
                if ((code.length() > 0 && !mCheckPopCode.equals(code)) || code.length() == 0) {
                    startQueryStock(code);
                } else {
                    mCheckPopCode = "";
                    mEditStockCode.setSelection(code.length());
                    dismissStockPop();
                }

                // Clearing the code also clears every stock-dependent view.
                if(TextUtils.isEmpty(code)) {
                    resetStockViews();
                }
            }

        }
    };

    private TextWatcher mEditStockPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            cancelQuery(MSG_TRADE_STOCK_BUY_QUERY);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any write that is not a quote update leaves a quote price type and returns to type
            // 1.
            if (mPriceChangedType != PRICE_CHANGE_TYPE_HQ && mCurrentPriceType != 1) {
                changePriceType(1);
            }
            // Only a manual edit marks the price as user-set; quote/init updates reset the flag
            if (mPriceChangedType != PRICE_CHANGE_TYPE_HQ && mPriceChangedType != PRICE_CHANGE_TYPE_INIT) {
                mPriceChangedType = PRICE_CHANGE_TYPE_USER;
            } else {
                mPriceChangedType = 0;
            }
            triggerQuery(MSG_TRADE_STOCK_BUY_QUERY, true, false);
        }
    };

    private void reqQueryStockMarketInfo(final String stockCode, final String currentMarketType) {
        // Market code: a popup pick uses that quote's type, used once. Otherwise the selected
        // holding's marketCode is parsed, so it must be numeric, and -1 is used when neither
        // applies.
        int marketCode = -1;
        if(sIsSelectSearchStock) {
            marketCode = mCurrentMarketData.type;
            sIsSelectSearchStock = false;
        } else {
            if(mSelectedHoldingStock != null && !TextUtils.isEmpty(mSelectedHoldingStock.marketCode)) {
                marketCode = Integer.valueOf(mSelectedHoldingStock.marketCode);
            }
        }

        final int finalMarketCode = marketCode;
        // One snapshot fills the top bar and, in normal mode at type 1 without a manual edit, the
        // price field. It then starts a live monitor under a fixed id after cancelling the
        // previous one.
        MarketQuoteManager.getInstance(getContext()).queryStockSnapshot(stockCode, marketCode, currentMarketType, new DataCallback<QuoteData>() {
            @Override
            public void onData(DataResult<QuoteData> result) {
                if (!isAdded()) {
                    return;
                }
                refreshComplete();
                double stockPrice;
                // isEmpty() marks a successful result throughout these callbacks. On failure the
                // price falls back to the looked-up last price and the top bar shows zeros.
                if(result.isEmpty() && result.getData() != null) {
                    mCurrentMarketData = result.getData();
                    updateTopBar(mCurrentMarketData.nowPrice, mCurrentMarketData.changeRatio);
                    stockPrice = mCurrentMarketData.nowPrice;
                } else {
                    stockPrice = mCurrentStock != null ? mCurrentStock.lastPrice : 0;
                    updateTopBar(0, 0);
                }

                if (!mInModifyMode && mCurrentPriceType == 1 && mPriceChangedType != PRICE_CHANGE_TYPE_USER) {
                    mPriceChangedType = PRICE_CHANGE_TYPE_INIT;
                    mEditStockPrice.setText(FormatUtils.formatDecimal(stockPrice, 3, false));
                }

                mEditStockPrice.setSelection(mEditStockPrice.getText().length());


                MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
                MarketQuoteManager.getInstance(getContext())
                        .monitorStockHq(10000, stockCode, finalMarketCode, currentMarketType, new DataCallback<QuoteData>() {
                    @Override
                    public void onData(DataResult<QuoteData> result) {
                        if (!isAdded()) {
                            return;
                        }

                        // Each push refreshes the market panel, top bar and price-by-type, then
                        // decides on the handicap. It is shown when
                        // MarketUtil.isShanghaiOrShenzhen holds, or when isMarketTypeTwo or
                        // isFuturesOrMetal holds while the quote manager is paused; otherwise the
                        // panel and the bid and ask price options are hidden.
                        if(result.isEmpty() && result.getData() != null) {
                            mCurrentMarketData = result.getData();
                            refreshMarketFragment(mCurrentMarketData);
                            updateTopBar(mCurrentMarketData.nowPrice, mCurrentMarketData.changeRatio);
                            setPriceByType();

                            boolean isShow = ((MarketUtil.isMarketTypeTwo(mCurrentMarketData.type) || MarketUtil.isFuturesOrMetal(mCurrentMarketData.type)) && MarketQuoteManager.getInstance(getContext()).isPaused()) || MarketUtil.isShanghaiOrShenzhen(mCurrentMarketData.type);
                            if(isShow) {
                                if(mHandicapIsExpand) {
                                    mHandicapView.setVisibility(View.VISIBLE);
                                }
                                mHandicapIv.setSelected(true);
                                mHandicapFragment.setData(mCurrentMarketData);
                                hidePriceBSMenu(false);
                            } else {
                                mHandicapIv.setSelected(false);
                                mHandicapView.setVisibility(View.GONE);
                                hidePriceBSMenu(true);
                            }
                        } else if(isHasHandicap()){
                            mHandicapIv.setSelected(false);
                            mHandicapView.setVisibility(View.GONE);
                        }
                    }
                });

                // Uses whatever quote is current after the snapshot, the new one on success or the
                // previous one otherwise.
                if(MarketUtil.isMarketTypeTwo(mCurrentMarketData.type) && MarketQuoteManager.getInstance(getContext()).isPaused()) {
                    DailyReportHelper.reportIfNeeded(getContext(), 0);
                }
            }
        });
    }

    private boolean isHasHandicap() {
        // True when the handicap child has rows to show.
        ArrayList<SparseArray> data = mHandicapFragment.getAdapterData();
        return data != null && !data.isEmpty();
    }

    private void refreshMarketFragment(QuoteData mCurrentMarketData) {
        // The panel gets new data only while open; the icon becomes usable on the first push.
        if(mMarketLayout.getVisibility() == View.VISIBLE) {
            mMarketFragment.setData(mCurrentMarketData);
            mMarketFragment.refreshData();
        }
        sIsCanShowMarket = true;
        mMarketIv.setImageResource(DrawableRes2.up_hk_trade_market_able);
    }

    private void updateTopBar(double stockPrice, double changeRate) {
        if (!isAdded()) {
            return;
        }
        // Colour follows the sign of the ratio, and the ratio is shown as a percentage, e.g.
        // 0.0123 becomes "1.23%".
        if(changeRate > 0) {
            mTopBarStockChangeRate.setTextColor(getResources().getColor(ColorRes.color_stock_change_rate_rise));
        } else if(changeRate < 0) {
            mTopBarStockChangeRate.setTextColor(getResources().getColor(ColorRes.color_stock_change_rate_fall));
        } else {
            mTopBarStockChangeRate.setTextColor(getResources().getColor(ColorRes.color_stock_change_rate_zero));
        }
        mTopBarStockChangeRate.setText(FormatUtils.formatDecimal(changeRate * 100, 2, true) + "%");
        mTopBarStockPrice.setText(FormatUtils.formatDecimal(stockPrice, 3, false));
    }

    private void tradeConfirmEntrust(double stockPrice, double norTargetPosition, char direction) {
        // The selected order type is sent only for exchange type K; every other exchange sends
        // '0'. Both buy and sell go through submitStockSellOrder with the direction char.
        char entrustProp = getCurrentEntrustProp();
        if(!TextUtils.equals(mCurrentStock.exchangeType, "K")) {
            entrustProp = '0';
        }
        mTradeManager.submitStockSellOrder(TradeAccountManager.getInstance(getContext()).getAccountType(), mCurrentStock.exchangeType, mCurrentStock.stockCode, stockPrice, norTargetPosition, direction, entrustProp, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                TradeLog.debug("UPHKStockTradeFragment", "tradeConfirmEntrust - retCode = " + result.getCode());
                if (!isAdded()) {
                    return;
                }
                stopLoading();
                // On success it shows the entrust tab and forces a lookup, so amounts and buying
                // power reflect the new order.
                if (result.isEmpty()) {
                    showToastWithImage(DrawableRes2.up_hk_ic_entrust_success, getString(StringRes.msg_order_success));

                    switchBottomTab(TAB_ENTRUST);

                    triggerQuery(MSG_TRADE_STOCK_QUERY, false, true);
                } else {
                    showToast(getString(StringRes.msg_order_fail) +
                            ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                }
            }
        });
    }

    private void tradeModifyEntrust(double stockPrice, double norTargetPosition, char direction) {
        // Modifies the order by its entrustNo with the new price and quantity; success shows a
        // dialog whose OK finishes the activity with RESULT_OK.
        mTradeManager.submitStockBuyOrder(
                TradeAccountManager.getInstance(getContext()).getAccountType(),
                mModifyEntrustOrder.exchangeType,
                mModifyEntrustOrder.stockCode,
                stockPrice,
                norTargetPosition,
                mModifyEntrustOrder.entrustNo,
                direction,
                new ResultCallback() {
                    @Override
                    public void onResult(Result data) {
                        if (!isAdded()) {
                            return;
                        }

                        TradeLog.debug("UPHKStockTradeFragment", "onTradeEntrustStockModifyComplete - retCode = " + data.getCode());
                        stopLoading();

                        if (data.isEmpty()) {
                            showConfirmDialog(getString(StringRes.hint),
                                    getString(StringRes.dialog_title_entrust_modify_success),
                                    false,
                                    true);
                        } else {
                            showToast(getString(StringRes.msg_change_order_fail) +
                                    ErrorMessageUtils.getErrorMessage(getContext(), data.getCode(), data.getMessage()));
                        }
                    }
                });
    }

    private void tradeGetStockSellInfo(final String policyItemCode) {
        // In t_v, the market is picked by first digit: "600000" goes to t, "000001" or "300001" to
        // v, and any other start is rejected with a toast. The "" market derives it from the code.
        String maketType = mCurrentMarketType;
        if(TextUtils.equals(mCurrentMarketType, "t_v")) {
            if (policyItemCode.startsWith("6")) {
                maketType = "t";
            } else if (policyItemCode.startsWith("3") || policyItemCode.startsWith("0")) {
                maketType = "v";
            } else {
                showToast(getString(StringRes.stock_not_found));
                refreshComplete();
                return;
            }
        } else if(TextUtils.equals(mCurrentMarketType, "")) {
            maketType = TradeUtils.getMarketType(policyItemCode);
        }

        mTradeManager.getStockSellInfo(TradeAccountManager.getInstance(getContext()).getAccountType(), maketType, policyItemCode, new DataCallback<HoldPosition>() {
            @Override
            public void onData(DataResult<HoldPosition> result) {
                int code = result.getCode();
                HoldPosition holdPosition = result.getData();
                TradeLog.debug("UPHKStockTradeFragment", "onTradeGetBuySellInfoComplete - retCode = " + code);
                if (!isAdded()) {
                    return;
                }
                if (result.isEmpty() && holdPosition != null) {
                    // Keeps a copy as the current stock, with its last price as reference. A
                    // matching selected holding supplies the names, and a name query runs only
                    // when the localized name is still empty.
                    mCurrentStock = holdPosition.copy();

                    mCurrentStock.referencePrice = mCurrentStock.lastPrice;

                    if(mSelectedHoldingStock != null && TextUtils.equals(mSelectedHoldingStock.stockCode, mCurrentStock.stockCode)) {
                        mCurrentStock.stockName = mSelectedHoldingStock.stockName;
                        mCurrentStock.stockNameBig5 = mSelectedHoldingStock.stockNameBig5;
                        mCurrentStock.stockNameGb = mSelectedHoldingStock.stockNameGb;
                    }

                    if (LanguageUtils.isLocalizedTextEmpty(getContext(), mCurrentStock)) {
                        reqQueryStockNameInfo(policyItemCode);
                    }

                    // Quotes and funds are then queried for the resolved stock.
                    reqQueryStockMarketInfo(policyItemCode, holdPosition.exchangeType);
                    reqQueryUserFundInfo(mCurrentStock.exchangeType);
                } else {
                    refreshComplete();
                    // Errors are reported only if the failing code still matches the normalized
                    // input, so a slow reply for old text is silent. For t and v codes a failure
                    // message containing the fixed text gets the non-tradable toast.
                    if(TextUtils.equals(policyItemCode, TradeUtils.normalizeStockCode(mEditStockCode.getText().toString()))) {
                        if(TextUtils.equals(TradeUtils.getMarketType(policyItemCode), "t") || TextUtils.equals(TradeUtils.getMarketType(policyItemCode), "v")) {
                            if(result.getMessage().contains("无此股票")) {
                                showToast(getString(StringRes.stock_non_tradable_tip));
                            } else {
                                showToast(getString(StringRes.msg_query_stock_code_error) +
                                        ErrorMessageUtils.getErrorMessage(getContext(), code, result.getMessage()));
                            }
                        } else {
                            showToast(getString(StringRes.msg_query_stock_code_error) +
                                    ErrorMessageUtils.getErrorMessage(getContext(), code, result.getMessage()));
                        }

                        mCurrentStock = new HoldPosition();
                    }
                }

                // Runs after success and failure alike, so a reset stock also clears the form.
                updateUi();
            }
        });
    }

    private void reqQueryUserFundInfo(String marketType) {
        // Buying power comes from the first fund account returned, shown with two decimals; an
        // empty list leaves the old figure.
        mTradeManager.queryUserFund(
                TradeAccountManager.getInstance(getContext()).getAccountType(),
                marketType, TradeUtils.getMarketCode(marketType),
                new DataCallback<List<FundAccount>>() {
                    @Override
                    public void onData(DataResult<List<FundAccount>> result) {
                        if (!isAdded()) {
                            return;
                        }
                        if(result.isEmpty() && result.getData() != null && result.getData().size() > 0) {
                            mCurrentStock.enableBalance = result.getData().get(0).enableBalance;
                            mTextAvailableFund.setText(NumberUtils.formatDecimal(mCurrentStock.enableBalance, 2));
                        }
                    }
                }
        );
    }

    private void reqQueryStockNameInfo(final String policyItemCode) {
        // Fills missing names from a separate query; on failure the title is still refreshed with
        // the names already held.
        mTradeManager.queryFundAccountInfo(policyItemCode, new DataCallback<StockInfo>() {
            @Override
            public void onData(DataResult<StockInfo> result) {
                if (!isAdded()) {
                    return;
                }

                if(result.isEmpty()) {
                    mCurrentStock.stockName = result.getData().name;
                    mCurrentStock.stockNameBig5 = result.getData().nameBig5;
                    mCurrentStock.stockNameGb = result.getData().nameGb;
                }
                updateStockDisplayName(mCurrentStock);
            }
        });
    }

    private void tradeGetStockBuyInfo(String policyItemCode, double policyItemPrice) {
        // Max buy for the code at the given price, with the market derived from the code; a failed
        // result keeps the previous text.
        mTradeManager.getStockSellAmount(
                TradeAccountManager.getInstance(getContext()).getAccountType(),
                TradeUtils.getMarketType(policyItemCode),
                policyItemCode,
                policyItemPrice,
                new DataCallback<Double>() {
                    @Override
                    public void onData(DataResult<Double> result) {
                        TradeLog.debug("UPHKStockTradeFragment", "onTradeGetBuyInfoComplete - retCode = " + result.getCode());
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isEmpty() && result.getData() != null) {
                            mCurrentStock.maxBuyAmount = result.getData();
                            mTextMaxBuy.setText(NumberUtils.formatDecimal(mCurrentStock.maxBuyAmount, 0));
                        }
                    }
                });
    }

    private void startQueryStock(String text){
        // The search thread is created once and reused; each search runs off the main thread and
        // posts its list back to mHandler, skipped once onDestroy has nulled it.
        if (mStockHandler == null) {
            HandlerThread thread = new HandlerThread("Stock_Thread");
            thread.start();
            mStockHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    String key = msg.obj + "";

                    List<QuoteData> list = new ArrayList<>();

                    queryStock(list, key);

                    Handler resultHandler = mHandler;
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(MSG_TRADE_STOCK_SEARCH_COMPLETE, list).sendToTarget();
                    }
                }
            };
        }

        // A newer keystroke replaces the pending search, and only text left unchanged for
        // MSG_TRADE_STOCK_SEARCH_DELAY is searched.
        mStockHandler.removeMessages(MSG_TRADE_STOCK_SEARCH_START);
        Message hqMsg = mStockHandler.obtainMessage(MSG_TRADE_STOCK_SEARCH_START);
        hqMsg.obj = text;
        mStockHandler.sendMessageDelayed(hqMsg, MSG_TRADE_STOCK_SEARCH_DELAY);

    }

    private void queryStock(List<QuoteData> list, String text) {
        String[] customOrder = null;

        // Filters are tried in order and earlier ones fill the capped list first; in the ""
        // market, digit-only text and other text use different priorities.
        if(TextUtils.equals(mCurrentMarketType, "")) {
            if (text.matches("[0-9]+") ) {
                customOrder = new String[]{"setcode=2", "setcode IN (1,0) AND category IN (1,3)", "setcode IN ( 15,14,13)"};
            } else {
                customOrder = new String[]{"setcode IN ( 15,14,13)", "setcode IN (1,0) AND category IN (1,3)", "setcode=2"};
            }
        } else if(TextUtils.equals(mCurrentMarketType, "K")) {
            customOrder = new String[] {"setcode=2"};
        } else if(TextUtils.equals(mCurrentMarketType, "t_v")) {
            customOrder = new String[]{"setcode IN (1,0) AND category IN (1,3)"};
        } else if(TextUtils.equals(mCurrentMarketType, "P")) {
            customOrder = new String[]{"setcode IN ( 15,14,13)"};
        }

        queryStockBySort(list, text, customOrder);
    }

    private void queryStockBySort(List<QuoteData> list, String text, String[] customOrder) {
        for(String marketType : customOrder) {
            queryStockByCustom(list, text, marketType);
        }
    }

    private void queryStockByCustom(List<QuoteData> list, String text, String order) {
        // Appends results until the cap, skipping entries whose name and code already appear. If
        // the first filter returns 25 items and the second 10 new ones, only 5 of the second are
        // kept.
        if (list == null || list.size() >= STOCK_SEARCH_MAX_SIZE) {
            return;
        }
        List<QuoteData> searchList = queryStockList(text, order);
        if (searchList != null && !searchList.isEmpty()) {
            for (QuoteData data : searchList) {
                if (list.size() >= STOCK_SEARCH_MAX_SIZE) {
                    break;
                }
                boolean exists = false;
                for (QuoteData item : list) {
                    if (TextUtils.equals(item.name, data.name) && TextUtils.equals(item.code, data.code)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    list.add(data);
                }
            }
        }
    }

    private void stopQueryStock() {
        // Quitting the looper discards queued searches; the next search creates a new thread.
        if (mStockHandler != null) {
            mStockHandler.getLooper().quit();
            mStockHandler = null;
        }
    }

    private List<QuoteData> queryStockList(String code, String customOrder ) {
        // Delegates to MarketCache.searchQuotes with the text and the filter string.
        return MarketCache.searchQuotes(getActivity(), code, false, customOrder);
    }

    private void setPopListViewParams(int count) {
        // No rows closes the popup; more than the display size fixes the list height; otherwise it
        // wraps its rows.
        if (count == 0) {
            dismissStockPop();
        } else {
            LinearLayout.LayoutParams params;
            if (count > STOCK_SEARCH_LIST_DISPLAY_SIZE) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(DimenResIds.stock_trade_pop_maxheight));
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            showStockPopWindow(params);
        }
    }

    private void showStockPopWindow(ViewGroup.LayoutParams params) {
        // Built once. Closing it in any way runs the dismiss listener, which looks up the typed
        // code, so a pick, an outside tap or an empty result all resolve what is in the box.
        if (mStockPopupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(LayoutRes.up_hk_layout_trans_stock_pop, null);
            mStockPopupWindow = new DropDownPopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mStockPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mStockPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            Drawable bgDrawable = getResources().getDrawable(DrawableRes2.up_hk_bg_pop_alpha);
            mStockPopupWindow.setBackgroundDrawable(bgDrawable);
            mStockPopupWindow.setOutsideTouchable(true);
            // On API 18 and lower the popup is also made focusable.
            if (Build.VERSION.SDK_INT <= 18) {
                mStockPopupWindow.setFocusable(true);
            }
            mStockPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!TextUtils.isEmpty(mEditStockCode.getText())) {
                        triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
                        startLoading();
                    }
                }
            });

            mStockPopListView = (ListView) contentView.findViewById(IdRes.trans_pop_listview);
            mStockPopListView.setAdapter(mPopAdapter);
            mStockPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A pick records the quote for the next market query. Non-tradable picks not
                    // in the saved set get a toast and leave the popup open.
                    sIsSelectSearchStock = true;
                    mCurrentMarketData = mPopAdapter.getStock(position);

                    if(!MarketUtil.isTradable(getContext(), mCurrentMarketData) && !MarketUtil.isInSavedSet(getContext(), mCurrentMarketData.code)){
                        showToast(getString(StringRes.stock_non_tradable_tip));
                        return;
                    } else {
                        // mCheckPopCode is set before setText so the watcher does not search
                        // again; closing the popup then triggers the lookup.
                        mCheckPopCode = TradeUtils.padStockCode(mCurrentMarketData.name);
                        mEditStockCode.setText(mCheckPopCode);
                        KeyboardUtils.hideKeyboard(getActivity());
                        dismissStockPop();
                    }
                }
            });
            mStockPopListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideKeyboard(getActivity());
                    return false;
                }
            });
            mStockPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Outside touches that land on the code box are consumed, so the popup stays
                    // open while the user keeps typing.
                    if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                        return ViewUtils.isTouchInside(event, mEditStockCode);
                    }
                    return false;
                }
            });

            // Touches reaching the content view outside the list hide the keyboard and close the
            // popup.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideKeyboard(getActivity());
                    dismissStockPop();
                    return false;
                }
            });
        }
        if (mStockPopListView != null) {
            mStockPopListView.setLayoutParams(params);
        }
        // Shown only while resumed. From Android N onward it is placed by hand just below the code
        // box in the decor view; older versions use showAsDropDown.
        if(isResumed()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mStockPopupWindow.showAsDropDown(mEditStockCode);
            } else {
                int []xy = new int[2];
                mEditStockCode.getLocationInWindow(xy);
                mStockPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                        Gravity.NO_GRAVITY , 0, xy[1]+mEditStockCode.getHeight());
                mStockPopupWindow.update();
            }
        }
    }

    private void dismissStockPop() {
        // Dismissing runs the dismiss listener, which starts a lookup when the code box is not
        // empty.
        if (mStockPopupWindow != null && mStockPopupWindow.isShowing()) {
            mStockPopupWindow.dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // While the pager moves, the popup is closed and new results are held back until it is
        // idle.
        if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
            dismissStockPop();
            mFragmentVisible = false;

        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            mFragmentVisible = true;
        }
    }

    public void showConfirmDialog(String title, String content, boolean cancelable, final boolean closeAfterDismiss) {

        final Activity activity = getActivity();
        // Skipped when the activity is gone. With closeAfterDismiss, OK finishes the activity with
        // RESULT_OK, as after a successful modification.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        TradeAlertDialog dialog = new TradeAlertDialog(getContext()).build();
        dialog.setTitle(title)
                .setMessage(content)
                .setCanceledOnTouchOutside(cancelable)
                .setPositiveButton(getString(StringRes.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TradeLog.debug("UPHKStockTradeFragment", "showConfirmDialog: positive btn click");
                        if(closeAfterDismiss) {
                            getActivity().setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-down forces a lookup and reloads the visible tab; the indicator stops in
        // refreshComplete once the lookup path ends.
        triggerQuery(MSG_TRADE_STOCK_QUERY, false, true);
        mTabFragments[mStockStatusTabHost.getCurrentTab()].reloadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        reloadData();
    }

    private void refreshComplete() {
        // Stops the pull indicator only if it is running, and always hides the loading state.
        if(mPullToRefreshView != null && mPullToRefreshView.isRefreshing()) {
            mPullToRefreshView.onRefreshComplete();
        }
        stopLoading();
    }

    private void unlockTrade() {
        // Unlocking re-checks the risk state to swap in the trade buttons; on dismissal the
        // keyboard is hidden after 100 ms.
        UnlockTradeDialog unlockTradeDialog = new UnlockTradeDialog(getContext()).build();
        unlockTradeDialog.setUnlockListener(new UnlockTradeDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                checkUnlockedState();
            }

            @Override
            public void onDismissed() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                }, 100);
            }
        });
        unlockTradeDialog.show();
    }

    @Override
    public void onPriceTypeChanged(int priceType) {
        // Sets the new type first so setPriceByType reads it.
        changePriceType(priceType);
        setPriceByType();
    }

    private void setPriceByType() {
        // Type 1 keeps the typed price. Other types mark the write as HQ so the watcher keeps the
        // type. They use the latest price (2), the first bid (3) or the first ask (4), with 0 when
        // depth is missing. The field is rewritten only when the text differs.
        if (mCurrentPriceType != 1) {
            mPriceChangedType = PRICE_CHANGE_TYPE_HQ;

            double stockPrice = 0;
            if(mCurrentPriceType == 2) {
                stockPrice = mCurrentMarketData.nowPrice;

            } else if(mCurrentPriceType == 3) {
                if(mCurrentMarketData.series != null && mCurrentMarketData.series.buyPrices != null &&  mCurrentMarketData.series.buyPrices.length > 0) {
                    stockPrice = mCurrentMarketData.series.buyPrices[0];
                }
            } else if(mCurrentPriceType == 4) {
                if(mCurrentMarketData.series != null && mCurrentMarketData.series.sellPrices != null &&  mCurrentMarketData.series.sellPrices.length > 0) {
                    stockPrice = mCurrentMarketData.series.sellPrices[0];
                }
            }

            if(!TextUtils.equals(FormatUtils.formatDecimal(stockPrice, 3), mEditStockPrice.getText().toString())) {
                mEditStockPrice.setText(FormatUtils.formatDecimal(stockPrice, 3, false));
                mEditStockPrice.setSelection(mEditStockPrice.getText().length());
            }
        }
    }

    private void changePriceType(int priceType) {
        // Updates the price-row title to match; unknown types show the plain price title.
        mCurrentPriceType = priceType;
        TextView titleTextView = (TextView) mRootView.findViewById(IdRes.text_price_title);
        if(mCurrentPriceType == 2) {
            titleTextView.setText(getString(StringRes.stock_price_type_market));
        } else if(mCurrentPriceType == 3) {
            titleTextView.setText(getString(StringRes.stock_price_type_buy1));
        } else if(mCurrentPriceType == 4) {
            titleTextView.setText(getString(StringRes.stock_price_type_sell1));
        } else {
            titleTextView.setText(getString(StringRes.stock_price));
        }
    }

    @Override
    public void onUPHKEntrustNumberSelectorChanged(int entrustType, int multiplayer) {
        if (mCurrentStock != null) {
            int maxBuyNum = (int) mCurrentStock.maxBuyAmount;
            int maxSellNum = (int) mCurrentStock.enableAmount;
            int num;

            if (entrustType == 0) {
                num = maxBuyNum / multiplayer;
            } else {
                num = maxSellNum / multiplayer;
            }

            if (mCurrentStock.buyUnit != 0) {
                num = (num / (int) mCurrentStock.buyUnit) * (int) mCurrentStock.buyUnit;
            }

            mEditStockNum.setText(NumberUtils.formatDecimal(num, 0));
            mEditStockNum.setSelection(mEditStockNum.length());

            mCurrentEntrustType = entrustType;
        } else {
            mEditStockNum.setText("0");
        }
    }

    @Override
    public void onLoginStateChange(int loginState) {
        super.onLoginStateChange(loginState);
        // Only login states 4, 8 and 64 re-check the unlock state.
        if(loginState == 4 ||
                loginState == 8 ||
                loginState == 64) {
            checkUnlockedState();
        }
    }

    private void notifyTabFragmentResume() {
        // Forwards resume or pause to each child tab according to mIsVisibleToUser, so both the
        // resume and pause paths call it.
        if(mTabFragments != null) {
            for(UPHKTradeBaseFragment fragment : mTabFragments){
                if(fragment != null) {
                    if(mIsVisibleToUser) {
                        fragment.onTabFragmentResume();
                    } else {
                        fragment.onTabFragmentPause();
                    }
                }
            }
        }
    }

    @Override
    public void callback(String price) {
        // A price tapped in the handicap counts as a manual edit and is written with three
        // decimals.
        if(mEditStockPrice != null && !TextUtils.isEmpty(price)) {
            mPriceChangedType = PRICE_CHANGE_TYPE_USER;
            mEditStockPrice.setText(FormatUtils.formatDecimal(Double.valueOf(price), 3, false));
        }
    }
}
