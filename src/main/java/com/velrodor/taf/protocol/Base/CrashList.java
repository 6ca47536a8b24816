package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * CRASH列表
 *
 */
public final class CrashList extends JceStruct {
    static byte[] cache_vGuid;

    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }

    public byte[] vGuid = null;
    /// XUA信息
    public String sXua = "";
    public String sToken = "";
    /**
     * This single default Crash is passed to readFrom with the array read for tag 3.
     */
    static Crash[] cache_vtCrashs;

    static {
        cache_vtCrashs = new Crash[1];
        Crash crash = new Crash();
        cache_vtCrashs[0] = crash;
    }

    public Crash[] vtCrashs = null;

    public CrashList() {
    }

    public CrashList(byte[] vGuid, String sXua, String sToken, Crash[] vtCrashs) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.vtCrashs = vtCrashs;
    }

    /**
     * As in Crash, no calls wrap the fields. vGuid, sXua and sToken are always passed, vtCrashs
     * only when not null, and tags 0 to 3 must match readFrom.
     */
    @Override
    public void writeTo(c _os) {
        _os.a(vGuid, 0);
        _os.a(sXua, 1);
        _os.a(sToken, 2);
        if (null != vtCrashs) {
            _os.a(vtCrashs, 3);
        }

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b _is) {
        vGuid = (byte[]) _is.a(cache_vGuid, 0, true);
        sXua = _is.a(1, true);
        sToken = _is.a(2, true);
        vtCrashs = (Crash[]) (Crash[]) _is.a(cache_vtCrashs, 3, false);
    }
}
