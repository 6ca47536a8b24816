/*
 * Shows a watchlist of OptionalItem rows in a RecyclerView, optionally followed by one footer view
 * after the last row. setData copies the items and chooses what the right-hand value cell shows.
 * onBindViewHolder then fills the name, code, colored price, market icon and that value cell
 * through the bind helpers and MarketDisplayUtil. Row taps and value-cell taps are told apart by a
 * view tag and forwarded to an OnOptionalClickListener. The footer shares the position space with
 * the rows, so getItemCount, getItemViewType and setFooterView all count it as one extra last
 * position.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.velrodor.base.network.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选列表适配器
 */
public class MarketOptionalAdapter extends RecyclerView.Adapter<MarketOptionalAdapter.MyViewHolder> {
    /**
     * Chooses the value cell content in bindValueView: 2 shows the amount divided by 1e8, 1 the
     * signed change, and any other value the change ratio, unless the item is suspended.
     */
    private int mValueType = 0; // 0:涨幅；1:涨跌；2:成交额
    private Context mContext;
    /**
     * Adapter-owned copy of the rows; indexes 0 to size-1 map directly to adapter positions, and
     * the footer, when set, takes the position equal to size.
     */
    private List<OptionalItem> mOptionalList;
    /**
     * When non-null, this is the single footer; the same instance is wrapped by the footer holder
     * and is compared by identity in MyViewHolder.
     */
    private View mFooterView;

    /**
     * The click constants are stored under the click_tag view tag so onClick can tell a row tap
     * from a value-cell tap; the footer and normal constants are the view types returned by
     * getItemViewType.
     */
    private static final int TAG_ITEM_CLICK = 0;
    private static final int TAG_VALUE_CLICK = 1;
    private static final int TAG_TYPE_FOOTER = 3;
    private static final int TAG_TYPE_NORMAL = 4;
    private OnOptionalClickListener mOnOptionalClickListener;

    public interface OnOptionalClickListener {
        void onItemClick(int position);

        void onValueClick();
    }


    public MarketOptionalAdapter(Context context) {
        this.mContext = context;
        mOptionalList = new ArrayList<>();
    }

