/*
 * Holds six String fields under tags 0 to 5 in declaration order. Because every field is a
 * reference, writeTo checks each one for null and leaves its tag out when it is null, and readFrom
 * fills each one with readString by the same tag. An instance made with the no-argument
 * constructor starts with empty strings, so all six tags get written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockDateInfo extends JceStruct {

    public String ListedDate = "";
    public String StartDate = "";
    public String EndDate = "";
    public String ResultDate = "";
    public String stockName = "";
    public String internet_cutofftime = "";

    public StockDateInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.ListedDate) {
            _os.write(this.ListedDate, 0);
        }
        if (null != this.StartDate) {
            _os.write(this.StartDate, 1);
        }
        if (null != this.EndDate) {
            _os.write(this.EndDate, 2);
        }
        if (null != this.ResultDate) {
            _os.write(this.ResultDate, 3);
        }
        if (null != this.stockName) {
            _os.write(this.stockName, 4);
        }
        if (null != this.internet_cutofftime) {
            _os.write(this.internet_cutofftime, 5);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        // The tag read here must match the tag writeTo used for the same field; swapping tags 0
        // and 1 in one method would swap the ListedDate and StartDate values.
        this.ListedDate = _is.readString(0, false);

        this.StartDate = _is.readString(1, false);

        this.EndDate = _is.readString(2, false);

        this.ResultDate = _is.readString(3, false);

        this.stockName = _is.readString(4, false);

        this.internet_cutofftime = _is.readString(5, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Null arguments are accepted and stored; writeTo then drops those tags.
     */
    public StockDateInfo(String ListedDate, String StartDate, String EndDate, String ResultDate, String stockName, String internet_cutofftime) {
        this.ListedDate = ListedDate;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.ResultDate = ResultDate;
        this.stockName = stockName;
        this.internet_cutofftime = internet_cutofftime;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
