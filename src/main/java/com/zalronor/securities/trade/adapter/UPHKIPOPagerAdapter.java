/*
 * Supplies the fragments and tab titles for the IPO pager. Until setFragments is called, the pager
 * reports zero pages. Titles are read by position from the array given to the constructor, so that
 * array needs at least as many entries as there are fragments.
 */
package com.zalronor.securities.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;

import java.util.ArrayList;

/**
 * 新股认购
 */
public class UPHKIPOPagerAdapter extends FragmentPagerAdapter {

    private String[] mPageTitle;
    private ArrayList<UPHKTradeBaseFragment> fragments;


    public UPHKIPOPagerAdapter(String[] pageTitle, FragmentManager fm) {
        super(fm);
        mPageTitle = pageTitle;
    }

    public void setFragments(ArrayList<UPHKTradeBaseFragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Overwrites the first entry of the caller's title array in place and asks the pager to
     * refresh so the tab shows the new title.
     */
    public void setFirstTabTitle(String title) {
        mPageTitle[0] = title;
        notifyDataSetChanged();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitle[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
