/*
 * Holds a single int constant, _UID_APP_USER, with the value 0.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class UID_TYPE implements Serializable {
    public static final int _UID_APP_USER = 0;
}
