/*
 * Wraps a single int, eBacnType, encoded at JCE tag 0. readFrom marks the tag as required, and
 * writeTo always writes it, including when it is 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class BacnInfo extends JceStruct {

    static int cache_eBacnType = 0;
    public int eBacnType = 0;

    public BacnInfo() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        // The value passed in serves only as the fallback for an absent tag; with required set to
        // true, the tag is expected to be present.
        this.eBacnType = input.read(this.eBacnType, 0, true);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.eBacnType, 0);
        output.endStruct();
    }

    public BacnInfo(int eBacnType) {
        this.eBacnType = eBacnType;
    }

}
