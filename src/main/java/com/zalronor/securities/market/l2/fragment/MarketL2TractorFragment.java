/*
 * Shows L2 blocks in a table by filling in the hooks of MarketL2BaseFragment: how each column is
 * formatted, sized, colored and compared, and what a tap opens. Data is queried with request code
 * 1 on every resume and on pull-down, and the callback passes the pool data and success flag to
 * setDataList. updateView, getTextColor and sortData share one column numbering from 1 to 8:
 * price, change rate, then count, total and amount for inflow and then for outflow.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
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

public class MarketL2TractorFragment extends MarketL2BaseFragment<Block> {

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, not only the first time.
        startRefreshData();
    }

    @Override
    public void onPullDownToRefresh(final UPPullToRefreshBase refreshView) {
        refreshData(refreshView);
    }

    /**
     * Queries pool code 1; the refresh view is null for programmatic loads, so only a pull-down
     * closes its indicator afterwards.
     */
    private void refreshData(final UPPullToRefreshBase refreshView) {
        RequestParams params = new RequestParams();
        params.setCode(1);
        RequestHelper.queryType17(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                setDataList(data.getL2PoolData(), data.isSuccess());
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResource.ArrayRes.market_l2_tractor_list_titles);
    }

    /**
     * Fills one cell by column index; indexes outside 1 to 8 leave the text unchanged. Price and
     * change rate are both colored by colorForValue on changeRate, so the price follows the change
     * color.
     */
    @Override
    public void updateView(View view, int index, Block item) {
        TextView textView = (TextView) view;
        Context context = getContext();
        if (index == 1) {
            textView.setText(FormatUtils.formatDecimal(item.price, 2));
            textView.setTextColor(MarketDisplayUtil.colorForValue(context, item.changeRate));
        } else if (index == 2) {
            // changeRate is divided by 100 before formatting, so a changeRate of 2.5 reaches
            // formatPercent as 0.025.
            textView.setText(FormatUtils.formatPercent(item.changeRate / 100.0, true));
            textView.setTextColor(MarketDisplayUtil.colorForValue(context, item.changeRate));
        } else if (index == 3) {
            textView.setText(String.valueOf(item.inflow.count));
        } else if (index == 4) {
            textView.setText(String.valueOf(item.inflow.total));
        } else if (index == 5) {
            textView.setText(FormatUtils.formatMoneyUnit(item.inflow.amount, 1));
        } else if (index == 6) {
            textView.setText(String.valueOf(item.outflow.count));
        } else if (index == 7) {
            textView.setText(String.valueOf(item.outflow.total));
        } else if (index == 8) {
            textView.setText(FormatUtils.formatMoneyUnit(item.outflow.amount, 1));
        }
    }

    @Override
    public void updateFixedView(TextView firstTextView, TextView secondTextView, Block item) {
        firstTextView.setText(item.name);
        secondTextView.setText(item.code);
    }

    /**
     * The table starts sorted by change rate.
     */
    @Override
    public int getSortColumnIndex() {
        return 2;
    }

    /**
     * Column widths are fixed shares of screen width: weights 4, 3, 4 and 3.5 for indexes 0 to 3
     * and 4.5 for the rest, each divided by 14.5. On a 1080-pixel screen, index 0 gets 4 / 14.5 ×
     * 1080 ≈ 297.9, truncated to 297 pixels.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float weight;
        if (index == 0) {
            weight = 4f;
        } else if (index == 1) {
            weight = 3f;
        } else if (index == 2) {
            weight = 4f;
        } else if (index == 3) {
            weight = 3.5f;
        } else {
            weight = 4.5f;
        }
        int width = (int) (weight / 14.5f * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Inflow columns 3 to 5 use the rise color and outflow columns 6 to 8 the fall color; any
     * other index returns 0.
     */
    @Override
    public int getTextColor(Context context, int index) {
        int color = 0;
        switch(index) {
            case 3://流入相关列
            case 4:
            case 5:
                color = MarketDisplayUtil.getRiseColor(context);
                break;
            case 6://流出相关列
            case 7:
            case 8:
                color = MarketDisplayUtil.getFallColor(context);
                break;
        }
        return color;
    }

    /**
     * Sorts in place with columns mapped to the fields shown by updateView. Sort type 1 keeps
     * ascending order and any other value negates it. An unknown column makes every pair equal,
     * and a null list is skipped.
     */
    @Override
    public void sortData(List<Block> list, final int columnIndex, final int sortType) {
        if (list != null) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareItems((Block) lhs, (Block) rhs);
                }

                public int compareItems(Block lhs, Block rhs) {
                    int value = 0;
                    if (columnIndex == 1) {
                        value = DoubleUtil.compareDoubles(lhs.price, rhs.price);
                    } else if (columnIndex == 2) {
                        value = DoubleUtil.compareDoubles(lhs.changeRate, rhs.changeRate);
                    } else if (columnIndex == 3) {
                        value = lhs.inflow.count - rhs.inflow.count;
                    } else if (columnIndex == 4) {
                        value = DoubleUtil.compareLongs(lhs.inflow.total, rhs.inflow.total);
                    } else if (columnIndex == 5) {
                        value = DoubleUtil.compareDoubles(lhs.inflow.amount, rhs.inflow.amount);
                    } else if (columnIndex == 6) {
                        value = lhs.outflow.count - rhs.outflow.count;
                    } else if (columnIndex == 7) {
                        value = DoubleUtil.compareLongs(lhs.outflow.total, rhs.outflow.total);
                    } else if (columnIndex == 8) {
                        value = DoubleUtil.compareDoubles(lhs.outflow.amount, rhs.outflow.amount);
                    }
                    return (sortType == 1) ? value : -value;
                }
            });
        }
    }

    /**
     * Opens the stock page for the tapped block using its market and code.
     */
    @Override
    public void onItemClick(List<Block> dataList, int position) {
        Block item = dataList.get(position);
        gotoStockActivity(item.market, item.code);
    }

    /**
     * Both this and onResume go through refreshData with no refresh view.
     */
    @Override
    public void startRefreshData() {
        refreshData(null);
    }
}
