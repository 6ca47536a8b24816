/*
 * Shows a paged, filterable list of money history records for one trade account and lets the user
 * revoke records the adapter marks as cancelable. The filters are a date range, a currency, a type
 * and a state, held in header text views and fields. Each filter change calls refreshData, which
 * resets paging and after a delay calls getData; getData sends the filters to UPHKTradeManager,
 * turning the type and state labels into codes with transType and transState. The callback
 * replaces or appends adapter rows depending on mIsPullUp, saves the next index and page count for
 * pull-up loading, and passes the result to the totals fragment. The three filter drop-downs share
 * one popup window, and mShowPopIndex records which one is open and which header is highlighted.
 */
package com.zalronor.securities.trade.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.DepositPopAdapter;
import com.zalronor.securities.trade.adapter.UPHKDepositHistoryAdapter;
import com.zalronor.securities.trade.fragment.UPHKDepositHisTotalFragment;
import com.zalronor.securities.trade.model.CalendarDate;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.view.ConfirmInputDialog;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.DepositRecord;
import com.velrodor.hk.trade.model.DepositHistoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the date picker, header clicks, popup list rows, the
 * adapter's revoke buttons and both pull directions of the list.
 */
public class UPHKDepositHistoryActivity extends UPHKTradeBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, AdapterView.OnItemClickListener, UPHKDepositHistoryAdapter.RevokeClickListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * These values go into the DatePicker tag so onDateSet can tell which date the dialog was
     * opened for.
     */
    private static final int KEY_START_DATE = 0;
    private static final int KEY_END_DATE = 1;

    private UPHKTradeManager mTradeManager;
    /**
     * Holds the first character of the "account_type" intent extra, or the account manager's type
     * when that extra is missing or empty; every query and revoke call sends it.
     */
    private char mAccountType;

    private TextView mNoDataTv;
    private TextView mStartDateTv;
    private TextView mEndDateTv;
    private TextView mSelectCurrencyTv;
    private TextView mSelectTypeTv;
    private TextView mSelectStateTv;
    private ImageView mSelectCurrencyIv;
    private ImageView mSelectTypeIv;
    private ImageView mSelectStateIv;
    private TextView mMoneyTypeTv;
    private View mBottomLayout;
    
    private DepositPopAdapter mCurrencyPopAdapter;
    private DepositPopAdapter mTypePopAdapter;
    private DepositPopAdapter mStatusPopAdapter;
    private ConfirmInputDialog mRevokeDialog;
    private DropDownPopupWindow mPopupWindow;
    private CalendarDate mStartDate;
    private CalendarDate mEndDate;

    private UPPullToRefreshRecyclerView mPullView;
    private UPHKDepositHistoryAdapter mAdapter;
    /**
     * This is the currency code sent with each query; -1 stands for the deposit_currency_type
     * label, and selectPopItemValue sets the other codes.
     */
    private short mCurrency = -1;
    private boolean showNotifyMoney = true;// 通知金额->true;发生金额->false
    /**
     * Start index for the next query; refreshData resets it to 0 and each response replaces it
     * with nextIndex.
     */
    private int mIndex;
    /**
     * Shows which popup is open: 0 currency, 1 type, 2 state, or -1 when none is open;
     * setShowState and selectPopItemValue branch on it.
     */
    private int mShowPopIndex = -1;
    /**
     * Page size passed as the query length, and also the divisor in the pull-up paging check.
     */
    private short mLenth = 20;
    /**
     * Page count from the last response (totalPage), compared against mIndex / mLenth before
     * loading more.
     */
    private int mTotal;
    /**
     * Tells the pending response whether to append rows (true) or replace them (false); only
     * onPullUpToRefresh sets it, and refreshData clears it.
     */
    private boolean mIsPullUp;
    /**
     * Milliseconds refreshData waits before it queries.
     */
    private static final int DATA_DELAY = 600;
    private UPHKDepositHisTotalFragment mTotalFragment;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_history);
        mTradeManager = new UPHKTradeManager(this);
        // initView must run first because initDate and the later queries write to the views it
        // finds; refreshData runs last because it needs the account type and both dates.
        initView();
        initDate();
        getAccountType();
        startLoading();
        refreshData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.deposit_action_title)).setText(getString(R.string.deposit_history_record_text));
        mNoDataTv = (TextView) findViewById(R.id.history_no_data);
        mStartDateTv = (TextView) findViewById(R.id.history_start_day);
        mEndDateTv = (TextView) findViewById(R.id.history_end_day);
        mSelectCurrencyTv = (TextView) findViewById(R.id.history_currency_tv);
        mSelectTypeTv = (TextView) findViewById(R.id.history_market_tv);
        mSelectStateTv = (TextView) findViewById(R.id.history_state_tv);
        mSelectCurrencyIv = (ImageView) findViewById(R.id.history_currency_iv);
        mSelectTypeIv = (ImageView) findViewById(R.id.history_market_iv);
        mSelectStateIv = (ImageView) findViewById(R.id.history_state_iv);
        mMoneyTypeTv = (TextView) findViewById(R.id.history_money_type_tv);
        mBottomLayout = findViewById(R.id.history_total_fragment);

        // Each popup's rows come from a string array, and the entry equal to the header's current
        // text is flagged as selected.
        mCurrencyPopAdapter = new DepositPopAdapter(setPopData(mSelectCurrencyTv, R.array.history_currency));
        mTypePopAdapter = new DepositPopAdapter(setPopData(mSelectTypeTv, R.array.history_type));
        mStatusPopAdapter = new DepositPopAdapter(setPopData(mSelectStateTv, R.array.history_all_state));

        mAdapter = new UPHKDepositHistoryAdapter(this, new ArrayList<DepositRecord>());
        mAdapter.setOnRevokeClickListener(this);
        mPullView = (UPPullToRefreshRecyclerView) findViewById(R.id.history_recycle);
        // BOTH turns on pull-down, which reloads from index 0, and pull-up, which asks for the
        // next page.
        mPullView.setMode(UPPullToRefreshBase.Mode.BOTH);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.history_start_layout).setOnClickListener(this);
        findViewById(R.id.history_end_layout).setOnClickListener(this);
        findViewById(R.id.history_currency_layout).setOnClickListener(this);
        findViewById(R.id.history_market_layout).setOnClickListener(this);
        findViewById(R.id.history_state_layout).setOnClickListener(this);
        findViewById(R.id.history_money_type_layout).setOnClickListener(this);

        mTotalFragment = new UPHKDepositHisTotalFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.history_total_fragment, mTotalFragment);
        // The totals fragment goes into the history_total_fragment container, and getData later
        // fills it; commitAllowingStateLoss still commits if the state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initDate() {
        mStartDateTv.setText(DateUtils.getSixMonthsAgo());
        mEndDateTv.setText(DateUtils.getToday());
        // Both dates are parsed back from the shown text, so the CalendarDate fields match exactly
        // what the user sees.
        mStartDate = DateUtils.parseDate(mStartDateTv.getText().toString());
        mEndDate = DateUtils.parseDate(mEndDateTv.getText().toString());
    }

    private void getAccountType() {
        String type = getIntent().getStringExtra("account_type");
        if (!TextUtils.isEmpty(type)) {
            // Only the first character of the extra is used, so "HK" would give 'H'.
            mAccountType = type.charAt(0);
        }else {
            mAccountType = TradeAccountManager.getInstance(this).getAccountType();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.history_start_layout){
            showDatePickerDialog(mStartDate,KEY_START_DATE);
        }else if (v.getId() == R.id.history_end_layout){
            showDatePickerDialog(mEndDate,KEY_END_DATE);
        }else if (v.getId() == R.id.history_currency_layout){
            setPopWindow(mCurrencyPopAdapter,0);
        }else if (v.getId() == R.id.history_market_layout){
            setPopWindow(mTypePopAdapter,1);
        }else if (v.getId() == R.id.history_state_layout){
            setPopWindow(mStatusPopAdapter,2);
        }else if (v.getId() == R.id.history_money_type_layout){
            showMoneyType();
        }else if (v.getId() == R.id.pop){
            dismissPopWindow();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPopItemValue(position);
    }

    @Override
    public void onRevokeClick(String id,boolean isCanCancel) {
        // Records not flagged as cancelable ignore the tap; no dialog opens.
        if (isCanCancel){
            showReasonDialog(id);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        CalendarDate date = new CalendarDate(year,month,day);
        // The tag was set in showDatePickerDialog; a tag matching neither key changes nothing.
        switch ((int) view.getTag()) {
        case KEY_START_DATE:
            setStartDate(date);
            break;
        case KEY_END_DATE:
            setEndDate(date);
            break;
        }
    }

    /**
     * This flips between notify and occurred amounts, sets the label to the new mode and tells the
     * adapter to redraw; there is no new query.
     */
    private void showMoneyType() {
        if (mAdapter != null) {
            if (showNotifyMoney) {
                showNotifyMoney = false;
                mMoneyTypeTv.setText(getString(R.string.deposit_history_occur_money));
            } else {
                showNotifyMoney = true;
                mMoneyTypeTv.setText(getString(R.string.deposit_history_notify_money));
            }
            mAdapter.showMoneyType(showNotifyMoney);
        }
    }

    private void setStartDate(CalendarDate date){
        // A start after the end is refused with a toast. A start that formats the same as the
        // current one is ignored, so picking the same day again does not query.
        if (date.compareTo(mEndDate) > 0 ) {
            showToast(getResources().getString(R.string.picker_date_error_tip));
        }else if (!DateUtils.formatDate(mStartDate).equals(DateUtils.formatDate(date))){
            mStartDate = date;
            mStartDateTv.setText(DateUtils.formatDate(mStartDate));
            refreshData();
        }
    }

    private void setEndDate(CalendarDate date){
        if (date.compareTo(mStartDate) < 0 ) {
            showToast(getResources().getString(R.string.picker_date_error_tip));
        }else if( date.compareTo(DateUtils.getTodayDate()) > 0){
            showToast(getResources().getString(R.string.picker_date_bigger_than_today_error_tip));
        }else if (!DateUtils.formatDate(mEndDate).equals(DateUtils.formatDate(date))){
            mEndDate = date;
            mEndDateTv.setText(DateUtils.formatDate(mEndDate));
            refreshData();
        }
    }

    private void showDatePickerDialog(CalendarDate date,int key){
        // The CalendarDate fields go straight to the picker, and onDateSet rebuilds a CalendarDate
        // from the picker's values, so year, month and day stay in the picker's form both ways.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,this,date.year,date.month,date.day);
        datePickerDialog.getDatePicker().setTag(key);
        datePickerDialog.show();
    }

    private void showReasonDialog(final String entrustNo) {
        // Any revoke dialog still showing is closed first, because mRevokeDialog is about to point
        // to a new one.
        dismissDisDialog();
        mRevokeDialog = new ConfirmInputDialog(this).setContentLayout(R.layout.up_hk_layout_deposit_revoke_dialog).bindInputView().bindCancelButton()
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRevokeDialog.dismiss();
                    }
                }).setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The typed reason goes with the entrust number; revoke returns before the
                        // server answers, and the dialog closes right away.
                        revoke(entrustNo, mRevokeDialog.getInputText());
                        mRevokeDialog.dismiss();
                    }
                });
        mRevokeDialog.show();
        // Touches outside the dialog don't close it, so only the two buttons end it.
        mRevokeDialog.setCanceledOnTouchOutside(false);
    }

    private void setPopWindow(DepositPopAdapter adapter, int index){
        // Works as a toggle: if any popup is open, tapping any header only closes it, even a
        // different header, and a second tap opens the chosen one.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mShowPopIndex = -1;
        }else {
            mShowPopIndex = index;
            View mPopView = LayoutInflater.from(this).inflate(R.layout.up_hk_layout_deposit_pop, null);
            mPopView.findViewById(R.id.pop).setOnClickListener(this);
            ListView mListView = (ListView) mPopView.findViewById(R.id.pop_listview);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
            mPopupWindow = new DropDownPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_hk_bg_pop_alpha));
            mPopupWindow.setOutsideTouchable(true);
            if (Build.VERSION.SDK_INT <= 18) {
                // On API level 18 and lower the window is also made focusable.
                mPopupWindow.setFocusable(true);
            }
            mPopupWindow.showAsDropDown(findViewById(R.id.select_layout));
        }
        // The header colors and arrows are updated after every open or close, using the new
        // mShowPopIndex.
        setShowState();
    }

    private void dismissPopWindow(){
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mShowPopIndex = -1;
        }
        setShowState();
    }

    private void setShowState(){
        // All three headers are reset to normal first, and then only the open popup's header gets
        // the highlight color and up arrow.
        mSelectCurrencyTv.setTextColor(Color.parseColor("#000000"));
        mSelectCurrencyIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        mSelectTypeTv.setTextColor(Color.parseColor("#000000"));
        mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        mSelectStateTv.setTextColor(Color.parseColor("#000000"));
        mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        if (mShowPopIndex == 0){
            mSelectCurrencyTv.setTextColor(Color.parseColor("#df2029"));
            mSelectCurrencyIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        }else if (mShowPopIndex == 1){
            mSelectTypeTv.setTextColor(getResources().getColor(R.color.up_hk_base_color_main_color));
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        }else if (mShowPopIndex == 2){
            mSelectStateTv.setTextColor(getResources().getColor(R.color.up_hk_base_color_main_color));
            mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        }
    }

    /**
     * Each row is a SparseArray: key 0 holds the label and key 1 holds 1 if the label equals
     * textView's current text, else 0. For example, with the header showing the second label, the
     * rows are {label1,0}, {label2,1}, {label3,0}.
     */
    private ArrayList<SparseArray> setPopData(TextView textView, int arrayRes){
        ArrayList<SparseArray> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(arrayRes);
        for (int i = 0; i < stringArray.length ; i++){
            SparseArray array = new SparseArray();
            String status = stringArray[i];
            array.put(0,status);
            if (TextUtils.equals(textView.getText(),status)){
                array.put(1,1);
            }else {
                array.put(1,0);
            }
            list.add(array);
        }
        return list;
    }

    private void selectPopItemValue(int position) {
        if (mShowPopIndex == 0){
            // selectItem returns the label at the tapped position; if it equals the header text,
            // nothing is queried.
            String currency = mCurrencyPopAdapter.selectItem(position);
            if (!TextUtils.equals(currency,mSelectCurrencyTv.getText().toString())){
                mSelectCurrencyTv.setText(currency);
                // Labels map to codes: deposit_currency_type to -1, money_type_hkd to 0,
                // money_type_rmb to 1, money_type_dollar to 2; any other label leaves mCurrency
                // unchanged.
                if (currency.equals(getString(R.string.deposit_currency_type))) {
                    mCurrency = -1;
                }else if (currency.equals(getString(R.string.money_type_hkd))) {
                    mCurrency = 0;
                } else if (currency.equals(getString(R.string.money_type_dollar))) {
                    mCurrency = 2;
                } else if (currency.equals(getString(R.string.money_type_rmb))){
                    mCurrency = 1;
                }
                refreshData();
            }
        }else if (mShowPopIndex == 1){
            String type = mTypePopAdapter.selectItem(position);
            if (!TextUtils.equals(type,mSelectTypeTv.getText().toString())){
                mSelectTypeTv.setText(type);
                // State options are rebuilt before the query so that transType and transState read
                // a state that fits the new type.
                setStatusArray(type);
                refreshData();
            }
        }else if (mShowPopIndex == 2){
            String status = mStatusPopAdapter.selectItem(position);
            if (!TextUtils.equals(status,mSelectStateTv.getText().toString())){
                mSelectStateTv.setText(status);
                refreshData();
            }
        }
        // The popup closes after any tap, even when nothing changed.
        dismissPopWindow();
    }

    /**
     * A state that doesn't belong to the new type is replaced by the first entry of that type's
     * array before the list is rebuilt. So switching to deposit_extract while deposit_processing
     * is shown shows history_out_state[0], and that row is flagged as selected.
     */
    private void setStatusArray(String type){
        if (TextUtils.equals(type,getString(R.string.deposit_all_type))) {
            mStatusPopAdapter.setData(setPopData(mSelectStateTv, R.array.history_all_state));
        }else if (TextUtils.equals(type,getString(R.string.deposit_text))){
            if (TextUtils.equals(getString(R.string.deposit_remitted),mSelectStateTv.getText())){
                mSelectStateTv.setText(getResources().getStringArray(R.array.history_in_state)[0]);
            }
            mStatusPopAdapter.setData(setPopData(mSelectStateTv, R.array.history_in_state));
        }else if (TextUtils.equals(type,getString(R.string.deposit_extract))){
            if (TextUtils.equals(getString(R.string.deposit_processing),mSelectStateTv.getText())
                    || TextUtils.equals(getString(R.string.deposit_have_to_account),mSelectStateTv.getText())){
                mSelectStateTv.setText(getResources().getStringArray(R.array.history_out_state)[0]);
            }
            mStatusPopAdapter.setData(setPopData(mSelectStateTv, R.array.history_out_state));
        }
    }

    // UI上的交易类型转为服务器使用的类型（0代表全部、1代表存入、2代表提取）
    private short transType() {
        // The state label takes priority: deposit_have_to_account forces 1 and deposit_remitted
        // forces 2, whatever type is shown. Otherwise the type label decides, and an unknown or
        // empty label leaves 0.
        short s = 0;
        String transType = "";
        String state = mSelectStateTv.getText().toString();
        if (state.equals(getString(R.string.deposit_have_to_account))) {
            s = 1;
        } else if (state.equals(getString(R.string.deposit_remitted))) {
            s = 2;
        } else {
            transType = mSelectTypeTv.getText().toString();
            if (!TextUtils.isEmpty(transType)) {
                if (transType.equals(getString(R.string.deposit_all_type))) {
                    s = 0;
                } else if (transType.equals(getString(R.string.deposit_text))) {
                    s = 1;
                } else if (transType.equals(getString(R.string.deposit_extract))) {
                    s = 2;
                }
            }
        }
        return s;
    }

    // UI上的状态转为服务器使用的状态，0表示全部
    private short transState() {
        // deposit_have_to_account and deposit_remitted both map to 2, and transType tells them
        // apart. An unmatched label gives 0, the same as all states.
        short s = 0;
        String state = mSelectStateTv.getText().toString();
        if (!TextUtils.isEmpty(state) && !state.equals(getString(R.string.deposit_all_state))) {
            if (state.equals(getString(R.string.deposit_untreated))) {
                s = 1;
            } else if (state.equals(getString(R.string.deposit_have_to_account)) || state.equals(getString(R.string.deposit_remitted))) {
                s = 2;
            } else if (state.equals(getString(R.string.deposit_rejected))) {
                s = 3;
            } else if (state.equals(getString(R.string.deposit_revoked))) {
                s = 4;
            } else if (state.equals(getString(R.string.deposit_processing))) {
                s = 5;
            }
        }
        return s;
    }

    private void refreshData() {
            // Index and pull-up flag are reset right away, not in the delayed task, so the
            // response replaces the list from the first page.
            mIndex = 0;
            mIsPullUp = false;
            if (mHandler == null){
                mHandler = new Handler();
            }
            // Each call posts its own task, and that task reads mIndex when it runs, not when it
            // was posted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(mIndex);
                }
            }, DATA_DELAY);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        mIsPullUp = true;
        // More pages load only when the pages already fetched (mIndex / mLenth) are fewer than
        // mTotal and mIndex falls on a page boundary. With mIndex 40 and mTotal 3: 2 < 3 and 40 %
        // 20 == 0, so it loads. With mIndex 60: 3 < 3 fails, and with mIndex 45: 45 % 20 != 0, so
        // both show the no-more-data toast.
        if (mIndex / mLenth < mTotal && mIndex % mLenth == 0) {
            getData(mIndex);
        } else {
            mPullView.onRefreshComplete();
            showToast(getString(R.string.deposit_no_more_data_tip));
        }
    }

    private void getData(int index) {
        // All filters are read when the call runs, so a change made during the delay is included.
        mTradeManager.queryMoneyHistory(mAccountType, mStartDate.toDateKey(), mEndDate.toDateKey(), mCurrency, transType(), transState(), index,
                mLenth, new DataCallback<DepositHistoryData>() {
                    @Override
                    public void onData(DataResult<DepositHistoryData> result) {
                        // The loading view and refresh spinner stop for errors and successes
                        // alike.
                        stopLoading();
                        mPullView.onRefreshComplete();
                        // A non-empty result counts as a failure here and shows its message, or
                        // error_unknown when the message is empty; the rows stay as they were.
                        if (!result.isEmpty()) {
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.error_unknown) : result.getMessage());
                        } else {
                            DepositHistoryData depositHistoryData = result.getData();
                            if (depositHistoryData != null) {
                                List<DepositRecord> list = depositHistoryData.records;
                                // A pull-up that returns no records keeps the current rows. A
                                // refresh with no records clears them, shows the no-data text and
                                // hides the totals.
                                if (list != null && !list.isEmpty()) {
                                    if (mIsPullUp) {
                                        mAdapter.addData(list);
                                    } else {
                                        mAdapter.setData(list);
                                    }
                                    mNoDataTv.setVisibility(View.GONE);
                                    mBottomLayout.setVisibility(View.VISIBLE);
                                } else if (!mIsPullUp) {
                                    mAdapter.setData(new ArrayList<DepositRecord>());
                                    mNoDataTv.setVisibility(View.VISIBLE);
                                    mBottomLayout.setVisibility(View.GONE);
                                }
                                // nextIndex and totalPage are stored even when the list is empty;
                                // onPullUpToRefresh checks them next time.
                                mIndex = depositHistoryData.nextIndex;
                                mTotal = depositHistoryData.totalPage;
                                // The totals get the same type code and currency that were sent
                                // with the query.
                                mTotalFragment.setData(depositHistoryData,transType(),mCurrency);
                            } else {
                                mNoDataTv.setVisibility(View.VISIBLE);
                                mBottomLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void revoke(String fundEntrustNo, String content) {
        // An empty entrust number does nothing: no loading view and no request.
        if (!TextUtils.isEmpty(fundEntrustNo)) {
            startLoading();
            mTradeManager.cancelMoneyRequest(mAccountType, fundEntrustNo, content, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmpty()) {
                        showToast(getString(R.string.deposit_revoke_success_tip));
                        // After a successful revoke the list reloads from the first page so the
                        // record's new state shows.
                        refreshData();
                    } else {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.error_unknown) : result.getMessage());
                    }
                }
            });
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void dismissDisDialog() {
        // Dismisses only when a dialog exists and is showing, so it is safe to call when no dialog
        // was ever created.
        if (mRevokeDialog != null && mRevokeDialog.isShowing()) {
            mRevokeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is closed before the activity is destroyed so its window does not
        // outlive the activity.
        dismissDisDialog();
        super.onDestroy();
    }
}
