/*
 * Builds the Level2 home screen: an expandable list whose rows open feature screens for users with
 * the entitlement, or help pages for users without it. Entitlement comes from the logged-in user's
 * optionZeroEnabled flag, read in initView and read again in onResume. When that flag changes, the
 * subtitle, the purchase footer and the adapter's check mode are updated together so they stay
 * consistent. Child clicks are dispatched by child id, and ids 0 to 9 map to screens in one mode
 * and to help pages in the other. The footer's buy button sends users who are not logged in to
 * login first.
 */
package com.zalronor.securities.market.l2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.adapter.MarketL2ExpandableAdapter;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;

/**
 * Level2主页
 */
public class MarketL2MainActivity extends MarketL2BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener{

    private ExpandableListView mListView;
    private MarketL2ExpandableAdapter mAdapter;
    private View mFooterView;
    private UserManager mUserManager;
    /**
     * Cached entitlement state; onResume compares it with a fresh read and reworks the subtitle,
     * footer and adapter only when it has actually changed.
     */
    private boolean mIsL2;

    @Override
    public int getLayoutId() {
        return MarketResource.LayoutRes.market_l2_main_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(getString(MarketResource.StringRes.market_l2_main_title));

        mUserManager = new UserManager(this);
        UserInfo userInfo = mUserManager.getLoginResult();
        // A missing login result counts as not entitled, so userInfo is dereferenced for the
        // subtitle only when it is non-null.
        mIsL2 = (userInfo != null && userInfo.optionZeroEnabled);
        if (mIsL2) {
            setActionBarSubTitle(getString(MarketResource.StringRes.market_l2_main_subtitle, userInfo.optionZeroValue));
        }

        mListView = (ExpandableListView) findViewById(MarketResource.IdRes.market_l2_main_list_view);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mAdapter = new MarketL2ExpandableAdapter(this, mIsL2);
        mListView.setAdapter(mAdapter);

        // Every group is expanded up front, and because onGroupClick consumes header taps, the
        // groups stay open.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        // The purchase footer exists only for users without the entitlement and is created lazily,
        // so mFooterView stays null for entitled users until onResume sees them lose it.
        if (!mIsL2) {
            initFooterView();
        }
    }

    private void initFooterView() {
        // Inflated against the list so it gets the list's layout params, but not attached (false),
        // because addFooterView does the attaching.
        mFooterView = getLayoutInflater().inflate(MarketResource.LayoutRes.market_l2_main_footer_view, mListView, false);
        mFooterView.findViewById(MarketResource.IdRes.market_l2_main_buy_btn).setOnClickListener(this);
        mListView.addFooterView(mFooterView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Login state may have changed while another screen was on top, for example after
        // returning from the login or payment page that the footer opens, so it is read again
        // here.
        UserInfo userInfo = mUserManager.getLoginResult();
        boolean isL2 = (userInfo != null && userInfo.optionZeroEnabled);

        if (mIsL2 != isL2) {
            mIsL2 = isL2;
            if (mIsL2) {
                setActionBarSubTitle(getString(MarketResource.StringRes.market_l2_main_subtitle, userInfo.optionZeroValue));
                // Gaining the entitlement removes the footer only if it is currently attached to
                // this list; a footer that was never created needs no work.
                if (mFooterView != null ) {
                    if (mFooterView.getParent() == mListView) {
                        mListView.removeFooterView(mFooterView);
                    }
                }
            } else {
                setActionBarSubTitle(null);
                if (mFooterView == null) {
                    initFooterView();
                } else {
                    // Detaches the footer first if it is still attached, so it is never added
                    // twice, then adds it back at the end of the list.
                    if (mFooterView.getParent() == mListView) {
                        mListView.removeFooterView(mFooterView);
                    }
                    mListView.addFooterView(mFooterView);
                }
            }
            // The adapter is told only on a change; the same flag decides which branch
            // onChildClick takes.
            mAdapter.setCheckMode(mIsL2);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so groups cannot be collapsed.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Without the entitlement, every row opens its help page instead of the feature; both
        // switches expect the adapter's child ids to run from 0 to 9.
        if (!mIsL2) {
            gotoHelpActivity(id);
        } else {
            String type = null;
            // Ids 0 to 5 open dedicated screens. Ids 6 to 9 all open MarketL2StrategyActivity and
            // differ only in the type extra, which that screen uses to pick its title, tabs and
            // help page. Any other id does nothing.
            switch ((int) id) {
                case 0:
                    startActivity(new Intent(this, MarketL2EyeActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(this, MarketL2FundActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, MarketL2LightActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, MarketL2TractorActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(this, MarketL2TopLevelActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(this, MarketL2MainForceActivity.class));
                    break;
                case 6:
                    type = "DYYH";
                    break;
                case 7:
                    type = "DYEH";
                    break;
                case 8:
                    type = "HJY";
                    break;
                case 9:
                    type = "PKS";
                    break;
                default:
                    break;
            }
            if (type != null) {
                Intent intent = new Intent(this, MarketL2StrategyActivity.class);
                intent.putExtra(MarketL2StrategyActivity.KEY_STRATEGY_TYPE, type);
                startActivity(intent);
            }
        }
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }

    private void gotoHelpActivity(long id) {
        String url = null;
        // Follows the same id order as onChildClick, so each help page matches its feature screen;
        // for example, id 4 opens the page MarketL2TopLevelActivity returns from getHelpPageUrl.
        // An unknown id leaves url null and opens nothing.
        switch ((int) id) {
            case 0:
                url = "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=hysz";
                break;
            case 1:
                url = "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=zjxf";
                break;
            case 2:
                url = "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=sdtj";
                break;
            case 3:
                url = "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=tljd";
                break;
            case 4:
                url = "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=djgd";
                break;
            case 5:
                url = "https://cdn.level2-help.example/L2_server/v5/list_sz.html?nav=zlcd";
                break;
            case 6:
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=dyyh";
                break;
            case 7:
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=dyeh";
                break;
            case 8:
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=hjy";
                break;
            case 9:
                url = "https://cdn.level2-help.example/L2_server/v5/list_cl.html?nav=pks";
                break;
            default:
                break;
        }
        if (url != null) {
            DeepLinkRouter.openUrl(this, url);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.market_l2_main_buy_btn) {
            // Purchase needs a login, so an anonymous user is sent to login first; any entitlement
            // gained is picked up by onResume on return.
            if (mUserManager.getLoginResult() == null) {
                DeepLinkRouter.openLogin(this);
            } else {
                DeepLinkRouter.openUrl(this, "https://pay.level2-help.example/unifiedpay/50973259714353fcfc9df69abda572e1?t=0");
            }
        }
    }

}
