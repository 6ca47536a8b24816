/*
 * Runs the user SDK's watchlist against a stub server under Robolectric. Each test starts the
 * server through UserTestSupport and takes the StockManager instance, then adds, moves or syncs
 * stocks. Storage and sync results land asynchronously, so those tests poll with waitFor before
 * asserting. The sync tests log in, run the sync service and read the server's JSON state for
 * watchlist 100001, which the SDK must then match.
 */
package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.context;
import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalronor.securities.user.sdk.db.OptionalDao;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.StockManager;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watchlist storage, positions and sync. Every test touching UPUniquePositionJNI stays in the
 * default Robolectric configuration: a JNI library binds to one class loader per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    private StubServer server;
    private StockManager stocks;

    @Before
    public void setUp() throws Exception {
        server = UserTestSupport.startServer();
        stocks = StockManager.getInstance(context());
    }

    @Test
    public void positionsOrderTheWatchlist() {
        stocks.addStock(1, "00700", "腾讯控股");
        stocks.addStock(1, "00005", "汇丰控股");
        stocks.addStock(1, "00939", "建设银行");
        // Waits until all three rows are active before asserting order, since the list may still
        // be short right after the adds.
        waitFor("three stocks", () -> codes().size() == 3);
        // each new stock goes to the top
        assertEquals(Arrays.asList("00939", "00005", "00700"), codes());

        // move 00939 between the other two, as the edit screen does
        List<OptionalItem> list = stocks.getActiveStocks();
        // Index 0 is 00939, the newest. safeBetween takes the positions at indexes 1 (00005) and 2
        // (00700), so its result sorts between them and the list becomes 00005, 00939, 00700.
        OptionalItem moved = list.get(0);
        moved.position = UPUniquePositionJNI.safeBetween(list.get(1).position, list.get(2).position, "01|00|000939|x");
        // Only the moved item is passed; the other two keep their positions, which is what makes a
        // single new position enough.
        stocks.updateStocks(Arrays.asList(moved));
        waitFor("moved", () -> codes().get(1).equals("00939"));
        assertEquals(Arrays.asList("00005", "00939", "00700"), codes());
    }

    @Test
    public void stockAddedBeforeLoginIsMergedAndSyncedAfterLogin() throws Exception {
        stocks.addStock(1, "00700", "腾讯控股");
        // The stock added while logged out is read back as one row under the empty user; the test
        // later asserts that user has no rows left after the merge.
        waitFor("anonymous row", () -> OptionalDao.getInstance(context()).queryByUser("").size() == 1);

        UserTestSupport.login("85291234567", "abc123");
        UserTestSupport.runSyncService();
        // Holds while getStocks answers null, so the login sync has run but no merged list has
        // been saved yet.
        waitFor("user's list loaded", () -> MyStockManager.getStocks(context()) == null);

        AtomicBoolean offered = new AtomicBoolean();
        // queryStocks hands the callback the items offered for merging; the callback records that
        // it ran and accepts them by saving them.
        MyStockManager.queryStocks(context(), items -> {
            offered.set(true);
            MyStockManager.saveStocks(context(), items);
        });
        waitFor("merge offered", offered::get);
        waitFor("merged", () -> MyStockManager.getStocks(context()) != null);
        // The second sync pushes the merged list, so the server's items below reflect the stock
        // added before login.
        UserTestSupport.runSyncService();

        // Server state is nested as section user, then watchlists by user id, then items keyed
        // market and code, such as "1|00700".
        JSONObject items = server.state().section("user").getJSONObject("watchlists")
                .getJSONObject("100001").getJSONObject("items");
        JSONObject tencent = items.getJSONObject("1|00700");
        assertEquals(1, tencent.getInt("status"));
        // After the merge no logged-out rows remain and no row of user 100001 is still marked
        // dirty, so everything reached the server.
        assertTrue(OptionalDao.getInstance(context()).queryByUser("").isEmpty());
        assertTrue(OptionalDao.getInstance(context()).queryDirty("100001").isEmpty());
    }

    @Test
    public void stockAddedWhileAnotherDeviceChangedTheListStaysOnBothSides() throws Exception {
        UserTestSupport.login("85291234567", "abc123");
        UserTestSupport.runSyncService();
        // another device adds 00005, moving the server's version on
        JSONObject list = server.state().section("user").getJSONObject("watchlists").getJSONObject("100001");
        // The item and the bumped version are written under the state object's monitor, so code
        // locking the same object never sees one without the other.
        synchronized (server.state()) {
            list.getJSONObject("items").put("1|00005", new JSONObject().put("scode", "00005").put("marketid", 1)
                    .put("status", 1).put("position", "x").put("updatetime", 1L));
            // The version is read as an int and written back as a string one higher, leaving the
            // client's known version behind the server's.
            list.put("version", String.valueOf(list.getInt("version") + 1));
        }

        // Added locally after the server moved on, so the sync must merge the two lists rather
        // than overwrite either side.
        stocks.addStock(1, "00700", "腾讯控股");
        UserTestSupport.runSyncService();
        waitFor("both stocks", () -> codes().size() == 2);
        assertTrue(codes().containsAll(Arrays.asList("00005", "00700")));
        assertEquals(1, list.getJSONObject("items").getJSONObject("1|00700").getInt("status"));
        assertEquals(1, list.getJSONObject("items").getJSONObject("1|00005").getInt("status"));
    }

    @Test
    public void positionsSortWhereAsked() {
        String key = "01|00|000700|x";
        String first = UPUniquePositionJNI.safeInitialPosition(key);
        String before = UPUniquePositionJNI.safeBefore(first, key);
        String after = UPUniquePositionJNI.safeAfter(first, key);
        String between = UPUniquePositionJNI.safeBetween(before, first, key);
        // Thirty more halvings toward before check that positions keep sorting correctly as the
        // gap between them narrows.
        for (int i = 0; i < 30; i++) {
            between = UPUniquePositionJNI.safeBetween(before, between, key);
        }
        assertEquals(-1, UPUniquePositionJNI.comparePositions(before, between));
        assertEquals(-1, UPUniquePositionJNI.comparePositions(between, first));
        assertEquals(-1, UPUniquePositionJNI.comparePositions(first, after));
        assertEquals(1, UPUniquePositionJNI.comparePositions(after, first));
        // a row without a position sorts last
        assertEquals(-1, UPUniquePositionJNI.comparePositions(after, ""));
        assertEquals(1, UPUniquePositionJNI.comparePositions("", after));
    }

    private List<String> codes() {
        List<OptionalItem> list = stocks.getActiveStocks();
        // A null list gives an empty array, so waitFor can poll before the manager has any stocks
        // instead of throwing.
        String[] codes = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = list.get(i).code;
        }
        return Arrays.asList(codes);
    }
}
