/*
 * Request record holding, under tags 0 to 6, a header struct, an input string, a count limit, an
 * int market list, an all-markets flag, an int type code and an int-to-int map. writeTo skips the
 * four reference fields when they are null. readFrom reads every tag as optional, using static
 * sample objects for the struct, array and map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class SuggestReq extends JceStruct {
    public HeaderInfo stHeader;
    public String sInput;
    public int iMaxNum;
    public int vMarkets[];
    public boolean bAllMarket;
    public int eRetType;
    public Map<Integer, Integer> mAdd;
    
    public SuggestReq() {
        stHeader = null;
        sInput = "";
        // Defaults are not all zero: iMaxNum starts at 7 and bAllMarket at true. A fresh instance
        // encodes these values, and readFrom falls back to them when tag 2 or 4 is missing.
        iMaxNum = 7;
        vMarkets = null;
        bAllMarket = true;
        eRetType = 0;
        mAdd = null;
    }
    
    public SuggestReq(HeaderInfo stHeader, String sInput, int iMaxNum, int vMarkets[], boolean bAllMarket, int eRetType, Map<Integer, Integer> mAdd) {
        this.stHeader = stHeader;
        this.sInput = sInput;
        this.iMaxNum = iMaxNum;
        this.vMarkets = vMarkets;
        this.bAllMarket = bAllMarket;
        this.eRetType = eRetType;
        this.mAdd = mAdd;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if(stHeader != null) {
            _os.write(stHeader, 0);
        }
        if(sInput != null) {
            _os.write(sInput, 1);
        }
        _os.write(iMaxNum, 2);
        if(vMarkets != null) {
            _os.write(vMarkets, 3);
        }
        _os.write(bAllMarket, 4);
        _os.write(eRetType, 5);
        if(mAdd != null) {
            _os.write(mAdd, 6);
        }
        _os.endStruct();
    }
    
    /**
     * Static samples shared by every instance; read uses them to learn the types of the header,
     * the int array and the map.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int[] cache_vMarkets = new int[] {
        0
    };
    static int cache_eRetType = 0;
    static Map<Integer, Integer> cache_mAdd = new HashMap<Integer, Integer>();
    
    static {
        // The 0-to-0 entry lets the sample map show Integer keys and values.
        cache_mAdd.put(0, 0);
    }
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        sInput = _is.readString(1, false);
        iMaxNum = _is.read(iMaxNum, 2, false);
        vMarkets = (int[])_is.read(cache_vMarkets, 3, false);
        bAllMarket = _is.read(bAllMarket, 4, false);
        eRetType = _is.read(eRetType, 5, false);
        mAdd = (Map<Integer, Integer>)_is.read((Object) cache_mAdd, 6, false);
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
