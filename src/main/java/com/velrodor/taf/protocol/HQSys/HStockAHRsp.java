/*
 * Response structure pairing an HAHItem with a rate. The item is written only when present, and
 * the rate is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * The related item and the premium rate (percent). Fields 0 and 1.
 */
public final class HStockAHRsp extends JceStruct {
    /**
     * Static HAHItem passed to read for tag 0; the result is cast back to HAHItem.
     */
    static HAHItem cache_stItem = new HAHItem();

    public HAHItem stItem = null;
    public double fPremiumRate = 0.0;

    public HStockAHRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stItem != null) {
            _os.write(this.stItem, 0);
        }
        // fPremiumRate is written even when stItem is null, so a reader can get a rate without an
        // item.
        _os.write(this.fPremiumRate, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stItem = (HAHItem) _is.read(cache_stItem, 0, false);
        this.fPremiumRate = _is.read(this.fPremiumRate, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
