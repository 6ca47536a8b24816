/*
 * Drives the transfer-in and IPO subscription screens under Robolectric against a stub server,
 * then checks the server's JSON state for what the screens sent. Each test logs in through
 * TradeTestSupport and builds activities with the extras an earlier screen would hand on. It
 * clicks views and polls with AppSetup.waitFor until the screens' background loads and requests
 * land. Intents for started activities are only inspected through shadowOf, so each next screen is
 * built by hand from that intent. intoPage and findRecycler locate a list inside a fragment's
 * layout, and ipoRecords reads account 80001's IPO records, giving an empty array when the server
 * has none.
 */
package com.zalronor.securities.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.trade.activity.UPHKHistoryActivity;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.activity.UPHKIntoConfirmInfoActivity;
import com.zalronor.securities.trade.activity.UPHKIntoFillInfoOneActivity;
import com.zalronor.securities.trade.activity.UPHKIntoNotifyBrokerActivity;
import com.zalronor.securities.trade.adapter.UPHKHistoryIntoAdapter;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.fragment.UPHKHistoryIntoFragment;
import com.zalronor.securities.trade.model.RollInfo;
import com.zalronor.securities.trade.model.UPHKIntoBrokerEntity;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Stock transfer-in (sent, listed, paged, filtered, revoked) and IPO subscription, through the screens against the local server. */
@RunWith(RobolectricTestRunner.class)
public class TradeIpoScreensTest {

