/*
 * Collects the stocks to be moved in, one editable row per stock in UPHKIntoAddStockAdapter. It
 * forwards them to UPHKIntoConfirmInfoActivity together with the market, RollInfo and receiving
 * account read from the incoming extras. Typing in a row's code field starts a delayed search: the
 * TextWatcher hands the keyword to a background HandlerThread, which queries MarketCache filtered
 * by market and posts the results to the main-thread mHandler, which fills and shows a drop-down
 * popup. Picking an entry writes its code and name into the adapter and closes the popup. Only one
 * code field is watched at a time; it is detached on scroll, on save and before a new row is
 * added.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.adapter.StockPopAdapter;
import com.zalronor.securities.trade.adapter.UPHKIntoAddStockAdapter;
import com.zalronor.securities.trade.model.RollInfo;
import com.zalronor.securities.trade.view.UPHKLinearLayoutManager;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 *  转仓，入金填写信息页面2
 */

public class UPHKIntoFillInfoTwoActivity extends UPHKTradeBaseActivity implements View.OnClickListener, UPHKIntoAddStockAdapter.IntoStockClickListener {

    public static UPHKIntoFillInfoTwoActivity sInstance;// 当前实例，供后续页面结束流程时关闭

    /**
     * Static, so a later instance opened without extras keeps the values read by the previous one;
     * queryStock reads mIntoMarket through the class name.
     */
    private static int mIntoMarket;// 入仓市场
    private static RollInfo mRollInfo;// 从bundle中取得，继续传给下一步

    private Button mNextStepBtn;
    private UPHKIntoAddStockAdapter mAdapter;

    /**
     * 搜索
     */
    private DropDownPopupWindow mStockPopupWindow;
    private EditText mStockCodeEt;
    private StockPopAdapter mPopAdapter;// 搜索列表adapter
    private ListView mStockPopListView;

    /**
     * Created lazily by startQueryStock on its own HandlerThread looper; onDestroy quits that
     * looper and clears this field.
     */
    private Handler mStockHandler;// 用于异步请求股票
    private boolean mResume;// 判断页面是否位于前台，用于pop消失、显示

    private static final int MSG_TRADE_STOCK_SEARCH_START = 1;// 开始搜素
    private static final int MSG_TRADE_STOCK_SEARCH_COMPLETE = 2;// 搜索完成，更新UI
    /**
     * Used as a delay in milliseconds for sendMessageDelayed, not as a message code.
     */
    private static final int MSG_TRADE_STOCK_SEARCH_DELAY = 200;//延迟时间

