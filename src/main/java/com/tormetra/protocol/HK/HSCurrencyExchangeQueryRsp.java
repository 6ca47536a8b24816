/*
 * Returns a page of exchange records at JCE tags 0 to 4, along with an error code and text, a
 * total count and per-currency totals. Both arrays are decoded through one-element prototype
 * arrays built in the static block, and each is left out of the output when null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSCurrencyExchangeQueryRsp extends JceStruct {

    /**
     * '0-正常，其他-错误'
     */
    public int error_no;

    /**
     * '错误信息'
     */
    public String error_info;

    /**
     * 查询列表
     */
    public HSCurrencyExchangeQueryInfo[] vList;

    /**
     * 查询结果的总条数
     */
    public int total;

    /**
     * 总计币种
     */
    public HSTotalMoneyInfo[] total_money_info;

    public HSCurrencyExchangeQueryRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.total = 0;
        this.total_money_info = null;
    }

    /**
     * The arrays are stored by reference, not copied.
     */
    public HSCurrencyExchangeQueryRsp(int error_no, String error_info, HSCurrencyExchangeQueryInfo[] vList, int total, HSTotalMoneyInfo[] total_money_info) {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.total = 0;
        this.total_money_info = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
        this.total = total;
        this.total_money_info = total_money_info;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.error_no, 0);
        if (this.error_info != null) {
            output.write(this.error_info, 1);
        }
        if (this.vList != null) {
            output.write(this.vList, 2);
        }
        // total is written as its own value and is not derived from vList's length, so it can
        // differ from the number of rows carried.
        output.write(this.total, 3);
        if (this.total_money_info != null) {
            output.write(this.total_money_info, 4);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.error_no = input.read(this.error_no, 0, false);
        this.error_info = input.readString(1, false);
        // The prototype arrays tell the reader which struct to decode for each element, and the
        // results are cast back to the typed arrays.
        this.vList = (HSCurrencyExchangeQueryInfo[]) input.read(cache_vList, 2, false);
        this.total = input.read(this.total, 3, false);
        this.total_money_info = (HSTotalMoneyInfo[]) input.read(cache_total_money_info, 4, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }

    static HSCurrencyExchangeQueryInfo[] cache_vList;

    static HSTotalMoneyInfo[] cache_total_money_info;

    static {
        cache_vList = new HSCurrencyExchangeQueryInfo[1];
        cache_vList[0] = new HSCurrencyExchangeQueryInfo();
        cache_total_money_info = new HSTotalMoneyInfo[1];
        cache_total_money_info[0] = new HSTotalMoneyInfo();
    }
}
