/*
 * Shows the stocks from MarketNavigator's list as landscape pages in a ViewPager, starting at the
 * "default" index and applying the "display_index" display arguments. Going back or calling
 * enterPortMode returns the current index and that page's display arguments as an OK result. The
 * activity finishes at once if there is no list.
 */
package com.zalronor.securities.market.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketStockPagerAdapter;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;

public class MarketStockLandActivity extends UPHKBaseActivity {
    private ViewPager mViewPager;
    private MarketStockPagerAdapter mAdapter;

    private ArrayList<QuoteData> mDataList;
    private int mDefaultItem;
    private Bundle mDisplayArguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before setContentView when there is no intent or the list is empty, so the
        // pager is never built.
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }

        setContentView(MarketResource.LayoutRes.market_stock_activity_land);

        initView();
    }


    private boolean checkAndInit(Intent intent) {
        if (intent != null) {
            mDataList = MarketNavigator.getStockList();
            mDefaultItem = intent.getIntExtra("default", 0);
            mDisplayArguments = intent.getBundleExtra("display_index");

            // A null or empty list counts as failure, and onCreate then finishes the activity.
            if (mDataList != null && mDataList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(MarketResource.IdRes.view_pager);
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList);
        // The display arguments are given to the adapter together with the starting index.
        mAdapter.setDisplayArgs(mDefaultItem, mDisplayArguments);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page loaded.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        int currentItem = mViewPager.getCurrentItem();
        intent.putExtra("default", currentItem);
        // The same result is returned as in enterPortMode, so the caller can go back to the same
        // stock and tab.
        intent.putExtra("display_index", mAdapter.getItem(currentItem).getDisplayArguments());
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    public void goPrePage(){
        // At the first page the index is -1 and nothing happens.
        int index = mViewPager.getCurrentItem() - 1;
        if(index >= 0) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    public void goNextPage(){
        int index = mViewPager.getCurrentItem() + 1;
        // At the last page, for example index 4 of 5, the next index is 5, which fails the bound,
        // so nothing happens.
        if(index <= mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Called by the fragment's close button. It returns to portrait by finishing with the result.
     */
    public void enterPortMode(){
        Intent intent = new Intent();
        int currentItem = mViewPager.getCurrentItem();
        intent.putExtra("default", currentItem);
        intent.putExtra("display_index", mAdapter.getItem(currentItem).getDisplayArguments());
        setResult(RESULT_OK, intent);
        finish();
    }
}
