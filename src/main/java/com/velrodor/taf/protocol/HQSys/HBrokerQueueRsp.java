/*
 * Wraps one HBrokerQueue as tag 0 of a JCE stream, written only when non-null. On read it uses the
 * shared prototype to rebuild the nested structure.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Broker queue. Field 0.
 */
public final class HBrokerQueueRsp extends JceStruct {
    /**
     * Static prototype that tells read which struct type to decode for tag 0.
     */
    static HBrokerQueue cache_brokerQueue = new HBrokerQueue();

    public HBrokerQueue brokerQueue = null;

    public HBrokerQueueRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.brokerQueue != null) {
            _os.write(this.brokerQueue, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.brokerQueue = (HBrokerQueue) _is.read(cache_brokerQueue, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
