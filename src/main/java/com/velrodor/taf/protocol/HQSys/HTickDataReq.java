/*
 * Builds a request made of an optional header, a code string and two short counters, encoded as
 * JCE tags 0 to 3. writeTo omits the header when it is null, and readFrom decodes it through the
 * static HeaderInfo template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTickDataReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    public String sCode;
    public short shtStartxh;
    public short shtWantNum;
    public HeaderInfo stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public HTickDataReq() {
        this.stHeader = null;
        this.sCode = "";
        this.shtStartxh = (short) 0;
        // A default request therefore encodes 0 at tag 2 and 100 at tag 3 unless the caller
        // changes them.
        this.shtWantNum = (short) 100;
    }

    public HTickDataReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            oos.write(this.stHeader, 0);
        }
        oos.write(this.sCode, 1);
        oos.write(this.shtStartxh, 2);
        oos.write(this.shtWantNum, 3);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.stHeader = (HeaderInfo) ois.read(cache_stHeader, 0, false);
        // Unlike the other tags, tag 1 is read with true, so the decoder treats the code as
        // required rather than falling back.
        this.sCode = ois.readString(1, true);
        this.shtStartxh = ois.read(this.shtStartxh, 2, false);
        this.shtWantNum = ois.read(this.shtWantNum, 3, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
