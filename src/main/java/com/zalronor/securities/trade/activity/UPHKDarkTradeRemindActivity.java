/*
 * Risk disclosure screen shown before a dark trade. Both checkboxes must be ticked before submit
 * calls TradeDataManager.signDarkTrade. On success the screen ends with RESULT_OK and hands back
 * the order params and buy/sell char it was given, under the same keys "data" and "entrust_BS". A
 * failed signing or an unticked box shows a toast and keeps the screen open.
 */
package com.zalronor.securities.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import lib.sdk.order.model.OrderParams;

import com.zalronor.securities.core.callback.ActionCallback;
import com.zalronor.securities.core.callback.ActionResult;
import com.zalronor.securities.core.router.AppRouter;
import com.zalronor.securities.module.IdRes;
import com.zalronor.securities.module.LayoutRes;
import com.zalronor.securities.module.StringRes;
import com.zalronor.securities.module.databinding.ActivityDarkTradeRemindBinding;
import com.zalronor.securities.trade.data.TradeDataManager;

/**
 * <p>
 * 暗盘交易风险教育披露
 */
public class UPHKDarkTradeRemindActivity extends BaseBindingActivity<ActivityDarkTradeRemindBinding>
        implements View.OnClickListener {

    /**
     * Held only to pass back in the result; stays null when the caller sent no "data" extra.
     */
    private OrderParams tradeData;

    /**
     * Keeps the char default until the extra is read; the result adds it only when the caller sent
     * "entrust_BS", so that default is never returned.
     */
    private char entrustBs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.up_hk_activity_dark_trade_remind;
    }

    private boolean isInputValid() {
        // Both the risk and the agreement box must be ticked; one alone is rejected.
        return binding.riskCheckBox.isChecked() && binding.agreementCheckBox.isChecked();
    }

    private void initView() {

        TextView title = findViewById(IdRes.deposit_action_title);
        title.setText(StringRes.dark_trade_reming_title);

        // onClick acts only when the view id is IdRes.submit_btn, so this button must carry that
        // id.
        binding.submitButton.setOnClickListener(this);

        initAgreementText();

        if (this.getIntent().hasExtra("data")) {
            tradeData = getIntent().getParcelableExtra("data");
        }

        if (this.getIntent().hasExtra("entrust_BS")) {
            entrustBs = getIntent().getCharExtra("entrust_BS", '0');
        }
    }

    private void initAgreementText() {
        // Tapping the link opens the help page through AppRouter; the underline is turned off, so
        // only the colour marks the link.
        ClickableSpan instructionClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String instructionUrl = "https://help.example/helpdetails.php?lm=109&id=364";
                AppRouter.openUrl(UPHKDarkTradeRemindActivity.this, instructionUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        String agreementText = getString(StringRes.dark_trade_remind_tip);

        // the last 12 characters of the tip are the clickable link
        int agreementStartIndex = agreementText.length() - 12;

        SpannableString agreementSpannable = new SpannableString(agreementText);
        // The colour and click spans cover the same range; for a 40-character tip that is indices
        // 28 to 40. Exclusive-exclusive means text inserted at either edge is not styled.
        agreementSpannable.setSpan(new ForegroundColorSpan(0xFF508CEE), agreementStartIndex, agreementText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpannable.setSpan(instructionClick, agreementStartIndex, agreementText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tipText.setText(agreementSpannable);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.tipText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.submit_btn) {
            if (isInputValid()) {
                showLoading();
                final Context context = this;
                // The singleton is fetched with the application context rather than the activity.
                TradeDataManager.getInstance(context.getApplicationContext()).signDarkTrade(new ActionCallback() {
                    @Override
                    public void onResult(ActionResult result) {
                        // Loading is hidden in both outcomes before the result is checked.
                        hideLoading();
                        if (result.isSuccess()) {
                            Intent intent = new Intent();
                            if (tradeData != null) {
                                intent.putExtra("data", tradeData);
                            }
                            // The original intent is checked again rather than entrustBs, so the
                            // char is passed back only if the caller sent one.
                            if (getIntent().hasExtra("entrust_BS")) {
                                intent.putExtra("entrust_BS", entrustBs);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showToast(getString(StringRes.dark_trade_remind_signed_wrong));
                        }
                    }
                });

            } else {
                showToast(getString(StringRes.dark_trade_remind_not_agree));
            }
        }
    }
}
