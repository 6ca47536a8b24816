package com.velrodor.taf.wup.jce;

import java.io.Serializable;

/**
 * Base of every protocol struct. A struct overrides one writeTo and one readFrom, in the dialect of
 * its streams; the others hand on to it: readFrom(JceInputStream) -> readFrom(b) -> readFrom(b_2),
 * writeTo(JceOutputStream) -> writeTo(c), and the last ones come back once to the stream form, so a
 * struct can be read and written through any of the streams.
 */
public abstract class JceStruct implements Serializable {
    /** Passed to a struct's begin call and set from its end call. */
    public int _jce_double_precision_;

    public void writeTo(JceOutputStream os) {
        writeTo(os.asC());
    }

    public void writeTo(c os) {
        JceOutputStream r = os.root;
        if (!r.bridging) {
            r.bridging = true;
            try {
                writeTo((JceOutputStream) os);
            } finally {
                r.bridging = false;
            }
        }
    }

    public void readFrom(JceInputStream is) {
        readFrom(is.asB());
    }

    public void readFrom(b is) {
        readFrom(is.asB2());
    }

    public void readFrom(b_2 is) {
        JceInputStream r = is.root;
        if (!r.bridging) {
            r.bridging = true;
            try {
                readFrom((JceInputStream) is);
            } finally {
                r.bridging = false;
            }
        }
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
