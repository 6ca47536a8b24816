/*
 * Holds an integer iDate at tag 0, an integer iFlag at tag 1 and an array of Temperature entries
 * at tag 2, all inside a double-precision section. Unlike the other radar structs, it starts at
 * tag 0.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class TempList extends JceStruct {

    // Sample array holding a default Temperature, passed to is.read so that tag 2 is decoded as
    // Temperature[].
    static Temperature[] cache_vtTemperature = new Temperature[1];

    static {
        cache_vtTemperature[0] = new Temperature();
    }

    public int iDate;
    public int iFlag;
    public Temperature[] vtTemperature;


    public TempList() {
        iDate = 0;
        iFlag = 0;
        vtTemperature = null;
    }

    public TempList(int iDate, int iFlag, Temperature[] vtTemperature) {
        this.iDate = iDate;
        this.iFlag = iFlag;
        this.vtTemperature = vtTemperature;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginDoublePrecision(_jce_double_precision_);
        os.write(iDate, 0);
        os.write(iFlag, 1);
        // Only the array can be left out: a null vtTemperature omits tag 2, while iDate and iFlag
        // are always written.
        if (null != vtTemperature) {
            os.write(vtTemperature, 2);
        }
		os.endDoublePrecision();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginDoublePrecision();

        iDate = is.read(iDate, 0, false);
        iFlag = is.read(iFlag, 1, false);
        vtTemperature = (Temperature[]) is.read(cache_vtTemperature, 2, false);

        _jce_double_precision_ = is.endDoublePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
