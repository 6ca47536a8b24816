/*
 * Shows a group header row that inflates its own children when inflation finishes, then opens or
 * closes a bound content view when the header itself is tapped. bind supplies the content view, an
 * opaque data object and the listener. Taps on the whole header flip the content's visibility,
 * swap the arrow background and report the new state. Taps on the more icon or the ad text are
 * passed on with the tapped child's id. Every setter uses children found in onFinishInflate, so
 * none of them work before that has run.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;

/**
 * 行情列表插件分组标题栏视图
 */

public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Public copies of the child ids, so an ExpandListener can tell which child its onClick id
     * refers to.
     */
    public static final int moreIconId = MarketResource.IdRes.more_icon;
    public static final int adViewId = MarketResource.IdRes.ad_view;
    private TextView titleView;
    private View moreIcon;
    private View expandIcon;
    private TextView adView;

    private View contentView;
    private Object data;
    private ExpandListener expandListener;

    public MarketExpandableTitleView(Context context) {
        this(context, null);
    }

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setMoreIconVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    /**
     * Replaces any earlier binding; the same data object is handed back unchanged in every
     * listener call.
     */
    public void bind(View contentView, Object data, ExpandListener expandListener) {
        this.contentView = contentView;
        this.data = data;
        this.expandListener = expandListener;
    }

    /**
     * An unbound header reports collapsed, and INVISIBLE counts as collapsed just like GONE.
     */
    public boolean isExpanded() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Null or empty text hides the ad child completely, so it takes no space in the row.
     */
    public void setAdText(String ad) {
        this.adView.setText(ad);
        this.adView.setVisibility(TextUtils.isEmpty(ad) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_expand_title_view, this, true);
        this.expandIcon = findViewById(MarketResource.IdRes.expand_icon);
        this.titleView = (TextView) findViewById(MarketResource.IdRes.expand_title);
        this.moreIcon = findViewById(MarketResource.IdRes.more_icon);
        this.adView = (TextView) findViewById(MarketResource.IdRes.ad_view);

        setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        adView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header, the more icon and the ad text are registered as click sources, so any
        // other sender is one of those two children.
        if (v == this) {
            // With no bound content view the tap is ignored and the listener hears nothing.
            if (contentView != null) {
                // Any state other than VISIBLE, such as GONE, counts as collapsed, so that tap
                // expands the content.
                boolean expand = contentView.getVisibility() != VISIBLE;
                contentView.setVisibility(expand ? VISIBLE : GONE);
                expandIcon.setBackgroundResource(expand ? MarketResource.DrawableRes2.market_icon_expand : MarketResource.DrawableRes2.market_icon_collapse);
                if (expandListener != null) {
                    expandListener.onExpand(data, expand);
                }
            }
        } else {
            if (expandListener != null) {
                expandListener.onClick(data, v.getId());
            }
        }
    }

    /**
     * 分组标题栏的事件监听接口
     */
    public interface ExpandListener {
        void onExpand(Object data, boolean expanded);

        void onClick(Object data, int id);
    }
}
