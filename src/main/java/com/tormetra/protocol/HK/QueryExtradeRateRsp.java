/*
 * Wraps an error number, an error message and an array of QueryExtradeRateInfo records under tags
 * 0, 1 and 2. readFrom obtains the array by giving the stream the static cache_vList prototype and
 * casting the result. writeTo writes the array only when vList is non-null, and vList is null
 * after the no-argument constructor.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryExtradeRateRsp extends JceStruct
{

    public QueryExtradeRateRsp()
    {
        error_no = 0;
        error_info = "";
        vList = null;
    }

    /**
     * The array is stored by reference, so changes the caller makes to it later appear in the
     * encoding.
     */
    public QueryExtradeRateRsp(int error_no, String error_info, QueryExtradeRateInfo vList[])
    {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.readString(1, false);
        vList = (QueryExtradeRateInfo[])_is.read(cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        if(error_info != null)
            _os.write(error_info, 1);
        // While vList is null, tag 2 is omitted and only the error number and message are sent.
        if(vList != null)
            _os.write(vList, 2);
        _os.endStruct();
    }

    public int error_no;
    public String error_info;
    public QueryExtradeRateInfo vList[];
    /**
     * This prototype array is shared by every instance, and readFrom only hands it to the stream.
     */
    static QueryExtradeRateInfo cache_vList[] = new QueryExtradeRateInfo[1];

    // Prototype element telling the decoder which type the list holds
    static
    {
        QueryExtradeRateInfo _tmp = new QueryExtradeRateInfo();
        cache_vList[0] = _tmp;
    }
}
