/*
 * Groups several RadarRtMinList entries in one array at tag 1, which is written only when non-null
 * and read as optional. The begin and end precision calls wrap the array, and the value returned
 * on read is kept for the next write.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RadarRtMinBatchList extends JceStruct {

    // Sample array whose single default RadarRtMinList is handed to is.read. The result is cast to
    // RadarRtMinList[].
    static RadarRtMinList[] cache_vStock = new RadarRtMinList[1];

    static {
        cache_vStock[0] = new RadarRtMinList();
    }

    public RadarRtMinList[] vStock;


    public RadarRtMinBatchList() {
        vStock = null;
    }

    public RadarRtMinBatchList(RadarRtMinList[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginDoublePrecision(_jce_double_precision_);
        if (null != vStock) {
            os.write(vStock, 1);
        }
		os.endDoublePrecision();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginDoublePrecision();

        vStock = (RadarRtMinList[]) is.read(cache_vStock, 1, false);

        _jce_double_precision_ = is.endDoublePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
