/*
 * Base class for the trade fragments. It resolves the market type each fragment works with and
 * turns visibility hints into tab resume and pause hooks. It also offers hooks that only log until
 * subclasses override them, a centered image toast and a reload flag. Subclasses read
 * mCurrentMarketType after onCreateView has set it.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.activity.UPHKTradeBaseActivity;

/**
 * 交易Fragment基类
 */
public abstract class UPHKTradeBaseFragment extends UPHKBaseFragment {

    public static final String TAG = "UPHKTradeBaseFragment";
    /**
     * Static, so one reload flag is shared by every instance of every subclass; setNeedReload on
     * one fragment changes needReload for all of them.
     */
    private static boolean sNeedReload = false;
    /**
     * Empty until onCreateView resolves it; the holdings fragment treats an empty value as no
     * market filter.
     */
    protected String mCurrentMarketType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A market_type argument wins over the activity. Only when no argument is present is the
        // value read from an UPHKTradeBaseActivity host, and with neither it stays empty.
        if (args != null && args.containsKey("market_type")) {
            mCurrentMarketType = args.getString("market_type");
        } else if (getActivity() != null && getActivity() instanceof UPHKTradeBaseActivity) {
            mCurrentMarketType = ((UPHKTradeBaseActivity) getActivity()).getMarketType();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility hint maps to a tab hook: true calls onTabFragmentResume and false calls
        // onTabFragmentPause.
        if (isVisibleToUser) {
            onTabFragmentResume();
        } else {
            onTabFragmentPause();
        }
    }

    /**
     * tab页面切入
     */
    public void onTabFragmentResume() {
        TradeLog.debug(TAG, "onTabFragmentResume");
    }

    /**
     * tab页面切出
     */
    public void onTabFragmentPause() {
        TradeLog.debug(TAG, "onTabFragmentPause");
    }

    /**
     * ViewPager滑动状态变化响应
     *
     * @param state 滑动状态
     */
    public void onPageScrollStateChanged(int state) {
        TradeLog.debug(TAG, "onPageScrollStateChanged");
    }

    /**
     * 登录状态回调
     *
     * @param flag 登录状态
     */
    public void onLoginStateChange(int flag) {
        TradeLog.debug(TAG, "onLoginStateChange");
    }

    /**
     * Only logs here; subclasses such as the today-deal fragment call super and then re-query.
     */
    public void reloadData() {
        TradeLog.debug(TAG, "reloadData");
    }

    /**
     * 通过Toast方式显示一段消息
     *
     * @param imgResId 图标资源
     * @param msg      消息内容
     */
    public void showToastWithImage(int imgResId, String msg) {
        // Builds a custom toast from the image-toast layout with the given icon and text, shown
        // briefly at the center of the screen.
        Toast completedToast = new Toast(getContext());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.up_hk_layout_toast_image, null);
        ((ImageView) layout.findViewById(R.id.toast_image)).setBackgroundResource(imgResId);
        ((TextView) layout.findViewById(R.id.toast_text)).setText(msg);
        completedToast.setDuration(Toast.LENGTH_SHORT);
        completedToast.setView(layout);
        completedToast.setGravity(Gravity.CENTER, 0, 0);
        completedToast.show();
    }

    public boolean needReload() {
        return sNeedReload;
    }

    public void setNeedReload(boolean flag) {
        sNeedReload = flag;
    }

}
