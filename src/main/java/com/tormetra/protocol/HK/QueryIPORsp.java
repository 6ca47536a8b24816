/*
 * Carries the IPO list reply: an error code, an error text and an IPOInfo array under tags 0, 1
 * and 2, with tag 2 written only when the array is non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * IPO List Reponse
 *
 */
public final class QueryIPORsp extends JceStruct {
    public int error_no;

    public String error_info;

    public IPOInfo[] vList;

    public QueryIPORsp() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    public QueryIPORsp(int error_no, String error_info, IPOInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        if (error_info != null) {
            _os.write(error_info, 1);
        }
        if (vList != null) {
            _os.write(vList, 2);
        }
        _os.endStruct();
    }
    /**
     * Shared static one-element array holding a default IPOInfo, passed to read so the stream can
     * build IPOInfo elements for tag 2.
     */
    static IPOInfo[] cache_vList = new IPOInfo[1];

    static {
        cache_vList[0] = new IPOInfo();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // All three tags are optional, so a reply lacking tag 0 keeps error_no at its current
        // value, 0 after the no-arg constructor.
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.vList = (IPOInfo[])_is.read((JceStruct[])cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
