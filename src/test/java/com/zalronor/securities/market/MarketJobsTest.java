/*
 * Runs the market tab's screens against the local quote server and checks what they show against
 * the server's own data. setUp clears static singletons of the user, watchlist and quote SDKs by
 * reflection, disconnecting any open quote socket first, so each test starts as a new process
 * would. Tests host fragments in a bare FragmentActivity, or build activities from intents that
 * Robolectric recorded. They wait with AppSetup.waitFor, then compare view text with sections of
 * server.state() such as quote, l2 and stockbase. The helpers find fragments recursively, read
 * text from laid-out RecyclerView rows and parse numbers from displayed strings.
 */
package com.zalronor.securities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.base.network.FormatUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.taf.TAFManager;
import com.zalronor.securities.market.activity.MarketAHRiseFallActivity;
import com.zalronor.securities.market.activity.MarketOptionalEditActivity;
import com.zalronor.securities.market.activity.MarketRiseFallActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.fragment.MarketOptionalAllFragment;
import com.zalronor.securities.market.l2.activity.MarketL2FundActivity;
import com.zalronor.securities.market.l2.activity.MarketL2MainActivity;
import com.zalronor.securities.market.l2.fragment.MarketL2FundFragment;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.stock.MarketStockLandActivity;
import com.zalronor.securities.market.stock.controller.StockTrendTabHelper;
import com.zalronor.securities.market.stock.fragment.MarketStockKLineFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtil;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.market.view.chart.VolumeChart;
import com.zalronor.securities.user.sdk.db.OptionalDao;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.StockManager;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The market tab's jobs driven through the real screens against the local quote server: watchlist
 * (quotes, sorting, restore, edit), markets, search, lists (20-row gate without Level-2), stock
 * screen (portrait and landscape), Level-2 entry without entitlement, full lists after a Level-2 login, the HK stock screen
 * with Level-2 (broker queue, ten levels), Level-2 tool lists, the A+H list's header and central parity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketJobsTest {
    /**
     * Set again in each setUp; tests use it for Android calls and for the watchlist store read by
     * codes().
     */
    private Application app;
    /**
     * The stub server returned by pointApp; serverPrice and the assertions read its state
     * sections.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // pointApp returns the stub server whose data the assertions compare against.
        server = AppSetup.pointApp(app);
        MarketDisplayUtil.setEnabled(true); // as UPHKLauncherActivity does at start
        // a fresh process: no watchlist, user session or quote SDK state left in memory by an earlier test
        ReflectionHelpers.setStaticField(StockManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OptionalDao.class, "instance", null);
        ReflectionHelpers.setStaticField(StockTrendTabHelper.class, "selectedTab", 0); // the stock screen opens on 分时
        // Each of the five names is resolved under the user SDK core package; an unknown class
        // throws ClassNotFoundException, which setUp passes on, failing every test.
        for (String user : new String[]{"UserCoreManager", "UserCoreService", "UserService", "UserServer", "CookieCheckService"}) {
            ReflectionHelpers.setStaticField(Class.forName("com.zalronor.securities.user.sdk.core." + user), "instance", null);
        }
        // and no quote socket: an earlier test's Level-2 session, kicked off by this test's login, would tell this test
        Object cache = ReflectionHelpers.getStaticField(MarketCache.class, "sInstance");
        // The socket is reached through the cache's mNetworkClient field; with no cache there is
        // nothing to disconnect.
        Object socket = cache == null ? null : ReflectionHelpers.getField(ReflectionHelpers.getField(cache, "mNetworkClient"), "socketConnection");
        if (socket != null) {
            ReflectionHelpers.callInstanceMethod(socket, "disconnect");
        }
        // Each of the three names is resolved under com.velrodor.sdk.market, and its sInstance is
        // cleared.
        for (String quote : new String[]{"core.MarketCache", "store.CodeDatabase", "store.ServerDatabase"}) {
            ReflectionHelpers.setStaticField(Class.forName("com.velrodor.sdk.market." + quote), "sInstance", null);
        }
        // StockData's server choice lives in static fields, so it is cleared along with the
        // caches.
        ReflectionHelpers.setStaticField(StockData.class, "debugServer", null);
        ReflectionHelpers.setStaticField(StockData.class, "serverList", null);
        // The receiver is cleared before init, which runs last, so init never finds a receiver
        // left by an earlier test.
        ReflectionHelpers.setStaticField(L2LoginManager.class, "loginReceiver", null);
        L2LoginManager.init(app); // as UPHKApplication does at start: no Level-2 until a user with it logs in
    }

    @Test
    public void watchlistShowsServerQuotesAndSortsByChange() throws Exception {
        // added the way the stock screen's "+自选" does
        MyStockManager.addStock(app, 2, "00700", "腾讯控股");
        // The first argument is the market number that serverPrice matches against column 0 of the
        // server's stock rows: 2 for the two HK codes, 1 for the A-share code.
        MyStockManager.addStock(app, 2, "00005", "汇丰控股");
        MyStockManager.addStock(app, 1, "600519", "贵州茅台");
        FragmentActivity activity = host(new MarketMainFragment());
        AppSetup.waitFor("watchlist page", () -> find(activity, MarketOptionalAllFragment.class) != null);
        MarketOptionalAllFragment all = find(activity, MarketOptionalAllFragment.class);
        RecyclerView list = ((UPPullToRefreshRecyclerView) all.getView().findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
        // numbers drops rows whose price does not parse, such as "--", and the filter drops zero
        // prices, so a count of 3 means all three stocks have a quote.
        AppSetup.waitFor("quotes in 3 rows", () -> numbers(list, R.id.stock_price).stream().filter(p -> p > 0).count() == 3);

        // The price is taken at the index of "00700" in the code column, which assumes both lists
        // come from the same rows in the same order; if the code is missing, indexOf returns -1
        // and get throws.
        double price = numbers(list, R.id.stock_price).get(texts(list, R.id.stock_code).indexOf("00700"));
        // The tolerance is 2% of the server price: for 372.6 it is 7.452, so any value from
        // 365.148 to 380.052 passes.
        assertEquals(serverPrice(2, "00700"), price, serverPrice(2, "00700") * 0.02);

        // Clicking the change column's title triggers the sort that the next wait checks.
        all.getView().findViewById(R.id.title_value).performClick();
        // [3.1, 1.2, -0.5] passes; equal neighbours are allowed, but a single row never passes.
        AppSetup.waitFor("rows sorted by change, highest first", () -> isDescending(numbers(list, R.id.stock_value)));
        // the title bar's restore button puts the saved order back
        activity.findViewById(R.id.market_left).performClick();
        // codes() reads the stored watchlist, so the rows shown must match the saved order
        // exactly.
        AppSetup.waitFor("saved order", () -> texts(list, R.id.stock_code).equals(codes()));
    }

    @Test
    public void editMovesToTopAndDeletes() throws Exception {
        // Each stock's name is set to its code; only the codes matter to this test.
        for (String code : new String[]{"00700", "00005", "00939"}) {
            MyStockManager.addStock(app, 2, code, code);
        }
        AppSetup.waitFor("3 stocks", () -> codes().size() == 3);
        // The third code in the saved order is the one moved to the top and later deleted.
        String last = codes().get(2);
        MarketOptionalEditActivity edit = Robolectric.setupActivity(MarketOptionalEditActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recycler_view);
        AppSetup.waitFor("rows", () -> rows.getChildCount() == 3);
        // The third row's top button moves that stock to the first position in the edit list.
        rows.getChildAt(2).findViewById(R.id.top_btn).performClick();
        edit.findViewById(R.id.back_btn).performClick(); // finish() saves the new order
        AppSetup.waitFor("moved to top", () -> codes().get(0).equals(last));

        // A new edit screen is opened so the rows come from the saved order rather than from the
        // first screen's state.
        edit = Robolectric.setupActivity(MarketOptionalEditActivity.class);
        RecyclerView rows2 = edit.findViewById(R.id.recycler_view);
        AppSetup.waitFor("rows", () -> rows2.getChildCount() == 3);
        // Clicking the row selects it, which the delete button below acts on.
        rows2.getChildAt(0).performClick(); // select the first row
        edit.findViewById(R.id.delete_text).performClick();
        // The delete asks for confirmation; the latest dialog's confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(com.velrodor.base.ui.R.id.up_base_ui_confirm).performClick();
        // Both the size and the missing code are checked, so deleting any other row would fail.
        AppSetup.waitFor("deleted", () -> codes().size() == 2 && !codes().contains(last));
    }

    @Test
    public void searchAddsStockToWatchlist() throws Exception {
        FragmentActivity main = host(new MarketMainFragment());
        // The search button starts an activity; Robolectric records its intent instead of
        // launching it, and the next statement builds the search screen from that intent.
        main.findViewById(R.id.search_btn).performClick();
        MarketSearchActivity search = Robolectric.buildActivity(MarketSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The search must not run before the code table can answer a query for 00700.
        AppSetup.waitFor("code table", () -> MarketCache.searchQuotes(app, "00700", true, null) != null);
        ((EditText) search.findViewById(R.id.search_input)).setText("txkg");
        ListView results = search.findViewById(R.id.result_list);
        AppSetup.waitFor("search result", () -> results.getChildCount() > 0 && text(results.getChildAt(0), R.id.code).equals("00700"));

        results.getChildAt(0).findViewById(R.id.add).performClick();
        AppSetup.waitFor("added", () -> MyStockManager.containsStock(app, 2, "00700"));
        // The search screen is finished before the watchlist fragment in the main activity is
        // read.
        search.finish();
        MarketOptionalAllFragment all = find(main, MarketOptionalAllFragment.class);
        RecyclerView list = ((UPPullToRefreshRecyclerView) all.getView().findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
        AppSetup.waitFor("row in watchlist", () -> texts(list, R.id.stock_code).contains("00700"));
    }

    @Test
    public void stockScreenShowsServerPriceAndDrawsMinuteAndKLine() throws Exception {
        // A view intent with a deep link that names market 2 and code 00700.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://market/stock?setcode=2&code=00700"));
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        TextView now = activity.findViewById(R.id.stock_now_price);
        // parse gives null until the price text is numeric, so "--" or empty text keeps the wait
        // going.
        AppSetup.waitFor("price", () -> parse(now.getText()) != null);
        assertEquals(serverPrice(2, "00700"), parse(now.getText()), serverPrice(2, "00700") * 0.02);
        // without Level-2: no broker tab, no trade (ten levels) panel, the delayed-quote tip shows
        assertEquals(5, ((MarketFragmentTabHost) activity.findViewById(R.id.up_base_ui_nested_scroll_id_tab)).getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.stock_trade_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bmp_tip_layout).getVisibility());

        MarketStockMinuteFragment minute = find(activity, MarketStockMinuteFragment.class);
        // The private mMinuteDataList is read by reflection; isEmpty treats a null field as empty.
        AppSetup.waitFor("minute data", () -> !isEmpty(ReflectionHelpers.getField(minute, "mMinuteDataList")));
        // tab 2 = 日K
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.stock_trend_tab)).getChildAt(0)).getChildAt(2).performClick();
        // The K-line fragment is looked up inside the wait, since it may exist only after the tab
        // click.
        AppSetup.waitFor("K-line data", () -> {
            MarketStockKLineFragment kline = find(activity, MarketStockKLineFragment.class);
            return kline != null && !isEmpty(ReflectionHelpers.getField(kline, "mKLineDataList"));
        });
    }

    @Test
    public void kLineVolumeChartLabelsLargestVisibleVolume() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://market/stock?setcode=2&code=00700"));
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        // tab 2 = 日K
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.stock_trend_tab)).getChildAt(0)).getChildAt(2).performClick();
        AppSetup.waitFor("K-line data", () -> {
            MarketStockKLineFragment kline = find(activity, MarketStockKLineFragment.class);
            return kline != null && !isEmpty(ReflectionHelpers.getField(kline, "mKLineDataList"));
        });
        MarketStockKLineFragment kline = find(activity, MarketStockKLineFragment.class);
        View trend = kline.getView().findViewById(R.id.stock_kline_view);
        Object volumeChart = null;
        // The chart items are scanned and the last VolumeChart among them is kept.
        for (Object item : (List<?>) ReflectionHelpers.getField(trend, "items")) {
            if (item instanceof VolumeChart) {
                volumeChart = item;
            }
        }
        // the bars the chart shows: its viewport over the loaded K-line
        List<Index> indices = ReflectionHelpers.getField(kline, "mKLineDataList");
        // visibleCount serves as the loop's end index, capped by the number of loaded bars: with
        // visibleStart 0, visibleCount 60 and 50 bars, bars 0 to 49 are scanned.
        int end = Math.min((int) ReflectionHelpers.getField(volumeChart, "visibleCount"), indices.size());
        long largest = 0;
        for (int i = (int) ReflectionHelpers.getField(volumeChart, "visibleStart"); i < end; i++) {
            largest = Math.max(largest, indices.get(i).volume);
        }

        // the labels the screen draws over its charts: the volume chart's top label is its scale
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records every string drawn and still draws it; the bitmap matches
        // the view's laid-out size.
        trend.draw(new Canvas(Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        // A zero would mean no visible bar has volume, and the label check below would prove
        // nothing.
        assertTrue(largest > 0);
        // The expected label is formatted with the same FormatUtils.formatMoneyUnit call; the
        // failure message lists every string drawn.
        assertTrue(drawn.toString(), drawn.contains(FormatUtils.formatMoneyUnit((double) largest)));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeChartShowsQuoteAndMinuteData() throws Exception {
        QuoteData stock = new QuoteData();
        stock.type = 2;
        stock.code = "00700";
        // The landscape screen starts from a plain intent, so the stock reaches it through
        // MarketNavigator's static stockList.
        MarketNavigator.stockList = new ArrayList<>(java.util.Collections.singletonList(stock));
        MarketStockLandActivity activity = Robolectric.buildActivity(MarketStockLandActivity.class,
                new Intent(app, MarketStockLandActivity.class)).setup().get();
        // The QuoteData sets only type and code, so a name in the title must come from the
        // server's quote.
        AppSetup.waitFor("title from the quote", () -> text(activity.getWindow().getDecorView(), R.id.stock_name).equals("腾讯控股"));
        MarketStockMinuteFragment minute = find(activity, MarketStockMinuteFragment.class);
        AppSetup.waitFor("minute data", () -> !isEmpty(ReflectionHelpers.getField(minute, "mMinuteDataList")));
    }

    @Test
    public void hkMarketShowsServerIndices() throws Exception {
        FragmentActivity activity = host(new MarketFragment());
        AppSetup.waitFor("HK page", () -> activity.findViewById(R.id.index_content) != null);
        MarketHThreeChildView indices = activity.findViewById(R.id.index_content);
        // The first child of the index strip holds the first index; its tv2 text is the value that
        // is parsed.
        AppSetup.waitFor("index quotes", () -> parse(text(indices.getChildAt(0), R.id.tv2)) != null);
        // HSI is looked up as a market 2 row in the server's stock list, with the same 2%
        // tolerance.
        assertEquals(serverPrice(2, "HSI"), parse(text(indices.getChildAt(0), R.id.tv2)), serverPrice(2, "HSI") * 0.02);
    }

    @Test
    public void marketStatusLineShowsTheServerTimeWithDayAndHourApart() {
        // the HK, A-share and US pages' status lines format the server's 14-digit time so
        assertEquals("06-14 14:29", StockListUtil.formatTimestamp(20260614142900L));
    }

    @Test
    public void withoutL2RankingStopsAt20Rows() throws Exception {
        add25MainBoardStocks();
        MarketRiseFallActivity activity = mainBoardRanking();
        RecyclerView list = ((UPPullToRefreshRecyclerView) activity.findViewById(R.id.market_stock_list)).getRefreshableView();
        // The wait ends at the first row loaded; the count is then asserted to be exactly 20, not
        // 25 or more.
        AppSetup.waitFor("ranking", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());
        // Without Level-2 the tip under the list stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bmp_tip_tv).getVisibility());
    }

    @Test
    public void userWithL2GetsFullRanking() throws Exception {
        add25MainBoardStocks();
        // The login comes before the ranking screen opens, so the screen starts with Level-2
        // already valid.
        loginWithL2();
        MarketRiseFallActivity activity = mainBoardRanking();
        RecyclerView list = ((UPPullToRefreshRecyclerView) activity.findViewById(R.id.market_stock_list)).getRefreshableView();
        // add25MainBoardStocks guarantees at least 25 main-board rows, so more than 20 shows the
        // cap is lifted.
        AppSetup.waitFor("all rows", () -> list.getAdapter().getItemCount() > 20);
        assertEquals(View.GONE, activity.findViewById(R.id.bmp_tip_tv).getVisibility());
    }

    @Test
    public void hkStockWithL2ShowsBrokerQueueAndTenLevelCounts() throws Exception {
        loginWithL2();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://market/stock?setcode=2&code=00700"));
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        // the first factor tab is 经纪: broker names from the server's broker list
        AppSetup.waitFor("broker queue", () -> activity.findViewById(R.id.broker_buy_recycle) != null
                && !texts(activity.findViewById(R.id.broker_buy_recycle), R.id.name_tv).isEmpty());
        RecyclerView buy = activity.findViewById(R.id.broker_buy_recycle);
        // Each broker entry is an array whose item 1 is the name shown in the queue.
        JSONArray brokers = server.state().section("quote").getJSONArray("brokers");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < brokers.length(); i++) {
            names.add(brokers.getJSONArray(i).getString(1));
        }
        // containsAll requires every shown name to come from the server list, but not every server
        // name to be shown.
        assertTrue(texts(buy, R.id.name_tv).toString(), names.containsAll(texts(buy, R.id.name_tv)));
        // the ten-level panel: order counts (10 levels each side) and volumes as numbers
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stock_trade_content).getVisibility());
        TextView buyNum = activity.findViewById(R.id.stock_buy_num);
        AppSetup.waitFor("ten levels", () -> buyNum.getText().length() > 0);
        // Order counts of exactly 10 on both sides are expected.
        assertEquals("10", buyNum.getText().toString());
        assertEquals("10", ((TextView) activity.findViewById(R.id.stock_sell_num)).getText().toString());
        for (int id : new int[]{R.id.stock_buy_vol, R.id.stock_sell_vol}) {
            String vol = ((TextView) activity.findViewById(id)).getText().toString();
            // "300", "12.5K" and "1M" pass; "1,200" or any other suffix fails.
            assertTrue(vol, vol.matches("\\d+(\\.\\d+)?[KM]?"));
        }
    }

    private void loginWithL2() {
        TAFManager.start(app); // as UPHKApplication does, before any user logs in
        // A non-empty token shows the TAF login has finished before the user login starts.
        AppSetup.waitFor("TAF login", () -> !TAFManager.getTokenString(app).isEmpty());
        // the user server hands out the Level-2 credentials at login; the quote server accepts them
        new UserManager(app).loginByType(1, "85291234567", "abc123", "", "", r -> { });
        AppSetup.waitFor("Level-2 login", L2LoginManager::isL2Valid);
    }

    /** 25 more HK main board stocks than the data file: more than the 20-row cap. */
    private void add25MainBoardStocks() throws Exception {
        // The state's monitor is held while it is reset and extended, so the reset and the 25
        // appends happen as one step under that lock.
        synchronized (server.state()) {
            // The reset comes first, so the 25 rows are added to the data file's list and not to
            // rows left by an earlier test.
            server.resetState();
            JSONArray stocks = server.state().section("quote").getJSONArray("stocks");
            // Codes run from "60000" to "60024" and prices from 10.0 up to 11.2 (10.0 + 24 ×
            // 0.05), so each row has a different change.
            for (int i = 0; i < 25; i++) {
                // market, code, name, pinyin, category (10 = HK main board), precise, lot, preClose, open, high, low, price, ...
                stocks.put(new JSONArray().put(2).put(String.format("%05d", 60000 + i)).put("港股" + i).put("gang gu").put(10).put(3)
                        .put(1000).put(10.0).put(10.0).put(11.0).put(9.5).put(10.0 + i * 0.05).put(100000).put(1000000)
                        .put(1.0e9).put(1.0e9).put(5.0).put(0.5).put(2));
            }
        }
    }

    private static MarketRiseFallActivity mainBoardRanking() {
        FragmentActivity hk = Robolectric.setupActivity(FragmentActivity.class);
        // Only the intent recorded by this launch is taken, and the ranking activity is built from
        // it.
        MarketNavigator.launchRiseFall(hk, true, 5, "主板涨幅榜");
        return Robolectric.buildActivity(MarketRiseFallActivity.class, shadowOf(hk).getNextStartedActivity()).setup().get();
    }

    @Test
    public void l2ToolsOpenHelpPagesWithoutL2() throws Exception {
        MarketL2MainActivity activity = Robolectric.setupActivity(MarketL2MainActivity.class);
        ExpandableListView list = activity.findViewById(R.id.market_l2_main_list_view);
        // The list has exactly one footer view.
        assertEquals(1, list.getFooterViewsCount());
        // Position 1 is clicked with no Level-2 login; the next assertion expects a web help page,
        // not the tool's own screen.
        list.performItemClick(null, 1, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The intent must be a zalronor web link, and its url parameter must contain nav=hysz.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("zalronor://web?url=")
                && opened.getData().getQueryParameter("url").contains("nav=hysz"));
    }

    @Test
    public void l2FundListShowsServerRows() throws Exception {
        // L2DataLoader's https host reaches the local server through the JVM's https proxy
        MarketL2FundActivity activity = Robolectric.setupActivity(MarketL2FundActivity.class);
        MarketL2FundFragment gold = find(activity, MarketL2FundFragment.class); // 黄金坑: list HJJC
        // The private mDataList is read by reflection until it holds rows.
        AppSetup.waitFor("rows", () -> !isEmpty(ReflectionHelpers.getField(gold, "mDataList")));
        // One row is expected for each entry in the server's HJJC list.
        assertEquals(server.state().section("l2").getJSONArray("HJJC").length(), ((List<?>) ReflectionHelpers.getField(gold, "mDataList")).size());
    }

    @Test
    public void ahListGetsCentralParity() throws Exception {
        MarketAHRiseFallActivity activity = Robolectric.setupActivity(MarketAHRiseFallActivity.class);
        Object adapter = ReflectionHelpers.getField(activity, "mAdapter");
        // the header stands over the row's four columns: name, A price, H price, premium
        ViewGroup head = (ViewGroup) ReflectionHelpers.getField(activity, "mHeaderView");
        // Header texts in order, compared through List.toString.
        assertEquals("[H股/A股, A股价, H股价, 溢价]", childTexts(head).toString());
        // The adapter's mParit field is a float, and it stays 0 until the parity arrives.
        AppSetup.waitFor("central parity", () -> (float) ReflectionHelpers.getField(adapter, "mParit") != 0);
        // The server holds a double and the adapter a float, hence the 1e-4 tolerance.
        assertEquals(server.state().section("stockbase").getDouble("rmbCentralParity"), (float) ReflectionHelpers.getField(adapter, "mParit"), 1e-4);
    }

    // ---------------------------------------------------------------- helpers

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist as soon as this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * The search is depth first in list order; child fragments are searched only for fragments
     * that are added, and null means no match anywhere.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Reads the stored watchlist order; a null store gives an empty list.
     */
    private List<String> codes() {
        List<String> out = new ArrayList<>();
        List<OptionalItem> stocks = MyStockManager.getStocks(app);
        if (stocks != null) {
            for (OptionalItem item : stocks) {
                out.add(item.code);
            }
        }
        return out;
    }

    /**
     * Rows are arrays with the market in column 0, the code in column 1 and the price in column
     * 11, the same layout as add25MainBoardStocks.
     */
    private double serverPrice(int market, String code) throws Exception {
        JSONArray stocks = server.state().section("quote").getJSONArray("stocks");
        for (int i = 0; i < stocks.length(); i++) {
            JSONArray s = stocks.getJSONArray(i);
            if (s.getInt(0) == market && s.getString(1).equals(code)) {
                return s.getDouble(11);
            }
        }
        // AssertionError fails the calling test directly when the server has no such row.
        throw new AssertionError("no stock " + code);
    }

    /**
     * Missing or non-text views give "", so wait conditions compare against "" instead of
     * throwing.
     */
    private static String text(View row, int id) {
        View v = row == null ? null : row.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /**
     * Every header child is cast to TextView; any other child throws ClassCastException.
     */
    private static List<String> childTexts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Only rows that are laid out are read, not the adapter's full count; rows without the id are
     * skipped.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                out.add(text(list.getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * Unparseable texts are dropped, so this list can be shorter than texts for the same id.
     */
    private static List<Double> numbers(RecyclerView list, int id) {
        List<Double> out = new ArrayList<>();
        for (String t : texts(list, id)) {
            Double d = parse(t);
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    /** "372.600", "+1.23%" -> number; "--" or empty -> null. */
    private static Double parse(CharSequence text) {
        try {
            // "+1.23%" becomes 1.23 and "1,234.5" becomes 1234.5; "--" throws
            // NumberFormatException and gives null.
            return Double.valueOf(text.toString().replace("%", "").replace("+", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isDescending(List<Double> values) {
        for (int i = 1; i < values.size(); i++) {
            if (values.get(i) > values.get(i - 1)) {
                return false;
            }
        }
        // Zero or one value returns false, so a wait on it goes on until at least two rows show.
        return values.size() > 1;
    }

    private static boolean isEmpty(Object list) {
        // A non-List value throws ClassCastException.
        return list == null || ((List<?>) list).isEmpty();
    }
}
