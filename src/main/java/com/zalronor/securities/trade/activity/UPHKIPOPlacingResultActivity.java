/*
 * Shows the allotment (placing) results of one IPO stock. loadResult takes the stock name and code
 * from intent extras, or from the query of the intent's data URI when no name extra is present. It
 * then sets the title, subscribes bindResult to the view model's result LiveData and asks the view
 * model to load by code. bindResult fills the counts and summary and appends one inflated row per
 * placing item, each followed by a one-pixel divider. Finally, bindProgress sizes the progress bar
 * from the group percentages.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import lib.hk.base.utils.RoundingFormat;
import lib.hk.base.utils.ScreenUtil;
import lib.hk.trade.api.ipo.model.PlacingItem;
import lib.hk.trade.api.ipo.model.PlacingResult;

import com.zalronor.securities.comm.webview.camera.DensityUtil;
import com.zalronor.securities.tradeui.R;
import com.zalronor.securities.tradeui.ThemeIds;
import com.zalronor.securities.tradeui.databinding.UPHKIPOPlacingItemBinding;
import com.zalronor.securities.tradeui.databinding.UPHKIPOPlacingResultBinding;
import com.zalronor.securities.tradeui.viewmodel.PlacingResultViewModel;

public class UPHKIPOPlacingResultActivity extends BaseActivity<UPHKIPOPlacingResultBinding, PlacingResultViewModel> {

    private void loadResult() {
        View actionBack = findViewById(R.id.action_back);
        actionBack.setVisibility(View.VISIBLE);

        String stockName = getIntent().getStringExtra("stockName");
        String stockCode = getIntent().getStringExtra("stockCode");
        // Query parameters are read only when the name extra is empty. In that case both name and
        // code come from the URI, replacing the code extra.
        if (TextUtils.isEmpty(stockName) && getIntent().getData() != null) {
            try {
                stockName = getIntent().getData().getQueryParameter("stockName");
                stockCode = getIntent().getData().getQueryParameter("stockCode");
            } catch (NumberFormatException ignore) {
            }
        }
        TextView actionTitle = findViewById(R.id.action_title);
        // With an empty name the title is just the code in parentheses, e.g. code 00700 gives
        // "(00700.HK)".
        actionTitle.setText(String.format("%s(%s.%s)", TextUtils.isEmpty(stockName) ? "" : stockName, stockCode, "HK"));

        // bindResult runs on each value the view model posts, with this activity as lifecycle
        // owner, so updates stop once it is destroyed.
        viewModel.getResult().observe(this, result -> bindResult(result));
        viewModel.load(stockCode);
    }

    private void bindProgress(PlacingResult result) {
        try {
            // Percentages arrive as strings; a null or non-numeric value throws here, and the
            // catch below leaves both labels and the bar unchanged.
            double groupAPercent = Double.parseDouble(result.groupAPercent);
            double groupBPercent = Double.parseDouble(result.groupBPercent);
            binding.groupAText.setText(String.format("甲组%s%%", RoundingFormat.format(groupAPercent, 2)));
            binding.groupBText.setText(String.format("乙组%s%%", RoundingFormat.format(groupBPercent, 2)));

            // the bar width is the group B share of the usable screen width
            int progressBarMaxWidth = ScreenUtil.getWidth(this) - DensityUtil.dp2px(this, 30);
            // Example: a 1080 px wide screen with 30 dp equal to 90 px gives a maximum of 990 px,
            // and group B at 40 gives (int)(990 * 0.4) = 396 px.
            int groupBWidth = (int) (progressBarMaxWidth * (groupBPercent / 100));

            ViewGroup.LayoutParams layoutParams = binding.progressBar.getLayoutParams();
            layoutParams.width = groupBWidth;
            binding.progressBar.setLayoutParams(layoutParams);
        } catch (Exception ignore) {
        }
    }

    private void bindResult(PlacingResult result) {
        if (result != null) {
            binding.applyPeopleText.setText(getString(R.string.ipo_placing_result_apply_people, result.applicantCount));
            // applyRate is rounded to two decimals and shown with a trailing percent sign.
            binding.applyRateText.setText(RoundingFormat.format(result.applyRate, 2) + "%");
            binding.headHammerText.setText(getString(R.string.ipo_placing_result_head_hammer, result.headHammerCount));
            binding.subscribedText.setText(getString(R.string.ipo_placing_result_subscribed, String.valueOf(result.subscribedCount)));
            binding.summaryText.setText(result.summary);
            binding.applyPeopleBText.setText(getString(R.string.ipo_placing_result_apply_people, result.applicantCountB));

            // One LayoutParams object is reused for every divider: full width, one pixel high.
            final LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (result.items != null && result.items.size() > 0) {
                // Rows are appended to itemContainer, each followed by its divider, so the list
                // ends with a divider.
                for (PlacingItem item : result.items) {
                    View itemView = createResultItem(item);
                    binding.itemContainer.addView(itemView);
                    View itemLine = new View(this);
                    itemLine.setBackgroundColor(getResources().getColor(R.color.up_hk_base_line_color));
                    binding.itemContainer.addView(itemLine, lineParams);
                }
            }

            // bindProgress runs last and catches its own exceptions, so a bad percentage never
            // stops the rows above from appearing.
            bindProgress(result);
        } else {
            showToast(getString(R.string.deposit_no_data_tip));
        }
    }

    /**
     * The row is inflated with no parent and not attached; the caller adds the returned root to
     * itemContainer.
     */
    private View createResultItem(PlacingItem item) {
        UPHKIPOPlacingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.up_hk_layout_list_item_placing_result, null, false);
        binding.setItem(item);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResult();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.up_hk_activity_placing_result;
    }

    @Override
    protected int getThemeResId() {
        return ThemeIds.DEFAULT_THEME;
    }

    @Override
    protected PlacingResultViewModel createViewModel() {
        return getViewModel(PlacingResultViewModel.class);
    }
}
