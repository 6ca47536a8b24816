/*
 * Shows the IPO center screen: onCreate checks the trade login, then initViews builds four pages
 * in a ViewPager tied to a tab strip, a pull-to-refresh layout and an ad banner. The launching
 * Intent's link data picks the first page. A pull-to-refresh goes to whichever page is current.
 * The view model's refreshComplete value drives the refresh layout. Ads are requested once through
 * AdLoader and delivered to adListener, which fills or hides the banner. onPause and onResume pass
 * visibility to the current page, and onActivityResult routes a returned ResultData through
 * AppRouter.
 */
package com.zalronor.securities.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import b.d.a.a.f.i;
import b.d.a.a.k.d;

import com.zalronor.securities.base.view.ToastMaker;
import com.zalronor.securities.base.view.banner.Banner;
import com.zalronor.securities.base.view.banner.indicator.BannerIndicatorStyle;
import com.zalronor.securities.base.view.banner.indicator.BannerIndicatorStyleDefault;
import com.zalronor.securities.base.view.tablayout.UPHKTabLayout;
import com.zalronor.securities.comm.ad.AdListener;
import com.zalronor.securities.comm.ad.AdLoader;
import com.zalronor.securities.comm.ad.AdPosition;
import com.zalronor.securities.comm.ad.AdResult;
import com.zalronor.securities.comm.ad.UPADMaterial;
import com.zalronor.securities.core.router.AppRouter;
import com.zalronor.securities.trade.ArrayRes;
import com.zalronor.securities.trade.IdRes;
import com.zalronor.securities.trade.LayoutRes;
import com.zalronor.securities.trade.StringRes;
import com.zalronor.securities.trade.ThemeRes;
import com.zalronor.securities.trade.adapter.IpoBannerAdapter;
import com.zalronor.securities.trade.adapter.IpoCenterPagerAdapter;
import com.zalronor.securities.trade.databinding.IpoCenterBinding;
import com.zalronor.securities.trade.fragment.BaseIpoFragment;
import com.zalronor.securities.trade.fragment.IpoAllotFragment;
import com.zalronor.securities.trade.fragment.IpoListFragment;
import com.zalronor.securities.trade.fragment.IpoResultFragment;
import com.zalronor.securities.trade.fragment.IpoSubscribeFragment;
import com.zalronor.securities.trade.viewmodel.IpoCenterViewModel;

import sdk.common.data.model.ParcelableResult;
import sdk.common.data.model.base.ResultData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新股中心
 */

