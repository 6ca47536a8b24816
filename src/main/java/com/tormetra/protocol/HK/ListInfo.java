/*
 * Groups six string fields into a JCE struct under tags 0 to 5, including counts and a rate that
 * are kept as text rather than numbers. writeTo skips each field that is null, and readFrom reads
 * every tag as a string, so any numeric meaning is left to the caller.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ListInfo extends JceStruct {

    /**
     * Numbers here travel as strings, so any arithmetic needs the caller to parse them and to
     * handle text that does not parse.
     */
    public String stockNum = "";

    public String peopleNum = "";

    public String codesNum = "";

    public String codesRate = "";

    public String remark = "";

    public String group = "";

    public ListInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stockNum) {
            _os.write(this.stockNum, 0);
        }
        if (null != this.peopleNum) {
            _os.write(this.peopleNum, 1);
        }
        if (null != this.codesNum) {
            _os.write(this.codesNum, 2);
        }
        if (null != this.codesRate) {
            _os.write(this.codesRate, 3);
        }
        if (null != this.remark) {
            _os.write(this.remark, 4);
        }
        if (null != this.group) {
            _os.write(this.group, 5);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * All six reads are optional, so a stream holding only some of the tags still decodes.
     */
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.stockNum = _is.readString(0, false);
            this.peopleNum = _is.readString(1, false);
            this.codesNum = _is.readString(2, false);
            this.codesRate = _is.readString(3, false);
            this.remark = _is.readString(4, false);
            this.group = _is.readString(5, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public ListInfo(String stockNum, String peopleNum, String codesNum, String codesRate, String remark, String group) {
        this.stockNum = stockNum;
        this.peopleNum = peopleNum;
        this.codesNum = codesNum;
        this.codesRate = codesRate;
        this.remark = remark;
        this.group = group;
    }
}
