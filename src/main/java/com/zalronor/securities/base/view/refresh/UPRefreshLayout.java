/*
 * Wraps the base refresh layout with a fixed header and footer, and forwards its refresh and
 * load-more callbacks to one optional RefreshListener. The constructor installs both views, passes
 * false to four base methods and registers two callback objects. Each callback does nothing while
 * no listener is set. It reads the listener at call time, so setting the listener after
 * construction still takes effect.
 */
package com.zalronor.securities.base.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import b.d.a.a.e;
import b.d.a.a.k.b_2;
import b.d.a.a.k.d;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class UPRefreshLayout extends e {


    private RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh(UPRefreshLayout refreshLayout);

        void onLoadMore(UPRefreshLayout refreshLayout);
    }


    public UPRefreshLayout(Context context) {
        this(context, null);
    }

    public UPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        UPRefreshHeader headerView = new UPRefreshHeader(context);
        headerView.setSpinnerStyle(SpinnerStyle.d);
        b.d.a.a.g.b_2 footerView = new b.d.a.a.g.b_2(context);
        footerView.a(SpinnerStyle.f);

        a(headerView);
        a(footerView);

        d(false);
        g(false);

        f(false);
        e(false);

        // Instance field initializers run after super returns and before this body continues, so
        // both callback fields are already non-null here.
        a(refreshCallback);
        a(loadMoreCallback);
    }

    public void resetLayout() {
        autoRefreshDelayed();
        finishLoading();
    }

    public void finishLoading() {
        a();
    }

    public void autoRefreshDelayed() {
        b(500);
    }

    /**
     * The constructor passes false to this same method d, so load-more stays off until this is
     * called with true.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        d(enabled);
    }

    /**
     * Refresh is toggled through h, which the constructor never calls, unlike d for load-more.
     */
    public void setRefreshEnabled(boolean enabled) {
        h(enabled);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }


    private final d refreshCallback = new d() {
        @Override
        public void a(b.d.a.a.f.i refreshLayout) {
            if (refreshListener != null) {
                refreshListener.onRefresh(UPRefreshLayout.this);
            }
        }
    };

    private final b_2 loadMoreCallback = new b_2() {
        @Override
        public void b(b.d.a.a.f.i refreshLayout) {
            if (refreshListener != null) {
                refreshListener.onLoadMore(UPRefreshLayout.this);
            }
        }
    };

}
