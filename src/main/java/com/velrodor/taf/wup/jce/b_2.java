package com.velrodor.taf.wup.jce;

/**
 * Reader used by the obfuscated structs: b() begins a struct and a() ends it, returning the precision value; a(default, tag, required) reads a field,
 * a(tag, required) a string. It reads from the buffer and position of the JceInputStream it is a
 * view of.
 */
public class b_2 extends JceInputStream {

    b_2(JceInputStream parent) {
        super(parent);
    }

    public void b() {
        beginStruct();
    }

    public int a() {
        return endStruct();
    }

    public boolean a(boolean v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public byte a(byte v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public short a(short v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public int a(int v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public long a(long v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public float a(float v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public double a(double v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public String a(int tag, boolean required) {
        return readString(tag, required);
    }

    public byte[] a(byte[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public short[] a(short[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public int[] a(int[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public long[] a(long[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public <T> T[] a(T[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public JceStruct a(JceStruct v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public Object a(Object v, int tag, boolean required) {
        return read(v, tag, required);
    }
}
