/*
 * Drives an IPO subscription form: the user picks a trading account, an IPO stock, a share lot,
 * cash or financing subscription and a financing ratio, sees the derived amounts, and submits the
 * order. The account helper callbacks store the account type and fetch usable funds. A broadcast
 * receiver rebuilds the stock list whenever the host activity reports that stocks were queried or
 * selected. Each spinner writes into shared fields (stock, share count, needed fund, type, fee,
 * ratio) that updateView turns into amounts. Submitting passes the risk check or unlock dialog,
 * compares the payable amount with usable funds, then goes through either the low-funds dialog or
 * the confirm dialog to submitIPO.
 */
package com.zalronor.securities.trade.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.zalronor.securities.trade.activity.UPHKDepositChooseCurrencyActivity;
import com.zalronor.securities.trade.activity.UPHKHistoryActivity;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.util.AccountSelectHelper;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.trade.view.UnlockTradeDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.IpoStockDetail;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;

import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.FundAccount;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.view.ConfirmInputDialog;
import com.zalronor.securities.trade.view.TradeAlertDialog;

import java.util.Arrays;
import java.util.List;

public class UPHKIPOSubscribeFragment extends UPHKTradeBaseFragment implements View.OnClickListener, AccountSelectHelper.AccountSelectListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Server error code for which submitIPO cuts a percentage out of the message and appends it to
     * the toast.
     */
    private static final int ERROR_CODE_RATE = 610676;//错误码



    private UPHKSelectListView mAccountSpinner;
    private UPHKSelectListView mStockSpinner;
    private UPHKSelectListView mSubscribeNumberSP;
    private UPHKSelectListView mTypeSpinner;
    private UPHKSelectListView mFinanceScaleSP;

    private TextView mNeedMoneyTv;
    private TextView mSubscribeChargeTv;
    private TextView mSubscribeMoneyTv;
    private TextView mPayableTv;
    private TextView mUsableFundTv;
    private TextView mWithholdDateTv;
    private TextView mRefundDateTv;
    private TextView mSubscribeTipTv;
    private Button mSubscribebtn;

    private UPPullToRefreshScrollView mPullScroll;

    private BroadcastReceiver mBroadcastReceiver;
    private ConfirmInputDialog mLessMoneyDialog;

    /**
     * Share count and exempt balance of the chosen lot, copied from the selected IpoStockDetail by
     * initNumberSpinner and its listener.
     */
    private int mSubscribeNumber;
    private double mNeedFund;
    private char mAccountType;
    private IpoStock mStockInfo;

    private UPHKTradeManager mTradeManager;

    /**
     * Passed unchanged to submitEntrustOrder as the subscription type.
     */
    private int mSubscribeType = 0;//0-现金认购,1-融资认购
    /**
     * updateView overwrites this with 50 for cash or 100 for financing; submit and submitIPO read
     * whatever value it left.
     */
    private int mCharge = 50;//手续费
    /**
     * Percentage without the % sign; "0" means no ratio chosen, which submit rejects for financing
     * and parses to a ratio of 0 for cash.
     */
    private String mFinanceScale = "0";//融资比例

    /**
     * Used only to delay hiding the keyboard after the unlock dialog closes.
     */
    private Handler mHandler;
    private UPHKIPOSubscribeActivity mIpoActivity;
    private UserManager mUserManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mTradeManager = new UPHKTradeManager(getContext());
        mUserManager = new UserManager(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so the stock list can be rebuilt while
        // the fragment lives.
        registerBroadcastReceiver();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_ipo_subscribe;
    }

    @Override
    public void initView(View view) {
        mIpoActivity = (UPHKIPOSubscribeActivity) getActivity();

        mPullScroll = (UPPullToRefreshScrollView) view.findViewById(R.id.subscribe_scrollview);

        mSubscribeNumberSP = (UPHKSelectListView) view.findViewById(R.id.subscribe_number_sp);
        mStockSpinner = (UPHKSelectListView) view.findViewById(R.id.subscribe_select_stock_sp);
        mAccountSpinner = (UPHKSelectListView) view.findViewById(R.id.subscribe_account_sp);
        mTypeSpinner = (UPHKSelectListView) view.findViewById(R.id.subscribe_type_sp);
        mNeedMoneyTv = (TextView) view.findViewById(R.id.subscribe_need_money_tv);

        mSubscribeChargeTv = (TextView) view.findViewById(R.id.subscribe_charge_tv);
        mSubscribeMoneyTv = (TextView) view.findViewById(R.id.subscribe_money_tv);

        mFinanceScaleSP = (UPHKSelectListView) view.findViewById(R.id.subscribe_scale_sp);
        mPayableTv = (TextView) view.findViewById(R.id.subscribe_payable_tv);
        mUsableFundTv = (TextView) view.findViewById(R.id.subscribe_usable_fund_tv);

        mWithholdDateTv = (TextView) view.findViewById(R.id.subscribe_withhold_date_tv);
        mRefundDateTv = (TextView) view.findViewById(R.id.subscribe_refund_date_tv);

        mSubscribeTipTv = (TextView) view.findViewById(R.id.subscribe_tip);
        mSubscribebtn = (Button) view.findViewById(R.id.subscribe_btn);

        view.findViewById(R.id.subscribe_deposit_tv).setOnClickListener(this);
        mSubscribebtn.setOnClickListener(this);
        mPullScroll.setOnRefreshListener(this);

        // Seeds the stock from the activity so initStockSpinner can later preselect the entry with
        // the same code.
        mStockInfo = mIpoActivity == null ? null : mIpoActivity.getStockInfo();
        initAccountSpinner();
        // Runs with the stock taken from the activity, before the stock list broadcast arrives;
        // initStockSpinner calls it again for the resolved stock.
        initTypeSpinner();
        setClickableSpan();
        initScaleSpinner();//初始化融资比例
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.subscribe_deposit_tv) {
            goDepositActivity();
        } else if (v.getId() == R.id.subscribe_btn) {
            // Risk-checked users submit at once; otherwise the unlock dialog's onUnlocked callback
            // calls submit.
            if (mUserManager.isRiskChecked()) {
                submit();
            } else {
                unlockTrade();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-down only re-queries usable funds; the query callback ends the refresh animation.
        getUsableFund();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    @Override
    public void initAccountDone(AccountEntry accountItem) {
        // AccountSelectHelper calls this for the default account and itemSelect for a user choice;
        // both store the type and re-query funds for it.
        mAccountType = accountItem.accountType;
        getUsableFund();
    }

    @Override
    public void itemSelect(List<AccountEntry> accountItems, int position) {
        mAccountType = accountItems.get(position).accountType;
        getUsableFund();
    }

    //初始化股票列表
    private void initStockSpinner() {
        // Reached only from the broadcast receiver, after the activity has its stock list.
        if (mIpoActivity == null) return;
        final List<IpoStock> stocks = mIpoActivity.getIpoStocks();
        // With no stocks the button turns gray and the spinners keep their earlier state.
        if (stocks == null || stocks.isEmpty()) {
            mSubscribebtn.setBackgroundColor(getResources().getColor(R.color.color_gray));
            return;
        }
        mSubscribebtn.setBackgroundResource(R.drawable.up_hk_bg_deposit_red);

        // Preselects the stock matching the current code; with no match it stays at 0, e.g. codes
        // [A, B, C] and a current code B give index 1.
        int selectIndex = 0;
        String[] stockInfos = new String[stocks.size()];
        for (int index = 0; index < stocks.size(); index++) {
            if (mStockInfo != null && TextUtils.equals(mStockInfo.stockCode, stocks.get(index).stockCode)) {
                selectIndex = index;
            }
            stockInfos[index] = stocks.get(index).stockName + "(" + stocks.get(index).stockCode + ")";
        }
        // Replaces the activity's object with the list entry, so lots and dates come from the
        // list.
        mStockInfo = stocks.get(selectIndex);
        initNumberSpinner();
        initTypeSpinner();
        // A single stock leaves nothing to choose, so the spinner is disabled.
        if (stockInfos.length <= 1)
            mStockSpinner.setEnabled(false);
        mStockSpinner.setSelectListView(mStockSpinner);
        mStockSpinner.setListData(Arrays.asList(stockInfos));
        mStockSpinner.setSelection(stockInfos[selectIndex]);
        mStockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes stocks because stockInfos was built in the same order.
                mStockInfo = stocks.get(position);
                initNumberSpinner();
                initTypeSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 初始化申请股数及申请资金列表
     */
    private void initNumberSpinner() {
        // Without lots, the previous share count and fund stay in place.
        if (mStockInfo == null || mStockInfo.details == null || mStockInfo.details.isEmpty())
            return;
        final String[] iposhares = new String[mStockInfo.details.size()];
        for (int index = 0; index < iposhares.length; index++) {
            IpoStockDetail option = mStockInfo.details.get(index);
            // Label is shares, share text, exempt balance rounded to 2 decimals, then the currency
            // name, e.g. 1000 shares and 5050.5 give "1000" + share text + "5050.50" + currency
            // text.
            iposhares[index] = option.sharedApplied + getString(R.string.ipo_share) + "" + NumberUtils.formatDecimal(NumberUtils.normalizeDouble(option.exemptBalance), 2) + getString(R.string.money_type_hkd_name);
        }
        // Only enabled when there is more than one lot to pick.
        mSubscribeNumberSP.setEnabled(iposhares.length > 1);
        // A stock change always resets the lot to the first entry.
        mSubscribeNumber = mStockInfo.details.get(0).sharedApplied;
        mNeedFund = mStockInfo.details.get(0).exemptBalance;
        updateView();
        mSubscribeNumberSP.setSelectListView(mSubscribeNumberSP);
        mSubscribeNumberSP.setListData(Arrays.asList(iposhares));
        // The visible selection is only the share count, not the full label.
        mSubscribeNumberSP.setSelection("" + mStockInfo.details.get(0).sharedApplied);
        mSubscribeNumberSP.setSelectIndex(0);
        mSubscribeNumberSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps into details because iposhares follows the same order.
                mSubscribeNumber = mStockInfo.details.get(position).sharedApplied;
                mSubscribeNumberSP.setSelection("" + mSubscribeNumber);
                mSubscribeNumberSP.setSelectIndex(position);
                mNeedFund = mStockInfo.details.get(position).exemptBalance;
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 初始化现金认购、融资认购
     */
    private void initTypeSpinner() {
        final String[] types;
        // Codes starting with "08" get the cash-only type list, forced cash type and a locked
        // ratio of 0.
        if (mStockInfo != null && mStockInfo.stockCode.startsWith("08")) {//是否是创业板
            types = getResources().getStringArray(R.array.ipo_subscribe_type_fund);
            // Both branches reset to cash, so changing stocks always returns to cash subscription.
            mSubscribeType = 0;
            mTypeSpinner.setEnabled(false);
            mFinanceScale = "0";//置0
            mFinanceScaleSP.setSelection(mFinanceScale);//创业板不支持融资认购
            mFinanceScaleSP.setEnabled(false);//不能点击
        } else {
            types = getResources().getStringArray(R.array.ipo_subscribe_type);
            mSubscribeType = 0;
            mTypeSpinner.setEnabled(true);
            // Since the type was just set to cash, this resets the ratio to "0" and locks its
            // spinner.
            setScaleSPByType();
        }
        updateView();
        mTypeSpinner.setSelectListView(mTypeSpinner);
        mTypeSpinner.setListData(Arrays.asList(types));
        mTypeSpinner.setSelection(types[0]);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideKeyboard(getActivity());
                // A one-entry list can only mean cash; otherwise position 0 is cash and any other
                // position is financing.
                if (types.length == 1) {
                    mSubscribeType = 0;
                } else {
                    mSubscribeType = position == 0 ? 0 : 1;
                }
                setScaleSPByType();
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //初始化融资比例
    private void initScaleSpinner() {
        // The chosen entry has its % sign removed before it is stored in mFinanceScale.
        final String[] scales = getResources().getStringArray(R.array.ipo_finanse_scale);
        mFinanceScaleSP.setSelectListView(mFinanceScaleSP);
        mFinanceScaleSP.setSelection(mFinanceScale);//置0
        // Stays locked until setScaleSPByType enables it for financing.
        mFinanceScaleSP.setEnabled(false);//不能点击,只有融资认购的时候可以选择
        mFinanceScaleSP.setListData(Arrays.asList(scales));
        mFinanceScaleSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mFinanceScale = scales[position].replace("%", "");
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //根据申购方式来置融资比例列表
    private void setScaleSPByType() {
        // Financing shows a prompt instead of a ratio; mFinanceScale keeps "0" from the cash
        // branch until a ratio is picked, so the payable shows 0.
        if (mSubscribeType == 1) {//融资认购
            mFinanceScaleSP.setSelection(getString(R.string.ipo_finacing_scale_tip));
            mFinanceScaleSP.setEnabled(true);
        } else {//现金认购
            // Cash forces the ratio to "0", which makes submit's ratio 0 and the payable the full
            // amount plus fee.
            mFinanceScale = "0";
            mFinanceScaleSP.setSelection(mFinanceScale);//置0
            mFinanceScaleSP.setEnabled(false);
        }
    }

    //根据股数及融资比例 计算需要申请的资金及应付款
    private void updateView() {
        if (mStockInfo != null) {
            //计算应付款
            if (mSubscribeType == 1) {//融资认购
                // Setting the fee here means submit and submitIPO use the fee of the current type.
                mCharge = 100;//融资手续费为100
                if (mFinanceScale.equals("0")) {//尚未选择融资比例
                    mPayableTv.setText("0");
                } else {
                    // Payable is the unfinanced share plus fee, e.g. fund 10000 at scale "90"
                    // gives 10000 * 0.1 + 100 = 1100.
                    double payable = 1 * mNeedFund * (1 - Double.parseDouble(mFinanceScale) / 100) + mCharge;
                    mPayableTv.setText(NumberUtils.formatMoney(payable) + getString(R.string.money_type_hkd_name));
                }
            } else if (mSubscribeType == 0) {//现金认购
                mCharge = 50;//现金手续费为50
                // Cash pays everything plus fee, e.g. 10000 + 50 = 10050.
                mPayableTv.setText(NumberUtils.formatMoney(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            }
            mNeedMoneyTv.setText(NumberUtils.formatMoney(mNeedFund) + getString(R.string.money_type_hkd_name));
            // Subscribe money is always the full fund plus fee, whatever the ratio; submit parses
            // this text back after removing the currency name.
            mSubscribeMoneyTv.setText(NumberUtils.formatMoney(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            mSubscribeChargeTv.setText(NumberUtils.formatMoney(mCharge) + getString(R.string.money_type_hkd_name));
            // Close and deposit dates are turned into strings before formatting.
            mWithholdDateTv.setText(DateUtils.formatDateString("" + mStockInfo.closeDate));
            mRefundDateTv.setText(DateUtils.formatDateString("" + mStockInfo.depositDate));
        }
    }

    private void registerBroadcastReceiver() {
        // The receiver is built once and reused by later registrations.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // "query_ipo_done" rebuilds from the loaded list; "select_ipo_done" first
                        // re-reads the activity's chosen stock so it gets preselected.
                        if (TextUtils.equals(intent.getAction(), "query_ipo_done")) {
                            initStockSpinner();
                        } else if (TextUtils.equals(intent.getAction(), "select_ipo_done")) {
                            if (mIpoActivity == null) return;
                            mStockInfo = mIpoActivity.getStockInfo();
                            initStockSpinner();
                        }
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("query_ipo_done");
        intentFilter.addAction("select_ipo_done");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }
    /**初始化交易账户*/
    private void initAccountSpinner() {
        // The helper fills the account spinner and reports back through initAccountDone and
        // itemSelect.
        AccountSelectHelper.show(getContext(), mAccountSpinner, this);
    }

    /**跳转入金选择币种界面*/
    private void goDepositActivity() {
        Intent intent = new Intent(getActivity(), UPHKDepositChooseCurrencyActivity.class);
        startActivity(intent);
    }

    //获取可用资金
    private void getUsableFund() {
        if (TextUtils.isEmpty("" + mAccountType)) {
            return;
        }
        // Queries funds for the current account type; the empty string and '2' are passed through
        // as given.
        mTradeManager.queryUserFund(mAccountType, "",
                '2', new DataCallback<List<FundAccount>>() {
                    @Override
                    public void onData(DataResult<List<FundAccount>> response) {
                        // Refresh and loading stop before the isAdded check, so they end even if
                        // the fragment has left.
                        mPullScroll.onRefreshComplete();//停止刷新动画
                        stopLoading();//关闭进度对话框
                        if (!isAdded()) return;
                        // The isEmpty() true branch is handled as success and reads the first
                        // account's enableBalance.
                        if (response.isEmpty()) {
                            // Stored without a currency suffix so submit can parse the text
                            // directly as a double.
                            mUsableFundTv.setText(NumberUtils.formatMoney(response.getData().get(0).enableBalance));
                        } else {
                            Context mContext = getContext();
                            if (mContext != null) {
                                // Uses the generic failure text when there is no message, else the
                                // mapped server message.
                                showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.request_faile_tip)
                                        : ErrorMessageUtils.getErrorMessage(getContext(), response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }


    private void submit() {
        // With no stock selected the button does nothing.
        if (mStockInfo != null) {
            if (mSubscribeType == 1 && mFinanceScale.equals("0")) {//融资认购,融资比例不能为0
                showToast(getString(R.string.ipo_finacing_scale_tip));
                return;
            }
            // Funds must have loaded, since the text is parsed as a number below.
            if (TextUtils.isEmpty(mUsableFundTv.getText())) {
                showToast(getString(R.string.ipo_usable_fund_tip));
                return;
            }
            // Scale to fraction, e.g. "90" gives 0.9; cash gives 0.
            double ratio = Double.parseDouble(mFinanceScale) / 100;
            double payable = mNeedFund * (1 - ratio) + mCharge;
            // Financing compares the ratio-adjusted payable, cash compares the full subscribe
            // money, e.g. usable 5000 and fund 10000 at 90% give 1100, which is enough, while cash
            // needs 10050, which is not.
            boolean isMarginLess = payable > Double.parseDouble("" + mUsableFundTv.getText());//融资认购时金额不足的标志
            boolean isLess = Double.parseDouble(mSubscribeMoneyTv.getText().toString()
                    .replace(getString(R.string.money_type_hkd_name), "")) > Double.parseDouble("" + mUsableFundTv.getText());//现金认购时,金额不足的标志。
            // Low funds only warn: both dialogs can still lead to submitIPO.
            if (mSubscribeType == 1 && isMarginLess) {//融资认购金额不足的提醒
                showLessMoneyDialog(ratio, getString(R.string.ipo_less_money_margin_tip));
            } else if (mSubscribeType == 0 && isLess) {//现金认购金额不足的提醒
                showLessMoneyDialog(ratio, getString(R.string.ipo_less_money_fund_tip));
            } else {
                showSubmitDialog(ratio, payable);
            }
        }
    }

    private void showLessMoneyDialog(final double ratio, String msg) {
        // Closes any earlier low-funds dialog so the field tracks just one instance.
        dismissDisDialog();
        mLessMoneyDialog = new ConfirmInputDialog(getActivity())
                .setContentLayout(R.layout.up_hk_layout_deposit_lessmoney_dialog)
                .setContentText(msg)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first keeps the dialog from staying open behind the loading
                        // dialog that submitIPO shows.
                        mLessMoneyDialog.dismiss();
                        submitIPO(ratio);//提交新股申购订单
                    }
                });
        mLessMoneyDialog.show();
        // Only the buttons can close it, not a touch outside.
        mLessMoneyDialog.setCanceledOnTouchOutside(false);
    }
    //关闭正在显示的金额不足弹窗
    private void dismissDisDialog() {
        if (mLessMoneyDialog != null && mLessMoneyDialog.isShowing()) {
            mLessMoneyDialog.dismiss();
        }
    }

    //提交等待确认的弹窗信息
    private void showSubmitDialog(final double ratio, final double payable) {
        // closeDate is cut as year, month and day below, so it needs at least 8 characters or
        // substring throws.
        String date = "" + mStockInfo.closeDate;
        String percent = NumberUtils.formatMoney(ratio * 100);
        String payableStr = NumberUtils.formatMoney(payable);
        // Drops trailing zeros from the percent, e.g. "90.0" becomes "90" and "90.00" becomes
        // "90".
        if (percent.endsWith(".0")) {
            percent = percent.replace(".0", "");
        } else if (percent.endsWith(".00")) {
            percent = percent.replace(".00", "");
        }
        String msg;
        // Financing shows ratio and payable; cash shows the subscribe money text, which already
        // ends with the currency name.
        if (mSubscribeType == 1) {//融资认购
            msg = getString(R.string.ipo_submit_margin_tip,
                    mStockInfo.stockCode,
                    mStockInfo.stockName,
                    mSubscribeNumber + "",
                    percent + "%",
                    payableStr,
                    date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        } else {//现金认购
            msg = getString(R.string.ipo_submit_cash_tip,
                    mStockInfo.stockCode,
                    mStockInfo.stockName,
                    mSubscribeNumber + "",
                    mSubscribeMoneyTv.getText(),
                    date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        }

        TradeAlertDialog dialog = new TradeAlertDialog(getActivity(), false).build();
        // Confirm submits the order; cancel only closes the dialog.
        dialog.setMessage(msg)//等待确认的弹窗信息
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitIPO(ratio);//提交新股申购订单
                    }
                })//设置确定键
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })//取消键
                .show();
    }
    /**
     * 提交新股申购订单
     *
     * @param ratio 融资比例
     */
    private void submitIPO(double ratio) {
        startLoading();//show进度对话框
        // Full amount with fee, e.g. 10000 + 100 = 10100 for financing.
        double totalMoney = mNeedFund + mCharge;//总金额=申请资金+手续费
        // Same formula as updateView, e.g. 10000 * (1 - 0.9) + 100 = 1100.
        double tradeAmount = mNeedFund * (1 - ratio) + mCharge;//成交金额=申请资金 * （1-融资比例） + 手续费(单位:元)
        mTradeManager.submitEntrustOrder(mAccountType,
                mStockInfo.stockCode.replaceFirst("^0*", ""),//代码过滤掉代码首的0.如00125,需要过滤成125才行
                mSubscribeNumber,
                "",
                ratio,//融资比例
                totalMoney,//总金额
                tradeAmount,//成交金额
                mSubscribeType,//  0:现金认购 1：融资认购
                0,
                new DataCallback<Integer>() {
                    @Override
                    public void onData(DataResult<Integer> response) {
                        stopLoading();//关闭进度对话框
                        if (!isAdded()) return;
                        // On success it shows a toast, opens the history screen and finishes the
                        // host activity.
                        if (response.isEmpty()) {
                            showToast(getString(R.string.deposit_commit_success_tip));
                            goActivity(UPHKHistoryActivity.class);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            Context mContext = getContext();
                            if (mContext != null) {
                                // For this code the message carries a rate marker, and the rate is
                                // cut from two characters after "=" up to "%".
                                if (response.getCode() == ERROR_CODE_RATE && response.getMessage().contains("v_deposit_rate_str")) {
                                    String strResponse = response.getMessage();
                                    String resultStr = ErrorMessageUtils.getErrorMessage(getContext(), response.getCode(), strResponse);
                                    String rateStr = strResponse.substring(strResponse.indexOf("=") + 2, strResponse.indexOf("%"));
                                    double value = Double.parseDouble(rateStr);
                                    // A whole-number rate loses its ".0", e.g. "12.0" gives "12",
                                    // while "12.5" is kept as it is.
                                    String msg = String.valueOf(value).endsWith(".0") ? String.valueOf(value).replace(".0", "") : rateStr;
                                    showToast(resultStr + msg + "%");
                                } else {
                                    showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.deposit_commit_fail_tip)
                                            : ErrorMessageUtils.getErrorMessage(getContext(), response.getCode(), response.getMessage()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Highlights part of the tip text and makes it open the history screen when tapped.
     */
    private void setClickableSpan() {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getActivity(), UPHKHistoryActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link's color but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        String str = getString(R.string.ipo_subscribe_tip);
        int length = str.length();
        // The span covers four characters, from 12 to 8 before the end, e.g. a 30-character text
        // gets 18 to 22; it depends on the resource text's layout.
        int startIndex = length - 12;
        int endIndex = length - 8;
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.up_hk_base_color_main_color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSubscribeTipTv.setText(ss);
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        mSubscribeTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the low-funds dialog so it does not outlive the fragment.
        dismissDisDialog();
        if (mBroadcastReceiver != null) {
            // Unregisters and clears the receiver, so a later registration builds a new one.
            getActivity().unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }
    /**解锁交易*/
    private void unlockTrade() {
        UnlockTradeDialog dialog = new UnlockTradeDialog(getActivity()).build();
        dialog.setUnlockListener(new UnlockTradeDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                // After unlocking it continues on the same path as a risk-checked user.
                submit();
            }

            @Override
            public void onDismissed() {
                // Hides the keyboard 100 ms after the unlock dialog closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                }, 100);
            }
        });
        dialog.show();
    }
}
