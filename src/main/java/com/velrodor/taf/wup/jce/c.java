package com.velrodor.taf.wup.jce;

import java.util.Map;

/**
 * Writer used by the obfuscated structs: a(precision) begins a struct, b() or c() ends it, a(value,
 * tag) writes a field and b(byte, tag) writes a byte. It writes into the buffer of the
 * JceOutputStream it is a view of.
 */
public class c extends JceOutputStream {

    c(JceOutputStream parent) {
        super(parent);
    }

    public void a(int precision) {
        beginStruct(precision);
    }

    public void b() {
        endStruct();
    }

    public void c() {
        endStruct();
    }

    public void a(boolean v, int tag) {
        write(v, tag);
    }

    public void a(byte v, int tag) {
        write(v, tag);
    }

    public void b(byte v, int tag) {
        write(v, tag);
    }

    public void a(short v, int tag) {
        write(v, tag);
    }

    public void a(int v, int tag) {
        write(v, tag);
    }

    public void a(long v, int tag) {
        write(v, tag);
    }

    public void a(float v, int tag) {
        write(v, tag);
    }

    public void a(double v, int tag) {
        write(v, tag);
    }

    public void a(String v, int tag) {
        write(v, tag);
    }

    public void a(byte[] v, int tag) {
        write(v, tag);
    }

    public void a(short[] v, int tag) {
        write(v, tag);
    }

    public void a(int[] v, int tag) {
        write(v, tag);
    }

    public void a(long[] v, int tag) {
        write(v, tag);
    }

    public void a(double[] v, int tag) {
        write(v, tag);
    }

    public <T> void a(T[] v, int tag) {
        write(v, tag);
    }

    public void a(JceStruct v, int tag) {
        write(v, tag);
    }

    public <K, V> void a(Map<K, V> v, int tag) {
        write(v, tag);
    }
}
