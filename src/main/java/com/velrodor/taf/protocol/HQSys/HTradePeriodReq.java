/*
 * Encodes a request whose only content is an optional HeaderInfo at JCE tag 0. With the
 * no-argument constructor the header stays null, so writeTo emits an empty struct; readFrom
 * decodes tag 0 with the static HeaderInfo as its type guide.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTradePeriodReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public HTradePeriodReq() {
        this.stHeader = null;
    }

    public HTradePeriodReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            oos.write(this.stHeader, 0);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.stHeader = (HeaderInfo) ois.read(cache_stHeader, 0, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
