/*
 * Hosts the Level2 top-level screen in the shared tractor layout, placing a
 * MarketL2TopLevelFragment into content_main. Its help action opens the same page the home list
 * uses for id 4 when the user lacks the entitlement.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.fragment.MarketL2TopLevelFragment;

/**
 * Level2 顶级页面
 */
public class MarketL2TopLevelActivity extends MarketL2BaseActivity{

    @Override
    public int getLayoutId() {
        return MarketResource.LayoutRes.market_l2_tractor_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(MarketResource.StringRes.market_l2_top_level_title);
        setActionBarRightText(MarketResource.StringRes.market_l2_help_title);

        getSupportFragmentManager().beginTransaction().replace(MarketResource.IdRes.content_main, new MarketL2TopLevelFragment()).commit();
    }

    @Override
    public String getHelpPageUrl() {
        return "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=djgd";
    }

}
