/*
 * Robolectric tests for NewsRequester and NewsCacheManager. setUp clears the static instance
 * fields of both managers by reflection, so each test starts with new singletons. The server test
 * points the app at a local server, starts TAF and waits for a token, then pages news type 203 and
 * asks for the id list of type 218. The cache test saves, loads and queries per-type lists and
 * records read ids. Every result arrives through a callback that the test polls with
 * AppSetup.waitFor.
 */
package com.velrodor.sdk.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tormetra.protocol.News.NewsBaseInfo;
import com.tormetra.protocol.News.NewsListInfo;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.callback.NewsIdListCallback;
import com.velrodor.sdk.news.callback.NewsListCallback;
import com.velrodor.sdk.news.model.NewsIdListResponse;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.NewsListResponse;
import com.velrodor.sdk.news.request.NewsRequestManager;
import com.velrodor.taf.TAFManager;
import com.zalronor.stubserver.AppSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news tabs' requests against the local news_broker servant, and the local news cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsRequesterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this reset, a singleton built in an earlier test would carry its state into this
        // one.
        ReflectionHelpers.setStaticField(NewsRequestManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NewsCacheManager.class, "instance", null);
    }

    private NewsListResponse briefList(String beginId, int direction, int count) {
        // A one-element array lets the anonymous callback hand back the response, because captured
        // locals must be effectively final.
        final NewsListResponse[] out = new NewsListResponse[1];
        NewsRequester.requestBriefList(app, "", 203, beginId, direction, count, "-1", new NewsListCallback() {
            @Override
            public void onResult(NewsListResponse response) {
                out[0] = response;
            }
        });
        // Polls until the callback has stored a response.
        AppSetup.waitFor("brief list", () -> out[0] != null);
        return out[0];
    }

    private static List<String> ids(List<NewsItem> items) {
        List<String> ids = new ArrayList<>();
        for (NewsItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    public void newsTabsLoadPagesFromServer() {
        AppSetup.pointApp(app);
        TAFManager.start(app);
        // The requests below run only once TAF holds a non-empty token.
        AppSetup.waitFor("TAF login", () -> !TAFManager.getTokenString(app).isEmpty());

        // beginId "-1" with direction 0 and count 3 asks for the newest page, and the server
        // answers n1008, n1006 and n1003.
        NewsListResponse first = briefList("-1", 0, 3);
        assertTrue(first.isSuccess());
        assertEquals(Arrays.asList("n1008", "n1006", "n1003"), ids(first.getNewsList()));
        NewsItem top = first.getNewsList().get(0);
        assertEquals("n1008", top.newsId);
        // For this item the plain url and the link url are the same string.
        assertEquals(top.url, top.linkUrl);
        assertEquals("利好", top.tags.get(0).title);
        assertEquals("00700", top.stocks.get(0).code);
        // older page after the last item shown
        assertEquals(Arrays.asList("n1002", "n1001"), ids(briefList("n1003", 1, 20).getNewsList()));

        // the optional tab without a trade account: no watchlist, so no ids
        final NewsIdListResponse[] idRsp = new NewsIdListResponse[1];
        // Type 218 with count 500. The answer must be successful and empty, which separates
        // nothing to show from a failed request.
        NewsRequester.requestNewsIdList(app, "", 218, "-1", 0, 500, "-1", new NewsIdListCallback() {
            @Override
            public void onResponse(NewsIdListResponse response) {
                idRsp[0] = response;
            }
        });
        AppSetup.waitFor("id list", () -> idRsp[0] != null);
        // isSuccessful here, against isSuccess on NewsListResponse: the two response types name
        // their status check differently.
        assertTrue(idRsp[0].isSuccessful());
        assertTrue(idRsp[0].getNewsIdList().isEmpty());
    }

    @Test
    public void cacheKeepsListsPerTypeAndReadIds() {
        NewsCacheManager cache = NewsCacheManager.getInstance(app);
        List<NewsItem> list = new ArrayList<>();
        // Two items built from bare NewsListInfo records that carry only a news id.
        for (String id : new String[]{"n9", "n8"}) {
            NewsListInfo info = new NewsListInfo();
            info.baseInfo = new NewsBaseInfo();
            info.baseInfo.newsId = id;
            list.add(new NewsItem(info));
        }
        cache.saveCache(203, list, false);
        final NewsListResponse[] loaded = new NewsListResponse[2];
        // loadCache on the saved type returns the two items. queryCache on type 202, never saved,
        // still calls back, with a null news list.
        cache.loadCache(203, response -> loaded[0] = response);
        cache.queryCache(202, response -> loaded[1] = response);
        AppSetup.waitFor("cache", () -> loaded[0] != null && loaded[1] != null);
        assertEquals(Arrays.asList("n9", "n8"), ids(loaded[0].getNewsList()));
        // Banners were not part of the saved list, so they come back null rather than empty.
        assertNull(loaded[0].getBanners());
        assertNull(loaded[1].getNewsList());

        // n1 is marked, then n2 is added, then n1 is marked again. The loaded ids are [n2, n1], so
        // a repeated mark keeps one copy of n1 and places it after n2.
        cache.markRead("n1");
        cache.addReadNewsId("n2");
        cache.markRead("n1");
        final List<List<String>> read = new ArrayList<>();
        cache.loadReadIds(new NewsCacheManager.NewsReadListener() {
            @Override
            public void onReadIdsLoaded(List<String> ids) {
                read.add(ids);
            }
        });
        AppSetup.waitFor("read ids", () -> !read.isEmpty());
        assertEquals(Arrays.asList("n2", "n1"), read.get(0));
    }
}
