/*
 * Java bridge to the HKUniquePosition native library, which provides compare, initialPosition,
 * getBefore, getAfter and getBetween. Each generating call has a safe wrapper that returns an
 * empty string without calling native code when any argument is null or empty. comparePositions
 * turns the native boolean into an ordering value for sorting.
 */
package com.zalronor.securities.user.sdk.optional.jni;

import android.text.TextUtils;

public class UPUniquePositionJNI {

    static {
        // The library loads the first time the class is used. If it cannot be loaded, class
        // initialisation fails and no method here can run.
        System.loadLibrary("HKUniquePosition");
    }

    public static native boolean compare(String first, String second);

    public static native String initialPosition(String suffix);

    public static String safeInitialPosition(String suffix){
        if(TextUtils.isEmpty(suffix)){
            return "";
        }
        return initialPosition(suffix);
    }

    public static native String getBefore(String position, String suffix);

    public static String safeBefore(String position, String suffix){
        if(TextUtils.isEmpty(position) || TextUtils.isEmpty(suffix)){
            return "";
        }
        return getBefore(position, suffix);
    }

    public static native String getAfter(String position, String suffix);

    public static String safeAfter(String position, String suffix){
        if(TextUtils.isEmpty(position) || TextUtils.isEmpty(suffix)){
            return "";
        }
        return getAfter(position, suffix);
    }

    public static native String getBetween(String before, String after, String suffix);

    public static String safeBetween(String before, String after, String suffix){
        if(TextUtils.isEmpty(before) || TextUtils.isEmpty(after) || TextUtils.isEmpty(suffix)){
            return "";
        }
        return getBetween(before, after, suffix);
    }

    // 0 when equal; 1 when first is empty or the native compare fails; otherwise -1
    public static int comparePositions(String first, String second){
        if(TextUtils.equals(first, second)){
            return 0;
        }
        if(TextUtils.isEmpty(first)){
            return 1;
        }
        // An empty second makes the result -1, so empty positions sort after non-empty ones. For
        // example, first "a" and second null give -1.
        return (TextUtils.isEmpty(second) || compare(first, second)) ? -1 : 1;
    }
}
