/*
 * Runs an incremental stock search screen. Each text change schedules a debounced query on a
 * background HandlerThread. That query gathers up to 30 quotes from MarketCache through several
 * filtered searches, sorts them and hands them back to the main thread. A single reusable
 * runnable, posted to a main-thread Handler, applies the results and shows or hides the empty,
 * no-result and history views, so only the latest pending update runs. When nothing matches and
 * the keyword is empty, the stored search history is shown instead; picking a row opens the stock,
 * records it in history and closes the screen.
 */
package com.zalronor.securities.market.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.adapter.SearchResultAdapter;
import com.zalronor.securities.market.storage.MarketDataStore;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataChangeListener;
import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.sdk.quote.QuoteData;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MarketSearchActivity extends UPHKBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OptionalDataChangeListener {

    /**
     * Upper bound on how many quotes queryStockByCustom collects across all filtered searches. It
     * is checked both before a query runs and before each append.
     */
    private static final int STOCK_SEARCH_MAX_SIZE = 30;

    private EditText mSearchEdit;
    private View mClearBtn;
    private ListView mResultList;
    private SearchResultAdapter mResultAdapter;
    private View mEmptyView;
    private View mResultNoneView;
    private View mHistoryTitle;
    private View mClearHistoryBtn;

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * anything posted to it may touch views.
     */
    private Handler mUIHandler = new Handler();
    /**
     * startWorker binds it to the worker thread's looper and stopWorker sets it to null. doSearch
     * posts to it, so startWorker must have run first.
     */
    private Handler mWorkHandler;

    /**
     * A single shared instance: removing it and then reposting it means at most one search is ever
     * pending.
     */
    private SearchRunnable mSearchRunnable = new SearchRunnable();
    /**
     * Also a single instance, so a newer updateView call replaces a refresh that has not run yet
     * instead of queuing a second one.
     */
    private UpdateViewRunnable mUpdateViewRunnable = new UpdateViewRunnable();

    // Orders search results by market, category, match score and finally by pinyin or name
    private Comparator<QuoteData> mSortComparator = new Comparator() {
        // Collator for Locale.CHINA, used in the last tie-break so names follow the collator's
        // ordering rules rather than raw char values.
        private Collator collator = Collator.getInstance(Locale.CHINA);

        public int compare(Object first, Object second) {
            return this.compareStocks((QuoteData)first, (QuoteData)second);
        }

        public int compareStocks(QuoteData first, QuoteData second) {
            // A quote without option data compares equal to any other, so none of the later checks
            // apply to that pair.
            if(first.option == null || second.option == null) {
                return 0;
            }

            // A ratio of exactly 100 outranks every category rule. For example, ratio 100 in
            // category 16 still precedes ratio 80 in category 12.
            if(first.option.ratio == 100 && second.option.ratio != 100) {
                return -1;
            }

            if(first.option.ratio != 100 && second.option.ratio == 100) {
                return 1;
            }

            // After market 100, category tiers rank in this order: 12, {10,11}, {1,3}, then type 8,
            // {2,4}, 17, 5, 13, 14, 9, 16. Any other value falls through to score.
            if(first.category == 12 && second.category != 12) {
                return -1;
            }

            if(second.category == 12 && first.category != 12) {
                return 1;
            }

            if((first.category == 10 || first.category == 11) && second.category != 10 && second.category != 11) {
                return -1;

            }

            if((second.category == 10 || second.category == 11) && first.category != 10 && first.category != 11) {
                return 1;
            }

            if((first.category == 1 || first.category == 3) && second.category != 1 && second.category != 3) {
                return -1;

            }

            if((second.category == 1 || second.category == 3) && first.category != 1 && first.category != 3) {
                return 1;
            }

            if(first.type == 8 && second.type != 8) {
                return -1;
            }

            if(second.type == 8 && first.type != 8) {
                return 1;
            }

            if((first.category == 2 || first.category == 4) && second.category != 2 && second.category != 4) {
                return -1;

            }

            if((second.category == 2 || second.category == 4) && first.category != 2 && first.category != 4) {
                return 1;
            }

            if(first.category == 17 && second.category != 17) {
                return -1;
            }

            if(second.category == 17 && first.category != 17) {
                return 1;
            }

            // When both have category 5, an A-share type goes first. If both or neither are
            // A-share, the comparison falls through to the later checks.
            if(first.category == 5 && second.category == 5) {
                if(MarketDisplayUtil.isAShareMarket(first.type) && !MarketDisplayUtil.isAShareMarket(second.type)) {
                    return -1;
                }

                if(MarketDisplayUtil.isAShareMarket(second.type) && !MarketDisplayUtil.isAShareMarket(first.type)) {
                    return 1;
                }
            } else {
                if(first.category == 5) {
                    return -1;
                }

                if(second.category == 5) {
                    return 1;
                }
            }

            if(first.category == 13 && second.category != 13) {
                return -1;
            }

            if(second.category == 13 && first.category != 13) {
                return 1;
            }

            if(first.category == 14 && second.category != 14) {
                return -1;
            }

            if(second.category == 14 && first.category != 14) {
                return 1;
            }

            if(first.category == 9 && second.category != 9) {
                return -1;
            }

            if(second.category == 9 && first.category != 9) {
                return 1;
            }

            if(first.category == 16 && second.category != 16) {
                return -1;
            }

            if(second.category == 16 && first.category != 16) {
                return 1;
            }

            // With no tier separating the pair, the smaller option.start comes first, e.g. start 0
            // before start 3.
            if(first.option.start < second.option.start) {
                return -1;
            }

            if(first.option.start > second.option.start) {
                return 1;
            }

            // Equal starts fall back to the higher ratio first, e.g. 80 before 50.
            if(first.option.ratio > second.option.ratio) {
                return -1;
            }

            if(first.option.ratio < second.option.ratio) {
                return 1;
            }

            // A quote with matchType 0 precedes one without. Two matchType-0 quotes are ordered by
            // String.compareTo on normalizedCode; two others are ordered by the Chinese collator
            // on normalizedName.
            if(first.option.matchType == 0 && second.option.matchType != 0) {
                return -1;
            } else if(first.option.matchType != 0 && second.option.matchType == 0) {
                return 1;
            } else {
                return first.option.matchType == 0?first.option.normalizedCode.compareTo(second.option.normalizedCode):collator.compare(first.option.normalizedName, second.option.normalizedName);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketResource.LayoutRes.market_search_activity);

        mSearchEdit = (EditText) findViewById(MarketResource.IdRes.search_input);
        mClearBtn = findViewById(MarketResource.IdRes.clear_input);
        mResultList = (ListView) findViewById(MarketResource.IdRes.result_list);
        mEmptyView = findViewById(MarketResource.IdRes.empty_view);
        mResultNoneView = findViewById(MarketResource.IdRes.result_none_view);
        mHistoryTitle = findViewById(MarketResource.IdRes.history_title);
        // Every edit goes through doSearch, including setText(null) from the clear button, so
        // clearing the field also schedules a new search.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                MarketSearchActivity.this.doSearch();
            }
        });
        // Hides the soft keyboard when a touch starts on the list. Returning false lets the list
        // still scroll and handle item clicks.
        mResultList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    MarketSearchActivity.this.hideInputKeyboard(v);
                }

                return false;
            }
        });
        mResultList.setOnItemClickListener(this);
        mClearBtn.setOnClickListener(this);
        findViewById(MarketResource.IdRes.action_back).setOnClickListener(this);
        // The footer holds the clear-history button, so mClearHistoryBtn must be set here before
        // any UpdateViewRunnable runs.
        addFooterView();

        mResultAdapter = new SearchResultAdapter(this);
        mResultList.setAdapter(mResultAdapter);
        // Must run before any text change calls doSearch, which posts to mWorkHandler.
        startWorker();
        MyStockManager.registerCallback(this, this);
        // The first display shows stored history with no keyword and the history flag set.
        updateView(null, loadHistory(), true);
    }

    private void addFooterView() {
        // Inflated with a null parent, so the footer takes no layout params from the list.
        View view = LayoutInflater.from(this).inflate(MarketResource.LayoutRes.market_search_list_footer, null);
        mClearHistoryBtn = view.findViewById(MarketResource.IdRes.clear_history);
        mClearHistoryBtn.setOnClickListener(this);
        mResultList.addFooterView(view);
    }

    private void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the worker thread, and any search still queued there is
        // dropped.
        this.stopWorker();
        // Pairs with the registerCallback call in onCreate.
        MyStockManager.unregisterCallback(this, this);
    }

    private void startWorker() {
        if(mWorkHandler == null) {
            HandlerThread thread = new HandlerThread("Search_WorkThread");
            thread.start();
            Looper looper = thread.getLooper();
            mWorkHandler = new Handler(looper);
        }
    }

    private void stopWorker() {
        if(mWorkHandler != null) {
            mWorkHandler.getLooper().quit();
            mWorkHandler = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every Enter event, both press and release, before the views see it, so Enter
        // never reaches the search field.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onOptionalDataChange(List<OptionalItem> items) {
        // When MyStockManager reports a change to its OptionalItem list, this redraws rows from
        // the adapter's current items without querying again.
        mResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == MarketResource.IdRes.clear_input) {
            // Setting null text fires afterTextChanged, so an empty-keyword search follows.
            mSearchEdit.setText(null);
            mClearBtn.setVisibility(View.GONE);
        } else if(v.getId() == MarketResource.IdRes.action_back) {
            finish();
        } else if(v.getId() == MarketResource.IdRes.clear_history) {
            // After stored history is cleared the list is emptied. With a null keyword,
            // UpdateViewRunnable then shows the empty view if the adapter reports empty for a null
            // list.
            MarketDataStore.getInstance(this).clearSearchHistory();
            Toast.makeText(this, getString(MarketResource.StringRes.market_is_clear), Toast.LENGTH_SHORT).show();
            updateView(null, null, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null result from the adapter leaves the screen unchanged.
        QuoteData item = mResultAdapter.getQuoteData(position);
        if (item != null) {
            MarketNavigator.launchStock(this, item);
            // The item is saved to history after the launch call and before finish.
            MarketDataStore.getInstance(this).saveSearchHistory(item);
            finish();
        }
    }

    private void doSearch() {
        String keyword = mSearchEdit.getText().toString();
        mClearBtn.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        mSearchRunnable.setKeyword(keyword);
        // Debounces typing: each call cancels the pending search and restarts the 200 ms delay.
        // Typing "abc" quickly therefore runs one search for "abc", 200 ms after the last key.
        mWorkHandler.removeCallbacks(mSearchRunnable);
        mWorkHandler.postDelayed(mSearchRunnable, 200L);
    }

    private List<QuoteData> loadHistory() {
        // Reads stored history, passing 10 to the store.
        return MarketDataStore.getInstance(this).getSearchHistory(10);
    }

    private void updateView(String keyword, List<QuoteData> list, boolean isHistoryView) {
        // Safe to call from either thread in this sense: setData is synchronized with run, and the
        // post lands on the main thread, where views change.
        mUpdateViewRunnable.setData(keyword, list, isHistoryView);
        mUIHandler.removeCallbacks(mUpdateViewRunnable);
        mUIHandler.post(mUpdateViewRunnable);
    }

    /**
     * Passes false as the third argument and the filter string as param. A null param is passed
     * through unchanged.
     */
    private List<QuoteData> queryStockList(String keyword, String param) {
        return MarketCache.searchQuotes(this, keyword, false, param);
    }

    // Appends the matches for the given filter, skipping duplicates, until the list is full
    private void queryStockByCustom(List<QuoteData> container, String keyword, String param) {
        // A null container, or one already holding 30 quotes, skips the query entirely.
        if (container != null && container.size() < STOCK_SEARCH_MAX_SIZE) {
            List<QuoteData> stocks = queryStockList(keyword, param);
            if (stocks != null && !stocks.isEmpty()) {
                for (QuoteData stock : stocks) {
                    // Stops as soon as the list is full, even partway through this batch. With 28
                    // entries and 5 new matches, only the first 2 are added.
                    if (container.size() >= STOCK_SEARCH_MAX_SIZE) {
                        return;
                    }

                    // A quote counts as a duplicate only when both code and name match, with
                    // TextUtils.equals treating two nulls as equal. This keeps a quote found by an
                    // earlier filter from being added twice.
                    boolean same = false;
                    for (QuoteData existing : container) {
                        if (TextUtils.equals(existing.code, stock.code) && TextUtils.equals(existing.name, stock.name)) {
                            same = true;
                            break;
                        }
                    }

                    if (!same) {
                        container.add(stock);
                    }
                }
            }
        }
    }

    private class SearchRunnable implements Runnable {
        String keyword;

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void run() {
            // Copies the keyword into a local because the main thread may call setKeyword while
            // this runs.
            String keyword = this.keyword;
            List list = new ArrayList();
            // The filters run in this order, so matches from earlier ones fill the 30 slots first.
            // The final call with a null param searches without a filter and only fills what is
            // left.
            queryStockByCustom(list, keyword, "setcode IN ( 15,14,13)");
            queryStockByCustom(list, keyword, "setcode=2");
            queryStockByCustom(list, keyword, "setcode IN (1,0) AND category IN (1,3)");
            queryStockByCustom(list, keyword, null);
            boolean isHistoryView = false;
            // Only a non-empty result is sorted. An empty result with an empty keyword is replaced
            // by stored history; otherwise the empty list goes through, and UpdateViewRunnable
            // shows the no-result view.
            if(list != null && list.size() > 0) {
                Collections.sort(list, mSortComparator);
            } else if(TextUtils.isEmpty(this.keyword)) {
                list = loadHistory();
                isHistoryView = true;
            }

            // Runs on the worker thread; the view change itself happens later through mUIHandler.
            updateView(keyword, list, isHistoryView);
        }
    }

    private class UpdateViewRunnable implements Runnable {
        String keyword;

        List<QuoteData> results;

        boolean showHistory;

        /**
         * Synchronized with run so an update from the worker thread cannot change the three fields
         * while the main thread reads them.
         */
        synchronized void setData(String keyword, List<QuoteData> results, boolean showHistory) {
            this.keyword = keyword;
            this.results = results;
            this.showHistory = showHistory;
        }

        public synchronized void run() {
            mResultAdapter.setItems(results);
            // Four outcomes. Empty with an empty keyword shows the empty view, and empty with a
            // keyword shows the no-result view. Non-empty history shows the history title and
            // clear button, while non-empty search results hide both.
            if (mResultAdapter.isEmpty()) {
                mHistoryTitle.setVisibility(View.GONE);
                mClearHistoryBtn.setVisibility(View.GONE);
                if (TextUtils.isEmpty(this.keyword)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mResultNoneView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mResultNoneView.setVisibility(View.VISIBLE);
                }
            } else {
                mEmptyView.setVisibility(View.GONE);
                mResultNoneView.setVisibility(View.GONE);
                if (showHistory) {
                    mHistoryTitle.setVisibility(View.VISIBLE);
                    mClearHistoryBtn.setVisibility(View.VISIBLE);
                } else {
                    mHistoryTitle.setVisibility(View.GONE);
                    mClearHistoryBtn.setVisibility(View.GONE);
                }
            }
        }
    }
}
