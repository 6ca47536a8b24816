/*
 * Lets the user convert money from one currency to another, with the codes HKD, USD and CNH held
 * as the chars '2', '1' and '0'. On creation it sets the currency labels, builds the two popup
 * lists and asks ExchangeService for the rate of the current pair and for the assets list, from
 * which it takes the out currency's available balance. The two amount fields are linked: only the
 * focused field keeps its TextWatcher, which calls convertAmount to fill the other field from
 * mExchangeRate. checkBalance enables the exchange button only when the out amount is a number no
 * larger than mAvailableBalance. Submitting goes through a confirmation dialog, an optional
 * OperationDialog verification and exchangeCurrency, then on to the success screen.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import sdk.core.common.util.RoundingFormat;
import sdk.core.trade.hk.api.ExchangeService;
import sdk.core.trade.hk.api.model.CurrencyBalance;
import sdk.core.trade.hk.api.model.ExchangeRate;

import com.zalronor.securities.account.presenter.AccountPresenter;
import com.zalronor.securities.base.view.ConfirmDialog;
import com.zalronor.securities.common.callback.ActionCallback;
import com.zalronor.securities.common.callback.ActionResult;
import com.zalronor.securities.common.callback.DataCallback;
import com.zalronor.securities.common.callback.DataResult;
import com.zalronor.securities.common.util.KeyboardUtil;
import com.zalronor.securities.trade.view.OperationDialog;
import com.zalronor.securities.trade.view.OrderConfirmDialog;
import com.zalronor.securities.tradelib.ArrayRes;
import com.zalronor.securities.tradelib.DrawableRes;
import com.zalronor.securities.tradelib.IdRes;
import com.zalronor.securities.tradelib.LayoutRes;
import com.zalronor.securities.tradelib.StringRes;
import com.zalronor.securities.tradelib.adapter.CurrencyAdapter;
import com.zalronor.securities.tradelib.databinding.ExchangeActivityBinding;
import com.zalronor.securities.tradelib.util.AmountFormat;
import com.zalronor.securities.tradelib.util.CurrencyUtils;
import com.velrodor.base.ui.widget.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 货币兑换页面
 */
public class UPHKExchangeActivity extends BaseBindingActivity<ExchangeActivityBinding> implements View.OnClickListener {

    /** 兑出货币弹出菜单上次关闭的时间 */
    private long mLastOutPopupDismissTime = System.currentTimeMillis();
    /** 兑入货币弹出菜单上次关闭的时间 */
    private long mLastInPopupDismissTime = System.currentTimeMillis();

    /** 兑出货币类型 */
    private char mOutCurrency = '2';
    /** 兑入货币类型 */
    private char mInCurrency = '1';

    /** 兑出货币 PopupWindow */
    private BasePopupWindow mOutCurrencyPopup;
    /** 兑入货币 PopupWindow */
    private BasePopupWindow mInCurrencyPopup;
    /** 兑出货币列表适配器 */
    private CurrencyAdapter mOutCurrencyAdapter;
    /** 兑入货币列表适配器 */
    private CurrencyAdapter mInCurrencyAdapter;

    /** 兑换服务 */
    private ExchangeService mExchangeService;
    /** 交易确认策略 */
    private AccountPresenter mConfirmPolicy;
    /** 兑入兑出货币的汇率信息 */
    private ExchangeRate mExchangeRate;
    /** 兑出货币的可用余额 */
    private double mAvailableBalance;
    /** 全部兑换确认对话框 */
    private ConfirmDialog mConfirmDialog;
    /**
     * 判断当前是否编辑目标币种金额,默认为兑出币种
     */
    private boolean mEditingTargetAmount;

