/*
 * Encodes a user id at tag 0 and a map from Integer to Boolean at tag 1. Either value is left out
 * of the output when it is null, and both are read as optional. Decoding the map uses the static
 * one-entry sample map as the prototype for its type.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置邮件通知设置接口请求
 */
public final class SetEmailNotifySettingReq extends JceStruct {
    /**
     * Built once in the static block and passed to is.read as the map prototype. Its single entry,
     * 0 mapped to false, is never sent and is not copied into mSetting by this code.
     */
    static Map<Integer, Boolean> cache_mSetting;

    static {
        cache_mSetting = new HashMap<>();
        Integer integer = 0;
        Boolean value = false;
        cache_mSetting.put(integer, value);
    }

    /**
     * 登录账户ID
     */
    public String userid = "";

    /**
     * 推送通道的设置
     */
    public Map<Integer, Boolean> mSetting = null;

    public SetEmailNotifySettingReq() {
    }

    public SetEmailNotifySettingReq(String userid, Map<Integer, Boolean> mSetting) {
        this.userid = userid;
        this.mSetting = mSetting;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (null != userid) {
            os.write(userid, 0);
        }
        if (null != mSetting) {
            // The raw Map cast picks the map overload of write. When mSetting is null, which is
            // its default, tag 1 is left out.
            os.write((Map) mSetting, 1);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        userid = is.readString(0, false);
        // The result is cast back to the generic map type without a check, so entries whose types
        // differ would only fail later, when they are used.
        mSetting = (Map<Integer, Boolean>) is.read((Object) cache_mSetting, 1, false);
        _jce_double_precision_ = is.endStruct();
    }
}
