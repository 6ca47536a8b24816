/*
 * Pairs a stock identifier at tag 2 and a clear flag at tag 1 with an array of RadarRtMin entries
 * at tag 3. All three sit inside a double-precision section, like the other radar structs.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RadarRtMinList extends JceStruct {

    static RadarRtMin[] cache_vData = new RadarRtMin[1];

    static {
        cache_vData[0] = new RadarRtMin();
    }

    public boolean bClear;
    public long uiStockID;
    public RadarRtMin[] vData;


    public RadarRtMinList() {
        // bClear starts true, so a default instance writes tag 1 as true rather than false.
        bClear = true;
        uiStockID = 0;
        vData = null;
    }

    public RadarRtMinList(boolean bClear, long uiStockID, RadarRtMin[] vData) {
        this.bClear = bClear;
        this.uiStockID = uiStockID;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginDoublePrecision(_jce_double_precision_);
        os.write(bClear, 1);
        os.write(uiStockID, 2);
        // vData defaults to null, so a default instance writes tags 1 and 2 but not tag 3.
        if (null != vData) {
            os.write(vData, 3);
        }
		os.endDoublePrecision();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginDoublePrecision();

        bClear = is.read(bClear, 1, false);
        uiStockID = is.read(uiStockID, 2, false);
        vData = (RadarRtMin[]) is.read(cache_vData, 3, false);

        _jce_double_precision_ = is.endDoublePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
