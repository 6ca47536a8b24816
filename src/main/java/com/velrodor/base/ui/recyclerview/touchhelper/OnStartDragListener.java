/*
 * Long-press drag is off, so rows call this to begin a drag.
 */
package com.velrodor.base.ui.recyclerview.touchhelper;

import android.support.v7.widget.RecyclerView;

/**
 * 列表项请求开始拖动（如按下拖动把手）
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
