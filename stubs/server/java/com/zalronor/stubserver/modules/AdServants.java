/*
 * Stub-server handler file of the shell part: a plain stand-in for the ad service (the real one
 * can't be had), reached through the JVM's http proxy setting at the ad host that DebugConfig's test
 * switch selects (UrlConfig: /getInfo and /report). GET /getInfo?position=.. answers the ads whose
 * positions hold that id, in the JSON form AdManager parses; GET /report records the action; GET
 * /ad/<name> serves the ad's files (image, landing page). State section: ads (items, files, reports).
 */
package com.zalronor.stubserver.modules;

import com.zalronor.stubserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdServants implements StubServer.Module {

    @Override
    public void register(StubServer server) {
        server.http("/getInfo", request -> {
            String position = request.param("position");
            JSONArray ads = new JSONArray();
            JSONArray items = server.state().section("ads").optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject ad = items.getJSONObject(i);
                JSONArray positions = ad.optJSONArray("positions");
                for (int j = 0; positions != null && j < positions.length(); j++) {
                    if (positions.getJSONObject(j).optString("id").equals(position)) {
                        ads.put(ad);
                        break;
                    }
                }
            }
            return new JSONObject().put("ads", ads);
        });

        server.http("/report", request -> {
            JSONObject report = new JSONObject();
            for (String key : new String[]{"platform", "position", "userId", "type", "action", "adId", "material", "xua", "timestamp"}) {
                report.put(key, request.param(key));
            }
            JSONObject ads = server.state().section("ads");
            JSONArray reports = ads.optJSONArray("reports");
            if (reports == null) {
                reports = new JSONArray();
                ads.put("reports", reports);
            }
            reports.put(report);
            return new JSONObject().put("code", 0);
        });

        server.http("/ad/", request -> {
            String name = request.path.substring("/ad/".length());
            JSONObject file = server.state().section("ads").optJSONObject("files") == null ? null
                    : server.state().section("ads").optJSONObject("files").optJSONObject(name);
            if (file == null) {
                return new StubServer.Response(404, "text/plain", new byte[0]);
            }
            byte[] body = file.has("base64") ? Base64.getDecoder().decode(file.getString("base64"))
                    : file.optString("text").getBytes(StandardCharsets.UTF_8);
            return new StubServer.Response(200, file.optString("type", "application/octet-stream"), body);
        });
    }
}
