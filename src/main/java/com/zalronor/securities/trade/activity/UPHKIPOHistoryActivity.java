/*
 * Shows the IPO history screen as two pages in a ViewPager tied to a tab strip:
 * IpoHistoryListFragment at index 0 and IpoHistoryStocksFragment at index 1. The int extra
 * "into_history_stocks" chooses the starting page and is also passed to the stocks page in its
 * argument bundle. onCreate sets the layout before initViews, because initViews finds its views by
 * id.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalronor.securities.base.view.tablayout.UPHKTabLayout;
import com.zalronor.securities.trade.ArrayRes;
import com.zalronor.securities.trade.IdRes;
import com.zalronor.securities.trade.LayoutRes;
import com.zalronor.securities.trade.StringRes;
import com.zalronor.securities.trade.adapter.IpoHistoryPagerAdapter;
import com.zalronor.securities.trade.fragment.IpoHistoryListFragment;
import com.zalronor.securities.trade.fragment.IpoHistoryStocksFragment;

import java.util.ArrayList;

/**
 * 新股历史
 */

public class UPHKIPOHistoryActivity extends BaseSimpleActivity implements ViewPager.j {

    private ViewPager viewPager;
    private int currentPosition = 0;


    private void initViews() {
        // A missing extra gives 0, the list page. A value of 1 opens the stocks page, and that
        // fragment gets 1 under the same key.
        currentPosition = getIntent().getIntExtra("into_history_stocks", 0);

        ((TextView) findViewById(IdRes.deposit_action_title)).setText(getString(StringRes.ipo_history));
        Fragment fragment =new IpoHistoryStocksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("into_history_stocks",currentPosition);
        // The bundle is handed to the fragment before the fragment goes into the adapter.
        fragment.m(bundle);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IpoHistoryListFragment());
        fragments.add(fragment);
        // Tab titles come from the ipo_his_fragments array, and the fragment list above supplies
        // the pages.
        IpoHistoryPagerAdapter pagerAdapter = new IpoHistoryPagerAdapter(getResources().getStringArray(ArrayRes.ipo_his_fragments), k());
        pagerAdapter.setFragments(fragments);

        UPHKTabLayout tabLayout = (UPHKTabLayout) findViewById(IdRes.ipo_tabs);
        viewPager = (ViewPager) findViewById(IdRes.ipo_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.a(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.up_hk_activity_ipo_history);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // viewPager is null only when initViews did not run. Otherwise b(this) pairs with the
        // a(this) made in initViews, and the field is cleared.
        if (viewPager != null) {
            viewPager.b(this);
            viewPager = null;
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps currentPosition tracking the page the pager reports.
        currentPosition = position;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int state) {

    }
}