public class UPHKIPOCenterActivity extends BaseActivity<IpoCenterBinding, IpoCenterViewModel>
        implements ViewPager.j {


    private UPHKTabLayout tabLayout;
    private ViewPager viewPager;
    private IpoCenterPagerAdapter pagerAdapter;
    /**
     * Index of the page to show first; set from the launching Intent in initViews and overwritten
     * by the three-argument a callback as the pager scrolls.
     */
    private int currentPosition = 0;

    private Banner banner;
    private IpoBannerAdapter bannerAdapter;

    /**
     * Kept in a field because loadAds passes it only inside a SoftReference; this strong reference
     * keeps it from being cleared while the activity is reachable.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded(AdResult adResult) {
            // A failed load leaves the banner exactly as it was.
            if (!adResult.isSuccess()) {
                return;
            }
            // Stopped before the data is replaced, and restarted only when the new list has
            // something to show.
            banner.stop();
            List<UPADMaterial> materials = adResult.getMaterials();

            // An empty result hides the banner instead of leaving an empty carousel on screen.
            if (materials.isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                bannerAdapter.setData(materials);
                banner.start();
                banner.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Reads binding and viewModel, so it runs from onCreate after super.onCreate and only once the
     * login check has passed.
     */
    private void initViews() {
        // The "type" query parameter of a deep link selects the initial tab
        if (getIntent().getData() != null) {
            // Must be a decimal integer from 0 to 3, matching the four pages added below; a
            // non-numeric value is ignored. A link without "type" leaves the page at 0.
            String type = getIntent().getData().getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                try {
                    // For example, type=2 selects index 2, the IpoAllotFragment, and type=abc
                    // falls into the catch and gives 0.
                    currentPosition = Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    currentPosition = 0;
                }
            }
        } else {
            // Without link data, such as a plain in-app launch, the screen opens on index 1, the
            // IpoResultFragment.
            currentPosition = 1;
        }

        ((TextView) findViewById(IdRes.deposit_action_title)).setText(getString(StringRes.ipo_center));
        findViewById(IdRes.action_right_btn).setVisibility(View.VISIBLE);
        findViewById(IdRes.action_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(UPHKHistoryActivity.class);
            }
        });

        tabLayout = ((IpoCenterBinding) binding).tabLayout;
        pagerAdapter = new IpoCenterPagerAdapter(getResources().getStringArray(ArrayRes.ipo_center_fragments), k());
        // The order here fixes the page indices: 0 subscribe, 1 result, 2 allot, 3 list. The
        // deep-link type, the default of 1 and the index-3 checks in onPause and onResume all
        // depend on it. The list is final because the refresh listener below captures it.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IpoSubscribeFragment());
        fragments.add(new IpoResultFragment());
        fragments.add(new IpoAllotFragment());
        fragments.add(IpoListFragment.newInstance());

        pagerAdapter.setFragments(fragments);
        viewPager = ((IpoCenterBinding) binding).viewPager;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        tabLayout.setupWithViewPager(viewPager);
        // One equal weight for each of the four tabs.
        tabLayout.setWeightSum(4);
        viewPager.a(this);


        banner = ((IpoCenterBinding) binding).banner;
        banner.bindLifecycle(this);
        BannerIndicatorStyle indicatorStyle = new BannerIndicatorStyleDefault(this);
        indicatorStyle.getIndicatorConfig().setSelectedColor(Color.WHITE);
        banner.setIndicator(indicatorStyle);
        // Starts with an empty list so the banner has an adapter before any ad result arrives;
        // adListener later swaps in the loaded materials.
        banner.setAdapter(bannerAdapter = new IpoBannerAdapter(new ArrayList<UPADMaterial>()));

        ((IpoCenterBinding) this.binding).refreshLayout.setLoadMoreEnabled(false);
        ((IpoCenterBinding) binding).refreshLayout.a(new d() {
            @Override
            public void a(i refreshLayout) {

                // Only the page currently shown is refreshed, found by viewPager.getCurrentItem()
                // in the same list given to the adapter. A page that fails the W() check gets the
                // same refreshLayout.e() call that the refreshComplete observer makes.
                if (fragments != null) {
                    Fragment fragment = fragments.get(viewPager.getCurrentItem());
                    if (fragment != null && fragment.W()) {
                        if (fragment instanceof BaseIpoFragment) {
                            ((BaseIpoFragment) fragment).refreshData();
                        } else if (fragment instanceof IpoListFragment) {
                            ((IpoListFragment) fragment).refreshData();
                        }
                    } else {
                        ((IpoCenterBinding) binding).refreshLayout.e();
                    }
                } else {
                    ((IpoCenterBinding) binding).refreshLayout.e();
                }
            }
        });

        ((IpoCenterViewModel) viewModel).refreshComplete.observe(this, new Observer<Boolean>() {
            // The emitted value is ignored, so true and false both run the same call.
            @Override
            public void onChanged(Boolean b) {
                ((IpoCenterBinding) binding).refreshLayout.e();
            }
        });

        loadAds();

    }


    private void loadAds() {
        // AdPosition.IPO_CENTER picks this screen's ad slot; the result comes back through
        // adListener.
        AdLoader.load(this, AdPosition.IPO_CENTER, new SoftReference<>(adListener));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before any extra is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 666 is handled; other codes returning RESULT_OK are ignored.
        if (requestCode == 666) {
            // The "data" extra is read as a ParcelableResult and used as its ResultData type,
            // whose type and value pick the AppRouter destination. A missing extra yields null and
            // nothing opens.
            ResultData resultData = (ParcelableResult) data.getParcelableExtra("data");
            if (resultData != null) {
                AppRouter.open(this, resultData.type, resultData.value);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user gets a short toast, and the activity finishes before any page is built
        // or any ad is requested. The early return leaves viewPager and pagerAdapter null, which
        // is why onDestroy, onPause and onResume check them.
        if (!viewModel.getTradeAccount().isLoggedIn()) {
            ToastMaker.makeText(getApplicationContext(), "请先登录交易", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initViews();
    }

    @Override
    protected IpoCenterViewModel createViewModel() {
        return obtainViewModel(IpoCenterViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.up_hk_activity_ipo_center;
    }

    @Override
    protected int getTitleBarId() {
        return ThemeRes.titleBarStyle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when initViews never ran. Otherwise it calls b(this) to pair with the a(this)
        // made in initViews, then clears the field.
        if (viewPager != null) {
            viewPager.b(this);
            viewPager = null;
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // The page at index 3 is not a BaseIpoFragment
        if (pagerAdapter != null) {
            // Only the page on screen is told about the pause; the other pages get no call.
            if (pagerAdapter.getFragment(viewPager.getCurrentItem()) != null && viewPager.getCurrentItem() != 3) {
                ((BaseIpoFragment) pagerAdapter.getFragment(viewPager.getCurrentItem())).onPageHidden();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pagerAdapter != null) {
            // Mirrors onPause, so the same page that got onPageHidden gets onPageShown on return.
            if (pagerAdapter.getFragment(viewPager.getCurrentItem()) != null && viewPager.getCurrentItem() != 3) {
                ((BaseIpoFragment) pagerAdapter.getFragment(viewPager.getCurrentItem())).onPageShown();
            }
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps currentPosition in step with the pager while pages scroll.
        currentPosition = position;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int state) {

    }
}
