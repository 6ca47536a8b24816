/*
 * Holds a reply made of a status code, an array of Concept and an error text, and converts it to
 * and from a tagged stream. Tags 0, 1 and 2 must match between writeTo and readFrom.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkReleConcInfoRsp extends JceStruct {
    public int iRet = 0;
    public Concept[] vConcept = null;
    public String sErrorMsg = "";

    public StkReleConcInfoRsp() {
    }

    public StkReleConcInfoRsp(int iRet, Concept[] vConcept, String sErrorMsg) {
        this.iRet = iRet;
        this.vConcept = vConcept;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iRet, 0);
        // A null vConcept writes nothing for tag 1, so an empty reply can still carry iRet and
        // sErrorMsg.
        if (null != vConcept) {
            _os.write(vConcept, 1);
        }
        if (null != sErrorMsg) {
            _os.write(sErrorMsg, 2);
        }
        _os.endStruct();
    }

    /**
     * Static one-element template that tells the reader the element type for tag 1.
     */
    static Concept[] cache_vConcept = new Concept[]{new Concept()};

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        iRet = _is.read(iRet, 0, false);
        vConcept = (Concept[]) _is.read(cache_vConcept, 1, false);
        sErrorMsg = _is.readString(2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
