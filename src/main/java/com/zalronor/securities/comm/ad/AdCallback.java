/*
 * Callback that reports whether an ad is available, along with its response.
 */
package com.zalronor.securities.comm.ad;

public interface AdCallback {
    void onAdLoaded(boolean isAdAvailable, UPADResponse response);
}
