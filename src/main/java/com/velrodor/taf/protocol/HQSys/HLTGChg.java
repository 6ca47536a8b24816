/*
 * Carries one record of a market number, a code string, a version number and an array of
 * HLTGChgData entries, encoded as a JCE struct under tags 1 to 4. writeTo and readFrom must use
 * the same tag for each field. A null code or array is left out of the output. On read every tag
 * is optional, and the short and long keep their current values when their tags are missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLTGChg extends JceStruct {
    public short shtMarket = 0;

    public String sCode = "";

    public long lVer = 0L;

    public HLTGChgData[] vData = null;

    public HLTGChg() {
    }

    public HLTGChg(short shtMarket, String sCode, long lVer, HLTGChgData[] vData) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lVer = lVer;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The value saved from endStruct in readFrom is handed back here, so a struct that was
        // decoded and then re-encoded passes the same setting to the stream.
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.shtMarket, 1);
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.lVer, 3);
        if (null != this.vData) {
            _os.write(this.vData, 4);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * This array is static and shared by every instance. Its one pre-built element tells the
     * stream which element type to decode at tag 4.
     */
    static HLTGChgData[] cache_vData = new HLTGChgData[1];
    static {
        cache_vData[0] = new HLTGChgData();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.lVer = _is.read(this.lVer, 3, false);
        // The read is optional, so input without tag 4 still decodes.
        this.vData = (HLTGChgData[]) _is.read(cache_vData, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
