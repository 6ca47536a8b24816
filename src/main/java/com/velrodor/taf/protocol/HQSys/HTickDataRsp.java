/*
 * Encodes and decodes a reply holding a precision byte, an array of HTickData and a count, at JCE
 * tags 1, 2 and 3. The static one-element array gives the decoder the element type for tag 2, and
 * a null array is left out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTickDataRsp extends JceStruct {
    static HTickData[] cache_vTickData;
    public byte cPrecise;
    public int iCount;
    public HTickData[] vTickData;

    static {
        cache_vTickData = new HTickData[1];
        cache_vTickData[0] = new HTickData();
    }

    public HTickDataRsp() {
        this.cPrecise = (byte) 0;
        this.vTickData = null;
        this.iCount = 0;
    }

    public HTickDataRsp(byte cPrecise, HTickData[] vTickData, int iCount) {
        this.cPrecise = cPrecise;
        this.vTickData = vTickData;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        // cPrecise, a byte, is written with write(byte, int), as bType is in HTransaction.
        oos.write(this.cPrecise, 1);
        if (this.vTickData != null) {
            oos.write(this.vTickData, 2);
        }
        // iCount is written on its own, so nothing here keeps it equal to vTickData's length; an
        // instance with three ticks and iCount 0 encodes both values as given.
        oos.write(this.iCount, 3);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.cPrecise = ois.read(this.cPrecise, 1, false);
        this.vTickData = (HTickData[]) ois.read(cache_vTickData, 2, false);
        this.iCount = ois.read(this.iCount, 3, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
