/*
 * Response wrapping an array of HLTGChg under JCE tag 1; tag 0 is not used. A null array is not
 * written, and reading treats the tag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLTGChgRsp extends JceStruct {
    public HLTGChg[] vInfo = null;

    public HLTGChgRsp() {
    }

    public HLTGChgRsp(HLTGChg[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.vInfo) {
            _os.write(this.vInfo, 1);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Its single pre-built HLTGChg tells the stream the element type to decode at tag 1.
     */
    static HLTGChg[] cache_vInfo = new HLTGChg[1];
    static {
        cache_vInfo[0] = new HLTGChg();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vInfo = (HLTGChg[]) _is.read(cache_vInfo, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
