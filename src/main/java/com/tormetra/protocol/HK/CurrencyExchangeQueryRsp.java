/*
 * Carries a query reply, with every tag optional on read: errorNo and errorInfo on tags 0 and 1,
 * an array of CurrencyExchangeQueryInfo records on tag 2, an int total on tag 3 and an array of
 * TotalMoneyInfo on tag 4. The two arrays are decoded through static one-element template arrays
 * filled in the static block at the end. writeTo skips any null string or array.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CurrencyExchangeQueryRsp extends JceStruct {
    static CurrencyExchangeQueryInfo[] cache_info = new CurrencyExchangeQueryInfo[1];
    /**
     * Unlike cache_info, this template is only allocated in the static block, together with its
     * single element, which runs before readFrom can use it.
     */
    static TotalMoneyInfo[] cache_total_money_info;
    public int errorNo = 0;
    public String errorInfo = "";
    public CurrencyExchangeQueryInfo[] info = null;
    public int total = 0;
    public TotalMoneyInfo[] total_money_info = null;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.info = (CurrencyExchangeQueryInfo[]) jceInputStream.read(cache_info, 2, false);
        this.total = jceInputStream.read(this.total, 3, false);
        this.total_money_info = (TotalMoneyInfo[]) jceInputStream.read(cache_total_money_info, 4, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        String errorInfo = this.errorInfo;
        if (errorInfo != null) {
            jceOutputStream.write(errorInfo, 1);
        }
        CurrencyExchangeQueryInfo[] info = this.info;
        if (info != null) {
            jceOutputStream.write(info, 2);
        }
        // total is written as its own value and is not derived from info.length here, so the two
        // can differ.
        jceOutputStream.write(this.total, 3);
        TotalMoneyInfo[] totalMoneyInfo = this.total_money_info;
        if (totalMoneyInfo != null) {
            jceOutputStream.write(totalMoneyInfo, 4);
        }
        jceOutputStream.endStruct();
    }

    public CurrencyExchangeQueryRsp() {
    }

    /**
     * Both arrays are stored by reference, so later changes by the caller to their elements show
     * up when writeTo runs.
     */
    public CurrencyExchangeQueryRsp(int errorNo, String errorInfo, CurrencyExchangeQueryInfo[] info, int total, TotalMoneyInfo[] totalMoneyInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.info = info;
        this.total = total;
        this.total_money_info = totalMoneyInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_info[0] = new CurrencyExchangeQueryInfo();
        cache_total_money_info = new TotalMoneyInfo[1];
        cache_total_money_info[0] = new TotalMoneyInfo();
    }
}
