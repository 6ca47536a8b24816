/*
 * Hosts a three-tab reward center: a ViewPager pages three CouponFragment instances under a
 * UPHKTabLayout, and a badge beside the tabs shows how many coupons the view model's LiveData
 * holds. The start tab comes from the launching URI's "type" query parameter. onResume reloads the
 * view model data and resumes the visible fragment, and onPause pauses it; both reach it through
 * pagerAdapter and cast it to BaseIpoFragment. initView runs from onCreate, so pagerAdapter,
 * viewPager and the coupon observer are in place before the first onResume reads them.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import lib.sdk.common.util.DisplayUtils;
import lib.sdk.trade.api.model.coupon.CouponInfo;
import lib.sdk.trade.api.model.coupon.CouponListData;

import com.zalronor.securities.base.view.tablayout.UPHKTabLayout;
import com.zalronor.securities.module.ArrayRes;
import com.zalronor.securities.module.DimenRes;
import com.zalronor.securities.module.IdRes;
import com.zalronor.securities.module.LayoutRes;
import com.zalronor.securities.module.StringRes;
import com.zalronor.securities.module.ThemeRes;
import com.zalronor.securities.module.adapter.IpoCenterPagerAdapter;
import com.zalronor.securities.module.databinding.ActivityCouponCenterBinding;
import com.zalronor.securities.module.fragment.BaseIpoFragment;
import com.zalronor.securities.module.fragment.CouponFragment;
import com.zalronor.securities.module.viewmodel.CouponCenterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 奖励中心
 */
public class UPHKCouponCenterActivity extends BaseActivity<ActivityCouponCenterBinding, CouponCenterViewModel> implements ViewPager.OnPageChangeListener  {

    private UPHKTabLayout tabLayout;

    private IpoCenterPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    /**
     * Index of the page to show first; after initView applies it to the pager, only onPageScrolled
     * writes it.
     */
    private int currentPage = 0;

    private void initView() {
        // Only a launch with a data URI can choose the start page. A URI without a "type"
        // parameter keeps 0. A non-numeric value also keeps 0.
        if (getIntent().getData() != null) {
            String mIntent = getIntent().getData().getQueryParameter("type");
            if (!TextUtils.isEmpty(mIntent)) {
                try {
                    currentPage = Integer.parseInt(mIntent);
                } catch (NumberFormatException e) {
                    currentPage = 0;
                }
            }

        } else {
            currentPage = 0;
        }

        TextView title = findViewById(IdRes.deposit_action_title);
        title.setText(getString(StringRes.reward_center));

        tabLayout = binding.tabLayout;
        // Tab titles come from this string array and pair with the fragments below by index, so
        // the array order must match the fragment order.
        String[] categories = getResources().getStringArray(ArrayRes.reward_center_fragments);
        pagerAdapter = new IpoCenterPagerAdapter(categories, k());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Insertion order fixes the page index: page 0 gets "1", page 1 gets "2" and page 2 gets
        // "3", so a URI with type=0 opens the fragment built with "1".
        fragments.add(CouponFragment.newInstance("1"));
        fragments.add(CouponFragment.newInstance("2"));
        fragments.add(CouponFragment.newInstance("3"));

        pagerAdapter.setFragments(fragments);
        viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the tab layout is bound to the pager.
        viewPager.setCurrentItem(currentPage);
        tabLayout.setupWithViewPager(viewPager);
        // A weight sum of 3 matches the three fragments added above.
        tabLayout.setWeightSum(3);
        viewPager.a(this);

        int screenWidth = DisplayUtils.getScreenWidth(this);
        // A third of the screen is one tab's width, so screenWidth / 6 is the centre of the first
        // tab; on a 1080 px screen that is 180 px, plus the common_26 dimension, as the badge's
        // left margin.
        int left = screenWidth / 6 + getResources().getDimensionPixelOffset(DimenRes.common_26);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.couponCountText.getLayoutParams();
        params.leftMargin = left;

        // The observer is tied to this activity's lifecycle. With a list of 4 coupons the badge
        // reads "4"; null data, a null list or an empty list hide it.
        viewModel.coupons.observe(this, new Observer<CouponListData>() {
            @Override
            public void onChanged(CouponListData couponListData) {
                if (couponListData != null) {
                    List<CouponInfo> coupons = couponListData.list;
                    if (coupons != null && !coupons.isEmpty()) {
                        binding.couponCountText.setVisibility(View.VISIBLE);
                        binding.couponCountText.setText(String.valueOf(couponListData.list.size()));
                    } else {
                        binding.couponCountText.setVisibility(View.GONE);
                    }
                } else {
                    binding.couponCountText.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.up_hk_activity_reward_center;
    }


    @Override
    protected int getTitleResId() {
        return ThemeRes.titleBar;
    }


    @Override
    protected CouponCenterViewModel createPresenter() {
        return obtainViewModel(CouponCenterViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView has set the field; the field is cleared
        // afterwards.
        if (viewPager != null) {
            viewPager.b(this);
            viewPager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the visible page is paused, and the cast requires it to be a BaseIpoFragment; index
        // 3 skips the call.
        if (pagerAdapter != null && pagerAdapter.getFragment(viewPager.getCurrentItem()) != null) {
            if (viewPager.getCurrentItem() != 3) {
                ((BaseIpoFragment) pagerAdapter.getFragment(viewPager.getCurrentItem())).pauseFragment();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the coupons LiveData, which updates the badge
        // through the observer registered in initView.
        viewModel.loadData();
        if (pagerAdapter != null && pagerAdapter.getFragment(viewPager.getCurrentItem()) != null) {
            if (viewPager.getCurrentItem() != 3) {
                ((BaseIpoFragment) pagerAdapter.getFragment(viewPager.getCurrentItem())).resumeFragment();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost page currently shown, so currentPage can lag the
        // page that finally settles.
        currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
