/*
 * The empty array is enough, because the decoder takes the element type from the array's component
 * type.
 */
package com.velrodor.taf.wup;

/**
 * 读取JCE数据时用作类型原型的常量
 */
public final class WupTypes {
    public static final int[] INT_ARRAY = new int[0];

    private WupTypes() {
    }
}
