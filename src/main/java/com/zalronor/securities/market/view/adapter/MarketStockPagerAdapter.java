/*
 * Pages a list of QuoteData, creating one MarketStockFragment per entry on first request and
 * caching it by position. The page count follows the data list, not the base class's registered
 * list. Unlike the base class, a page that leaves the pager is removed from the FragmentManager
 * and dropped from the cache, so returning to it creates a new fragment. setDisplayArgs gives
 * extra display arguments to one chosen position when its fragment is created.
 */
package com.zalronor.securities.market.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.velrodor.sdk.quote.QuoteData;

import java.util.List;

/**
 * 行情个股界面的ViewPager的PagerAdapter
 * 
 */
public final class MarketStockPagerAdapter extends MarketFragmentPagerAdapter {
    private final List<QuoteData> mDataList;
    /**
     * Cache keyed by page position, separate from the base class's list of the same name; only
     * positions currently created are present.
     */
    private final SparseArrayCompat<MarketBaseFragment> mFragments = new SparseArrayCompat<MarketBaseFragment>(3);
    /**
     * -1 matches no position, so no fragment receives display arguments until setDisplayArgs is
     * called.
     */
    private int mDisplayPos = -1;
    private Bundle mDisplayArgs = null;

    public MarketStockPagerAdapter(FragmentManager fm, List<QuoteData> dataList) {
        super(fm);
        this.mDataList = dataList;
    }

    /**
     * Has an effect only on fragments created after this call; a fragment already cached for that
     * position keeps its earlier arguments.
     */
    public void setDisplayArgs(int position, Bundle args) {
        mDisplayPos = position;
        mDisplayArgs = args;
    }

    @Override
    public MarketBaseFragment getItem(int position) {
        MarketBaseFragment baseFragment = mFragments.get(position);
        if (baseFragment == null) {
            // 个股界面
            MarketStockFragment fragment = new MarketStockFragment();
            fragment.setData(mDataList.get(position));
            if (mDisplayArgs != null && mDisplayPos == position) {
                // 设置显示参数
                fragment.setDisplayArguments(mDisplayArgs);
            }
            mFragments.put(position, fragment);
            baseFragment = fragment;
        }
        return baseFragment;
    }

    /**
     * 移除某个Fragment
     */
    private void removeItem(int position) {
        mFragments.remove(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Removing instead of detaching, together with removeItem, means the base instantiateItem
        // later finds no fragment under the tag and adds the newly built one.
        mCurTransaction.remove((Fragment) object);
        removeItem(position);
    }
}
