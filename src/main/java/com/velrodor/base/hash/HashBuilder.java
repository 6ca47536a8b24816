/*
 * Instances come only from create, which seeds them through reset; hash snapshots the running
 * value without clearing it, so later puts keep extending it.
 */
package com.velrodor.base.hash;

/**
 * 把若干值组合成一个散列值：reset() 后依次 put，再 hash()。非线程安全。
 */
public final class HashBuilder {

    private int hash;

    private HashBuilder() {
        reset();
    }

    public static HashBuilder create() {
        return new HashBuilder();
    }

    public HashBuilder reset() {
        hash = 17;
        return this;
    }

    public HashBuilder putInt(int value) {
        // Each step multiplies by 31 and adds, wrapping on int overflow; after reset, putInt(1)
        // gives 31*17+1 = 528.
        hash = 31 * hash + value;
        return this;
    }

    public HashBuilder putString(String value) {
        hash = 31 * hash + (value == null ? 0 : value.hashCode());
        return this;
    }

    public HashCode hash() {
        return new HashCode(hash);
    }

    public static final class HashCode {
        private final int value;

        HashCode(int value) {
            this.value = value;
        }

        public int asInt() {
            return value;
        }
    }
}
