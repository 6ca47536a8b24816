package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers start at 1 here. vTickData is skipped on write when null, while cPrecise and iCount are
 * always written.
 */
public final class HTickDataRsp extends JceStruct {
    static HTickData[] cache_vTickData;
    public byte cPrecise;
    public int iCount;
    public HTickData[] vTickData;

    static {
        // This one-element array holds a default HTickData and is shared by every readFrom call
        // for field 2.
        cache_vTickData = new HTickData[1];
        cache_vTickData[0] = new HTickData();
    }

    public HTickDataRsp() {
        this.cPrecise = (byte) 0;
        this.vTickData = null;
        this.iCount = 0;
    }

    /**
     * The array is stored as given, so the caller and this object share it.
     */
    public HTickDataRsp(byte cPrecise, HTickData[] vTickData, int iCount) {
        this.cPrecise = cPrecise;
        this.vTickData = vTickData;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        // cPrecise, a byte, is written with b rather than a, as bType is in HTransaction.
        oos.b(this.cPrecise, 1);
        if (this.vTickData != null) {
            oos.a(this.vTickData, 2);
        }
        oos.a(this.iCount, 3);
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        this.cPrecise = ois.a(this.cPrecise, 1, false);
        this.vTickData = (HTickData[]) ois.a(cache_vTickData, 2, false);
        this.iCount = ois.a(this.iCount, 3, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
