/*
 * Hosts the news tabs. A fixed list of four list types becomes titled columns, and each column
 * gets a child fragment that receives its type under "news_type" and is added to a ViewPager
 * linked to the tab layout. The selected page is tracked for the receiver and saved across
 * re-creation. A static index set by goNews picks a tab on the next creation or resume and is then
 * cleared. While resumed, a connectivity receiver asks the current child to reload or restart
 * refresh when a broadcast arrives with the network connected.
 */
package com.zalronor.securities.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.news.adapter.UPHKNewsFragmentAdapter;
import com.zalronor.securities.news.NewsResource;
import com.tormetra.protocol.News.E_List_Type;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.sdk.news.model.NewsColumn;

import java.util.ArrayList;
import java.util.List;

public class UPHKNewsFragment extends UPHKNewsBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Tab order. Every type here gets both a title and a fragment, so page i matches sTabTypes[i],
     * which findIndexByType depends on.
     */
    private static final int[] sTabTypes = {E_List_Type._ELT_HS_DEEPIN, E_List_Type._ELT_HS_IMPNEWS,
            E_List_Type._ELT_HS_CHOICE, E_List_Type._ELT_LIVE};

    /**
     * Pending tab index from goNews; -1 means none. Being static, it stays set until an instance
     * resumes and consumes it.
     */
    private static int sForceShowTabIndex = -1;

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private UPHKNewsFragmentAdapter mPageAdapter;
    private int mCurrentItem;
    private List<NewsColumn> mColumnInfoList;
    private BroadcastReceiver mReceiver;

    //==============================生命周期相关============================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved page wins over a pending forced tab. The forced index is only read here; it
            // is cleared in onResume.
            mCurrentItem = savedInstanceState.getInt("default");
        } else if (sForceShowTabIndex >= 0){
            mCurrentItem = sForceShowTabIndex;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, NewsResource.layout.up_hk_fragment_news, container);
    }

    @Override
    public void initView(View rootView) {
        TextView titleView = rootView.findViewById(NewsResource.id.action_title);
        titleView.setText(getString(NewsResource.string.news_title));
        rootView.findViewById(NewsResource.id.search_btn).setOnClickListener(this);
        mTabLayout = rootView.findViewById(NewsResource.id.tab_layout);
        mViewPager = rootView.findViewById(NewsResource.id.view_pager);
        initTabAndPagerAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPager != null) {
            // Stored under "default" and read back in onCreate.
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    /**
     * Left empty: refresh belongs to the child pages, which the receiver drives directly.
     */
    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a goNews call made while this fragment exists switches the tab
        // when it comes back into view.
        forceShowTabIfNecessary();
        // Registration happens on resume and is undone on stop; registerReceiver does nothing if a
        // receiver is already held.
        registerReceiver(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterReceiver(getContext());
    }

    //=============================初始化相关================================
    private void forceShowTabIfNecessary() {
        if (sForceShowTabIndex >= 0) {
            if (sForceShowTabIndex != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(sForceShowTabIndex, false);
            }
            // Reset so a forced tab is applied only once.
            sForceShowTabIndex = -1;
        }
    }

    private void initTabAndPagerAdapter() {
        mPageAdapter = new UPHKNewsFragmentAdapter(getChildFragmentManager());

        mColumnInfoList = getColumnList();

        // A column whose type has no fragment would be skipped, but every type in sTabTypes maps
        // to one.
        if (mColumnInfoList != null && !mColumnInfoList.isEmpty()) {
            for (int i = 0; i < mColumnInfoList.size(); i++) {
                NewsColumn info = mColumnInfoList.get(i);
                Fragment fragment = getFragmentByType(info.type);
                if (fragment != null) {
                    Bundle argument = new Bundle();
                    // UPHKNewsDepthFragment reads its list type from this key in setArguments.
                    argument.putInt("news_type",info.type);
                    fragment.setArguments(argument);
                    mPageAdapter.addFragment(info.name, fragment);
                }
            }
        }

        mViewPager.setAdapter(mPageAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrentItem);
        mTabLayout.setupWithViewPager(mViewPager);
        // Added after the initial setCurrentItem, so mCurrentItem keeps its restored or forced
        // value until the user changes page.
        mViewPager.addOnPageChangeListener(this);
    }

    //=================================事件处理============================
    @Override
    public void onClick(View v) {
        if(v.getId() == NewsResource.id.search_btn){
            DeepLinkRouter.openMarketSearch(getContext());
        }
    }

    /**
     * Returns null for a type outside the four known ones.
     */
    private Fragment getFragmentByType(int type) {
        if (type == E_List_Type._ELT_HS_DEEPIN) {
            return new UPHKNewsDepthFragment();
        } else if (type == E_List_Type._ELT_HS_IMPNEWS) {
            return new UPHKNewsTopFragment();
        } else if (type == E_List_Type._ELT_HS_CHOICE) {
            return new UPHKNewsOptionalFragment();
        } else if (type == E_List_Type._ELT_LIVE) {
            return new UPHKNewsWebFragment();
        } else {
            return null;
        }
    }

    /**
     * Builds one column for each type that has a title resource, in sTabTypes order; the third
     * NewsColumn argument is always an empty string here.
     */
    private List<NewsColumn> getColumnList() {
        List<NewsColumn> list = new ArrayList<>(sTabTypes.length);
        for (int type : sTabTypes) {
            int resId = 0;
            if (type == E_List_Type._ELT_HS_DEEPIN) {
                resId = NewsResource.string.news_depth;
            } else if (type == E_List_Type._ELT_HS_IMPNEWS) {
                resId = NewsResource.string.news_top;
            } else if (type == E_List_Type._ELT_HS_CHOICE) {
                resId = NewsResource.string.news_optional;
            } else if (type == E_List_Type._ELT_LIVE) {
                resId = NewsResource.string.news_flash;
            }
            if (resId != 0) {
                list.add(new NewsColumn(type, getString(resId), ""));
            }
        }
        return list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Read by the connectivity receiver to find the visible child.
        mCurrentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps a tab name to a list type and stores its page index for the next resume. For example,
     * "live" gives index 3, and an unknown name leaves type 0, which is sent to findIndexByType.
     */
    public static void goNews(String tab) {
        int type = 0;
        if ("depth".equals(tab)) {
            type = E_List_Type._ELT_HS_DEEPIN;
        } else if ("headline".equals(tab)) {
            type = E_List_Type._ELT_HS_IMPNEWS;
        } else if ("optional".equals(tab)) {
            type = E_List_Type._ELT_HS_CHOICE;
        } else if ("live".equals(tab)) {
            type = E_List_Type._ELT_LIVE;
        }
        sForceShowTabIndex = findIndexByType(type);
    }

    /**
     * Returns the position of type in sTabTypes, or 0 when it is absent, so unknown types fall
     * back to the first tab.
     */
    private static int findIndexByType(int type) {
        for (int i = 0; i < sTabTypes.length; i++) {
            if (sTabTypes[i] == type) {
                return i;
            }
        }
        return 0;
    }

    private void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts are ignored while this fragment is not resumed or when no network
                    // is connected.
                    if (isResumed()) {
                        if (NetworkUtils.isNetworkConnected(context)) {
                            // Acts only on the page at mCurrentItem and only if that child is
                            // resumed. List fragments call reload, which re-requests only after a
                            // failure; web fragments restart refresh.
                            Fragment fragment = mPageAdapter.getItem(mCurrentItem);
                            if (fragment.isResumed()) {
                                if (fragment instanceof UPHKNewsBaseFragment) {
                                    ((UPHKNewsBaseFragment)fragment).reload();
                                } else if (fragment instanceof UPHKNewsBaseWebFragment) {
                                    ((UPHKNewsBaseWebFragment)fragment).startRefreshData();
                                }
                            }
                        }
                    }
                }
            };
            // Listens for network connectivity change broadcasts.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mReceiver, intentFilter);
        }
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // Cleared so the next resume registers a new receiver.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

}
