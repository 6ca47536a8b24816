/*
 * Shows the details of one IPO stock passed in through the launching intent and lets the user go
 * on to subscribe. onCreate closes the screen when the view model reports no logged-in user, then
 * calls bindDetail. bindDetail copies the stock into the view model and the data binding and fills
 * the text fields. The subscribe button either opens UPHKIPOSubscribeActivity carrying the same
 * stock or stays disabled, depending on the stock's subscribe status.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import lib.hk.trade.api.ipo.model.IpoStock;
import lib.hk.trade.api.ipo.model.IpoTier;

import com.zalronor.securities.comm.webview.WebViewHelper;
import com.zalronor.securities.tradeui.R;
import com.zalronor.securities.tradeui.ThemeIds;
import com.zalronor.securities.tradeui.databinding.UPHKIPONewStockDetailBinding;
import com.zalronor.securities.tradeui.utils.AmountFormat;
import com.zalronor.securities.tradeui.utils.DateFormatUtil;
import com.zalronor.securities.tradeui.viewmodel.IpoDetailViewModel;

import java.util.List;

public class UPHKIPONewStockDetailActivity extends BaseActivity<UPHKIPONewStockDetailBinding, IpoDetailViewModel> {
    /**
     * Without an "info" parcelable extra the method returns before touching any view, so the
     * screen keeps its layout defaults.
     */
    private void bindDetail() {
        final IpoStock stock = getIntent().getParcelableExtra("info");
        if (stock == null) {
            return;
        }
        TextView actionTitle = findViewById(R.id.deposit_action_title);
        actionTitle.setText(stock.stockName);
        // The stock is stored on the view model before setViewModel, so binding expressions read
        // the current stock.
        viewModel.stock = stock;
        binding.setViewModel(viewModel);
        binding.noticeLink.setOnClickListener(v -> WebViewHelper.open(UPHKIPONewStockDetailActivity.this, stock.noticeUrl));
        binding.stockCodeText.setText(AmountFormat.formatStockCode(stock.stockCode) + ".HK");
        binding.priceText.setText(DateFormatUtil.formatDisplay(stock.listingDate));
        binding.lotSizeText.setText(DateFormatUtil.formatDisplay(String.valueOf(stock.lotSize)));
        binding.applyCountText.setText(DateFormatUtil.formatDisplay(String.valueOf(stock.applyCount)));
        binding.issuePriceText.setText(AmountFormat.formatPrice(stock.issuePrice) + getString(R.string.money_type_hkd_name));
        List<IpoTier> tiers = stock.tiers;
        // Only the first tier's amount is shown; with a null or empty tier list the amount text
        // keeps its layout default.
        if (tiers != null && !tiers.isEmpty()) {
            binding.amountText.setText(AmountFormat.formatStockCode(AmountFormat.formatAmount(stock.tiers.get(0).amount)) + getString(R.string.money_type_hkd_name));
        }
        // Status -1 and status 1 both leave subscription open; any other value, such as 0 or 2,
        // shows the already-subscribed label and disables the button.
        if (stock.subscribeStatus == -1 || stock.subscribeStatus == 1) {
            binding.subscribeButton.setText(R.string.ipo_to_subscribed);
            binding.subscribeButton.setEnabled(true);
            binding.subscribeButton.setOnClickListener(v -> {
                Intent intent = new Intent(UPHKIPONewStockDetailActivity.this, UPHKIPOSubscribeActivity.class);
                // The stock is passed on under the "stock" key, which differs from the "info" key
                // this screen reads.
                intent.putExtra("stock", stock);
                startActivity(intent);
            });
        } else {
            binding.subscribeButton.setText(R.string.ipo_has_subscribed);
            binding.subscribeButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!viewModel.getUser().isLogin()) {
            finish();
        }
        bindDetail();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.up_hk_activity_ipo_new_stock_detail;
    }

    @Override
    protected int getThemeResId() {
        return ThemeIds.DEFAULT_THEME;
    }

    @Override
    protected IpoDetailViewModel createViewModel() {
        return getViewModel(IpoDetailViewModel.class);
    }
}