    /**
     * Caps how many search results are collected; above STOCK_SEARCH_LIST_DISPLAY_SIZE rows the
     * popup list gets a fixed maximum height instead of wrapping.
     */
    private static final int STOCK_SEARCH_MAX_SIZE = 30;// 搜索的最大个数限制
    private static final int STOCK_SEARCH_LIST_DISPLAY_SIZE = 7;// 搜索面板中的显示限制值
    private static char mAccountType;
    private static String mFundAccount;
    private String mCheckPopCode = "";// 点击条目时的code，避免onItemClick时触发两次搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(R.layout.up_hk_activity_into_fill_two);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // These keys match the ones goNextStep writes, so the same values are passed on to the
            // confirm page.
            mIntoMarket = bundle.getInt("into_market");
            mRollInfo = bundle.getParcelable("into_roll_info");
            mFundAccount = bundle.getString("into_receive_account");
            mAccountType = bundle.getChar("into_receive_acc_type");
        }

        // initView must run first, because createStockUi adds its row through mAdapter, which
        // initView creates.
        initView();
        createStockUi();// 创建页面后根据需求加第一只股票
    }

    public void initView() {
        ((TextView) findViewById(R.id.deposit_action_title)).setText(getString(R.string.into_stock));

        mNextStepBtn = (Button) findViewById(R.id.roll_out_next_step);
        // Stays disabled until the adapter reports through listHasData that the rows hold data.
        mNextStepBtn.setEnabled(false);
        mNextStepBtn.setOnClickListener(this);
        findViewById(R.id.roll_out_add_stock).setOnClickListener(this);

        mPopAdapter = new StockPopAdapter(new ArrayList<QuoteData>());
        mAdapter = new UPHKIntoAddStockAdapter(this, mIntoMarket);
        mAdapter.setOnStockClick(this);

        RecyclerView rollOutStockRecycleView = (RecyclerView) findViewById(R.id.roll_out_stock_recycle);
        rollOutStockRecycleView.setLayoutManager(new UPHKLinearLayoutManager(this));
        rollOutStockRecycleView.setAdapter(mAdapter);
        rollOutStockRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动时解除当前输入框的监听
                clearCodeEditText();
            }
        });
    }

    @Override
    public void onCodeEtClick(EditText editText, TextView tvStockName) {
        // The previous field is detached first, so only the field just tapped can start searches.
        clearCodeEditText();
        mStockCodeEt = editText;
        mStockCodeEt.addTextChangedListener(mCodeTextWatcher);
    }

    @Override
    public void hasSaveEvent(EditText editText) {
        // Only the watched field is detached; saving some other row leaves the current watcher in
        // place.
        if (mStockCodeEt != null && mStockCodeEt == editText) {
            clearCodeEditText();
        }
    }

    @Override
    public void listHasData(boolean canClick) {
        if (canClick) { //如果有值，则可以进行下一步
            mNextStepBtn.setEnabled(true);
        } else { //否则不能
            mNextStepBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.roll_out_add_stock) {
            dealAddStock();
        } else if (v.getId() == R.id.roll_out_next_step) {// 下一步
            goNextStep();
        }
    }

    /**
     * Adds a new empty row. It refuses when the adapter already holds 10 or more items; otherwise,
     * if rows exist, the item at index 0 must be non-null, saved, and have both a code and a name.
     * Example: with 3 rows where item 0 is saved but has no name, the fill tip is shown and no row
     * is added.
     */
    private void dealAddStock() {
        // 添加一只转仓的股票
        if (mAdapter.getItemCount() >= 10) {
            // 目前最多支持同时转仓10只股票，如需更多，请分开多次转仓。
            showToast(getString(R.string.into_number_limit_tip));
        } else {
            // 最多转仓10只股票
            if (mAdapter.getItemCount() > 0) {
                ConfirmInfo intoInfo = mAdapter.getItem(0);

                // 是否已保存并填写了股票代码和名字
                if (intoInfo == null) {
                    // A null item at index 0 stops here with no toast.
                    return;
                }
                if (!intoInfo.saved) {
                    // 需要先保存或确定上一支转仓的股票信息
                    showToast(getString(R.string.into_save_stock_tip));
                    return;
                }
                if (TextUtils.isEmpty(intoInfo.stockCode) || TextUtils.isEmpty(intoInfo.stockName)) {
                    // 请先输入上一支转仓的股票代码和名称
                    showToast(getString(R.string.into_fill_stock_tip));
                    return;
                }
            }

            // 一些状态初始化，清空已有保存的状态
            clearCodeEditText();
            createStockUi();
            // Clearing the picked code lets the new row search for a code equal to the last pick.
            mCheckPopCode = "";
        }
    }

    /**
     * The listener is removed before the reference is dropped, so the old EditText no longer
     * starts searches.
     */
    private void clearCodeEditText() {
        if (mStockCodeEt != null) {
            mStockCodeEt.removeTextChangedListener(mCodeTextWatcher);
            mStockCodeEt = null;
        }
    }

    private void createStockUi() {
        // A fresh ConfirmInfo with default field values becomes the new row.
        ConfirmInfo confirmInfo = new ConfirmInfo();
        mAdapter.addEmptyStock(confirmInfo);
    }

    /**
     * Checks rows in order. A null or empty list, or the first row missing a code or name or
     * having qty 0, ends the loop and shows the fill tip. An unsaved row shows the save tip and
     * returns at once. Example: for rows [complete and saved, unsaved, no code] the save tip wins;
     * for [no code, unsaved] the fill tip wins.
     */
    private void goNextStep() {
        ArrayList<ConfirmInfo> stockInfos = mAdapter.getData();
        boolean haveInputError = false;// 股票信息填写错误了
        if (stockInfos == null || stockInfos.isEmpty()) {
            haveInputError = true;
        } else {
            // 检测错误信息
            for (int i = 0; i < stockInfos.size(); i++) {
                ConfirmInfo intoStockInfo = stockInfos.get(i);
                if (TextUtils.isEmpty(intoStockInfo.stockCode) || TextUtils.isEmpty(intoStockInfo.stockName)
                        || TextUtils.isEmpty(intoStockInfo.qty + "") || intoStockInfo.qty == 0) {
                    haveInputError = true;
                    break;
                }
                if (!intoStockInfo.saved) {
                    // 需要在数量框输入完成后或点击保存/确定按钮，否则数据错误
                    showToast(getString(R.string.into_save_stock_tip));
                    return;
                }
            }
        }
        if (haveInputError) {
            showToast(getString(R.string.into_fill_stock_tip));
            return;
        }
        // Passes the received extras on unchanged and adds the row list under "into_stocks".
        Intent fillTwoIntent = new Intent(this, UPHKIntoConfirmInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("into_roll_info", mRollInfo);
        bundle.putChar("into_receive_acc_type", mAccountType);
        bundle.putString("into_receive_account", mFundAccount);
        bundle.putInt("into_market", mIntoMarket);
        bundle.putParcelableArrayList("into_stocks", stockInfos);

        fillTwoIntent.putExtras(bundle);
        startActivity(fillTwoIntent);
    }

    /**
     * 查询股票
     *
     * @param keyword 关键字
     * @param market  查询条件
     * @return 股票列表
     */
    private List<QuoteData> queryStockList(String keyword, String market) {
        // The market condition built in queryStock is handed to MarketCache as given, including
        // null.
        return MarketCache.searchQuotes(this, keyword, false, market);
    }

    /**
     * 设置listview的height
     *
     * @param count 数量
     */
    private void setPopListViewParams(final int count) {
        // Zero results close the popup. More than STOCK_SEARCH_LIST_DISPLAY_SIZE (7) cap the list
        // at the max-height dimension; otherwise it wraps its content. Example: 12 results give
        // the fixed height, 5 results wrap.
        if (count == 0) {
            dismissStockPop();
        } else {
            LinearLayout.LayoutParams popListParams;
            if (count > STOCK_SEARCH_LIST_DISPLAY_SIZE) {
                popListParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.stock_trade_pop_maxheight));
            } else {
                popListParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            showStockPopWindow(popListParams);
        }
    }

    /**
     * 展示搜索的面板
     *
     * @param popListParams Pop的参数
     */
    private void showStockPopWindow(ViewGroup.LayoutParams popListParams) {
        // The popup, its list and its listeners are created once and reused for every later
        // search.
        if (mStockPopupWindow == null) {// 首次使用时初始化popupWindow
            View popContainer = LayoutInflater.from(this).inflate(R.layout.up_hk_layout_trans_stock_pop, null);
            mStockPopupWindow = new DropDownPopupWindow(popContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mStockPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mStockPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mStockPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_hk_bg_pop_alpha));
            mStockPopupWindow.setOutsideTouchable(true);
            // Focusable is set only on API 18 and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mStockPopupWindow.setFocusable(true);
            }
            //初始化listview的ui
            mStockPopListView = (ListView) popContainer.findViewById(R.id.trans_pop_listview);
            mStockPopListView.setAdapter(mPopAdapter);
            mStockPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectPopItem(position);
                }
            });

            mStockPopListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the list hides the keyboard; returning false leaves scrolling and
                    // item clicks to the list.
                    KeyboardUtils.hideKeyboard(UPHKIntoFillInfoTwoActivity.this);
                    return false;
                }
            });
        }

        // The list size is updated even when the popup is not shown below.
        if (mStockPopListView != null) {
            mStockPopListView.setLayoutParams(popListParams);
        }
        // The popup is shown only while the page is in the foreground and a code field is being
        // watched.
        if (mResume && mStockPopupWindow != null && mStockCodeEt != null) {
            // Below Android N it drops down from the field. From N on it is placed at x 0 in the
            // decor view, with y equal to the field's top in the window plus its height.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mStockPopupWindow.showAsDropDown(mStockCodeEt);
            } else {
                int[] outLocation = new int[2];
                mStockCodeEt.getLocationInWindow(outLocation);
                mStockPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, outLocation[1] + mStockCodeEt.getHeight());
                mStockPopupWindow.update();
            }
        }
    }

    /**
     * 选中搜索列表中的股票，填入代码和名称
     *
     * @param position 位置
     */
    private void selectPopItem(int position) {
        QuoteData stockInfo = mPopAdapter.getStock(position);
        // afterTextChanged skips the search when the field text equals this code, so text matching
        // the picked stock does not reopen the popup.
        mCheckPopCode = stockInfo.code;
        mAdapter.setStockCodeAndName(stockInfo.code, stockInfo.name);
        KeyboardUtils.hideKeyboard(this);
        dismissStockPop();
    }

    /**
     * 隐藏搜索的面板
     */
    private void dismissStockPop() {
        if (mStockPopupWindow != null && mStockPopupWindow.isShowing()) {
            mStockPopupWindow.dismiss();
        }
    }

    /**
     * 当输入框改变时，查询“搜索”中的列表数据
     */
    private TextWatcher mCodeTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            // Empty text, or text equal to the last picked code, closes the popup instead of
            // searching.
            if (keyword.length() > 0 && !TextUtils.equals(mCheckPopCode, keyword)) {
                startQueryStock(keyword);
            } else {
                dismissStockPop();
            }
        }
    };

    /**
     * 使用子线程异步请求股票数据
     *
     * @param keyword 输入的内容
     */
    private void startQueryStock(String keyword) {
        // The thread is started on the first keyword and reused for every later one.
        if (mStockHandler == null) {
            HandlerThread handlerThread = new HandlerThread("Stock_Thread");
            handlerThread.start();
            mStockHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Appending "" turns the message object into the keyword string.
                    String keyword = msg.obj + "";
                    List<QuoteData> stockList = new ArrayList<>();

                    queryStock(stockList, keyword);
                    // Results go back to the main thread as MSG_TRADE_STOCK_SEARCH_COMPLETE.
                    if (mHandler != null) {
                        mHandler.obtainMessage(MSG_TRADE_STOCK_SEARCH_COMPLETE, stockList).sendToTarget();
                    }
                }
            };
        }
        // Dropping the pending start message means only the last keyword typed within 200 ms is
        // searched. Example: typing "7", "70" and "700" quickly queries "700" only.
        mStockHandler.removeMessages(MSG_TRADE_STOCK_SEARCH_START);
        Message msg = mStockHandler.obtainMessage(MSG_TRADE_STOCK_SEARCH_START);
        msg.obj = keyword;
        mStockHandler.sendMessageDelayed(msg, MSG_TRADE_STOCK_SEARCH_DELAY);
    }

    /**
     * 搜索股票
     *
     * @param quoteDataList 列表
     * @param keyword       用户输入的内容
     */
    private void queryStock(List<QuoteData> quoteDataList, String keyword) {
        // Market values 1, 5 and 4 each pick their own condition; any other value leaves it null.
        String conditionHS = null;

        if (UPHKIntoFillInfoTwoActivity.mIntoMarket == 1) {
            conditionHS = "setcode=2";
        } else if (UPHKIntoFillInfoTwoActivity.mIntoMarket == 5) {
            conditionHS = "setcode IN (1,0) AND category IN (1,3)";
        } else if (UPHKIntoFillInfoTwoActivity.mIntoMarket == 4) {
            conditionHS = "setcode IN ( 15,14,13)";
        }
        queryStockByCustom(quoteDataList, keyword, conditionHS);
    }

    /**
     * 按市场来搜索股票
     *
     * @param quoteDataList 列表
     * @param keyword       用户输入的内容
     * @param conditionHS   市场查询条件
     */
    private void queryStockByCustom(List<QuoteData> quoteDataList, String keyword, String conditionHS) {
        // The query runs only while the list is under STOCK_SEARCH_MAX_SIZE (30), and adding stops
        // once it reaches 30, so at most 30 results are kept.
        if (quoteDataList != null && quoteDataList.size() < STOCK_SEARCH_MAX_SIZE) {
            List<QuoteData> quoteDatas = queryStockList(keyword, conditionHS);
            if (quoteDatas != null && !quoteDatas.isEmpty()) {
                for (QuoteData stockInfo : quoteDatas) {
                    if (quoteDataList.size() >= STOCK_SEARCH_MAX_SIZE) {
                        break;
                    }
                    quoteDataList.add(stockInfo);
                }
            }
        }
    }

    /**
     * Created without a looper, so it is bound to the thread that constructs the activity, the
     * main thread, where the popup can be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TRADE_STOCK_SEARCH_COMPLETE) {
                // Null or empty results leave the popup's contents and visibility as they were.
                if (mPopAdapter != null && msg.obj != null && !((List<QuoteData>) msg.obj).isEmpty()) {
                    mPopAdapter.setData((List<QuoteData>) msg.obj);
                    setPopListViewParams(mPopAdapter.getCount());
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResume = false;
        // Hides the keyboard through the static instance.
        KeyboardUtils.hideKeyboard(sInstance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sInstance is cleared only while it still refers to this instance, so an older instance
        // being destroyed does not clear a newer one.
        if (sInstance == this) {
            sInstance = null;
        }
        if (mStockHandler != null) {
            // Quitting the looper ends the search thread; searches still waiting in it do not run.
            mStockHandler.getLooper().quit();
            mStockHandler = null;
        }
    }
}
