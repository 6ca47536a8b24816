package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Six String fields numbered 0 to 5; each keeps the same number in writeTo and readFrom.
 */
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // Every field is a String, so every number is guarded. A null field makes no call for its
        // number.
        if (null != this.ListedDate) {
            _os.a(this.ListedDate, 0);
        }
        if (null != this.StartDate) {
            _os.a(this.StartDate, 1);
        }
        if (null != this.EndDate) {
            _os.a(this.EndDate, 2);
        }
        if (null != this.ResultDate) {
            _os.a(this.ResultDate, 3);
        }
        if (null != this.stockName) {
            _os.a(this.stockName, 4);
        }
        if (null != this.internet_cutofftime) {
            _os.a(this.internet_cutofftime, 5);
        }
        _os.c();
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        this.ListedDate = _is.a(0, false);

        this.StartDate = _is.a(1, false);

        this.EndDate = _is.a(2, false);

        this.ResultDate = _is.a(3, false);

        this.stockName = _is.a(4, false);

        this.internet_cutofftime = _is.a(5, false);

        _jce_double_precision_ = _is.a();
    }

    /**
     * Null arguments are kept as given. writeTo then omits those numbers instead of passing an
     * empty string.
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
