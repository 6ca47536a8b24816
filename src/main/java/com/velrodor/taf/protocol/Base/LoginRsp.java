/*
 * Login response structure of four optional fields on JCE tags 0 to 3. writeTo emits each field
 * only when it is non-null, in tag order. readFrom reads each tag as optional and casts the result
 * to the type of the matching static template. The templates are built once in the static
 * initializer, before any read can use them.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录响应包
 */
public final class LoginRsp extends JceStruct {

    // 读取时使用的类型模板
    static byte[] cache_vGUID;
    static IPListInfo[] cache_vInfoList;
    static byte[] cache_vExtData;
    static byte[] cache_vToken;
    
    /**
     * 本次登录使用的客户端ID
     */
    public byte[] vGUID = null;
    /**
     * 服务器IP列表
     */
    public IPListInfo[] vInfoList = null;
    /**
     * 扩展字段
     */
    public byte[] vExtData = null;
    /**
     * 用户token
     */
    public byte[] vToken = null;

    public LoginRsp() {
    }

    public LoginRsp(byte[] vGUID, IPListInfo[] vInfoList, byte[] vExtData, byte[] vToken) {
        this.vGUID = vGUID;
        this.vInfoList = vInfoList;
        this.vExtData = vExtData;
        this.vToken = vToken;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        // Each null field is left out, so a response whose fields are all null writes nothing
        // between startPrecision and endPrecision.
        if (null != vGUID) {
            writer.write(vGUID, 0);
        }
        if (null != vInfoList) {
            writer.write(vInfoList, 1);
        }
        if (null != vExtData) {
            writer.write(vExtData, 2);
        }
        if (null != vToken) {
            writer.write(vToken, 3);
        }
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        vGUID = (byte[]) reader.read(cache_vGUID, 0, false);
        vInfoList = (IPListInfo[]) reader.read(cache_vInfoList, 1, false);
        vExtData = (byte[]) reader.read(cache_vExtData, 2, false);
        vToken = (byte[]) reader.read(cache_vToken, 3, false);
        // Keeps the precision from the read so that writeTo reuses it.
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vGUID = new byte[1];
        ((byte[]) cache_vGUID)[0] = 0;
        // The IP list template is a one-element array whose element is a default IPListInfo, which
        // gives the read its element type.
        cache_vInfoList = new IPListInfo[1];
        IPListInfo info = new IPListInfo();
        ((IPListInfo[]) cache_vInfoList)[0] = info;
        cache_vExtData = new byte[1];
        ((byte[]) cache_vExtData)[0] = 0;
        cache_vToken = new byte[1];
        ((byte[]) cache_vToken)[0] = 0;
    }
}
