/*
 * Robolectric tests that drive the trade activities and fragments the way a user would, against a
 * local stub server that is started fresh before every test. Most tests first run the trade login
 * in TradeTestSupport. They then build an activity with Robolectric, set texts and click views,
 * and poll with AppSetup.waitFor until asynchronous replies change a view or the server's JSON
 * state. The helpers ticket, holder and lastOrder open the order ticket for a stock and search the
 * records of two fund accounts, so the assertions hold whichever account the screens pick. The
 * order-book test uses no server data and feeds quotes straight into the handicap fragment.
 */
package com.zalronor.securities.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.HoldPosition;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.activity.UPHKEntrustModifyActivity;
import com.zalronor.securities.trade.activity.UPHKOverallActivity;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.activity.UPHKTradeOperateActivity;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The trade screens, driven as a user would, against the local trading server. */
@RunWith(RobolectricTestRunner.class)
public class TradeScreensTest {

    /**
     * Replaced before every test. holder, lastOrder and TradeTestSupport.smsCode read this
     * server's live state, so a test sees only its own orders, holdings and SMS codes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also nulls the app's singletons and resets
        // TradeAccountManager.lastUpdateTime, so accounts and managers from an earlier test cannot
        // answer for this one.
        server = TradeTestSupport.startServer();
    }

    @Test
    public void tradeTabShowsFundsAndHoldingsAfterTradeLogin() {
        TradeTestSupport.tradeLogin(server);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first queries have gone out.
        Activity activity = Robolectric.buildActivity(UPHKOverallActivity.class).setup().get();
        View netFunds = activity.findViewById(R.id.account_net_funds);
        TextView value = netFunds.findViewById(R.id.text_overview_item_value);
        // The value stays empty until the funds reply arrives, so the test waits for any text
        // instead of asserting on the blank first layout.
        AppSetup.waitFor("funds", () -> value.getText().length() > 0);
        // The margin account is selected when the client has one; its holdings are counted.
        TextView holdings = activity.findViewById(R.id.margin_stock_holding).findViewById(R.id.text_overview_item_value);
        AppSetup.waitFor("holdings", () -> holdings.getText().length() > 0);
        // The expected count of one comes from the server's starting holdings for the account the
        // overview selects.
        assertEquals("1", holdings.getText().toString());
    }

    @Test
    public void holdingsKeepPollingWhenTheAccountTypeChangesDuringAQuery() {
        TradeTestSupport.tradeLogin(server);
        TradeAccountManager accounts = TradeAccountManager.getInstance(activityContext());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        List<Integer> sizes = new ArrayList<>();
        // Records the size of each list delivered, in order, so the last entry is always the
        // latest poll's result.
        TradeAccountManager.HoldingStockListener listener = holdings -> sizes.add(holdings.size());
        accounts.addHoldingListener(listener);
        // Running the queued main-thread work sends the margin account's query, so the account
        // type below changes while that query is still outstanding.
        ShadowLooper.idleMainLooper(); // the margin account's query goes out
        accounts.setAccountType('0');
        // Passes only once a callback that arrived after the switch carries at least one holding.
        // An empty list from the abandoned margin query does not satisfy it.
        AppSetup.waitFor("cash account's holdings", () -> !sizes.isEmpty() && sizes.get(sizes.size() - 1) > 0);
        // Unregisters the listener so the shared manager stops adding to this test's list after
        // the test ends.
        accounts.removeHoldingListener(listener);
    }

    @Test
    public void buyOrderFromTheTicketIsFilledIntoHoldingsAndDeals() throws Exception {
        TradeTestSupport.tradeLogin(server);
        // Waits until the ticket shows a lot size before any field is typed into.
        Activity activity = ticket("01810");
        ((TextView) activity.findViewById(R.id.edit_stock_price)).setText("18.30");
        ((TextView) activity.findViewById(R.id.edit_stock_num)).setText("400");
        // The buy button opens a confirmation dialog and does not send the order; the order goes
        // out only when that dialog's positive button is pressed.
        activity.findViewById(R.id.btn_stock_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Polls the server's state until either account holds exactly 400 shares of 01810, which
        // shows that the order was filled.
        AppSetup.waitFor("fill", () -> holder("01810", 400) != null);
        // holder returns the whole account record, so its deals list can be checked here as well
        // as its holdings.
        assertEquals("01810", holder("01810", 400).getJSONArray("deals").getJSONObject(0).getString("code"));

        // 查询 > 今日成交 lists it
        ((ViewPager) activity.findViewById(R.id.trade_pager)).setCurrentItem(3);
        // After the pager moves to page 3, the fourth fragment of the support manager is the query
        // page, and its list gives the query entries.
        android.widget.ListView queries = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(3)
                .getView().findViewById(R.id.list_trade_query);
        // Clicking entry 1 makes the activity start the query screen. Robolectric only records
        // that intent, so the test builds the started activity itself from it.
        queries.performItemClick(null, 1, 1);
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        Activity query = Robolectric.buildActivity(UPHKQueryActivity.class, next).setup().get();
        RecyclerView rows = ((UPPullToRefreshRecyclerView) query.findViewById(R.id.rv_stock_deal_list)).getRefreshableView();
        // Exactly one row is expected: the 400-share deal just filled is the only deal of the day
        // in the starting data.
        AppSetup.waitFor("today's deal listed", () -> rows.getChildCount() == 1);
        assertEquals("400", ((TextView) rows.getChildAt(0).findViewById(R.id.text_deal_number)).getText().toString());
    }

    /**
     * The ticket is opened for market "t" and an A-share holding, whose order book needs no
     * Level-2 login.
     */
    @Test
    public void ticketKeepsTheOrderBookAsQuotesArriveAndHasATodaysDealsTab() {
        TradeTestSupport.tradeLogin(server);
        // an A-share holding: its order book shows without Level-2
        FragmentActivity activity = (FragmentActivity) ticket("t", "600519");
        RecyclerView book = activity.findViewById(R.id.handicap_recycle);
        // Waits until the book has rows and the top row shows a bid volume, so there is a first
        // value to compare against.
        AppSetup.waitFor("order book", () -> book.getChildCount() > 0 && bidVolume(book).length() > 0);
        String first = bidVolume(book);
        // A later quote must change the top bid volume, which shows that the book is redrawn as
        // quotes stream in instead of showing the first snapshot only.
        AppSetup.waitFor("next quote", () -> !first.equals(bidVolume(book)));
        assertTrue(!activity.isFinishing());

        UPHKFragmentTabHost tabs = activity.findViewById(R.id.up_base_ui_nested_scroll_id_tab);
        // The lower tab host must have three tabs, and the third one, index 2, is the today's
        // deals tab.
        assertEquals(3, tabs.getTabCount());
        TextView dealsTab = tabs.getTabView(2).findViewById(R.id.text_tab_title);
        assertEquals("今日成交", dealsTab.getText().toString());
        // no deal today in this market: the tab's list shows its empty text once queried
        tabs.getTabView(2).performClick();
        View content = activity.findViewById(R.id.up_base_ui_nested_scroll_id_content);
        // Passes only when the deal list view exists in the tab content and the empty view shows
        // the empty-deals string, because this market has no deal today.
        AppSetup.waitFor("deals queried", () -> content.findViewById(R.id.rv_stock_deal_list) != null
                && activity.getString(R.string.empty_stock_deal).equals(((TextView) content.findViewById(R.id.text_empty_view)).getText().toString()));
    }

