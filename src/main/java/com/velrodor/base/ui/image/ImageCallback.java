/*
 * Reports whether one image load into a view succeeded or failed.
 */
package com.velrodor.base.ui.image;

/**
 * 图片载入回调
 *
 */
public interface ImageCallback {
    void onSuccess();
    void onError();
}
