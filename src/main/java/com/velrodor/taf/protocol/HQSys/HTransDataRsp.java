/*
 * Carries an array of HTransaction records at JCE tag 0 and an int at tag 1. The array is written
 * only when non-null, and readFrom uses the static one-element HTransaction array as its element
 * type template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTransDataRsp extends JceStruct {
    static HTransaction[] cache_vTrans;
    public int iIndex;
    public HTransaction[] vTrans;

    static {
        cache_vTrans = new HTransaction[1];
        cache_vTrans[0] = new HTransaction();
    }

    public HTransDataRsp() {
        this.vTrans = null;
        this.iIndex = 0;
    }

    public HTransDataRsp(HTransaction[] vTrans, int iIndex) {
        this.vTrans = vTrans;
        this.iIndex = iIndex;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.vTrans != null) {
            oos.write(this.vTrans, 0);
        }
        // iIndex is written even when the array is absent, so an otherwise empty response still
        // contains tag 1, set to 0 by the no-argument constructor.
        oos.write(this.iIndex, 1);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.vTrans = (HTransaction[]) ois.read(cache_vTrans, 0, false);
        this.iIndex = ois.read(this.iIndex, 1, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
