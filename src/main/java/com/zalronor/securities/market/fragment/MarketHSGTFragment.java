/*
 * Builds a market tab with four fund summary views, four expandable rise/fall lists of five quotes
 * each, and an AH list whose adapter also receives a parity value. startRefreshData and
 * stopRefreshData switch every feed on and off together, and onExpand switches a single list when
 * its title is expanded or collapsed. List queries go through one RequestManager keyed by the
 * TAG_LIST constants, so a list is cancelled with the same tag it was started with. The fund and
 * parity feeds poll themselves: each callback posts its data and a delayed restart to the shared
 * handler, and a volatile flag per feed decides whether that restart is posted.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.adapter.MarketAHListAdapter;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketHSGTFundView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.network.RequestExecutor;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.market.data.Summary;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大盘.沪深港通Tab
 *
 */
public class MarketHSGTFragment extends MarketBaseFragment implements MarketAHListAdapter.OnAHItemClickListener, MarketBaseRecyclerAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {
    /**
     * Handler message codes. The four values posted to the handler (0, 1, 2 and 8) must stay
     * distinct, because handleMessage switches on msg.what alone.
     */
    public static final int TAG_DELAY_REFRESH_FUND = 0;
    public static final int TAG_DELAY_REFRESH_PARIT = 1;

    /**
     * TAG_FUND is a handler message code. The TAG_LIST values are the tags bound to the titles,
     * the request tags given to mMonitor, and the keys read back in the expand and click
     * callbacks.
     */
    public static final int TAG_FUND = 2;
    public static final int TAG_LIST_HGT = 3;
    public static final int TAG_LIST_SGT = 4;
    public static final int TAG_LIST_GGT_H = 5;
    public static final int TAG_LIST_GGT_S = 6;
    public static final int TAG_LIST_AH = 7;

    public static final int TAG_RMB_PARIT = 8;

    /**
     * The delay counts from each response, so fund polls run every 3000 ms plus the request time.
     */
    private static final int REFRESH_FUND_DELAY = 3000;
    /**
     * 1000 × 60 × 60 = 3,600,000 ms, one hour between parity polls.
     */
    private static final int REFRESH_PARIT_DELAY = 1000 * 60 * 60;

    private MarketHSGTFundView mHgtIndexView;
    private MarketHSGTFundView mSgtIndexView;
    private MarketHSGTFundView mGgthIndexView;
    private MarketHSGTFundView mGgtsIndexView;

    private MarketExpandableTitleView mHgtTitle;
    private MarketExpandableTitleView mSgtTitle;
    private MarketExpandableTitleView mGgthTitle;
    private MarketExpandableTitleView mGgtsTitle;
    private MarketExpandableTitleView mAhTitle;

    private MarketVFullyListView mHgtListView;
    private MarketVFullyListView mSgtListView;
    private MarketVFullyListView mGgthListView;
    private MarketVFullyListView mGgtsListView;

    private RecyclerView mAhListView;
    private MarketAHListAdapter mAhAdapter;

    private MarketRiseFallListAdapter mHgtAdapter;
    private MarketRiseFallListAdapter mSgtAdapter;
    private MarketRiseFallListAdapter mGgthAdapter;
    private MarketRiseFallListAdapter mGgtsAdapter;

    /**
     * Runs the rise/fall and AH list queries. It is created in initView, so initView must run
     * before any start or stop call that uses it.
     */
    private RequestManager mMonitor;

    /**
     * Written by the fund start and stop methods and read in the fund callback. It is volatile so
     * the callback sees a stop on whichever thread it runs, and then posts no further refresh.
     */
    private volatile boolean mFundRefreshing;

