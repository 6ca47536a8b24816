/*
 * Shows a sortable stock list in one of two modes, TYPE_ATTACK or TYPE_RETREAT, which newInstance
 * stores in mType. startRefreshData and pull-down both run refreshData. It loads big-order data
 * for the mode through L2DataLoader and passes the resulting map to requestStockHq. The list
 * returned to that callback goes to setDataList with the success flag of the first load. The
 * inherited mIsRequesting flag keeps a second load from starting until that inner callback runs,
 * and the column positions are shared by updateView, getTextColor, getTitleLayoutParams and
 * sortData.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.l2.L2DataLoader;
import com.zalronor.securities.market.l2.L2QuoteResult;
import com.zalronor.securities.market.l2.model.StockIndicator;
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
 * 火眼金睛Fragment.
 *
 */

public class MarketL2EyeFragment extends MarketL2BaseFragment<StockIndicator> {
    /**
     * 强势点火.
     */
    public static final int TYPE_ATTACK = 0;
    /**
     * 强势退潮.
     */
    public static final int TYPE_RETREAT = 1;

    /**
     * 强势点火/强势退潮
     */
    private int mType;

    /**
     * Any int is stored as given. A value other than the two constants loads type 1, gets the fall
     * color in getTextColor and gets a null title.
     */
    public static MarketL2EyeFragment newInstance(int type) {
        MarketL2EyeFragment fragment = new MarketL2EyeFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Each width is the weight's share of 13.5 of the screen width, truncated to int. On a
        // 1080 px screen, position 0 gets (int)(4 / 13.5 * 1080) = 320 px and position 3 gets 200
        // px. Positions 0 to 5 weigh 20 in all, so together they span 20/13.5 of the screen width.
        float weight;
        switch (position) {
            case 0:
                weight = 4f;
                break;
            case 1:
            case 2:
            case 5:
                weight = 3.5f;
                break;
            case 3:
                weight = 2.5f;
                break;
            default:
                weight = 3f;
                break;
        }
        int width = (int) (weight / 13.5f * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int position) {
        // updateView sets no color for positions 3 and 4, unlike positions 1, 2 and 5. Here they
        // follow the mode, taking the rise color only when mType is TYPE_ATTACK.
        if(position == 3 || position == 4){
            return mType == TYPE_ATTACK ? MarketDisplayUtil.getRiseColor(context) : MarketDisplayUtil.getFallColor(context);
        }
        return 0;
    }

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    private void refreshData(final UPPullToRefreshBase pullToRefresh){
        // The flag is cleared only inside the inner quote callback, so a refresh started while the
        // load is pending only ends its pull indicator.
        if (!mIsRequesting) {
            mIsRequesting = true;
            // TYPE_ATTACK maps to load type 0 and every other mType to 1, so for the two defined
            // constants the load type equals mType.
            int type = mType == TYPE_ATTACK ? 0 : 1;
            L2DataLoader.loadBigOrders(getContext(), type, new L2DataLoader.DataCallback() {
                @Override
                public void onResult(L2QuoteResult result) {
                    // success is taken from the big-order result before the quote request is made,
                    // and it is what setDataList later receives.
                    final boolean success = result.isSuccess();
                    Map<String, StockIndicator> list = result.getAttackList();
                    requestStockHq(list, new ListCallback<StockIndicator>() {
                        @Override
                        public void onResult(List<StockIndicator> list) {
                            mIsRequesting = false;
                            if (pullToRefresh != null) {
                                pullToRefresh.onRefreshComplete();
                            }
                            // The pull indicator completes first, then setDataList gets the list
                            // from requestStockHq rather than the raw map.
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
        // Returns null when mType is neither constant, since newInstance accepts any int.
        if(mType == TYPE_ATTACK){
            return context.getString(R.string.market_l2_eye_attack_title);
        }else if(mType == TYPE_RETREAT){
            return context.getString(R.string.market_l2_eye_retreat_title);
        }
        return null;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_eye_list_titles);
    }

    @Override
    public void updateView(View v, int position, StockIndicator item) {
        // No branch handles position 0 or positions above 5, so those views are left as they are.
        TextView tv = (TextView) v;
        Context context = getContext();
        // Price and change are both colored from item.change, so they always share one color.
        if(position == 1){
            tv.setText(FormatUtils.formatDecimal(item.price, item.decimals));
            tv.setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        }else if(position == 2){
            tv.setText(MarketDisplayUtil.formatPercentChange(item.changeRatio, item.change));
            tv.setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        }else if(position == 3){
            tv.setText(String.valueOf(item.rank));
        }else if(position == 4){
            tv.setText(FormatUtils.formatDecimal(item.peRatio, 0));
        }else if(position == 5){
            // Only a strictly positive marketValue gets the rise color, so a value of 0.0 shows in
            // the fall color.
            tv.setTextColor(item.marketValue > 0 ?
                    MarketDisplayUtil.getRiseColor(context) :
                    MarketDisplayUtil.getFallColor(context));
            tv.setText(FormatUtils.formatDecimal(item.marketValue, 2));
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, StockIndicator item) {
        nameView.setText(item.name);
        codeView.setText(item.code);
    }

    @Override
    public int getSortColumnIndex() {
        return 2;
    }

    @Override
    public void sortData(List<StockIndicator> list, final int sortColumn, final int sortOrder) {
        if (list != null) {
            Collections.sort(list, new Comparator<StockIndicator>() {
                @Override
                public int compare(StockIndicator quoteItem, StockIndicator t1) {
                    // For a column outside 1 to 5, ret stays 0, so every pair compares equal and
                    // the stable Collections.sort keeps the current order. A sortOrder other than
                    // 1 negates ret for descending order.
                    int ret = 0;
                    if (sortColumn == 1) {
                        ret = DoubleUtil.compareDoubles(quoteItem.price, t1.price);
                    } else if (sortColumn == 2) {
                        // Column 2 orders by changeRatio, the first argument given to formatPercentChange
                        // in updateView.
                        ret = DoubleUtil.compareDoubles(quoteItem.changeRatio, t1.changeRatio);
                    }else if (sortColumn == 3) {
                        ret = DoubleUtil.compareLongs(quoteItem.rank, t1.rank);
                    }else if (sortColumn == 4) {
                        ret = DoubleUtil.compareDoubles(quoteItem.peRatio, t1.peRatio);
                    }else if (sortColumn == 5) {
                        ret = DoubleUtil.compareDoubles(quoteItem.marketValue, t1.marketValue);
                    }
                    // 1 为升序
                    return sortOrder == 1 ? ret : -ret;
                }
            });
        }
    }

    @Override
    public void onItemClick(List<StockIndicator> list, int position) {
        // list.get throws IndexOutOfBoundsException for a position outside the list.
        StockIndicator item = list.get(position);
        gotoStockActivity(item.market, item.code);
    }
}
