/*
 * Holds the basic identity sent with requests: GUID, XUA, device identifiers, network type,
 * session id, token and an extension map, encoded as one Jce struct. `writeTo` writes tags 0 to 7
 * between `beginStruct` and `endStruct`, skipping the optional reference fields when null, and
 * `readFrom` reads the same tags, requiring only 0 and 1. The static `cache_` fields are passed to
 * `_is.read` as type templates for the array and map fields.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础信息
 *
 */
public final class BaseInfo extends JceStruct {
    /**
     * One-byte template passed to `_is.read` so tag 0 decodes as a byte array.
     */
    static byte[] cache_vGUID;

    static {
        cache_vGUID = new byte[1];
        cache_vGUID[0] = 0;
    }

    public byte[] vGUID = null;
    /// XUA信息
    public String sXUA = "";
    /// 手机IMEI号
    public String sIMEI = "";
    /// 手机Mac地址
    public String sMAC = "";
    /// 网络类型
    public int eNetType = 0;
    /// 当前的登录后sessionid
    public String sSessionId = "";

    static byte[] cache_vToken;

    static {
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }

    public byte[] vToken = null;

    static Map<String, String> cache_mExt;

    static {
        // One empty-string pair gives the reader a template for a String-to-String map.
        cache_mExt = new HashMap<String, String>();
        cache_mExt.put("", "");
    }

    public Map<String, String> mExt = null;

    public BaseInfo() {
    }

    public BaseInfo(byte[] vGUID, String sXUA, String sIMEI, String sMAC, int eNetType, String sSessionId, byte[] vToken, Map<String, String> mExt) {
        this.vGUID = vGUID;
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sMAC = sMAC;
        this.eNetType = eNetType;
        this.sSessionId = sSessionId;
        this.vToken = vToken;
        this.mExt = mExt;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // `vGUID` and `sXUA` are written without a null check, matching the required tags 0 and 1
        // in `readFrom`.
        _os.write(vGUID, 0);
        _os.write(sXUA, 1);
        if (null != sIMEI) {
            _os.write(sIMEI, 2);
        }
        if (null != sMAC) {
            _os.write(sMAC, 3);
        }
        _os.write(eNetType, 4);
        if (null != sSessionId) {
            _os.write(sSessionId, 5);
        }
        if (null != vToken) {
            _os.write(vToken, 6);
        }
        if (null != mExt) {
            _os.write(mExt, 7);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vGUID = (byte[]) _is.read(cache_vGUID, 0, true);
        sXUA = _is.readString(1, true);
        sIMEI = _is.readString(2, false);
        sMAC = _is.readString(3, false);
        eNetType = _is.read(eNetType, 4, false);
        sSessionId = _is.readString(5, false);
        vToken = (byte[]) _is.read(cache_vToken, 6, false);
        mExt = (Map<String, String>) _is.read((Object) cache_mExt, 7, false);
        // The value returned by `endStruct` is stored and later passed to `beginStruct` in
        // `writeTo`, so a read-then-write round trip carries it over.
        _jce_double_precision_ = _is.endStruct();
    }

}
