/*
 * Marker supertype shared by DataCallback and ResultCallback; it declares no methods of its own.
 */
package com.zalronor.securities.base.user;

public interface Callback {
}