    /**
     * Replaced by setUp before every test; tests seed it and read it back through server.state().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps records seeded or sent by one test out of the next.
        server = TradeTestSupport.startServer();
    }

    @Test
    public void confirmedTransferInIsSentAndTheBrokerNoticeFollows() throws Exception {
        // Every test begins with a trade login against this test's own server, before any screen
        // is built.
        TradeTestSupport.tradeLogin(server);
        RollInfo roll = new RollInfo();
        roll.companyName = "Other Securities";
        roll.brokerCode = "B123";
        roll.contactName = "Chan";
        roll.contactMobile = "91234567";
        ConfirmInfo stock = new ConfirmInfo();
        // Market 2 here and the into_market extra below carry the same value.
        stock.market = 2;
        stock.stockCode = "00700";
        stock.stockName = "Tencent";
        stock.qty = 200;
        ArrayList<ConfirmInfo> stocks = new ArrayList<>();
        stocks.add(stock);
        // the extras the second fill-in screen hands on
        Bundle extras = new Bundle();
        extras.putParcelable("into_roll_info", roll);
        extras.putChar("into_receive_acc_type", '0');
        extras.putString("into_receive_account", TradeTestSupport.ACCOUNT);
        extras.putInt("into_market", 2);
        extras.putParcelableArrayList("into_stocks", stocks);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click below.
        Activity confirm = Robolectric.buildActivity(UPHKIntoConfirmInfoActivity.class, new Intent().putExtras(extras)).setup().get();

        // The wait uses peekNextStartedActivity, which leaves the intent in place, so polling it
        // many times does not consume it.
        confirm.findViewById(R.id.roll_out_next_step).performClick();
        AppSetup.waitFor("notice screen", () -> {
            Intent next = shadowOf(confirm).peekNextStartedActivity();
            return next != null && UPHKIntoNotifyBrokerActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The stub server keeps transfer-in requests under user.moveStocks, keyed by fund account;
        // exactly one request must exist, holding the one stock and its 200 shares.
        JSONArray requests = server.state().section("user").getJSONObject("moveStocks").getJSONArray(TradeTestSupport.ACCOUNT);
        assertEquals(1, requests.length());
        assertEquals("00700", requests.getJSONObject(0).getJSONArray("items").getJSONObject(0).getString("stockCode"));
        assertEquals(200, requests.getJSONObject(0).getJSONArray("items").getJSONObject(0).getLong("qty"));

        // the notice screen's finish button opens the history on its transfer-in page: dated, pending, revocable
        Activity history = Robolectric.buildActivity(UPHKHistoryActivity.class, new Intent().putExtra("into_history_stocks", 1)).setup().get();
        // The into_history_stocks extra set to 1 opens the history on its transfer-in page;
        // intoPage finds that fragment by type, not by position.
        RecyclerView rows = findRecycler(intoPage(history));
        AppSetup.waitFor("request listed", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        String date = ((TextView) row.findViewById(R.id.his_into_date)).getText().toString();
        // The row shows year-month-day and hours:minutes with no seconds, and must equal the
        // server's requestTime string exactly.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(requests.getJSONObject(0).getString("requestTime"), date);
        assertEquals(history.getString(R.string.into_pending), ((TextView) row.findViewById(R.id.his_into_progress)).getText().toString());
        // Revoke first opens a confirm dialog; only its positive button sends the revocation.
        row.findViewById(R.id.his_into_revoke).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The wait also requires a single row, so the refreshed list must replace the old row
        // rather than add a second one.
        AppSetup.waitFor("revoked", () -> rows.getChildCount() == 1 && history.getString(R.string.into_cancel)
                .equals(((TextView) rows.getChildAt(0).findViewById(R.id.his_into_progress)).getText().toString()));
        // Once revoked, the row hides its revoke button so it cannot be revoked twice.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.his_into_revoke).getVisibility());
    }

    @Test
    public void transferInHistoryPagesEachRecordOnceAndFiltersByStatus() throws Exception {
        TradeTestSupport.tradeLogin(server);
        // The records are seeded while holding the state object's lock, so a request handled at
        // the same time does not see a half-filled list.
        synchronized (server.state()) {
            JSONArray list = State.childList(server.state().section("user").getJSONObject("moveStocks"), TradeTestSupport.ACCOUNT);
            for (int i = 0; i < 12; i++) {
                // Twelve records m0 to m11; i % 4 == 0 gives status 4 to m0, m4 and m8 (three
                // records) and status 1 to the other nine.
                list.put(new JSONObject().put("recordId", "m" + i).put("market", 1).put("status", i % 4 == 0 ? 4 : 1));
            }
        }
        Activity history = Robolectric.buildActivity(UPHKHistoryActivity.class, new Intent().putExtra("into_history_stocks", 1)).setup().get();
        View page = intoPage(history);
        RecyclerView rows = findRecycler(page);
        UPHKHistoryIntoAdapter adapter = (UPHKHistoryIntoAdapter) rows.getAdapter();
        // Only ten of the twelve records arrive with the first load, so a second page is needed
        // for the rest.
        AppSetup.waitFor("first page", () -> adapter.getItemCount() == 10);
        // pull up at the end of the list for page 2
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View pull = page.findViewById(R.id.history_into_recycle);
        long t = SystemClock.uptimeMillis();
        // One DOWN at y 600, then MOVEs at 500, 400, 300, 200 and 100, drag the list up by 500
        // pixels; the UP below releases it.
        for (int y = 600; y >= 100; y -= 100) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        // Twelve rows with twelve distinct names means the second page added only the two missing
        // records and repeated none.
        AppSetup.waitFor("each record once", () -> adapter.getItemCount() == 12 && adapter.getData().stream().map(d -> d.name).distinct().count() == 12);

        // The status header opens a popup window whose list holds the states to filter by.
        page.findViewById(R.id.history_state_layout).performClick();
        ListView states = shadowOf(history.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listview);
        states.performItemClick(null, 5, 5); // the state header's 6th entry, into_cancel
        // Three rows, all at level 4, matches the three records seeded with status 4.
        AppSetup.waitFor("revoked only", () -> adapter.getItemCount() == 3 && adapter.getData().stream().allMatch(d -> d.level == 4));
    }

    @Test
    public void listedBrokerChosenAfterOtherHandsOnNoCustomName() {
        TradeTestSupport.tradeLogin(server);
        Activity fill = Robolectric.buildActivity(UPHKIntoFillInfoOneActivity.class).setup().get();
        // Choosing the "other" broker lets the user type a custom name; "My Broker" is typed next,
        // then a listed broker is chosen, and the custom name must not survive into the roll info.
        pickBroker(fill, new UPHKIntoBrokerEntity("{\"name\":\"" + fill.getString(R.string.into_other_company_name) + "\"}"));
        ((TextView) fill.findViewById(R.id.roll_out_broker_name)).setText("My Broker");
        pickBroker(fill, new UPHKIntoBrokerEntity("{\"name\":\"Listed Securities\",\"code\":\"B001\"}"));
        ((TextView) fill.findViewById(R.id.roll_out_broker_contact)).setText("Chan");
        ((TextView) fill.findViewById(R.id.broker_contact_mobile)).setText("91234567");
        fill.findViewById(R.id.roll_out_next_step).performClick();
        // pickBroker consumed both picker intents, so the next started activity is the one from
        // the next-step click.
        RollInfo roll = shadowOf(fill).getNextStartedActivity().getParcelableExtra("into_roll_info");
        assertEquals("Listed Securities", roll.companyName);
        assertEquals("", roll.customBrokerName);
    }

    /**
     * Clicking the broker row starts the picker; the started intent is answered with RESULT_OK and
     * a broker_entity extra, as the picker would. getNextStartedActivity consumes that intent, so
     * each call pairs with exactly one click.
     */
    private static void pickBroker(Activity fill, UPHKIntoBrokerEntity broker) {
        fill.findViewById(R.id.roll_out_broker_layout).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("broker_entity", broker));
    }

    @Test
    public void ipoSubscribedAfterThePinIsRevokedInTheHistory() throws Exception {
        // after a phone login the trade is still locked: the subscription asks for the PIN first
        TradeTestSupport.tradeLogin(server, false);
        // The account list loads after login; setAccountType('0') picks the account type before
        // the IPO screen is built.
        TradeAccountManager accounts = TradeAccountManager.getInstance(TradeTestSupport.context());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        accounts.setAccountType('0');
        FragmentActivity ipo = Robolectric.buildActivity(UPHKIPOSubscribeActivity.class).setup().get();
        // Fragment 0 holds the new-stock list and fragment 1 the subscription form.
        RecyclerView newStocks = findRecycler(ipo.getSupportFragmentManager().getFragments().get(0).getView());
        AppSetup.waitFor("new stocks", () -> newStocks.getChildCount() > 0);
        newStocks.getChildAt(0).findViewById(R.id.item_subscribe_tv).performClick();

        View subscribe = ipo.getSupportFragmentManager().getFragments().get(1).getView();
        TextView usable = subscribe.findViewById(R.id.subscribe_usable_fund_tv);
        TextView needed = subscribe.findViewById(R.id.subscribe_need_money_tv);
        // The form is ready once both the usable funds and the money needed show text.
        AppSetup.waitFor("form", () -> usable.getText().length() > 0 && needed.getText().length() > 0);
        subscribe.findViewById(R.id.subscribe_btn).performClick();
        // With trade locked, subscribing shows the unlock dialog asking for the trade password.
        Dialog unlock = ShadowDialog.getLatestDialog();
        TextView prompt = unlock.findViewById(R.id.text_sub_title);
        assertEquals(ipo.getString(R.string.unlock_trade_input_password), prompt.getText().toString());
        TextView pin = unlock.findViewById(R.id.edit_psd_input);
        pin.setText(TradeTestSupport.TRADE_PASSWORD);
        // The same input takes the PIN and then the SMS code; the SMS step counts as reached when
        // the re-send link is visible and the server has issued a code.
        AppSetup.waitFor("sms step", () -> unlock.findViewById(R.id.text_re_get_sms).getVisibility() == View.VISIBLE
                && !TradeTestSupport.smsCode(server).isEmpty());
        // Nothing may be recorded until the SMS code is entered.
        assertEquals(0, ipoRecords().length());
        pin.setText(TradeTestSupport.smsCode(server));
        // After the code is accepted the unlock dialog gives way to a new one, the subscription
        // confirm.
        AppSetup.waitFor("confirm", () -> ShadowDialog.getLatestDialog() != unlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppSetup.waitFor("subscribed", () -> ipoRecords().length() == 1);
        // The server freezes the deposit amount in the cash of currency "2"; frozen must equal the
        // record's depositAmount within 0.001.
        double frozen = TradeTestSupport.account(server, "80001").getJSONObject("cash").getJSONObject("2").getDouble("frozen");
        assertEquals(ipoRecords().getJSONObject(0).getDouble("depositAmount"), frozen, 0.001);

        // After subscribing, the screen starts the history; that intent is then consumed and used
        // to build the history screen.
        AppSetup.waitFor("history opened", () -> shadowOf(ipo).peekNextStartedActivity() != null);
        Intent next = shadowOf(ipo).getNextStartedActivity();
        assertEquals(UPHKHistoryActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity history = Robolectric.buildActivity(UPHKHistoryActivity.class, next).setup().get();
        View page = history.getSupportFragmentManager().getFragments().get(0).getView();
        // The history opens with its state filter on "all states".
        assertEquals(history.getString(R.string.deposit_all_state), ((TextView) page.findViewById(R.id.history_state_tv)).getText().toString());
        RecyclerView rows = findRecycler(page);
        AppSetup.waitFor("history", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.his_item_revoke_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Revoking removes the IPO record and must release the frozen cash back to zero.
        AppSetup.waitFor("revoked", () -> ipoRecords().length() == 0);
        assertEquals(0.0, TradeTestSupport.account(server, "80001").getJSONObject("cash").getJSONObject("2").getDouble("frozen"), 0.001);
    }

    @Test
    public void shareCountCanBeChosenAgainForAStockWithSeveralLots() throws Exception {
        // the first new stock offers a single lot size, the second several
        synchronized (server.state()) {
            // The first new stock gets a lot list holding only 500, under the state lock as in the
            // seeding above.
            server.state().section("trade").getJSONArray("ipoStocks").getJSONObject(0).put("lots", new JSONArray().put(500));
        }
        TradeTestSupport.tradeLogin(server);
        TradeAccountManager accounts = TradeAccountManager.getInstance(TradeTestSupport.context());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        accounts.setAccountType('0');
        FragmentActivity ipo = Robolectric.buildActivity(UPHKIPOSubscribeActivity.class).setup().get();
        RecyclerView newStocks = findRecycler(ipo.getSupportFragmentManager().getFragments().get(0).getView());
        // The wait needs at least two stocks in the adapter, since the test picks both the first
        // and the second.
        AppSetup.waitFor("new stocks", () -> newStocks.getAdapter().getItemCount() > 1);
        View subscribe = ipo.getSupportFragmentManager().getFragments().get(1).getView();
        TextView stock = subscribe.findViewById(R.id.subscribe_select_stock_sp).findViewById(R.id.text_selected_item);
        View shares = subscribe.findViewById(R.id.subscribe_number_sp);

        newStocks.getChildAt(0).findViewById(R.id.item_subscribe_tv).performClick();
        // The first stock, code 02015, has one lot size, so the share-count selector stays
        // disabled.
        AppSetup.waitFor("single-lot stock", () -> stock.getText().toString().contains("02015"));
        assertTrue(!shares.isEnabled());
        // The second row may not be laid out yet; scrolling and idling the main looper give it a
        // view holder.
        newStocks.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition is used because a child's index need not match its
        // adapter position after scrolling.
        newStocks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_subscribe_tv).performClick();
        AppSetup.waitFor("second stock", () -> stock.getText().toString().contains("08121"));
        // With several lot sizes the share count can be chosen again, so the selector is enabled.
        assertTrue(shares.isEnabled());
    }

    /**
     * Any JSON error becomes an AssertionError, so the waitFor lambdas can call this without
     * handling checked exceptions; a missing "ipo" array reads as empty.
     */
    private JSONArray ipoRecords() {
        try {
            JSONArray ipo = TradeTestSupport.account(server, "80001").optJSONArray("ipo");
            return ipo == null ? new JSONArray() : ipo;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when no UPHKHistoryIntoFragment is attached; findRecycler then returns null
     * too.
     */
    private static View intoPage(Activity history) {
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (f instanceof UPHKHistoryIntoFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order, the view itself included; returns the first RecyclerView
     * found, or null when there is none or the view is null.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
