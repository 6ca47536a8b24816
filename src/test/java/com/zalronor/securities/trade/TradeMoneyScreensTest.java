/*
 * Drives the funds flow query, deposit notice, withdrawal and money history screens under
 * Robolectric against a fresh stub server. It asserts on the toasts and dialogs shown and on the
 * money records and frozen cash of account 80001 in the server state. Screens are chained with
 * next(), which builds whatever activity the previous screen started. Background loads are awaited
 * by polling with AppSetup.waitFor. The withdrawal tests call waitForForm and then fillBankDetails
 * before entering an amount, and money() reads the records back, giving an empty array when there
 * are none.
 */
package com.zalronor.securities.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.activity.UPHKDepositChooseCurrencyActivity;
import com.zalronor.securities.trade.activity.UPHKDepositExtractActivity;
import com.zalronor.securities.trade.activity.UPHKDepositHistoryActivity;
import com.zalronor.securities.trade.activity.UPHKDepositNotifyBeiNiuActivity;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Funds flow query, deposit, withdrawal and the money history, through the screens against the local server. */
@RunWith(RobolectricTestRunner.class)
public class TradeMoneyScreensTest {

    /**
     * Replaced by setUp before every test, so records sent by one test never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeTestSupport.startServer();
    }

    @Test
    public void fundsFlowQueryListsTheLastWeeksMovements() {
        TradeTestSupport.tradeLogin(server);
        TradeAccountManager accounts = TradeAccountManager.getInstance(TradeTestSupport.context());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        // The account type is chosen once the account list has loaded and before the query screen
        // is built.
        accounts.setAccountType('0');
        FragmentActivity activity = Robolectric.buildActivity(UPHKQueryActivity.class, new Intent()
                .putExtra("fragment_type", 1004).putExtra("fragment_title", "flow")).setup().get();
        // fragment_type 1004 opens the funds flow page; findRecycler finds the list at or inside
        // rv_funds_flow_list.
        RecyclerView rows = findRecycler(activity.findViewById(R.id.rv_funds_flow_list));
        // the seeded flows of 3 and 2 trade days ago; the one of 10 trade days ago is outside the week
        AppSetup.waitFor("flows", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());

        // a range longer than a month is refused
        activity.findViewById(R.id.layout_start_date).performClick();
        // The start-date click shows a DatePickerDialog; moving it back two months and confirming
        // makes the range longer than a month.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.MONTH, -2);
        picker.updateDate(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the toast exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("查询范围不能超过 1 个月", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTradeSessionClosesTheTradeScreen() throws Exception {
        TradeTestSupport.tradeLogin(server);
        // the server forgets every session, as after its timeout
        com.zalronor.stubserver.State.put(server.state().section("user"), "sessions", new JSONObject());
        Activity activity = Robolectric.buildActivity(UPHKQueryActivity.class, new Intent()
                .putExtra("fragment_type", 1004).putExtra("fragment_title", "flow")).setup().get();
        AppSetup.waitFor("screen closed", activity::isFinishing);
    }

    @Test
    public void depositNoticeWithProofIsRecordedAsPending() throws Exception {
        TradeTestSupport.tradeLogin(server);
        // Camera and storage permissions are granted and external storage marked mounted before
        // the photo step, so no permission prompt stops the flow.
        shadowOf(activityApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity currency = Robolectric.buildActivity(UPHKDepositChooseCurrencyActivity.class).setup().get();
        // The deposit path runs HKD, Hong Kong card, bank step, finish screen and then the notice
        // screen; each next() builds the screen the previous click started.
        currency.findViewById(R.id.hkd_layout).performClick();
        Activity card = next(currency);
        card.findViewById(R.id.hk_card_layout).performClick();
        Activity bank = next(card);
        bank.findViewById(R.id.next_step).performClick();
        Activity finish = next(bank);
        finish.findViewById(R.id.notify_beiniu).performClick();
        Activity notice = next(finish);

        // a photo of the bank slip, as the camera leaves it
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 12, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", UPHKDepositNotifyBeiNiuActivity.getTempFile());
        notice.findViewById(R.id.pick_take).performClick();
        Intent camera = shadowOf(notice).getNextStartedActivity();
        // Answering the camera intent with RESULT_OK and no data leaves the screen to take the
        // photo from the file written above.
        shadowOf(notice).receiveResult(camera, Activity.RESULT_OK, null);
        android.view.ViewGroup proofs = notice.findViewById(R.id.proof_layout);
        // Upload counts as done when the proof layout has three children and none shows its
        // progress view.
        AppSetup.waitFor("proof uploaded", () -> proofs.getChildCount() == 3 && uploaded(proofs));

        ((TextView) notice.findViewById(R.id.deposit_money)).setText("5000");
        notice.findViewById(R.id.submit_btn).performClick();
        // The account starts with one money record, so a length of 2 means the notice was
        // recorded; index 1 is the new record, of type 1 and status 1, for 5000.
        AppSetup.waitFor("recorded", () -> money("80001").length() == 2);
        JSONObject record = money("80001").getJSONObject(1);
        assertEquals(1, record.getInt("type"));
        assertEquals(1, record.getInt("status"));
        assertEquals(5000.0, record.getDouble("requestMoney"), 0.001);
    }

    @Test
    public void withdrawalChecksTheBalanceThenAsksToUnlockBeforeSending() throws Exception {
        // Logging in with false leaves trade locked, so sending the withdrawal needs the unlock
        // step.
        TradeTestSupport.tradeLogin(server, false);
        Activity activity = Robolectric.buildActivity(UPHKDepositExtractActivity.class).setup().get();
        waitForForm(activity);
        fillBankDetails(activity);

        ((TextView) activity.findViewById(R.id.extract_mention_et)).setText("300000");
        // The amount 300000 is above the balance; the toast appears and no new dialog opens, so
        // the balance check runs before any unlock prompt.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.extract_btn).performClick();
        assertEquals(activity.getString(R.string.deposit_more_extract_tip), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        ((TextView) activity.findViewById(R.id.extract_mention_et)).setText("1000");
        activity.findViewById(R.id.extract_btn).performClick();
        // A valid amount of 1000 opens the unlock dialog, and still only one record exists, so
        // nothing is sent before unlocking.
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals(1, money("80001").length());
        TextView input = unlock.findViewById(R.id.edit_psd_input);
        input.setText(TradeTestSupport.TRADE_PASSWORD);
        AppSetup.waitFor("sms step", () -> unlock.findViewById(R.id.text_re_get_sms).getVisibility() == View.VISIBLE
                && !TradeTestSupport.smsCode(server).isEmpty());
        // The same input takes the PIN and then the SMS code, as in the IPO subscription.
        input.setText(TradeTestSupport.smsCode(server));
        AppSetup.waitFor("sent", () -> money("80001").length() == 2);
        assertEquals(2, money("80001").getJSONObject(1).getInt("type"));
        // The new record has type 2, and the server freezes the 1000 in the cash of currency "2".
        assertEquals(1000.0, TradeTestSupport.account(server, "80001").getJSONObject("cash").getJSONObject("2").getDouble("frozen"), 0.001);
    }

    @Test
    public void withdrawalOfALoneDecimalPointAsksForAnAmountAboveZero() {
        TradeTestSupport.tradeLogin(server);
        Activity activity = Robolectric.buildActivity(UPHKDepositExtractActivity.class).setup().get();
        waitForForm(activity);
        fillBankDetails(activity);
        ((TextView) activity.findViewById(R.id.extract_mention_et)).setText(".");
        activity.findViewById(R.id.extract_btn).performClick();
        assertEquals(activity.getString(R.string.deposit_extract_input_money_more_zero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsThePendingWithdrawalAndRevokesIt() throws Exception {
        // With the default login no unlock dialog appears; the screen sends the withdrawal and
        // finishes as it opens the history.
        TradeTestSupport.tradeLogin(server);
        Activity extract = Robolectric.buildActivity(UPHKDepositExtractActivity.class).setup().get();
        waitForForm(extract);
        fillBankDetails(extract);
        ((TextView) extract.findViewById(R.id.extract_mention_et)).setText("1000");
        extract.findViewById(R.id.extract_btn).performClick();
        AppSetup.waitFor("history opened", () -> extract.isFinishing());

        Activity history = next(extract);
        // The history opens with the currency header showing deposit_currency_type.
        assertEquals(history.getString(R.string.deposit_currency_type),
                ((TextView) history.findViewById(R.id.history_currency_tv)).getText().toString());
        RecyclerView rows = findRecycler(history.findViewById(R.id.history_recycle));
        AppSetup.waitFor("listed", () -> rows.getAdapter().getItemCount() == 2);
        // The adapter can hold both records before any row is laid out, so the test also waits for
        // a child view.
        AppSetup.waitFor("row shown", () -> rows.getChildCount() > 0);
        // newest first: the withdrawal just sent
        rows.getChildAt(0).findViewById(R.id.history_item_revoke_layout).performClick();
        // Revoking asks for a reason in a dialog; its confirm button sends the revocation.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.confirm_content_et)).setText("no longer needed");
        reason.findViewById(R.id.confirm_btn).performClick();
        AppSetup.waitFor("revoked", () -> {
            // getJSONObject throws a checked exception, so it is wrapped to be usable inside the
            // lambda.
            try {
                return money("80001").getJSONObject(1).getInt("status") == 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Once revoked, the record's status is 4 and the frozen 1000 is released back to zero.
        assertEquals(0.0, TradeTestSupport.account(server, "80001").getJSONObject("cash").getJSONObject("2").getDouble("frozen"), 0.001);
    }

    /** The withdrawable balance and the arrival dates of the trade calendar are shown. */
    private static void waitForForm(Activity extract) {
        TextView balance = extract.findViewById(R.id.extract_mention_tv);
        TextView arrival = extract.findViewById(R.id.extract_to_account_explain);
        AppSetup.waitFor("form", () -> balance.getText().length() > 0 && arrival.getText().length() > 0);
    }

