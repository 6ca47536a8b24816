package com.velrodor.taf.wup.jce;

import java.io.Serializable;

/**
 * Base of every protocol struct. A struct overrides writeTo and readFrom with its fields; the ones
 * here write and read none.
 */
public abstract class JceStruct implements Serializable {
    /** Passed to a struct's begin call and set from its end call. */
    public int _jce_double_precision_;

    public void writeTo(JceOutputStream os) {
    }

    public void readFrom(JceInputStream is) {
    }

    public void display(StringBuilder sb, int level) {
    }

    /** The fields of this struct as a top-level struct. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public void readFromBytes(byte[] data) {
        readFrom(new JceInputStream(data));
    }
}
