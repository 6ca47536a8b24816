/*
 * Bundles crash records with the sender's GUID, XUA and token for one report. Tags 0 to 2 are
 * written unconditionally and required on read, while the `Crash` array at tag 3 is optional. No
 * struct framing is written around the fields.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * CRASH列表
 *
 */
public final class CrashList extends JceStruct {
    /**
     * One-byte template so tag 0 decodes as a byte array.
     */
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
     * A one-element array holding an empty `Crash` tells the reader to decode tag 3 as an array of
     * `Crash` structs.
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

    @Override
    public void writeTo(JceOutputStream _os) {
        // No null checks for tags 0 to 2, matching their required reads in `readFrom`.
        _os.write(vGuid, 0);
        _os.write(sXua, 1);
        _os.write(sToken, 2);
        if (null != vtCrashs) {
            _os.write(vtCrashs, 3);
        }

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        vGuid = (byte[]) _is.read(cache_vGuid, 0, true);
        sXua = _is.readString(1, true);
        sToken = _is.readString(2, true);
        vtCrashs = (Crash[]) (Crash[]) _is.read(cache_vtCrashs, 3, false);
    }
}
