/*
 * Defines int result codes: zero for success and distinct negative values from -101 to -104 for
 * the error cases.
 */
package com.tormetra.protocol.Comm;

import java.io.Serializable;

public final class RETCODE implements Serializable {
   public static final int _AUTH_ERROR = -103;
   public static final int _BUCKET_NOT_EXIST = -101;
   public static final int _FILE_NOT_EXIST = -102;
   public static final int _SUCC = 0;
   public static final int _UNKOWN = -104;
}
