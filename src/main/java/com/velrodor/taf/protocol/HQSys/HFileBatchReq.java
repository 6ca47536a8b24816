/*
 * Batch request with an optional header at tag 0 and an array of HFileInfo descriptors at tag 1.
 * writeTo skips either field when it is null. readFrom restores both through the static
 * cacheStHeader and cacheVFileInfo, which are created once and shared across instances.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HFileBatchReq extends JceStruct {
    static HeaderInfo cacheStHeader = new HeaderInfo();
    static HFileInfo[] cacheVFileInfo;

    static {
        cacheVFileInfo = new HFileInfo[1];
        HFileInfo tmpVFileInfo = new HFileInfo();
        cacheVFileInfo[0] = tmpVFileInfo;
    }

    public HeaderInfo stHeader = null;
    public HFileInfo[] vFileInfo = null;

    public HFileBatchReq() {
    }

    public HFileBatchReq(HeaderInfo stHeader, HFileInfo[] vFileInfo) {
        this.stHeader = stHeader;
        this.vFileInfo = vFileInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != vFileInfo) {
            _os.write(vFileInfo, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Both reads pass false as the third argument, unlike the true that HFileData and HFileRsp
        // use for some of their tags.
        stHeader = (HeaderInfo) _is.read(cacheStHeader, 0, false);
        vFileInfo = (HFileInfo[]) (HFileInfo[]) _is.read(cacheVFileInfo, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
