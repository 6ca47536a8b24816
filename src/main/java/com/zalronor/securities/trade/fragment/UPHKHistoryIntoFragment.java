/*
 * Lists transfer-in history records for the first fund account, one page at a time, filtered by a
 * market and a state chosen from two drop-down pop-up windows. The two header text views hold the
 * current filter choice; transMarket and transState turn that text into the numeric codes that
 * queryIntoRecord sends to queryMoveStock, together with mIndex and mPageSize. Pull-down resets
 * mIndex to 0 and replaces the list, pull-up increments it and appends, and a failed page request
 * rolls mIndex back. A revoke tap asks for confirmation, calls cancelMoveStock and, on success,
 * reloads from page 0 after a short delay.
 */
package com.zalronor.securities.trade.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.DepositPopAdapter;
import com.zalronor.securities.trade.adapter.UPHKHistoryIntoAdapter;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.AccountDetail;
import com.zalronor.securities.user.sdk.model.AccountList;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史转入
 */

public class UPHKHistoryIntoFragment extends UPHKTradeBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, UPHKHistoryIntoAdapter.RevokeListener, UPPullToRefreshBase.OnRefreshListener {

    private TextView mSelectTypeTv;
    private TextView mSelectStateTv;
    private ImageView mSelectTypeIv;
    private ImageView mSelectStateIv;
    /**
     * At most one of these two flags is true. showTypePopWindow or showStatePopWindow sets one,
     * and dismissPopWindow clears both. They decide the header highlight, which entry is marked
     * selected and which header an item click updates.
     */
    private boolean mIsShowTypePop;
    private boolean mIsShowStatePop;
    private UPHKHistoryIntoAdapter mAdapter;
    private DepositPopAdapter mPopAdapter;
    private DropDownPopupWindow mPopupWindow;
    private UPPullToRefreshRecyclerView mPullView;
    /**
     * Zero-based page index sent with each query; 0 means the result replaces the list, and
     * anything higher means it is appended.
     */
    private int mIndex = 0;
    /**
     * Set from accountList.total and compared with mIndex in onPullUpToRefresh; while it is still
     * 0 that check is skipped and every pull-up queries.
     */
    private int mTotalPage;
    /**
     * Static, so one page size of 10 is shared by every instance of this fragment.
     */
    private static int mPageSize = 10;
    private Handler mHandler;
    private TextView mNoDataTv;
    /**
     * Milliseconds passed to Handler.postDelayed in delayRefreshRecord.
     */
    private static final int DATA_DELAY = 600;
    /**
     * accountId of the first AccountEntry; stays 0 when the account list is null or empty, and is
     * passed to both the query and the revoke calls.
     */
    private int mFundAccount;
    private UserManager mManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mManager = new UserManager(getActivity());
        // Must run before getRecord, because every query reads mFundAccount.
        getFundAccount();
        startLoading();
        getRecord();
    }

    private void getRecord() {
        // A value of 1 delays the first query by DATA_DELAY; any other value, including 0 from
        // Bundle.getInt when the key is absent, queries at once.
        int result = getArguments().getInt("into_history_stocks");
        if (result == 1){
            delayRefreshRecord();
        }else {
            queryIntoRecord();
        }
    }

    /**
     * 获取资金账号
     */
    private void getFundAccount() {
        // This local UPHKTradeManager hides the UserManager field of the same name only inside
        // this method.
        UPHKTradeManager mManager = new UPHKTradeManager(getActivity());
        List<AccountEntry> s = mManager.getAccountList();
        if (s != null && !s.isEmpty()) {
            mFundAccount = s.get(0).accountId;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_history_into;
    }


    @Override
    public void initView(View view) {
        mPopAdapter = new DepositPopAdapter(new ArrayList<SparseArray>());
        mSelectTypeTv = (TextView) view.findViewById(R.id.history_market_tv);
        mSelectStateTv = (TextView) view.findViewById(R.id.history_state_tv);
        mSelectTypeIv = (ImageView) view.findViewById(R.id.history_market_iv);
        mSelectStateIv = (ImageView) view.findViewById(R.id.history_state_iv);
        mNoDataTv = (TextView) view.findViewById(R.id.history_no_data);

        view.findViewById(R.id.history_market_layout).setOnClickListener(this);
        view.findViewById(R.id.history_state_layout).setOnClickListener(this);

        mAdapter = new UPHKHistoryIntoAdapter(getActivity());
        mAdapter.setClick(this);
        mPullView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.history_into_recycle);
        // BOTH enables pull-down and pull-up, so both refresh callbacks below fire.
        mPullView.setMode(UPPullToRefreshBase.Mode.BOTH);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.history_market_layout) {
            showTypePopWindow();
        } else if (id == R.id.history_state_layout) {
            showStatePopWindow();
        } else if (id == R.id.pop) {
            // R.id.pop is the root of the pop-up layout, wired in setPopWindow, so a tap on the
            // dimmed area closes the pop-up.
            dismissPopWindow();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPopItemValue(position);
    }

    @Override
    public void revokeListener(AccountDetail details) {
        showRevokeDialog(details);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Page 0 makes the callback replace the adapter data instead of appending.
        mIndex = 0;
        queryIntoRecord();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        // Example: with mIndex 1 and mTotalPage 2, mIndex becomes 2, 2 >= 2 holds, so no request
        // is made and the no-more-data toast shows.
        mIndex++;
        if (mTotalPage != 0 && mIndex >= mTotalPage) {
            mPullView.onRefreshComplete();
            showToast(getString(R.string.deposit_no_more_data_tip));
        } else {
            queryIntoRecord();
        }
    }

    /**
     * 撤回
     */
    private void showRevokeDialog(final AccountDetail details) {
        new TradeAlertDialog(getActivity(), false).build().setMessage(getString(R.string.into_revoke_tip))
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeIntoApply(details);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 显示市场弹出框
     */
    private void showTypePopWindow() {
        // Closing an open state pop-up clears both flags, so the check below then finds the type
        // flag false and opens the type pop-up. A second tap on this header closes it, so the
        // header toggles.
        if (mIsShowStatePop) {
            dismissPopWindow();
        }
        if (mIsShowTypePop) {
            dismissPopWindow();
        } else {
            // The flags are set before setPopWindow because setPopData reads them through
            // setIsSelected to mark the current choice.
            mIsShowTypePop = true;
            mIsShowStatePop = false;
            setPopWindow(R.array.history_into_market);
        }
    }

    /**
     * 显示状态弹出框
     */
    private void showStatePopWindow() {
        // Mirrors showTypePopWindow: an open type pop-up is closed first, and a second tap on this
        // header closes the state pop-up.
        if (mIsShowTypePop) {
            dismissPopWindow();
        }
        if (mIsShowStatePop) {
            dismissPopWindow();
        } else {
            mIsShowStatePop = true;
            mIsShowTypePop = false;
            setPopWindow(R.array.history_into_state);
        }
    }

    /**
     * 设置下拉popwindow
     */
    private void setPopWindow(int resId) {
        // Entries are rebuilt from the string array on each open, so the selected mark follows the
        // header's current text.
        mPopAdapter.setData(setPopData(resId));
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.up_hk_layout_deposit_pop, null);
        customView.findViewById(R.id.pop).setOnClickListener(this);
        ListView listView = (ListView) customView.findViewById(R.id.pop_listview);
        listView.setAdapter(mPopAdapter);
        listView.setOnItemClickListener(this);
        // A new window is built on each open and stored in mPopupWindow, which is the window
        // dismissPopWindow closes.
        mPopupWindow = new DropDownPopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_hk_bg_pop_alpha));
        mPopupWindow.setOutsideTouchable(true);
        // Only on API level 18 and lower is the window made focusable.
        if (Build.VERSION.SDK_INT <= 18) {
            mPopupWindow.setFocusable(true);
        }
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns false, so the touch is still handled normally after an
                // outside touch closes the pop-up.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissPopWindow();
                }
                return false;
            }
        });
        // mRootView is used here; the pop-up is anchored below the select_layout row and fills the
        // screen from there.
        mPopupWindow.showAsDropDown(mRootView.findViewById(R.id.select_layout));
        setShowState();
    }

    /**
     * 取消popwindow
     */
    private void dismissPopWindow() {
        // The flags are cleared and the headers reset even when no window is showing, so this call
        // is also a plain reset.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mIsShowTypePop = false;
        mIsShowStatePop = false;
        setShowState();
    }

    /**
     * 设置状态显示
     */
    private void setShowState() {
        // The open header gets the main color and an up arrow, and the other header gets black
        // text and a down arrow. With neither open, both are black with down arrows.
        if (mIsShowTypePop) {
            mSelectTypeTv.setTextColor(getResources().getColor(R.color.up_hk_base_color_main_color));
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
            mSelectStateTv.setTextColor(Color.parseColor("#000000"));
            mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        } else if (mIsShowStatePop) {
            mSelectStateTv.setTextColor(getResources().getColor(R.color.up_hk_base_color_main_color));
            mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
            mSelectTypeTv.setTextColor(Color.parseColor("#000000"));
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        } else {
            mSelectTypeTv.setTextColor(Color.parseColor("#000000"));
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
            mSelectStateTv.setTextColor(Color.parseColor("#000000"));
            mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        }
    }

    /**
     * 设置popwindow值
     */
    private ArrayList<SparseArray> setPopData(int resId) {
        // Each entry keeps the label under key 0 and a selected flag under key 1 (1 selected, 0
        // not), which DepositPopAdapter receives.
        ArrayList<SparseArray> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(resId);
        for (int i = 0; i < stringArray.length; i++) {
            SparseArray array = new SparseArray();
            String type = stringArray[i];
            array.put(0, type);
            setIsSelected(array, type);
            list.add(array);
        }
        return list;
    }

    /**
     * item点击
     */
    private void selectPopItemValue(int position) {
        // The label returned by selectItem is compared with the open header's text; choosing the
        // value already shown makes no request and only closes the pop-up.
        String s = mPopAdapter.selectItem(position);
        if (mIsShowTypePop && !mSelectTypeTv.getText().equals(s)) {
            // A new filter restarts at page 0 so the result replaces the old list.
            mIndex = 0;
            mSelectTypeTv.setText(s);
            startLoading();
            queryIntoRecord();
        } else if (mIsShowStatePop && !mSelectStateTv.getText().equals(s)) {
            mIndex = 0;
            mSelectStateTv.setText(s);
            startLoading();
            queryIntoRecord();
        }
        dismissPopWindow();
    }

    /**
     * 设置选中状态
     */
    private void setIsSelected(SparseArray array, String type) {
        // Only the open pop-up's header is matched, so at most the entries equal to that header's
        // text get a 1.
        if (mIsShowTypePop && mSelectTypeTv.getText().toString().equals(type)) {
            array.put(1, 1);
        } else if (mIsShowStatePop && mSelectStateTv.getText().toString().equals(type)) {
            array.put(1, 1);
        } else {
            array.put(1, 0);
        }
    }

    /**
     * 转换市场类型
     */
    private short transMarket() {
        short market = 0;
        String kind = mSelectTypeTv.getText().toString();
        // The header text is compared with localized strings. An empty text or the all-market
        // label gives 0, the HK label gives 1, and any other text also falls through to 0.
        if (TextUtils.isEmpty(kind) || kind.equals(getString(R.string.into_all_market))) {
            return 0;
        }
        if (kind.equals(getString(R.string.into_hk))) {
            market = 1;
        }
        return market;
    }

    /**
     * 转换状态类型
     */
    private short transState() {
        short state = 0;
        String type = mSelectStateTv.getText().toString();
        // Maps state labels to codes: pending 1, finish 2, rejected 3, cancel 4, processing 5.
        // Empty, all-state or any unmatched text gives 0; for example, the processing label sends
        // 5.
        if (TextUtils.isEmpty(type) || type.equals(getString(R.string.into_all_state))) {
            return 0;
        }
        if (type.equals(getString(R.string.into_pending))) {
            state = 1;
        } else if (type.equals(getString(R.string.into_processing))) {
            state = 5;
        } else if (type.equals(getString(R.string.into_rejected))) {
            state = 3;
        } else if (type.equals(getString(R.string.into_cancel))) {
            state = 4;
        } else if (type.equals(getString(R.string.into_finish))) {
            state = 2;
        }
        return state;
    }

    /**
     * 延迟刷新列表
     */
    private void delayRefreshRecord() {
        if (mHandler == null) {
            // Handler() binds to the looper of the thread that first calls this method.
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached within the 600 ms delay, and then no query is made.
                if (!isAdded()) {
                    return;
                }
                queryIntoRecord();
            }
        }, DATA_DELAY);
    }

    /**
     * 查询入金记录
     */
    private void queryIntoRecord() {
        // The filters and the page are read when the call is made, so a later header change does
        // not affect a request already sent.
        mManager.queryMoveStock(mFundAccount, "", "", transMarket(), transState(),
                mIndex, mPageSize, new DataCallback<AccountList>() {
                    @Override
                    public void onData(DataResult<AccountList> result) {
                        // The loading indicator and the pull state are ended before the isAdded
                        // check, so they are reset even when the rest is skipped.
                        stopLoading();
                        mPullView.onRefreshComplete();
                        if(!isAdded()) {
                            return;
                        }
                        // isEmpty() on the result selects the success branch; the else branch
                        // handles the error.
                        if (result.isEmpty()) {
                            AccountList accountList = result.getData();
                            if (accountList == null) {
                                // A null page-0 result clears the list; a null later page leaves
                                // the rows already loaded.
                                if (mIndex == 0) {
                                    mAdapter.setData(null);
                                }
                            } else {
                                mTotalPage = accountList.total;
                                // This is the only place the no-data text is hidden; showNoData
                                // can only show it.
                                mNoDataTv.setVisibility(View.GONE);
                                if (mIndex > 0) {
                                    mAdapter.addData(accountList.accounts);
                                } else {
                                    mAdapter.setData(accountList.accounts);
                                }
                            }
                            showNoData();
                        } else {
                            // Undoes the increment from onPullUpToRefresh, so the next pull-up
                            // asks for the same page again.
                            if (mIndex > 0) {
                                mIndex--;
                            }
                            // An empty server message falls back to the generic failure text;
                            // otherwise ErrorMessageUtils builds the text from the code and the
                            // message.
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtils.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                            showNoData();
                        }

                    }
                });
    }

    /**
     * 展示无数据提示
     */
    private void showNoData() {
        // A null or empty adapter list shows the no-data text; a non-empty list leaves its
        // visibility unchanged.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 撤回申请
     */
    private void revokeIntoApply(final AccountDetail details) {
        // A null record makes no request; details.name is sent as the only element of the array.
        if (details != null) {
            mManager.cancelMoveStock(new String[]{details.name}, mFundAccount, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isEmpty()) {
                        showToast(getString(R.string.deposit_revoke_success_tip));
                        // After a successful revoke the list is reloaded from page 0 after
                        // DATA_DELAY, not at once.
                        mIndex = 0;
                        startLoading();
                        delayRefreshRecord();
                    } else {
                        showToast(getString(R.string.into_revoke_error));
                    }
                }
            });
        }
    }
}
