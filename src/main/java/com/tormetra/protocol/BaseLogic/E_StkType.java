/*
 * Stock type codes as int constants, numbered 1 to 5 but not declared in numeric order.
 */
package com.tormetra.protocol.BaseLogic;

import java.io.Serializable;

public final class E_StkType implements Serializable {
    public static final int _STP_A = 3;

    public static final int _STP_HK = 1;

    public static final int _STP_HK_SH = 4;

    public static final int _STP_HK_SZ = 5;

    public static final int _STP_US = 2;
}
