/*
 * Drives the quote SDK's public entry points (RequestHelper, RequestManager and MarketCache)
 * against a local quote socket and checks that each callback carries the values that server
 * serves. Every test first passes through setUp, which clears the SDK's static singletons by
 * reflection and points the SDK's debug address at the socket's L1 servant, so state from one test
 * cannot leak into the next. Answers arrive asynchronously: a callback appends each answer to a
 * list, and await blocks until the list reaches a given size, so a test that sends several
 * requests into one list reads them back by arrival order. The Level-2 tests instead clear the
 * debug address and let the SDK choose servers from its saved server list.
 */
package com.velrodor.sdk.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.velrodor.sdk.market.core.HqRequestBuilder;
import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Summary;
import com.velrodor.sdk.market.data.Trade;
import com.velrodor.sdk.net.codec.PacketCodec;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.QuoteSocket;
import com.zalronor.stubserver.StubServer;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The quote SDK's jobs through its facade against the local quote server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteServerTest {
    /**
     * Servant name of the L1 quote server. Debug addresses are written as host:port@servant, and
     * the kick-off test waits for the SDK's address to end with this name again.
     */
    static final String L1 = "HQSys.HqProxyMobileL1Server.HqProxyObj";
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // pointApp hands back the running local server, whose state sections later supply expected
        // values such as the central parity and the L2 users.
        server = AppSetup.pointApp(app);
        // a new process: no quote singletons left by an earlier test
        ReflectionHelpers.setStaticField(MarketCache.class, "sInstance", null);
        // StockData's debug server and server list, and both database singletons, are reset as
        // well, so each test resolves its address and opens its stores afresh.
        ReflectionHelpers.setStaticField(com.velrodor.sdk.market.core.StockData.class, "debugServer", null);
        ReflectionHelpers.setStaticField(com.velrodor.sdk.market.core.StockData.class, "serverList", null);
        ReflectionHelpers.setStaticField(com.velrodor.sdk.market.store.CodeDatabase.class, "sInstance", null);
        ReflectionHelpers.setStaticField(com.velrodor.sdk.market.store.ServerDatabase.class, "sInstance", null);
        // the quote SDK's debug address setting points it at the local quote socket
        assertTrue(MarketCache.setDebugAddress(app, "127.0.0.1:" + QuoteSocket.running().port() + "@" + L1));
    }

    /**
     * Waits through AppSetup.waitFor until at least count answers have arrived, then returns the
     * count-th one (1-based). For example, count 2 returns answers.get(1). Answers that arrive
     * later, such as further polls, stay in the list unread.
     */
    private static ResponseData await(String what, List<ResponseData> answers, int count) {
        AppSetup.waitFor(what, () -> answers.size() >= count);
        return answers.get(count - 1);
    }

    /**
     * Callback that appends each ResponseData to the given list in delivery order. The list is the
     * only link between the asynchronous answers and the test.
     */
    private ResultCallback into(List<ResponseData> answers) {
        return answers::add;
    }

    @Test
    public void quoteAndKLineReachCallbacksWithServerValues() {
        List<ResponseData> kLines = new ArrayList<>();
        // Market type 2 with code 00700, asking for five K-line bars. The last of them (index 4)
        // must carry date 20240614 and the open and close checked below.
        RequestParams k = new RequestParams(2, "00700");
        k.setPageSize(5);
        RequestHelper.requestKLineData(app, k, into(kLines));
        List<Index> bars = await("k-line", kLines, 1).getKLineData();
        assertEquals(5, bars.size());
        assertEquals(20240614, bars.get(4).date);
        assertEquals(372.6, bars.get(4).close, 1e-9);
        assertEquals(370.0, bars.get(4).open, 1e-9);

        List<ResponseData> quotes = new ArrayList<>();
        RequestHelper.queryQuotes(app, new RequestParams(2, "00700"), into(quotes));
        QuoteData q = await("quote", quotes, 1).firstQuote();
        assertEquals(2, q.type);
        assertEquals("00700", q.code);
        assertEquals("腾讯控股", q.name);
        assertEquals(372.6, q.nowPrice, 1e-9);
        assertEquals(368.2, q.prevClose, 1e-9);
        // With these numbers, (372.6 − 368.2) / 368.2 = 4.4 / 368.2 ≈ 0.01195, and the SDK's ratio
        // must match it to within 1e-6.
        assertEquals((372.6 - 368.2) / 368.2, q.changeRatio, 1e-6);
        // base info filled in from the server's follow-up answer: 9.39e9 shares at the price
        assertEquals(9.39e9 * 372.6, q.totalMarketValue, 1);
        // For a product near 3.5e12, the tolerance of 1 above demands an almost exact value. The
        // quote's series also carries ten buy price levels.
        assertEquals(10, q.series.buyPrices.length);
    }

    @Test
    public void polledQuoteChangesAfterTheServerMovesItsPrice() {
        List<ResponseData> answers = new ArrayList<>();
        // The second constructor argument is the polling interval: 200 here, against 600000 in the
        // push test. A second answer in this test therefore comes from a repeated poll.
        RequestManager manager = new RequestManager(app, 200);
        // Request id 1 keys this poll. cancel(1) stops it once two answers are in, and any answer
        // that lands before the cancel only lengthens the list.
        manager.queryQuote(1, new RequestParams(1, "600519"), into(answers));
        double first = await("first poll", answers, 1).firstQuote().nowPrice;
        double second = await("second poll", answers, 2).firstQuote().nowPrice;
        manager.cancel(1);
        // the server moves the price by whole ticks of 0.01 after each snapshot
        assertNotEquals(first, second, 1e-9);
        // Checks that the difference is a whole number of hundredths. For example, 1700.00 then
        // 1700.03 gives about 3.0 after multiplying by 100, and rounding that changes it by less
        // than 1e-6.
        assertEquals(0, Math.round((second - first) * 100) - (second - first) * 100, 1e-6);
    }

    @Test
    public void pushedQuoteRefreshesWithoutPolling() {
        List<ResponseData> answers = new ArrayList<>();
        RequestParams params = new RequestParams(14, "AAPL");
        // Market type 14 with code AAPL, and setAutoRefresh(true) asks for refreshes that the
        // server pushes.
        params.setAutoRefresh(true);
        // a default interval far beyond the test: a second answer can only be a push
        RequestManager manager = new RequestManager(app, 600000);
        manager.queryQuote(2, params, into(answers));
        double first = await("answer", answers, 1).firstQuote().nowPrice;
        double pushed = await("push", answers, 2).firstQuote().nowPrice;
        manager.cancel(2);
        assertNotEquals(first, pushed, 1e-9);
    }

    @Test
    public void listsAndDetailsComeFromTheServersBook() {
        List<ResponseData> a = new ArrayList<>();
        // HK main board by change ratio, order 2 (descending, as the app's rising lists ask), three rows
        RequestParams rank = new RequestParams(0, null);
        // With market type 0 and a null stock code, the number passed to setCode selects the list
        // instead of a stock.
        rank.setCode(5);
        rank.setSortField(1);
        rank.setSortOrder(2);
        rank.setPageSize(3);
        RequestHelper.queryQuote(app, rank, into(a));
        List<QuoteData> top = await("ranking", a, 1).getQuotes();
        assertEquals(3, top.size());
        // In descending order, each row's change ratio is at least the next one's. Equal ratios
        // also pass.
        assertTrue(top.get(0).changeRatio >= top.get(1).changeRatio && top.get(1).changeRatio >= top.get(2).changeRatio);

        // Every request in this test shares one list, and each is awaited before the next is sent.
        // The n-th answer therefore belongs to the n-th request, which is why the counts run 1 to
        // 5.
        RequestHelper.requestMinuteData(app, new RequestParams(1, "000001"), into(a));
        Trade day = await("minute", a, 2).getMinuteData().get(0);
        assertEquals(3021.35, day.preClose, 1e-9);
        // The first Trade holds the day's minute orders, and the check reads the last of them.
        assertEquals(3038.66, day.orders[day.orders.length - 1].price, 1e-9);

        RequestHelper.requestAHSummary(app, new RequestParams(2, "01398"), into(a));
        Summary ah = await("AH", a, 3).getAHStockData().get(0);
        assertEquals("601398", ah.aShare.code);
        // premium of the A share's price (as served, turned into HKD at the central parity) over the H share's 4.39 HKD
        assertEquals(ah.aShare.nowPrice * server.state().section("stockbase").optDouble("rmbCentralParity") / 4.39 - 1, ah.premiumRate, 1e-6);

        RequestHelper.queryBrokerQueue(app, new RequestParams(2, "00700"), into(a));
        assertEquals(4, await("brokers", a, 4).getBrokerQueue().buyList.size());

        RequestHelper.requestMoneyFlow(app, new RequestParams(2, "00005"), into(a));
        com.velrodor.sdk.market.data.MoneyFlowData mf = await("money flow", a, 5).getMoneyFlowData();
        // The super-large buy and sell flows must together make 18% of 1372000000, that is
        // 246960000, to within 1.
        assertEquals(1372000000 * 0.18, mf.superBuy + mf.superSell, 1);
    }

    @Test
    public void marketStatusTicksAndIndicatorsOverSocketAndHttp() {
        List<ResponseData> a = new ArrayList<>();
        // Unlike the other requests, market status takes the market type (2) directly instead of
        // RequestParams.
        RequestHelper.queryMarketStatus(app, 2, into(a));
        // the server's status 5 (trading) is 6 in the SDK's codes, at its latest minute 14:29
        com.velrodor.sdk.market.data.Limit status = await("status", a, 1).getMarketStatus();
        assertEquals(6, status.status);
        // The time packs year, month, day, hour, minute and second digits into one long.
        assertEquals(20240614142900L, status.time);

        // An interval of 600000 keeps the manager from repolling during the test, so the ticks and
        // indicator answers are the 2nd and 3rd entries in the list.
        RequestManager manager = new RequestManager(app, 600000);
        RequestParams ticks = new RequestParams(2, "00700");
        ticks.setPageSize(10);
        manager.queryTicks(1, ticks, into(a));
        // With page size 10, get(9) is the last tick, and its price equals the quote's 372.6.
        assertEquals(372.6, await("ticks", a, 2).getTicks().get(9).price, 1e-9);

        // indicators go to ic_index over the TAF HTTP fallback: buy/sell signals per K-line day
        RequestParams index = new RequestParams(2, "00700");
        index.setCode(1);
        index.setPageSize(3);
        manager.queryIndex(2, index, into(a));
        List<com.velrodor.sdk.market.data.Quote> days = await("indicators", a, 3).getIndexData();
        // Both requests are cancelled before the assertions, so a failing check still leaves no
        // request running.
        manager.cancel(1);
        manager.cancel(2);
        assertEquals(3, days.size());
        assertEquals(20240614, days.get(2).date);
        assertNotNull(days.get(2).trend);
    }

    @Test
    public void codeTableFromTheServerIsSearchedByCodeNameAndPinyin() {
        // Called only to start the SDK loading its server data. The code table arrives in the
        // background, and the wait polls until a search stops returning null.
        MarketCache.getServerAddress(app);
        AppSetup.waitFor("code table", () -> MarketCache.searchQuotes(app, "00700", false, null) != null);
        assertEquals("腾讯控股", MarketCache.searchQuotes(app, "00700", false, null).get(0).name);
        assertEquals("600519", MarketCache.searchQuotes(app, "茅台", false, null).get(0).code);
        // The fourth argument limits the search to setcode=13. The query alb is neither a code nor
        // a Chinese name, so this hit comes from the pinyin match the test name refers to.
        assertEquals("BABA", MarketCache.searchQuotes(app, "alb", false, "setcode=13").get(0).code);
        assertEquals("贵州茅台", MarketCache.findQuote(app, "600519").name);
    }

    /** No debug address: the Level-1/Level-2 servers of the server list the update service saved. */
    private void useServerList() {
        // Clears the stored debug address and also the static debugServer field, which otherwise
        // still holds the local socket set in setUp.
        MarketCache.setDebugAddress(app, null);
        ReflectionHelpers.setStaticField(com.velrodor.sdk.market.core.StockData.class, "debugServer", null);
        MarketCache.getServerAddress(app);
        // Waits until the server list has been stored and queryAddresses(true) returns at least
        // one address. Only then are the L2 credentials set.
        AppSetup.waitFor("server list", () -> !com.velrodor.sdk.market.store.ServerDatabase.getInstance(app).queryAddresses(true).isEmpty());
    }

    /**
     * AES in ECB mode with PKCS5 padding. The key is the 16-byte MD5 digest of the key string's
     * UTF-8 bytes, giving AES-128, and the output is Base64 with no line breaks. Callers pass the
     * account as the key.
     */
    private static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Scans every broadcast Robolectric recorded for the app during this test and reports whether
     * any has the given action. Earlier matches count too, so each action is awaited only once per
     * test.
     */
    private boolean broadcast(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void level2LoginSwitchesToL2AndAKickOffSwitchesBack() throws Exception {
        // The first L2 user in the server's quote section supplies the account, password and
        // token.
        JSONObject user = server.state().section("quote").getJSONArray("l2Users").getJSONObject(0);
        String account = user.getString("account");
        // The password goes through two layers: first Base64 of its UTF-8 bytes, then encrypt with
        // the account as key, before setL2Credentials receives it.
        String password = Base64.encodeToString(user.getString("password").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        useServerList();
        MarketCache.setL2Credentials(app, account, encrypt(password, account), user.getString("token"), true);
        AppSetup.waitFor("L2 login", () -> broadcast("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS"));
        // After a successful login, the SDK's address names the L2 servant instead of L1.
        assertTrue(MarketCache.getServerAddress(app).endsWith("@HQSys.HqProxyL2Server.HqProxyObj"));

        // the same account logs in elsewhere: the server kicks the app's session off
        try (Socket other = new Socket("127.0.0.1", QuoteSocket.running().port())) {
            OutputStream out = other.getOutputStream();
            // Unlike setL2Credentials, the login request takes the plain password bytes and the
            // token decoded from Base64.
            out.write(PacketCodec.encodePacket("HQSys.HqProxyL2Server.HqProxyObj", HqRequestBuilder.buildLoginRequest(app,
                    user.getString("password").getBytes(StandardCharsets.UTF_8), Base64.decode(user.getString("token"), Base64.DEFAULT), null)));
            out.flush();
            AppSetup.waitFor("kick-off", () -> broadcast("velrodor.sdk.market.ACTION_L2_KICK_OFF"));
        }
        // String.valueOf turns a null address into the text "null", so the check cannot throw
        // while the SDK switches over.
        AppSetup.waitFor("back on L1", () -> String.valueOf(MarketCache.getServerAddress(app)).endsWith("@" + L1));
        assertNotNull(MarketCache.getServerAddress(app));
    }

    @Test
    public void level2LoginWithWrongCredentialsFails() throws Exception {
        useServerList();
        // The test name calls these credentials wrong, so the only outcome awaited is the failure
        // broadcast.
        MarketCache.setL2Credentials(app, "13800000001", encrypt("d3Jvbmc=", "13800000001"), "c2Plw5vtbz07h2nitb4iLFE=", true);
        AppSetup.waitFor("L2 login refused", () -> broadcast("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED"));
    }
}
