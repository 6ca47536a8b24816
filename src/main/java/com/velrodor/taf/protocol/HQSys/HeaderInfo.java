package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request header of the quote servants: client info, market, compression type and the
 * bCancelWithReqId flag that ProtocolHeaders sets. Fields are numbered 0 to 3 in this order.
 */
public final class HeaderInfo extends JceStruct {
    static ClientInfo cache_stClientInfo = new ClientInfo();

    public ClientInfo stClientInfo = null;
    public short shtMarket = 0;
    public int eCompress = 0;
    public boolean bCancelWithReqId = false;

    public HeaderInfo() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stClientInfo != null) {
            _os.a(this.stClientInfo, 0);
        }
        _os.a(this.shtMarket, 1);
        _os.a(this.eCompress, 2);
        _os.a(this.bCancelWithReqId, 3);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stClientInfo = (ClientInfo) _is.a(cache_stClientInfo, 0, false);
        this.shtMarket = _is.a(this.shtMarket, 1, false);
        this.eCompress = _is.a(this.eCompress, 2, false);
        this.bCancelWithReqId = _is.a(this.bCancelWithReqId, 3, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
