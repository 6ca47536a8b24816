/*
 * Stand-in for the news server (base+sdk part): servant news_broker with getBriefList, getIdList and
 * getNewsList, as com.velrodor.sdk.news.request.NewsRequestBuilder sends them. State: section "news"
 * of stubs/server/data/news.json: "items" (news, newest first by time; each lists the column types it
 * belongs to and its stocks) and "banners" (per column type: version + items).
 * Paging: beginId "-1" starts at the newest item; direction 1 goes to older items after beginId,
 * direction 0 to newer ones before it. extData values (stock list by type) match a stock code.
 * The 自选 column (218) keeps the items of the stocks in the watchlist that the sync servant
 * (UserModule, section "user") holds for the user of the trade account sent as upId, or without one,
 * for the user last signed in from the request's GUID.
 * HTTP: GET /news/<id>.html is the page of an item or banner, /news/<name>.png an image from
 * "images" (Base64).
 */
package com.zalronor.stubserver.modules;

import com.tormetra.protocol.News.NewsBannerInfo;
import com.tormetra.protocol.News.NewsBaseInfo;
import com.tormetra.protocol.News.NewsIdListReq;
import com.tormetra.protocol.News.NewsIdListRsp;
import com.tormetra.protocol.News.NewsListInfo;
import com.tormetra.protocol.News.NewsListReq;
import com.tormetra.protocol.News.NewsListRsp;
import com.tormetra.protocol.News.StockInfo;
import com.tormetra.protocol.News.TagInfo;
import com.tormetra.protocol.News.UserBaseInfo;
import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NewsServants implements StubServer.Module {
    private static final String SERVANT = "news_broker";
    private static final int CHOICE = 218;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.http("/news/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            JSONObject news = server.state().section("news");
            if (name.endsWith(".png")) {
                JSONObject images = news.optJSONObject("images");
                String data = images == null ? null : images.optString(name, null);
                return data == null ? new StubServer.Response(404, "text/plain", new byte[0])
                        : new StubServer.Response(200, "image/png", java.util.Base64.getDecoder().decode(data));
            }
            String id = name.replace(".html", "");
            JSONObject item = byId(id);
            // 横幅的页面
            JSONObject banners = news.optJSONObject("banners");
            for (Iterator<String> it = banners == null ? null : banners.keys(); item == null && it != null && it.hasNext(); ) {
                JSONArray items = banners.getJSONObject(it.next()).optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    if (items.getJSONObject(i).optString("id").equals(id)) {
                        item = items.getJSONObject(i);
                    }
                }
            }
            if (item == null) {
                return new StubServer.Response(404, "text/plain", new byte[0]);
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + item.optString("title") + "</title></head><body><h1>"
                    + item.optString("title") + "</h1><p>" + item.optString("summary") + "</p></body></html>";
            return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        server.wup(SERVANT, "getBriefList", (req, rsp) -> {
            NewsIdListReq in = req.get("req", new NewsIdListReq());
            NewsListRsp out = new NewsListRsp();
            out.vList = toInfos(page(in));
            JSONObject banner = server.state().section("news").optJSONObject("banners");
            banner = banner == null ? null : banner.optJSONObject(String.valueOf(in.listType));
            if (banner != null) {
                out.bannerVersion = banner.optString("version");
                if (!out.bannerVersion.equals(in.version)) {
                    JSONArray items = banner.optJSONArray("items");
                    List<NewsBannerInfo> banners = new ArrayList<>();
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        NewsBannerInfo info = new NewsBannerInfo();
                        info.baseInfo = base(o);
                        info.picturePath = o.optString("imageUrl");
                        info.toUrl = o.optString("url");
                        banners.add(info);
                    }
                    out.vBannerList = banners.toArray(new NewsBannerInfo[0]);
                }
            }
            rsp.put("", 0);
            rsp.put("rsp", out);
        });

        server.wup(SERVANT, "getIdList", (req, rsp) -> {
            NewsIdListReq in = req.get("req", new NewsIdListReq());
            List<JSONObject> items = page(in);
            NewsIdListRsp out = new NewsIdListRsp();
            out.vList = new String[items.size()];
            Map<String, StockInfo> stocks = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) {
                out.vList[i] = items.get(i).optString("id");
                for (StockInfo s : stocks(items.get(i))) {
                    stocks.put(s.market + ":" + s.stock_code, s);
                }
            }
            out.vStockList = stocks.values().toArray(new StockInfo[0]);
            // 版本即该栏目最新一条新闻的 id
            List<JSONObject> all = ofType(in);
            out.version = all.isEmpty() ? "" : all.get(0).optString("id");
            rsp.put("", 0);
            rsp.put("rsp", out);
        });

        server.wup(SERVANT, "getNewsList", (req, rsp) -> {
            NewsListReq in = req.get("req", new NewsListReq());
            List<String> ids = in.baseInfo == null || in.baseInfo.vNewsList == null
                    ? new ArrayList<String>() : Arrays.asList(in.baseInfo.vNewsList);
            List<JSONObject> found = new ArrayList<>();
            for (String id : ids) {
                JSONObject item = byId(id);
                if (item != null) {
                    found.add(item);
                }
            }
            NewsListRsp out = new NewsListRsp();
            out.vList = toInfos(found);
            rsp.put("", 0);
            rsp.put("rsp", out);
        });
    }

    private JSONArray items() throws Exception {
        JSONArray items = server.state().section("news").optJSONArray("items");
        return items != null ? items : new JSONArray();
    }

    private JSONObject byId(String id) throws Exception {
        JSONArray items = items();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** 某栏目的新闻（新的在前）；extData 的值须与新闻某只股票的代码相同，自选栏目只取该用户自选股的新闻 */
    private List<JSONObject> ofType(NewsIdListReq in) throws Exception {
        int type = in.listType;
        Set<String> mine = type == CHOICE ? watchlist(in.userInfo == null ? new UserBaseInfo() : in.userInfo) : null;
        List<JSONObject> list = new ArrayList<>();
        JSONArray items = items();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray types = item.optJSONArray("types");
            boolean inType = false;
            for (int t = 0; types != null && t < types.length(); t++) {
                inType |= types.getInt(t) == type;
            }
            if (inType && matches(item, in.extData) && (mine == null || holds(item, mine))) {
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        return list;
    }

    private static boolean matches(JSONObject item, Map<Integer, String> filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        JSONArray stocks = item.optJSONArray("stocks");
        for (String value : filter.values()) {
            for (int i = 0; stocks != null && i < stocks.length(); i++) {
                JSONObject s = stocks.optJSONObject(i);
                if (value != null && value.equals(s.optString("code"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 交易账号所属用户（未带交易账号时为该 guid 最近登录的用户）同步在服务端的自选股（status 1），"市场|代码" */
    private Set<String> watchlist(UserBaseInfo info) throws Exception {
        Set<String> stocks = new HashSet<>();
        JSONObject user = server.state().section("user");
        JSONObject users = user.getJSONObject("users");
        JSONObject guids = user.optJSONObject("guids");
        String signedIn = guids == null ? "" : guids.optString(info.guid);
        for (Iterator<String> it = users.keys(); it.hasNext(); ) {
            String id = it.next();
            JSONObject list = user.getJSONObject("watchlists").optJSONObject(id);
            if (list != null && (info.upId.isEmpty() ? id.equals(signedIn)
                    : info.upId.equals(users.getJSONObject(id).optString("tradeAccount")))) {
                JSONObject items = list.getJSONObject("items");
                for (Iterator<String> keys = items.keys(); keys.hasNext(); ) {
                    JSONObject o = items.getJSONObject(keys.next());
                    if (o.optInt("status") == 1) {
                        stocks.add(o.optInt("marketid") + "|" + o.optString("scode"));
                    }
                }
            }
        }
        return stocks;
    }

    private static boolean holds(JSONObject item, Set<String> stocks) {
        for (StockInfo s : stocks(item)) {
            if (stocks.contains(s.market + "|" + s.stock_code)) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> page(NewsIdListReq in) throws Exception {
        List<JSONObject> all = ofType(in);
        int count = in.reqNum > 0 ? in.reqNum : 20;
        int from = 0;
        int to = all.size();
        if (in.beginId == null || in.beginId.isEmpty() || "-1".equals(in.beginId)) {
            to = Math.min(to, count);
        } else {
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).optString("id").equals(in.beginId)) {
                    at = i;
                }
            }
            if (at < 0) {
                return new ArrayList<>();
            }
            if (in.direction == 1) {
                from = at + 1;
                to = Math.min(to, from + count);
            } else {
                to = at;
                from = Math.max(0, to - count);
            }
        }
        return new ArrayList<>(all.subList(from, to));
    }

    private static NewsBaseInfo base(JSONObject o) {
        NewsBaseInfo base = new NewsBaseInfo();
        base.newsId = o.optString("id");
        base.title = o.optString("title");
        base.source = o.optString("source");
        base.timestamp = o.optLong("time");
        base.summary = o.optString("summary");
        base.toUrl = o.optString("url");
        base.newsType = o.optInt("newsType");
        String image = o.optString("imageUrl", "");
        base.imageUrl = image.isEmpty() ? null : new String[]{image};
        return base;
    }

    private static List<StockInfo> stocks(JSONObject o) {
        List<StockInfo> list = new ArrayList<>();
        JSONArray stocks = o.optJSONArray("stocks");
        for (int i = 0; stocks != null && i < stocks.length(); i++) {
            JSONObject s = stocks.optJSONObject(i);
            StockInfo info = new StockInfo();
            info.stock_code = s.optString("code");
            info.stock_name = s.optString("name");
            info.market = s.optInt("market");
            list.add(info);
        }
        return list;
    }

    private static NewsListInfo[] toInfos(List<JSONObject> items) {
        NewsListInfo[] infos = new NewsListInfo[items.size()];
        for (int i = 0; i < items.size(); i++) {
            JSONObject o = items.get(i);
            NewsListInfo info = new NewsListInfo();
            info.baseInfo = base(o);
            info.vStockList = stocks(o).toArray(new StockInfo[0]);
            JSONArray tags = o.optJSONArray("tags");
            info.vTag = new TagInfo[tags == null ? 0 : tags.length()];
            for (int t = 0; t < info.vTag.length; t++) {
                JSONObject tag = tags.optJSONObject(t);
                info.vTag[t] = new TagInfo();
                info.vTag[t].type = tag.optInt("type");
                info.vTag[t].value = tag.optInt("value");
                info.vTag[t].tittle = tag.optString("title");
            }
            infos[i] = info;
        }
        return infos;
    }
}
