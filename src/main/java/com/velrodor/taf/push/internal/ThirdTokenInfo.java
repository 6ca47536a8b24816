/*
 * Keeps the latest push token for each token type, persisted as a JceStruct map. It expands the
 * map into one ReportTokenReq per stored type for reporting, and addToken reports whether the
 * stored token changed.
 */
package com.velrodor.taf.push.internal;

import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储第三方推送Token的Bean类
 */
public class ThirdTokenInfo extends JceStruct {

    /**
     * The key is the token type passed to addToken and sent as eCType; the value is the token.
     */
    private final Map<Integer, String> tokenMap = new HashMap<>(4);

    /**
     * 将当前的Token信息转换成底层的上报Token请求的数据结构对象
     *
     * @param appId 应用ID。
     * @param guid  GUID。
     * @param xua   XUA。
     * @return 上报Token请求的数据结构列表。
     */
    public List<ReportTokenReq> toTokenReportList(String appId, byte[] guid, String xua) {
        List<ReportTokenReq> reqList = new ArrayList<>();
        // Iteration follows HashMap order, so the requests come out in no fixed type order; an
        // empty map gives an empty list.
        for (Map.Entry<Integer, String> entry : tokenMap.entrySet()) {
            int type = entry.getKey();
            String token = entry.getValue();
            ReportTokenReq reportTokenReq = new ReportTokenReq();
            reportTokenReq.vGuid = guid;
            reportTokenReq.sAppId = appId;
            reportTokenReq.sXua = xua;
            reportTokenReq.eCType = type;
            reportTokenReq.sToken = token;
            reqList.add(reportTokenReq);
        }
        return reqList;
    }

    public boolean addToken(int type, String token) {
        boolean changed = false;
        String oldToken = tokenMap.get(type);
        // A null token never replaces or removes one, and an equal token returns false; for
        // example, adding token a for type 1 twice gives true, then false.
        if (token != null && !token.equals(oldToken)) {
            tokenMap.put(type, token);
            changed = true;
        }
        return changed;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(tokenMap, 0);
    }

    @Override
    public void readFrom(JceInputStream in) {
        Map<Integer, String> data = new HashMap<>();
        // The sample entry, 0 mapped to an empty string, gives the reader the map's key and value
        // types.
        data.put(0, "");
        data = in.read(data, 0, false);
        if (data != null && !data.isEmpty()) {
            // Restored tokens are merged into the current map and overwrite types present in both.
            tokenMap.putAll(data);
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
