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
 */
package com.zalronor.stubserver.modules;

import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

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
