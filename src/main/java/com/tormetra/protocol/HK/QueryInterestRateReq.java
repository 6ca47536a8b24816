/*
 * Filter request carrying a currency and a rate kind as bytes plus two int dates, under tags 0 to
 * 3. Its tags differ from QueryInterestRateInfo, where money_type is tag 2 and base_rate_kind tag
 * 1, so the two encodings are not interchangeable.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基准利率请求
 */
public final class QueryInterestRateReq extends JceStruct {

    /**
     * 货币类型
     */
    public byte money_type = 0;

    /**
     * 利率种类
     */
    public byte base_rate_kind = 0;

    /**
     * 牌价发出日期
     */
    public int occur_date = 0;

    /**
     * 结束日期
     */
    public int end_date = 0;

    public QueryInterestRateReq() {
    }

    public QueryInterestRateReq(byte money_type, byte base_rate_kind, int occur_date, int end_date) {
        this.money_type = money_type;
        this.base_rate_kind = base_rate_kind;
        this.occur_date = occur_date;
        this.end_date = end_date;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Every field is a primitive, so all four tags are always written and none is skipped.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.writeByte(money_type, 0);
        _os.writeByte(base_rate_kind, 1);
        _os.write(occur_date, 2);
        _os.write(end_date, 3);
        _os.endStruct();
    }

    /**
     * All four reads are optional and fall back to the current field values, so an empty struct
     * decodes to zeros on a fresh instance.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        money_type = _is.read(money_type, 0, false);
        base_rate_kind = _is.read(base_rate_kind, 1, false);
        occur_date = _is.read(occur_date, 2, false);
        end_date = _is.read(end_date, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
