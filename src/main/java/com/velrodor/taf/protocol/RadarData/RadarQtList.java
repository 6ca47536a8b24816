/*
 * Wraps an array of RadarQt records at tag 1. The array is written only when non-null. The list
 * wraps it in its own double-precision section, as each RadarQt also does for its fields.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RadarQtList extends JceStruct {

    // One-element prototype holding a default RadarQt, passed to is.read so the array comes back
    // typed as RadarQt[].
    static RadarQt[] cache_vRadarQt = new RadarQt[1];

    static {
        cache_vRadarQt[0] = new RadarQt();
    }

    public RadarQt[] vRadarQt;


    public RadarQtList() {
        vRadarQt = null;
    }

    public RadarQtList(RadarQt[] vRadarQt) {
        this.vRadarQt = vRadarQt;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginDoublePrecision(_jce_double_precision_);
        if (null != vRadarQt) {
            os.write(vRadarQt, 1);
        }
		os.endDoublePrecision();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginDoublePrecision();

        vRadarQt = (RadarQt[]) is.read(cache_vRadarQt, 1, false);

        _jce_double_precision_ = is.endDoublePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
