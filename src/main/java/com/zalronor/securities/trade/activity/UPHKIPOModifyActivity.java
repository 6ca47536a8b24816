/*
 * Shows an existing IPO subscription for editing and resubmits it with a new lot size,
 * subscription type and financing ratio. onCreate builds the views from the IpoInfo passed in the
 * intent, then queries the stock's lot table and the account's usable fund, and their callbacks
 * fill the spinners and text views. The shared fields mNeedFund, mCharge, mSubscribeType,
 * mFinanceScale and mSubscribeNumber are written by the spinner listeners and read by updateView,
 * submit and submtIPO, so each listener calls updateView after changing them. Submitting passes
 * through a risk check or unlock dialog, then a shortfall or confirm dialog, then
 * submitEntrustOrder, which broadcasts and closes the page on success.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.trade.view.ConfirmInputDialog;
import com.zalronor.securities.trade.view.UnlockTradeDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStockDetail;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;

import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.FundAccount;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.view.TradeAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own click listener for the deposit link and the submit button, and as the
 * pull-to-refresh listener, where only pull-down does any work.
 */
public class UPHKIPOModifyActivity extends UPHKTradeBaseActivity implements View.OnClickListener, UPPullToRefreshBase.OnRefreshListener {
    private UPPullToRefreshScrollView mPullScroll;
    private UPHKSelectListView mSubscribeNumberSp;
    private UPHKSelectListView mTypeSpinner;
    private UPHKSelectListView mFinanceScaleSP;
    private TextView mStockNameTv;
    private TextView mNeedMoneyTv;
    private TextView mSubscribeChargeTv;
    private TextView mSubscribeMoneyTv;
    private TextView mAccountTv;
    private TextView mPayableTv;
    private TextView mUsableFundTv;
    private TextView mWithholdDateTv;
    private TextView mRefundDateTv;
    private Button mSubscribebtn;
    private TextView mSubscribeTipTv;
    /**
     * Kept as a field so dismissDisDialog can close a shortfall dialog that is still showing
     * before a new one opens or the activity is destroyed.
     */
    private ConfirmInputDialog mLessMoneyDialog;
    private UPHKTradeManager mTradeManager;
    private UserManager mUserManager;
    /**
     * Created on the main thread in onCreate and used only to delay hiding the keyboard after the
     * unlock dialog closes.
     */
    private Handler mHandler;

