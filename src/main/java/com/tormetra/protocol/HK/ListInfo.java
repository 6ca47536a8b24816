package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Six string fields numbered 0 to 5. The counts and the rate are held as text.
 */
public final class ListInfo extends JceStruct {

    public String stockNum = "";

    public String peopleNum = "";

    public String codesNum = "";

    public String codesRate = "";

    public String remark = "";

    public String group = "";

    public ListInfo() {
    }

    /**
     * Every field is a string, so any field set to null is skipped. With the "" defaults, all six
     * go out.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.stockNum) {
            _os.a(this.stockNum, 0);
        }
        if (null != this.peopleNum) {
            _os.a(this.peopleNum, 1);
        }
        if (null != this.codesNum) {
            _os.a(this.codesNum, 2);
        }
        if (null != this.codesRate) {
            _os.a(this.codesRate, 3);
        }
        if (null != this.remark) {
            _os.a(this.remark, 4);
        }
        if (null != this.group) {
            _os.a(this.group, 5);
        }
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.stockNum = _is.a(0, false);
            this.peopleNum = _is.a(1, false);
            this.codesNum = _is.a(2, false);
            this.codesRate = _is.a(3, false);
            this.remark = _is.a(4, false);
            this.group = _is.a(5, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * Stored as given, nulls included.
     */
    public ListInfo(String stockNum, String peopleNum, String codesNum, String codesRate, String remark, String group) {
        this.stockNum = stockNum;
        this.peopleNum = peopleNum;
        this.codesNum = codesNum;
        this.codesRate = codesRate;
        this.remark = remark;
        this.group = group;
    }
}
