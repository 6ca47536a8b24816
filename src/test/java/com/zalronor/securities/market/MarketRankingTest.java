/*
 * Robolectric tests drive the market screens against the local quote server and read their state
 * through views and private fields. setUp resets the quote SDK's static singletons, server fields
 * and login receiver, then re-initialises login, so each test builds that state from scratch. Each
 * test opens a screen, polls with AppSetup.waitFor until the asynchronous quote data has reached
 * the adapter or view, and only then asserts. The HS test checks row order and exchange mix, the
 * A+H test compares a shown premium with the model value, and the stock test checks the formatted
 * quote time.
 */
package com.zalronor.securities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.sdk.market.data.Summary;
import com.velrodor.sdk.quote.QuoteData;
import com.zalronor.securities.market.activity.MarketAHRiseFallActivity;
import com.zalronor.securities.market.adapter.MarketAHListAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.fragment.MarketHSFragment;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.stubserver.AppSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Market screens against the local quote server: rankings in the order their sort order means
 * (2 descending), the HS page's sectors and A-share lists, the A+H premium and the quote time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketRankingTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The application is taken before anything else because the server pointing, the display
        // switch and L2LoginManager.init all work on it.
        app = RuntimeEnvironment.getApplication();
        AppSetup.pointApp(app);
        MarketDisplayUtil.setEnabled(true); // as UPHKLauncherActivity does at start
        // a fresh process: no quote SDK state left in memory by an earlier test
        for (String quote : new String[]{"core.MarketCache", "store.CodeDatabase", "store.ServerDatabase"}) {
            // Class.forName throws for a missing class, which is why setUp declares Exception;
            // each named SDK class has its static sInstance nulled so its next use builds a new
            // instance in this test's application.
            ReflectionHelpers.setStaticField(Class.forName("com.velrodor.sdk.market." + quote), "sInstance", null);
        }
        // Both StockData server fields are nulled so no server choice made by an earlier test
        // carries over.
        ReflectionHelpers.setStaticField(StockData.class, "debugServer", null);
        ReflectionHelpers.setStaticField(StockData.class, "serverList", null);
        // The receiver field is cleared before init so init runs against this application as if
        // for the first time.
        ReflectionHelpers.setStaticField(L2LoginManager.class, "loginReceiver", null);
        L2LoginManager.init(app);
    }

    /**
     * The HS tab is reached by clicking, not by adding MarketHSFragment directly, so the test also
     * covers the tab switch inside MarketFragment.
     */
    @Test
    public void hsPageShowsSectorsAndTopRiseOfBothExchangesBiggestFirst() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketFragment()).commitNow();
        // The tab strip is nested two levels deep, so the tab button is child 1 of the first child
        // of the first child of tab_layout.
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick(); // 沪深
        // The fragment is created only after the click is handled, so the test polls for it before
        // reading its fields.
        AppSetup.waitFor("HS page", () -> MarketJobsTest.find(activity, MarketHSFragment.class) != null);
        MarketHSFragment hs = MarketJobsTest.find(activity, MarketHSFragment.class);
        // Both conditions must hold, because the sector list and the top-rise adapter are filled
        // independently.
        AppSetup.waitFor("industries and top rise", () -> ReflectionHelpers.getField(hs, "mHotIndustryDataList") != null
                && ((MarketRiseFallListAdapter) ReflectionHelpers.getField(hs, "mTopRiseAdapter")).getItemCount() > 0);

        // the industry box: sectors (BK...), the first one's name in its first cell
        List<QuoteData> industries = ReflectionHelpers.getField(hs, "mHotIndustryDataList");
        // The failing code itself is the assertion message, so a wrong sector shows which code
        // arrived.
        assertTrue(industries.get(0).code, industries.get(0).code.startsWith("BK"));
        MarketHThreeChildView box = hs.getView().findViewById(R.id.hot_industry_content);
        // The first sector's name must appear in tv1 of the box's first child, which ties the view
        // to the first list entry.
        assertEquals(industries.get(0).name, ((TextView) box.getChildAt(0).findViewById(R.id.tv1)).getText().toString());

        // the top-rise list (order 2): Shanghai and Shenzhen stocks, the biggest gainer first
        List<QuoteData> rise = ((MarketRiseFallListAdapter) ReflectionHelpers.getField(hs, "mTopRiseAdapter")).getItemList();
        // Each row's type goes into the set, so duplicates collapse and only the distinct market
        // types remain.
        Set<Integer> markets = new HashSet<>();
        for (int i = 0; i < rise.size(); i++) {
            markets.add(rise.get(i).type);
            // Row 0 has no predecessor and is skipped; every later row must have a change ratio no
            // larger than the row above, for example 9.8, 7.1, 7.1 passes while 7.1, 9.8 fails at
            // row 1.
            assertTrue("row " + i, i == 0 || rise.get(i).changeRatio <= rise.get(i - 1).changeRatio);
        }
        // Equality with {0, 1} requires both types to appear and no third type.
        assertEquals(Set.of(0, 1), markets);
    }

    /**
     * The premium is checked only once a real value replaces the "--" placeholder, so the
     * comparison is never made against a row that is still loading.
     */
    @Test
    public void ahListPremiumMatchesTheServers() {
        FragmentActivity hsgt = Robolectric.setupActivity(FragmentActivity.class);
        // launchAHRiseFall only records an intent on the host activity; the screen is then built
        // from that recorded intent so it gets the extras the navigator set.
        MarketNavigator.launchAHRiseFall(hsgt, null);
        MarketAHRiseFallActivity activity = Robolectric.buildActivity(MarketAHRiseFallActivity.class,
                shadowOf(hsgt).getNextStartedActivity()).setup().get();
        RecyclerView list = ((UPPullToRefreshRecyclerView) activity.findViewById(R.id.market_stock_list)).getRefreshableView();
        MarketAHListAdapter adapter = ReflectionHelpers.getField(activity, "mAdapter");
        // Position 0 is the header, so row 1 is the first data row and maps to item 0 of the
        // adapter list.
        AppSetup.waitFor("rows with a premium", () -> list.findViewHolderForAdapterPosition(1) != null
                && !"--".equals(text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv7)));
        // adapter position 1 is the first pair under the header
        Summary first = adapter.getItemList().get(0);
        String shown = text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv7);
        // The model rate is a fraction and the cell a signed percentage, so a rate of 0.1234 must
        // show as "+12.34%"; stripping "%" and "+" gives 12.34, and the 0.011 tolerance absorbs
        // two-decimal rounding.
        assertEquals(first.premiumRate * 100, Double.parseDouble(shown.replace("%", "").replace("+", "")), 0.011);
    }

    @Test
    public void stockScreenTimeIsTheLastTradingMinute() {
        // The stock is opened through a VIEW intent with a URI, so the activity's own parsing of
        // setcode and code is covered too.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://market/stock?setcode=2&code=00700"));
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        TextView time = activity.findViewById(R.id.stock_time);
        // The wait ends only once the time view holds more than six characters; the full text is
        // compared after that.
        AppSetup.waitFor("quote time", () -> time.getText().length() > 6);
        // HK's 240th trading minute of 2024-06-14, as HHMMSS
        assertEquals("06-14 14:29:00", time.getText().toString());
    }

    /**
     * Casts the view with the given id inside a row to TextView and returns its text, so a missing
     * id or a non-text view fails the test with an exception.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
