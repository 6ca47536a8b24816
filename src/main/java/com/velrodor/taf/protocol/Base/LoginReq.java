/*
 * Login request structure on JCE tags 0 to 3. writeTo emits base info, extension bytes, reason and
 * version in tag order, and readFrom reads them back by the same tags, with only the base info
 * required.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录请求包
 */
public final class LoginReq extends JceStruct {

    // 读取时使用的类型模板
    static BaseInfo cache_stBaseInfo = new BaseInfo();

    static byte[] cache_vExtData;
    
    /**
     * 基础信息
     */
    public BaseInfo stBaseInfo = null;
    /**
     * 扩展字段
     */
    public byte[] vExtData = null;
    /**
     * 用户当前的登录原因
     */
    public String sReason = "";
    /**
     * 登录校验包的结构版本号，默认为0
     */
    public byte cLoginVer = 0;

    public LoginReq() {
    }

    public LoginReq(BaseInfo stBaseInfo, byte[] vExtData, String sReason, byte cLoginVer) {
        this.stBaseInfo = stBaseInfo;
        this.vExtData = vExtData;
        this.sReason = sReason;
        this.cLoginVer = cLoginVer;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        // Written without a null check, matching readFrom, which treats tag 0 as required.
        writer.write(stBaseInfo, 0);
        // A null extension array or a null reason is skipped, so tag 1 or 2 is simply absent from
        // the output.
        if (null != vExtData) {
            writer.write(vExtData, 1);
        }
        if (null != sReason) {
            writer.write(sReason, 2);
        }
        writer.writeByte(cLoginVer, 3);
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        stBaseInfo = (BaseInfo) reader.read(cache_stBaseInfo, 0, true);
        vExtData = (byte[]) reader.read(cache_vExtData, 1, false);
        sReason = reader.readString(2, false);
        cLoginVer = reader.read(cLoginVer, 3, false);
        // Storing the precision returned by endPrecision lets a later writeTo pass the same value
        // to startPrecision.
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // A one-byte array with its element set to 0 is the byte-array template for the tag 1
        // read.
        cache_vExtData = new byte[1];
        ((byte[]) cache_vExtData)[0] = 0;
    }
}
