/*
 * Shows a sortable list of stocks with the alert time, the warning kind and per-row counts, in one
 * of two modes, TYPE_UP or TYPE_DOWN, held in mType. startRefreshData and pull-down both call
 * update. It loads list data for the mode through L2DataLoader, passes the map to requestStockHq,
 * and gives that callback's list to setDataList with the first load's success flag. The inherited
 * mIsRequesting flag keeps a second load from starting meanwhile. onCreateView builds
 * StarRatingView cells for positions 6 to 9 and updateView casts those positions back to
 * StarRatingView, so the two position sets must stay in step.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.l2.L2DataLoader;
import com.zalronor.securities.market.l2.L2QuoteResult;
import com.zalronor.securities.market.l2.model.StockTimeItem;
import com.zalronor.securities.market.l2.view.StarRatingView;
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
 * 亮灯报警Fragment.
 *
 */
public class MarketL2LightFragment extends MarketL2BaseFragment<StockTimeItem> {
    /**
     * Mode values stored in mType by newInstance. They choose the load type, the warning strings
     * and the title.
     */
    public static final int TYPE_UP = 0;
    public static final int TYPE_DOWN = 1;

    private int mType;

    /**
     * Any int is accepted. A value other than TYPE_UP is treated as the down mode by update and
     * updateView, while getFragmentTitle returns null for it.
     */
    public static MarketL2LightFragment newInstance(int type) {
        MarketL2LightFragment fragment = new MarketL2LightFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public void startRefreshData() {
        update(null);
    }

    private void update(final UPPullToRefreshBase pullToRefresh) {
        // While a load is in flight, further refreshes from start or pull-down only end their pull
        // indicator. The flag is cleared only in the inner quote callback.
        if (!mIsRequesting) {
            mIsRequesting = true;
            // TYPE_UP loads list type 4, and any other mType loads type 5.
            int type = mType == TYPE_UP ? 4 : 5;
            L2DataLoader.loadListData(getContext(), type, new L2DataLoader.DataCallback() {
                @Override
                public void onResult(L2QuoteResult result) {
                    // success reflects the list load only; requestStockHq supplies the rows.
                    final boolean success = result.isSuccess();
                    Map<String, StockTimeItem> list = result.getLightList();
                    requestStockHq(list, new ListCallback<StockTimeItem>() {
                        @Override
                        public void onResult(List<StockTimeItem> list) {
                            mIsRequesting = false;
                            if (pullToRefresh != null) {
                                pullToRefresh.onRefreshComplete();
                            }
                            // The indicator completes first, then setDataList gets the list from
                            // requestStockHq.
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
        update(pullToRefresh);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_light_list_titles);
    }

    @Override
    public View onCreateView(Context context, int position) {
        // Positions 6 to 9 get a right-aligned StarRatingView with the item padding on its right
        // side only. Every other position uses the view built by the base class.
        View view;
        switch (position) {
            case 6:
            case 7:
            case 8:
            case 9:
                StarRatingView srv = new StarRatingView(context);
                srv.setGravity(Gravity.RIGHT);
                // The padding is read from a dimension resource as whole pixels, so it follows
                // screen density.
                int padding = getResources().getDimensionPixelSize(R.dimen.market_base_item_padding);
                srv.setPadding(0, 0, padding, 0);
                view = srv;
                break;
            default:
                view = super.onCreateView(context, position);
                break;
        }
        return view;
    }

    /**
     * Positions 1 and 2 are both colored from item.change. The counts for positions 6 to 9 go to
     * setStarNumber unchanged.
     */
    @Override
    public void updateView(View v, int position, StockTimeItem item) {
        // Each branch casts v to the type onCreateView built for that position. A TextView cast on
        // positions 6 to 9 would throw ClassCastException.
        Context context = getContext();
        if(position == 1){
            ((TextView)v).setText(FormatUtils.formatDecimal(item.price, item.decimals));
            ((TextView)v).setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        }else if(position == 2){
            ((TextView)v).setText(MarketDisplayUtil.formatPercentChange(item.changeRatio, item.change));
            ((TextView)v).setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        }else if(position == 3){
            ((TextView)v).setText(item.time);
        }else if(position == 4){
            // warningType equal to 1 picks the first warning string of each pair. Any other value
            // picks the second.
            int warningResourceId;
            if(mType == TYPE_UP){
                warningResourceId = item.warningType == 1 ? R.string.market_l2_light_up_warning : R.string.market_l2_light_rocket_warning;
            }else{
                warningResourceId = item.warningType == 1 ? R.string.market_l2_light_down_warning : R.string.market_l2_light_high_down_warning;
            }
            ((TextView)v).setText(warningResourceId);
        }else if(position == 5){
            ((TextView)v).setText(String.valueOf(item.buyCount));
        }else if(position == 6){
            ((StarRatingView)v).setStarNumber(item.sellCount);
        }else if(position == 7){
            ((StarRatingView)v).setStarNumber(item.largeOrderCount);
        }else if(position == 8){
            ((StarRatingView)v).setStarNumber(item.mediumOrderCount);
        }else if(position == 9){
            ((StarRatingView)v).setStarNumber(item.smallOrderCount);
        }
    }

    /**
     * The name and code views are filled for every row, whatever the mode.
     */
    @Override
    public void updateFixedView(TextView nameView, TextView codeView, StockTimeItem item) {
        nameView.setText(item.name);
        codeView.setText(item.code);
    }

    @Override
    public int getSortColumnIndex() {
        // Column 2 is the one sortData orders by changeRatio.
        return 2;
    }

    @Override
    public void sortData(List<StockTimeItem> list, final int sortColumn, final int sortOrder) {
        if (list != null) {
            Collections.sort(list, new Comparator<StockTimeItem>() {
                @Override
                public int compare(StockTimeItem quoteItem, StockTimeItem t1) {
                    // For columns outside 1 to 9, ret stays 0, so the stable Collections.sort
                    // leaves the order unchanged. sortOrder 1 keeps ret for ascending order, and
                    // any other value negates it.
                    int ret = 0;
                    if (sortColumn == 1) {
                        ret = DoubleUtil.compareDoubles(quoteItem.price, t1.price);
                    } else if (sortColumn == 2) {
                        // Column 2 orders by changeRatio, the first argument given to formatPercentChange
                        // in updateView.
                        ret = DoubleUtil.compareDoubles(quoteItem.changeRatio, t1.changeRatio);
                    }else if (sortColumn == 3) {
                        // Times are compared as strings, character by character, so the order
                        // follows the clock only when all times share one fixed-width format. For
                        // example, "09:35" sorts before "10:02", but "9:35" sorts after it. A null
                        // time on the left throws NullPointerException.
                        ret = quoteItem.time.compareTo(t1.time);
                    }else if (sortColumn == 4) {
                        // Column 4 sorts by warningType, the value that chooses the warning text shown
                        // in that column.
                        ret = DoubleUtil.compareLongs(quoteItem.warningType, t1.warningType);
                    }else if (sortColumn == 5) {
                        ret = DoubleUtil.compareLongs(quoteItem.buyCount, t1.buyCount);
                    }else if (sortColumn == 6) {
                        // Columns 6 to 9 sort by the same counts that updateView draws as stars.
                        ret = DoubleUtil.compareLongs(quoteItem.sellCount, t1.sellCount);
                    }else if (sortColumn == 7) {
                        ret = DoubleUtil.compareLongs(quoteItem.largeOrderCount, t1.largeOrderCount);
                    }else if (sortColumn == 8) {
                        ret = DoubleUtil.compareLongs(quoteItem.mediumOrderCount, t1.mediumOrderCount);
                    }else if (sortColumn == 9) {
                        ret = DoubleUtil.compareLongs(quoteItem.smallOrderCount, t1.smallOrderCount);
                    }
                    // 1 为升序
                    return sortOrder == 1 ? ret : -ret;
                }
            });
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        // There is no default branch, so mType values other than the two constants give a null
        // title.
        switch (mType){
            case TYPE_UP:
                return context.getString(R.string.market_l2_light_up_title);
            case TYPE_DOWN:
                return context.getString(R.string.market_l2_light_down_title);
        }
        return null;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Widths are weight / 14 of the screen width, truncated. On a 1080 px screen, position 0
        // gets (int)(4 / 14 * 1080) = 308 px and each of positions 6 to 9 gets 270 px. Position 5
        // and everything after it get 3.5 whether through case 5 or the default, and the ten
        // columns weigh 35.5 in all.
        float weight;
        switch (position) {
            case 0:
            case 4:
                weight = 4f;
                break;
            case 1:
                weight = 3f;
                break;
            case 2:
            case 3:
                weight = 3.5f;
                break;
            case 5:
                weight = 3.5f;
                break;
            default:
                weight = 3.5f;
                break;
        }
        int width = (int) (weight / 14f * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int position) {
        // Returns one base text color for every position in both modes. updateView still sets its
        // own color on positions 1 and 2.
        return ContextCompat.getColor(context, R.color.market_stock_base_text_color);
    }

    @Override
    public void onItemClick(List<StockTimeItem> list, int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        StockTimeItem item = list.get(position);
        gotoStockActivity(item.market, item.code);
    }
}
