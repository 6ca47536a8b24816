/*
 * A SurfaceView whose only addition is getSurfaceHolder, which returns the view's own holder; the
 * two-argument constructor lets it be inflated from layout XML.
 */
package com.zalronor.securities.comm.webview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览的SurfaceView
 */
public class UPHKCameraSurfaceView extends SurfaceView {

    public UPHKCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
