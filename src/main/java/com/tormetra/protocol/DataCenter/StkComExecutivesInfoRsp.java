/*
 * Response with a result code at tag 0, an array of Executives at tag 1 and an error message at
 * tag 2. writeTo omits null references and readFrom treats every tag as optional. The static block
 * prepares the array template used by readFrom, so reading depends on class initialization having
 * filled it.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComExecutivesInfoRsp extends JceStruct {
    /**
     * One-element array holding a blank Executives, filled by the static block and used by
     * ios.read as the pattern for the list at tag 1.
     */
    static Executives[] cache_vExecutives;
    public int iRet = 0;
    public Executives[] vExecutives = null;
    public String sErrorMsg = "";

    public StkComExecutivesInfoRsp() {
    }

    public StkComExecutivesInfoRsp(int iRet, Executives[] vExecutives, String sErrorMsg) {
        this.iRet = iRet;
        this.vExecutives = vExecutives;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iRet, 0);
        if (this.vExecutives != null) {
            oos.write(this.vExecutives, 1);
        }
        if (this.sErrorMsg != null) {
            oos.write(this.sErrorMsg, 2);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        // iRet is passed in as its own default, so an absent tag keeps the value already in the
        // field.
        this.iRet = ios.read(this.iRet, 0, false);
        Executives[] executivesList = (Executives[]) ios.read(cache_vExecutives, 1, false);
        this.vExecutives = executivesList;
        this.sErrorMsg = ios.readString(2, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Filled at class load, before any readFrom can run, so the template is never null; slot 0
        // holds a real object so the element type is available from the array contents.
        Executives[] executivesList = new Executives[1];
        cache_vExecutives = executivesList;
        Executives executives = new Executives();
        executivesList[0] = executives;
    }
}
