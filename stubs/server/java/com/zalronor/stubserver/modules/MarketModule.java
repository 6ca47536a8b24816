/*
 * Stub-server handler file for the market part: the Level-2 HTTP JSON lists that
 * com.zalronor.securities.market.l2.L2DataLoader reads (host quote.example in the app):
 *   GET /getL2Today?gscode=ZLGJ|ZLCT|HJJC|SWJC&ymd=D   one day's rows of that list
 *   GET /getList?gscode=LS|TS&ymd=D                     one day's rows of that list
 *   GET /getL2Data?gscode=DYYH|DYEH|HJY|PKS&ymdstart=S&ymdend=E   the strategy rows in [S, E]
 * State section "l2": { list code: [rows] }; a row is the JSON object the app parses (gpcode, f1..f14)
 * and may carry "ymd" (yyyyMMdd), which the date parameters filter on; a row without ymd is
 * answered for every day (dated with the day asked for, when one day is asked). An unknown list
 * answers 404.
 * And the HSGT page's four fund panels (MarketHSGTFragment, host fund.example):
 *   GET /NetData.html   { "<k>l": daily quota, "<k>b": balance left } in millions of yuan, for k = h
 *                       (沪股通), s (深股通), gh (港股通沪), ss (港股通深)
 * State section "hsgt": { k: { "block": the channel's block code in the quote data, "quota" } }; the
 * balance is the quota less the channel's net buy today: each member stock of the block (quote
 * section: blocks, stocks) buys its turnover leaning with its change, amount * 2 * clamp(change% / 20,
 * -0.2, 0.2), Hong Kong dollars turned into yuan at the central parity (stockbase section's
 * rmbCentralParity, HKD per CNY).
 */
package com.zalronor.stubserver.modules;

import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class MarketModule implements StubServer.Module {

    @Override
    public void register(StubServer server) {
        server.http("/getL2Today", request -> oneDay(server, request));
        server.http("/getList", request -> oneDay(server, request));
        server.http("/getL2Data", request -> {
            JSONArray rows = rows(server, request.param("gscode"));
            if (rows == null) {
                return notFound();
            }
            return filter(rows, parseDate(request.param("ymdstart")), parseDate(request.param("ymdend")));
        });
        server.http("/NetData.html", request -> fund(server));
    }

    /** The four channels' quota and balance left, in millions of yuan. */
    private static JSONObject fund(StubServer server) throws Exception {
        JSONObject quote = server.state().section("quote");
        Map<String, Integer> col = new HashMap<>();
        JSONArray fields = quote.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            col.put(fields.getString(i), i);
        }
        Map<String, JSONArray> stocks = new HashMap<>();
        JSONArray all = quote.getJSONArray("stocks");
        for (int i = 0; i < all.length(); i++) {
            JSONArray s = all.getJSONArray(i);
            stocks.put(s.get(col.get("market")) + ":" + s.get(col.get("code")), s);
        }
        JSONObject hsgt = server.state().section("hsgt");
        JSONObject out = new JSONObject();
        for (Iterator<String> it = hsgt.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject channel = hsgt.getJSONObject(key);
            JSONArray members = quote.getJSONObject("blocks").getJSONArray(channel.getString("block"));
            double net = 0;
            for (int i = 0; i < members.length(); i++) {
                JSONArray s = stocks.get(members.getString(i));
                double preClose = s.getDouble(col.get("preClose"));
                double change = (s.getDouble(col.get("price")) - preClose) / preClose * 100;
                double rate = s.getInt(col.get("coin")) == 2 ? 1 / server.state().section("stockbase").getDouble("rmbCentralParity") : 1;
                net += s.getDouble(col.get("amount")) * 2 * Math.max(-0.2, Math.min(0.2, change / 20)) * rate;
            }
            double quota = channel.getDouble("quota");
            out.put(key + "l", String.format(Locale.US, "%.2f", quota));
            out.put(key + "b", String.format(Locale.US, "%.2f", quota - net / 1e6));
        }
        return out;
    }

    private static Object oneDay(StubServer server, StubServer.Request request) throws Exception {
        JSONArray rows = rows(server, request.param("gscode"));
        if (rows == null) {
            return notFound();
        }
        long day = parseDate(request.param("ymd"));
        return filter(rows, day, day);
    }

    private static JSONArray rows(StubServer server, String list) {
        if (list == null) {
            return null;
        }
        return server.state().section("l2").optJSONArray(list);
    }

    /** Rows whose ymd lies in [from, to]; -1 leaves that end open. */
    private static JSONArray filter(JSONArray rows, long from, long to) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            long ymd = parseDate(row.optString("ymd", null));
            if (ymd == -1) {
                JSONObject copy = new JSONObject(row.toString());
                if (from != -1 && from == to) {
                    copy.put("ymd", String.valueOf(from));
                }
                out.put(copy);
            } else if ((from == -1 || ymd >= from) && (to == -1 || ymd <= to)) {
                out.put(row);
            }
        }
        return out;
    }

    private static long parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, "text/plain", "no such list".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
