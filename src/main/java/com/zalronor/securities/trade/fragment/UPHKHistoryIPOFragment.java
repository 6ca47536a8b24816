/*
 * Fetches the account's IpoInfo records through UPHKTradeManager.queryOrderStatus, caches the full
 * list in mDataList and shows in a pull-to-refresh RecyclerView only the records whose initDate,
 * type and status match the chosen date range and the two drop-down filters. Changing a date or a
 * filter only calls filterData, which refilters the cached list locally. A new query runs only on
 * pull-down, after a successful revoke, or when a "modify_ipo_done" broadcast arrives. The type
 * and state drop-downs share one DepositPopAdapter, and mIsShowTypePop and mIsShowStatePop record
 * which one is open. Row actions arrive through HisItemActionListener: revoke confirms and then
 * calls submitEntrustOrder, and modify opens UPHKIPOModifyActivity.
 */
package com.zalronor.securities.trade.fragment;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.activity.UPHKIPOModifyActivity;
import com.zalronor.securities.trade.adapter.DepositPopAdapter;
import com.zalronor.securities.trade.adapter.UPHKIPOHisSubAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.model.CalendarDate;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.IpoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for date picks, view clicks, popup list item clicks, row actions and
 * pull-to-refresh. The view callbacks are wired in initView and setPopWindow.
 */
