/*
 * Implemented by view holders that restyle themselves while being dragged.
 */
package com.velrodor.base.ui.recyclerview.touchhelper;

/**
 * 被拖动的列表项：拖动开始 onItemSelected，结束 onItemClear
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