    /**
     * Set from the chosen lot's sharedApplied and passed to submitEntrustOrder as the quantity.
     */
    private int mSubscribeNumber;//认购数量
    /**
     * Also used to pick the fee in updateView: 100 when financing, 50 when not.
     */
    private int mSubscribeType = 0;// 认购类型 0：不融资 1：融资
    /**
     * The chosen lot's exemptBalance, the base amount that the fee is added to and the financing
     * ratio is applied to.
     */
    private double mNeedFund;//认购所需金额
    /**
     * Starts at 50 but is overwritten by updateView once stock data exists, so any read before
     * that sees the cash fee.
     */
    private int mCharge = 50;//手续费
    /**
     * A percentage held as text without the "%" sign; "0" means no financing ratio has been
     * chosen, and submit blocks financed orders in that state.
     */
    private String mFinanceScale = "0";//融资比例
    private String mStockCode;
    private IpoInfo mIPOInfo;
    /**
     * Null until queryIPOStocks succeeds; updateView and submit do nothing useful while it is
     * null.
     */
    private IpoStock mStockInfo;
    /**
     * Char code from NumberUtils.findAccountType, where '0' selects the cash-account label; it is
     * sent with every query and with the order.
     */
    private char mAccountType;
    /**
     * When the order fails with this code and the message contains "v_deposit_rate_str", the rate
     * is read out of the message and added to the toast.
     */
    private static final int ERROR_CODE_RATE = 610676;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_ipo_modify);
        mHandler = new Handler();
        // Created again inside initView, so the instance used by the queries is the one built
        // there.
        mTradeManager = new UPHKTradeManager(this);
        mUserManager = new UserManager(this);
        initView();
        // The loading indicator stays up until queryIPOStocks gets a reply; a missing stock code
        // only shows a toast and never calls stopLoading.
        startLoading();
        queryIPOStocks();
    }

    /**
     * 页面元素初始化
     */
    private void initView() {
        TextView titleTv = findViewById(R.id.deposit_action_title);
        titleTv.setText(getString(R.string.ipo_stocks));
        // Must come before initBaseData, which calls getUsableFund and so uses this manager.
        mTradeManager = new UPHKTradeManager(this);
        // The order being edited; when it is absent, mStockCode stays empty and queryIPOStocks
        // shows a data-error toast instead of querying.
        mIPOInfo = getIntent().getParcelableExtra("modify_stock");
        mPullScroll = findViewById(R.id.subscribe_scrollview);
        mSubscribeNumberSp = findViewById(R.id.subscribe_number_sp);
        mTypeSpinner = findViewById(R.id.subscribe_type_sp);
        mFinanceScaleSP = findViewById(R.id.subscribe_scale_sp);
        mStockNameTv = findViewById(R.id.subscribe_stock_name_tv);
        mNeedMoneyTv = findViewById(R.id.subscribe_need_money_tv);
        mSubscribeChargeTv = findViewById(R.id.subscribe_charge_tv);
        mSubscribeMoneyTv = findViewById(R.id.subscribe_money_tv);
        mAccountTv = findViewById(R.id.subscribe_account_tv);
        mPayableTv = findViewById(R.id.subscribe_payable_tv);
        mUsableFundTv = findViewById(R.id.subscribe_usable_fund_tv);
        mWithholdDateTv = findViewById(R.id.subscribe_withhold_date_tv);
        mRefundDateTv = findViewById(R.id.subscribe_refund_date_tv);
        mSubscribeTipTv = findViewById(R.id.subscribe_tip);
        mSubscribebtn = findViewById(R.id.subscribe_btn);
        findViewById(R.id.subscribe_deposit_tv).setOnClickListener(this);
        mSubscribebtn.setOnClickListener(this);
        mPullScroll.setOnRefreshListener(this);
        // Runs before the spinners are set up because initTypeSpinner and initScaleSpinner read
        // mIPOInfo for the current type and ratio; at this point mStockInfo is still null, so the
        // type spinner takes the full list.
        initBaseData();
        initTypeSpinner();
        setClickableSpan();
        updateView();
    }

    /**
     * 初始化基本数据信息
     */
    private void initBaseData() {
        if (mIPOInfo != null) {
            /**去掉代码前面多余的0*/
            mStockCode = mIPOInfo.stockCode.replaceFirst("^0*", "");
            mAccountType = NumberUtils.findAccountType(this, mIPOInfo.fundAccount);
            // Chooses the cash-account label when the type is '0' and the margin-account label
            // otherwise; both are formatted with the account number.
            boolean isFund = mAccountType == '0';//是否是现金账户
            int accountRes = isFund ? R.string.deposit_account_name : R.string.deposit_margin_account_name;
            mAccountTv.setText(getResources().getString(accountRes, String.valueOf(mIPOInfo.fundAccount)));
            getUsableFund(mAccountType);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.subscribe_deposit_tv) {
            // The deposit link opens the currency chooser for adding funds.
            goDepositActivity();
        } else if (v.getId() == R.id.subscribe_btn) {
            // Users who have not passed the risk check go through the unlock dialog first, whose
            // success callback calls submit.
            if (mUserManager.isRiskChecked()) {
                submit();
            } else {
                unlockTrade();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Both requests call onRefreshComplete when they return, so the refresh indicator ends at
        // whichever reply comes first.
        queryIPOStocks();
        getUsableFund(mAccountType);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    /**
     * 初始化认购数量Spinner
     */
    private void initNumberSpinner() {
        // Without lot data the spinner stays empty and mNeedFund keeps its previous value.
        if (mStockInfo == null || mStockInfo.details == null || mStockInfo.details.isEmpty()) {
            return;
        }
        final String[] numberStr = new String[mStockInfo.details.size()];
        int index = 0;
        // Builds one label per lot as share count, share word, amount to two decimals and
        // currency, and remembers which lot matches the quantity already on the order.
        for (int i = 0; i < numberStr.length; i++) {
            IpoStockDetail data = mStockInfo.details.get(i);
            numberStr[i] = data.sharedApplied + getString(R.string.ipo_share)
                    + "" + NumberUtils.formatDecimal(NumberUtils.normalizeDouble(data.exemptBalance), 2) + getString(R.string.money_type_hkd_name);
            if (mIPOInfo != null && mIPOInfo.sharedApplied == data.sharedApplied) {
                // When no lot matches, index stays 0, so the smallest listed lot is preselected.
                index = i;
            }
        }
        // mNeedFund is set before the first updateView so the amounts shown match the preselected
        // lot; mSubscribeNumber is set just after.
        mNeedFund = mStockInfo.details.get(index).exemptBalance;
        updateView();
        mSubscribeNumber = mStockInfo.details.get(index).sharedApplied;
        mSubscribeNumberSp.setSelectListView(mSubscribeNumberSp);
        mSubscribeNumberSp.setListData(Arrays.asList(numberStr));
        mSubscribeNumberSp.setSelectIndex(index);
        mSubscribeNumberSp.setSelection(mStockInfo.details.get(index).sharedApplied + "");
        mSubscribeNumberSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mStockInfo.details directly, which works because the label
                // array was built in the same order.
                mSubscribeNumber = mStockInfo.details.get(position).sharedApplied;
                mSubscribeNumberSp.setSelection(mSubscribeNumber + "");
                mSubscribeNumberSp.setSelectIndex(position);
                mNeedFund = mStockInfo.details.get(position).exemptBalance;
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化认购类下载框数据
     */
    private void initTypeSpinner() {
        String[] listStr;
        int selectIndex = 0;
        // Codes starting with "08" get a list that offers only cash subscription, with the spinner
        // disabled and the type forced to 0.
        if (mStockInfo != null && mStockInfo.stockCode.startsWith("08")) {
            listStr = getResources().getStringArray(R.array.ipo_subscribe_type_fund);
            mTypeSpinner.setEnabled(false);
            mSubscribeType = selectIndex;
        } else {
            listStr = getResources().getStringArray(R.array.ipo_subscribe_type);
            mTypeSpinner.setEnabled(true);
            if (mIPOInfo != null) {
                // The saved order's type is used as the list index, so it must fall inside the
                // ipo_subscribe_type array; any non-zero index counts as financing.
                selectIndex = mIPOInfo.type;
            }
            mSubscribeType = selectIndex == 0 ? 0 : 1;
        }
        final String[] lists = listStr;
        mTypeSpinner.setSelectListView(mTypeSpinner);
        mTypeSpinner.setListData(Arrays.asList(listStr));
        mTypeSpinner.setSelection(listStr[selectIndex]);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideKeyboard(UPHKIPOModifyActivity.this);
                // With a single-entry list the selection always means cash.
                if (lists.length == 1) {
                    mSubscribeType = 0;
                } else {
                    mSubscribeType = position == 0 ? 0 : 1;
                }
                // Switching to financing clears the shown ratio to a prompt while leaving
                // mFinanceScale unchanged, so submit still blocks it while that value is "0";
                // switching to cash resets the ratio to "0" and locks that spinner.
                if (mSubscribeType == 1) {
                    mFinanceScaleSP.setSelection(getString(R.string.ipo_finacing_scale_tip));
                    mFinanceScaleSP.setEnabled(true);
                } else {
                    mFinanceScale = "0";
                    mFinanceScaleSP.setSelection(mFinanceScale);
                    mFinanceScaleSP.setEnabled(false);
                }
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Called here so the ratio spinner is rebuilt to match the type just restored, both at
        // startup and after each successful stock query.
        initScaleSpinner();
    }

    /**
     * 初始化融资比例下拉框数据
     */
    private void initScaleSpinner() {
        final String[] scaleStr = getResources().getStringArray(R.array.ipo_finanse_scale);
        mFinanceScaleSP.setSelectListView(mFinanceScaleSP);
        // In financing mode the saved deposit rate is shown as a percentage; for example, if
        // formatMoney returns "10.00" the ".00" branch trims it to "10", giving mFinanceScale "10"
        // and the label "10%".
        if (mSubscribeType == 1 && null != mIPOInfo) {
            String ratio = NumberUtils.formatMoney(mIPOInfo.depositRate * 100.0);
            if (ratio.endsWith(".0")) {
                ratio = ratio.replace(".0", "");
            } else if (ratio.endsWith(".00")) {
                ratio = ratio.replace(".00", "");
            }
            mFinanceScale = ratio;
            mFinanceScaleSP.setSelection(ratio + "%");
        } else {
            mFinanceScale = "0";
            mFinanceScaleSP.setSelection(mFinanceScale);
            // In cash mode the ratio is fixed at "0" and the spinner cannot be changed.
            mFinanceScaleSP.setEnabled(false);
        }
        mFinanceScaleSP.setListData(Arrays.asList(scaleStr));
        mFinanceScaleSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored ratio is the label without its percent sign, so "20%" becomes "20"
                // and is divided by 100 later.
                mFinanceScale = scaleStr[position].replace("%", "");
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 更新界面数据
     */
    private void updateView() {
        if (mStockInfo != null) {
            // Financed example: ratio "10", mNeedFund 5000 and fee 100 give (1 - 0.1) * 5000 + 100
            // = 4600 as the amount payable; with ratio "0" the amount payable is shown as 0.
            if (mSubscribeType == 1) {
                mCharge = 100;
                //认购方式：融资时
                if (mFinanceScale.equals("0")) {
                    mPayableTv.setText("0");
                } else {
                    double payable = (1 - Double.parseDouble(mFinanceScale) / 100) * mNeedFund + mCharge;
                    mPayableTv.setText(NumberUtils.formatMoney(payable) + getString(R.string.money_type_hkd_name));
                }
            } else if (mSubscribeType == 0) {
                //认购方式：不融资时
                mCharge = 50;
                // Cash example: mNeedFund 5000 plus fee 50 gives 5050 payable.
                mPayableTv.setText(NumberUtils.formatMoney(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            }
            mStockNameTv.setText(mStockInfo.stockName + "(" + mStockInfo.stockCode + ")");
            mNeedMoneyTv.setText(NumberUtils.formatMoney(mNeedFund) + getString(R.string.money_type_hkd_name));
            // The subscription total is need plus fee in both modes; submit later parses this text
            // back, after removing the currency suffix, for the cash shortfall check.
            mSubscribeMoneyTv.setText(NumberUtils.formatMoney(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            mSubscribeChargeTv.setText(NumberUtils.formatMoney(mCharge) + getString(R.string.money_type_hkd_name));
            mWithholdDateTv.setText(DateUtils.formatDateString(mStockInfo.closeDate + ""));
            mRefundDateTv.setText(DateUtils.formatDateString(mStockInfo.depositDate + ""));
            mSubscribebtn.setBackgroundResource(R.drawable.up_hk_bg_deposit_red);
        } else {
            // The button is greyed until stock data arrives, but its click listener stays active;
            // submit simply returns while mStockInfo is null.
            mSubscribebtn.setBackgroundColor(getResources().getColor(R.color.color_c6));
        }
    }

    /**
     * 打开充值界面
     */
    private void goDepositActivity() {
        Intent intent = new Intent(this, UPHKDepositChooseCurrencyActivity.class);
        startActivity(intent);
    }

    /**
     * 查询IPO股票信息
     */
    private void queryIPOStocks() {
        if (TextUtils.isEmpty(mStockCode)) {
            showToast(getString(R.string.data_error_tip));
        } else {
            mTradeManager.queryCapitalDetail(mAccountType, 0, mStockCode, "", new DataCallback<List<IpoStock>>() {
                @Override
                public void onData(DataResult<List<IpoStock>> response) {
                    mPullScroll.onRefreshComplete();
                    stopLoading();
                    // Only the first stock in the reply is used, after its codes are padded; the
                    // lot, type and ratio spinners are then rebuilt in that order, so mNeedFund is
                    // set before the type and ratio are restored.
                    if (response.isEmpty() && response.getData() != null && !response.getData().isEmpty()) {
                        NumberUtils.padFundCodes(response.getData());
                        mStockInfo = response.getData().get(0);
                        initNumberSpinner();
                        initTypeSpinner();
                        updateView();
                    } else {
                        showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtils.getErrorMessage(UPHKIPOModifyActivity.this, response.getCode(), response.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * 获取客户账户信息
     */
    private void getUsableFund(char accountType) {
        if (!TextUtils.isEmpty(accountType + "")) {
            // The reply's first FundAccount supplies enableBalance, which is written as text into
            // mUsableFundTv; submit refuses to run while that text is empty and otherwise parses
            // it as a number.
            mTradeManager.queryUserFund(accountType, "", '2', new DataCallback<List<FundAccount>>() {
                @Override
                public void onData(final DataResult<List<FundAccount>> response) {
                    mPullScroll.onRefreshComplete();
                    if (response.isEmpty()) {
                        mUsableFundTv.setText(NumberUtils.formatMoney(response.getData().get(0).enableBalance));
                    } else {
                        showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtils.getErrorMessage(UPHKIPOModifyActivity.this, response.getCode(), response.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * 提交修改信息
     */
    private void submit() {
        if (mStockInfo != null) {
            // Financing requires a ratio to have been picked, and the usable fund must have
            // loaded, before any amounts are compared.
            if (mSubscribeType == 1 && mFinanceScale.equals("0")) {
                showToast(getString(R.string.ipo_finacing_scale_tip));
            } else if (TextUtils.isEmpty(mUsableFundTv.getText())) {
                showToast(getString(R.string.ipo_usable_fund_tip));
            } else {
                double financeScale = Double.parseDouble(mFinanceScale) / 100;
                // Financed example: need 5000, ratio 0.1 and fee 100 give 4600; with 4000 usable,
                // isLessMargin is true and the margin shortfall dialog appears.
                double financeAmount = (mNeedFund * (1 - financeScale)) + mCharge;
                boolean isLessMargin = financeAmount > Double.parseDouble(mUsableFundTv.getText() + "");
                // The cash check compares the displayed total, for example 5050, against the
                // usable fund; it applies only when the type is 0.
                boolean isLessAmount = Double.parseDouble(mSubscribeMoneyTv.getText().toString().replace(getString(R.string.money_type_hkd_name), "")) > Double.parseDouble(mUsableFundTv.getText() + "");
                //融资资金不足
                if (mSubscribeType == 1 && isLessMargin) {
                    showLessMoneyDialog(financeScale, getString(R.string.ipo_less_money_margin_tip));
                } else if (mSubscribeType == 0 && isLessAmount) {
                    showLessMoneyDialog(financeScale, getString(R.string.ipo_less_money_fund_tip));
                } else {
                    // When funds are enough, the confirm dialog is shown; the shortfall dialogs
                    // also lead to submtIPO if confirmed, so a shortfall warns but does not block.
                    showSubmitDialog(financeScale, financeAmount);
                }
            }
        }
    }

    /**
     * 显示金额不足提示框
     */
    private void showLessMoneyDialog(final double financeScale, String tip) {
        // Closes any earlier shortfall dialog so only one is held in mLessMoneyDialog.
        dismissDisDialog();
        mLessMoneyDialog = new ConfirmInputDialog(this).setContentLayout(R.layout.up_hk_layout_deposit_lessmoney_dialog).setContentText(tip).setConfirmListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLessMoneyDialog.dismiss();
                        submtIPO(financeScale);
                    }
                });
        mLessMoneyDialog.show();
        mLessMoneyDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 提交IPO信息提示框
     */
    private void showSubmitDialog(final double financeScale, final double financeAmount) {
        String succTip = "";
        // closeDate is turned into text and cut into parts of 4, 2 and 2 characters for the
        // message, so it needs at least eight characters or substring throws.
        String date = mStockInfo.closeDate + "";
        String financeScaleStr = NumberUtils.formatMoney(financeScale * 100);
        String amount = NumberUtils.formatMoney(financeAmount);
        // Trims a trailing ".0" or ".00" so a ratio of 0.25 appears as "25%".
        if (financeScaleStr.endsWith(".0")) {
            financeScaleStr = financeScaleStr.replace(".0", "");
        } else if (financeScaleStr.endsWith(".00")) {
            financeScaleStr = financeScaleStr.replace(".00", "");
        }
        if (mSubscribeType == 1) {
            // The financed message shows the ratio and the computed financed amount; the cash
            // message shows the displayed total instead.
            succTip = getString(R.string.ipo_submit_margin_tip, mStockInfo.stockCode, mStockInfo.stockName, mSubscribeNumber + "",
                    financeScaleStr + "%", amount, date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        } else {
            succTip = getString(R.string.ipo_submit_cash_tip, mStockInfo.stockCode, mStockInfo.stockName, mSubscribeNumber + "",
                    mSubscribeMoneyTv.getText(), date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        }

        new TradeAlertDialog(this, false).build().setMessage(succTip).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submtIPO(financeScale);
            }
        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * 提交认购新股委托信息
     */
    private void submtIPO(double financeScale) {
        startLoading();
        // The withhold amount is always need plus fee, while the second amount uses the ratio; for
        // need 5000, ratio 0.1 and fee 100 these are 5100 and 4600, and for cash with ratio 0 they
        // are 5050 and 5050.
        double withhold_amount = mNeedFund + mCharge;
        double financeAmount = (mNeedFund * (1 - financeScale));
        mTradeManager.submitEntrustOrder(mAccountType, mStockInfo.stockCode.replaceFirst("^0*", "")
                , mSubscribeNumber, "", financeScale, withhold_amount, financeAmount + mCharge, mSubscribeType, 1, new DataCallback<Integer>() {
                    @Override
                    public void onData(DataResult<Integer> response) {
                        stopLoading();
                        if (response.isEmpty()) {
                            // The broadcast lets other screens listening for "modify_ipo_done"
                            // refresh before this page closes.
                            sendBroadcast(new Intent("modify_ipo_done"));
                            showToast(getString(R.string.deposit_modify_success_tip));
                            finish();
                        } else {
                            if (response.getCode() == ERROR_CODE_RATE && response.getMessage().contains("v_deposit_rate_str")) {
                                String finalMessage = response.getMessage();
                                String tip = ErrorMessageUtils.getErrorMessage(UPHKIPOModifyActivity.this, response.getCode(), finalMessage);
                                // Takes the text from two characters after the first "=" up to the
                                // first "%"; for example "= 10.0%" yields "10.0", which is then
                                // shown as "10".
                                String rateSource = finalMessage.substring(finalMessage.indexOf("=") + 2, finalMessage.indexOf("%"));
                                double rate = Double.parseDouble(rateSource);
                                if (String.valueOf(rate).endsWith(".0")) {
                                    rateSource = String.valueOf(rate).replace(".0", "");
                                }
                                showToast(tip + rateSource + "%");
                            } else {
                                // Without a message, a generic commit-failure text is shown;
                                // otherwise the code and message are mapped through
                                // ErrorMessageUtils.
                                showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.deposit_commit_fail_tip) : ErrorMessageUtils.getErrorMessage(UPHKIPOModifyActivity.this, response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 设置提示文本中可点击部分的监听
     */
    private void setClickableSpan() {
        // 构造一个单击响应
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the highlighted words closes this page.
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline so only the colour marks the clickable
                // text.
                ds.setUnderlineText(false);
            }
        };
        String tip = getString(R.string.ipo_subscribe_tip);
        // The clickable range is four characters starting twelve from the end of the tip string,
        // so the string must have at least twelve characters.
        int sIndex = tip.length() - 12;
        int eIndex = sIndex + 4;
        SpannableString spanString = new SpannableString(tip);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.up_hk_base_color_main_color));
        spanString.setSpan(foregroundColorSpan, sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan, sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSubscribeTipTv.setText(spanString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mSubscribeTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 释放DIalog
     */
    private void dismissDisDialog() {
        if (mLessMoneyDialog != null && mLessMoneyDialog.isShowing()) {
            mLessMoneyDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a shortfall dialog that is still open so its window does not outlive the
        // activity.
        dismissDisDialog();
    }

    private void unlockTrade() {
        UnlockTradeDialog dialog = new UnlockTradeDialog(this).build();
        dialog.setUnlockListener(new UnlockTradeDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                // A successful unlock goes straight back into submit, which repeats all the
                // checks.
                submit();
            }

            @Override
            public void onDismissed() {
                // Hiding the keyboard is posted 100 ms later rather than done at once, so the
                // dismissal can finish first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(UPHKIPOModifyActivity.this);
                    }
                }, 100L);
            }
        });
        dialog.show();
    }
}