    @Test
    public void ticketSnapsThePriceToTheTickAndRefusesAnOddLot() throws Exception {
        TradeTestSupport.tradeLogin(server);
        Activity activity = ticket("01810");
        // ticket has already waited until this text is a positive integer, so parsing it cannot
        // fail.
        int unit = Integer.parseInt(((TextView) activity.findViewById(R.id.text_buy_sell_unit)).getText().toString());
        TextView price = activity.findViewById(R.id.edit_stock_price);
        TextView amount = activity.findViewById(R.id.edit_stock_num);
        price.setText("18.31");
        // One share more than a lot: if the lot were 200, the test would enter 201 and expect 200
        // back.
        amount.setText(String.valueOf(unit + 1));
        // The latest dialog is saved so the test can later prove that the refused order opened no
        // new confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_stock_buy).performClick();

        assertEquals(activity.getString(R.string.msg_stock_code_number_error), ShadowToast.getTextOfLatestToast());
        // The price 18.31 is not on the price grid and must come back as 18.30.
        assertEquals(18.30, Double.parseDouble(price.getText().toString()), 1e-9);
        // The quantity must go back to exactly one lot, the odd share dropped.
        assertEquals(String.valueOf(unit), amount.getText().toString());
        // The same dialog object means no confirmation was shown, so nothing was sent.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelTabCancelsAnOpenOrder() throws Exception {
        TradeTestSupport.tradeLogin(server);
        // an order in the account the screens show, at a limit below the market price: it stays open
        TradeAccountManager accounts = TradeAccountManager.getInstance(activityContext());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        Result order = TradeTestSupport.awaitResult("order", cb -> new UPHKTradeManager(activityContext())
                .submitStockSellOrder(accounts.getAccountType(), "K", "00939", 4.0, 1000, '1', 'e', cb));
        // In these tests an empty Result means success, and its message is shown when it is not
        // empty.
        assertTrue(order.getMessage(), order.isEmpty());

        // No stock extra here: the activity opens on its pages, and the pager is moved to the
        // cancel page.
        FragmentActivity activity = Robolectric.buildActivity(UPHKTradeOperateActivity.class,
                new Intent().putExtra("market_type", "K")).setup().get();
        ((ViewPager) activity.findViewById(R.id.trade_pager)).setCurrentItem(1);
        Fragment cancelTab = activity.getSupportFragmentManager().getFragments().get(1);
        // The open order row appears only once the asynchronous list query returns.
        AppSetup.waitFor("open order listed", () -> cancelTab.getView().findViewById(R.id.layout_entrust_base) != null);
        // today's order shows today's date, not 00/00
        String today = DateUtils.formatShortDateWithSeparator(Integer.parseInt(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)), "/");
        // The time text must start with today's date followed by a space, not with a placeholder
        // date.
        assertTrue(((TextView) cancelTab.getView().findViewById(R.id.text_stock_entrust_time)).getText().toString().startsWith(today + " "));
        // Clicking the order opens a confirmation dialog, and the cancel is sent only from its
        // positive button.
        cancelTab.getView().findViewById(R.id.layout_entrust_base).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Waits until the newest 00939 order in the server's state has status "6", which the
        // wait's label calls cancelled.
        AppSetup.waitFor("cancelled", () -> "6".equals(lastOrderStatus()));
    }

    @Test
    public void modifyTabChangesTheOpenOrdersPriceAndQuantity() throws Exception {
        TradeTestSupport.tradeLogin(server);
        TradeAccountManager accounts = TradeAccountManager.getInstance(activityContext());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        Result order = TradeTestSupport.awaitResult("order", cb -> new UPHKTradeManager(activityContext())
                .submitStockSellOrder(accounts.getAccountType(), "K", "00939", 4.0, 1000, '1', 'e', cb));
        assertTrue(order.getMessage(), order.isEmpty());

        FragmentActivity activity = Robolectric.buildActivity(UPHKTradeOperateActivity.class,
                new Intent().putExtra("market_type", "K")).setup().get();
        ((ViewPager) activity.findViewById(R.id.trade_pager)).setCurrentItem(2);
        // Page index 2 of the pager is the modify page.
        Fragment modifyTab = activity.getSupportFragmentManager().getFragments().get(2);
        AppSetup.waitFor("open order listed", () -> modifyTab.getView().findViewById(R.id.layout_entrust_base) != null);
        modifyTab.getView().findViewById(R.id.layout_entrust_base).performClick();
        // Confirming the dialog starts the modify screen and sends nothing; the test captures that
        // intent next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        Activity modify = Robolectric.buildActivity(UPHKEntrustModifyActivity.class, next).setup().get();
        TextView price = modify.findViewById(R.id.edit_stock_price);
        TextView amount = modify.findViewById(R.id.edit_stock_num);
        TextView unit = modify.findViewById(R.id.text_buy_sell_unit);
        // The form is ready only when it shows the order's 1000 shares and a positive lot size;
        // typing earlier could be overwritten when the order loads.
        AppSetup.waitFor("order shown", () -> "1000".equals(amount.getText().toString())
                && unit.getText().toString().matches("[1-9][0-9]*"));
        price.setText("4.10");
        amount.setText("2000");
        // The order was a sell order, so the sell button submits the modification.
        modify.findViewById(R.id.btn_stock_sell).performClick();
        // The text "4.10" and the literal 4.1 parse to the same double, so exact equality holds.
        // An empty lastOrder gives NaN, which keeps the wait polling.
        AppSetup.waitFor("modified", () -> lastOrder().optDouble("price") == 4.1);
        assertEquals(2000, lastOrder().getInt("amount"));
    }

    @Test
    public void lockedTradeNeedsTheTradePasswordThenTheSmsCode() {
        // Without the SMS check the trade stays locked, so the ticket hides its order buttons.
        TradeTestSupport.tradeLogin(server, false);
        Activity activity = ticket("00700");
        View buttons = activity.findViewById(R.id.layout_trade_buttons);
        assertEquals(View.GONE, buttons.getVisibility());

        activity.findViewById(R.id.btn_unlock_trade).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.edit_psd_input);
        TextView state = dialog.findViewById(R.id.text_unlock_state);
        // No button is pressed: entering the text alone is enough for the dialog to reject the
        // wrong password.
        input.setText("000000");
        AppSetup.waitFor("refused", () -> "解锁失败".equals(state.getText().toString()));
        // A rejected password must not move on to the SMS step, so the resend link stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.text_re_get_sms).getVisibility());

        // The dialog clears its input and hides the state text before the next attempt; text typed
        // earlier could be wiped.
        AppSetup.waitFor("input cleared", () -> state.getVisibility() == View.GONE && input.getText().length() == 0);
        input.setText(TradeTestSupport.TRADE_PASSWORD);
        // Waits both for the SMS step to show and for the server to have recorded a code, because
        // the code is read from server state next.
        AppSetup.waitFor("sms step", () -> dialog.findViewById(R.id.text_re_get_sms).getVisibility() == View.VISIBLE
                && !TradeTestSupport.smsCode(server).isEmpty());
        // A correct password alone does not unlock the trade; the buttons stay hidden until the
        // SMS code is accepted.
        assertEquals(View.GONE, buttons.getVisibility());
        input.setText(TradeTestSupport.smsCode(server));
        AppSetup.waitFor("unlocked", () -> buttons.getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderBookRowLeftOutOfTheNextQuoteIsCleared() {
        // A bare FragmentActivity hosts the fragment, so only setData decides what the book shows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.zalronor.securities.trade.fragment.UPHKTradeHandicapFragment book = new com.zalronor.securities.trade.fragment.UPHKTradeHandicapFragment();
        // commitNow creates the fragment's view at once, before setData is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, book).commitNow();
        // First quote: five bid levels and five ask levels.
        book.setData(aShareQuote(5));
        ShadowLooper.idleMainLooper();
        // a thin book: the next quote has one ask level fewer than its bids
        book.setData(aShareQuote(4));
        // Runs the queued main-thread work so the rows are redrawn with the second quote before
        // they are read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = book.getView().findViewById(R.id.handicap_recycle);
        // The rows follow the five bid levels, so there are still five of them although the quote
        // now has four asks.
        assertEquals(5, rows.getChildCount());
        // The fifth row must drop the first quote's 10.05 ask and its 500 volume; leftover text
        // would show a level the market no longer has.
        assertEquals("", ((TextView) rows.getChildAt(4).findViewById(R.id.sell_price_tv)).getText().toString());
        assertEquals("", ((TextView) rows.getChildAt(4).findViewById(R.id.sell_number_tv)).getText().toString());
    }

    /** A Shanghai quote with five bid levels and the given number of ask levels. */
    private static com.velrodor.sdk.quote.QuoteData aShareQuote(int askLevels) {
        com.velrodor.sdk.quote.QuoteData quote = new com.velrodor.sdk.quote.QuoteData();
        quote.type = 1;
        quote.prevClose = 10.0;
        quote.series = new com.velrodor.sdk.quote.QuoteData.QuoteSeries();
        quote.series.buyPrices = new double[] {9.99, 9.98, 9.97, 9.96, 9.95};
        quote.series.buyVolumes = new long[] {100, 200, 300, 400, 500};
        // Arrays.copyOf cuts the ask arrays to askLevels: with 4 it keeps 10.01 to 10.04. A value
        // above 5 would pad them with zeros.
        quote.series.sellPrices = java.util.Arrays.copyOf(new double[] {10.01, 10.02, 10.03, 10.04, 10.05}, askLevels);
        quote.series.sellVolumes = java.util.Arrays.copyOf(new long[] {100, 200, 300, 400, 500}, askLevels);
        return quote;
    }

    /**
     * Reads the volume of the first row's bid. It has no guard for an empty list, so callers first
     * check that the book has rows.
     */
    private static String bidVolume(RecyclerView book) {
        return ((TextView) book.getChildAt(0).findViewById(R.id.buy_number_tv)).getText().toString();
    }

    /**
     * Returns the Robolectric application from TradeTestSupport, not an activity.
     */
    private static android.content.Context activityContext() {
        return TradeTestSupport.context();
    }

    private String lastOrderStatus() {
        // Null when no matching order exists yet, because lastOrder then returns an empty object,
        // so the string comparisons in the waits simply fail and the wait polls again.
        return lastOrder().optString("status", null);
    }

    /** The newest 00939 order placed today, in whichever account the screens use. */
    private JSONObject lastOrder() {
        // Checked JSON exceptions are turned into an AssertionError so the method can be called
        // from lambdas that cannot throw.
        try {
            // The accounts are searched in this order, so a matching order in 80001 wins over one
            // in 80011.
            for (String id : new String[] {"80001", "80011"}) {
                JSONArray orders = TradeTestSupport.account(server, id).getJSONArray("orders");
                // Scans from the end of the list, so the last matching entry, the newest one, is
                // returned.
                for (int i = orders.length() - 1; i >= 0; i--) {
                    // Only entries that have a "date" key count as orders placed here.
                    if ("00939".equals(orders.getJSONObject(i).getString("code")) && orders.getJSONObject(i).has("date")) {
                        return orders.getJSONObject(i);
                    }
                }
            }
            return new JSONObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The order ticket opened for a stock, as a holding row opens it. */
    private static Activity ticket(String code) {
        // Uses market "K", the market of every ticket opened in these tests except the A-share
        // one.
        return ticket("K", code);
    }

    /**
     * Opens the ticket as a holding row does: a HoldPosition that carries only the stock code goes
     * in as the "stock" extra, next to the market type. The method then waits until the lot size
     * shows as a positive integer; the pattern rejects both an empty text and "0".
     */
    private static Activity ticket(String market, String code) {
        HoldPosition stock = new HoldPosition();
        stock.stockCode = code;
        Activity activity = Robolectric.buildActivity(UPHKTradeOperateActivity.class,
                new Intent().putExtra("market_type", market).putExtra("stock", stock)).setup().get();
        TextView unit = activity.findViewById(R.id.text_buy_sell_unit);
        AppSetup.waitFor("stock loaded", () -> unit.getText().toString().matches("[1-9][0-9]*"));
        return activity;
    }

    /** The client's account (cash or margin, whichever the screens use) holding this many shares. */
    private JSONObject holder(String code, int amount) {
        // Returns the whole account record, so callers can go on to read its deals. It returns
        // null when no account holds exactly that amount, so a waitFor on it keeps polling until
        // the fill shows.
        try {
            for (String id : new String[] {"80001", "80011"}) {
                JSONObject account = TradeTestSupport.account(server, id);
                JSONArray holdings = account.getJSONArray("holdings");
                for (int i = 0; i < holdings.length(); i++) {
                    JSONObject h = holdings.getJSONObject(i);
                    // Both the code and the exact amount must match, so an older holding of the
                    // same stock with a different size does not count.
                    if (code.equals(h.getString("code")) && h.getInt("amount") == amount) {
                        return account;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
