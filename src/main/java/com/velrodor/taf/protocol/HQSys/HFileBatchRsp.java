package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HFileBatchRsp extends JceStruct {
    static HFileData[] cacheVFileData;

    static {
        cacheVFileData = new HFileData[1];
        HFileData tmpVFileData = new HFileData();
        cacheVFileData[0] = tmpVFileData;
    }

    public HFileData[] vFileData = null;

    public HFileBatchRsp() {
    }

    public HFileBatchRsp(HFileData[] vFileData) {
        this.vFileData = vFileData;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // A null vFileData is left out of the output.
        if (null != vFileData) {
            _os.a(vFileData, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        vFileData = (HFileData[]) (HFileData[]) _is.a(cacheVFileData, 1, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