public class UPHKHistoryIPOFragment extends UPHKTradeBaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
        AdapterView.OnItemClickListener, UPHKIPOHisSubAdapter.HisItemActionListener,
        UPPullToRefreshBase.OnRefreshListener {

    /**
     * Stored as the DatePicker tag by showDatePickerDialog so that onDateSet can tell whether the
     * start or the end date was picked.
     */
    private static final int KEY_START_DATE = 0;
    private static final int KEY_END_DATE = 1;

    /**
     * Sentinel returned by transState and transType when no specific code is selected. filterData
     * treats -1 as "match every record" rather than as a real code.
     */
    private static final int ALL_STATE = -1;
    private static final int ALL_TYPE = -1;

    private UPHKTradeManager mTradeManager;
    private UPHKIPOHisSubAdapter mAdapter;
    /**
     * Read once in initView and passed as the account argument to every history query.
     */
    private char mAccountType;

    /**
     * Inclusive bounds of the date filter. They must be non-null before filterData runs, because
     * it calls toDateKey on both.
     */
    private CalendarDate mStartDate, mEndDate;
    private TextView mStartDateTv, mEndDateTv, mNoDataTv;
    private TextView mSelectTypeTv, mSelectStateTv;
    private ImageView mSelectTypeIv, mSelectStateIv;

    /**
     * At most one of these is true: showing a popup sets one flag and clears the other, and
     * dismissPopWindow clears both. setIsSelected and selectPopItemValue use them to decide which
     * filter a popup row belongs to.
     */
    private boolean mIsShowTypePop, mIsShowStatePop;

    private UPPullToRefreshRecyclerView mPullView;

    /**
     * Rebuilt on every setPopWindow call. Only the latest instance is kept here, so
     * dismissPopWindow can close just that one.
     */
    private DropDownPopupWindow mPopupWindow;
    private DepositPopAdapter mPopAdapter;

    /**
     * Unfiltered result of the last successful query. It is never changed by filtering, so any
     * filter change can be reapplied to it without a network call.
     */
    private List<IpoInfo> mDataList;

    private BroadcastReceiver mBroadcastReceiver;

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_history_ipo;
    }

    @Override
    public void initView(View rootView) {
        // The account type is fixed for this fragment's lifetime. A change of account after
        // initView is not picked up here.
        mAccountType = TradeAccountManager.getInstance(getContext()).getAccountType();
        mTradeManager = new UPHKTradeManager(getContext());
        // One adapter serves both drop-downs. setPopWindow replaces its data with the type or
        // state labels each time a popup opens.
        mPopAdapter = new DepositPopAdapter(new ArrayList<SparseArray>());
        mAdapter = new UPHKIPOHisSubAdapter(getActivity());
        mAdapter.setClickListener(this);

        mNoDataTv = (TextView) rootView.findViewById(TradeResources.IdRes.history_no_data);
        mStartDateTv = (TextView) rootView.findViewById(TradeResources.IdRes.history_start_day);
        mEndDateTv = (TextView) rootView.findViewById(TradeResources.IdRes.history_end_day);
        mSelectTypeTv = (TextView) rootView.findViewById(TradeResources.IdRes.history_market_tv);
        mSelectStateTv = (TextView) rootView.findViewById(TradeResources.IdRes.history_state_tv);
        mSelectTypeIv = (ImageView) rootView.findViewById(TradeResources.IdRes.history_market_iv);
        mSelectStateIv = (ImageView) rootView.findViewById(TradeResources.IdRes.history_state_iv);
        mPullView = (UPPullToRefreshRecyclerView) rootView.findViewById(TradeResources.IdRes.history_recycle);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is left empty.
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        rootView.findViewById(TradeResources.IdRes.history_end_layout).setOnClickListener(this);
        rootView.findViewById(TradeResources.IdRes.history_start_layout).setOnClickListener(this);
        rootView.findViewById(TradeResources.IdRes.history_market_layout).setOnClickListener(this);
        rootView.findViewById(TradeResources.IdRes.history_state_layout).setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. initDate must fill mStartDate and mEndDate before the query callback
        // reaches filterData. startLoading is paired with the stopLoading at the top of the query
        // callback.
        registerReceiver();
        initDate();
        startLoading();
        queryIPOHisInfo();
    }

    private void initDate() {
        mStartDateTv.setText(DateUtils.getSixMonthsAgo());
        mEndDateTv.setText(DateUtils.getToday());
        // The dates are parsed back from the displayed text, so the CalendarDate fields always
        // match what the user sees.
        mStartDate = DateUtils.parseDate(mStartDateTv.getText().toString());
        mEndDate = DateUtils.parseDate(mEndDateTv.getText().toString());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == TradeResources.IdRes.history_start_layout) {
            showDatePickerDialog(mStartDate, KEY_START_DATE);
        } else if (i == TradeResources.IdRes.history_end_layout) {
            showDatePickerDialog(mEndDate, KEY_END_DATE);
        } else if (i == TradeResources.IdRes.history_market_layout) { // 认购类型选择
            showTypePopWindow();
        } else if (i == TradeResources.IdRes.history_state_layout) { // 订单状态选择
            showStatePopWindow();
        } else if (i == TradeResources.IdRes.pop) {

            dismissPopWindow();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the popup ListView registers this fragment as its item listener, so position always
        // indexes mPopAdapter.
        selectPopItemValue(position);
    }


    //-----------------------------------------------Date处理--------------------------------------------------
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month value is stored unchanged and later handed straight back to
        // DatePickerDialog in showDatePickerDialog, so both sides use the same month base.
        CalendarDate calendarDate = new CalendarDate(year, monthOfYear, dayOfMonth);
        // The tag is always set by showDatePickerDialog before the dialog is shown, so the cast to
        // Integer matches the type stored there.
        switch ((Integer) view.getTag()) {
            case KEY_END_DATE:
                setEndDate(calendarDate);
                break;
            case KEY_START_DATE:
                setStartDate(calendarDate);
                break;
        }
    }

    private void setStartDate(CalendarDate calendarDate) {

        // A start date later than the current end date is rejected with a toast and nothing
        // changes. A start date equal to the end date is accepted.
        if (calendarDate.compareTo(mEndDate) > 0) {
            showToast(getResources().getString(TradeResources.StringRes.picker_date_error_msg));
        } else if (!DateUtils.formatDate(mStartDate).equals(DateUtils.formatDate(calendarDate))) {
            mStartDate = calendarDate;
            mStartDateTv.setText(DateUtils.formatDate(mStartDate));
            filterData();
        }
    }

    private void setEndDate(CalendarDate calendarDate) {
        // The end date is checked against the start date first and then against today, so a pick
        // that fails both checks shows only the start-date error.
        if (calendarDate.compareTo(mStartDate) < 0) {
            showToast(getResources().getString(TradeResources.StringRes.picker_date_error_msg));
        } else if (calendarDate.compareTo(DateUtils.getTodayDate()) > 0) {
            showToast(getResources().getString(TradeResources.StringRes.picker_date_bigger_than_today_error_tip));
        } else if (!DateUtils.formatDate(mEndDate).equals(DateUtils.formatDate(calendarDate))) {
            mEndDate = calendarDate;
            mEndDateTv.setText(DateUtils.formatDate(mEndDate));
            filterData();
        }
    }

    private void showDatePickerDialog(CalendarDate calendarDate, int tag) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                calendarDate.year, calendarDate.month, calendarDate.day);
        // The tag carries KEY_START_DATE or KEY_END_DATE to onDateSet, because both dialogs share
        // this fragment as their listener.
        dialog.getDatePicker().setTag(tag);
        dialog.show();
    }


    //-----------------------------------------------弹框处理--------------------------------------------------
    private void showTypePopWindow() {
        // If the state popup is open it is closed first, which clears both flags. The next check
        // then finds the type flag false and opens the type popup. Tapping the type header while
        // the type popup is open just closes it, as a toggle.
        if (mIsShowStatePop) {
            dismissPopWindow();
        }
        if (mIsShowTypePop) {
            dismissPopWindow();
        } else {
            // The flags must be set before setPopWindow, because setPopData calls setIsSelected,
            // which reads them to mark the currently chosen label.
            mIsShowTypePop = true;
            mIsShowStatePop = false;
            setPopWindow(TradeResources.ArrayRes.ipo_history_type);
        }
    }

    private void showStatePopWindow() {
        // Mirror of showTypePopWindow: an open type popup is closed first, so switching headers
        // swaps popups in one tap.
        if (mIsShowTypePop) {
            dismissPopWindow();
        }
        if (mIsShowStatePop) {
            dismissPopWindow();
        } else {
            mIsShowStatePop = true;
            mIsShowTypePop = false;
            setPopWindow(TradeResources.ArrayRes.ipo_history_state);
        }
    }


    private void setPopWindow(int resModeId) {

        // The data is loaded while the flags already name the target filter, so the row matching
        // the current header text is marked selected.
        mPopAdapter.setData(setPopData(resModeId));

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View pop = inflater.inflate(TradeResources.LayoutRes.up_hk_layout_deposit_pop, null);
        pop.findViewById(TradeResources.IdRes.pop).setOnClickListener(this);

        ListView listView = (ListView) pop.findViewById(TradeResources.IdRes.pop_listview);
        listView.setAdapter(mPopAdapter);
        listView.setOnItemClickListener(this);

        mPopupWindow = new DropDownPopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(TradeResources.DrawableRes2.up_hk_bg_pop_alpha));
        mPopupWindow.setOutsideTouchable(true);
        // On API 18 and lower the popup is also made focusable. Newer versions rely on
        // outside-touch handling alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mPopupWindow.setFocusable(true);
        }

        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch closes the popup and resets both flags and header styles.
                // Returning false leaves the event to the popup's default handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissPopWindow();
                }
                return false;
            }
        });
        // The popup is anchored under the select_layout view inside mRootView. It is shown first,
        // and the headers are restyled afterwards to match the flags.
        mPopupWindow.showAsDropDown(mRootView.findViewById(TradeResources.IdRes.select_layout));
        setShowState();
    }

    private void dismissPopWindow() {
        // The flags and header styles are reset even when no popup is showing, so this is also
        // used as a plain reset, for example from onDestroy.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mIsShowTypePop = false;
        mIsShowStatePop = false;
        setShowState();
    }


    /**
     * 处理 下拉按钮 状态显示
     */
    private void setShowState() {
        // The open filter's header gets the main color and the up arrow, and the other header goes
        // to black with the down arrow. With no popup open, both headers show black with the down
        // arrow.
        if (mIsShowTypePop) {
            mSelectTypeTv.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));
            mSelectTypeIv.setImageResource(TradeResources.DrawableRes2.up_hk_ic_deposit_up);
            mSelectStateTv.setTextColor(Color.parseColor("#000000"));
            mSelectStateIv.setImageResource(TradeResources.DrawableRes2.up_hk_ic_deposit_down);
        } else if (mIsShowStatePop) {
            mSelectStateTv.setTextColor(getResources().getColor(TradeResources.ColorRes.up_hk_base_color_main_color));
            mSelectStateIv.setImageResource(TradeResources.DrawableRes2.up_hk_ic_deposit_up);
            mSelectTypeTv.setTextColor(Color.parseColor("#000000"));
            mSelectTypeIv.setImageResource(TradeResources.DrawableRes2.up_hk_ic_deposit_down);
        } else {
            mSelectTypeTv.setTextColor(Color.parseColor("#000000"));
            mSelectTypeIv.setImageResource(TradeResources.DrawableRes2.up_hk_ic_deposit_down);
            mSelectStateTv.setTextColor(Color.parseColor("#000000"));
            mSelectStateIv.setImageResource(TradeResources.DrawableRes2.up_hk_ic_deposit_down);
        }
    }

    /**
     * 设定筛选集合 模式
     */
    private ArrayList<SparseArray> setPopData(int resId) {
        // Each row is a SparseArray with key 0 holding the label and key 1 holding 1 if the label
        // equals the open filter's current header text, or 0 otherwise.
        ArrayList<SparseArray> items = new ArrayList<>();
        String[] modes = getResources().getStringArray(resId);
        for (int i = 0; i < modes.length; i++) {
            SparseArray arr = new SparseArray();
            String string = modes[i];
            arr.put(0, string);
            setIsSelected(arr, string);
            items.add(arr);
        }
        return items;
    }

    /**
     * 选定 弹框 item
     */
    private void selectPopItemValue(int position) {
        // The header text is changed and the list refiltered only when the picked label differs
        // from the current one. The popup is closed in every case.
        String selectItem = mPopAdapter.selectItem(position);
        if (mIsShowTypePop && !mSelectTypeTv.getText().equals(selectItem)) {
            mSelectTypeTv.setText(selectItem);
            filterData();
        } else if (mIsShowStatePop && !mSelectStateTv.getText().equals(selectItem)) {
            mSelectStateTv.setText(selectItem);
            filterData();
        }
        dismissPopWindow();
    }

    private void setIsSelected(SparseArray arr, String string) {
        // Example: with the type popup open and the type header reading the ipo_fund_subscribe
        // label, that row gets key 1 set to 1 and every other row gets 0.
        if (mIsShowTypePop && mSelectTypeTv.getText().toString().equals(string)) {
            arr.put(1, 1);
        } else if (mIsShowStatePop && mSelectStateTv.getText().toString().equals(string)) {
            arr.put(1, 1);
        } else {
            arr.put(1, 0);
        }
    }

    /**
     * Maps the type header text to the code compared with record.type. The deposit_all_type label
     * and any unmatched or empty text give -1. The ipo_fund_subscribe label gives 0, and the
     * ipo_finacint_subscribe label gives 1.
     */
    private short transType() {
        int type = ALL_TYPE;
        String typeStr = mSelectTypeTv.getText().toString();

        if (!TextUtils.isEmpty(typeStr)) {
            if (typeStr.equals(getString(TradeResources.StringRes.deposit_all_type))) {
                type = ALL_TYPE;
            } else if (typeStr.equals(getString(TradeResources.StringRes.ipo_fund_subscribe))) {
                type = 0;
            } else if (typeStr.equals(getString(TradeResources.StringRes.ipo_finacint_subscribe))) {
                type = 1;
            }
        }
        return (short) type;
    }

    /**
     * Maps the state header text to the code compared with record.status. The untreated, rejected,
     * subscribe, lucky and nocade labels give 0 to 4 in that order. The all-state label and any
     * unmatched or empty text give -1.
     */
    private short transState() {
        int state = ALL_STATE;

        String stateStr = mSelectStateTv.getText().toString();

        if (!TextUtils.isEmpty(stateStr)) {
            if (stateStr.equals(getString(TradeResources.StringRes.deposit_all_state))) {
                state = ALL_STATE;
            } else if (stateStr.equals(getString(TradeResources.StringRes.ipo_status_untreated))) {
                state = 0;
            } else if (stateStr.equals(getString(TradeResources.StringRes.ipo_status_rejected))) {
                state = 1;
            } else if (stateStr.equals(getString(TradeResources.StringRes.ipo_status_subscribe))) {
                state = 2;
            } else if (stateStr.equals(getString(TradeResources.StringRes.ipo_status_lucky))) {
                state = 3;
            } else if (stateStr.equals(getString(TradeResources.StringRes.ipo_status_nocade))) {
                state = 4;
            }
        }
        return (short) state;
    }

    /**
     * 查询 新股认购历史
     */
    private void queryIPOHisInfo() {

        // The "K" argument is passed unchanged; the same value is sent again when revoking. The
        // result is filtered locally rather than by the server.
        mTradeManager.queryOrderStatus(mAccountType,"K", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onData(DataResult<List<IpoInfo>> result) {
                // The spinner and pull-to-refresh state are cleared before the isAdded check, so
                // they stop even if the fragment has been detached meanwhile.
                stopLoading();
                mPullView.onRefreshComplete();
                if (isAdded()) {
                    // The isEmpty() true branch is the one that uses the data. On the other branch
                    // mDataList keeps the previous list and only an error toast is shown.
                    if (result.isEmpty()) {
                        mDataList = result.getData();
                        // Stock codes are padded once, on the cached list, so every later refilter
                        // shows the padded codes.
                        NumberUtils.padStockCodes(mDataList);
                        filterData();
                    } else {
                        if (getContext() != null) {
                            // If the result carries no message, the generic request_faile_tip text
                            // is shown. Otherwise the code and message are handed to
                            // ErrorMessageUtils.
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(TradeResources.StringRes.request_faile_tip) : ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(),
                                    result.getMessage()));
                            // The no-data hint appears only when nothing is already displayed, so
                            // a failed refresh keeps old rows visible.
                            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                                mNoDataTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 过滤 数据
     */
    private void filterData() {
        if (mAdapter != null && isAdded()) {
            if (mDataList != null && !mDataList.isEmpty()) {
                mNoDataTv.setVisibility(View.GONE);

                ArrayList<IpoInfo> items = new ArrayList<>();
                for (IpoInfo record : mDataList) {
                    // A record passes only if its initDate key lies within both bounds inclusive,
                    // its type matches or the type filter is -1, and its status matches or the
                    // state filter is -1.
                    int longStartDate = mStartDate.toDateKey();
                    int longEndDate = mEndDate.toDateKey();
                    boolean isTimeOrder = record.initDate >= longStartDate
                            && record.initDate <= longEndDate;
                    boolean isTypeOrder = transType() == -1 || (record.type == transType());
                    boolean isStateOrder = transState() == -1 || (record.status == transState());
                    if (isTypeOrder && isStateOrder && isTimeOrder) {
                        items.add(record);
                    }
                }
                mAdapter.setData(items);
            } else {
                // A null or empty cached list clears the adapter, and the check below then shows
                // the no-data hint.
                mAdapter.setData(null);
            }

            // The hint was hidden above whenever the cache had records, so it shows again when the
            // filters reject every record.
            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                mNoDataTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void registerReceiver() {
        if (mBroadcastReceiver == null) {
            // The receiver is created only once, but it is registered on each call. Each
            // "modify_ipo_done" broadcast triggers a fresh query.
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && TextUtils.equals(intent.getAction(), "modify_ipo_done")) {
                        queryIPOHisInfo();
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("modify_ipo_done");
        // The receiver is registered on the host activity, so it must be unregistered on that same
        // activity, which onDestroy does.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before super.onDestroy() while the header views still exist,
        // because dismissPopWindow restyles them.
        dismissPopWindow();
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        queryIPOHisInfo();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    @Override
    public void revokeListener(final IpoInfo ipo) {
        showRevokeDialog(ipo);
    }

    @Override
    public void modifyListener(IpoInfo ipo) {
        // Only orders flagged valid open the edit screen. Otherwise the tip depends on
        // subscribeType: 1 gets one message, every other value the other.
        if (ipo.valid) {
            // The whole record travels as the "modify_stock" extra. The result of the edit comes
            // back through the "modify_ipo_done" broadcast handled in registerReceiver.
            Intent intent = new Intent(getActivity(), UPHKIPOModifyActivity.class);
            intent.putExtra("modify_stock", ipo);
            startActivity(intent);
        } else {
            if (ipo.type == 1) {// 融资
                showToast(getString(TradeResources.StringRes.ipo_modifi_internet_tip));
            } else {
                showToast(getString(TradeResources.StringRes.ipo_modifi_financing_tip));
            }

        }

    }

    private void showRevokeDialog(final IpoInfo ipo) {
        // Only the positive button leads to revokeIPO. The negative listener does nothing itself.
        new TradeAlertDialog(getActivity(), false).build()
                .setMessage(getString(TradeResources.StringRes.ipo_revoke_tip))
                .setPositiveButton(getString(TradeResources.StringRes.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeIPO(ipo);
                    }
                })

                .setNegativeButton(getString(TradeResources.StringRes.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    private void revokeIPO(IpoInfo ipo) {
        // Only records with status 0 can be revoked; any other status gets the
        // ipo_revoke_error_state_tip toast and no request is sent.
        if (ipo.status == 0) {
            startLoading();
            // The account type is looked up from the record's own fundAccount, not from
            // mAccountType. The regex strips leading zeros from the code, so "00700" is sent as
            // "700". The value 2 is passed after ipo.type along with the record's stored amounts.
            mTradeManager.submitEntrustOrder(NumberUtils.findAccountType(getActivity(), ipo.fundAccount),
                    ipo.stockCode.replaceFirst("^0*", ""), ipo.sharedApplied, "K", ipo.depositRate, ipo.applyAmount, ipo.depositAmount,
                    ipo.type, 2, new DataCallback<Integer>() {
                        @Override
                        public void onData(DataResult<Integer> result) {
                            stopLoading();
                            if (isAdded()) {
                                // Success needs both isEmpty() to be true and a returned value of
                                // 0. The list is then reloaded with a new spinner, whose
                                // stopLoading runs in the query callback.
                                if (result.isEmpty() && result.getData() == 0) {
                                    showToast(getString(TradeResources.StringRes.deposit_revoke_success_tip));
                                    startLoading();
                                    queryIPOHisInfo();
                                } else {
                                    if (getContext() != null) {
                                        // If the result carries no message, the
                                        // deposit_commit_fail_tip text is shown. Otherwise the
                                        // message comes from ErrorMessageUtils using the result's
                                        // code and message.
                                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(TradeResources.StringRes.deposit_commit_fail_tip) : ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(),
                                                result.getMessage()));
                                    }
                                }
                            }
                        }
                    });
        } else {
            showToast(getString(TradeResources.StringRes.ipo_revoke_error_state_tip));
        }
    }
}
