/*
 * Builds a vertical placeholder for screens with no content. It inflates a layout holding an icon,
 * a title and a button, starts hidden, and takes its first icon, icon size, title, title drawable
 * and button text from XML attributes. At run time showEmpty makes it visible and picks a preset
 * icon and default title string from the UPEmptyType. A caller title, button text and click
 * listener then override or add to that preset. Each listener wrapper passes this whole view, not
 * the tapped child, to the caller's listener.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.zalronor.securities.R;

/**
 * 统一的空界面view
 */
public class UPHKEmptyView extends LinearLayout {

    /**
     * 空界面类型
     */
    public enum UPEmptyType {
        UPEmptyTypeData, //数据为空
        UPEmptyTypeNetwork, //网络错误

        UPEmptyType404 // 404
    }

    // 加载失败重新加载icon
    private Drawable reloadIcon;
    private TextView buttonView;
    private TextView titleView;
    private ImageView iconView;

    public UPHKEmptyView(Context context) {
        super(context);

        init(context, null);
    }

    public UPHKEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public UPHKEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Shared by all three constructors, so the view is GONE, vertical and centred no matter how it
     * is built; attrs is null when the one-argument constructor is used.
     */
    private void init(Context context, AttributeSet attrs) {

        setVisibility(View.GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Inflating with this as root adds the layout's children straight into this LinearLayout,
        // which is why the findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.up_common_empty_view, this);

        iconView = (ImageView) findViewById(R.id.up_common_empty_icon);
        titleView = (TextView) findViewById(R.id.up_common_empty_title);
        buttonView = (TextView) findViewById(R.id.up_common_empty_btn);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UPHKCommonEmptyView);

        // The icon from the inflated layout is only replaced when the attribute is present; a
        // missing resource id would fall back to 0.
        if (a.hasValue(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_icon)) {
            int icon = a.getResourceId(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_icon, 0);
            iconView.setImageResource(icon);
        }

        // The params object is changed in place, so a width or height attribute that is absent
        // keeps the value from the inflated layout.
        LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        if (a.hasValue(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_iconWidth)) {
            // getDimensionPixelSize converts the dimension to whole pixels, for example 48dp at
            // density 2.0 becomes 96.
            layoutParams.width = a.getDimensionPixelSize(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_iconWidth, 0);
        }
        if (a.hasValue(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_iconHeight)) {
            layoutParams.height = a.getDimensionPixelSize(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_iconHeight, 0);
        }

        // Without a title attribute the title starts GONE; setTitle or showEmpty makes it visible
        // later.
        if (a.hasValue(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_title)) {
            titleView.setVisibility(VISIBLE);
            String title = a.getString(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_title);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }

        // 加载失败重新加载icon
        reloadIcon = ContextCompat.getDrawable(context, R.drawable.up_common_icon_empty_refresh);
        // The reload drawable is placed to the right of the title text, and the title is forced
        // visible even when no title attribute was given.
        if (a.hasValue(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_showReloadIcon)) {
            titleView.setVisibility(VISIBLE);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, reloadIcon, null);
        }

        // The button is hidden unless a text is supplied, here or later through showEmpty.
        if (a.hasValue(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_buttonText)) {
            buttonView.setVisibility(VISIBLE);
            String buttonText = a.getString(R.styleable.UPHKCommonEmptyView_upHKCommonEmptyView_buttonText);
            buttonView.setText(buttonText);
        } else {
            buttonView.setVisibility(GONE);
        }

