/*
 * Report payload carrying a client id, an XUA string, a token, an optional uid and a two-level
 * event map on JCE tags 0 to 4. writeTo emits the first three unconditionally and the last two
 * only when they are non-null. readFrom requires tags 0 to 2 and treats tags 3 and 4 as optional.
 * StatReporter sends an instance under the "data" key.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报数据
 */
public final class StatEventList extends JceStruct {
    // 读取时使用的类型模板
    static byte[] cache_vGuid;
    static Map<String, Map<String, StatEvent>> cache_mapEvents;
    /**
     * 客户端唯一ID
     */
    public byte[] vGuid = null;
    /**
     * 客户端XUA标识符
     */
    public String sXua = "";
    /**
     * 客户端Token
     */
    public String sToken = "";
    /**
     * 用户id
     */
    public String uid = "";

    /**
     * 上报的事件表
     */
    public Map<String, Map<String, StatEvent>> mapEvents = null;

    public StatEventList() {
    }

    public StatEventList(byte[] vGuid, String sXua, String sToken,
            String uid, Map<String, Map<String, StatEvent>> mapEvents) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.uid = uid;
        this.mapEvents = mapEvents;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        // These three are written without null checks, matching the required reads of the same
        // tags.
        writer.write(vGuid, 0);
        writer.write(sXua, 1);
        writer.write(sToken, 2);
        if (null != uid) {
            writer.write(uid, 3);
        }
        if (null != mapEvents) {
            writer.write(mapEvents, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream reader) {
        vGuid = (byte[]) reader.read(cache_vGuid, 0, true);
        sXua = reader.readString(1, true);
        sToken = reader.readString(2, true);
        uid = reader.readString(3, false);
        // The map template is passed as Object, and the result is cast back to the nested map
        // type, which is an unchecked cast.
        mapEvents = (Map<String, Map<String, StatEvent>>) reader.read((Object) cache_mapEvents, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vGuid = new byte[1];
        ((byte[]) cache_vGuid)[0] = 0;
        // Each level of the template holds one String-keyed entry: the outer one leads to an inner
        // map, and the inner one holds a default StatEvent. This gives the read the key and value
        // types at both levels.
        cache_mapEvents = new HashMap<String, Map<String, StatEvent>>();
        StatEvent event = new StatEvent();
        Map<String, StatEvent> map = new HashMap<String, StatEvent>();
        map.put("", event);
        cache_mapEvents.put("", map);
    }
}
