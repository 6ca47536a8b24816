/*
 * Image view that loads a remote image with optional size limits and round clipping. It notifies a
 * listener when the inherited loading reports completion through onImageLoaded.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 网页容器中的网络图片控件（标题图标、菜单图标），可按圆形显示
 */
public class WebImageView extends WebImageButton {

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    private OnLoadFinishListener onLoadFinishListener;

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        onLoadFinishListener = listener;
    }

    /**
     * 加载图片，maxWidth/maxHeight 大于 0 时限制显示的最大宽高
     */
    public void loadImage(String url, int maxWidth, int maxHeight) {
        loadImage(url, maxWidth, maxHeight, false);
    }

    public void loadImage(String url, int maxWidth, int maxHeight, boolean circle) {
        // Zero or negative limits leave any limit set earlier in place rather than removing it.
        if (maxWidth > 0) {
            setMaxWidth(maxWidth);
        }
        if (maxHeight > 0) {
            setMaxHeight(maxHeight);
        }
        setCircle(circle);
        setImageUrl(url);
    }

    @Override
    protected void onImageLoaded() {
        // Without a listener, the load completion is dropped.
        if (onLoadFinishListener != null) {
            onLoadFinishListener.onLoadFinish();
        }
    }
}
