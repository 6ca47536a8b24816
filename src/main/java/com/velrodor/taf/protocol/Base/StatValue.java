/*
 * Named statistic holding a value, a count and a name on JCE tags 0 to 2; StatEvent carries an
 * array of these. All three tags are read as optional. writeTo always emits the two ints and emits
 * the name only when it is non-null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 值
 */
public final class StatValue extends JceStruct {

    /**
     * 值
     */
    public int iValue = 0;
    /**
     * 计数
     */
    public int iCount = 0;
    /**
     * 名称
     */
    public String sName = "";

    public StatValue() {
    }

    public StatValue(int iValue, int iCount, String sName) {
        this.iValue = iValue;
        this.iCount = iCount;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        // No precision bracket is opened in either direction.
        writer.write(iValue, 0);
        writer.write(iCount, 1);
        if (null != sName) {
            writer.write(sName, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream reader) {
        this.iValue = reader.read(this.iValue, 0, false);
        this.iCount = reader.read(this.iCount, 1, false);
        this.sName = reader.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