    /**
     * Order matters here. selectCurrency runs first so the labels hold text before
     * buildCurrencyItems compares list entries against them. mExchangeService must already exist
     * because the method ends by loading the rate and balance. Both selectCurrency calls pass the
     * current values, so they only set labels, icons and codes and reload nothing.
     */
    private void initExchangeViews() {
        ((TextView) findViewById(IdRes.action_title)).setText("兑换货币");
        findViewById(IdRes.action_back).setVisibility(View.VISIBLE);
        //初始化兑出兑入货币类型
        selectCurrency(mOutCurrency, false);
        selectCurrency(mInCurrency, true);

        // Both adapters come from the same string array. Each entry is marked selected if it
        // starts with the text of its own label, so the out list marks the out currency and the in
        // list marks the in currency.
        mOutCurrencyAdapter = new CurrencyAdapter(buildCurrencyItems(binding.tvCurrencyExchangeOut, ArrayRes.exchange_currency_type));
        mInCurrencyAdapter = new CurrencyAdapter(buildCurrencyItems(binding.tvCurrencyExchangeIn, ArrayRes.exchange_currency_type));
        binding.tvCurrencyExchangeOut.setOnClickListener(this);
        binding.tvCurrencyExchangeIn.setOnClickListener(this);
        binding.tvExchangeAll.setOnClickListener(this);
        binding.btnExchange.setOnClickListener(this);
        binding.tvRecord.setOnClickListener(this);
        binding.tvRate.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);

