/*
 * Lets the user withdraw money from a trade account to a bank account. It loads the fund accounts,
 * the withdrawable balance and the trading-day arrival dates through UPHKTradeManager. The
 * currency, account and extract-type selectors store their choice in fields such as CURRENCY,
 * mAccountType and isHKBankType. setViewState reads those fields to switch currency labels, show
 * or hide the overseas-bank inputs and fill the arrival explanation. On submit, checkInput
 * validates the form against the fetched balance mExtract, and applyExtract sends the request,
 * unlocking the trade account first if the risk check is not marked done.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.AccountSelectHelper;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.view.ConfirmInputDialog;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.trade.view.UnlockTradeDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UPHKDepositExtractActivity extends UPHKTradeBaseActivity
        implements View.OnClickListener, AccountSelectHelper.AccountSelectListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Compared with Calendar.HOUR_OF_DAY, which uses a 24-hour clock, so any time from 15:00
     * onward on a trading day counts as late.
     */
    private static final int COMPARE_HOUR = 15;
    /**
     * Request code for the area-code picker; the area code it returns is written into mAreaCodeTv
     * by onActivityResult.
     */
    private static final int REQUEST_AREA_CODE = 100;
    private UPHKTradeManager mTradeManager;
    private UserManager mUserManager;
    private UPHKSelectListView mCurrencySpinner;
    private UPHKSelectListView mAccountSpinner;
    private UPHKSelectListView mExtractTypeSpinner;
    private EditText mExtractMoneyEt;//提取金额
    private TextView mExtractTipTv;//提取记录
    private TextView mAmountCurrency;//可提金额货币
    private TextView mMoneyCurrency;//提取金额货币
    private TextView mToAccountExplainTv;//提取金额到账说明文字
    private TextView mExtractAmountTv;//可提金额数字
    private EditText mExtractBankNameEt;//提取银行名称
    private EditText mSubBankNameEt;//支行名称
    private EditText mExtractBankAccountEt;//提取银行卡号
    private LinearLayout mAddressLayout;//联系地址
    private LinearLayout mSubBankLayout;//支行名称
    private View mSubBankLine;//支行名称分界线
    private View mAddressLine;//联系地址分界线
    private EditText mContactAddressEt;//联系地址
    private TextView mDisclaimerTv;
    private ConfirmInputDialog mDisclaimerDialog;
    private Handler mHandler;
    private TextView mAreaCodeTv;//区号列表
    private EditText mPhoneNumberEt;//手机号
    private TextView mRemarkTv;//汇款留言
    private String mExtractAccount; //提取资金帐号
    private String mToAccountTime;//到账时间
    private String mUsableTime;//可用时间
    /**
     * Account type of the selected fund account; it is used for the balance query, the history
     * screen extra and the withdraw request.
     */
    private char mAccountType;
    private TradeAccount mAccount;
    /**
     * Currency code used by this screen: 0 shows the HKD labels, 1 the RMB labels and 2 the dollar
     * labels. It chooses the fund code in getExtractFund and is sent as-is in applyExtract.
     */
    private short CURRENCY = 0; // 币种 默认港币
    /**
     * Set by getToAccountTime; when true, the arrival and usable dates are taken one trading day
     * later in the returned range.
     */
    private boolean isTradeAndBehind = false;// 判断当前为交易日和交易时间点
    /**
     * True when the first extract type is selected, or when CURRENCY is 1, which forces it. It
     * decides which bank inputs are shown and validated, and the bankType sent (0 or 1).
     */
    private boolean isHKBankType = true;//判断是否是港币银行卡,默认是
    /**
     * Last fetched withdrawable balance for the chosen currency. checkInput rejects any amount
     * above it, and it is reset to 0 at the start of each successful balance query.
     */
    private double mExtract; //可转出额
    private UPPullToRefreshScrollView mPullScrollView;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because initView reads mAccount.phone and the spinner setup
        // needs the views that initView finds. The loading indicator started here is stopped by
        // the balance and trade-date callbacks.
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN, the window pans so the focused input stays visible when the keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(TradeResources.LayoutRes.up_hk_activity_deposit_extract);
        mHandler = new Handler();
        mTradeManager = new UPHKTradeManager(this);
        mUserManager = new UserManager(this);
        // mAccount may be null; initView and checkInput both check for null before reading its
        // phone.
        mAccount = new UserManager(this).getTradeSession();

        initView();
        initExtractCurrency();//提取币种
        initAccountSpinner();//资金帐号
        initExtractTypeSpinner(0);//提取类型
        // getToAccountTime ends by calling setViewState, so the currency labels and arrival
        // explanation are filled once the trade dates arrive.
        startLoading();
        getToAccountTime();
        setClickableSpan();
    }

    /**
     * Binds every view field and registers the click and refresh listeners. All later methods
     * assume these fields are set.
     */
    private void initView() {
        TextView titleTv = (TextView) findViewById(TradeResources.IdRes.deposit_action_title);
        titleTv.setText(getString(TradeResources.StringRes.deposit_extract_money_text));

        TextView mNameTv = (TextView) findViewById(TradeResources.IdRes.extract_name);
        // Shows the account's phone as the name field, or an empty string when there is no trade
        // session.
        mNameTv.setText(mAccount == null ? "" : mAccount.phone);
        mPullScrollView = (UPPullToRefreshScrollView) findViewById(TradeResources.IdRes.pull_scrollview);

        mSubBankLine = findViewById(TradeResources.IdRes.extract_sub_bank_line);
        mAddressLine = findViewById(TradeResources.IdRes.extract_contact_address_line);
        mSubBankLayout = (LinearLayout) findViewById(TradeResources.IdRes.extract_sub_layout);
        mAddressLayout = (LinearLayout) findViewById(TradeResources.IdRes.extract_address_layout);
        mCurrencySpinner = (UPHKSelectListView) findViewById(TradeResources.IdRes.extract_currency_sp);
        mAccountSpinner = (UPHKSelectListView) findViewById(TradeResources.IdRes.extract_account);
        mExtractTypeSpinner = (UPHKSelectListView) findViewById(TradeResources.IdRes.extract_type);
        mExtractBankNameEt = (EditText) findViewById(TradeResources.IdRes.extract_bank_name);
        mExtractBankAccountEt = (EditText) findViewById(TradeResources.IdRes.extract_bank_account);
        mExtractMoneyEt = (EditText) findViewById(TradeResources.IdRes.extract_mention_et);
        mAreaCodeTv = (TextView) findViewById(TradeResources.IdRes.extract_areacode);
        mPhoneNumberEt = (EditText) findViewById(TradeResources.IdRes.extract_phone_number);
        mRemarkTv = (TextView) findViewById(TradeResources.IdRes.extract_remark);
        mSubBankNameEt = (EditText) findViewById(TradeResources.IdRes.extract_sub_bank);
        mContactAddressEt = (EditText) findViewById(TradeResources.IdRes.extract_contact_address);
        mExtractAmountTv = (TextView) findViewById(TradeResources.IdRes.extract_mention_tv);
        mAmountCurrency = (TextView) findViewById(TradeResources.IdRes.extract_mention_currency);
        mMoneyCurrency = (TextView) findViewById(TradeResources.IdRes.extract_currency);
        mDisclaimerTv = (TextView) findViewById(TradeResources.IdRes.extract_disclaimer);
        mToAccountExplainTv = (TextView) findViewById(TradeResources.IdRes.extract_to_account_explain);
        mExtractTipTv = (TextView) findViewById(TradeResources.IdRes.extract_tip);

        findViewById(TradeResources.IdRes.extract_code_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.extract_history).setOnClickListener(this);
        findViewById(TradeResources.IdRes.extract_btn).setOnClickListener(this);
        mPullScrollView.setOnRefreshListener(this);
        mDisclaimerTv.setOnClickListener(this);
    }

    /**
     * Routes taps on the area-code row, the history link, the disclaimer and the submit button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == TradeResources.IdRes.extract_code_layout) {// 区号代码
            startActivityForResult(new Intent(this, UPHKPhoneCodeSelectActivity.class), REQUEST_AREA_CODE);
        } else if (id == TradeResources.IdRes.extract_history) {// 提取历史
            goHistoryActivity();
        } else if (id == TradeResources.IdRes.extract_disclaimer) {//海外信托提取免责声明
            showDisclaimer();
        } else if (id == TradeResources.IdRes.extract_btn) {
            // The form must pass validation before anything is sent. If the risk check is not
            // marked done, the unlock dialog runs first and calls applyExtract only after a
            // successful unlock.
            if (checkInput()) {
                if (mUserManager.isRiskChecked()) {
                    applyExtract();
                } else {
                    unlockTrade();
                }
            }
        }
    }

    // 刷新交易日到账时间
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // 刷新资金账户
        initAccountSpinner();
        // Together with the account reload above, this re-runs the full data load. The trade-date
        // callback in getToAccountTime ends the refresh animation.
        getToAccountTime();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    /**
     * 海外信托提取免责声明文本
     */
    private void showDisclaimer() {
        // Dismisses any dialog still showing, so repeated taps on the disclaimer never stack two
        // dialogs.
        dismissDisDialog();
        mDisclaimerDialog = new ConfirmInputDialog(this).setContentLayout(TradeResources.LayoutRes.up_hk_layout_deposit_disclaimer_dialog)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDisclaimerDialog.dismiss();
                    }
                });
        mDisclaimerDialog.show();
        // After this, touching outside the dialog does not close it; only the confirm button does.
        mDisclaimerDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Also called from onDestroy, so the dialog window is not left attached to a destroyed
     * activity.
     */
    private void dismissDisDialog() {
        if (mDisclaimerDialog != null && mDisclaimerDialog.isShowing()) {
            mDisclaimerDialog.dismiss();
        }
    }

    /**
     * AccountSelectHelper fills the account selector and reports back through initAccountDone and
     * itemSelect, which both go on to refresh the balance.
     */
    private void initAccountSpinner() {
        AccountSelectHelper.show(getApplicationContext(), mAccountSpinner, this);
    }

    /**
     * Callback for the first account once loading finishes. The account id is stored as a string,
     * and the balance is then fetched for that account.
     */
    @Override
    public void initAccountDone(AccountEntry accountEntry) {
        mExtractAccount = accountEntry.accountId + "";
        mAccountType = accountEntry.accountType;
        getExtractFund();

    }

    /**
     * User picked a different fund account. The stored id and type are replaced, and the balance
     * is fetched again for the current currency.
     */
    @Override
    public void itemSelect(List<AccountEntry> entries, int position) {
        mExtractAccount = entries.get(position).accountId + "";
        mAccountType = entries.get(position).accountType;
        getExtractFund();
    }

    /**
     * 提取-币种
     */
    private void initExtractCurrency() {// CURRENCY
        // The selector lists the deposit_currency resource array, starts on its first entry
        // (CURRENCY stays 0), and changes the currency through the listener below.
        final String[] moneyTypeArray = getResources().getStringArray(TradeResources.ArrayRes.deposit_currency);
        mCurrencySpinner.setSelectListView(mCurrencySpinner);
        mCurrencySpinner.setListData(Arrays.asList(moneyTypeArray));
        mCurrencySpinner.setSelection(moneyTypeArray[0]);
        mCurrencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // List position and currency code differ: position 1 maps to 2 and position 2 maps
                // to 1. For example, choosing the third entry sets CURRENCY to 1, which
                // setViewState shows with the RMB labels.
                if (position == 0) {
                    CURRENCY = 0;
                } else if (position == 1) {
                    CURRENCY = 2;
                } else if (position == 2) {
                    CURRENCY = 1;
                }
                // The balance is fetched again for the new currency, and the labels and inputs are
                // switched right away.
                getExtractFund();
                setViewState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 提取类型
     */
    private void initExtractTypeSpinner(int position) {
        // Rebuilds the extract-type list and listener each time it is called. setViewState calls
        // it with 0 to reset the selection when the currency becomes 1.
        final String[] extractType = getResources().getStringArray(TradeResources.ArrayRes.bank_type); //提取类型
        mExtractTypeSpinner.setSelectListView(mExtractTypeSpinner);
        mExtractTypeSpinner.setListData(Arrays.asList(extractType));
        // position must be a valid index into the bank_type array, or this throws
        // ArrayIndexOutOfBoundsException.
        mExtractTypeSpinner.setSelection(extractType[position]);
        mExtractTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first extract type counts as the HK bank type; every other position
                // selects the overseas layout.
                if (position == 0) {
                    isHKBankType = true;
                } else {
                    isHKBankType = false;
                }
                setViewState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 跳转提取历史界面
     */
    private void goHistoryActivity() {
        // The history screen receives the account type as a one-character string under the
        // account_type key.
        Intent intent = new Intent(this, UPHKDepositHistoryActivity.class);
        intent.putExtra("account_type", mAccountType + ""); // 策略帐户
        startActivity(intent);
    }

    /**
     * 根据币种选择设置view的状态
     */
    private void setViewState() {
        // Sets both currency labels from CURRENCY. For 0 and 2 the extract-type selector stays
        // enabled; for 1 it is reset to the first entry and locked.
        if (CURRENCY == 2) {
            mAmountCurrency.setText(getString(TradeResources.StringRes.money_type_dollar_name));
            mMoneyCurrency.setText(getString(TradeResources.StringRes.money_type_dollar_name));
            mExtractTypeSpinner.setEnabled(true);
        } else if (CURRENCY == 0) {
            mAmountCurrency.setText(getString(TradeResources.StringRes.money_type_hkd_name));
            mMoneyCurrency.setText(getString(TradeResources.StringRes.money_type_hkd_name));
            mExtractTypeSpinner.setEnabled(true);
        } else if (CURRENCY == 1) {
            mAmountCurrency.setText(getString(TradeResources.StringRes.money_type_rmb_name));
            mMoneyCurrency.setText(getString(TradeResources.StringRes.money_type_rmb_name));
            initExtractTypeSpinner(0);
            mExtractTypeSpinner.setEnabled(false);
            // Forcing the HK type here means the overseas branch below only runs for CURRENCY 0 or
            // 2.
            isHKBankType = true;
        }

        // The sub-bank, address and disclaimer rows are only visible for the overseas type.
        // checkInput checks visibility before it asks for a sub-bank.
        if (isHKBankType) {
            //设置分行和地址不显示,当提取类型切换到港币银行时
            mSubBankLayout.setVisibility(View.GONE);
            mAddressLayout.setVisibility(View.GONE);
            mDisclaimerTv.setVisibility(View.GONE);
            mSubBankLine.setVisibility(View.GONE);
            mAddressLine.setVisibility(View.GONE);
            // The sub-bank text is cleared when its row is hidden, so applyExtract sends an empty
            // sub-bank for the HK type. The address text is not cleared here.
            mSubBankNameEt.setText(null);
            setHKToAccountExplain();
        } else {
            //设置分行和地址显示,当提取类型切换到海外银行时
            mSubBankLayout.setVisibility(View.VISIBLE);
            mAddressLayout.setVisibility(View.VISIBLE);
            mDisclaimerTv.setVisibility(View.VISIBLE);
            mSubBankLine.setVisibility(View.VISIBLE);
            mAddressLine.setVisibility(View.VISIBLE);
            // The fee text stays empty for any CURRENCY other than 0 or 2. It is put in front of
            // the mainland arrival label.
            String bankFeeMax = "";
            if (CURRENCY == 2) {
                bankFeeMax = getString(TradeResources.StringRes.deposit_dollar_to_maind_fee);
            } else if (CURRENCY == 0) {
                bankFeeMax = getString(TradeResources.StringRes.deposit_hkd_to_maind_fee);
            }
            mToAccountExplainTv.setText(bankFeeMax + getString(TradeResources.StringRes.deposit_mainland_to_account_label));
        }

    }

    /**
     * 设置港币银行到账日期说明
     */
    private void setHKToAccountExplain() {
        // The placeholders "--" are shown until getToAccountTime has stored both dates.
        String accountTime = "--";//到账时间
        String usableTime = "--";//可用时间
        // Both dates need at least eight characters. Characters 4 to 5 are joined with the month
        // label and characters 6 to 7 with the day label, and the result is wrapped in a red font
        // tag.
        if (!TextUtils.isEmpty(mToAccountTime) && !TextUtils.isEmpty(mUsableTime)) {
            accountTime = mToAccountTime.substring(4, 6) + getString(TradeResources.StringRes.deposit_month) +
                    mToAccountTime.substring(6, 8) + getString(TradeResources.StringRes.deposit_day);
            usableTime = mUsableTime.substring(4, 6) + getString(TradeResources.StringRes.deposit_month)
                    + mUsableTime.substring(6, 8) + getString(TradeResources.StringRes.deposit_day);
            accountTime = "<font color='#df2029'>" + accountTime + "</font>";//到账时间
            usableTime = "<font color='#df2029'>" + usableTime + "</font>";//可用时间
        }
        // From API 24 the flags version of Html.fromHtml is used. Newlines in the formatted string
        // are turned into <br/> first, because HTML parsing would otherwise merge them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mToAccountExplainTv.setText(Html.fromHtml(getString(TradeResources.StringRes.deposit_hk_to_account_label,
                    accountTime, usableTime).replaceAll("\n", "<br/>"), Html.FROM_HTML_MODE_COMPACT));
        } else {
            mToAccountExplainTv.setText(Html.fromHtml(getString(TradeResources.StringRes.deposit_hk_to_account_label,
                    accountTime, usableTime).replaceAll("\n", "<br/>")));
        }
    }

    /**
     * 设置历史文字可点击
     */
    private void setClickableSpan() {
        // Makes part of the tip text open the history screen. The underline is turned off so only
        // the color span marks the link.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                goHistoryActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        String message = getString(TradeResources.StringRes.deposit_extract_tip);
        // The span covers the four characters that sit 12 to 8 from the end of
        // deposit_extract_tip. For example, a 30-character message gets the span over indices 18
        // to 22. The message must have at least 12 characters or setSpan throws.
        int start = message.length() - 12;
        int end = message.length() - 8;
        SpannableString spannable = new SpannableString(message);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor
                (UPHKDepositExtractActivity.this, TradeResources.ColorRes.up_hk_base_color_main_color));
        // LinkMovementMethod, set below, is what lets a ClickableSpan inside a TextView receive
        // taps.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击的事件
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExtractTipTv.setText(spannable);
        //设置TextView响应点击事件
        mExtractTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 提取余额
     */
    private void getExtractFund() {
        // Chooses the fund code that matches CURRENCY: 49 for 2, 50 for 0 and 48 for 1, with 50
        // also the default.
        int fundCode = 50;
        // No query is made until an account has been selected, so a currency change before the
        // accounts load only updates the labels.
        if (!TextUtils.isEmpty(mExtractAccount)) {
            if (CURRENCY == 2) {// 美元
                fundCode = 49;
            } else if (CURRENCY == 0) {// 港币
                fundCode = 50;
            } else if (CURRENCY == 1) {// 人名币
                fundCode = 48;
            }
            // A final copy is needed so the anonymous callback can read the code.
            final int targetFundCode = fundCode;
            mTradeManager.queryUserFundDetail(mAccountType, new DataCallback<List<FundAccount>>() {
                        @Override
                        public void onData(DataResult<List<FundAccount>> result) {
                            stopLoading();
                            // This callback loads the balance only when result.isEmpty() is true,
                            // the same test that the other callbacks in this class treat as
                            // success.
                            if (result.isEmpty()) {
                                // The balance is reset before the scan, so the previous currency's
                                // value is never kept when the new list has no matching entry.
                                mExtract = 0;
                                mExtractAmountTv.setText(NumberUtils.formatDecimal(mExtract, 2));
                                for (int i = 0; i < result.getData().size(); i++) {
                                    // fundType is a char, so the code is cast before comparing. If
                                    // several entries match, the last one wins. If none match,
                                    // mExtract and the label show zero.
                                    if (result.getData().get(i).moneyType == (char) targetFundCode) {
                                        mExtract = result.getData().get(i).gfFetchBalance;
                                        mExtractAmountTv.setText(NumberUtils.formatDecimal(mExtract, 2));
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    // 获取到账时间
    private void getToAccountTime() {
        // 根据是否为交易日和交易时间点设定到账日期
        final int currentDays = Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).replaceAll("-", ""));
        final int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);//获取当前小时
        // currentDays is today's date formatted as yyyy-MM-dd with the dashes removed and parsed
        // as an int. The trade-date check must finish before the range query, because the range
        // query's callback reads isTradeAndBehind.
        mTradeManager.checkTradeDate(currentDays, new DataCallback<Boolean>() {
            @Override
            public void onData(DataResult<Boolean> result) {
                stopLoading();
                if (mPullScrollView.isRefreshing()) {
                    mPullScrollView.onRefreshComplete();
                }
                // On failure the server message is shown and the dates are left as they were. The
                // refresh animation has already been stopped above.
                if (!result.isEmpty()) {
                    showToast(result.getMessage());
                    return;
                }
                // Late only when both conditions hold: a trading day and an hour of 15 or more.
                // For example, 14:59 on a trading day, or any hour on a non-trading day, uses the
                // earlier dates.
                if (currentHour >= COMPARE_HOUR && result.getData()) {
                    isTradeAndBehind = true;
                } else {
                    isTradeAndBehind = false;
                }

                // Asks for three trade dates counted from today; the callback picks two of them
                // according to isTradeAndBehind.
                mTradeManager.queryTradeDateRange(currentDays, 3, new DataCallback<List<String>>() {
                    @Override
                    public void onData(DataResult<List<String>> result) {
                        if (!result.isEmpty()) {
                            showToast(result.getMessage());
                            return;
                        }
                        List<String> data = result.getData();
                        // Late on a trading day, arrival is the second date and availability the
                        // third; otherwise the first and second are used. The size checks prevent
                        // IndexOutOfBoundsException and keep the old dates when too few come back.
                        if (isTradeAndBehind) {//当前为交易日且为3点后
                            if (data.size() > 2) {
                                mToAccountTime = data.get(1);
                                mUsableTime = data.get(2);
                            }
                        } else {
                            //当前非交易日或小于3点
                            if (data.size() > 1) {
                                mToAccountTime = data.get(0);
                                mUsableTime = data.get(1);
                            }
                        }
                        // The arrival explanation is redrawn for the current currency and extract
                        // type once the dates are known.
                        setViewState();
                    }
                });
            }
        });
    }

    /**
     * 输入检查
     *
     * @return true 可提交申请 flase 不可提交申请
     */
    private boolean checkInput() {
        // Checks the fields in a fixed order and shows a toast only for the first failure; it
        // returns true only when every check passes.
        boolean flag = false;
        // 判断是否有该账号策略帐户
        if (TextUtils.isEmpty(mAccountType + "") || TextUtils.isEmpty(mExtractAccount)) {
            showToast(getString(TradeResources.StringRes.deposit_get_account_fail));
        } else if (mAccount == null || TextUtils.isEmpty(mAccount.phone)) {
            showToast(getString(TradeResources.StringRes.deposit_get_name_fail_tip));
        } else if (TextUtils.isEmpty(mExtractBankNameEt.getText())) {
            showToast(getString(TradeResources.StringRes.deposit_extract_bank_hint));
        } else if(TextUtils.isEmpty(mSubBankNameEt.getText())&&mSubBankLayout.getVisibility()==View.VISIBLE){
            showToast(getString(TradeResources.StringRes.deposit_extract_subbank_hint));
        } else if (TextUtils.isEmpty(mExtractBankAccountEt.getText())) {
            showToast(getString(TradeResources.StringRes.deposit_extract_input_account));
        } else if (!isHKBankType && TextUtils.isEmpty(mContactAddressEt.getText())) {
            showToast(getString(TradeResources.StringRes.deposit_extract_input_address));
        } else if (TextUtils.isEmpty(mPhoneNumberEt.getText())) {
            showToast(getString(TradeResources.StringRes.deposit_extract_input_phone));
        } else if (TextUtils.isEmpty(mExtractMoneyEt.getText())) {
            showToast(getString(TradeResources.StringRes.deposit_extract_input_money));
        }else if (parseAmount("" + mExtractMoneyEt.getText())<=0) {
            showToast(getString(TradeResources.StringRes.deposit_extract_input_money_more_zero));
        } else if (Double.valueOf(Double.parseDouble(getTVText(mExtractMoneyEt))) > mExtract) {
            showToast(getString(TradeResources.StringRes.deposit_more_extract_tip));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 提交申请
     */
    private void applyExtract() {
        // Maps the extract type to the short bankType code sent to the server: 0 for the HK type
        // and 1 for the overseas type.
        int bankType = isHKBankType ? 0 : 1;
        Double moneyValue = Double.parseDouble(getTVText(mExtractMoneyEt));
        // Relies on checkInput having passed, which guarantees mAccount is non-null and the amount
        // parses. The account phone fills two parameters, and the phone sent is the area code
        // followed directly by the number.
        mTradeManager.applyWithDraw(mAccountType, CURRENCY, mExtractAccount, mAccount.phone,
                (short) bankType, getTVText(mExtractBankNameEt), getTVText(mSubBankNameEt),
                mAccount.phone, getTVText(mExtractBankAccountEt), getTVText(mContactAddressEt),
                getTVText(mAreaCodeTv) + getTVText(mPhoneNumberEt), getTVText(mRemarkTv),
                moneyValue, "", new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        // A server error shows its own message, or a generic unknown-error string
                        // when that message is empty.
                        if (!result.isEmpty()) {
                            showToast(TextUtils.isEmpty(result.getMessage())?getString(TradeResources.StringRes.error_unknown):result.getMessage());
                        } else {
                            showToast(getString(TradeResources.StringRes.deposit_extract_apply_success));
                            //提交成功,跳转到历史界面
                            goHistoryActivity();
                            // After a successful request the history screen is opened and this
                            // screen is closed, so the form cannot be submitted twice.
                            finish();
                        }
                    }
                });
    }

    /**
     * Returns the view's current text as a String for the request and the parsing above.
     */
    private String getTVText(TextView tv) {
        return tv.getText().toString();
    }

    /**
     * Turns unparseable text into 0, so callers can treat bad input as not a positive amount.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only resultCode is checked; a RESULT_OK reply carrying the phone_area_code extra replaces
     * the shown area code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("phone_area_code")) {
                    mAreaCodeTv.setText(data.getStringExtra("phone_area_code"));
                }
            }
        }
    }

    /**
     * The disclaimer dialog is dismissed before super.onDestroy tears the activity down.
     */
    @Override
    protected void onDestroy() {
        dismissDisDialog();
        super.onDestroy();
    }

    /**
     * 解锁交易账号（未签署风险揭示书）
     */

    private void unlockTrade() {
        // Shown when the risk check is not marked done. A successful unlock continues straight
        // into the withdraw request with the already validated form.
        UnlockTradeDialog unlockDialog = new UnlockTradeDialog(this).build();
        unlockDialog.setUnlockListener(new UnlockTradeDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                applyExtract();
            }

            @Override
            public void onDismissed() {
                // The keyboard is hidden after a 100 ms delay, posted on the Handler created in
                // onCreate.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏软键盘
                        KeyboardUtils.hideKeyboard(UPHKDepositExtractActivity.this);
                    }
                }, 100);
            }
        });
        unlockDialog.show();
    }
}
