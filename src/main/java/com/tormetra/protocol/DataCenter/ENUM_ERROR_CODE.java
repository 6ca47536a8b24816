/*
 * Defines two int result codes: 0 for success and -1 for failure.
 */
package com.tormetra.protocol.DataCenter;

import java.io.Serializable;

public final class ENUM_ERROR_CODE implements Serializable {
   public static final int _FAILED = -1;
   public static final int _SUCCESS = 0;
}
