/*
 * Carries an error number, an error message and a map from Integer keys to Boolean flags under
 * tags 0, 1 and 2. readFrom decodes the map by passing the static cache_mSetting sample to the
 * stream and casting the result to Map<Integer, Boolean>. That cast is unchecked, so the entry
 * types depend on the sample. writeTo skips the map while mSetting is null, which is its state
 * after the no-argument constructor.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class QueryEmailNotifySettingRsp extends JceStruct
{

    public QueryEmailNotifySettingRsp()
    {
        errorNo = 0;
        errorInfo = "";
        mSetting = null;
    }

    /**
     * The map is kept by reference, not copied, so later changes to it by the caller reach
     * writeTo.
     */
    public QueryEmailNotifySettingRsp(int errorNo, String errorInfo, Map<Integer, Boolean> mSetting)
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.mSetting = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.mSetting = mSetting;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        errorNo = _is.read(errorNo, 0, false);
        errorInfo = _is.readString(1, false);
        // The Object cast picks the generic read overload, and the returned map is then cast back
        // unchecked.
        mSetting = (Map<Integer, Boolean>)_is.read((Object)cache_mSetting, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        _os.write(errorNo, 0);
        if(errorInfo != null)
            _os.write(errorInfo, 1);
        if(mSetting != null)
            _os.write(mSetting, 2);
        _os.endStruct();
    }

    public int errorNo;
    public String errorInfo;
    public Map<Integer, Boolean> mSetting;
    /**
     * This map is shared by every instance and holds the single entry 0 -> false put in by the
     * static block below.
     */
    static Map<Integer, Boolean> cache_mSetting = new HashMap<>();

    // Prototype entry telling the decoder the map's key and value types
    static
    {
        Integer _tmp = Integer.valueOf(0);
        Boolean _tmp1 = Boolean.valueOf(false);
        cache_mSetting.put(_tmp, _tmp1);
    }
}
