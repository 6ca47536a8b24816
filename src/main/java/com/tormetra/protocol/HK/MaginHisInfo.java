/*
 * Carries one history entry as a JCE struct: four doubles under tags 0 to 3 and a CreateTime
 * string under tag 4. Only CreateTime can be omitted from the encoding, and only when it is null;
 * the doubles are always written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MaginHisInfo extends JceStruct {

    /**
     * The fields keep their mixed capitalisation as they stand; the wire format depends only on
     * the tag numbers, not on these names.
     */
    public double MarginProportion = 0.0;

    public double latedmargin = 0.0;

    public double rate = 0.0;

    public double RateForcast = 0.0;

    public String CreateTime = "";

    public MaginHisInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.MarginProportion, 0);
        _os.write(this.latedmargin, 1);
        _os.write(this.rate, 2);
        _os.write(this.RateForcast, 3);
        if (null != this.CreateTime) {
            _os.write(this.CreateTime, 4);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.MarginProportion = _is.read(this.MarginProportion, 0, false);
            this.latedmargin = _is.read(this.latedmargin, 1, false);
            this.rate = _is.read(this.rate, 2, false);
            this.RateForcast = _is.read(this.RateForcast, 3, false);
            // CreateTime is read as a plain string; no date parsing or validation happens here.
            this.CreateTime = _is.readString(4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public MaginHisInfo(double MarginProportion, double latedmargin, double rate, double RateForcast, String CreateTime) {
        this.MarginProportion = MarginProportion;
        this.latedmargin = latedmargin;
        this.rate = rate;
        this.RateForcast = RateForcast;
        this.CreateTime = CreateTime;
    }
}
