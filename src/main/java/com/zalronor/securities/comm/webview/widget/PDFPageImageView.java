/*
 * ImageView that scales its image to fit, centred and with aspect ratio kept, and adjusts its own
 * bounds to the image's ratio.
 */
package com.zalronor.securities.comm.webview.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * PDF单页显示控件：按宽度铺满显示页面图片
 */
public class PDFPageImageView extends ImageView {

    public PDFPageImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
