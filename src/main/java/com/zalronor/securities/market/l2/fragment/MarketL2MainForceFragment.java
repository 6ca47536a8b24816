/*
 * Shows a sortable list of Block rows with price, change rate, and inflow and outflow counts and
 * amounts. Each onResume, startRefreshData and pull-down runs refreshData. It sends a queryType17
 * request with code 3 and passes the response's L2 pool data and success flag to setDataList. No
 * in-flight flag is checked here, so each call sends its own request, and column positions 1 to 6
 * are shared by updateView, getTextColor, getTitleLayoutParams and sortData.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.network.ScreenUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.market.data.Block;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主力动向Fragment.
 *
 */
public class MarketL2MainForceFragment extends MarketL2BaseFragment<Block> {
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, in addition to explicit and pull-down refreshes.
        startRefreshData();
    }

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase pullToRefresh) {
        refreshData(pullToRefresh);
    }

    private void refreshData(final UPPullToRefreshBase pullToRefresh) {
        RequestParams params = new RequestParams();
        params.setCode(3);
        RequestHelper.queryType17(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                // The data is set before the pull indicator completes, the reverse of the order in
                // the other L2 fragments' refresh callbacks.
                setDataList(responseData.getL2PoolData(), responseData.isSuccess());
                if (pullToRefresh != null) {
                    pullToRefresh.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_main_force_list_titles);
    }

    @Override
    public void updateView(View v, int position, Block block) {
        TextView tv = (TextView) v;
        Context context = getContext();
        if (position == 1) { // 计算指数
            tv.setText(FormatUtils.formatDecimal(block.price, 2));
            // Price always uses two decimals and takes its color from changeRate, the same value
            // that colors position 2.
            tv.setTextColor(MarketDisplayUtil.colorForValue(context, block.changeRate));
        } else if (position == 2) { // 涨跌幅
            // changeRate is divided by 100 before formatPercent, so 2.5 becomes 0.025.
            tv.setText(FormatUtils.formatPercent(block.changeRate / 100.0, true));
            tv.setTextColor(MarketDisplayUtil.colorForValue(context, block.changeRate));
        } else if(position == 3){
            // Positions 3 to 6 print raw values through String.valueOf with no decimal formatting.
            // updateView sets no color for them; getTextColor gives the inflow columns the rise
            // color and the outflow columns the fall color.
            tv.setText(String.valueOf(block.inflow.count));
        }else if(position == 4){
            tv.setText(String.valueOf(block.inflow.amount));
        }else if(position == 5){
            tv.setText(String.valueOf(block.outflow.count));
        }else if(position == 6){
            tv.setText(String.valueOf(block.outflow.amount));
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, Block block) {
        nameView.setText(block.name);
        codeView.setText(block.code);
    }

    @Override
    public int getSortColumnIndex() {
        return 2;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Widths are weight / 14.5 of the screen width, truncated. On a 1080 px screen, each of
        // positions 4 to 6 gets (int)(4.5 / 14.5 * 1080) = 335 px, and the seven columns weigh 28
        // in all.
        float weight;
        switch (position){
            case 0:
            case 2:
                weight = 4f; break;
            case 1:
                weight = 3f; break;
            case 3:
                weight = 3.5f; break;
            default:
                weight = 4.5f; break;
        }
        int width = (int) (weight / 14.5f * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int position) {
        switch (position){
            case 3:
            case 4:
                return MarketDisplayUtil.getRiseColor(context);
            case 5:
            case 6:
                return MarketDisplayUtil.getFallColor(context);
        }
        return 0;
    }

    @Override
    public void sortData(List<Block> list, final int sortColumn, final int sortOrder) {
        if (list != null) {
            Collections.sort(list, new Comparator<Block>() {
                @Override
                public int compare(Block block, Block t1) {
                    // Columns outside 1 to 6 keep ret at 0, so the stable Collections.sort leaves
                    // the order alone. sortOrder 1 keeps ascending order, and any other value
                    // negates ret.
                    int ret = 0;
                    if (sortColumn == 1) {
                        ret = DoubleUtil.compareDoubles(block.price, t1.price);
                    } else if(sortColumn == 2) { // 涨跌幅
                        ret = DoubleUtil.compareDoubles(block.changeRate, t1.changeRate);
                    }else if(sortColumn == 3){
                        // Counts are compared by subtraction. With inflow counts 5 and 3 the
                        // result is 2, so the first block sorts after the second in ascending
                        // order.
                        ret = block.inflow.count - t1.inflow.count;
                    }else if(sortColumn == 4){
                        ret = DoubleUtil.compareDoubles(block.inflow.amount, t1.inflow.amount);
                    }else if(sortColumn == 5){
                        ret = block.outflow.count - t1.outflow.count;
                    }else if(sortColumn == 6){
                        ret = DoubleUtil.compareDoubles(block.outflow.amount, t1.outflow.amount);
                    }
                    // 1 为升序
                    return sortOrder == 1 ? ret : -ret;
                }
            });
        }
    }

    @Override
    public void onItemClick(List<Block> list, int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        Block block = list.get(position);
        gotoStockActivity(block.market, block.code);
    }
}
