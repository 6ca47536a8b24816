/*
 * Shows a swipeable detail screen for one or more quotes, with a header that follows the page in
 * view. checkAndInit takes the quote list from a deep link or from MarketNavigator, and initView
 * builds the pager and header. Every page selection runs updateCurrentData(int), which stores that
 * page's quote in mCurrentData and refreshes the title, the watchlist buttons, the trade button,
 * the one-time explanation dialogs and the usage report. Watchlist changes arrive through
 * MyStockManager callbacks registered in onCreate and removed in onDestroy. Landscape mode is a
 * separate activity started for a result, and its page and display arguments come back through
 * onActivityResult.
 */
package com.zalronor.securities.market.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.zalronor.securities.comm.report.DailyReportHelper;
import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.storage.MarketGuideFlags;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketStockPagerAdapter;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataChangeListener;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketStockActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OptionalDataChangeListener {

    /**
     * Request code for the landscape activity started by enterLandMode and matched in
     * onActivityResult.
     */
    private static final int REQUEST_LAND = 1;

    private UPHKViewPager mViewPager;
    private MarketStockPagerAdapter mAdapter;

    /**
     * Pixel threshold that setTitleBottomViewVisibility compares against to choose which title
     * bottom view to show.
     */
    private int mHandicapHeight;

    private TextView mNameView;
    private TextView mFinanceTagView;
    private TextView mStockTypeView;
    private TextView mStockStatusView;
    private TextView mStockTimeView;
    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;

    private View mTitleBottomView1;
    private View mTitleBottomView2;
    private View mAddOptionView;
    private View mRemoveOptionView;
    private View mTradableView;

    /**
     * Quote of the page in view. It is set by updateCurrentData(int) during initView and on each
     * page change, and the click handlers and updateCurrentData(QuoteData) read it without a null
     * check.
     */
    private QuoteData mCurrentData;
    private ArrayList<QuoteData> mDataList;
    /**
     * Page index to show. It is read from the "default" extra, clamped to at least 0, and replaced
     * by the index returned from landscape mode.
     */
    private int mDefaultItem;

    private int mNameTextSize;
    private int mNameSmallTextSize;

    private UserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a usable quote list the activity closes before any layout is set or callback
        // registered.
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }
        mUserManager = new UserManager(this);

        setContentView(MarketResource.LayoutRes.market_stock_activity);
        initView();

        // Pairs with the unregister in onDestroy. Each watchlist change then reaches
        // onOptionalDataChange.
        MyStockManager.registerCallback(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyStockManager.unregisterCallback(this, this);
    }

    private boolean checkAndInit(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                try {
                    QuoteData data = new QuoteData();
                    // A deep link carries the market type in "setcode" and the stock code
                    // in "code". A missing or non-numeric setcode throws
                    // NumberFormatException, which leaves the list null and closes the screen.
                    data.type = Integer.parseInt(intent.getData().getQueryParameter("setcode"));
                    data.code = intent.getData().getQueryParameter("code");
                    mDataList = new ArrayList<>(1);
                    mDataList.add(data);
                } catch (NumberFormatException e) {
                    mDataList = null;
                }
            } else {
                // Without deep-link data the list comes from MarketNavigator; a null or empty list
                // makes this method return false.
                mDataList = MarketNavigator.getStockList();
            }
            mDefaultItem = intent.getIntExtra("default", 0);
            if (mDefaultItem < 0) {
                mDefaultItem = 0;
            }

            // True only when at least one quote is available.
            return mDataList != null && mDataList.size() > 0;
        }
        return false;
    }

    private void initView() {
        mNameTextSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_name_text_size);
        mNameSmallTextSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_name_small_text_size);
        mHandicapHeight = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_handicap_height);

        mViewPager = (UPHKViewPager) findViewById(MarketResource.IdRes.view_pager);
        mNameView = (TextView) findViewById(MarketResource.IdRes.stock_name);
        mTitleBottomView1 = findViewById(MarketResource.IdRes.title_bottom_1);
        mFinanceTagView = (TextView) findViewById(MarketResource.IdRes.stock_finance_tag);
        mStockTypeView = (TextView) findViewById(MarketResource.IdRes.stock_type);
        mStockStatusView = (TextView) findViewById(MarketResource.IdRes.stock_status);
        mStockTimeView = (TextView) findViewById(MarketResource.IdRes.stock_time);

        mTitleBottomView2 = findViewById(MarketResource.IdRes.title_bottom_2);
        mNowPriceView = (TextView) findViewById(MarketResource.IdRes.stock_now_price);
        mChangeValueView = (TextView) findViewById(MarketResource.IdRes.stock_change_value);
        mChangeRatioView = (TextView) findViewById(MarketResource.IdRes.stock_change_ratio);
        mAddOptionView = findViewById(MarketResource.IdRes.add_optional);
        mRemoveOptionView = findViewById(MarketResource.IdRes.remove_optional);
        mTradableView = findViewById(MarketResource.IdRes.tradable);

        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(this);
        findViewById(MarketResource.IdRes.search_btn).setOnClickListener(this);
        mAddOptionView.setOnClickListener(this);
        mRemoveOptionView.setOnClickListener(this);
        mTradableView.setOnClickListener(this);

        initViewPager();
        // Runs after the adapter is attached, because getCurrentData asks the adapter for the
        // page's fragment before falling back to the list.
        updateCurrentData(mDefaultItem);

        // A missing network only shows a toast; the screen still loads.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, MarketResource.StringRes.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // Removing before adding keeps this activity from being registered twice if the pager is
        // set up again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page in view under the same "default" key used by the launching intent and
        // the landscape result.
        outState.putInt("default", mViewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the landscape activity is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LAND:// 横屏返回
                    // Clears the fragment's landscape flag before the portrait pages are
                    // refreshed.
                    MarketStockMinuteFragment.setLandscape(false);

                    mDefaultItem = data.getIntExtra("default", 0);

                    // When the returned page is already current, setCurrentItem would not fire
                    // onPageSelected, so the header is refreshed and the fragment activated here.
                    // Otherwise, selecting the page lets onPageSelected do the refresh.
                    if (mDefaultItem == mViewPager.getCurrentItem()) {
                        updateCurrentData(mDefaultItem);
                        mAdapter.getItem(mDefaultItem).onActive();
                    } else {
                        mViewPager.setCurrentItem(mDefaultItem);
                    }
                    Bundle arguments = data.getBundleExtra("display_index");
                    // In either branch, the returned display arguments go to the fragment of the
                    // returned page. They are null when the landscape activity sent none.
                    mAdapter.getItem(mDefaultItem).setDisplayArguments(arguments);
                    break;
            }
        }
    }

    /**
     * 进入横屏模式
     */
    public void enterLandMode() {
        // Hands the current page and, when present, its fragment's display arguments to the
        // landscape activity. onActivityResult reads them back under the same keys.
        int position = mViewPager.getCurrentItem();
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putExtra("default", position);

        Bundle arguments = mAdapter.getItem(position).getDisplayArguments();
        if (arguments != null) {
            intent.putExtra("display_index", arguments);
        }

        startActivityForResult(intent, REQUEST_LAND);
    }

    /**
     * 更新当前数据
     *
     * @param data quote data
     */
    public void updateCurrentData(QuoteData data) {
        // Accepts updates only for the stock currently shown, matched on type and code; null and
        // other stocks are ignored. mCurrentData must already be set by updateCurrentData(int).
        if (data != null && mCurrentData.type == data.type && mCurrentData.code.equals(data.code)) {
            // The tradable button is recomputed only when the category changes.
            if (mCurrentData.category != data.category) {
                setTradableViewVisibility(data);
            }
            updateTitleView(data);

            mCurrentData = data;
        }
    }

    /**
     * 设置标题栏底部view的显示状态
     */
    public void setTitleBottomViewVisibility(int result) {
        // Above the handicap height the second title view replaces the first; otherwise the first
        // is shown. For example, with a 200-pixel threshold, 250 shows the second view and 200
        // shows the first. Visibility changes only when the target view is not already visible.
        if (result > mHandicapHeight) {
            if (mTitleBottomView2.getVisibility() != View.VISIBLE) {
                mTitleBottomView2.setVisibility(View.VISIBLE);
                mTitleBottomView1.setVisibility(View.GONE);
            }
        } else {
            if (mTitleBottomView1.getVisibility() != View.VISIBLE) {
                mTitleBottomView1.setVisibility(View.VISIBLE);
                mTitleBottomView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalItem> list) {
        // The list passed in is ignored; the add and remove buttons are re-evaluated for the
        // current quote.
        setOptionalViewVisibility(mCurrentData);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.back_btn) {
            finish();
        } else if (v.getId() == MarketResource.IdRes.search_btn) {
            MarketNavigator.launchSearch(this);
        } else if (v.getId() == MarketResource.IdRes.tradable) {
            goTradFragment();
        } else if (v.getId() == MarketResource.IdRes.add_optional) {
            MyStockManager.addStock(this, mCurrentData.type, mCurrentData.code, mCurrentData.name);
        } else if (v.getId() == MarketResource.IdRes.remove_optional) {
            MyStockManager.removeStock(this, mCurrentData.type, mCurrentData.code);
        } else if (v.getId() == MarketResource.IdRes.bottom_l2) {
            DeepLinkRouter.openL2(this);
        } else if (v.getId() == MarketResource.IdRes.bottom_znzg) {
            // The three web entries pass the current market type and code. The first two send them
            // as "market" and "code" query parameters, and the last as two path segments.
            DeepLinkRouter.openUrl(this, Uri.parse("https://stock-check.example/stock").buildUpon()
                    .appendQueryParameter("market", String.valueOf(mCurrentData.type))
                    .appendQueryParameter("code", mCurrentData.code)
                    .toString());
        } else if (v.getId() == MarketResource.IdRes.bottom_znkx) {
            DeepLinkRouter.openUrl(this, Uri.parse("https://kline-forecast.example/mobile/predict").buildUpon()
                    .appendQueryParameter("market", String.valueOf(mCurrentData.type))
                    .appendQueryParameter("code", mCurrentData.code)
                    .toString());
        } else if (v.getId() == MarketResource.IdRes.bottom_gjyc) {
            DeepLinkRouter.openUrl(this, Uri.parse("https://price-outlook.example/detail").buildUpon()
                    .appendPath(String.valueOf(mCurrentData.type))
                    .appendPath(mCurrentData.code).toString());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page change re-reads the quote for that page and refreshes the header and buttons.
        updateCurrentData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void goTradFragment() {
        // Without a cached session the user is sent to login. A logged-in user without trade
        // enabled goes to the general trade entry. Otherwise the trade fragment opens with the
        // current name, code and market type.
        if (mUserManager != null && mUserManager.hasCachedSession()) {
            if (mUserManager.isTradeEnabled()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", mCurrentData.name);
                params.put("code", mCurrentData.code);
                // The market type is sent as a string under "setCode".
                params.put("setCode", "" + mCurrentData.type);
                DeepLinkRouter.openTradeFragment(MarketStockActivity.this, params);
            } else {
                DeepLinkRouter.openTrade(MarketStockActivity.this);
            }
        } else {
            DeepLinkRouter.openLogin(MarketStockActivity.this);
        }
    }

    private void updateCurrentData(int position) {
        // Each step below works on the same quote. The dialog step may save a shown flag, and the
        // last step may send a daily report.
        mCurrentData = getCurrentData(position);

        updateTitleView(mCurrentData);
        setOptionalViewVisibility(mCurrentData);
        setTradableViewVisibility(mCurrentData);
        showDialogIfNecessary(mCurrentData);
        reportL2Used(mCurrentData);
    }

    private void reportL2Used(QuoteData data) {
        // Reporting happens only with valid L2 access. Hong Kong quotes report market 0, overseas
        // commodity quotes report market 1, and other types report nothing.
        if (L2LoginManager.isL2Valid()) {
            int market;
            if (MarketDisplayUtil.isHongKongMarket(data.type)) {
                market = 0;
            } else if (MarketDisplayUtil.isOverseasCommodity(data.type)) {
                market = 1;
            } else {
                market = -1;
            }
            if (market != -1) {
                DailyReportHelper.reportIfNeeded(this, market);
            }
        }
    }

    private QuoteData getCurrentData(int position) {
        // Prefers the quote held by the page's fragment, and falls back to the list entry when the
        // fragment or its data is null. The cast requires every adapter page to be a
        // MarketStockFragment.
        MarketStockFragment fragment = (MarketStockFragment) mAdapter.getItem(position);
        QuoteData data = fragment != null ? fragment.getData() : null;
        return data == null ? mDataList.get(position) : data;
    }

    private void showDialogIfNecessary(QuoteData data) {
        // Each explanation appears at most once, since its flag is saved right after showing, and
        // neither appears while L2 access is valid. The first branch is checked first, so a quote
        // that meets both conditions gets only the first message on that visit.
        if (data.type == 16 && data.category == 5 && !MarketGuideFlags.isHkHqExplained(this) && !L2LoginManager.isL2Valid()) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(MarketResource.StringRes.market_hk_hq_explain_message));
            dialog.setConfirmButton(getString(MarketResource.StringRes.market_i_got_it), null);
            dialog.show();
            MarketGuideFlags.setHkHqExplained(this, true);
        } else if (MarketDisplayUtil.isOverseasCommodity(data.type) && !MarketGuideFlags.isUsHqExplained(this) && !L2LoginManager.isL2Valid()) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setMessage(getString(MarketResource.StringRes.market_us_hq_explain_message));
            dialog.setConfirmButton(getString(MarketResource.StringRes.market_i_got_it), null);
            dialog.show();

            MarketGuideFlags.setUsHqExplained(this, true);
        }
    }

    private void setOptionalViewVisibility(QuoteData data) {
        // A true result from MyStockManager.containsStock shows the remove button instead of add.
        if (MyStockManager.containsStock(this, data.type, data.code)) {
            mAddOptionView.setVisibility(View.GONE);
            mRemoveOptionView.setVisibility(View.VISIBLE);
        } else {
            mAddOptionView.setVisibility(View.VISIBLE);
            mRemoveOptionView.setVisibility(View.GONE);
        }
    }

    private void setTradableViewVisibility(QuoteData data) {
        // The trade button shows when MarketUtil reports the quote as tradable or its code is in
        // the saved set, and hides otherwise.
        if (MarketUtil.isTradable(this, data) || MarketUtil.isInSavedSet(this, data.code)) {
            mTradableView.setVisibility(View.VISIBLE);
        } else {
            mTradableView.setVisibility(View.GONE);
        }
    }

    private void updateTitleView(QuoteData data) {
        // Empty name shows "--". Combined strings over 15 characters switch to the small text
        // size, e.g. "--(00700)" has 9 characters and keeps the normal size.
        String nameCodeStr = (TextUtils.isEmpty(data.name) ? "--" : data.name) + "(" + data.code + ")";
        if (nameCodeStr.length() > 15) {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNameSmallTextSize);
        } else {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNameTextSize);
        }
        mNameView.setText(nameCodeStr);

        // Price and change use the quote's precision; the signed-change and percent formatters
        // also receive nowPrice.
        mNowPriceView.setText(MarketDisplayUtil.formatPrice(data.nowPrice, data.precision));
        mChangeValueView.setText(MarketDisplayUtil.formatValueSigned(data.change, data.precision, data.nowPrice));
        mChangeRatioView.setText(MarketDisplayUtil.formatPercentOrDash(data.changeRatio, data.change, data.nowPrice));

        // The finance tag is shown only for delisted quotes.
        if (data.delisted) {
            mFinanceTagView.setVisibility(View.VISIBLE);
        } else {
            mFinanceTagView.setVisibility(View.GONE);
        }
        // The category and trade status texts each hide their view when the formatter returns an
        // empty string.
        String typeStr = MarketDisplayUtil.categoryName(this, data.category);
        if (TextUtils.isEmpty(typeStr)) {
            mStockTypeView.setVisibility(View.GONE);
        } else {
            mStockTypeView.setVisibility(View.VISIBLE);
            mStockTypeView.setText(typeStr);
        }
        String statusStr = MarketDisplayUtil.tradeStatusText(this, data.tradeStatus);
        if (TextUtils.isEmpty(statusStr)) {
            mStockStatusView.setVisibility(View.GONE);
        } else {
            mStockStatusView.setVisibility(View.VISIBLE);
            mStockStatusView.setText(statusStr);
        }
        // Date and time are formatted separately and joined by one space.
        mStockTimeView.setText(MarketDisplayUtil.formatMonthDay(data.tradeDate).concat(" ").concat(MarketDisplayUtil.formatTimeHms(data.tradeTime)));
    }
}
