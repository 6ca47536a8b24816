package com.zalronor.securities.trade;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.activity.UPHKOverallActivity;
import com.zalronor.securities.trade.activity.UPHKTradeOperateActivity;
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
import org.robolectric.shadows.ShadowToast;

/** The trade screens, driven as a user would, against the local trading server. */
@RunWith(RobolectricTestRunner.class)
public class TradeScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeTestSupport.startServer();
        TradeTestSupport.tradeLogin(server);
    }

    @Test
    public void tradeTabShowsFundsAndHoldingsAfterTradeLogin() {
        Activity activity = Robolectric.buildActivity(UPHKOverallActivity.class).setup().get();
        View netFunds = activity.findViewById(R.id.account_net_funds);
        TextView value = netFunds.findViewById(R.id.text_overview_item_value);
        AppSetup.waitFor("funds", () -> value.getText().length() > 0);
        // The margin account is selected when the client has one; its holdings are counted.
        TextView holdings = activity.findViewById(R.id.margin_stock_holding).findViewById(R.id.text_overview_item_value);
        AppSetup.waitFor("holdings", () -> holdings.getText().length() > 0);
        assertEquals("1", holdings.getText().toString());
    }

    @Test
    public void buyOrderFromTheTicketIsFilledIntoHoldingsAndDeals() throws Exception {
        Activity activity = Robolectric.buildActivity(UPHKTradeOperateActivity.class,
                new Intent().putExtra("market_type", "K")).setup().get();
        ((TextView) activity.findViewById(R.id.edit_stock_code)).setText("01810");
        TextView unit = activity.findViewById(R.id.text_buy_sell_unit);
        AppSetup.waitFor("stock loaded", () -> "200".equals(unit.getText().toString()));

        unlockIfLocked(activity);
        ((TextView) activity.findViewById(R.id.edit_stock_price)).setText("18.30");
        ((TextView) activity.findViewById(R.id.edit_stock_num)).setText("400");
        activity.findViewById(R.id.btn_stock_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppSetup.waitFor("order toast", () -> "委托已提交".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject account = TradeTestSupport.account(server, "80011");
        AppSetup.waitFor("fill", () -> holds(account, "01810", 400));
        assertEquals("01810", account.getJSONArray("deals").getJSONObject(0).getString("code"));
    }

    /** The trade gate: trade password, then the SMS code. */
    private void unlockIfLocked(Activity activity) {
        View unlock = activity.findViewById(R.id.btn_unlock_trade);
        if (unlock.getVisibility() != View.VISIBLE) {
            return;
        }
        unlock.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.edit_psd_input);
        input.setText(TradeTestSupport.TRADE_PASSWORD);
        AppSetup.waitFor("sms sent", () -> !TradeTestSupport.smsCode(server).isEmpty()
                && dialog.findViewById(R.id.text_re_get_sms).getVisibility() == View.VISIBLE);
        input.setText(TradeTestSupport.smsCode(server));
        AppSetup.waitFor("unlocked", () -> activity.findViewById(R.id.layout_trade_buttons).getVisibility() == View.VISIBLE);
    }

    private static boolean holds(JSONObject account, String code, int amount) {
        try {
            JSONArray holdings = account.getJSONArray("holdings");
            for (int i = 0; i < holdings.length(); i++) {
                JSONObject h = holdings.getJSONObject(i);
                if (code.equals(h.getString("code")) && h.getInt("amount") == amount) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
