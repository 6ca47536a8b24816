/*
 * Runs the screen for subscribing to a Hong Kong IPO, either in cash or with financing. onCreate
 * loads an IpoInfo ("data") or an OrderInfo ("order") from the intent into the view model. It then
 * observes ipoInfoLiveData, so bindIpoInfo fills the page, picks a default lot and finance rate
 * (matching the order's values when opened from one) and wires the listeners. The chosen lot,
 * finance rate and coupon are kept in the view model: applyLotSelection, applyFinanceRate and
 * onActivityResult write them, then call refreshAmounts or refreshUi to redraw totals, fees and
 * fund warnings. The lot, rate and confirmation popups are each built on first use and reused, and
 * the confirmation popup submits through the view model.
 */
package com.zalronor.securities.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import lib.core.common.format.RoundingFormat;
import lib.core.data.api.response.model.Coupon;
import lib.core.data.api.response.model.IpoInfo;
import lib.core.data.api.response.model.IpoLot;
import lib.core.data.api.response.model.OrderInfo;

import com.zalronor.securities.base.view.ConfirmDialog;
import com.zalronor.securities.common.utils.KeyboardUtil;
import com.zalronor.securities.common.utils.NotificationSettings;
import com.zalronor.securities.trade.view.OperationDialog;
import com.zalronor.securities.trading.DrawableRes;
import com.zalronor.securities.trading.IdRes;
import com.zalronor.securities.trading.LayoutRes;
import com.zalronor.securities.trading.StringRes;
import com.zalronor.securities.trading.ThemeRes;
import com.zalronor.securities.trading.databinding.FinanceRateBinding;
import com.zalronor.securities.trading.databinding.FinanceRateItemBinding;
import com.zalronor.securities.trading.databinding.IpoActivityBinding;
import com.zalronor.securities.trading.databinding.IpoConfirmBinding;
import com.zalronor.securities.trading.databinding.StockNumBinding;
import com.zalronor.securities.trading.databinding.StockNumItemBinding;
import com.zalronor.securities.trading.format.MoneyFormat;
import com.zalronor.securities.trading.util.AmountFormat;
import com.zalronor.securities.trading.util.DateFormatUtil;
import com.zalronor.securities.trading.viewmodel.IpoViewModel;
import com.velrodor.base.ui.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UPHKIPONewStockActivity extends BaseActivity<IpoActivityBinding, IpoViewModel> {
    /**
     * Used only to post the delayed keyboard hide after the trade dialog is cancelled.
     */
    private Handler handler;

    /**
     * Each popup stays null until its show method first runs, then is kept and reused. A second
     * call while it is showing dismisses it instead.
     */
    private CommonPopupWindow stockNumPopup, confirmPopup, financeRatePopup;

    /**
     * The two lot layouts are assigned when the stock-number popup is first built, and
     * financeRateLayout when the rate popup is first built. Their readers, updateLotLayouts and
     * refreshFinanceRateHighlight, run only from those show methods after that build.
     */
    private LinearLayout smallLotLayout, largeLotLayout, financeRateLayout;

    /**
     * Inflated on the first showConfirmPopup. fillConfirmDialog dereferences it and is called only
     * from there, after the inflate.
     */
    private IpoConfirmBinding confirmBinding;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.up_hk_activity_ipo_new_stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A no-argument Handler binds to the current thread's looper, here the main thread, so
        // posted work can touch views.
        handler = new Handler();

        // "data" wins when both extras are present. When neither is present, nothing is set here
        // and the page stays unbound until ipoInfoLiveData emits a value.
        if (getIntent().hasExtra("data")) {
            IpoInfo ipoInfo = getIntent().getParcelableExtra("data");
            ((IpoViewModel) this.viewModel).setIpoInfo(ipoInfo);
        } else if (getIntent().hasExtra("order")) {
            OrderInfo orderInfo = getIntent().getParcelableExtra("order");
            ((IpoViewModel) this.viewModel).setOrder(orderInfo);
        }

        ((IpoActivityBinding) this.binding).titleBar.tvTitle.setText(StringRes.ipo_stocks);
        ((IpoViewModel) this.viewModel).ipoInfoLiveData.observe(this, new Observer<IpoInfo>() {
            @Override
            public void onChanged(IpoInfo ipoInfo) {
                UPHKIPONewStockActivity.this.bindIpoInfo();
            }
        });

        ((IpoViewModel) this.viewModel).couponsLiveData.observe(this, new Observer<List<Coupon>>() {
            @Override
            public void onChanged(List<Coupon> list) {
                // A null or empty list shows the claim label when claiming is allowed, and
                // otherwise hides the entry (8 is View.GONE). A non-empty list shows its count,
                // e.g. three coupons give "3张可用". updateCouponEntry then sets the final visibility
                // from the mode and the coupons, which can override the hide done here.
                if (list == null || list.isEmpty()) {
                    if (((IpoViewModel) UPHKIPONewStockActivity.this.viewModel).canClaimCoupon) {
                        ((IpoActivityBinding) UPHKIPONewStockActivity.this.binding).tvCoupon.setText("立即领取");
                    } else {
                        ((IpoActivityBinding) UPHKIPONewStockActivity.this.binding).layoutCoupon.setVisibility(8);
                    }
                } else {
                    ((IpoActivityBinding) UPHKIPONewStockActivity.this.binding).tvCoupon.setText(list.size() + "张可用");
                }
                UPHKIPONewStockActivity.this.updateCouponEntry();
            }
        });
    }

    @Override
    protected IpoViewModel createViewModel() {
        return obtainViewModel(IpoViewModel.class);
    }

    @Override
    protected int getThemeResId() {
        return ThemeRes.pageTheme;
    }


    /**
     * Flags lot items the user cannot apply with, based on the view model's share limits. In cash
     * mode, only lots above the cash maximum are flagged, and the message says whether financing
     * would cover them. For example, with maxCash 1000 and maxFinance 10000, a 5000-share lot gets
     * the "choose financing" message, while a 20000-share lot gets the plain insufficient-funds
     * one. In finance mode, lots below the minimum or above the financing maximum are flagged.
     * Items that pass are left untouched, so error tips must already have been cleared by
     * refreshLotHighlight. Each child's tag must be the IpoLot set by addStockNumItem.
     */
    private void markLotItems(LinearLayout parent) {
        int maxCash = ((IpoViewModel) this.viewModel).getMaxShares(true);
        int maxFinance = ((IpoViewModel) this.viewModel).getMaxShares(false);

        int minShares = ((IpoViewModel) this.viewModel).getMinShares();
        int count = parent.getChildCount();

        int i;
        if (isCashMode()) {
            for (i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                IpoLot ipoLot = (IpoLot) child.getTag();
                int shares = ipoLot.shares;
                if (shares > maxCash) {
                    if (shares > maxFinance) {
                        showItemError(child, "可用资金不足");
                    } else {
                        showItemError(child, "可用资金不足,请选择融资认购");
                    }
                }
            }

        } else {
            for (i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                IpoLot ipoLot = (IpoLot) child.getTag();
                int shares = ipoLot.shares;
                if (shares < minShares) {
                    showItemError(child, "不满足最低认购股数");
                } else {
                    if (shares > maxFinance) {
                        showItemError(child, "已超过融资可认购股数上限");
                    }
                }
            }

        }

    }


    /**
     * Does nothing when the view model has no IpoInfo yet. Otherwise it fills static fields,
     * chooses the initial lot and rate, wires listeners and ends with a full refreshUi.
     */
    private void bindIpoInfo() {
        IpoInfo ipoInfo = ((IpoViewModel) this.viewModel).getIpoInfo();
        if (ipoInfo != null) {
            ((IpoActivityBinding) this.binding).tvStockName.setText(ipoInfo.name);
            ((IpoActivityBinding) this.binding).tvStockCode.setText(String.format("%s.HK", new Object[]{ipoInfo.code}));
            ((IpoActivityBinding) this.binding).tvCashDeadline.setText(String.format("现金认购截止日 %s", new Object[]{DateFormatUtil.formatDate(ipoInfo.cashDeadline)}));
            ((IpoActivityBinding) this.binding).tvFinanceDeadline.setText(String.format("融资认购截止日 %s", new Object[]{DateFormatUtil.formatDate(ipoInfo.financeDeadline)}));

            List<IpoLot> lots = ipoInfo.lots;
            // The default is the first lot. When the page was opened from an order, the first lot
            // whose share count equals the order's shares replaces it, and no match keeps the
            // first. With no lots, applyLotSelection is skipped and selectedLot keeps whatever the
            // view model already held.
            if (lots != null && !lots.isEmpty()) {
                IpoLot selectLot = ((IpoInfo) ipoInfo).lots.get(0);
                boolean bool = ((IpoViewModel) this.viewModel).isFromOrder();

                if (bool) {
                    for (IpoLot ipoLot : ((IpoInfo) ipoInfo).lots) {
                        if (ipoLot.shares == ((IpoViewModel) this.viewModel).order.shares) {
                            selectLot = ipoLot;
                            break;
                        }
                    }

                }

                applyLotSelection(selectLot);
            }

            ((IpoActivityBinding) this.binding).layoutStockNum.setOnClickListener(v -> showStockNumPopup());

            ((IpoActivityBinding) this.binding).btnApply.setOnClickListener(v -> {
                if (((IpoViewModel) this.viewModel).getFinanceState().isReady()) {
                    showConfirmPopup();
                } else {
                    showTradeDialog();
                }
            });

            // When financing is unsupported, the finance radio is disabled and no rate is applied.
            // The rate label then stays empty, so applyLotSelection never re-applies a rate.
            if (((IpoViewModel) this.viewModel).isFinanceSupported()) {
                ((IpoActivityBinding) this.binding).tvFinanceUnavailable.setVisibility(View.GONE);
                List<String> rates = ((IpoViewModel) this.viewModel).getFinanceRateOptions();

                if (!rates.isEmpty()) {
                    // The default is the last rate option. When the page comes from an order, its
                    // financeRate is turned into a whole-percent label, e.g. 0.9 gives "90%", and
                    // matched by exact text against the options; no match keeps the last option.
                    // The rate popup only becomes clickable when there is more than one option.
                    String rate = rates.get(rates.size() - 1);

                    if (((IpoViewModel) this.viewModel).isFromOrder()) {
                        String orderRate = String.format("%s%%", RoundingFormat.format(((IpoViewModel) this.viewModel).order.financeRate * 100.0D, 0));
                        for (String rate1 : rates) {
                            if (TextUtils.equals(rate1, orderRate)) {
                                rate = rate1;
                                break;
                            }
                        }

                    }

                    applyFinanceRate(rate);
                    if (rates.size() > 1) {
                        ((IpoActivityBinding) this.binding).layoutFinanceRate.setOnClickListener(v -> showFinanceRatePopup());
                    }

                }

            } else {
                ((IpoActivityBinding) this.binding).rbFinance.setEnabled(false);
                ((IpoActivityBinding) this.binding).tvFinanceUnavailable.setVisibility(View.VISIBLE);
            }

            if (((IpoViewModel) this.viewModel).isFinanceSupported()) {
                // Start and end dates are numbers read as yyyyMMdd strings. The label shows the
                // DateFormatUtil.daysBetween result plus one.
                Date startDate = DateFormatUtil.parseDate(String.valueOf(ipoInfo.startDate), "yyyyMMdd");
                Date endDate = DateFormatUtil.parseDate(String.valueOf(ipoInfo.endDate), "yyyyMMdd");
                ((IpoActivityBinding) this.binding).tvFinanceDays.setText(String.format("预计%d天", DateFormatUtil.daysBetween(startDate, endDate) + 1));
            }


            ((IpoActivityBinding) this.binding).tvDeductTime.setText(String.format("扣款时间：%s", DateFormatUtil.formatDate(ipoInfo.paymentDate + "")));
            ((IpoActivityBinding) this.binding).tvRefundTime.setText(String.format("返款时间：%s", DateFormatUtil.formatDate(ipoInfo.refundDate + "")));

            ((IpoActivityBinding) this.binding).rgApplyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    UPHKIPONewStockActivity.this.refreshUi();
                }
            });

            // Order mode 1 pre-selects financing. The check-change listener is registered just
            // above, so this setChecked also triggers refreshUi.
            if (((IpoViewModel) this.viewModel).isFromOrder() && ((IpoViewModel) this.viewModel).order.mode == 1) {
                ((IpoActivityBinding) this.binding).rbFinance.setChecked(true);
            }

            setupNoticeLink();
            ((IpoViewModel) this.viewModel).availableFundsLiveData.observe(this, new Observer<Double>() {
                @Override
                public void onChanged(Double funds) {
                    UPHKIPONewStockActivity.this.refreshUi();
                }
            });

            ((IpoActivityBinding) this.binding).layoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no coupons, the coupon center opens. Otherwise the current list is
                    // passed to UPHKCouponListActivity.start, and the cast requires the LiveData
                    // to hold an ArrayList.
                    if (AmountFormat.isEmpty((Collection) ((IpoViewModel) UPHKIPONewStockActivity.this.viewModel).couponsLiveData.getValue())) {
                        UPHKIPONewStockActivity.this.openActivity(UPHKCouponCenterActivity.class);
                    } else {
                        UPHKCouponListActivity.start(UPHKIPONewStockActivity.this, (ArrayList<Coupon>) ((IpoViewModel) UPHKIPONewStockActivity.this.viewModel).couponsLiveData.getValue());
                    }

                }
            });

            refreshUi();
        }
    }

    /**
     * Colours the rate item whose tag text equals the trimmed rate label and resets every other
     * item. This relies on addFinanceRateItem tagging each item with its rate string.
     */
    private void refreshFinanceRateHighlight() {
        String currentRate = ((IpoActivityBinding) this.binding).tvFinanceRate.getText().toString().trim();
        int count = this.financeRateLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            View itemView = this.financeRateLayout.getChildAt(i);

            if (TextUtils.equals(itemView.getTag().toString(), currentRate)) {
                ((TextView) itemView.findViewById(IdRes.tv_finance_rate)).setTextColor(-967611);
            } else {
                ((TextView) itemView.findViewById(IdRes.tv_finance_rate)).setTextColor(-13421773);
            }
        }

    }

    /**
     * Only the cash radio is checked, so any other state, including neither button checked, counts
     * as finance mode.
     */
    private boolean isCashMode() {
        return ((IpoActivityBinding) this.binding).rbCash.isChecked();
    }

    /**
     * Labels the lot with shares and whole lots, e.g. 2000 shares with lotSize 500 gives
     * "2000股(4手)". The integer division drops any remainder, and a zero lotSize shows shares only,
     * which avoids dividing by zero. The lot is stored in the view model before the amounts are
     * recomputed.
     */
    private void applyLotSelection(IpoLot lot) {
        IpoInfo info = ((IpoViewModel) this.viewModel).getIpoInfo();
        if (info.lotSize != 0) {
            ((IpoActivityBinding) this.binding).tvStockNum.setText(String.format("%d股(%d手)",
                    new Object[]{Integer.valueOf(lot.shares), Integer.valueOf(lot.shares / info.lotSize)}));
        } else {
            ((IpoActivityBinding) this.binding).tvStockNum.setText(String.format("%d股", new Object[]{Integer.valueOf(lot.shares)}));
        }

        ((IpoActivityBinding) this.binding).tvApplyAmount.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(lot.amount, 2)}));
        ((IpoViewModel) this.viewModel).selectedLot = lot;
        // applyFinanceRate reads selectedLot, so the assignment above must come first for the
        // financed amount to use the new lot. The re-apply is skipped while the rate label is
        // still empty.
        if (!TextUtils.isEmpty(((IpoActivityBinding) this.binding).tvFinanceRate.getText())) {
            applyFinanceRate(((IpoActivityBinding) this.binding).tvFinanceRate.getText().toString());
        }

        refreshAmounts();
    }

    /**
     * The coupon entry is visible only in finance mode with at least one coupon, or when claiming
     * is allowed; a null LiveData value counts as none.
     */
    private void updateCouponEntry() {
        if (!isCashMode() && (((IpoViewModel) this.viewModel).canClaimCoupon || (((IpoViewModel) this.viewModel).couponsLiveData != null && ((IpoViewModel) this.viewModel).couponsLiveData.getValue() != null && !AmountFormat.isEmpty((Collection) ((IpoViewModel) this.viewModel).couponsLiveData.getValue())))) {
            ((IpoActivityBinding) this.binding).layoutCoupon.setVisibility(View.VISIBLE);
        } else {
            ((IpoActivityBinding) this.binding).layoutCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the confirmation popup from the current lot, mode, rate and coupon, and re-attaches
     * its listeners on every show. Cash mode hides the finance rows, shows the cash fee and uses
     * getRequiredFunds for the total. Finance mode splits the amount by the chosen ratio and adds
     * interest and the handling fee.
     */
    private void fillConfirmDialog() {
        IpoInfo info = ((IpoViewModel) this.viewModel).getIpoInfo();
        IpoLot display = ((IpoViewModel) this.viewModel).selectedLot;

        confirmBinding.tvStockName.setText(info.name + "（" + info.code + "）");
        confirmBinding.tvStockNum.setText(String.format("%d股", new Object[]{Integer.valueOf(display.shares)}));
        if (isCashMode()) {
            this.confirmBinding.layoutFinanceDetail.setVisibility(View.GONE);
            this.confirmBinding.tvInterestLabel.setVisibility(View.GONE);
            this.confirmBinding.tvInterest.setVisibility(View.GONE);
            this.confirmBinding.tvApplyType.setText("现金认购");
            this.confirmBinding.tvApplyAmount.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(display.amount, 2)}));
            this.confirmBinding.tvOriginalFee.setVisibility(View.INVISIBLE);
            this.confirmBinding.tvFee.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(info.cashFee, 2)}));
            // isCashMode() is true in this branch, so this is getRequiredFunds(true).
            this.confirmBinding.tvTotal.setText(RoundingFormat.format(((IpoViewModel) this.viewModel).getRequiredFunds(isCashMode()), 2));

        } else {
            this.confirmBinding.layoutFinanceDetail.setVisibility(View.VISIBLE);
            this.confirmBinding.tvInterestLabel.setVisibility(View.VISIBLE);
            this.confirmBinding.tvInterest.setVisibility(View.VISIBLE);
            this.confirmBinding.tvApplyType.setText(String.format("融资认购(%s)", new Object[]{((IpoActivityBinding) this.binding).tvFinanceRate.getText()}));
            this.confirmBinding.tvApplyAmount.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(display.amount, 2)}));
            // The financed share uses the view model's chosen ratio, e.g. an amount of 100000 at
            // 0.9 shows 90000 financed and 10000 own funds.
            this.confirmBinding.tvFinanceAmount.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(display.amount * ((IpoViewModel) this.viewModel).financeRate, 2)}));
            this.confirmBinding.tvOwnAmount.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(display.amount * (1.0D - ((IpoViewModel) this.viewModel).financeRate), 2)}));
            // The interest label uses info.financeRate from the IPO data, a separate value from
            // the view model's chosen ratio. It is shown as a percentage with two decimals, e.g.
            // 0.035 gives "3.50%".
            this.confirmBinding.tvInterestLabel.setText(String.format("融资利息（%s%%）", new Object[]{RoundingFormat.format(info.financeRate * 100.0D, 2)}));
            this.confirmBinding.tvInterest.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(((IpoViewModel) this.viewModel).getInterestFee(), 2)}));
            this.confirmBinding.tvFee.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(((IpoViewModel) this.viewModel).getHandlingFee(), 2)}));

            // With a coupon selected, the undiscounted finance fee is shown struck through and the
            // handling fee is recoloured. Paint flag 17 combines STRIKE_THRU_TEXT_FLAG (16) and
            // ANTI_ALIAS_FLAG (1), and setFlags replaces all other paint flags.
            if (((IpoViewModel) this.viewModel).selectedCoupon != null) {
                this.confirmBinding.tvOriginalFee.setVisibility(View.VISIBLE);
                this.confirmBinding.tvOriginalFee.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(info.financeFee, 2)}));
                this.confirmBinding.tvOriginalFee.getPaint().setFlags(17);
                this.confirmBinding.tvFee.setTextColor(-2154455);
            } else {
                this.confirmBinding.tvOriginalFee.setVisibility(View.INVISIBLE);
                this.confirmBinding.tvFee.setTextColor(-13421773);
            }

            // The finance total is summed here from the lot amount, the handling fee and interest
            // rather than taken from getRequiredFunds. For example, 100000 + 100 + 50 shows
            // 100150.00.
            double currFunds = display.amount + ((IpoViewModel) this.viewModel).getHandlingFee() + ((IpoViewModel) this.viewModel).getInterestFee();
            this.confirmBinding.tvTotal.setText(RoundingFormat.format(currFunds, 2));
        }

        // The confirm button is synced to the agreement box before the listener is attached, so a
        // box left checked from an earlier show keeps the button enabled.
        this.confirmBinding.btnConfirm.setEnabled(this.confirmBinding.cbAgree.isChecked());
        this.confirmBinding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UPHKIPONewStockActivity.this.confirmBinding.btnConfirm.setEnabled(isChecked);
            }
        });
        this.confirmBinding.tvStatement.setOnClickListener(v -> NotificationSettings.openUrl(v.getContext(), "https://www.broker.example/helpdetails.php?lm=45&id=241"));
        confirmBinding.btnConfirm.setOnClickListener(v ->
                ((IpoViewModel) this.viewModel).submit(v, this.isCashMode()));
    }


    /**
     * Toggles the rate picker. On first build, the options from getFinanceRateOptions are read
     * once and turned into items, so options that change later are not re-read. Empty strings are
     * skipped by addFinanceRateItem. financeRateLayout is captured for
     * refreshFinanceRateHighlight.
     */
    private void showFinanceRatePopup() {
        KeyboardUtil.hideKeyboard(this);
        if (this.financeRatePopup != null && this.financeRatePopup.isShowing()) {
            this.financeRatePopup.dismiss();
        } else {
            if (this.financeRatePopup == null) {
                FinanceRateBinding binding = (FinanceRateBinding) DataBindingUtil.inflate(this.getLayoutInflater(), LayoutRes.up_hk_layout_ipo_choose_finance_rate, null, false);
                binding.b();
                binding.btnClose.setOnClickListener(v -> {
                    UPHKIPONewStockActivity.this.financeRatePopup.dismiss();
                });

                ((UPHKIPONewStockActivity) this).financeRateLayout = binding.layoutRates;
                List rates = ((IpoViewModel) this.viewModel).getFinanceRateOptions();
                Iterator iterator = rates.iterator();

                while (iterator.hasNext()) {
                    String rate = (String) iterator.next();
                    this.addFinanceRateItem(binding.layoutRates, rate);
                }

                this.financeRatePopup = new CommonPopupWindow(binding.c(), -1, -1);
                this.financeRatePopup.setBackgroundDrawable(this.getResources().getDrawable(DrawableRes.up_hk_bg_pop_alpha));
                this.financeRatePopup.setOutsideTouchable(true);
                // Focusable is set only on API level 18 and below. On newer levels the popup keeps
                // its default focusability.
                if (Build.VERSION.SDK_INT <= 18) {
                    this.financeRatePopup.setFocusable(true);
                }

            }

            // The highlight is recomputed on every show from the current rate label, since the
            // items persist between shows.
            this.refreshFinanceRateHighlight();
            this.financeRatePopup.showAtLocation(this.findViewById(IdRes.title), Gravity.CENTER, -1, -1);
        }
    }

    /**
     * Shows or hides the finance-only rows by mode, updates the share-count label with the minimum
     * lots, then refreshes coupon visibility and every amount.
     */
    private void refreshUi() {
        if (isCashMode()) {
            ((IpoActivityBinding) this.binding).layoutFinanceRate.setVisibility(View.GONE);
            ((IpoActivityBinding) this.binding).layoutFinanceAmount.setVisibility(View.GONE);
            ((IpoActivityBinding) this.binding).tvInterestLabel.setVisibility(View.GONE);
            ((IpoActivityBinding) this.binding).tvInterest.setVisibility(View.GONE);
        } else {
            ((IpoActivityBinding) this.binding).layoutFinanceRate.setVisibility(View.VISIBLE);
            ((IpoActivityBinding) this.binding).layoutFinanceAmount.setVisibility(View.VISIBLE);
            ((IpoActivityBinding) this.binding).tvInterestLabel.setVisibility(View.VISIBLE);
            ((IpoActivityBinding) this.binding).tvInterest.setVisibility(View.VISIBLE);
        }

        // Minimum in lots = minShares / lotSize, e.g. 2000 / 500 shows 4 lots. Cash mode, or a
        // zero minimum, or a zero lot size, shows the plain label.
        if (!isCashMode() && ((IpoViewModel) this.viewModel).getMinShares() > 0 && ((IpoViewModel) this.viewModel).getIpoInfo().lotSize != 0) {
            ((IpoActivityBinding) this.binding).tvStockNumLabel.setText(String.format("认购股数(%s手起)", new Object[]{((IpoViewModel) this.viewModel).getMinShares() / ((IpoViewModel) this.viewModel).getIpoInfo().lotSize}));
        } else {
            ((IpoActivityBinding) this.binding).tvStockNumLabel.setText("认购股数");
        }

        // The coupon entry is shown only in finance mode, so it has to be recomputed whenever the
        // mode changes.
        this.updateCouponEntry();
        this.refreshAmounts();
    }

    /**
     * Parses a label such as "90%" into 0.9, which then drives the financed amount here and in the
     * confirmation popup. A label that is not a number after removing "%" throws
     * NumberFormatException. selectedLot must already be set.
     */
    private void applyFinanceRate(String rateText) {
        IpoLot lot = ((IpoViewModel) this.viewModel).selectedLot;
        double rate = Double.parseDouble(rateText.replace("%", "")) / 100.0D;
        ((IpoActivityBinding) this.binding).tvFinanceRate.setText(rateText);
        ((IpoActivityBinding) this.binding).tvFinanceAmount.setText(getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(lot.amount * rate, 2)}));
        ((IpoViewModel) this.viewModel).financeRate = rate;
        this.refreshAmounts();
    }

    /**
     * Redraws totals, fees, interest, the coupon label and the two warning tips. Texts come from
     * getDisplayTexts in fixed slots, used as: 0 total, 1 amount detail, 2 cash fee (or the
     * original fee shown struck through in finance mode with a coupon), 3 interest, 4 finance-mode
     * fee.
     */
    private void refreshAmounts() {
        IpoInfo info = ((IpoViewModel) this.viewModel).getIpoInfo();
        IpoLot lot = ((IpoViewModel) this.viewModel).selectedLot;
        Coupon coupon = ((IpoViewModel) this.viewModel).selectedCoupon;
        String[] display = ((IpoViewModel) this.viewModel).getDisplayTexts(this.isCashMode());
        ((IpoActivityBinding) this.binding).tvTotalAmount.setText(display[0]);
        ((IpoActivityBinding) this.binding).tvAmountDetail.setText(display[1]);
        if (this.isCashMode()) {
            ((IpoActivityBinding) this.binding).tvFee.setText(display[2]);
            ((IpoActivityBinding) this.binding).tvOriginalFee.setVisibility(View.INVISIBLE);
        } else {
            ((IpoActivityBinding) this.binding).tvFee.setText(display[4]);
            // The coupon row shows the coupon name followed by its MoneyFormat-formatted amount.
            // Without a coupon the row's text is left as the observer set it.
            if (coupon != null) {
                ((IpoActivityBinding) this.binding).tvOriginalFee.setVisibility(View.VISIBLE);
                ((IpoActivityBinding) this.binding).tvOriginalFee.setText(display[2]);
                ((IpoActivityBinding) this.binding).tvOriginalFee.getPaint().setFlags(17);
                ((IpoActivityBinding) this.binding).tvFee.setTextColor(-2154455);
                ((IpoActivityBinding) this.binding).tvCoupon.setText(coupon.name + MoneyFormat.format(coupon.amount));
            } else {
                ((IpoActivityBinding) this.binding).tvOriginalFee.setVisibility(View.INVISIBLE);
                ((IpoActivityBinding) this.binding).tvFee.setTextColor(-7303024);
            }
        }

        // The interest row is only filled when financing is supported. Its percentage comes from
        // info.financeRate, as in the confirmation popup.
        if (((IpoViewModel) this.viewModel).isFinanceSupported()) {
            ((IpoActivityBinding) this.binding).tvInterestLabel.setText(String.format("融资利息（%s%%）", new Object[]{RoundingFormat.format(info.financeRate * 100.0D, 2)}));
            ((IpoActivityBinding) this.binding).tvInterest.setText(display[3]);
        }

        // The not-enough-money tip replaces the normal money tip only when available funds are
        // known and below the required funds for the current mode. A null funds value counts as
        // enough (8 is View.GONE).
        if (((IpoViewModel) this.viewModel).availableFundsLiveData.getValue() != null && ((IpoViewModel) this.viewModel).getRequiredFunds(this.isCashMode()) > ((IpoViewModel) this.viewModel).availableFundsLiveData.getValue()) {
            ((IpoActivityBinding) this.binding).tvNotEnoughMoney.setVisibility(View.VISIBLE);
            ((IpoActivityBinding) this.binding).layoutMoneyTip.setVisibility(8);
            ((IpoActivityBinding) this.binding).tvNotEnoughMoney.setText(Html.fromHtml(this.getString(StringRes.ipo_not_enough_money_tip)));
        } else {
            ((IpoActivityBinding) this.binding).tvNotEnoughMoney.setVisibility(8);
            ((IpoActivityBinding) this.binding).layoutMoneyTip.setVisibility(View.VISIBLE);
        }

        if (this.isCashMode()) {
            ((IpoActivityBinding) this.binding).tvLimitTip.setVisibility(View.GONE);
        } else {
            // The limit tip applies only in finance mode and compares feeRate times the lot amount
            // with limitAmount. For example, feeRate 0.9 and amount 1000000 give 900000, which
            // shows the tip when limitAmount is 800000.
            if (info.feeRate * lot.amount > info.limitAmount) {
                ((IpoActivityBinding) this.binding).tvLimitTip.setVisibility(View.VISIBLE);
            } else {
                ((IpoActivityBinding) this.binding).tvLimitTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the confirmation popup. It is built once, with the view model bound to its layout
     * and close handlers on the button and mask. It is refilled on every show so it reflects the
     * current lot, mode, rate and coupon.
     */
    private void showConfirmPopup() {
        KeyboardUtil.hideKeyboard(this);
        if (this.confirmPopup != null && this.confirmPopup.isShowing()) {
            this.confirmPopup.dismiss();
        } else {
            if (this.confirmPopup == null) {
                this.confirmBinding = DataBindingUtil.inflate(this.getLayoutInflater(), LayoutRes.up_hk_activity_ipo_new_stock_confirm, null, false);
                this.confirmBinding.setViewModel((IpoViewModel) this.viewModel);
                this.confirmBinding.b();
                this.confirmBinding.btnClose.setOnClickListener(v -> {
                    this.confirmPopup.dismiss();
                });
                // consumes clicks so they do not reach the dismissing background
                this.confirmBinding.layoutContent.setOnClickListener(v -> {
                });
                // A tap on the mask around the content dismisses the popup.
                this.confirmBinding.viewMask.setOnClickListener(v -> {
                    this.confirmPopup.dismiss();
                });
                this.confirmPopup = new CommonPopupWindow(this.confirmBinding.c(), -1, -1);
                this.confirmPopup.setBackgroundDrawable(this.getResources().getDrawable(DrawableRes.up_hk_bg_pop_alpha));
                this.confirmPopup.setOutsideTouchable(true);
                if (Build.VERSION.SDK_INT <= 18) {
                    this.confirmPopup.setFocusable(true);
                }

            }

            this.fillConfirmDialog();
            this.confirmPopup.showAtLocation(this.findViewById(IdRes.title), Gravity.CENTER, -1, -1);
        }
    }

    /**
     * Builds a fresh OperationDialog each time. Confirming opens the confirmation popup, and
     * cancelling schedules a keyboard hide on the handler 100 ms later.
     */
    private void showTradeDialog() {
        OperationDialog operationDialog = new OperationDialog(this);
        operationDialog.setup();
        operationDialog.setListener(new OperationDialog.OrderDialogListener() {
            @Override
            public void onConfirm() {
                UPHKIPONewStockActivity.this.showConfirmPopup();
            }

            @Override
            public void onCancel() {
                UPHKIPONewStockActivity.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(UPHKIPONewStockActivity.this);
                    }
                }, 100L);
            }
        });
        operationDialog.display();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1001 and non-null data is used. Its "data" extra
        // becomes the selected coupon, and a missing extra yields null, which clears the coupon.
        // refreshUi then redraws the fee, struck-through fee and coupon label.
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            ((IpoViewModel) this.viewModel).selectedCoupon = data.getParcelableExtra("data");
            this.refreshUi();
        }

    }

    /**
     * Matches items by reference: an item is highlighted only when its tag is the very IpoLot
     * object held in selectedLot. Both come from ipoInfo.lots, so an equal-valued copy would not
     * match. Both highlight and unhighlight clear the error tip.
     */
    private void refreshLotHighlight(LinearLayout layout) {
        IpoLot selectLot = ((IpoViewModel) this.viewModel).selectedLot;
        int count = layout.getChildCount();

        for (int i = 0; i < count; i++) {
            View itemView = layout.getChildAt(i);
            if (selectLot == itemView.getTag()) {
                highlightItem(itemView);
            } else {
                unhighlightItem(itemView);
            }
        }

    }


    /**
     * Builds the statement tip from the cash and finance fees and finds the bracketed statement
     * title inside it. That range gets a colour span and a ClickableSpan without underline, which
     * opens the statement page. LinkMovementMethod is what routes taps on the TextView to the
     * ClickableSpan.
     */
    private void setupNoticeLink() {
        IpoInfo info = ((IpoViewModel) this.viewModel).getIpoInfo();
        final ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NotificationSettings.openUrl(widget.getContext(), "https://www.broker.example/helpdetails.php?lm=45&id=241");
            }
        };

        String content = getString(StringRes.ipo_new_stock_tip, new Object[]{RoundingFormat.format(info.cashFee, 2), RoundingFormat.format(info.financeFee, 2)});
        String subString = "《阿尔法国际证券新股认购声明》";
        int pos = content.indexOf(subString);
        int len = subString.length();
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(new ForegroundColorSpan(-11498258), pos, pos + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span, pos, pos + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((IpoActivityBinding) this.binding).tvStatementTip.setText(spannable);
        ((IpoActivityBinding) this.binding).tvStatementTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Recolours the item's amount and share texts and shows msg in its error tip. Used by
     * markLotItems after highlighting, so it overrides the highlight colours.
     */
    private void showItemError(View view, String msg) {
        ((TextView) view.findViewById(IdRes.tv_apply_amount)).setTextColor(-4671304);
        ((TextView) view.findViewById(IdRes.tv_stock_num)).setTextColor(-4671304);
        view.findViewById(IdRes.tv_error_tip).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(IdRes.tv_error_tip)).setText(msg);
    }

    /**
     * Differs from unhighlightItem only in the text colour used. Both hide the error tip, which
     * resets any earlier marks.
     */
    private void highlightItem(View view) {
        ((TextView) view.findViewById(IdRes.tv_apply_amount)).setTextColor(-967611);
        ((TextView) view.findViewById(IdRes.tv_stock_num)).setTextColor(-967611);
        view.findViewById(IdRes.tv_error_tip).setVisibility(View.GONE);
    }

    private void unhighlightItem(View view) {
        ((TextView) view.findViewById(IdRes.tv_apply_amount)).setTextColor(-13421773);
        ((TextView) view.findViewById(IdRes.tv_stock_num)).setTextColor(-13421773);
        view.findViewById(IdRes.tv_error_tip).setVisibility(View.GONE);
    }

    /**
     * Null lots add nothing. The item is inflated with attachToRoot true, so it is already added
     * to layout. The lot stored as the tag is what refreshLotHighlight and markLotItems read back.
     * Tapping the item applies the lot and closes the popup.
     */
    private void addStockNumItem(LinearLayout layout, IpoInfo ipoInfo, IpoLot lot) {
        if (lot == null) {
            return;
        }
        StockNumItemBinding binding = (StockNumItemBinding) DataBindingUtil.inflate(this.getLayoutInflater(), LayoutRes.up_hk_item_ipo_stock_num, layout, true);
        binding.b();
        binding.tvApplyAmount.setText(this.getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(lot.amount, 2)}));
        if (ipoInfo.lotSize != 0) {
            binding.tvStockNum.setText(String.format("%d股(%d手)", new Object[]{lot.shares, lot.shares / ipoInfo.lotSize}));
        } else {
            binding.tvStockNum.setText(String.format("%d股", new Object[]{lot.shares}));
        }
        binding.c().setTag(lot);

        binding.c().setOnClickListener(v -> {
            this.applyLotSelection(lot);
            this.stockNumPopup.dismiss();
        });
    }


    /**
     * Toggles the lot picker. On first build, the lots are split by amount into the two layouts,
     * each cleared first. The large-lot tip opens a ConfirmDialog whose positive button uses
     * StockNumConfirmListener. Highlights and error marks are refreshed on every show.
     */
    private void showStockNumPopup() {
        KeyboardUtil.hideKeyboard(this);
        if (this.stockNumPopup != null && this.stockNumPopup.isShowing()) {
            this.stockNumPopup.dismiss();
        } else {
            if (this.stockNumPopup == null) {
                StockNumBinding binding = (StockNumBinding) DataBindingUtil.inflate(this.getLayoutInflater(), LayoutRes.up_hk_layout_ipo_choose_stock_num, null, false);
                binding.b();

                this.smallLotLayout = binding.layoutSmallLots;
                this.largeLotLayout = binding.layoutLargeLots;

                binding.btnClose.setOnClickListener(v -> {
                    this.stockNumPopup.dismiss();
                });

                IpoInfo ipoInfo = ((IpoViewModel) this.viewModel).getIpoInfo();
                List<IpoLot> lots = ipoInfo.lots;
                if (lots != null && !lots.isEmpty()) {
                    // lots up to 5,000,000 go to the first group, larger ones to the second
                    this.smallLotLayout.removeAllViews();
                    for (IpoLot ipoLot : ipoInfo.lots) {
                        if (ipoLot.amount <= 5000000.0D) {
                            this.addStockNumItem(this.smallLotLayout, ipoInfo, ipoLot);
                        }
                    }


                    this.largeLotLayout.removeAllViews();
                    for (IpoLot ipoLot : ipoInfo.lots) {
                        if (ipoLot.amount > 5000000.0D) {
                            this.addStockNumItem(this.largeLotLayout, ipoInfo, ipoLot);
                        }
                    }
                }


                binding.tvLargeLotTip.setOnClickListener(v -> {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setup();
                    dialog.setMessage("实际乙组头档的股数和金额请以最终上市定价为准");
                    dialog.setPositiveButton(this.getString(StringRes.confirm), new StockNumConfirmListener(this));
                    dialog.display();
                });

                this.stockNumPopup = new CommonPopupWindow(binding.c(), -1, -1);
                this.stockNumPopup.setBackgroundDrawable(this.getResources().getDrawable(DrawableRes.up_hk_bg_pop_alpha));
                this.stockNumPopup.setOutsideTouchable(true);
                if (Build.VERSION.SDK_INT <= 18) {
                    this.stockNumPopup.setFocusable(true);
                }

            }

            this.updateLotLayouts();

            this.stockNumPopup.showAtLocation(this.findViewById(IdRes.title), Gravity.CENTER, -1, -1);
        }
    }

    /**
     * Highlighting runs first because it clears every error tip. markLotItems then flags invalid
     * lots, and its colours override a highlight on the same item.
     */
    private void updateLotLayouts() {
        this.refreshLotHighlight(this.smallLotLayout);
        this.refreshLotHighlight(this.largeLotLayout);
        this.markLotItems(this.smallLotLayout);
        this.markLotItems(this.largeLotLayout);
    }

    /**
     * Empty rates add no item. The item's tag is the rate text, which refreshFinanceRateHighlight
     * compares with the trimmed rate label. A tap applies the rate and dismisses the popup.
     */
    private void addFinanceRateItem(LinearLayout layout, String rate) {
        if (TextUtils.isEmpty(rate)) {
            return;
        }
        FinanceRateItemBinding binding = (FinanceRateItemBinding) DataBindingUtil.inflate(this.getLayoutInflater(), LayoutRes.up_hk_item_ipo_finance_rate, layout, true);
        binding.b();
        binding.tvFinanceRate.setText(rate);
        binding.c().setTag(rate);
        binding.c().setOnClickListener(v -> {
            this.applyFinanceRate(rate);
            this.financeRatePopup.dismiss();
        });
    }


    /**
     * Puts the IpoInfo under "data", the extra onCreate checks before "order".
     */
    public static void start(Context context, IpoInfo ipoInfo) {
        Intent intent = new Intent(context, UPHKIPONewStockActivity.class);
        intent.putExtra("data", ipoInfo);
        context.startActivity(intent);
    }

    private String formatHkd(double price, int f) {
        return getString(StringRes.ipo_hkd, new Object[]{RoundingFormat.format(price, f)});
    }
}
