/*
 * Holds the allotment result of one new-share offering. It covers application count, lot size,
 * allotment rate as text, price range and final price, oversubscription and clawback ratios,
 * links, white and yellow form text, a ListInfo list, group A and B text and a lucky number.
 * readFrom and writeTo walk tags 0 to 17 in field order, all optional on read. Strings and arrays
 * are written only when non-null, while ints and doubles are always written. Two static prototype
 * arrays supply element types for the String and ListInfo arrays during decoding.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 配售结果
 */
public final class PlacingResultInfo extends JceStruct {
    /**
     * Prototype for Slink, a one-element array holding an empty string, shared by every instance
     * and only written in the static block.
     */
    static String[] cache_Slink;
    /**
     * Prototype for vListInfo holding one default ListInfo, used the same way as cache_Slink.
     */
    static ListInfo[] cache_vListInfo;
    /**        股票名称        */
    public String stockName = "";
    /**        申购数目        */
    public int ApplyNum = 0;
    /**        每手股数        */
    public double CodesRate = 0;
    /**        中签率        */
    public String Rate = "";
    /**        头彩总注数        */
    public int HeadHammer = 0;
    /**        最高价        */
    public double PriceCeiling = 0;
    /**        最低价        */
    public double PriceFloor = 0;
    /**        定价        */
    public double IPOPricing = 0;
    /**        超额认购        */
    public double Subscribed = 0;
    /**        回拨比例        */
    public double ClawBack = 0;
    /**        申购链接        */
    public String Rlink = "";
    /**        查询结果链接        */
    public String[] Slink = null;
    /**        白表        */
    public String WhiteForm = "";
    /**        黄表        */
    public String YellowForm = "";
    /**        股票列表        */
    public ListInfo[] vListInfo = null;
    /**        甲组        */
    public String groupA = "";
    /**        乙组        */
    public String groupB = "";
    /**        幸运数值        */
    public int LuckNum = 0;

    public PlacingResultInfo() {
    }

    /**
     * Stores all eighteen values as given; arrays are kept by reference, so later changes to the
     * caller's array show in this object and in what writeTo sends.
     */
    public PlacingResultInfo(String stockName, int ApplyNum, double CodesRate, String Rate, int HeadHammer, double PriceCeiling, double PriceFloor, double IPOPricing, double Subscribed, double ClawBack, String Rlink, String[] Slink, String WhiteForm, String YellowForm, ListInfo[] vListInfo, String groupA, String groupB, int LuckNum) {
        this.stockName = stockName;
        this.ApplyNum = ApplyNum;
        this.CodesRate = CodesRate;
        this.Rate = Rate;
        this.HeadHammer = HeadHammer;
        this.PriceCeiling = PriceCeiling;
        this.PriceFloor = PriceFloor;
        this.IPOPricing = IPOPricing;
        this.Subscribed = Subscribed;
        this.ClawBack = ClawBack;
        this.Rlink = Rlink;
        this.Slink = Slink;
        this.WhiteForm = WhiteForm;
        this.YellowForm = YellowForm;
        this.vListInfo = vListInfo;
        this.groupA = groupA;
        this.groupB = groupB;
        this.LuckNum = LuckNum;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stockName = _is.readString(0, false);
        this.ApplyNum = _is.read(this.ApplyNum, 1, false);
        this.CodesRate = _is.read(this.CodesRate, 2, false);
        // Rate is a String rather than a number, so tag 3 carries whatever text the sender chose
        // and no numeric parsing happens here.
        this.Rate = _is.readString(3, false);
        this.HeadHammer = _is.read(this.HeadHammer, 4, false);
        this.PriceCeiling = _is.read(this.PriceCeiling, 5, false);
        this.PriceFloor = _is.read(this.PriceFloor, 6, false);
        this.IPOPricing = _is.read(this.IPOPricing, 7, false);
        this.Subscribed = _is.read(this.Subscribed, 8, false);
        this.ClawBack = _is.read(this.ClawBack, 9, false);
        this.Rlink = _is.readString(10, false);
        // This read compiles without a cast, so its overload returns String[] directly, unlike the
        // ListInfo read at tag 14, which needs one.
        this.Slink = _is.read(cache_Slink, 11, false);
        this.WhiteForm = _is.readString(12, false);
        this.YellowForm = _is.readString(13, false);
        this.vListInfo = (ListInfo[]) _is.read(cache_vListInfo, 14, false);
        this.groupA = _is.readString(15, false);
        this.groupB = _is.readString(16, false);
        this.LuckNum = _is.read(this.LuckNum, 17, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        String var_stockName = this.stockName;
        if(var_stockName != null) {
            _os.write(var_stockName, 0);
        }

        // ApplyNum, HeadHammer and LuckNum are ints and always written, so 0 is sent rather than
        // omitted.
        _os.write(this.ApplyNum, 1);
        _os.write(this.CodesRate, 2);
        String var_Rate = this.Rate;
        if(var_Rate != null) {
            _os.write(var_Rate, 3);
        }

        _os.write(this.HeadHammer, 4);
        _os.write(this.PriceCeiling, 5);
        _os.write(this.PriceFloor, 6);
        _os.write(this.IPOPricing, 7);
        _os.write(this.Subscribed, 8);
        _os.write(this.ClawBack, 9);
        String var_Rlink = this.Rlink;
        if(var_Rlink != null) {
            _os.write(var_Rlink, 10);
        }

        // A null Slink leaves tag 11 out entirely, while an empty array is still written.
        String[] var_Slink = this.Slink;
        if(var_Slink != null) {
            _os.write(var_Slink, 11);
        }

        String var_WhiteForm = this.WhiteForm;
        if(var_WhiteForm != null) {
            _os.write(var_WhiteForm, 12);
        }

        String var_YellowForm = this.YellowForm;
        if(var_YellowForm != null) {
            _os.write(var_YellowForm, 13);
        }

        ListInfo[] var_vListInfo = this.vListInfo;
        if(var_vListInfo != null) {
            _os.write(var_vListInfo, 14);
        }

        String var_groupA = this.groupA;
        if(var_groupA != null) {
            _os.write(var_groupA, 15);
        }

        String var_groupB = this.groupB;
        if(var_groupB != null) {
            _os.write(var_groupB, 16);
        }

        // LuckNum at tag 17 is the last field written before endStruct closes the struct.
        _os.write(this.LuckNum, 17);
        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}

    static {
        cache_Slink = new String[1];
        // The empty string fills the single slot so the prototype holds a String value rather than
        // null.
        cache_Slink[0] = "";
        cache_vListInfo = new ListInfo[1];
        ListInfo info = new ListInfo();
        cache_vListInfo[0] = info;
    }
}
