/*
 * Shows one IPO stock's listing timeline and related lists, with actions to view placing results
 * or start a subscription. initViews takes the stock from a "stock" parcelable extra when present,
 * otherwise only code and name strings. It then builds a four-page ViewPager tied to a tab layout,
 * wires the buttons, and starts observing the view model before requesting a load by code. Each
 * listing info delivered ends any refresh and runs bindStockInfo, which sets the status label and
 * lights timeline steps cumulatively up to the numeric status. The subscribe button's enabled
 * state follows the view model's subscribable LiveData, and onResume asks the view model to
 * refresh.
 */
package com.zalronor.securities.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import lib.hk.trade.api.ipo.model.IpoListingInfo;
import lib.hk.trade.api.ipo.model.IpoStock;
import lib.hk.market.query.ParcelableResult;

import com.zalronor.securities.base.view.tablayout.UPHKTabLayout;
import com.zalronor.securities.tradeui.R;
import com.zalronor.securities.tradeui.ThemeIds;
import com.zalronor.securities.tradeui.adapter.IpoCenterPagerAdapter;
import com.zalronor.securities.tradeui.databinding.UPHKNewStockInfoBinding;
import com.zalronor.securities.tradeui.databinding.UPHKNewStockInfoDetailBinding;
import com.zalronor.securities.tradeui.fragment.IpoListFragment;
import com.zalronor.securities.tradeui.fragment.IpoNoticeFragment;
import com.zalronor.securities.tradeui.utils.DateFormatUtil;
import com.zalronor.securities.tradeui.viewmodel.NewStockInfoViewModel;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

import java.util.ArrayList;

