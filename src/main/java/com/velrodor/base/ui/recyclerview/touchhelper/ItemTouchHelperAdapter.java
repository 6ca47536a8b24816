/*
 * Implemented by the list adapter. UPSimpleItemTouchHelperCallback passes it adapter positions for
 * moves and dismissals, and both view holders for drop checks.
 */
package com.velrodor.base.ui.recyclerview.touchhelper;

import android.support.v7.widget.RecyclerView;

/**
 * 拖动排序/滑动删除时由 UPSimpleItemTouchHelperCallback 回调的列表适配器
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);
}
