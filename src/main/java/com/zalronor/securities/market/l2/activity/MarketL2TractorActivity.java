/*
 * Hosts the Level2 tractor screen, placing a MarketL2TractorFragment into the content_main
 * container of its layout. Its help action returns the same page the home list opens for id 3 when
 * the user lacks the entitlement.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.fragment.MarketL2TractorFragment;

/**
 * Level2 拖拉机页面
 */
public class MarketL2TractorActivity extends MarketL2BaseActivity {

    @Override
    public int getLayoutId() {
        return MarketResource.LayoutRes.market_l2_tractor_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(MarketResource.StringRes.market_l2_tractor_title);
        setActionBarRightText(MarketResource.StringRes.market_l2_help_title);

        getSupportFragmentManager().beginTransaction().replace(MarketResource.IdRes.content_main, new MarketL2TractorFragment()).commit();
    }

    @Override
    public String getHelpPageUrl() {
        return "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=tljd";

    }
}
