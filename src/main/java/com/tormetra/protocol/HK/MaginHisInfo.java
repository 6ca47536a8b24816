package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * History row with four doubles numbered 0 to 3, then CreateTime as 4. Unlike MaginInfo, the
 * string here comes last.
 */
public final class MaginHisInfo extends JceStruct {

    public double MarginProportion = 0.0;

    public double latedmargin = 0.0;

    public double rate = 0.0;

    public double RateForcast = 0.0;

    public String CreateTime = "";

    public MaginHisInfo() {
    }

    /**
     * The doubles always go out. CreateTime is skipped when null.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(this.MarginProportion, 0);
        _os.a(this.latedmargin, 1);
        _os.a(this.rate, 2);
        _os.a(this.RateForcast, 3);
        if (null != this.CreateTime) {
            _os.a(this.CreateTime, 4);
        }
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.MarginProportion = _is.a(this.MarginProportion, 0, false);
            this.latedmargin = _is.a(this.latedmargin, 1, false);
            this.rate = _is.a(this.rate, 2, false);
            this.RateForcast = _is.a(this.RateForcast, 3, false);
            this.CreateTime = _is.a(4, false);
        _jce_double_precision_ = _is.a();
    }

    public MaginHisInfo(double MarginProportion, double latedmargin, double rate, double RateForcast, String CreateTime) {
        this.MarginProportion = MarginProportion;
        this.latedmargin = latedmargin;
        this.rate = rate;
        this.RateForcast = RateForcast;
        this.CreateTime = CreateTime;
    }
}
