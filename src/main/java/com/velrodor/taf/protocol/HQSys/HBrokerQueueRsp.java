package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Broker queue. Field 0.
 */
public final class HBrokerQueueRsp extends JceStruct {
    static HBrokerQueue cache_brokerQueue = new HBrokerQueue();

    public HBrokerQueue brokerQueue = null;

    public HBrokerQueueRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.brokerQueue != null) {
            _os.a(this.brokerQueue, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.brokerQueue = (HBrokerQueue) _is.a(cache_brokerQueue, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
