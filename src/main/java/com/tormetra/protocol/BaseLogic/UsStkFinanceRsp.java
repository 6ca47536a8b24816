/*
 * Groups one reply of US stock financial data: a result code, four nested summary structs and a
 * message. writeTo and readFrom serialize them as a JCE struct under tags 0 to 5, and each nested
 * struct is encoded through its own writeTo and readFrom. The static cache instances are passed to
 * read as templates for the nested types, and each result is cast back to its type.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UsStkFinanceRsp extends JceStruct {
    public int iRet = 0;
    /**
     * The nested structs default to null, so a new instance writes only tags 0 and 5 until they
     * are set.
     */
    public US_FR_KEY stUS_FR_KEY = null;
    public US_IS_KEY stUS_IS_KEY = null;
    public US_BS_KEY stUS_BS_KEY = null;
    public US_CF_KEY stUS_CF_KEY = null;
    public String sMsg = "";


    public UsStkFinanceRsp(){
    }

    public UsStkFinanceRsp(int iRet, US_FR_KEY stUS_FR_KEY, US_IS_KEY stUS_IS_KEY, US_BS_KEY stUS_BS_KEY, US_CF_KEY stUS_CF_KEY, String sMsg) {
        this.iRet = iRet;
        this.stUS_FR_KEY = stUS_FR_KEY;
        this.stUS_IS_KEY = stUS_IS_KEY;
        this.stUS_BS_KEY = stUS_BS_KEY;
        this.stUS_CF_KEY = stUS_CF_KEY;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);
        oos.write(iRet, 0);
        // A null nested struct is skipped, leaving its tag absent for the reader.
        if (null != stUS_FR_KEY) {
            oos.write(stUS_FR_KEY, 1);
        }
        if (null != stUS_IS_KEY) {
            oos.write(stUS_IS_KEY, 2);
        }
        if (null != stUS_BS_KEY) {
            oos.write(stUS_BS_KEY, 3);
        }
        if (null != stUS_CF_KEY) {
            oos.write(stUS_CF_KEY, 4);
        }
        if (null != sMsg) {
            oos.write(sMsg, 5);
        }
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.iRet = ois.read(this.iRet, 0, false);
        // The cache object's type selects how tag 1 is decoded; the cast must match the type
        // written at that tag.
        this.stUS_FR_KEY = (US_FR_KEY)ois.read(cache_stUS_FR_KEY, 1, false);
        this.stUS_IS_KEY = (US_IS_KEY)ois.read(cache_stUS_IS_KEY, 2, false);
        this.stUS_BS_KEY = (US_BS_KEY)ois.read(cache_stUS_BS_KEY, 3, false);
        this.stUS_CF_KEY = (US_CF_KEY)ois.read(cache_stUS_CF_KEY, 4, false);
        this.sMsg = ois.readString(5, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Static templates shared by every instance, used only as arguments to read in readFrom.
     */
    static US_FR_KEY cache_stUS_FR_KEY = new US_FR_KEY();
    static US_IS_KEY cache_stUS_IS_KEY = new US_IS_KEY();
    static US_BS_KEY cache_stUS_BS_KEY = new US_BS_KEY();
    static US_CF_KEY cache_stUS_CF_KEY = new US_CF_KEY();

}
