/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. Only the members
 * the app calls. See Tencent for what the stand-in does.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
