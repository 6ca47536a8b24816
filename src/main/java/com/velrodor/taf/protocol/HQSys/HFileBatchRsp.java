/*
 * Batch response carrying an array of HFileData entries under tag 1. Each entry brings its own
 * name, flags, byte buffer and checksum, so one response can return several entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != vFileData) {
            _os.write(vFileData, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // cacheVFileData is the static one-element array handed to read, and the result is cast
        // back to HFileData[]; a null array on write leaves tag 1 out.
        vFileData = (HFileData[]) (HFileData[]) _is.read(cacheVFileData, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
