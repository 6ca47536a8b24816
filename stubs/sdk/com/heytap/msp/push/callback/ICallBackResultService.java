/*
 * Stand-in for the OPPO (HeyTap) push SDK's result callback
 * (com.heytap.msp.push.callback.ICallBackResultService), which is not served by any registry. The
 * app's callback implements none of its methods, so none are declared.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
}