public class UPHKNewStockInfoActivity extends BaseActivity<UPHKNewStockInfoBinding, NewStockInfoViewModel>
        implements ViewPager.OnPageChangeListener, UPPullToRefreshBase.OnRefreshListener {

    private IpoCenterPagerAdapter pagerAdapter;
    private UPHKTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page index last reported by onPageScrolled; initViews opens the pager on it.
     */
    private int currentTab = 0;
    private UPHKNewStockInfoDetailBinding stockInfoBinding;
    /**
     * Kept so onPullDownToRefresh can reload with the same code initViews resolved.
     */
    private String stockCode;

    private void initViews() {
        TextView actionTitle = findViewById(R.id.action_title);
        actionTitle.setText(getString(R.string.ipo_newstock_info));

        View actionBack = findViewById(R.id.action_back);
        actionBack.setVisibility(View.VISIBLE);

        // Pull gestures are off in this mode; the listener is still registered for
        // onPullDownToRefresh.
        binding.refreshLayout.setMode(UPPullToRefreshBase.Mode.DISABLED);
        binding.refreshLayout.setOnRefreshListener(this);

        String stockCode;
        String stockName;
        // Only the parcelable path sets viewModel.stock. When the screen is launched with string
        // extras, the field keeps whatever the view model holds, and the subscribe click does
        // nothing while it is null.
        if (getIntent().hasExtra("stock")) {
            viewModel.stock = getIntent().getParcelableExtra("stock");
            stockCode = viewModel.stock.stockCode;
            stockName = viewModel.stock.stockName;
        } else {
            stockCode = getIntent().getStringExtra("stockCode");
            stockName = getIntent().getStringExtra("stockName");
        }
        this.stockCode = stockCode;
        binding.stockCodeText.setText(stockCode);
        binding.stockNameText.setText(stockName);
        stockInfoBinding = binding.stockInfo;
        tabLayout = binding.tabLayout;
        // Tab titles come from the string array in order, so its entries must line up with the
        // four fragments added below.
        pagerAdapter = new IpoCenterPagerAdapter(getResources().getStringArray(R.array.ipo_newstock_info_fragments), getSupportFragmentManager());
        ParcelableResult searchParceler = new ParcelableResult();
        searchParceler.type = 2;
        searchParceler.stockCode = stockCode;
        // Every page gets the same search parcel, of type 2 with this stock code; the integer
        // passed to newInstance is what distinguishes the pages.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(IpoListFragment.newInstance(9, searchParceler));
        fragments.add(IpoListFragment.newInstance(10, searchParceler));
        fragments.add(IpoNoticeFragment.newInstance(254, searchParceler));
        fragments.add(IpoListFragment.newInstance(8, searchParceler));
        pagerAdapter.setFragments(fragments);

        viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one, so all four
        // fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(currentTab);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

        // The refresh is completed before binding, so any refresh indicator stops whether or not
        // info is null.
        viewModel.getInfo().observe(this, info -> {
            binding.refreshLayout.onRefreshComplete();
            bindStockInfo(info);
        });
        viewModel.load(stockCode);
        // The local stockCode and stockName are captured here, so the placing-result screen gets
        // the values resolved above.
        binding.placingResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UPHKNewStockInfoActivity.this, UPHKIPOPlacingResultActivity.class)
                        .putExtra("stockCode", stockCode).putExtra("stockName", stockName));
            }
        });
        binding.subscribeButton.setOnClickListener(v -> {
            if (viewModel.stock != null) {
                UPHKIPONewStockActivity.start(this, viewModel.stock);
            }
        });
        viewModel.subscribable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    binding.subscribeButton.setEnabled(true);
                } else {
                    binding.subscribeButton.setEnabled(false);
                }
            }
        });
    }

    private void bindStockInfo(IpoListingInfo info) {
        if (info != null) {
            // Only status 1 keeps the pager's padding; every other status, and a null info, clears
            // it to zero.
            if (info.status != 1) {
                viewPager.setPadding(0, 0, 0, 0);
            }
            // Status 1 also reveals the subscribe button; its enabled state is still governed by
            // the subscribable observer.
            if (info.status == 1) {
                binding.statusText.setText(R.string.ipo_subscribed);
                binding.subscribeButton.setVisibility(View.VISIBLE);
            } else if (info.status == 5) {
                binding.statusText.setText(R.string.ipo_listed);
            } else {
                binding.statusText.setText(R.string.ipo_listing_candidates);
            }
            stockInfoBinding.subscribeStartText.setText(DateFormatUtil.formatDate(info.subscribeStart, "yyyy-MM-dd", "MM-dd"));
            stockInfoBinding.subscribeEndText.setText(DateFormatUtil.formatDate(info.subscribeEnd, "yyyy-MM-dd", "MM-dd"));
            stockInfoBinding.listingDateText.setText(DateFormatUtil.formatDate(info.listingDate, "yyyy-MM-dd", "MM-dd"));
            // The other dates are reformatted from yyyy-MM-dd to MM-dd. The result date instead
            // drops its first five characters, which turns a yyyy-MM-dd string into MM-dd; a value
            // of five characters or fewer is shown as is.
            if (!TextUtils.isEmpty(info.resultDate) && info.resultDate.length() > 5) {
                stockInfoBinding.resultDateText.setText(info.resultDate.substring(5));
            } else {
                stockInfoBinding.resultDateText.setText(info.resultDate);
            }
            stockInfoBinding.refundDateText.setText(DateFormatUtil.formatDate(info.refundDate, "yyyy-MM-dd", "MM-dd"));

            // The checks are cumulative rather than exclusive. Status 3, for example, lights steps
            // 1 to 3 and shows the placing-result button, while status 5 lights all five steps.
            if (info.status >= 1) {
                stockInfoBinding.step1Indicator.setEnabled(true);
            }
            if (info.status >= 2) {
                // 0xFFDF2029 is an opaque ARGB colour used for every reached connector line.
                stockInfoBinding.step2LineLeft.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step2LineRight.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step2Indicator.setEnabled(true);
            }
            if (info.status >= 3) {
                binding.placingResultButton.setVisibility(View.VISIBLE);
                stockInfoBinding.step3LineLeft.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step3LineRight.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step3Indicator.setEnabled(true);
            }
            if (info.status >= 4) {
                stockInfoBinding.step4LineLeft.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step4LineRight.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step4Indicator.setEnabled(true);
            }
            if (info.status >= 5) {
                stockInfoBinding.step5LineLeft.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step5LineRight.setBackgroundColor(0xFFDF2029);
                stockInfoBinding.step5Indicator.setEnabled(true);
            }
        } else {
            showToast(getString(R.string.deposit_no_data_tip));
            viewPager.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and nulling the pager keeps this activity from receiving page callbacks
        // after destruction.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first resume after onCreate has
        // already called load.
        viewModel.refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.up_hk_activity_newstock_info;
    }

    @Override
    protected int getThemeResId() {
        return ThemeIds.DEFAULT_THEME;
    }

    /**
     * Launches with the full stock, so initViews takes the parcelable branch and subscribe can
     * pass the stock on.
     */
    public static void start(Context context, IpoStock stock) {
        Intent i = new Intent(context, UPHKNewStockInfoActivity.class);
        i.putExtra("stock", stock);
        context.startActivity(i);
    }

    @Override
    protected NewStockInfoViewModel createViewModel() {
        return getViewModel(NewStockInfoViewModel.class);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updated continuously while scrolling, so it holds the position of the leftmost visible
        // page rather than only settled selections.
        this.currentTab = position;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Reloads from the stored field because the local variables of initViews are out of scope
        // here.
        viewModel.load(stockCode);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }
}
