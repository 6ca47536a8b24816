/*
 * Base for L2 screens that share a custom action bar with a title, a subtitle, a back button and a
 * right button. onCreate inflates the subclass layout, wires the action bar, then calls initView,
 * so the setters already work inside initView. The right button opens whatever getHelpPageUrl
 * returns, and the default null makes it do nothing.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketResource;

/**
 * L2行情界面基类
 */
public abstract class MarketL2BaseActivity extends UPHKBaseActivity {

    /**
     * These stay null until initActionBar runs, which is why every setter checks for null first.
     */
    private TextView mTitleView;
    private TextView mSubTitleView;
    private TextView mRightView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain back_btn and right_btn, because both are used without a null
        // check in initActionBar.
        setContentView(getLayoutId());

        // Must run before initView so a subclass calling setActionBarTitle there finds the views.
        initActionBar();
        initView(savedInstanceState);
    }

    private void initActionBar() {
        mTitleView = (TextView) findViewById(MarketResource.IdRes.title_view);
        mSubTitleView = (TextView) findViewById(MarketResource.IdRes.subtitle_view);
        findViewById(MarketResource.IdRes.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightView = (TextView) findViewById(MarketResource.IdRes.right_btn);
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionBarRightClick();
            }
        });
    }

    /**
     * 获取页面布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 设置ActionBar标题
     */
    public void setActionBarTitle(int resId) {
        if(mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    /**
     * 设置ActionBar标题
     */
    public void setActionBarTitle(String title) {
        if(mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * 设置ActionBar副标题
     */
    public void setActionBarSubTitle(String subTitle) {
        if(mSubTitleView != null) {
            // An empty or null subtitle hides the view; the text is still set, so a later
            // non-empty value shows again.
            mSubTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            mSubTitleView.setText(subTitle);
        }
    }

    /**
     * 设置ActionBar右侧按钮文字
     */
    public void setActionBarRightText(int resId) {
        if(mRightView != null) {
            mRightView.setText(resId);
        }
    }

    /**
     * 设置ActionBar右侧按钮文字
     */
    public void setActionBarRightText(String text) {
        if(mRightView != null) {
            mRightView.setText(text);
        }
    }

    /**
     * 获取帮助页Url
     */
    public String getHelpPageUrl() {
        return null;
    }

    /**
     * 右侧按钮点击事件处理
     */
    public void onActionBarRightClick() {
        // Opens the page through DeepLinkRouter only when the URL is non-empty, so subclasses that
        // keep the default null get a right button that does nothing.
        final String helpUrl = getHelpPageUrl();
        if(!TextUtils.isEmpty(helpUrl)) {
            DeepLinkRouter.openUrl(this, helpUrl);
        }
    }
}
