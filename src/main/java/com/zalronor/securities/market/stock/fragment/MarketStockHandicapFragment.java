/*
 * Renders one quote into a header (now price, change value, change ratio), a six-cell grid and a
 * lazily built twelve-row drop-down popup. New data arrives through setData or initWithData and
 * flows through initBaseTitles, then updateBaseValues, then updatePopupValues; each picks its
 * title set or value layout with the same chain of type and category tests. mPrecise is set in
 * setData and read by every decimal formatter, and mIsLandscape is set in onCreate and chooses the
 * layout, the font shrinking and whether the more icon is toggled. initView must run before any
 * update, because every update writes to the views it looks up.
 */
package com.zalronor.securities.market.stock.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.sdk.quote.QuoteData;

/**
 * Shows the quote header (now price, change value, change ratio), a six-cell grid whose titles and
 * values depend on data.type and data.category, and an optional drop-down popup with up to twelve
 * more rows.
 */
public class MarketStockHandicapFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Large price label whose font switches between mNowPriceSmallSize and mNowPriceNormalSize on
     * every updateBaseValues call; textSize() also reads its text length.
     */
    private TextView mNowPriceView;
    /**
     * Pixel size read from a dimension resource in initView and applied with COMPLEX_UNIT_PX, so
     * no further density scaling happens.
     */
    private int mNowPriceSmallSize;
    /**
     * Captured from the view in initView before any update can shrink it, so switching back
     * restores the size the layout declared.
     */
    private float mNowPriceNormalSize;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;
    /**
     * Visibility is toggled only in portrait by initBaseTitles; its background flips to the
     * collapse arrow when the popup shows and back to the expand arrow in the popup's dismiss
     * listener.
     */
    private View mMoreIconView;
    /**
     * Stays null until the first handicap_content click; after that the same instance is reused
     * for every later show and dismiss, and never rebuilt.
     */
    private DropDownPopupWindow mPopupWindow;
    /**
     * Indexes 0 to 5 map to title_1 to title_6; initBaseTitles writes titles[i] for each index, so
     * every title array resource must hold at least six entries.
     */
    private TextView[] mBaseTitleViews;
    /**
     * Cells 0 to 5 map to value_1 to value_6; each set...Values method decides which field lands
     * in which cell, and cells it leaves alone keep their previous text colour.
     */
    private TextView[] mBaseValueViews;
    /**
     * Twelve popup value views, looked up once on the first update while the popup shows and then
     * cached; that is valid because the popup content is inflated only once.
     */
    private TextView[] mPopupValueViews;

    /**
     * Decimal count passed to formatPrice and formatDecimal; it stays 3 until setData first
     * assigns it, so an initWithData call before any setData formats with 3.
     */
    private int mPrecise = 3;
    /**
     * Read by getFragmentLayoutId, by the now-price shrink test and by the more-icon toggle;
     * before onCreate it is false, which selects the portrait layout.
     */
    private boolean mIsLandscape;

    @Override
    public void setData(QuoteData data) {
        // Read the old category before super.setData replaces mData, because the comparison below
        // needs the previous value.
        int oldCategory = mData != null ? mData.category : 0;
        // Replaces mData, which onClick later hands to switchPopupWindow.
        super.setData(data);
        // Before the view exists mRootView is null, so only the stored data changes and no view is
        // touched.
        if (data != null && mRootView != null) {
            // Stock categories always format with 3 decimals; every other category takes its
            // precision from data.precision.
            if (MarketDisplayUtil.isStockCategory(data.category)) {
                mPrecise = 3;
            } else {
                // For a non-stock quote with precision 2, every formatDecimal call in this class
                // then uses 2 decimals until the next setData.
                mPrecise = data.precision;
            }
            // Titles are rebuilt only when the category changes. A change in type alone keeps the
            // old titles even though the Shj and HK branches test type.
            if (data.category != oldCategory) {
                // 分类变化时重新初始化标题
                initBaseTitles(mRootView, data);
            }
            // Fragment未关联Activity（未触发onAttach事件）之前，如果调用Activity的getXxx()方法会报IllegalStateException异常
            if (isAdded()) {
                // Base values first, then popup values; updatePopupValues does nothing unless the
                // popup is currently showing.
                updateBaseValues(data);
                updatePopupValues(data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs before the view is built, so mIsLandscape is ready when the layout id is
        // requested.
        super.onCreate(savedInstanceState);
        // 是否横屏
        mIsLandscape = DoubleUtil.isLandscape(getResources());
    }

    @Override
    public int getFragmentLayoutId() {
        // The two layouts must both provide every id that initView and initBaseTitles look up, or
        // a lookup returns null and a later setText fails.
        return mIsLandscape ? MarketResource.LayoutRes.market_stock_handicap_fragment_land : MarketResource.LayoutRes.market_stock_handicap_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Each result is cast to TextView, so these ids must name TextViews in both layouts;
        // show_more is kept as a plain View because only its visibility and background change.
        mNowPriceView = (TextView) rootView.findViewById(MarketResource.IdRes.now_price);
        mChangeValueView = (TextView) rootView.findViewById(MarketResource.IdRes.change_value);
        mChangeRatioView = (TextView) rootView.findViewById(MarketResource.IdRes.change_ratio);
        mMoreIconView = rootView.findViewById(MarketResource.IdRes.show_more);
        mBaseTitleViews = new TextView[]{
                (TextView) rootView.findViewById(MarketResource.IdRes.title_1),
                (TextView) rootView.findViewById(MarketResource.IdRes.title_2),
                (TextView) rootView.findViewById(MarketResource.IdRes.title_3),
                (TextView) rootView.findViewById(MarketResource.IdRes.title_4),
                (TextView) rootView.findViewById(MarketResource.IdRes.title_5),
                (TextView) rootView.findViewById(MarketResource.IdRes.title_6)
        };
        mBaseValueViews = new TextView[]{
                (TextView) rootView.findViewById(MarketResource.IdRes.value_1),
                (TextView) rootView.findViewById(MarketResource.IdRes.value_2),
                (TextView) rootView.findViewById(MarketResource.IdRes.value_3),
                (TextView) rootView.findViewById(MarketResource.IdRes.value_4),
                (TextView) rootView.findViewById(MarketResource.IdRes.value_5),
                (TextView) rootView.findViewById(MarketResource.IdRes.value_6)
        };
        // Both sizes are stored in pixels, which is why updateBaseValues applies them with
        // COMPLEX_UNIT_PX.
        mNowPriceSmallSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_now_price_small_text_size);
        // getTextSize returns pixels, matching the unit used when the size is restored.
        mNowPriceNormalSize = mNowPriceView.getTextSize();
    }

    @Override
    public void initWithData(View rootView, @NonNull QuoteData data) {
        // Unlike setData, this always rebuilds the titles, whatever the category; it uses whatever
        // mPrecise currently holds.
        initBaseTitles(rootView, data);
        updateBaseValues(data);
        updatePopupValues(data);
    }

    /**
     * Nothing is polled here; within this class values change only through setData and
     * initWithData.
     */
    @Override
    public void startRefreshData() {
        // do nothing
    }

    @Override
    public void stopRefreshData() {
        // do nothing
    }

    @Override
    public void onClick(View view) {
        // handicap_content gets this listener only in portrait and only for categories that set
        // moreIssue in initBaseTitles.
        if (view.getId() == MarketResource.IdRes.handicap_content) {
            switchPopupWindow(mData);
        } else if (view.getId() == MarketResource.IdRes.shader_view) {
            // shader_view exists only inside the popup content, which is inflated in
            // initPopupWindow just before mPopupWindow is assigned, so the window is non-null by
            // the time this click arrives.
            mPopupWindow.dismiss();
        }
    }

    /**
     * Branch order decides the category. The type 8 check wins over everything, and category-based
     * checks come before the HK type check, so an item matching both uses the category branch.
     * updateBaseValues must keep the same order or values land under the wrong titles.
     */
    private void initBaseTitles(View rootView, @NonNull QuoteData data) {
        // Fragment未关联Activity之前调用getResources()会报IllegalStateException异常
        if (isAdded()) {
            String[] titles;
            boolean moreIssue = false;
            // Type 8 is tested before any category, so a type-8 quote with category 13 still gets
            // the Shj titles.
            if (isShjTitles(data.type)) {
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_shj_handicap_titles);
            } else if (isFutureTitles(data.category)) {
                moreIssue = true;
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_future_handicap_titles);
            } else if (isMetalTitles(data.category)) {
                moreIssue = true;
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_metal_handicap_titles);
            } else if (isIndexTitles(data.category)) {
                // Index quotes split by type: A-share markets get the titles whose cells hold
                // turnover and up/down counts, and the others get the ones whose cells hold
                // prevClose and turnover.
                if (MarketDisplayUtil.isAShareMarket(data.type)) {
                    titles = getResources().getStringArray(MarketResource.ArrayRes.market_hs_index_handicap_titles);
                } else {
                    titles = getResources().getStringArray(MarketResource.ArrayRes.market_other_index_handicap_titles);
                }
            } else if (isFundTitles(data.category)) {
                moreIssue = true;
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_fund_handicap_titles);
            } else if (isForeignTitles(data.category)) {
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_foreign_handicap_titles);
            } else if (isHKTitles(data.type)) {
                moreIssue = true;
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_hk_handicap_titles);
            } else {
                // A category of 0 still gets stock titles but no more icon and no click target.
                if (data.category != 0) {
                    moreIssue = true;
                }
                titles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_handicap_titles);
            }
            // In landscape neither the icon nor the click listener is touched, so handicap_content
            // keeps whatever listener the landscape layout starts with.
            if (!mIsLandscape) {
                if(moreIssue){
                    mMoreIconView.setVisibility(View.VISIBLE);
                    // Re-registering on every title rebuild is harmless, since setOnClickListener
                    // replaces the previous listener.
                    rootView.findViewById(MarketResource.IdRes.handicap_content).setOnClickListener(this);
                }else{
                    mMoreIconView.setVisibility(View.GONE);
                    rootView.findViewById(MarketResource.IdRes.handicap_content).setOnClickListener(null);
                }
            }
            // The loop runs six times whatever the array length, so a resource with fewer than six
            // strings throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < mBaseTitleViews.length; i++) {
                mBaseTitleViews[i].setText(titles[i]);
            }
        }
    }

    private boolean isShjTitles(int type) {
        return type == 8;
    }

    private boolean isHKTitles(int type) {
        // Type 2 or any overseas-commodity type; this check sits after every category check, so it
        // only wins when none of those matched.
        return type == 2 || MarketDisplayUtil.isOverseasCommodity(type);
    }

    private boolean isFutureTitles(int category) {
        return category == 13;
    }

    private boolean isMetalTitles(int category) {
        return category == 14;
    }

    private boolean isIndexTitles(int count) {
        // Category 5 or any block category counts as an index.
        return count == 5 || MarketDisplayUtil.isBlockCategory(count);
    }

    private boolean isFundTitles(int count) {
        return count == 9;
    }

    private boolean isForeignTitles(int count) {
        return count == 15;
    }

    /**
     * Used only by the popup branches; in the base grid, categories 1 and 3 reach setStockValues
     * unless an earlier type or category test matches first.
     */
    private boolean isHSATitles(int count) {
        return count == 3 || count == 1;
    }

    private void updateBaseValues(@NonNull QuoteData data) {
        // The colour from data.change is shared by the now price, change value and change
        // ratio.
        int nowPriceClr = MarketDisplayUtil.colorForValue(getContext(), data.change);
        // The now price is formatted before the grid is filled because textSize(), called later by
        // the grid setters, reads this text.
        String nowPriceValue = MarketDisplayUtil.formatPrice(data.nowPrice, mPrecise);
        // 竖屏下现价字符串长度大于6时使用小字号
        if(!mIsLandscape && nowPriceValue.length() > 6) {
            mNowPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNowPriceSmallSize);
        } else {
            // Restoring the normal size on each call is needed because the view is reused: once
            // shrunk, a later shorter price would otherwise stay small.
            mNowPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNowPriceNormalSize);
        }
        mNowPriceView.setText(nowPriceValue);
        mNowPriceView.setTextColor(nowPriceClr);

        // When tradeStatus is 3, the change value shows the trade status text in the equal colour and
        // the ratio is hidden; otherwise the ratio is shown again.
        if (data.tradeStatus == 3) {
            mChangeValueView.setText(MarketDisplayUtil.tradeStatusText(getContext(), data.tradeStatus));
            mChangeValueView.setTextColor(MarketDisplayUtil.getEqualColor(getContext()));
            mChangeRatioView.setVisibility(View.GONE);
        } else {
            mChangeValueView.setText(MarketDisplayUtil.formatValueSigned(data.change, mPrecise, data.nowPrice));
            mChangeValueView.setTextColor(nowPriceClr);
            mChangeRatioView.setText(MarketDisplayUtil.formatPercentOrDash(data.changeRatio, data.change, data.nowPrice));
            mChangeRatioView.setTextColor(nowPriceClr);
            mChangeRatioView.setVisibility(View.VISIBLE);
        }

        // The branch order must match initBaseTitles exactly, or the values written here land
        // under titles from another set.
        if (isShjTitles(data.type)) {
            setShjValues(data);
        } else if (isFutureTitles(data.category)) {
            setFutureValues(data, true);
        } else if (isMetalTitles(data.category)) {
            setFutureValues(data, false);
        } else if (isIndexTitles(data.category)) {
            if (MarketDisplayUtil.isAShareMarket(data.type)) {
                setHsIndexValues(data);
            } else {
                setOtherIndexValues(data);
            }
        } else if (isFundTitles(data.category)) {
            setFundValues(data);
        } else if (isForeignTitles(data.category)) {
            setForeignValues(data);
        } else if (isHKTitles(data.type)) {
            setHKValues(data);
        } else {
            setStockValues(data);
        }
    }

    /**
     * Cells 0, 1 and 4 (high, low, open) are coloured against avgPrice rather than prevClose;
     * setTextSize is not called here, so the cells keep their current size.
     */
    private void setShjValues(QuoteData data) {
        mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.avgPrice, mPrecise));
        mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
        mBaseValueViews[4].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        mBaseValueViews[5].setText(FormatUtils.formatMoneyUnit(data.volume));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.avgPrice));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.avgPrice));
        mBaseValueViews[4].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.avgPrice));
    }

    /**
     * High, low and open are coloured against prevClose; volume and turnover in cells 4 and 5 go
     * through formatMoneyUnit and keep their previous colour.
     */
    private void setHKValues(QuoteData data) {
        mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
        mBaseValueViews[4].setText(FormatUtils.formatMoneyUnit(data.volume));
        mBaseValueViews[5].setText(FormatUtils.formatMoneyUnit(data.turnover));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.prevClose));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.prevClose));
        mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.prevClose));
        setTextSize();
    }

    /**
     * The reference value is avgPrice for futures and prevClose for metals. It fills cell 3 and is
     * the baseline for the colour comparisons below.
     */
    private void setFutureValues(QuoteData data, boolean isFuture) {
        double oriValue = 0;
        if (isFuture) {
            oriValue = data.avgPrice;
        } else {
            oriValue = data.prevClose;
        }
        // Fills cells 0 and 1 from buySellRatio; their colours are then overwritten from
        // change.
        MarketDisplayUtil.bindBuySellRatio(getContext(), mBaseValueViews[0], mBaseValueViews[1], data.series);
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        // Cell 3 shows the reference value chosen above, avgPrice for futures and prevClose for
        // metals.
        mBaseValueViews[3].setText(FormatUtils.formatDecimal(oriValue, mPrecise));
        mBaseValueViews[4].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[5].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForValue(getContext(), data.change));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForValue(getContext(), data.change));
        // Open, high and low share that reference, so a future whose open equals its avgPrice gets
        // the colour colorForChangeOrEqual returns for equal inputs.
        mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, oriValue));
        mBaseValueViews[4].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, oriValue));
        mBaseValueViews[5].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, oriValue));
        setTextSize();
    }

    /**
     * A-share index layout: cell 3 is turnover, and cells 4 and 5 are the raw up and down counts
     * printed with String.valueOf in fixed rise and fall colours.
     */
    private void setHsIndexValues(QuoteData data) {
        mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        mBaseValueViews[3].setText(FormatUtils.formatMoneyUnit(data.turnover));
        // No formatting is applied to the counts, so 1234 is shown as 1234.
        mBaseValueViews[4].setText(String.valueOf(data.upCount));
        mBaseValueViews[5].setText(String.valueOf(data.downCount));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.prevClose));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.prevClose));
        mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.prevClose));
        mBaseValueViews[4].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
        mBaseValueViews[5].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
        setTextSize();
    }

    /**
     * Same first four cells and colouring as the stock layout, with turnover in cell 4 and
     * closePrice passed through formatPercent in cell 5.
     */
    private void setOtherIndexValues(QuoteData data) {
        mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
        mBaseValueViews[4].setText(FormatUtils.formatMoneyUnit(data.turnover));
        mBaseValueViews[5].setText(FormatUtils.formatPercent(data.closePrice));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.prevClose));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.prevClose));
        mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.prevClose));
        setTextSize();
    }

    /**
     * Fund layout: identical to setOtherIndexValues except that cell 5 shows amplitude through
     * formatPercent.
     */
    private void setFundValues(QuoteData data) {
        mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
        mBaseValueViews[4].setText(FormatUtils.formatMoneyUnit(data.turnover));
        mBaseValueViews[5].setText(FormatUtils.formatPercent(data.amplitude));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.prevClose));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.prevClose));
        mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.prevClose));
        setTextSize();
    }

    private void setForeignValues(QuoteData data) {
        // xx and yy hold the first buy and sell prices; they stay 0 when series is null or either
        // array is empty, so the cells then show 0 formatted to mPrecise decimals.
        double xx = 0, yy = 0;
        if (null != data.series) {
            if (null != data.series.buyPrices && data.series.buyPrices.length > 0) {
                xx = data.series.buyPrices[0];
            }
            if (null != data.series.sellPrices && data.series.sellPrices.length > 0) {
                yy = data.series.sellPrices[0];
            }
        }
        mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
        mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
        mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
        mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
        mBaseValueViews[4].setText(FormatUtils.formatDecimal(xx, mPrecise));
        mBaseValueViews[5].setText(FormatUtils.formatDecimal(yy, mPrecise));
        mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.prevClose));
        mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.prevClose));
        mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.prevClose));
        // These two cells use colorForChange, not the colorForChangeOrEqual used for cells 0 to 2,
        // with prevClose as the reference.
        mBaseValueViews[4].setTextColor(MarketDisplayUtil.colorForChange(getContext(), xx, data.prevClose));
        mBaseValueViews[5].setTextColor(MarketDisplayUtil.colorForChange(getContext(), yy, data.prevClose));
        setTextSize();
    }

    private void setStockValues(QuoteData data) {
        // With tradeStatus 3, only the last price is shown and the rest are dashes. setTextSize is
        // skipped in this branch, so the cells keep their previous size.
        if (data.tradeStatus == 3) {
            mBaseValueViews[0].setText("--");
            mBaseValueViews[1].setText("--");
            mBaseValueViews[2].setText("--");
            // prevClose is the only real value in this branch and it keeps its current colour.
            mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
            mBaseValueViews[4].setText("--");
            mBaseValueViews[5].setText("--");
            // Only cells 0 to 2 are recoloured; cells 3 to 5 keep whatever colour an earlier
            // update gave them.
            mBaseValueViews[0].setTextColor(MarketDisplayUtil.getEqualColor(getContext()));
            mBaseValueViews[1].setTextColor(MarketDisplayUtil.getEqualColor(getContext()));
            mBaseValueViews[2].setTextColor(MarketDisplayUtil.getEqualColor(getContext()));
        } else {
            mBaseValueViews[0].setText(FormatUtils.formatDecimal(data.highPrice, mPrecise));
            mBaseValueViews[1].setText(FormatUtils.formatDecimal(data.lowPrice, mPrecise));
            mBaseValueViews[2].setText(FormatUtils.formatDecimal(data.openPrice, mPrecise));
            mBaseValueViews[3].setText(FormatUtils.formatDecimal(data.prevClose, mPrecise));
            mBaseValueViews[4].setText(FormatUtils.formatMoneyUnit(data.volume));
            mBaseValueViews[5].setText(FormatUtils.formatMoneyUnit(data.turnover));
            mBaseValueViews[0].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.highPrice, data.prevClose));
            mBaseValueViews[1].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.lowPrice, data.prevClose));
            mBaseValueViews[2].setTextColor(MarketDisplayUtil.colorForChangeOrEqual(getContext(), data.openPrice, data.prevClose));
            setTextSize();
        }
    }

    private void switchPopupWindow(QuoteData data) {
        // onClick passes mData, which is null until setData has run; a null argument leaves the
        // popup untouched.
        if (data != null) {
            if (mPopupWindow == null) {
                // Built on first use with the data passed now, so the more-titles are fixed by the
                // quote current at the first click.
                initPopupWindow(data);
            }
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                // Anchored below mRootView; the icon changes to the collapse arrow here, and the
                // dismiss listener changes it back whichever way the window closes.
                mPopupWindow.showAsDropDown(mRootView);
                mMoreIconView.setBackgroundResource(MarketResource.DrawableRes2.market_stock_collapse_arrow);
                // Called after showing because updatePopupValues does nothing while the window is
                // hidden, so calling it first would leave the rows stale.
                updatePopupValues(data);
            }
        }
    }

    private void initPopupWindow(QuoteData data) {
        // Inflated with a null parent because the view is owned by the PopupWindow, not attached
        // to the fragment's hierarchy.
        View contentView = LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_stock_handicap_popup_view, null);
        contentView.findViewById(MarketResource.IdRes.shader_view).setOnClickListener(this);
        TextView[] titleViews = new TextView[]{
                (TextView) contentView.findViewById(MarketResource.IdRes.title_1),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_2),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_3),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_4),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_5),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_6),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_7),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_8),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_9),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_10),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_11),
                (TextView) contentView.findViewById(MarketResource.IdRes.title_12)
        };
        String[] moreTitles;
        // The branch set differs from initBaseTitles, with no Shj, index or foreign branches, and
        // updatePopupValues must keep this same order so values match these titles.
        if (isFutureTitles(data.category) || isMetalTitles(data.category)) {
            moreTitles = getResources().getStringArray(MarketResource.ArrayRes.market_future_handicap_more_titles);
        } else if (isFundTitles(data.category)) {
            moreTitles = getResources().getStringArray(MarketResource.ArrayRes.market_fund_handicap_more_titles);
        } else if (isHKTitles(data.type)) {
            moreTitles = getResources().getStringArray(MarketResource.ArrayRes.market_hk_handicap_more_titles);
        } else if (isHSATitles(data.category)) {
            moreTitles = getResources().getStringArray(MarketResource.ArrayRes.market_hs_a_handicap_more_titles);
            // Rows 8 to 11 are made visible only for categories 1 and 3; for the other sets they
            // keep the visibility the popup layout declares.
            for (int i = 8; i < titleViews.length; i++) {
                titleViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            moreTitles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_handicap_more_titles);
        }

        // Iterates over the resource length: more than twelve strings throws, and fewer leave the
        // remaining title views with their layout text.
        for (int i = 0; i < moreTitles.length; i++) {
            titleViews[i].setText(moreTitles[i]);
        }
        // Full-screen and focusable, so the window takes input while showing; shader_view is one
        // area that dismisses it on click.
        mPopupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set along with setOutsideTouchable(true) because PopupWindow on
        // older platform versions dismisses on outside touches only when a background is present.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(MarketResource.StyleRes.popup_window_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether from the toggle, shader_view or an outside touch, runs
                // this, so the icon always returns to the expand arrow.
                mMoreIconView.setBackgroundResource(MarketResource.DrawableRes2.market_stock_expand_arrow);
            }
        });
    }

    private void updatePopupValues(QuoteData data) {
        // Data arriving while the popup is hidden is ignored; the next show refreshes it through
        // switchPopupWindow.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (mPopupValueViews == null) {
                View contentView = mPopupWindow.getContentView();
                // Ids value_1 to value_12 are resolved in the popup content, not the fragment
                // layout, even though the first six share names with the grid ids.
                mPopupValueViews = new TextView[]{
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_1),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_2),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_3),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_4),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_5),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_6),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_7),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_8),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_9),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_10),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_11),
                        (TextView) contentView.findViewById(MarketResource.IdRes.value_12)
                };
            }
            // Futures and metals share one filler and differ only in the reference used to colour
            // the settlement price.
            if (isFutureTitles(data.category)) {
                setFutureMoreValues(data, true);
            } else if (isMetalTitles(data.category)) {
                setFutureMoreValues(data, false);
            } else if (isFundTitles(data.category)) {
                setFundMoreValues(data);
            } else if (isHKTitles(data.type)) {
                setHKOrUSMoreValues(data);
            } else if (isHSATitles(data.category)) {
                setHSAMoreValues(data);
                // Repeated on every update, matching the visibility change initPopupWindow made
                // for the titles of these categories.
                for (int i = 8; i < mPopupValueViews.length; i++) {
                    mPopupValueViews[i].setVisibility(View.VISIBLE);
                }
            } else {
                setStockMoreValues(data);
            }
        }
    }

    private void setHKOrUSMoreValues(QuoteData data) {
        // Every pass visits all twelve rows with "--" as the default, so rows 8 to 11 always show
        // "--" for this set.
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String value = "--";
            if (i == 0) {
                // An overseas commodity whose amplitude is exactly 0 shows "--" instead of a
                // formatted zero percent; any other quote always shows the percent.
                value = data.amplitude == 0 && MarketDisplayUtil.isOverseasCommodity(data.type) ? "--" : FormatUtils.formatPercent(data.amplitude);
            } else if (i == 1) {
                value = MarketDisplayUtil.currencyName(getContext(), data.currencyType);
            } else if (i == 2) {
                value = FormatUtils.formatMoneyUnit(data.outsideVolume);
                // Outside and inside volume get fixed rise and fall colours; the other rows keep
                // their current colour.
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 3) {
                value = FormatUtils.formatMoneyUnit(data.insideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 4) {
                value = FormatUtils.formatMoneyUnit(data.totalMarketValue);
            } else if (i == 5) {
                value = FormatUtils.formatMoneyUnit(data.floatMarketValue);
            } else if (i == 6) {
                // Overseas commodities always show "1" here, whatever lotSize holds.
                value = FormatUtils.formatMoneyUnit(data.lotSize);
                if(MarketDisplayUtil.isOverseasCommodity(data.type)) {
                    value = "1";
                }
            } else if (i == 7) {
                value = MarketDisplayUtil.currencyName(getContext(), data.level);
            }
            mPopupValueViews[i].setText(value);
        }
    }

    /**
     * Fills rows 0 to 7; rows 8 to 11 get "--".
     */
    private void setFutureMoreValues(QuoteData data, boolean isFuture) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String value = "--";
            if (i == 0) {
                value = FormatUtils.formatMoneyUnit(data.openInterest);
            } else if (i == 1) {
                value = FormatUtils.formatMoneyUnit(data.volume);
            } else if (i == 2) {
                value = FormatUtils.formatMoneyUnit(data.turnover);
            } else if (i == 3) {
                value = FormatUtils.formatMoneyUnit(data.totalShares);
            } else if (i == 4) {
                value = FormatUtils.formatMoneyUnit(data.insideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 5) {
                value = FormatUtils.formatMoneyUnit(data.outsideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 6) {
                value = FormatUtils.formatDecimal(data.settlementPrice, mPrecise);
                // The settlement price is coloured against avgPrice for futures and prevClose for
                // metals, the same reference setFutureValues uses for the grid.
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.colorForChange(getContext(), data.settlementPrice, isFuture ? data.avgPrice : data.prevClose));
            } else if (i == 7) {
                value = FormatUtils.formatPercent(data.closePrice);
            }
            mPopupValueViews[i].setText(value);
        }
    }

    /**
     * Fills rows 0 to 7 with limit prices, inside and outside volume, peRatio, volume,
     * netAssetPerShare and closePrice; rows 8 to 11 get "--".
     */
    private void setFundMoreValues(QuoteData data) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String value = "--";
            if (i == 0) {
                value = FormatUtils.formatDecimal(data.limitUpPrice, mPrecise);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 1) {
                value = FormatUtils.formatDecimal(data.limitDownPrice, mPrecise);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 2) {
                value = FormatUtils.formatMoneyUnit(data.insideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 3) {
                value = FormatUtils.formatMoneyUnit(data.outsideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 4) {
                value = FormatUtils.formatDecimal(data.peRatio, mPrecise);
            } else if (i == 5) {
                value = FormatUtils.formatMoneyUnit(data.volume);
            } else if (i == 6) {
                value = FormatUtils.formatDecimal(data.netAssetPerShare, mPrecise);
            } else if (i == 7) {
                value = FormatUtils.formatPercent(data.closePrice);
            }
            mPopupValueViews[i].setText(value);
        }
    }

    /**
     * The only filler that writes all twelve rows, matching the extra rows made visible for
     * categories 1 and 3.
     */
    private void setHSAMoreValues(QuoteData data) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String value = "--";
            if (i == 0) {
                value = FormatUtils.formatDecimal(data.limitUpPrice, mPrecise);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 1) {
                value = FormatUtils.formatDecimal(data.limitDownPrice, mPrecise);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 2) {
                value = FormatUtils.formatPercent(data.amplitude);
            } else if (i == 3) {
                value = MarketDisplayUtil.currencyName(getContext(), data.currencyType);
            } else if (i == 4) {
                value = FormatUtils.formatMoneyUnit(data.outsideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 5) {
                value = FormatUtils.formatMoneyUnit(data.insideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 6) {
                value = FormatUtils.formatMoneyUnit(data.totalMarketValue);
            } else if (i == 7) {
                value = FormatUtils.formatMoneyUnit(data.floatMarketValue);
            } else if (i == 8) {
                // The buy/sell ratio helper writes this row itself, with null as its second view;
                // continue skips the setText below so its text is not overwritten with "--".
                MarketDisplayUtil.bindBuySellRatio(getContext(), mPopupValueViews[i], null, data.series);
                continue;
            } else if (i == 9) {
                // lowerLimit goes through formatTwoDecimals, so it ignores mPrecise, unlike the
                // neighbouring price rows.
                value = MarketDisplayUtil.formatTwoDecimals(data.lowerLimit);
            } else if (i == 10) {
                value = FormatUtils.formatMoneyUnit(data.highLimit);
            } else if (i == 11) {
                value = FormatUtils.formatMoneyUnit(data.floatShares);
            }
            mPopupValueViews[i].setText(value);
        }
    }

    /**
     * Fills the same first eight rows as setHSAMoreValues; rows 8 to 11 show "--".
     */
    private void setStockMoreValues(QuoteData data) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String value = "--";
            if (i == 0) {
                value = FormatUtils.formatDecimal(data.limitUpPrice, mPrecise);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 1) {
                value = FormatUtils.formatDecimal(data.limitDownPrice, mPrecise);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 2) {
                value = FormatUtils.formatPercent(data.amplitude);
            } else if (i == 3) {
                value = MarketDisplayUtil.currencyName(getContext(), data.currencyType);
            } else if (i == 4) {
                value = FormatUtils.formatMoneyUnit(data.outsideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            } else if (i == 5) {
                value = FormatUtils.formatMoneyUnit(data.insideVolume);
                mPopupValueViews[i].setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            } else if (i == 6) {
                value = FormatUtils.formatMoneyUnit(data.totalMarketValue);
            } else if (i == 7) {
                value = FormatUtils.formatMoneyUnit(data.floatMarketValue);
            }
            mPopupValueViews[i].setText(value);
        }
    }

    /**
     * Called by every grid setter except setShjValues and the tradeStatus 3 branch of
     * setStockValues, always after the now price text has been set.
     */
    private void setTextSize() {
        // Fragment未关联Activity之前调用getResources()会报IllegalStateException异常
        if(isAdded()) {
            // TextView.setTextSize(float) takes scaled pixels, so the value from textSize() is
            // treated as sp; for example, a 36px dimension gives 12.
            mBaseValueViews[0].setTextSize(textSize());
            mBaseValueViews[1].setTextSize(textSize());
            mBaseValueViews[2].setTextSize(textSize());
            mBaseValueViews[3].setTextSize(textSize());
            mBaseValueViews[4].setTextSize(textSize());
            mBaseValueViews[5].setTextSize(textSize());
        }
    }

    /**
     * Depends on the current now-price text, so it must run after updateBaseValues sets that text;
     * the cutoff here is 7 characters, compared with 6 for shrinking the now price itself.
     */
    private float textSize() {
        float size;
        // An empty now-price text falls to the else branch, the same as a short one.
        if (!TextUtils.isEmpty(mNowPriceView.getText()) && mNowPriceView.getText().length() > 7) {
            // 股票现价字段大于7位数
            size = getResources().getDimension(MarketResource.DimenRes.market_stock_bulk_bar_text_size) / 3;
        } else {
            size = getResources().getDimension(MarketResource.DimenRes.market_stock_bulk_bar_item_margin) / 3;
        }
        return size;
    }

}
