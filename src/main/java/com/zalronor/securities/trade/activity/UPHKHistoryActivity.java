/*
 * Shows two history tabs in one pager: IPO history first and stock transfer-in history second. The
 * intent extra "into_history_stocks" picks the page that opens first, and it is also handed to the
 * transfer-in fragment as its argument, so both start from the same value. The activity listens to
 * page scrolls only to keep mCurrentPager on the page in view, and it unregisters that listener in
 * onDestroy.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKIPOPagerAdapter;
import com.zalronor.securities.trade.fragment.UPHKHistoryIPOFragment;
import com.zalronor.securities.trade.fragment.UPHKHistoryIntoFragment;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.velrodor.base.ui.widget.UPTabLayout;

import java.util.ArrayList;

/**
 * 历史记录
 */
public class UPHKHistoryActivity extends UPHKTradeBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Index of the page in view: 0 is the IPO history tab and 1 is the transfer-in tab, matching
     * the order of fragmentList.
     */
    private int mCurrentPager = 0;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_history);
        initView();
    }

    private void initView() {
        mCurrentPager = getIntent().getIntExtra("into_history_stocks", 0);

        TextView titleText = findViewById(TradeResources.IdRes.deposit_action_title);
        titleText.setText(getString(TradeResources.StringRes.deposit_history_record_text));
        UPHKHistoryIntoFragment fragment = new UPHKHistoryIntoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("into_history_stocks", mCurrentPager);
        fragment.setArguments(bundle);
        // The order of adds sets the page order. The tab titles come from the ipo_his_fragments
        // array by the same index, so both must list their entries in the same order.
        ArrayList<UPHKTradeBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new UPHKHistoryIPOFragment());
        fragmentList.add(fragment);

        final String[] fragTabs = getResources().getStringArray(TradeResources.ArrayRes.ipo_his_fragments);
        UPHKIPOPagerAdapter adapter = new UPHKIPOPagerAdapter(fragTabs, getSupportFragmentManager());
        adapter.setFragments(fragmentList);

        UPTabLayout tabs = findViewById(TradeResources.IdRes.ipo_tabs);
        tabs.setTextSize(getResources().getDimensionPixelSize(TradeResources.DimenResIds.menu_text_size));
        tabs.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_primary_text_color));
        tabs.setSelectedTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));

        mViewPager = findViewById(TradeResources.IdRes.ipo_pager);
        mViewPager.setAdapter(adapter);

        // This runs after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter. With the extra at 1, the transfer-in tab opens first.
        mViewPager.setCurrentItem(mCurrentPager);
        tabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost page shown, so the value follows the page in
        // view as the scroll settles.
        mCurrentPager = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager = null;
        }
    }
}
