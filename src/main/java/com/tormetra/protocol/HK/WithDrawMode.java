/*
 * Integer codes 1 to 4 for withdrawal modes, kept as static constants. The class holds no instance
 * state.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class WithDrawMode implements Serializable {

    public final static int _FPS = 1;

    public final static int _LOCAL_BACK_TRANSFER = 2;

    public final static int _CHECK_TRANSFER = 3;


    // 境外转账
    public final static int _INTERNATIONAL_TRANSFER = 4;

}
