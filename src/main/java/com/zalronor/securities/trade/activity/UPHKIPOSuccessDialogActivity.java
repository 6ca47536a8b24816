/*
 * Presents IPO allotments in a dialog-style activity: one stock in detail and the others as
 * tappable rows beneath it. onCreate finishes at once when the "data" extra is null or empty.
 * Otherwise showStocks keeps the list, asks PopupHelper whether a popup may appear, inflates the
 * layout, shows the first stock and broadcasts ACTION_POPUP_IS_SHOW. Tapping a row re-renders the
 * detail for that stock and rebuilds the row list without it. The save button captures the share
 * view to an image file and asks the media scanner to index it.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import lib.hk.base.utils.RoundingFormat;
import lib.hk.trade.api.ipo.model.IpoSuccessStock;

import com.zalronor.securities.base.view.PopupHelper;
import com.zalronor.securities.tradeui.R;
import com.zalronor.securities.tradeui.databinding.UPHKIPOSuccessDialogBinding;
import com.zalronor.securities.tradeui.databinding.UPHKIPOSuccessStockBinding;
import com.zalronor.securities.tradeui.utils.AmountFormat;

import java.io.File;
import java.util.List;

public class UPHKIPOSuccessDialogActivity extends BaseSimpleActivity
        implements View.OnClickListener, PopupHelper.PopupListener {

    private List<IpoSuccessStock> stocks;
    /**
     * Set in onDestroy so that a later onPopupClose callback does not call finish on an activity
     * already being destroyed.
     */
    private boolean destroyed;
    protected UPHKIPOSuccessDialogBinding binding;

    private void showStocks(List<IpoSuccessStock> stocks) {
        this.stocks = stocks;
        // When PopupHelper declines, the activity finishes before any content view is set, leaving
        // binding null.
        if (!PopupHelper.shouldShow(this)) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.up_hk_activity_ipo_success_dialog);
        binding.closeButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        showStockDetail(stocks.get(0));
        sendBroadcast(new Intent("ACTION_POPUP_IS_SHOW"));
    }

    @Override
    public int getPopupWidth() {
        // Width reported to PopupHelper through the PopupListener interface.
        return 500;
    }

    @Override
    public void onPopupClose() {
        if (!destroyed) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.closeButton.getId()) {
            finish();
        } else if (v.getId() == binding.saveButton.getId()) {
            Bitmap bitmap = AmountFormat.captureView(binding.shareView);
            String fileName = AmountFormat.saveBitmap(this, bitmap);
            File imageFile = new File(fileName);
            // The broadcast and toast happen only when the saved file exists; otherwise the click
            // has no visible effect.
            if (imageFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(imageFile);
                intent.setData(uri);
                sendBroadcast(intent);
                showToast("图片保存成功");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it; only the close button or a PopupHelper close
        // does.
        setFinishOnTouchOutside(false);
        List<IpoSuccessStock> stocks = getIntent().getParcelableArrayListExtra("data");
        if (stocks == null || stocks.isEmpty()) {
            finish();
            return;
        }
        showStocks(stocks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        PopupHelper.dismiss(this);
        if (binding != null) {
            binding.unbind();
        }
    }

    private void showStockDetail(IpoSuccessStock stock) {
        binding.titleText.setText(stock.stockName + " " + stock.stockCode + ".HK");
        binding.allottedText.setText(String.format("中签%d股", stock.allottedShares));
        binding.amountText.setText(getString(R.string.ipo_hkd,
                RoundingFormat.format(stock.price * (double) stock.allottedShares, 2)));
        try {
            // Lot counts are shares divided by lot size, e.g. 2000 applied and 500 allotted at a
            // 500-share lot read as 4 and 1. If this throws, the label falls back to raw share
            // counts.
            binding.lotText.setText(String.format("%s手中%s手",
                    RoundingFormat.formatInteger(stock.appliedShares / stock.lotSize, 0),
                    RoundingFormat.formatInteger(stock.allottedShares / stock.lotSize, 0)));
        } catch (Exception e) {
            binding.lotText.setText(String.format("%d股中%d股", stock.appliedShares, stock.allottedShares));
        }
        // Rows are cleared before rebuilding, so repeated taps do not stack duplicates.
        binding.stockList.removeAllViews();
        for (IpoSuccessStock s : stocks) {
            // Compared by reference, so only the exact object now shown is skipped; an equal but
            // distinct entry would still get a row.
            if (s == stock) {
                continue;
            }
            addStockItem(binding.stockList, s);
        }
    }

    private void addStockItem(LinearLayout layout, final IpoSuccessStock stock) {
        // Null entries in the list are skipped without a row.
        if (stock == null) {
            return;
        }
        // attachToParent is true, so the row is added to layout as it is inflated.
        UPHKIPOSuccessStockBinding stockBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.up_hk_item_ipo_success_stock, layout, true);
        stockBinding.executePendingBindings();
        stockBinding.stockCodeText.setText(stock.stockName + " " + stock.stockCode + ".HK");
        stockBinding.allottedText.setText(String.format("中签%d股", stock.allottedShares));
        stockBinding.getRoot().setTag(stock);
        stockBinding.getRoot().setOnClickListener(v -> showStockDetail(stock));
    }
}
