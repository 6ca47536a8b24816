/*
 * Holds a stock's broker queue, identified by a short market code and a stock code, with buy-side
 * and sell-side maps from an Integer key to an array of HBrokerData. writeTo always writes the
 * market code as tag 0 and writes the code and the two maps only when non-null. readFrom reads
 * tags 0 to 3 in order and uses static sample maps as type prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Broker queue of one stock: brokers per level on the buy and the sell side. Fields 0 to 3.
 */
public final class HBrokerQueue extends JceStruct {
    static Map<Integer, HBrokerData[]> cache_buySide = new HashMap<>();
    static Map<Integer, HBrokerData[]> cache_sellSide = new HashMap<>();

    static {
        // Each shared template map gets one entry keyed 0 whose value is a one-element HBrokerData
        // array, giving read the Integer key type and the array element type.
        cache_buySide.put(0, new HBrokerData[]{new HBrokerData()});
        cache_sellSide.put(0, new HBrokerData[]{new HBrokerData()});
    }

    public short shtSetcode = 0;
    public String sCode = "";
    public Map<Integer, HBrokerData[]> buySide = null;
    public Map<Integer, HBrokerData[]> sellSide = null;

    public HBrokerQueue() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // shtSetcode is a primitive short, so it is written unconditionally even when it still
        // holds the default 0.
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.buySide != null) {
            _os.write(this.buySide, 2);
        }
        if (this.sellSide != null) {
            _os.write(this.sellSide, 3);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.buySide = (Map<Integer, HBrokerData[]>) _is.read((Object) cache_buySide, 2, false);
        this.sellSide = (Map<Integer, HBrokerData[]>) _is.read((Object) cache_sellSide, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
