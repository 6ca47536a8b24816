/*
 * JCE struct for the outer envelope, with writeTo and readFrom using the same tags 1 to 7. Every
 * field is optional on read: a missing number or string keeps its current value, while a missing
 * sBuffer becomes null because byte-array reads give null when the tag is absent.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求/响应包的外层信封: 版本、包类型、请求id、servant名、函数名和包体
 */
public final class BasePacket extends JceStruct {
    /** 1: 普通包, 100: iMessageType携带请求id, 3: WUP包 */
    public short iVersion = 0;
    /** 103: 包体经过zip压缩 */
    public byte cPacketType = 0;
    public int iMessageType = 0;
    public int iRequestId = 0;
    public String sServantName = "";
    public String sFuncName = "";
    public byte[] sBuffer = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // Each tag here must match the tag readFrom uses for the same field; otherwise that field
        // silently keeps its default on decode.
        os.write(iVersion, 1);
        os.write(cPacketType, 2);
        os.write(iMessageType, 3);
        os.write(iRequestId, 4);
        os.write(sServantName, 5);
        os.write(sFuncName, 6);
        os.write(sBuffer, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The decoder looks fields up by tag, so this read order need not follow the write order.
        iVersion = is.read(iVersion, 1, false);
        cPacketType = is.read(cPacketType, 2, false);
        iMessageType = is.read(iMessageType, 3, false);
        iRequestId = is.read(iRequestId, 4, false);
        sServantName = is.read(sServantName, 5, false);
        sFuncName = is.read(sFuncName, 6, false);
        sBuffer = is.read(sBuffer, 7, false);
    }
}
