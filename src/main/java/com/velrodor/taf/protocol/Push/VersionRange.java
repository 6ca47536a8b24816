/*
 * Pair of version strings, a beginning at tag 0 and an end at tag 1. Each is written only when
 * non-null and read as an optional string.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 版本范围
 */
public final class VersionRange extends JceStruct {

    public String sBeginVer;
    public String sEndVer;

    public VersionRange() {
        sBeginVer = "";
        sEndVer = "";
    }

    public VersionRange(String sBeginVer, String sEndVer) {
        this.sBeginVer = sBeginVer;
        this.sEndVer = sEndVer;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sBeginVer != null) {
            os.write(sBeginVer, 0);
        }
        if (sEndVer != null) {
            os.write(sEndVer, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // readString is given no fallback value, unlike the integer reads in the other structs, so
        // JceInputStream decides what a missing tag yields.
        sBeginVer = is.readString(0, false);
        sEndVer = is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
