/*
 * Holds fourteen integer counts as a flat JCE struct, tagged 0 to 13 in the order the fields are
 * declared. writeTo always emits all fourteen. readFrom reads each back with its current value as
 * the fallback, so on a fresh instance any tag the sender omitted stays 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FZDFenBuCurrent extends JceStruct {

    /**
     * The first three counts take tags 0 to 2. The graded counts that follow run from iZPer8Num at
     * tag 3 to iDTNum at tag 13, so tags follow declaration order, not the numbers in the names.
     */
    public int iZPer5Num = 0;
    public int iDPer5Num = 0;
    public int iZTNum = 0;
    public int iZPer8Num = 0;
    public int iZPer6Num = 0;
    public int iZPer4Num = 0;
    public int iZPer2Num = 0;
    public int iZPer0Num = 0;
    public int iDPer0Num = 0;
    public int iDPer2Num = 0;
    public int iDPer4Num = 0;
    public int iDPer6Num = 0;
    public int iDPer8Num = 0;
    public int iDTNum = 0;

    public FZDFenBuCurrent() {
    }

    /**
     * Parameters are in tag order, so the k-th argument, counting from zero, lands on tag k.
     * Swapping two adjacent ints still compiles but moves the values to other tags.
     */
    public FZDFenBuCurrent(int iZPer5Num, int iDPer5Num, int iZTNum, int iZPer8Num, int iZPer6Num, int iZPer4Num, int iZPer2Num, int iZPer0Num, int iDPer0Num, int iDPer2Num, int iDPer4Num, int iDPer6Num, int iDPer8Num, int iDTNum) {
        this.iZPer5Num = iZPer5Num;
        this.iDPer5Num = iDPer5Num;
        this.iZTNum = iZTNum;
        this.iZPer8Num = iZPer8Num;
        this.iZPer6Num = iZPer6Num;
        this.iZPer4Num = iZPer4Num;
        this.iZPer2Num = iZPer2Num;
        this.iZPer0Num = iZPer0Num;
        this.iDPer0Num = iDPer0Num;
        this.iDPer2Num = iDPer2Num;
        this.iDPer4Num = iDPer4Num;
        this.iDPer6Num = iDPer6Num;
        this.iDPer8Num = iDPer8Num;
        this.iDTNum = iDTNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iZPer5Num, 0);
        _os.write(iDPer5Num, 1);
        _os.write(iZTNum, 2);
        _os.write(iZPer8Num, 3);
        _os.write(iZPer6Num, 4);
        _os.write(iZPer4Num, 5);
        _os.write(iZPer2Num, 6);
        _os.write(iZPer0Num, 7);
        _os.write(iDPer0Num, 8);
        _os.write(iDPer2Num, 9);
        _os.write(iDPer4Num, 10);
        _os.write(iDPer6Num, 11);
        _os.write(iDPer8Num, 12);
        _os.write(iDTNum, 13);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Tag numbers here must match writeTo exactly; for example, reading iDPer0Num from tag 7
        // would swap it with iZPer0Num.
        iZPer5Num = _is.read(iZPer5Num, 0, false);
        iDPer5Num = _is.read(iDPer5Num, 1, false);
        iZTNum = _is.read(iZTNum, 2, false);
        iZPer8Num = _is.read(iZPer8Num, 3, false);
        iZPer6Num = _is.read(iZPer6Num, 4, false);
        iZPer4Num = _is.read(iZPer4Num, 5, false);
        iZPer2Num = _is.read(iZPer2Num, 6, false);
        iZPer0Num = _is.read(iZPer0Num, 7, false);
        iDPer0Num = _is.read(iDPer0Num, 8, false);
        iDPer2Num = _is.read(iDPer2Num, 9, false);
        iDPer4Num = _is.read(iDPer4Num, 10, false);
        iDPer6Num = _is.read(iDPer6Num, 11, false);
        iDPer8Num = _is.read(iDPer8Num, 12, false);
        iDTNum = _is.read(iDTNum, 13, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
