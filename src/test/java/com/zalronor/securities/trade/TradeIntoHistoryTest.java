package com.zalronor.securities.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.zalronor.securities.trade.activity.UPHKHistoryActivity;
import com.zalronor.securities.trade.activity.UPHKIntoConfirmInfoActivity;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.fragment.UPHKHistoryIntoFragment;
import com.zalronor.securities.trade.model.RollInfo;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The stock transfer-in history: a request sent from the app is listed, then revoked. */
@RunWith(RobolectricTestRunner.class)
public class TradeIntoHistoryTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeTestSupport.startServer();
        TradeTestSupport.tradeLogin(server);
    }

    @Test
    public void transferInIsListedPendingWithItsDateAndIsRevoked() throws Exception {
        TradeAccountManager accounts = TradeAccountManager.getInstance(TradeTestSupport.context());
        AppSetup.waitFor("accounts", () -> !accounts.getTradeAccounts().isEmpty());
        RollInfo roll = new RollInfo();
        roll.companyName = "Other Securities";
        roll.brokerCode = "B123";
        roll.contactName = "Chan";
        roll.contactMobile = "91234567";
        ConfirmInfo stock = new ConfirmInfo();
        stock.market = 2;
        stock.stockCode = "00700";
        stock.stockName = "Tencent";
        stock.qty = 200;
        ArrayList<ConfirmInfo> stocks = new ArrayList<>();
        stocks.add(stock);
        Bundle extras = new Bundle();
        extras.putParcelable("into_roll_info", roll);
        extras.putChar("into_receive_acc_type", '0');
        extras.putString("into_receive_account", TradeTestSupport.ACCOUNT);
        extras.putInt("into_market", 1);
        extras.putParcelableArrayList("into_stocks", stocks);
        Activity confirm = Robolectric.buildActivity(UPHKIntoConfirmInfoActivity.class, new Intent().putExtras(extras)).setup().get();
        confirm.findViewById(R.id.roll_out_next_step).performClick();
        AppSetup.waitFor("broker notice", () -> shadowOf(confirm).peekNextStartedActivity() != null);

        // the notice screen's finish button opens the history on its transfer-in page
        Intent intent = new Intent().putExtra("into_history_stocks", 1);
        FragmentActivity history = Robolectric.buildActivity(UPHKHistoryActivity.class, intent).setup().get();
        UPHKHistoryIntoFragment page = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof UPHKHistoryIntoFragment) {
                page = (UPHKHistoryIntoFragment) f;
            }
        }
        RecyclerView rows = ((UPPullToRefreshRecyclerView) page.getView().findViewById(R.id.history_into_recycle)).getRefreshableView();
        AppSetup.waitFor("request listed", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        JSONObject request = server.state().section("user").getJSONObject("moveStocks").getJSONArray(TradeTestSupport.ACCOUNT).getJSONObject(0);
        String date = text(row, R.id.his_into_date);
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(request.getString("requestTime"), date);
        assertEquals(history.getString(R.string.into_pending), text(row, R.id.his_into_progress));
        assertEquals(View.VISIBLE, row.findViewById(R.id.his_into_revoke).getVisibility());

        row.findViewById(R.id.his_into_revoke).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppSetup.waitFor("revoked", () -> rows.getChildCount() == 1
                && history.getString(R.string.into_cancel).equals(text(rows.getChildAt(0), R.id.his_into_progress)));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.his_into_revoke).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
