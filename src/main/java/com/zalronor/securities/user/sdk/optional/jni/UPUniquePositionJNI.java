package com.zalronor.securities.user.sdk.optional.jni;

import android.text.TextUtils;

public class UPUniquePositionJNI {

    static {
        // Loaded once when the class is initialised. The native methods below cannot run until
        // this succeeds.
        System.loadLibrary("HKUniquePosition");
    }

    public static native boolean compare(String target, String after);

    public static native String initialPosition(String target);

    /**
     * Each safe wrapper returns "" without calling native code when any argument is null or empty.
     */
    public static String safeInitialPosition(String target){
        if(TextUtils.isEmpty(target)){
            return "";
        }
        return initialPosition(target);
    }

    public static native String getBefore(String target, String before);

    public static String safeBefore(String target, String before){
        if(TextUtils.isEmpty(target) || TextUtils.isEmpty(before)){
            return "";
        }
        return getBefore(target, before);
    }

    public static native String getAfter(String target, String after);

    public static String safeAfter(String target, String after){
        if(TextUtils.isEmpty(target) || TextUtils.isEmpty(after)){
            return "";
        }
        return getAfter(target, after);
    }

    public static native String getBetween(String target, String before, String after);

    public static String safeBetween(String target, String before, String after){
        if(TextUtils.isEmpty(target) || TextUtils.isEmpty(before) || TextUtils.isEmpty(after)){
            return "";
        }
        return getBetween(target, before, after);
    }

    // 0 when equal; 1 when first is empty or the native compare fails; otherwise -1
    public static int comparePositions(String first, String second){
        if(TextUtils.equals(first, second)){
            return 0;
        }
        if(TextUtils.isEmpty(first)){
            return 1;
        }
        // An empty second sorts after a non-empty first, so empty positions always order last.
        return (TextUtils.isEmpty(second) || compare(first, second)) ? -1 : 1;
    }
}
