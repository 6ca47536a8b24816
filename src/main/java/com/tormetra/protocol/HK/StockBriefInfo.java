/*
 * Holds twenty fields (strings, doubles, one long and two string arrays) as one tagged struct,
 * with tags 0 to 19 following field declaration order. writeTo emits each field under its tag and
 * skips null strings and arrays, and readFrom pulls each field back by the same tag. When a struct
 * is read and then written, the precision value that endStruct returned is passed back into
 * beginStruct through the inherited _jce_double_precision_. Two static one-element arrays are
 * passed to read in place of the Sponsors and vLeadAgent fields.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockBriefInfo extends JceStruct {

    public String Startdate = "";
    public String Enddate = "";
    public String ListedDate = "";
    public double Price_Ceiling = 0.;
    public double Price_Floor = 0.;
    public double IPOPricing = 0.;
    public double MinimumCapital = 0.;
    /**
     * Shares is the only long field; changing its type would change which write and read overloads
     * tag 7 goes through.
     */
    public long Shares = 0L;
    public double CodesRate = 0.;
    public double Subscribed = 0.;
    public double RaiseMoney = 0.;
    public double GrayPriceChg = 0.;
    public double IssueNumber = 0.;
    public double IssueNumber_HK = 0.;
    public double IssueNumber_Other = 0.;
    public String[] Sponsors = null;
    public String[] vLeadAgent = null;
    public String pe = "";
    public double nav = 0.;
    public String ResultDate = "";

    public StockBriefInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Starts the struct with the precision value held in the inherited field, which readFrom
        // last set from endStruct.
        _os.beginStruct(_jce_double_precision_);
        if (null != this.Startdate) {
            _os.write(this.Startdate, 0);
        }
        if (null != this.Enddate) {
            _os.write(this.Enddate, 1);
        }
        if (null != this.ListedDate) {
            _os.write(this.ListedDate, 2);
        }
        _os.write(this.Price_Ceiling, 3);
        _os.write(this.Price_Floor, 4);
        _os.write(this.IPOPricing, 5);
        _os.write(this.MinimumCapital, 6);
        _os.write(this.Shares, 7);
        _os.write(this.CodesRate, 8);
        _os.write(this.Subscribed, 9);
        _os.write(this.RaiseMoney, 10);
        _os.write(this.GrayPriceChg, 11);
        _os.write(this.IssueNumber, 12);
        _os.write(this.IssueNumber_HK, 13);
        _os.write(this.IssueNumber_Other, 14);
        // Null arrays are skipped like null strings, so an instance built with the no-argument
        // constructor writes neither tag 15 nor tag 16.
        if (null != this.Sponsors) {
            _os.write(this.Sponsors, 15);
        }
        if (null != this.vLeadAgent) {
            _os.write(this.vLeadAgent, 16);
        }
        if (null != this.pe) {
            _os.write(this.pe, 17);
        }
        _os.write(this.nav, 18);
        if (null != this.ResultDate) {
            _os.write(this.ResultDate, 19);
        }
        _os.endStruct();
    }

    /**
     * This array is static, so one template is shared by every instance. It is passed to read for
     * tag 15 instead of the Sponsors field, and the field's old value is not used as the argument.
     */
    static String[] cache_Sponsors;

    static {
        cache_Sponsors = new String[1];
        cache_Sponsors[0] = "";
    }

    static String[] cache_vLeadAgent;

    static {
        cache_vLeadAgent = new String[1];
        cache_vLeadAgent[0] = "";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.Startdate = _is.readString(0, false);

        this.Enddate = _is.readString(1, false);

        this.ListedDate = _is.readString(2, false);

        // Numeric reads such as this one pass the field's current value first, while the string
        // reads above take only the tag and the flag.
        this.Price_Ceiling = _is.read(this.Price_Ceiling, 3, false);

        this.Price_Floor = _is.read(this.Price_Floor, 4, false);

        this.IPOPricing = _is.read(this.IPOPricing, 5, false);

        this.MinimumCapital = _is.read(this.MinimumCapital, 6, false);

        this.Shares = _is.read(this.Shares, 7, false);

        this.CodesRate = _is.read(this.CodesRate, 8, false);

        this.Subscribed = _is.read(this.Subscribed, 9, false);

        this.RaiseMoney = _is.read(this.RaiseMoney, 10, false);

        this.GrayPriceChg = _is.read(this.GrayPriceChg, 11, false);

        this.IssueNumber = _is.read(this.IssueNumber, 12, false);

        this.IssueNumber_HK = _is.read(this.IssueNumber_HK, 13, false);

        this.IssueNumber_Other = _is.read(this.IssueNumber_Other, 14, false);

        // The returned array replaces Sponsors outright; the cache array is the argument, not the
        // field.
        this.Sponsors = _is.read(cache_Sponsors, 15, false);

        this.vLeadAgent = _is.read(cache_vLeadAgent, 16, false);

        this.pe = _is.readString(17, false);

        this.nav = _is.read(this.nav, 18, false);

        this.ResultDate = _is.readString(19, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Stores every argument as given. The two arrays are kept by reference, not copied, so later
     * changes the caller makes to them show up in what writeTo emits.
     */
    public StockBriefInfo(String Startdate, String Enddate, String ListedDate, double Price_Ceiling, double Price_Floor, double IPOPricing, double MinimumCapital, long Shares, double CodesRate, double Subscribed, double RaiseMoney, double GrayPriceChg, double IssueNumber, double IssueNumber_HK, double IssueNumber_Other, String[] Sponsors, String[] vLeadAgent, String pe, double nav, String ResultDate) {
        this.Startdate = Startdate;
        this.Enddate = Enddate;
        this.ListedDate = ListedDate;
        this.Price_Ceiling = Price_Ceiling;
        this.Price_Floor = Price_Floor;
        this.IPOPricing = IPOPricing;
        this.MinimumCapital = MinimumCapital;
        this.Shares = Shares;
        this.CodesRate = CodesRate;
        this.Subscribed = Subscribed;
        this.RaiseMoney = RaiseMoney;
        this.GrayPriceChg = GrayPriceChg;
        this.IssueNumber = IssueNumber;
        this.IssueNumber_HK = IssueNumber_HK;
        this.IssueNumber_Other = IssueNumber_Other;
        this.Sponsors = Sponsors;
        this.vLeadAgent = vLeadAgent;
        this.pe = pe;
        this.nav = nav;
        this.ResultDate = ResultDate;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
