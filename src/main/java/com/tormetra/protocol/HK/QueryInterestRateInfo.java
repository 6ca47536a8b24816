/*
 * Holds one rate record: two int dates, two byte codes, an int year basis, two double rates and a
 * remark, under tags 0 to 7. writeTo and readFrom walk the tags in the same order and treat every
 * tag as optional on read. It is the element type of the list in QueryInterestRateRsp, whose
 * template builds one with the no-argument constructor.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基准利率信息
 */
public final class QueryInterestRateInfo extends JceStruct {

    /**
     * 牌价发出日期
     */
    public int occur_date = 0;

    /**
     * 利率种类
     */
    public byte base_rate_kind = 0;

    /**
     * 币种
     */
    public byte money_type = 0;

    /**
     * 利率年限标准
     */
    public int day_year = 0;

    /**
     * 基准利率
     */
    public double prime_rate = 0;

    /**
     * 活期利率
     */
    public double saving_rate = 0;

    /**
     * 结束日期
     */
    public int end_date = 0;

    /**
     * 备注
     */
    public String remark = "";

    public QueryInterestRateInfo() {
    }

    /**
     * The byte parameters only hold -128 to 127; an int such as 200 cast to byte arrives as -56
     * and is sent that way.
     */
    public QueryInterestRateInfo(int occur_date, byte base_rate_kind, byte money_type, int day_year, double prime_rate, double saving_rate, int end_date, String remark) {
        this.occur_date = occur_date;
        this.base_rate_kind = base_rate_kind;
        this.money_type = money_type;
        this.day_year = day_year;
        this.prime_rate = prime_rate;
        this.saving_rate = saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * base_rate_kind and money_type go out through writeByte while the ints and doubles use write;
     * remark is the only field dropped when null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(occur_date, 0);
        _os.writeByte(base_rate_kind, 1);
        _os.writeByte(money_type, 2);
        _os.write(day_year, 3);
        _os.write(prime_rate, 4);
        _os.write(saving_rate, 5);
        _os.write(end_date, 6);
        if (null != remark) {
            _os.write(remark, 7);
        }
        _os.endStruct();
    }

    /**
     * Each primitive read passes the current value as the default, so a missing tag 4 leaves
     * prime_rate at 0 on a new instance instead of failing.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        occur_date = _is.read(occur_date, 0, false);
        base_rate_kind = _is.read(base_rate_kind, 1, false);
        money_type = _is.read(money_type, 2, false);
        day_year = _is.read(day_year, 3, false);
        prime_rate = _is.read(prime_rate, 4, false);
        saving_rate = _is.read(saving_rate, 5, false);
        end_date = _is.read(end_date, 6, false);
        remark = _is.readString(7, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