    /**
     * Plays the same role for the parity poll.
     */
    private volatile boolean mParitRefreshing;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_hsgt_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_hsgt_text);
    }

    /**
     * Finds all views and sets up the AH RecyclerView with its header, then binds titles, lists
     * and adapters in initRiseFallView. The adapters must exist before any data callback reaches
     * setRiseFallData or the AH callback.
     */
    @Override
    public void initView(View fragmentView) {
        mMonitor = new RequestManager(getContext(), 2000);

        mHgtIndexView = fragmentView.findViewById(R.id.hgt_view);
        mSgtIndexView = fragmentView.findViewById(R.id.sgt_view);
        mGgthIndexView = fragmentView.findViewById(R.id.ggt_h_view);
        mGgtsIndexView = fragmentView.findViewById(R.id.ggt_s_view);

        mHgtTitle = fragmentView.findViewById(R.id.hgt_title);
        mSgtTitle = fragmentView.findViewById(R.id.sgt_title);
        mGgthTitle = fragmentView.findViewById(R.id.ggt_h_title);
        mGgtsTitle = fragmentView.findViewById(R.id.ggt_s_title);
        mAhTitle = fragmentView.findViewById(R.id.ah_title);

        mHgtListView = fragmentView.findViewById(R.id.hgt_list);
        mSgtListView = fragmentView.findViewById(R.id.sgt_list);
        mGgthListView = fragmentView.findViewById(R.id.ggt_h_list);
        mGgtsListView = fragmentView.findViewById(R.id.ggt_s_list);

        mAhListView = fragmentView.findViewById(R.id.ah_list);
        mAhListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAhListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Nested scrolling is off, so the list does not consume scroll gestures itself and scrolls
        // with the enclosing layout.
        mAhListView.setNestedScrollingEnabled(false);

        // Inflated against mAhListView with attachToRoot false. It gets RecyclerView layout params
        // but is added only by the adapter, as its header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.market_ah_list_head_view, mAhListView, false);
        mAhAdapter = new MarketAHListAdapter(getContext());
        mAhAdapter.setItemListener(this);
        mAhAdapter.setHeaderView(headView);
        mAhListView.setAdapter(mAhAdapter);

        @SuppressWarnings("unchecked")
        UPPullToRefreshBase<View> pullToRefreshView = fragmentView.findViewById(R.id.pull_refresh_view);
        setPullToRefreshListener(pullToRefreshView);

        initRiseFallView();
    }

    /**
     * Starts every feed: the fund poll, the four rise/fall queries, the AH query and the parity
     * poll.
     */
    @Override
    public void startRefreshData() {
        startHSGTFundData();

        startRefreshRiseFallData(TAG_LIST_HGT);
        startRefreshRiseFallData(TAG_LIST_SGT);
        startRefreshRiseFallData(TAG_LIST_GGT_H);
        startRefreshRiseFallData(TAG_LIST_GGT_S);

        startRefreshAHData(TAG_LIST_AH);
        startRmbCentralParit();
    }

    /**
     * Cancels the list queries by tag and clears both poll flags and their queued timers. A fund
     * or parity response already in flight can still post its data once, but it no longer
     * schedules another poll.
     */
    @Override
    public void stopRefreshData() {
        stopHSGTFundData();

        stopRefreshRiseFallData(TAG_LIST_HGT);
        stopRefreshRiseFallData(TAG_LIST_SGT);
        stopRefreshRiseFallData(TAG_LIST_GGT_H);
        stopRefreshRiseFallData(TAG_LIST_GGT_S);

        stopRefreshAHData(TAG_LIST_AH);
        stopRmbCentralParit();
    }

    /**
     * The tag is the int bound in initRiseFallView and is unboxed here. Expanding restarts that
     * section's query and collapsing cancels it. Any other tag value is ignored.
     */
    @Override
    public void onExpand(Object tag, boolean isExpand) {
        if (tag != null) {
            int type = (int) tag;
            if (isExpand) {
                if (type == TAG_LIST_HGT || type == TAG_LIST_SGT || type == TAG_LIST_GGT_H || type == TAG_LIST_GGT_S) {
                    startRefreshRiseFallData(type);
                } else if (type == TAG_LIST_AH) {
                    startRefreshAHData(type);
                }
            } else {
                if (type == TAG_LIST_HGT || type == TAG_LIST_SGT || type == TAG_LIST_GGT_H || type == TAG_LIST_GGT_S) {
                    stopRefreshRiseFallData(type);
                } else if (type == TAG_LIST_AH) {
                    stopRefreshAHData(type);
                }
            }
        }
    }

    /**
     * Opens the full ranking for the tagged section. Each launchRiseFall code matches the code
     * that startRefreshRiseFallData requests for the same tag (HGT 29, SGT 30, GGT_H 31, GGT_S
     * 32), so the two must be kept in step. AH opens its own screen.
     */
    @Override
    public void onClick(Object tag, int position) {
        if (tag != null) {
            int type = (int) tag;
            if (type == TAG_LIST_HGT) {
                MarketNavigator.launchRiseFall(getContext(), true, 29, getString(R.string.market_hgt_text));
            } else if (type == TAG_LIST_SGT) {
                MarketNavigator.launchRiseFall(getContext(), true, 30, getString(R.string.market_sgt_text));
            } else if (type == TAG_LIST_GGT_H) {
                MarketNavigator.launchRiseFall(getContext(), true, 31, getString(R.string.market_ggt_h_text));
            } else if (type == TAG_LIST_GGT_S) {
                MarketNavigator.launchRiseFall(getContext(), true, 32, getString(R.string.market_ggt_s_text));
            } else if (type == TAG_LIST_AH) {
                MarketNavigator.launchAHRiseFall(getContext(), getString(R.string.market_ah_text));
            }
        }
    }

    /**
     * The stock screen receives the whole list together with the tapped position.
     */
    @Override
    public void onItemClick(ArrayList<QuoteData> list, int index) {
        MarketNavigator.launchStockList(getContext(), list, index);
    }

    @Override
    public void onAHItemClick(ArrayList<Summary> list, int index) {
        // Summary rows from the AH list are converted to QuoteData first, because launchStockList
        // takes a QuoteData list.
        ArrayList<QuoteData> items = MarketDisplayUtil.toStockItems(list);
        MarketNavigator.launchStockList(getContext(), items, index);
    }

    private void initRiseFallView() {
        mHgtTitle.setTitle(getString(R.string.market_hgt_text));
        mSgtTitle.setTitle(getString(R.string.market_sgt_text));
        mGgthTitle.setTitle(getString(R.string.market_ggt_h_text));
        mGgtsTitle.setTitle(getString(R.string.market_ggt_s_text));
        mAhTitle.setTitle(getString(R.string.market_ah_text));

        // bind links each title to its list, a tag and this listener. That tag is what onExpand
        // and onClick later receive.
        mHgtTitle.bind(mHgtListView, TAG_LIST_HGT, this);
        mSgtTitle.bind(mSgtListView, TAG_LIST_SGT, this);
        mGgthTitle.bind(mGgthListView, TAG_LIST_GGT_H, this);
        mGgtsTitle.bind(mGgtsListView, TAG_LIST_GGT_S, this);
        mAhTitle.bind(mAhListView, TAG_LIST_AH, this);

        mGgtsAdapter = new MarketRiseFallListAdapter(getContext());
        mHgtAdapter = new MarketRiseFallListAdapter(getContext());
        mSgtAdapter = new MarketRiseFallListAdapter(getContext());
        mGgthAdapter = new MarketRiseFallListAdapter(getContext());
        // The two arrays are index-aligned: adapters[i] is set on listViews[i]. Reordering one
        // array without the other would put one section's data in another section's list.
        MarketBaseRecyclerAdapter[] adapters = new MarketBaseRecyclerAdapter[]{mHgtAdapter, mSgtAdapter, mGgthAdapter, mGgtsAdapter};
        MarketVFullyListView[] listViews = new MarketVFullyListView[]{mHgtListView, mSgtListView, mGgthListView, mGgtsListView};
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setOnItemClickListener(this);
            listViews[i].setAdapter(adapters[i]);
        }
    }

    /**
     * Requests the top five AH rows with fixed sort settings and caching on. The tag lets
     * stopRefreshAHData cancel this query. Results reach the adapter only on success, so a failure
     * leaves the adapter untouched.
     */
    private void startRefreshAHData(final int tag) {
        RequestParams params = new RequestParams(2, null);
        params.setSortField(7);
        params.setSortOrder(1);
        params.setPageSize(5);
        params.setCacheEnabled(true);
        mMonitor.queryType21(tag, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                if (data.isSuccess()) {
                    if (mAhAdapter != null) {
                        mAhAdapter.setData(data.getAHStockData());
                    }
                }
            }
        });
    }

    private void stopRefreshAHData(int tag) {
        mMonitor.cancel(tag);
    }

    /**
     * category selects the list code and is also the request tag. Example: TAG_LIST_SGT (4) sets
     * code 30, and a successful result goes through setRiseFallData to mSgtAdapter. A category
     * outside the four leaves the code unset.
     */
    private void startRefreshRiseFallData(final int category) {
        RequestParams params = new RequestParams(2, null);
        if (category == TAG_LIST_HGT) {
            params.setCode(29);
        } else if (category == TAG_LIST_SGT) {
            params.setCode(30);
        } else if (category == TAG_LIST_GGT_H) {
            params.setCode(31);
        } else if (category == TAG_LIST_GGT_S) {
            params.setCode(32);
        }
        params.setSortField(1);
        params.setSortOrder(2);
        params.setPageSize(5);
        params.setCacheEnabled(true);
        mMonitor.queryQuoteByType(category, params, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                // The pull-to-refresh indicator is hidden on every response, failed or not, so a
                // manual refresh ends as soon as any list answers.
                hidePullToRefreshView();
                if (data.isSuccess()) {
                    setRiseFallData(category, data.getQuotes());
                }
            }
        });
    }

    private void stopRefreshRiseFallData(int tag) {
        mMonitor.cancel(tag);
    }

    private void setRiseFallData(int category, List<QuoteData> data) {
        // A null quote list is ignored and the previous rows stay. An unknown category is dropped
        // below.
        if (data == null) {
            return;
        }
        if (category == TAG_LIST_HGT) {
            mHgtAdapter.setData(data);
        } else if (category == TAG_LIST_SGT) {
            mSgtAdapter.setData(data);
        } else if (category == TAG_LIST_GGT_H) {
            mGgthAdapter.setData(data);
        } else if (category == TAG_LIST_GGT_S) {
            mGgtsAdapter.setData(data);
        }
    }

    /**
     * The result is passed through the handler so that parsing and view binding run on the
     * handler's thread. A new delayed refresh is posted after every response, including failed
     * ones, so polling goes on until stopHSGTFundData is called.
     */
    private void startHSGTFundData() {
        // The flag is set before the request is sent, so the very first callback already
        // reschedules.
        mFundRefreshing = true;
        HttpRequest request = HttpRequest.get("https://fund.example/NetData.html");
        RequestExecutor.Callback callback = new RequestExecutor.Callback() {
            @Override
            public void onResult(HttpResponse response) {
                // On failure no TAG_FUND message is sent, and the four fund views keep their last
                // values.
                if (response.isSuccessful()) {
                    String data = response.readString();
                    Message msg = Message.obtain();
                    msg.what = TAG_FUND;
                    msg.obj = data;
                    // The raw body is handed to the handler; parsing and bindData then run in
                    // handleMessage, not in this callback.
                    handler.sendMessage(msg);
                }

                if (mFundRefreshing) {
                    // Removing any pending refresh first keeps at most one delayed poll queued. If
                    // two requests are in flight, the later callback replaces the earlier one's
                    // timer.
                    handler.removeMessages(TAG_DELAY_REFRESH_FUND);
                    Message msg = Message.obtain();
                    msg.what = TAG_DELAY_REFRESH_FUND;
                    handler.sendMessageDelayed(msg, REFRESH_FUND_DELAY);
                }
            }
        };
        RequestExecutor.sendRequest(request, callback);
    }

    /**
     * Both steps are needed: clearing the flag stops an in-flight callback from rescheduling, and
     * removeMessages drops a timer that is already queued.
     */
    private void stopHSGTFundData() {
        mFundRefreshing = false;
        handler.removeMessages(TAG_DELAY_REFRESH_FUND);
    }

    /**
     * Like the fund poll, the next run is scheduled after every callback, whatever the result,
     * until stopRmbCentralParit is called.
     */
    private void startRmbCentralParit() {
        mParitRefreshing = true;
        StorageFacade.addCacheEntry(getContext(), new DataCallback() {
            @Override
            public void onData(DataResult result) {
                if (mAhAdapter != null && result.isEmpty()) {
                    Message msg = Message.obtain();
                    msg.what = TAG_RMB_PARIT;
                    // The handler casts this object to Float, so the data must be a Float or the
                    // TAG_RMB_PARIT case throws ClassCastException.
                    msg.obj = result.getData();
                    handler.sendMessage(msg);
                }

                if (mParitRefreshing) {
                    // As with the fund poll, removing before posting keeps a single hourly restart
                    // queued.
                    handler.removeMessages(TAG_DELAY_REFRESH_PARIT);
                    Message msg = Message.obtain();
                    msg.what = TAG_DELAY_REFRESH_PARIT;
                    handler.sendMessageDelayed(msg, REFRESH_PARIT_DELAY);
                }
            }
        });
    }

    /**
     * Clears the flag and the queued hourly restart, mirroring stopHSGTFundData.
     */
    private void stopRmbCentralParit() {
        mParitRefreshing = false;
        handler.removeMessages(TAG_DELAY_REFRESH_PARIT);
    }

    /**
     * Each value defaults to an empty string, so a missing key or a body that is not a JSON object
     * binds empty text. The pairs are hl/hb for the first view, sl/sb for the second, ghl/ghb for
     * the third and ssl/ssb for the fourth, passed to bindData as its second and third arguments.
     */
    private void parseFundJson(String data) {
        String hgtZe = "";
        String hgtZd = "";
        String sgtZe = "";
        String sgtZd = "";
        String ggthZe = "";
        String ggthZd = "";
        String ggtsZe = "";
        String ggtsZd = "";
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("ghb")) {
                ggthZd = object.getString("ghb");
            }
            if (object.has("ssb")) {
                ggtsZd = object.getString("ssb");
            }
            if (object.has("hl")) {
                hgtZe = object.getString("hl");
            }
            if (object.has("sl")) {
                sgtZe = object.getString("sl");
            }
            if (object.has("hb")) {
                hgtZd = object.getString("hb");
            }
            if (object.has("ghl")) {
                ggthZe = object.getString("ghl");
            }
            if (object.has("ssl")) {
                ggtsZe = object.getString("ssl");
            }
            if (object.has("sb")) {
                sgtZd = object.getString("sb");
            }

        } catch (JSONException e) {
            // A parse failure is only logged; the code below still runs and binds whatever values
            // were set.
            e.printStackTrace();
        }
        // Fragment.getString throws IllegalStateException when the fragment is not attached, so
        // binding is skipped after detach.
        if (isAdded()) {
            mHgtIndexView.bindData(getString(R.string.market_hgt_text), hgtZe, hgtZd);
            mSgtIndexView.bindData(getString(R.string.market_sgt_text), sgtZe, sgtZd);
            mGgthIndexView.bindData(getString(R.string.market_ggt_h_text), ggthZe, ggthZd);
            mGgtsIndexView.bindData(getString(R.string.market_ggt_s_text), ggtsZe, ggtsZd);
        }
    }

    /**
     * Created as a field initializer, so it uses the Looper of the thread that builds the
     * fragment. Fund and parity view updates all run here, not in the network or storage
     * callbacks.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A fund timer fired: this sends the next request, whose callback schedules the
                // one after.
                case TAG_DELAY_REFRESH_FUND:
                    startHSGTFundData();
                    break;
                case TAG_FUND:
                    // msg.obj is the response body String posted by the fund callback.
                    parseFundJson(msg.obj.toString());
                    break;
                case TAG_DELAY_REFRESH_PARIT:
                    // The hourly timer fired: this starts the next parity request, whose callback
                    // queues the following hour.
                    startRmbCentralParit();
                    break;
                case TAG_RMB_PARIT:
                    // The callback posts this message only after checking that mAhAdapter is
                    // non-null.
                    mAhAdapter.setParit((Float) msg.obj);
                    break;
            }
        }
    };
}