        // The TypedArray must be recycled once every attribute has been read; nothing may read
        // from it after this line.
        a.recycle();
    }

    /**
     * 设置按钮的点击事件
     * @param clickListener 按钮的点击事件
     */
    public void setButtonClickListener(final OnClickListener clickListener) {
        // Each call replaces the button's previous listener; a null listener still installs a
        // wrapper that does nothing, and setting a listener leaves the button clickable.
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The callback receives this empty view rather than the button, so callers
                    // cannot tell which child was tapped from the argument.
                    clickListener.onClick(UPHKEmptyView.this);
                }
            }
        });
    }

    /**
     * 设置显示的图片
     * @param resId 显示的图片的res id
     */
    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
        // Null or "" hides the title, so the layout does not keep an empty gap; any other text
        // shows it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * 设置标题（数字String的标资源ID）
     * @param resId 标题资源ID
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
        // Unlike the String overload this always shows the title, so resId must name a real string
        // resource.
        titleView.setVisibility(VISIBLE);
    }

    /**
     * 获取标题 View
     * @return titleView
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 设置标题的点击事件
     * @param clickListener 点击事件
     */
    public void setTitleClickListener(final OnClickListener clickListener) {
        // Same wrapping as the button listener: the title is made clickable and the callback
        // receives this view.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(UPHKEmptyView.this);
                }
            }
        });
    }


    /**
     * 显示空白页
     * @param type {@link UPEmptyType} 空白页面类型
     */
    public void showEmpty(UPEmptyType type) {
        // Passes no title, no button text and no listener, so the type's default title is used and
        // the button is hidden.
        showEmpty(type, null, null, null);
    }

    /**
     * 显示空白页（类型、标题）
     * @param type {@link UPEmptyType} 空白页面类型
     * @param title 标题
     */
    public void showEmpty(UPEmptyType type, String title) {
        showEmpty(type, title, null, null);
    }

    /**
     * 显示空白页（类型、标题、点击监听）
     * @param type {@link UPEmptyType} 空白页面类型
     * @param title 标题
     * @param clickListener 点击监听
     */
    public void showEmpty(UPEmptyType type, String title, final OnClickListener clickListener) {
        showEmpty(type, title, null, clickListener);
    }

    /**
     * 显示空白页（类型、标题、按钮文字、点击监听）
     * @param type {@link UPEmptyType} 空白页面类型
     * @param title 标题
     * @param buttonText 按钮文字
     * @param clickListener 点击监听
     */
    public void showEmpty(UPEmptyType type, String title, String buttonText, final OnClickListener clickListener) {
        // Becomes visible first; everything below only adjusts the content.
        setVisibility(VISIBLE);

        // 0 means no default title was chosen; each case of the switch replaces it.
        int titleId = 0;
        // type must not be null, because a Java switch on a null enum throws NullPointerException.
        switch (type) {
            case UPEmptyTypeData:
                titleId = R.string.up_common_empty_data;
                setImageResource(R.drawable.up_common_icon_empty_no_data);
                // The data case clears any reload drawable left on the title by an earlier network
                // call or by the XML attribute.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case UPEmptyTypeNetwork:
                titleId = R.string.up_common_empty_network;
                setImageResource(R.drawable.up_common_icon_empty_no_network);
                // The network case reuses the reload drawable loaded in init, drawn to the right
                // of the title.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, reloadIcon, null);
                break;
            case UPEmptyType404:
                titleId = R.string.up_common_empty_404;
                setImageResource(R.drawable.up_common_icon_empty_404);
                break;
        }
        // Example: showEmpty(UPEmptyTypeData, null) shows the up_common_empty_data string, while
        // showEmpty(UPEmptyTypeData, "Nothing yet") shows that text instead.
        if (TextUtils.isEmpty(title) && titleId != 0) {
            setTitle(titleId);
        } else {
            setTitle(title);
        }

        // Empty or null button text hides the button, even if an XML attribute had shown it.
        if (TextUtils.isEmpty(buttonText)) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setText(buttonText);
            buttonView.setVisibility(VISIBLE);
        }

        // The listener goes on the main area of the inflated layout and replaces whatever listener
        // an earlier showEmpty call installed; a null listener leaves a wrapper that does nothing.
        this.findViewById(R.id.up_common_empty_main).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(UPHKEmptyView.this);
                }
            }
        });
    }
}
