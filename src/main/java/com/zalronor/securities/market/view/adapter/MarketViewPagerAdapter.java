/*
 * Pages a fixed list of views. Each page object is the view itself: instantiateItem adds it to the
 * container, destroyItem removes it, and isViewFromObject compares the two by identity.
 */
package com.zalronor.securities.market.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以View列表作为页面的PagerAdapter
 * 
 */
public final class MarketViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views = new ArrayList<View>();

    public MarketViewPagerAdapter(ArrayList<View> views) {
        // The elements are copied into this list, so later changes to the caller's list do not
        // alter the page count.
        this.views.addAll(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