    /**
     * Fills bank name, account and phone, the fields each withdrawal test sets before entering an
     * amount.
     */
    private static void fillBankDetails(Activity extract) {
        ((TextView) extract.findViewById(R.id.extract_bank_name)).setText("Bank");
        ((TextView) extract.findViewById(R.id.extract_bank_account)).setText("6222000011112222");
        ((TextView) extract.findViewById(R.id.extract_phone_number)).setText("91234567");
    }

    /**
     * Returns true when no child shows its progress view, including for an empty layout; each
     * child is expected to contain a view with id progress.
     */
    private static boolean uploaded(android.view.ViewGroup proofs) {
        for (int i = 0; i < proofs.getChildCount(); i++) {
            if (proofs.getChildAt(i).findViewById(R.id.progress).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * shadowOf needs the Application to grant permissions, so the test context is cast to it.
     */
    private static android.app.Application activityApp() {
        return (android.app.Application) TradeTestSupport.context();
    }

    /** The screen the given one started, brought up as the user would see it. */
    private static Activity next(Activity from) {
        // Consumes the started intent; Class.forName turns its component class name into the
        // activity class to build.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first in child order, the view itself included; null when no RecyclerView exists or
     * the view is null.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A missing "money" array reads as empty; JSON errors become an AssertionError so waitFor
     * lambdas can call this.
     */
    private JSONArray money(String fundAccount) {
        try {
            JSONArray money = TradeTestSupport.account(server, fundAccount).optJSONArray("money");
            return money == null ? new JSONArray() : money;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
