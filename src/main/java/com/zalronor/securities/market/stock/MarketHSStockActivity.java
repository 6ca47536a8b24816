/*
 * Shows one or more A-share stocks as swipeable detail pages under a shared title bar, with a
 * trade button and bottom links. onCreate loads the stock list from a deep-link URI or from
 * StockSearchUtils and finishes at once if the list is empty. It then restores the saved page and
 * binds the views. Every page selection (the initial one, a swipe, or a returned result) goes
 * through selectStock, which sets currentStock, the title, the trade button and a one-time market
 * dialog, and may switch to the HK or US market tab. Click handlers act on currentStock, and the
 * optional-stock listener added in onCreate is removed in onDestroy.
 */
package com.zalronor.securities.market.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import lib.core.base.util.NetworkUtils;
import lib.core.market.data.MarketDataHelper;
import lib.core.market.data.ParcelableResult;
import lib.core.market.data.model.ResultData;

import com.zalronor.securities.common.router.AppRouter;
import com.zalronor.securities.common.stock.StockOptionalChecker;
import com.zalronor.securities.base.activity.BaseActivity;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.zalronor.securities.main.tab.StockTabLauncher;
import com.zalronor.securities.quote.DimenRes;
import com.zalronor.securities.quote.IdRes;
import com.zalronor.securities.quote.LayoutRes;
import com.zalronor.securities.quote.QuotePermissions;
import com.zalronor.securities.quote.StringResources;
import com.zalronor.securities.quote.setting.KLineSettings;
import com.zalronor.securities.quote.util.MarketTypeUtils;
import com.zalronor.securities.quote.util.StockSearchUtils;
import com.zalronor.securities.trade.account.AccountPresenter;
import com.zalronor.securities.trade.account.model.QuoteItem2;
import com.zalronor.securities.market.stock.tab.StockTabTracker;
import com.zalronor.securities.market.view.adapter.MarketStockPagerAdapter;
import com.zalronor.securities.user.sdk.optional.OptionalStockRegistry;
import com.zalronor.securities.user.sdk.optional.listener.OptionalStockListener;
import com.velrodor.base.ui.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A股股票详情
 *
 */
public class MarketHSStockActivity extends BaseActivity implements View.OnClickListener, OptionalStockListener, ViewPager.OnPageChangeListener {

    private UPHKViewPager viewPager;
    private MarketStockPagerAdapter pagerAdapter;

    private ArrayList<ParcelableResult> stockList;
    /**
     * First page to show: taken from the "default" extra, raised to 0 if negative, then overridden
     * by saved state or by a result in onActivityResult.
     */
    private int initialIndex;

    /**
     * Pixel sizes for the stock title, chosen by title length in updateStockTitle.
     */
    private int normalNameTextSize;
    private int smallNameTextSize;

    private TextView stockNameView;

    private View tradableView;
    /**
     * Stock on the page last selected; it is set by selectStock from bindViews before any click
     * handler can read it.
     */
    private ParcelableResult currentStock;

    private AccountPresenter userState;

    private void routeToMarketTab(ParcelableResult stockInfo) {
        // Market 0 needs an HK stock plus HK permission, and market 1 needs a US stock plus US
        // permission. Otherwise the value stays -1 and nothing is launched; for example, a US
        // stock without US permission stays on this screen.
        int market = -1;
        if (MarketTypeUtils.isHkMarket(stockInfo.setCode) && QuotePermissions.hasHkPermission()) {
            market = 0;
        } else if (MarketTypeUtils.isUsMarket(stockInfo.setCode)
                && QuotePermissions.hasUsPermission()) {
            market = 1;
        }
        if (market != -1) {
            StockTabLauncher.launch(this, market);
        }
    }

    private boolean loadStocksFromIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        if (intent.getData() != null) {
            // A missing or non-numeric setcode makes Integer.parseInt throw NumberFormatException,
            // which leaves the list null so onCreate finishes.
            try {
                ResultData stock = new ParcelableResult();
                stock.setCode = Integer.parseInt(intent.getData().getQueryParameter("setcode"));
                stock.code = intent.getData().getQueryParameter("code");

                // The temporary object only carries setCode and code for the lookup; the list
                // holds what MarketDataHelper returns.
                ParcelableResult cachedStock = MarketDataHelper.getStock(this, stock.setCode, stock.code);
                stockList = new ArrayList<>(1);
                stockList.add(cachedStock);

                // The tab query is recorded only for deep links.
                StockTabTracker.setTab(intent.getData().getQueryParameter("tab"));
            } catch (NumberFormatException e) {
                stockList = null;
            }
        } else {
            stockList = StockSearchUtils.getStockList();
        }

