/*
 * Tests that call UPHKTradeManager directly, with no screens, against the local stub server. setUp
 * starts a fresh server, runs the full trade login, creates the manager and first queries the
 * account list of fund account 80001, which must succeed before any test runs. Each test makes a
 * call through TradeTestSupport.await or awaitResult, which hands in a callback and waits until it
 * fires, and then checks the data or the refusal message the server's starting data leads to.
 */
package com.zalronor.securities.trade;

import static com.zalronor.securities.trade.TradeTestSupport.await;
import static com.zalronor.securities.trade.TradeTestSupport.awaitResult;
import static com.zalronor.securities.trade.TradeTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.DealRecord;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.OrderEntry;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The trade back end (UPHKTradeManager → TradeManager / MoneyServer) against the local trading server. */
@RunWith(RobolectricTestRunner.class)
public class TradeServerTest {

    private StubServer server;
    /**
     * A new manager is made for each test after the login, so it works with the new session.
     */
    private UPHKTradeManager trade;

    @Before
    public void setUp() throws Exception {
        server = TradeTestSupport.startServer();
        TradeTestSupport.tradeLogin(server);
        trade = new UPHKTradeManager(context());
        // The account list is queried before any test, and an empty Result means success; its
        // message is shown when the query fails.
        DataResult<List<AccountEntry>> accounts = await("accounts", cb -> trade.queryAccountList("80001", cb));
        assertTrue(accounts.getMessage(), accounts.isEmpty());
    }

    @Test
    public void buyOrderIsListedThenFilledIntoHoldingsAndDeals() {
        Result order = awaitResult("order", cb -> trade.submitStockSellOrder('0', "K", "01810", 18.30, 400, '1', 'e', cb));
        assertTrue(order.getMessage(), order.isEmpty());

        List<OrderEntry> orders = await("orders", (com.zalronor.securities.base.user.DataCallback<List<OrderEntry>> cb) ->
                trade.queryModifiableEntrust('0', "K", cb)).getData();
        assertEquals("01810", orders.get(0).stockCode);
        // The order just placed must be first in the modifiable list, and its status is compared
        // as a char.
        assertEquals('8', (char) orders.get(0).entrustStatus);

        List<HoldPosition> holdings = await("holdings", (com.zalronor.securities.base.user.DataCallback<List<HoldPosition>> cb) ->
                trade.queryUserHolding('0', "", cb)).getData();
        boolean held = false;
        for (HoldPosition h : holdings) {
            // The flag is OR-ed over all holdings, so the test passes if any single holding is 400
            // shares of 01810.
            held |= "01810".equals(h.stockCode) && h.currentAmount == 400;
        }
        assertTrue(held);

        List<DealRecord> deals = await("deals", (com.zalronor.securities.base.user.DataCallback<List<DealRecord>> cb) ->
                trade.queryHistoryEntrustBrief('0', "K", cb)).getData();
        assertEquals("01810", deals.get(0).stockCode);
        // amount is compared with a zero delta, so it must equal exactly 400.
        assertEquals(400, deals.get(0).amount, 0);
    }

    @Test
    public void fundsInRmbAfterHkdUseTheServersHkdToRmbRate() {
        // In HKD the rate RMB -> HKD is fetched; its reply's reverse rate, HKD -> RMB, is kept for later.
        DataResult<List<FundAccount>> hkd = await("funds in HKD", (com.zalronor.securities.base.user.DataCallback<List<FundAccount>> cb) ->
                trade.queryUserFund('0', "", '2', cb));
        assertTrue(hkd.getMessage(), hkd.isEmpty());
        // This query must come after the HKD one: it uses the HKD-to-RMB rate kept from that reply
        // rather than fetching its own.
        DataResult<List<FundAccount>> rmb = await("funds in RMB", (com.zalronor.securities.base.user.DataCallback<List<FundAccount>> cb) ->
                trade.queryUserFund('0', "", '0', cb));
        assertTrue(rmb.getMessage(), rmb.isEmpty());
        // trade.json's hkdValue: 1 RMB is worth 1.087 HKD
        assertEquals(1 / 1.087, rmb.getData().get(0).hkdRate, 1e-9);
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        // Asks for 10,000,000 from account 80001, more than its balance in the starting data.
        Result r = awaitResult("withdraw", cb -> trade.applyWithDraw('0', (short) 0, "80001", "陈大文", (short) 0, "示例银行", "",
                "陈大文", "012-345-678901", "", "91234567", "", 10_000_000, "", cb));
        // The refusal is checked by its exact message text.
        assertEquals("可提取资金不足", r.getMessage());
    }
}