    /**
     * Copies the given items instead of keeping the caller's list, so later changes to that list
     * are not shown until setData runs again; a null list leaves the adapter with no rows. The
     * value type is stored before the full refresh so every row is rebound in the new mode.
     */
    public void setData(List<OptionalItem> list, int valueType) {
        mOptionalList.clear();

        if (list != null) {
            mOptionalList.addAll(list);
        }

        this.mValueType = valueType;

        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so any change made through it needs a notify call before it
     * appears on screen.
     */
    public List<OptionalItem> getData() {
        return mOptionalList;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already includes the new footer at this point, so the insert is reported at
        // the last index; with 5 rows that is position 5.
        notifyItemInserted(getItemCount() - 1);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setOnOptionalClickListener(OnOptionalClickListener optionalClickListener) {
        mOnOptionalClickListener = optionalClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while a footer is set; with 5 rows and a
        // footer, position 5 is the footer and positions 0 to 4 are rows.
        return (mFooterView != null) && (position == getItemCount() - 1) ? TAG_TYPE_FOOTER : TAG_TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;

        // The footer holder wraps the existing footer view instead of inflating the row layout.
        if (mFooterView != null && viewType == TAG_TYPE_FOOTER) {
            holder = new MyViewHolder(mFooterView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_optional_list_item, parent, false);
            holder = new MyViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The footer needs no binding; for rows the position indexes mOptionalList directly
        // because the footer always comes after them.
        if (getItemViewType(position) != TAG_TYPE_FOOTER) {
            OptionalItem optionalData = mOptionalList.get(position);
            if (optionalData != null) {
                //名称
                bindNameView(holder.nameView, optionalData.name);
                //代码
                bindCodeView(holder.codeView, optionalData.code);
                //当前价
                bindPriceView(holder.priceView, optionalData);

                //市场类型图标
                int nameRes = MarketUtil.getMarketNameRes(optionalData.category);
                // A non-zero category resource takes priority; otherwise the icon is chosen from
                // the market id.
                if (nameRes != 0) {
                    holder.typeView.setImageResource(nameRes);
                } else {
                    MarketDisplayUtil.setMarketIcon(optionalData.marketId, holder.typeView);
                }
                //涨跌幅
                bindValueView(holder.valueView, optionalData);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 5 rows give a count of 6.
        return mFooterView != null ? mOptionalList.size() + 1 : mOptionalList.size();
    }

    private void bindNameView(TextView nameView, String name) {
        nameView.setText(MarketDisplayUtil.dashIfEmpty(name));
    }

    private void bindCodeView(TextView codeView, String code) {
        codeView.setText(MarketDisplayUtil.dashIfEmpty(code));
    }

    private void bindPriceView(TextView priceView, OptionalItem itemData) {
        // Stock categories always format the price with 3 decimals; other categories use the
        // item's own precision.
        priceView.setText(MarketDisplayUtil.formatPrice(itemData.nowPrice, MarketDisplayUtil.isStockCategory(itemData.category) ? 3 : itemData.precision));

        // The price color follows the sign of the change: zero gives the equal color, positive the
        // rise color, negative the fall color.
        if (itemData.change == 0) {
            priceView.setTextColor(mContext.getResources().getColor(MarketResource.ColorRes.up_base_ui_equal_color));
        } else if (itemData.change > 0) {
            priceView.setTextColor(mContext.getResources().getColor(MarketResource.ColorRes.up_base_ui_rise_color));
        } else {
            priceView.setTextColor(mContext.getResources().getColor(MarketResource.ColorRes.up_base_ui_fall_color));
        }
    }

    private void bindValueView(TextView valueView, OptionalItem itemData) {
        // A zero current price means there is nothing to show: the neutral background and the dash
        // placeholder are used whatever the value type is.
        if (itemData.nowPrice == 0) { // 元数据中"股票价格"字段等于0,默认不涨不跌
            valueView.setBackgroundResource(MarketResource.DrawableRes.market_optional_round_normal_bg);
            valueView.setText(MarketDisplayUtil.dashIfEmpty(""));
        } else {
            int resId = 0;
            String changePercent = "";
            // Suspended and unchanged items both get the neutral background; otherwise the rise or
            // fall background follows the sign of the change.
            if (itemData.tradeStatus == 3) { // 停牌状态
                resId = MarketResource.DrawableRes.market_optional_round_normal_bg;
            } else if (itemData.change == 0) {
                resId = MarketResource.DrawableRes.market_optional_round_normal_bg;
            } else {
                if (itemData.change > 0) {
                    resId = MarketResource.DrawableRes.market_optional_round_rise_bg;
                } else {
                    resId = MarketResource.DrawableRes.market_optional_round_fall_bg;
                }
            }

            // The amount mode is checked first, so a suspended item still shows its amount; for
            // example, an amount of 1234560000 becomes 12.3456 and is then formatted to two
            // decimals.
            if (this.mValueType == 2) {//成交额(亿)
                double value = (double) itemData.amount / 1e8;
                changePercent = FormatUtils.formatDecimal(value, 2);
            } else if (itemData.tradeStatus == 3) { // 停牌状态
                changePercent = MarketDisplayUtil.tradeStatusText(mContext, itemData.tradeStatus);
            } else if (this.mValueType == 1) { //涨跌额
                changePercent = MarketDisplayUtil.formatValueSigned(itemData.change, MarketDisplayUtil.isStockCategory(itemData.category) ? 3 : itemData.precision, itemData.nowPrice);
            } else {//涨幅
                changePercent = MarketDisplayUtil.formatPercentOrDash(itemData.changeRatio, itemData.change, itemData.nowPrice);
            }
            if (resId != 0) {
                valueView.setBackgroundResource(resId);
            }
            // An empty formatted result falls back to the dash placeholder through dashIfEmpty.
            valueView.setText(MarketDisplayUtil.dashIfEmpty(changePercent));
        }
    }

    /**
     * Holds the row views; for the footer, every field stays null and no click listeners are
     * attached, so footer taps are not reported.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView typeView;
        TextView nameView;
        TextView codeView;
        TextView priceView;
        TextView valueView;

        MyViewHolder(View itemView) {
            super(itemView);

            if (itemView != mFooterView) { // 普通item。
                typeView = (ImageView) itemView.findViewById(MarketResource.IdRes.stock_type);
                nameView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_name);
                codeView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_code);
                priceView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_price);
                valueView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_value);

                // The tags let the shared onClick tell the whole row from the value cell; a tap on
                // the value cell goes to that cell's listener and not to the row's.
                itemView.setTag(MarketResource.IdRes.click_tag, TAG_ITEM_CLICK);
                valueView.setTag(MarketResource.IdRes.click_tag, TAG_VALUE_CLICK);

                itemView.setOnClickListener(this);
                valueView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Listeners are attached only to tagged views, so the tag is present whenever this
            // runs.
            int tag = (int) v.getTag(MarketResource.IdRes.click_tag);
            if(tag == TAG_ITEM_CLICK){
                if (null != mOnOptionalClickListener) {
                    // Uses the holder's current adapter position rather than the one it was bound
                    // at, so moves made after binding are reflected.
                    int position = getAdapterPosition();
                    mOnOptionalClickListener.onItemClick(position);
                }
            }else if(tag == TAG_VALUE_CLICK){
                if (null != mOnOptionalClickListener) {
                    mOnOptionalClickListener.onValueClick();
                }
            }
        }
    }

}