        initialIndex = intent.getIntExtra("default", 0);
        if (initialIndex < 0) {
            initialIndex = 0;
        }

        // Returns true only for a non-empty list.
        return stockList != null && stockList.size() > 0;
    }

    private void updateStockTitle(ParcelableResult stock) {
        // The title has the form "name(code)", with "--" when the name is empty. For example, a
        // 10-character name with a 6-character code gives 18 characters, which is over 15, so the
        // smaller size is used.
        String stockTitle = (TextUtils.isEmpty(stock.name) ? "--" : stock.name)
                + "(" + stock.code + ")";

        if (stockTitle.length() > 15) {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallNameTextSize);
        } else {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalNameTextSize);
        }
        stockNameView.setText(stockTitle);
    }

    private ParcelableResult getStockAt(int index) {
        // Prefers the stock held by the page's fragment and falls back to the list entry when the
        // fragment is not created yet or holds no stock.
        MarketStockFragment fragment = (MarketStockFragment) pagerAdapter.getFragment(index);
        ParcelableResult currentFragmentStock = fragment == null ? null : fragment.getCurrentStock();
        return currentFragmentStock == null ? stockList.get(index) : currentFragmentStock;
    }

    private void selectStock(int index) {
        // currentStock is set first because the later steps and every click handler read it.
        currentStock = getStockAt(index);
        updateStockTitle(currentStock);
        updateTradableVisibility(currentStock);
        showMarketExplainDialog(currentStock);

        routeToMarketTab(currentStock);
    }

    private void onTradeClick() {
        // Checks run in order: not logged in opens login, and no trade account opens account
        // opening. A pending trade login opens trade login; otherwise the trade screen opens with
        // name, code and setCode as strings.
        if (userState != null && userState.isLoggedIn()) {
            if (userState.hasTradeAccount()) {
                if (userState.needsTradeLogin()) {
                    AppRouter.openTradeLogin(this);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", currentStock.name);
                    map.put("code", currentStock.code);
                    map.put("setCode", "" + currentStock.setCode);
                    AppRouter.openTrade(this, map);
                }
            } else {
                AppRouter.openAccountOpening(this);
            }
        } else {
            AppRouter.openLogin(this);
        }
    }

    private void bindViews() {
        normalNameTextSize = getResources().getDimensionPixelSize(DimenRes.market_stock_name_text_size);
        smallNameTextSize = getResources().getDimensionPixelSize(DimenRes.market_stock_name_small_text_size);
        getResources().getDimensionPixelSize(DimenRes.market_stock_handicap_height);

        viewPager = (UPHKViewPager) findViewById(IdRes.view_pager);

        stockNameView = (TextView) findViewById(IdRes.stock_name);

        findViewById(IdRes.title_bottom_1);
        findViewById(IdRes.title_bottom_2);
        tradableView = findViewById(IdRes.tradable);

        findViewById(IdRes.back_btn).setOnClickListener(this);
        findViewById(IdRes.search_btn).setOnClickListener(this);

        findViewById(IdRes.layout_optional).setVisibility(View.GONE);

        tradableView.setOnClickListener(this);

        // The pager and adapter must exist before selectStock, because getStockAt reads
        // pagerAdapter.
        setupPager();
        selectStock(initialIndex);

        // The toast only warns; the pages are still built without a network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, StringResources.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupPager(){
        pagerAdapter = new MarketStockPagerAdapter(k(), stockList);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // initialIndex drives both the pager and selectStock, so the title matches the starting
        // page.
        viewPager.setCurrentItem(initialIndex);

        viewPager.b(this);
        viewPager.a(this);
    }

    @Override
    public void onPageSelected(int position){
        selectStock(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // If the returned index is already showing, setCurrentItem would not report a page change,
        // so the page is selected and refreshed directly; otherwise the pager move reaches
        // onPageSelected. The "display_index" bundle then goes to the fragment at that index.
        if (requestCode == 1) {
            initialIndex = data.getIntExtra("default", 0);
            if (initialIndex == viewPager.getCurrentItem()) {
                selectStock(initialIndex);
                pagerAdapter.getFragment(initialIndex).refresh();
            } else {
                viewPager.setCurrentItem(initialIndex);
            }

            Bundle displayIndex = data.getBundleExtra("display_index");
            pagerAdapter.getFragment(initialIndex).setDisplayIndex(displayIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

    }

    @Override
    public void onPageScrollStateChanged(int state){

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back_btn) {
            finish();
        } else if(view.getId() == IdRes.search_btn){
            StockSearchUtils.openSearch(this);
        } else if(view.getId() == IdRes.tradable){
            onTradeClick();
        } else if(view.getId() == IdRes.add_optional){
            OptionalStockRegistry.addOptional(this, currentStock.setCode, currentStock.code, currentStock.name);
        } else if(view.getId() == IdRes.remove_optional){
            OptionalStockRegistry.removeOptional(this, currentStock.setCode, currentStock.code);
        } else if (view.getId() == IdRes.bottom_l2) {
            AppRouter.openLevel2(this);
        } else if(view.getId() == IdRes.bottom_znzg){
            // Adds setCode as "market" and code as "code" query parameters, which Uri.Builder
            // encodes.
            Uri.Builder builder = Uri.parse("https://diagnosis.broker.example/stock").buildUpon();
            builder.appendQueryParameter("market", String.valueOf(currentStock.setCode));
            builder.appendQueryParameter("code", currentStock.code);
            AppRouter.openWebPage(this, builder.toString());
        } else if(view.getId() == IdRes.bottom_znkx){
            Uri.Builder builder = Uri.parse("https://predict.broker.example/mobile/predict").buildUpon();
            builder.appendQueryParameter("market", String.valueOf(currentStock.setCode));
            builder.appendQueryParameter("code", currentStock.code);
            AppRouter.openWebPage(this, builder.toString());
        } else if(view.getId() == IdRes.bottom_gjyc){
            Uri.Builder builder = Uri.parse("https://prognosis.broker.example/detail").buildUpon();
            // This link carries the values as path segments instead; for example, setCode 1 and
            // code 600000 give ".../detail/1/600000".
            builder.appendPath(String.valueOf(currentStock.setCode));
            builder.appendPath(currentStock.code);
            AppRouter.openWebPage(this, builder.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!loadStocksFromIntent(getIntent())) {
            finish();
            return;
        }

        if (savedInstanceState != null) {
            // The saved page index wins over the intent extra when the activity is recreated.
            initialIndex = savedInstanceState.getInt("default", initialIndex);
        }

        userState = new AccountPresenter(this);

        setContentView(LayoutRes.market_hs_stock_activity);

        bindViews();

        OptionalStockRegistry.addListener(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        OptionalStockRegistry.removeListener(this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves under the same "default" key that onCreate reads back.
        outState.putInt("default", viewPager.getCurrentItem());
    }

    @Override
    public void onOptionalListChanged(List<QuoteItem2> list) {

    }

    private void updateTradableVisibility(ParcelableResult stock) {
        // The trade button shows when either check passes.
        if (StockOptionalChecker.isTradable(this, stock) || StockOptionalChecker.isTradableCode(this, stock.code)) {
            tradableView.setVisibility(View.VISIBLE);
        } else {
            tradableView.setVisibility(View.GONE);
        }
    }

    private void showMarketExplainDialog(ParcelableResult stockInfo) {
        // The HK note appears only for setCode 16 with type 5, when it has not been shown before
        // and HK permission is missing. The flag is stored after showing, so later selections skip
        // it, and the else-if limits each selection to one dialog.
        if (stockInfo.setCode == 16 && stockInfo.type == 5 && !KLineSettings.isHkExplainShown(this) && !QuotePermissions.hasHkPermission()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(StringResources.market_hk_hq_explain_message));
            dialog.setPositiveButton(getString(StringResources.market_i_got_it), null);
            dialog.show();

            KLineSettings.setHkExplainShown(this, true);
        } else if (MarketTypeUtils.isUsMarket(stockInfo.setCode) && !KLineSettings.isUsExplainShown(this) && !QuotePermissions.hasUsPermission()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(StringResources.market_us_hq_explain_message));
            dialog.setPositiveButton(getString(StringResources.market_i_got_it), null);
            dialog.show();

            KLineSettings.setUsExplainShown(this, true);
        }
    }
}
