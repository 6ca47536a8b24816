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

import com.zalronor.securities.base.b.d;
import com.zalronor.securities.base.b.e;
import com.zalronor.securities.base.e.f;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.b.b;
import com.zalronor.securities.trade.b.c;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.trade.view.a_2;
import com.zalronor.securities.trade.view.g;
import com.zalronor.securities.user.sdk.b_2;
import com.velrodor.a.a.a.b.h;
import com.velrodor.a.a.a.b.i;
import com.velrodor.a.a.a.b.j;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;

import java.util.Arrays;
import java.util.List;

public class UPHKIPOModifyActivity extends UPHKTradeBaseActivity implements View.OnClickListener, UPPullToRefreshBase.a_2 {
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
    private a_2 mLessMoneyDialog;
    private com.velrodor.a.a.a.a_2 mTradeManager;
    private b_2 mUserManager;
    private Handler mHandler;

    private int mSubscribeNumber;//认购数量
    private int mSubscribeType = 0;// 认购类型 0：不融资 1：融资
    private double mNeedFund;//认购所需金额
    private int mCharge = 50;//手续费
    private String mFinanceScale = "0";//融资比例
    private String mStockCode;
    private h mIPOInfo;
    private j mStockInfo;
    private char mAccountType;
    private static final int ERROR_CODE_RATE = 610676;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_ipo_modify);
        mHandler = new Handler();
        mTradeManager = new com.velrodor.a.a.a.a_2(this);
        mUserManager = new b_2(this);
        initView();
        startLoading();
        queryIPOStocks();
    }

    /**
     * 页面元素初始化
     */
    private void initView() {
        TextView titleTv = findViewById(R.id.deposit_action_title);
        titleTv.setText(getString(R.string.ipo_stocks));
        mTradeManager = new com.velrodor.a.a.a.a_2(this);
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
            mStockCode = mIPOInfo.a.replaceFirst("^0*", "");
            mAccountType = b.a(this, mIPOInfo.h);
            boolean isFund = mAccountType == '0';//是否是现金账户
            int accountRes = isFund ? R.string.deposit_account_name : R.string.deposit_margin_account_name;
            mAccountTv.setText(getResources().getString(accountRes, String.valueOf(mIPOInfo.h)));
            getUsableFund(mAccountType);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.subscribe_deposit_tv) {
            goDepositActivity();
        } else if (v.getId() == R.id.subscribe_btn) {
            if (mUserManager.x()) {
                submit();
            } else {
                unlockTrade();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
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
        if (mStockInfo == null || mStockInfo.k == null || mStockInfo.k.isEmpty()) {
            return;
        }
        final String[] numberStr = new String[mStockInfo.k.size()];
        int index = 0;
        for (int i = 0; i < numberStr.length; i++) {
            i data = mStockInfo.k.get(i);
            numberStr[i] = data.b + getString(R.string.ipo_share)
                    + "" + b.a(b.b(data.c), 2) + getString(R.string.money_type_hkd_name);
            if (mIPOInfo != null && mIPOInfo.c == data.b) {
                index = i;
            }
        }
        mNeedFund = mStockInfo.k.get(index).c;
        updateView();
        mSubscribeNumber = mStockInfo.k.get(index).b;
        mSubscribeNumberSp.setSelectListView(mSubscribeNumberSp);
        mSubscribeNumberSp.setListData(Arrays.asList(numberStr));
        mSubscribeNumberSp.setSelectIndex(index);
        mSubscribeNumberSp.setSelection(mStockInfo.k.get(index).b + "");
        mSubscribeNumberSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSubscribeNumber = mStockInfo.k.get(position).b;
                mSubscribeNumberSp.setSelection(mSubscribeNumber + "");
                mSubscribeNumberSp.setSelectIndex(position);
                mNeedFund = mStockInfo.k.get(position).c;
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
        if (mStockInfo != null && mStockInfo.a.startsWith("08")) {
            listStr = getResources().getStringArray(R.array.ipo_subscribe_type_fund);
            mTypeSpinner.setEnabled(false);
            mSubscribeType = selectIndex;
        } else {
            listStr = getResources().getStringArray(R.array.ipo_subscribe_type);
            mTypeSpinner.setEnabled(true);
            if (mIPOInfo != null) {
                selectIndex = mIPOInfo.f;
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
                f.a(UPHKIPOModifyActivity.this);
                if (lists.length == 1) {
                    mSubscribeType = 0;
                } else {
                    mSubscribeType = position == 0 ? 0 : 1;
                }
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
        initScaleSpinner();
    }

    /**
     * 初始化融资比例下拉框数据
     */
    private void initScaleSpinner() {
        final String[] scaleStr = getResources().getStringArray(R.array.ipo_finanse_scale);
        mFinanceScaleSP.setSelectListView(mFinanceScaleSP);
        if (mSubscribeType == 1 && null != mIPOInfo) {
            String ratio = b.a(mIPOInfo.j * 100.0);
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
            mFinanceScaleSP.setEnabled(false);
        }
        mFinanceScaleSP.setListData(Arrays.asList(scaleStr));
        mFinanceScaleSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
            if (mSubscribeType == 1) {
                mCharge = 100;
                //认购方式：融资时
                if (mFinanceScale.equals("0")) {
                    mPayableTv.setText("0");
                } else {
                    double payable = (1 - Double.parseDouble(mFinanceScale) / 100) * mNeedFund + mCharge;
                    mPayableTv.setText(b.a(payable) + getString(R.string.money_type_hkd_name));
                }
            } else if (mSubscribeType == 0) {
                //认购方式：不融资时
                mCharge = 50;
                mPayableTv.setText(b.a(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            }
            mStockNameTv.setText(mStockInfo.b + "(" + mStockInfo.a + ")");
            mNeedMoneyTv.setText(b.a(mNeedFund) + getString(R.string.money_type_hkd_name));
            mSubscribeMoneyTv.setText(b.a(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            mSubscribeChargeTv.setText(b.a(mCharge) + getString(R.string.money_type_hkd_name));
            mWithholdDateTv.setText(c.b(mStockInfo.h + ""));
            mRefundDateTv.setText(c.b(mStockInfo.i_2 + ""));
            mSubscribebtn.setBackgroundResource(R.drawable.up_hk_bg_deposit_red);
        } else {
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
            mTradeManager.a(mAccountType, 0, mStockCode, "", new d<List<j>>() {
                @Override
                public void a(e<List<j>> response) {
                    mPullScroll.onRefreshComplete();
                    stopLoading();
                    if (response.c() && response.d() != null && !response.d().isEmpty()) {
                        b.b(response.d());
                        mStockInfo = response.d().get(0);
                        initNumberSpinner();
                        initTypeSpinner();
                        updateView();
                    } else {
                        showToast(TextUtils.isEmpty(response.b()) ? getString(R.string.request_faile_tip) : com.zalronor.securities.trade.b.f.a(UPHKIPOModifyActivity.this, response.a(), response.b()));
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
            mTradeManager.a(accountType, "", '2', new d<List<com.velrodor.a.a.a.b.a_2>>() {
                @Override
                public void a(final e<List<com.velrodor.a.a.a.b.a_2>> response) {
                    mPullScroll.onRefreshComplete();
                    if (response.c()) {
                        mUsableFundTv.setText(b.a(response.d().get(0).w));
                    } else {
                        showToast(TextUtils.isEmpty(response.b()) ? getString(R.string.request_faile_tip) : com.zalronor.securities.trade.b.f.a(UPHKIPOModifyActivity.this, response.a(), response.b()));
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
            if (mSubscribeType == 1 && mFinanceScale.equals("0")) {
                showToast(getString(R.string.ipo_finacing_scale_tip));
            } else if (TextUtils.isEmpty(mUsableFundTv.getText())) {
                showToast(getString(R.string.ipo_usable_fund_tip));
            } else {
                double financeScale = Double.parseDouble(mFinanceScale) / 100;
                double financeAmount = (mNeedFund * (1 - financeScale)) + mCharge;
                boolean isLessMargin = financeAmount > Double.parseDouble(mUsableFundTv.getText() + "");
                boolean isLessAmount = Double.parseDouble(mSubscribeMoneyTv.getText().toString().replace(getString(R.string.money_type_hkd_name), "")) > Double.parseDouble(mUsableFundTv.getText() + "");
                //融资资金不足
                if (mSubscribeType == 1 && isLessMargin) {
                    showLessMoneyDialog(financeScale, getString(R.string.ipo_less_money_margin_tip));
                } else if (mSubscribeType == 0 && isLessAmount) {
                    showLessMoneyDialog(financeScale, getString(R.string.ipo_less_money_fund_tip));
                } else {
                    showSubmitDialog(financeScale, financeAmount);
                }
            }
        }
    }

    /**
     * 显示金额不足提示框
     */
    private void showLessMoneyDialog(final double financeScale, String tip) {
        dismissDisDialog();
        mLessMoneyDialog = new a_2(this).a(R.layout.up_hk_layout_deposit_lessmoney_dialog).a(tip).b(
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
        String date = mStockInfo.h + "";
        String financeScaleStr = b.a(financeScale * 100);
        String amount = b.a(financeAmount);
        if (financeScaleStr.endsWith(".0")) {
            financeScaleStr = financeScaleStr.replace(".0", "");
        } else if (financeScaleStr.endsWith(".00")) {
            financeScaleStr = financeScaleStr.replace(".00", "");
        }
        if (mSubscribeType == 1) {
            succTip = getString(R.string.ipo_submit_margin_tip, mStockInfo.a, mStockInfo.b, mSubscribeNumber + "",
                    financeScaleStr + "%", amount, date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        } else {
            succTip = getString(R.string.ipo_submit_cash_tip, mStockInfo.a, mStockInfo.b, mSubscribeNumber + "",
                    mSubscribeMoneyTv.getText(), date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        }

        new com.zalronor.securities.trade.view.f(this, false).a().b(succTip).a(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submtIPO(financeScale);
            }
        }).b(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).b();
    }

    /**
     * 提交认购新股委托信息
     */
    private void submtIPO(double financeScale) {
        startLoading();
        double withhold_amount = mNeedFund + mCharge;
        double financeAmount = (mNeedFund * (1 - financeScale));
        mTradeManager.a(mAccountType, mStockInfo.a.replaceFirst("^0*", "")
                , mSubscribeNumber, "", financeScale, withhold_amount, financeAmount + mCharge, mSubscribeType, 1, new d<Integer>() {
                    @Override
                    public void a(e<Integer> response) {
                        stopLoading();
                        if (response.c()) {
                            sendBroadcast(new Intent("modify_ipo_done"));
                            showToast(getString(R.string.deposit_modify_success_tip));
                            finish();
                        } else {
                            if (response.a() == ERROR_CODE_RATE && response.b().contains("v_deposit_rate_str")) {
                                String finalMessage = response.b();
                                String tip = com.zalronor.securities.trade.b.f.a(UPHKIPOModifyActivity.this, response.a(), finalMessage);
                                String rateSource = finalMessage.substring(finalMessage.indexOf("=") + 2, finalMessage.indexOf("%"));
                                double rate = Double.parseDouble(rateSource);
                                if (String.valueOf(rate).endsWith(".0")) {
                                    rateSource = String.valueOf(rate).replace(".0", "");
                                }
                                showToast(tip + rateSource + "%");
                            } else {
                                showToast(TextUtils.isEmpty(response.b()) ? getString(R.string.deposit_commit_fail_tip) : com.zalronor.securities.trade.b.f.a(UPHKIPOModifyActivity.this, response.a(), response.b()));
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
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        String tip = getString(R.string.ipo_subscribe_tip);
        int sIndex = tip.length() - 12;
        int eIndex = sIndex + 4;
        SpannableString spanString = new SpannableString(tip);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.up_hk_base_color_main_color));
        spanString.setSpan(foregroundColorSpan, sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan, sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSubscribeTipTv.setText(spanString);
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
        dismissDisDialog();
    }

    private void unlockTrade() {
        g dialog = new g(this).b();
        dialog.a(new g.a_2() {
            @Override
            public void a() {
                submit();
            }

            @Override
            public void b() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        f.a(UPHKIPOModifyActivity.this);
                    }
                }, 100L);
            }
        });
        dialog.c();
    }
}
