package com.velrodor.taf.wup;

/**
 * WUP包; 与UniPacket相同, 以此名供com.velrodor.taf.b.c的子类使用
 */
public class b extends UniPacket {
    /** 读取byte[]值时的类型原型及缺省值 */
    public static final byte[] a = new byte[0];

    public void a(String name, Object value) {
        put(name, value);
    }

    public int a(String name, int defaultValue) {
        return getInt(name, defaultValue);
    }

    public boolean a(String name, boolean defaultValue) {
        return get(name, defaultValue);
    }

    public <T> T b(String name, T defaultValue) {
        return get(name, defaultValue);
    }
}
