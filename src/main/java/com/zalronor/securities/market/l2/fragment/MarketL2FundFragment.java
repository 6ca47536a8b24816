/*
 * Shows a sortable stock list in one of two modes, TYPE_GOLD or TYPE_DIE, which newInstance sets
 * on mType. startRefreshData and pull-down both run refreshData. It loads settlement data for the
 * mode through L2DataLoader and passes the map to requestStockHq. The list from that callback goes
 * to setDataList with the success flag of the settlement load. The inherited mIsRequesting flag
 * holds back new loads until the inner callback runs, and column positions 1 to 5 mean the same
 * thing in updateView, getTextColor, getTitleLayoutParams and sortData.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.l2.L2DataLoader;
import com.zalronor.securities.market.l2.L2QuoteResult;
import com.zalronor.securities.market.l2.model.StockQuoteExtra;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.network.ScreenUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 资金狙击Fragment.
 *
 */
public class MarketL2FundFragment extends MarketL2BaseFragment<StockQuoteExtra> {
    /**
     * 黄金坑.
     */
    public static final int TYPE_GOLD = 0;
    /**
     * 死亡谷.
     */
    public static final int TYPE_DIE = 1;

    /**
     * 黄金坑/死亡谷
     */
    private int mType;

    public static MarketL2FundFragment newInstance(int type) {
        MarketL2FundFragment fragment = new MarketL2FundFragment();
        // Any int is stored. Values other than the two constants load type 3 and get a null title.
        fragment.mType = type;
        return fragment;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Widths are weight / 14.5 of the screen width, truncated. On a 1080 px screen, position 0
        // gets (int)(4 / 14.5 * 1080) = 297 px and position 1 gets 223 px. Positions 0 to 5 weigh
        // 21.5 in all, so together they span more than the screen width.
        float weight;
        switch (position) {
            case 0:
            case 3:
                weight = 4f;
                break;
            case 1:
                weight = 3f;
                break;
            case 2:
                weight = 3.5f;
                break;
            case 4:
            case 5:
                weight = 3.5f;
                break;
            default:
                weight = 3f;
                break;
        }
        int width = (int) (weight / 14.5f * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int position) {
        // Positions 4 and 5 use the rise color in both modes, and updateView sets no color for
        // them.
        if(position == 4 || position == 5){
            return MarketDisplayUtil.getRiseColor(context);
        }
        return 0;
    }

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    private void refreshData(final UPPullToRefreshBase pullToRefresh){
        // While a load is in flight, further refreshes from start or pull-down only end their pull
        // indicator. The flag is cleared only in the inner quote callback.
        if (!mIsRequesting) {
            // TYPE_GOLD maps to load type 2 and any other mType to 3.
            int type = mType == TYPE_GOLD ? 2 : 3;
            mIsRequesting = true;
            L2DataLoader.loadSettlementData(getContext(), type, new L2DataLoader.DataCallback() {
                @Override
                public void onResult(L2QuoteResult result) {
                    // The flag from the settlement load, not from the quote request, is what
                    // reaches setDataList.
                    final boolean success = result.isSuccess();
                    Map<String, StockQuoteExtra> list = result.getSettlementList();
                    requestStockHq(list, new ListCallback<StockQuoteExtra>() {
                        @Override
                        public void onResult(List<StockQuoteExtra> list) {
                            mIsRequesting = false;
                            if (pullToRefresh != null) {
                                pullToRefresh.onRefreshComplete();
                            }
                            // This runs only after the indicator has completed, and it receives
                            // the list built by requestStockHq.
                            setDataList(list, success);
                        }
                    });
                }
            });
        } else if (pullToRefresh != null) {
            pullToRefresh.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase pullToRefresh) {
        refreshData(pullToRefresh);
    }

    @Override
    public String getFragmentTitle(Context context) {
        // The switch has no default, so an mType outside the two constants falls through to null.
        switch (mType){
            case TYPE_GOLD:
                return context.getString(R.string.market_l2_fund_gold_title);
            case TYPE_DIE:
                return context.getString(R.string.market_l2_fund_die_title);
        }
        return null;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_fund_list_titles);
    }

    @Override
    public void updateView(View v, int position, StockQuoteExtra item) {
        TextView tv = (TextView) v;
        Context context = getContext();
        if(position == 1){
            tv.setText(FormatUtils.formatDecimal(item.price, item.decimals));
            // Price and change are both colored from item.change, so they always share one color.
            tv.setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        }else if(position == 2){
            tv.setText(MarketDisplayUtil.formatPercentChange(item.changeRatio, item.change));
            tv.setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        }else if(position == 3){
            // Amplitude gets the rise color only when it is strictly positive, so zero and
            // negative values show the fall color. Its text comes from formatMoneyUnit with 1 as
            // the second argument rather than from formatDecimal.
            tv.setTextColor(item.amplitude > 0 ?
                    MarketDisplayUtil.getRiseColor(context) :
                    MarketDisplayUtil.getFallColor(context));
            tv.setText(FormatUtils.formatMoneyUnit(item.amplitude, 1));
        }else if(position == 4){
            // Turnover here and netInflow at position 5 are formatted to two decimals, and then a
            // literal percent sign is appended.
            tv.setText(FormatUtils.formatDecimal(item.turnover, 2).concat("%"));
        }else if(position == 5){
            tv.setText(FormatUtils.formatDecimal(item.netInflow, 2).concat("%"));
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, StockQuoteExtra item) {
        nameView.setText(item.name);
        codeView.setText(item.code);
    }

    @Override
    public int getSortColumnIndex() {
        // Column 2 is the one sortData orders by changeRatio.
        return 2;
    }

    @Override
    public void sortData(List<StockQuoteExtra> list, final int sortColumn, final int sortOrder) {
        if (list != null) {
            Collections.sort(list, new Comparator<StockQuoteExtra>() {
                @Override
                public int compare(StockQuoteExtra quoteItem, StockQuoteExtra t1) {
                    // Columns outside 1 to 5 leave ret at 0, so the stable Collections.sort keeps
                    // the list as it was. sortOrder 1 keeps ret as it is, and any other value
                    // reverses the order.
                    int ret = 0;
                    if (sortColumn == 1) {
                        ret = DoubleUtil.compareDoubles(quoteItem.price, t1.price);
                    } else if (sortColumn == 2) {
                        // Column 2 orders by changeRatio, the first argument given to formatPercentChange
                        // in updateView.
                        ret = DoubleUtil.compareDoubles(quoteItem.changeRatio, t1.changeRatio);
                    }else if (sortColumn == 3) {
                        ret = DoubleUtil.compareDoubles(quoteItem.amplitude, t1.amplitude);
                    }else if (sortColumn == 4) {
                        ret = DoubleUtil.compareDoubles(quoteItem.turnover, t1.turnover);
                    }else if (sortColumn == 5) {
                        ret = DoubleUtil.compareDoubles(quoteItem.netInflow, t1.netInflow);
                    }
                    // 1 为升序
                    return sortOrder == 1 ? ret : -ret;
                }
            });
        }
    }

    @Override
    public void onItemClick(List<StockQuoteExtra> list, int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        StockQuoteExtra item = list.get(position);
        gotoStockActivity(item.market, item.code);
    }
}
