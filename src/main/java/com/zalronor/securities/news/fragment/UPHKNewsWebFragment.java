/*
 * Shows a web news page picked by the list type, which comes from the "news_type" argument and is
 * kept across saved state. The root view is built once and reused when the view is re-created, and
 * the base class header is hidden. startRefreshData loads the page only in some load states and
 * only when a URL exists for the type.
 */
package com.zalronor.securities.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormetra.protocol.News.E_List_Type;
import com.velrodor.base.network.NetworkUtils;

public class UPHKNewsWebFragment extends UPHKNewsBaseWebFragment {
    private int mListType = 0;
    public View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On re-creation the cached view is detached from its old parent, because Android rejects
        // adding a view that already has a parent.
        if (mRootView == null) {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideHeader(true);
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void startRefreshData() {
        // Load state 3 reloads only while the network is available.
        if (getLoadState() == 0 || (getLoadState() == 3 && NetworkUtils.isNetworkAvailable(getContext()))) {
            String url = getNewsUrl();
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mListType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    /**
     * 根据不同的新闻类型，获取新闻请求的URL
     */
    private String getNewsUrl() {
        // Any other type gets null, so startRefreshData loads nothing.
        if (mListType == E_List_Type._ELT_LIVE) {
            return "https://news.example/hkexpress";
        } else if (mListType == 7) {
            return "https://portal.example/kb/rebuild/index.html";
        } else if (mListType == 100) {
            return "https://portal.example/tzrl/rebuild/index.html";
        }
        return null;
    }
}
