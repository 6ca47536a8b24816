/*
 * Describes one crash: thread id and name, memory totals, exception type, stack, message, an
 * optional dump and an occurrence count, stored under tags 0 to 8. Unlike the other structs here,
 * it writes and reads its fields with no `beginStruct`/`endStruct` framing. Every tag is read as
 * optional, while the numeric fields are always written and the reference fields only when
 * non-null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * CRASH信息
 *
 */
public final class Crash extends JceStruct {
    public int iTid = 0;
    public String sTname = "";
    public long lTotalMemory = 0;
    public long lAvailableMemory = 0;
    public String sType = "";
    public String stack = "";
    public String sMessage = "";

    /**
     * One-byte template so tag 7 decodes as a byte array.
     */
    static byte[] cache_vtDump;

    static {
        cache_vtDump = new byte[1];
        cache_vtDump[0] = 0;
    }

    public byte[] vtDump = null;
    public int iCount = 0;

    public Crash() {
    }

    public Crash(int iTid, String sTname, long lTotalMemory, long lAvailableMemory, String sType, String stack, String sMessage, byte[] vtDump, int iCount) {
        this.iTid = iTid;
        this.sTname = sTname;
        this.lTotalMemory = lTotalMemory;
        this.lAvailableMemory = lAvailableMemory;
        this.sType = sType;
        this.stack = stack;
        this.sMessage = sMessage;
        this.vtDump = vtDump;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must match `readFrom` one for one; the int and long fields have no null case and
        // are always written.
        _os.write(iTid, 0);
        if (null != sTname) {
            _os.write(sTname, 1);
        }
        _os.write(lTotalMemory, 2);
        _os.write(lAvailableMemory, 3);
        if (null != sType) {
            _os.write(sType, 4);
        }
        if (null != stack) {
            _os.write(stack, 5);
        }
        if (null != sMessage) {
            _os.write(sMessage, 6);
        }
        if (null != vtDump) {
            _os.write(vtDump, 7);
        }
        _os.write(iCount, 8);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the current field value alongside the tag, and all tags are read as
        // optional even though the numeric ones are always written.
        iTid = _is.read(iTid, 0, false);
        sTname = _is.readString(1, false);
        lTotalMemory = _is.read(lTotalMemory, 2, false);
        lAvailableMemory = _is.read(lAvailableMemory, 3, false);
        sType = _is.readString(4, false);
        stack = _is.readString(5, false);
        sMessage = _is.readString(6, false);
        vtDump = (byte[]) _is.read(cache_vtDump, 7, false);
        iCount = _is.read(iCount, 8, false);
    }
}