        // Focus decides the conversion direction. On gaining focus this field's watcher is removed
        // and then re-added so it is never registered twice. The other field's watcher is detached
        // so that convertAmount writing into that field does not start a conversion back.
        binding.etExchangeIn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etExchangeIn.removeTextChangedListener(mToAmountWatcher);
                    binding.etExchangeIn.addTextChangedListener(mToAmountWatcher);
                    mEditingTargetAmount = true;
                    binding.etExchangeOut.removeTextChangedListener(mFromAmountWatcher);
                }
            }
        });
        // Mirror of the listener above for the out field; setting mEditingTargetAmount to false
        // makes convertAmount fill the in field from the out field.
        binding.etExchangeOut.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etExchangeOut.removeTextChangedListener(mFromAmountWatcher);
                    binding.etExchangeOut.addTextChangedListener(mFromAmountWatcher);
                    mEditingTargetAmount = false;
                    binding.etExchangeIn.removeTextChangedListener(mToAmountWatcher);
                }
            }
        });
        // Passing false means any amount already in the out field is converted into the in field
        // once the rate arrives.
        loadExchangeRate(false);
        loadBalance();
    }

    /**
     * Attached to the in field only while it has focus. Each edit converts into the out field, and
     * the balance check happens through setFromAmount because the out field's own watcher is
     * detached at that time.
     */
    private TextWatcher mToAmountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            convertAmount(mEditingTargetAmount);
        }
    };

    /**
     * Attached to the out field only while it has focus. Each edit checks the typed amount against
     * the balance and then fills the in field.
     */
    private TextWatcher mFromAmountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The balance check runs even before a rate is loaded, because convertAmount returns
            // early while mExchangeRate is null.
            checkBalance(s.toString());
            convertAmount(mEditingTargetAmount);
        }
    };

    /**
     * 移除两个输入框的文字监听
     */
    private void removeTextWatchers() {
        binding.etExchangeOut.removeTextChangedListener(mFromAmountWatcher);
        binding.etExchangeIn.removeTextChangedListener(mToAmountWatcher);
    }

    /**
     * A same-currency pair is rejected here, because the lists let the user pick any currency on
     * either side. The dialog shows the in amount, the out amount, each with its unit, and the
     * current rate text. Confirming submits at once when mConfirmPolicy reports authorization;
     * otherwise it asks for verification first, and a successful verification also ends in
     * submitExchange.
     */
    private void showExchangeConfirm() {
        if (mOutCurrency == mInCurrency) {
            showToast("兑出和兑入请选择不同的币种");
            return;
        }
        final OrderConfirmDialog dialog = new OrderConfirmDialog(this);
        dialog.build();
        dialog.setContent(binding.etExchangeIn.getText().toString() + CurrencyUtils.getCurrencyUnit(this, mInCurrency),
                binding.etExchangeOut.getText().toString() + CurrencyUtils.getCurrencyUnit(this, mOutCurrency),
                binding.tvRate.getText().toString());
        dialog.setNegativeButton(getString(StringRes.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton(getString(StringRes.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmPolicy.isAuthorized()) {
                    submitExchange();
                } else {
                    showVerifyDialog();
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Toggles the in-currency list: it hides the keyboard, closes the popup if it is open, and
     * otherwise shows it below the in-currency row. The popup is inflated on first use and reused
     * afterwards, so later calls only show it.
     */
    private void showInCurrencyPopup() {
        KeyboardUtil.hideKeyboard(this);
        if (mInCurrencyPopup != null && mInCurrencyPopup.isShowing()) {
            mInCurrencyPopup.dismiss();
            return;
        }
        if (mInCurrencyPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(LayoutRes.up_hk_layout_exchange_currency_pop, null);
            // The popup fills the screen, so a tap on the area around the list reaches this view
            // and closes the popup.
            contentView.findViewById(IdRes.pop).setOnClickListener(v -> mInCurrencyPopup.dismiss());

            ListView listView = (ListView) contentView.findViewById(IdRes.pop_listview);
            listView.setAdapter(mInCurrencyAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //选择币种
                    String currencyName = mInCurrencyAdapter.getCurrencyName(position);
                    // The popup is closed before the choice is applied, and its dismiss listener
                    // records the time that onClick uses to ignore an immediate second tap.
                    mInCurrencyPopup.dismiss();
                    selectCurrencyByName(currencyName, true);
                }
            });

            mInCurrencyPopup = new BasePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mInCurrencyPopup.setBackgroundDrawable(getResources().getDrawable(DrawableRes.up_hk_bg_pop_alpha));
            mInCurrencyPopup.setOutsideTouchable(true);
            if (Build.VERSION.SDK_INT <= 18) {
                mInCurrencyPopup.setFocusable(true);
            }
            mInCurrencyPopup.setOnDismissListener(() -> mLastInPopupDismissTime = System.currentTimeMillis());
        }
        mInCurrencyPopup.showAsDropDown(findViewById(IdRes.layout_exchange_in));
    }

    /**
     * Works like showInCurrencyPopup for the out side; a new choice here also reloads the balance
     * through selectCurrency.
     */
    private void showOutCurrencyPopup() {
        KeyboardUtil.hideKeyboard(this);
        if (mOutCurrencyPopup != null && mOutCurrencyPopup.isShowing()) {
            mOutCurrencyPopup.dismiss();
            return;
        }
        if (mOutCurrencyPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(LayoutRes.up_hk_layout_exchange_currency_pop, null);
            contentView.findViewById(IdRes.pop).setOnClickListener(v -> mOutCurrencyPopup.dismiss());
            ListView listView = (ListView) contentView.findViewById(IdRes.pop_listview);
            listView.setAdapter(mOutCurrencyAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //选择币种
                    String currencyName = mOutCurrencyAdapter.getCurrencyName(position);
                    mOutCurrencyPopup.dismiss();
                    selectCurrencyByName(currencyName, false);
                }
            });
            mOutCurrencyPopup = new BasePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mOutCurrencyPopup.setBackgroundDrawable(getResources().getDrawable(DrawableRes.up_hk_bg_pop_alpha));
            mOutCurrencyPopup.setOutsideTouchable(true);
            if (Build.VERSION.SDK_INT <= 18) {
                mOutCurrencyPopup.setFocusable(true);
            }
            mOutCurrencyPopup.setOnDismissListener(() -> mLastOutPopupDismissTime = System.currentTimeMillis());
        }
        mOutCurrencyPopup.showAsDropDown(findViewById(IdRes.layout_exchange_out));
    }

    /**
     * 点击“全部兑换”，确认后将全部可用余额填入兑出金额
     */
    private void fillAllBalance() {
        // Nothing happens while the balance is zero or not yet loaded, since mAvailableBalance
        // starts at 0.
        if (mAvailableBalance > 0) {
            StringBuilder builder = new StringBuilder("是否要将账户内的")
                    .append(AmountFormat.formatAmount(mAvailableBalance, 2))
                    .append(CurrencyUtils.getCurrencyUnit(this, mOutCurrency))
                    .append("全部兑换为")
                    .append(CurrencyUtils.getCurrencyUnit(this, mInCurrency));
            // The dialog and its buttons are created once, but the message is rebuilt on every
            // call so that it shows the current balance and currency pair.
            if (mConfirmDialog == null) {
                mConfirmDialog = new ConfirmDialog(this);
                mConfirmDialog.build();
                mConfirmDialog.setTitleText("兑换货币确认");
                mConfirmDialog.setNegativeButton(getString(StringRes.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                mConfirmDialog.setPositiveButton(getString(StringRes.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Focusing the out field first attaches its watcher and selects the
                        // out-to-in direction. The setText below then runs checkBalance and fills
                        // the in field.
                        binding.etExchangeOut.requestFocus();
                        binding.etExchangeOut.setText(AmountFormat.formatAmount(mAvailableBalance, 2));
                    }
                });
            }
            mConfirmDialog.setMessage(builder.toString());
            mConfirmDialog.showDialog();
            mConfirmDialog.setDismissible(false);
        }
    }

    /**
     * 提交兑换请求
     */
    private void submitExchange() {
        // The button stays disabled for the whole request so a second tap cannot send a duplicate
        // exchange. The callback enables it again whatever the outcome.
        showLoading();
        binding.btnExchange.setEnabled(false);
        // Currency chars become byte codes by subtracting '0', e.g. '2' becomes 2 and '0' becomes
        // 0. Both amounts are parsed from the fields as they stand and sent with the rate from the
        // last successful rate query.
        mExchangeService.exchangeCurrency((byte) (mOutCurrency - '0'),
                Double.parseDouble(binding.etExchangeOut.getText().toString()),
                (byte) (mInCurrency - '0'),
                Double.parseDouble(binding.etExchangeIn.getText().toString()),
                mExchangeRate.rate,
                new ActionCallback() {
                    @Override
                    public void onResult(ActionResult result) {
                        UPHKExchangeActivity.this.hideLoading();
                        binding.btnExchange.setEnabled(true);
                        // On success this screen finishes after opening the success screen, so
                        // going back does not return to the filled form. On failure the result's
                        // message is shown and the form stays for another try.
                        if (result.isSuccess()) {
                            launchActivity(UPHKExchangeSuccessActivity.class);
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * 显示验证对话框
     */
    private void showVerifyDialog() {
        // Shown when mConfirmPolicy is not authorized. A successful verification submits the
        // exchange; cancelling hides the keyboard after a 100 ms delay posted on the exchange
        // button.
        OperationDialog dialog = new OperationDialog(this);
        dialog.build();
        dialog.setListener(new OperationDialog.OrderDialogListener() {
            @Override
            public void onSuccess() {
                submitExchange();
            }

            @Override
            public void onCancel() {
                binding.btnExchange.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(UPHKExchangeActivity.this);
                    }
                }, 100);
            }
        });
        dialog.showDialog();
    }

    /**
     * 刷新EditTexts监听
     */
    private void refreshTextWatchers() {
        // Removing both watchers first keeps either one from being added twice. Then only the
        // focused field gets its watcher back, the same rule the focus listeners keep; if neither
        // field has focus, both stay detached.
        removeTextWatchers();
        if (binding.etExchangeIn.hasFocus()) {
            binding.etExchangeIn.addTextChangedListener(mToAmountWatcher);
        }
        if (binding.etExchangeOut.hasFocus()) {
            binding.etExchangeOut.addTextChangedListener(mFromAmountWatcher);
        }
    }

    /**
     * Takes the entry whose moneyType equals the current out currency and uses its available
     * amount as the balance. If no entry matches or the query fails, the previous balance stays.
     */
    private void loadBalance() {
        mExchangeService.queryAssets(new DataCallback<List<CurrencyBalance>>() {
            @Override
            public void onResult(DataResult<List<CurrencyBalance>> result) {
                hideLoading();
                if (result.isSuccess()) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).moneyType == mOutCurrency) {
                            mAvailableBalance = result.getData().get(i).availableAmount;
                            binding.tvBalance.setText(AmountFormat.formatAmount(mAvailableBalance, 2) + CurrencyUtils.getCurrencyUnit(UPHKExchangeActivity.this, mOutCurrency));
                            // Checked again because a new balance can turn an amount already typed
                            // from allowed to too large, or the reverse.
                            checkBalance(binding.etExchangeOut.getText().toString());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.tv_currency_exchange_out) {
            // A tap within 300 ms of the popup closing is ignored, so the touch that closed the
            // popup on the currency label does not reopen it at once. The timestamps start at
            // creation time, so taps in the first 300 ms are ignored as well.
            if (System.currentTimeMillis() - mLastOutPopupDismissTime < 300) {
                return;
            }
            showOutCurrencyPopup();
        } else if (id == IdRes.tv_currency_exchange_in) {
            if (System.currentTimeMillis() - mLastInPopupDismissTime < 300) {
                return;
            }
            showInCurrencyPopup();
        } else if (id == IdRes.tv_exchange_all) {
            fillAllBalance();
        } else if (id == IdRes.btn_exchange) {
            showExchangeConfirm();
        } else if (id == IdRes.tv_record) {
            Intent intent = new Intent(this, UPHKDepositHistoryActivity.class);
            intent.putExtra("index", 2);
            startActivity(intent);
        } else if (id == IdRes.tv_rate) {
            String content = getString(StringRes.exchange_rate_tip);
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.build();
            dialog.setMessage(content);
            dialog.setPositiveButton(getString(StringRes.known), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.showDialog();
        } else if (id == IdRes.iv_refresh) {
            // Reloads the rate. Once it arrives, the conversion runs from the in field if that
            // field has focus, and from the out field otherwise.
            loadExchangeRate(binding.etExchangeIn.hasFocus());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service and the presenter must exist before initExchangeViews, which queries the
        // rate and balance straight away.
        mExchangeService = new ExchangeService(this);
        mConfirmPolicy = new AccountPresenter(this);
        initExchangeViews();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.up_hk_activity_exchange;
    }

    /**
     * false fills in from out; true fills out from in. With rateType '1' the out amount is divided
     * by rate, otherwise multiplied, and the reverse does the inverse. E.g. rateType '1', rate
     * 7.8: out 78 → in 10.00, and in 10 → out 78.00. Results are rounded to 2 places, an empty or
     * unparsable source clears the other field, and nothing happens until mExchangeRate is loaded.
     */
    private void convertAmount(boolean editTarget) {
        if (mExchangeRate == null) {
            return;
        }
        if (!editTarget) {
            if (isAmount(binding.etExchangeOut.getText().toString())) {
                double amount = Double.parseDouble(binding.etExchangeOut.getText().toString());
                double target = mExchangeRate.rateType == '1' ? amount / mExchangeRate.rate : amount * mExchangeRate.rate;
                binding.etExchangeIn.setText(RoundingFormat.format(target, 2));
            } else {
                binding.etExchangeIn.setText("");
            }
        } else {
            if (isAmount(binding.etExchangeIn.getText().toString())) {
                double target = Double.parseDouble(binding.etExchangeIn.getText().toString());
                double amount = mExchangeRate.rateType == '1' ? target * mExchangeRate.rate : target / mExchangeRate.rate;
                setFromAmount(RoundingFormat.format(amount, 2));
            } else {
                setFromAmount("");
                binding.tvInsufficient.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Used when converting from the in field. The out field's watcher is detached at that point,
     * so the balance check has to be run here directly.
     */
    private void setFromAmount(String amount) {
        binding.etExchangeOut.setText(amount);
        checkBalance(amount);
    }

    /**
     * Any text that Double.parseDouble accepts counts, including leading or trailing spaces and
     * forms such as "1e3". An empty string fails and gives false.
     */
    private static boolean isAmount(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Empty or unparsable input disables the button with no warning. An amount above the balance shows the
     * warning and disables the button. An amount exactly equal to the balance is allowed.
     */
    private void checkBalance(String amount) {
        if (TextUtils.isEmpty(amount) || !isAmount(amount)) {
            binding.tvInsufficient.setVisibility(View.INVISIBLE);
            binding.btnExchange.setEnabled(false);
        } else if (Double.parseDouble(amount) > mAvailableBalance) {
            binding.tvInsufficient.setVisibility(View.VISIBLE);
            binding.btnExchange.setEnabled(false);
        } else {
            binding.tvInsufficient.setVisibility(View.INVISIBLE);
            binding.btnExchange.setEnabled(true);
        }
    }

    /**
     * The exchange flag sets the direction once the rate arrives: true converts from the in field,
     * false from the out field. The rate label reads 1 out unit = X in units, rounded to 4 places.
     * With rateType '1' and rate 7.8, X is 1/7.8, about 0.1282; with any other rateType, X is the
     * rate itself.
     */
    private void loadExchangeRate(boolean exchange) {
        showLoading();
        mExchangeService.queryExchangeRate(mOutCurrency, mInCurrency, new DataCallback<ExchangeRate>() {
            @Override
            public void onResult(DataResult<ExchangeRate> result) {
                hideLoading();
                if (result.isSuccess()) {
                    mExchangeRate = result.getData();
                    StringBuilder rateBuilder = new StringBuilder();
                    double rate = mExchangeRate.rateType == '1' ? 1.0d / mExchangeRate.rate : 1.0d * mExchangeRate.rate;
                    rateBuilder.append("1").append(CurrencyUtils.getCurrencyUnit(UPHKExchangeActivity.this, mOutCurrency))
                            .append("=")
                            .append(RoundingFormat.format(rate, 4))
                            .append(CurrencyUtils.getCurrencyUnit(UPHKExchangeActivity.this, mInCurrency));
                    binding.tvRate.setText(rateBuilder.toString());
                    // The conversion runs before the watchers are reattached, and the field it
                    // writes to has no watcher at this point, so no second conversion starts.
                    // refreshTextWatchers then restores the watcher of whichever field has focus.
                    convertAmount(exchange);
                    refreshTextWatchers();
                }
            }
        });
    }

    /**
     * 构建货币选择列表的数据，与当前显示的货币相同的条目标记为选中
     */
    private ArrayList<SparseArray> buildCurrencyItems(TextView currencyView, int resourceId) {
        ArrayList<SparseArray> items = new ArrayList<>();
        String[] currencies = getResources().getStringArray(resourceId);
        for (int i = 0; i < currencies.length; i++) {
            SparseArray item = new SparseArray<>();
            item.put(0, currencies[i]);
            // Entries are matched by prefix against the label text. Each SparseArray holds the
            // name at key 0 and the selected flag, 1 or 0, at key 1, and the flags reflect the
            // labels at the time the list is built.
            int select = currencies[i].startsWith(currencyView.getText().toString()) ? 1 : 0;
            item.put(1, select);
            items.add(item);
        }
        return items;
    }

    /**
     * Maps a list entry to its currency char by the code it contains, e.g. a name containing "USD"
     * gives '1'. A name with none of the three codes falls back to '2', the char used for HKD.
     */
    private void selectCurrencyByName(String currencyName, boolean isInCurrency) {
        char currency = '2';
        if (currencyName.contains("HKD")) {
            currency = '2';
        } else if (currencyName.contains("USD")) {
            currency = '1';
        } else if (currencyName.contains("CNH")) {
            currency = '0';
        }
        selectCurrency(currency, isInCurrency);
    }

    /**
     * Only a real change reloads data. A new in currency reloads the rate and converts from the in
     * field. A new out currency reloads the rate, converting from the out field, and also the
     * balance, which belongs to the out currency. The label, code and icon are set in every case,
     * so passing the current value just refreshes the display.
     */
    private void selectCurrency(char selected, boolean isInCurrency) {
        if (isInCurrency && selected != mInCurrency) {
            mInCurrency = selected;
            //币种切换时，需要更新汇率
            loadExchangeRate(isInCurrency);
        } else if (!isInCurrency && selected != mOutCurrency) {
            mOutCurrency = selected;
            //币种切换时，需要更新汇率
            loadExchangeRate(isInCurrency);
            //币种切换，需要更新可用余额
            loadBalance();
        }
        String currency = CurrencyUtils.getCurrencyUnit(this, selected);
        if (isInCurrency) {
            binding.tvCurrencyExchangeIn.setText(currency);
        } else {
            binding.tvCurrencyExchangeOut.setText(currency);
        }
        //币种切换，需要取消原有输入框的监听
        removeTextWatchers();
        // Both watchers were detached just above. They return through the rate callback's
        // refreshTextWatchers or the next time a field gains focus. A char other than '0', '1' or
        // '2' leaves the icon and code text unchanged.
        switch (selected) {
            case '2':
                if (isInCurrency) {
                    binding.ivExchangeIn.setImageResource(DrawableRes.up_hk_exchange_hkd_logo);
                    binding.tvInCurrencyCode.setText("HKD");
                } else {
                    binding.ivExchangeOut.setImageResource(DrawableRes.up_hk_exchange_hkd_logo);
                    binding.tvOutCurrencyCode.setText("HKD");
                }
                break;
            case '1':
                if (isInCurrency) {
                    binding.ivExchangeIn.setImageResource(DrawableRes.up_hk_exchange_usd_logo);
                    binding.tvInCurrencyCode.setText("USD");
                } else {
                    binding.ivExchangeOut.setImageResource(DrawableRes.up_hk_exchange_usd_logo);
                    binding.tvOutCurrencyCode.setText("USD");
                }
                break;
            case '0':
                if (isInCurrency) {
                    binding.ivExchangeIn.setImageResource(DrawableRes.up_hk_exchange_chn_logo);
                    binding.tvInCurrencyCode.setText("CNH");
                } else {
                    binding.ivExchangeOut.setImageResource(DrawableRes.up_hk_exchange_chn_logo);
                    binding.tvOutCurrencyCode.setText("CNH");
                }
                break;
        }
    }
}
