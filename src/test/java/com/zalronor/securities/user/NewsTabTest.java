/*
 * Robolectric tests of the news tab and of a stock screen's news tabs, against a local stub server
 * that each test starts itself through UserTestSupport. The news fragment runs in a bare
 * FragmentActivity. Its lists are laid out at a fixed 1080 by 4000 size so that view holders exist
 * and row texts can be read. Asynchronous results are polled with waitFor. The optional-column
 * tests log in, add stocks with MyStockManager and run the sync service so the server's watchlist
 * drives the column. The stock-screen test resets the quote SDK's static state by reflection and
 * opens each stock through a deep link.
 */
package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.context;
import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.taf.TAFManager;
import com.zalronor.securities.R;
import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.stock.fragment.MarketStockNewsFragment;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.zalronor.securities.news.fragment.UPHKNewsFragment;
import com.zalronor.securities.news.fragment.UPHKNewsOptionalFragment;
import com.zalronor.securities.user.sdk.optional.MyStockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The news tab: its columns, the depth list from the local server, the "N new" bar, read marks and
 * the banner's page; the 自选 column following the synced watchlist; a stock screen's news tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void depthTabListsTheServersNewsAndMarksARead() throws Exception {
        // The server is started in each test, not in a @Before method, so a test can change its
        // state before the screens query it.
        UserTestSupport.startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UPHKNewsFragment()).commitNow();

        ViewPager pager = host.findViewById(R.id.view_pager);
        // The pager must have four columns, and the first is titled 深度.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("深度", pager.getAdapter().getPageTitle(0));

        Fragment depthTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("depth tab shown", () -> depthTab.getView() != null);
        View depth = depthTab.getView();
        UPPullToRefreshRecyclerView ptr = depth.findViewById(R.id.up_news_pull_to_refresh_view);
        RecyclerView list = ptr.getRefreshableView();
        // banner row + the two depth items of stubs/server/data/news.json
        waitFor("depth list", () -> list.getAdapter().getItemCount() == 3);
        TextView floatText = depth.findViewById(R.id.up_news_float_text_tv);
        // The float bar counts only the two news items, not the banner.
        assertEquals("为您更新了2条资讯", floatText.getText().toString());

        // A RecyclerView binds view holders only during layout, so the list is measured and laid
        // out before findViewHolderForAdapterPosition is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // the banner opens its page in the web screen; the page is served
        ImageView banner = findImage((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView);
        banner.performClick();
        // Robolectric records activities started from the application instead of launching them,
        // so the web screen's intent is read from there.
        Intent web = shadowOf((Application) context()).getNextStartedActivity();
        // The web screen's intent carries the page address as its "url" query parameter.
        String page = Uri.parse(web.getDataString()).getQueryParameter("url");
        assertEquals("http://127.0.0.1:18080/news/b1.html", page);
        // The page is fetched over HTTP to show that the server really serves the banner's target.
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("年度投资策略"));
        }

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        TextView title = first.itemView.findViewById(R.id.up_news_intro);
        assertEquals("深度：内银股估值修复还有多远", title.getText().toString());
        // Before being read, the title is black.
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        first.itemView.performClick();
        // The list is laid out again on each poll, because the new gray color shows only after the
        // row is rebound.
        waitFor("read mark", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(1);
            return ((TextView) h.itemView.findViewById(R.id.up_news_intro)).getCurrentTextColor() == Color.parseColor("#999999");
        });
    }

    @Test
    public void tabStripsInnerScrollViewTakesNoneOfTheLayoutsAttributes() throws Exception {
        UserTestSupport.startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UPHKNewsFragment()).commitNow();
        ViewGroup strip = host.findViewById(R.id.tab_layout);
        // the layout's id (and padding, background) belong to the strip alone
        assertEquals(View.NO_ID, strip.getChildAt(0).getId());
    }

    @Test
    public void optionalTabFollowsTheSyncedWatchlist() throws Exception {
        UserTestSupport.startServer();
        // The column is shown before the login, so the test checks that it follows changes made
        // afterwards.
        RecyclerView list = optionalList();
        UserTestSupport.login("85291234567", "abc123");
        // The first sync runs before any stock is added, so each later sync carries just the new
        // stock.
        UserTestSupport.runSyncService();

        // added as the stock screen's "+自选" does, then synced to the server
        MyStockManager.addStock(context(), 2, "00700", "腾讯控股");
        UserTestSupport.runSyncService();
        // The column must show exactly this one notice, so news of stocks outside the watchlist
        // must not appear.
        waitFor("00700's notice", () -> titles(list, R.id.up_news_title).equals(
                Collections.singletonList("【公告】腾讯控股公布季度业绩，收入按年增长")));
        // its stock header opens the stock in the market the quotes use
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.up_news_stock_header_layout).performClick();
        Uri stock = shadowOf((Application) context()).getNextStartedActivity().getData();
        // The stock intent's setcode must be "2", the same market code the stock was added with.
        assertEquals("2", stock.getQueryParameter("setcode"));
        assertEquals("00700", stock.getQueryParameter("code"));

        MyStockManager.addStock(context(), 1, "600519", "贵州茅台");
        UserTestSupport.runSyncService();
        // 01810 has news in this column too, but is not in the watchlist
        waitFor("600519's news on top", () -> titles(list, R.id.up_news_title).equals(
                Arrays.asList("【新闻】贵州茅台：渠道库存平稳，批价企稳", "【公告】腾讯控股公布季度业绩，收入按年增长")));
    }

    @Test
    public void optionalTabWithoutATradeLoginFollowsTheWatchlistOfTheDevicesUser() throws Exception {
        // a user with no trade account: signed in without a trade login, the news request's upId is empty
        UserTestSupport.startServer().state().section("user").getJSONObject("users").getJSONObject("100001").put("tradeAccount", "");
        // the device's GUID from the TAF login UPHKApplication starts, which the user login and the news request carry
        TAFManager.start(context());
        // The device's GUID must exist before the login, because both the login and the news
        // request carry it.
        waitFor("device GUID", () -> !TAFManager.getGUIDString(context()).isEmpty());
        RecyclerView list = optionalList();
        UserTestSupport.login("85291234567", "abc123");
        UserTestSupport.runSyncService();
        MyStockManager.addStock(context(), 2, "00700", "腾讯控股");
        MyStockManager.addStock(context(), 2, "00005", "汇丰控股");
        UserTestSupport.runSyncService();
        // Without a trade login, the column must still list the notices of both stocks added, in
        // this order.
        waitFor("the two stocks' news", () -> titles(list, R.id.up_news_title).equals(
                Arrays.asList("【公告】腾讯控股公布季度业绩，收入按年增长", "【公告】汇丰控股宣布回购计划")));
    }

    /** The news tab's 自选 column, shown: its list. */
    private static RecyclerView optionalList() {
        // Builds a new host and news fragment, checks that column 2 is titled 自选, and selects it
        // so its fragment creates a view. The list inside the pull-to-refresh view is returned
        // after that view exists.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UPHKNewsFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals("自选", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        Fragment optional = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertTrue(optional instanceof UPHKNewsOptionalFragment);
        waitFor("optional tab shown", () -> optional.getView() != null);
        return ((UPPullToRefreshRecyclerView) optional.getView()
                .findViewById(R.id.up_news_pull_to_refresh_view)).getRefreshableView();
    }

    @Test
    public void stockScreensListTheStocksNewsNoticesAndResearch() throws Exception {
        // Checks the titles in the news, notice and research tabs of one Hong Kong stock and one
        // Shanghai stock.
        UserTestSupport.startServer();
        // a fresh quote SDK and no Level-2, as the market tests start
        MarketDisplayUtil.setEnabled(true);
        // The quote SDK's cached singletons are nulled so this test builds them afresh, without
        // servers or codes left from earlier tests.
        for (String quote : new String[]{"core.MarketCache", "store.CodeDatabase", "store.ServerDatabase"}) {
            ReflectionHelpers.setStaticField(Class.forName("com.velrodor.sdk.market." + quote), "sInstance", null);
        }
        ReflectionHelpers.setStaticField(StockData.class, "debugServer", null);
        ReflectionHelpers.setStaticField(StockData.class, "serverList", null);
        ReflectionHelpers.setStaticField(L2LoginManager.class, "loginReceiver", null);
        // L2LoginManager is set up again after its receiver is cleared, leaving no Level-2 login.
        L2LoginManager.init(context());

        // Each expected list alternates a tab's title with the titles listed under it, for tabs 0,
        // 1 and 4.
        assertEquals(Arrays.asList(
                "新闻", "港股收市：恒指升1.2%，科技股领涨",
                "公告", "腾讯控股公布季度业绩，收入按年增长",
                "研报", "研报：腾讯控股游戏与广告业务稳健，维持买入"), stockNews(2, "00700"));
        assertEquals(Arrays.asList(
                "新闻", "贵州茅台：渠道库存平稳，批价企稳",
                "公告", "贵州茅台关于年度利润分配方案的公告",
                "研报", "研报：贵州茅台直销占比提升，维持买入"), stockNews(1, "600519"));
    }

    /** Opens the stock screen as a link does; for its news, notice and research tabs: the tab's title and the titles listed. */
    private static List<String> stockNews(int setcode, String code) {
        // A deep link with setcode and code opens the stock screen, as a link from outside would.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://market/stock?setcode=" + setcode + "&code=" + code));
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        MarketFragmentTabHost tabs = activity.findViewById(R.id.up_base_ui_nested_scroll_id_tab);
        // The tab host fills in asynchronously, and the test waits until all five tabs are there.
        waitFor("tabs of " + code, () -> tabs.getChildCount() > 0 && tabs.getTabCount() == 5);
        List<String> out = new ArrayList<>();
        // Only tabs 0, 1 and 4 are read; their titles come out as 新闻, 公告 and 研报.
        for (int tab : new int[]{0, 1, 4}) {
            tabs.getTabView(tab).performClick();
            out.add(((TextView) tabs.getTabView(tab).findViewById(R.id.tab_title)).getText().toString());
            List<String> titles = new ArrayList<>();
            waitFor("news of " + code + " under tab " + tab, () -> {
                // The news fragment may sit in a child fragment manager, so it is searched for by
                // the tag suffix ":" plus the tab index.
                MarketStockNewsFragment news = shownNews(activity.getSupportFragmentManager().getFragments(), ":" + tab);
                // The list is cleared on each poll so a retry does not add a second copy of the
                // titles.
                titles.clear();
                if (news != null && news.getView() != null) {
                    titles.addAll(titles((RecyclerView) news.getView().findViewById(R.id.list_view), R.id.news_common_title_tv));
                }
                return !titles.isEmpty();
            });
            out.addAll(titles);
        }
        // The screen goes back to the first tab and is finished before the next stock opens a new
        // one.
        tabs.getTabView(0).performClick();
        activity.finish();
        return out;
    }

    /** The news fragment the tab host shows for the tab whose tag ends so. */
    private static MarketStockNewsFragment shownNews(List<Fragment> fragments, String tab) {
        // Searches depth first and returns the first match. A fragment counts only if it is added
        // and not detached, so a fragment left over from an earlier tab is skipped.
        for (Fragment f : fragments) {
            if (f instanceof MarketStockNewsFragment && f.isAdded() && !f.isDetached() && f.getTag().endsWith(tab)) {
                return (MarketStockNewsFragment) f;
            }
            // Child managers are searched only in added fragments, because a fragment that is not
            // attached cannot give a child manager.
            MarketStockNewsFragment inner = f.isAdded() ? shownNews(f.getChildFragmentManager().getFragments(), tab) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts of this view in the list's rows, after laying the list out. */
    private static List<String> titles(RecyclerView list, int id) {
        // Lays the list out so holders are bound. Rows below 4000 pixels get no holder and are
        // left out, as are rows whose view is missing or not VISIBLE.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null && t.getVisibility() == View.VISIBLE) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Searches the group depth first for an ImageView that has a click listener, and returns null
     * if there is none.
     */
    private static ImageView findImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            ImageView found = v instanceof ImageView && v.hasOnClickListeners() ? (ImageView) v
                    : v instanceof ViewGroup ? findImage((ViewGroup) v) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
