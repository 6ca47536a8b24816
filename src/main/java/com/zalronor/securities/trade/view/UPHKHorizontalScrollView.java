/*
 * A HorizontalScrollView that, on each scroll change, works out whether the content sits at the
 * left edge, at the right edge or in between. It reports this to one edge listener and to any
 * number of plain scroll listeners. The edge flags persist between calls, so a scroll that leaves
 * an edge can be reported as a cancel. It expects a single child whose width is the scrollable
 * content.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平方向滚动控件.
 */
public class UPHKHorizontalScrollView extends HorizontalScrollView {
	private List<OnScrollListener> scrollListeners;
	private OnScrollMoveToEndListener scrollMoveToEndListener;

	/**
	 * The view counts as being at the left edge before any scroll happens.
	 */
	private boolean atLeftEdge = true;
	private boolean atRightEdge = false;
	private boolean wasAtEdge = false;

	public UPHKHorizontalScrollView(Context context, AttributeSet attr) {
		super(context, attr);

		scrollListeners = new ArrayList<OnScrollListener>();
	}

	/**
	 * 设置滚动事件监听器.
	 * 
	 * @param listener
	 *            滚动事件监听器
	 */
	public void setOnScrollMoveToEndListener(OnScrollMoveToEndListener listener) {
		scrollMoveToEndListener = listener;
	}

	/**
	 * 设置滚动事件监听器.
	 * 
	 * @param listener
	 *            滚动事件监听器
	 */
	public void addOnScrollListener(OnScrollListener listener) {
		// 如果存在，则先移除，确保只加入去重后的监听器
		if (scrollListeners.contains(listener)) {
			// Re-adding a listener that is already present moves it to the end of the call order.
			scrollListeners.remove(listener);
		}
		scrollListeners.add(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The left edge means scrollX is 0.
		if (getScrollX() == 0) {// 滚动到最左边
			atLeftEdge = true;
			atRightEdge = false;
		}
		else if ((getScrollX() + getWidth() - getPaddingLeft() - getPaddingRight()) == this.getChildAt(0).getWidth()) {
			// 滑动到最最右边
			atRightEdge = true;
			// The right edge is reached when scrollX plus the visible width inside the padding
			// equals the child's width. For example, 600 + 400 - 0 - 0 = 1000 for a 1000px child.
			// The comparison is exact, so any overshoot counts as the middle.
			atLeftEdge = false;
		} else {
			// 记录离开前是否处于两端
			if(!atRightEdge && !atLeftEdge) {
				// wasAtEdge records whether the previous call had an edge flag set. It is true
				// only on the first middle position after leaving an edge.
				wasAtEdge = false;
			} else {
				wasAtEdge = true;
			}
			atLeftEdge = false;
			atRightEdge = false;
		}

		notifyScrollListeners(l, t, oldl, oldt);
	}

	/**
	 * 通知已注册的监听器滚动事件信息.
	 * 
	 * @param l
	 *            相对左边界的距离
	 * @param t
	 *            相对上边界的距离
	 * @param oldl
	 *            原先相对左边界的距离
	 * @param oldt
	 *            原先相对上边界的距离
	 */
	private void notifyScrollListeners(int l, int t, int oldl, int oldt) {
		if (scrollMoveToEndListener != null) {
			// Checks left, then right, then cancel. Left and right fire on every change at an
			// edge, while cancel fires once per departure from an edge.
			if (atLeftEdge) {
				scrollMoveToEndListener.onScrolledToLeft();
			} else if (atRightEdge) {
				scrollMoveToEndListener.onScrolledToRight();
			} else if(wasAtEdge) {
				scrollMoveToEndListener.onScrolledToEndCanceled();
			}
		}

		// 通知已注册的监听器滚动事件
		if (scrollListeners != null && scrollListeners.size() != 0) {
			// Each listener receives the raw positions, and null entries are skipped.
			for (int index = 0; index < scrollListeners.size(); index++) {
				 if (scrollListeners.get(index) != null) {
					scrollListeners.get(index).onScrolled(l, t, oldl, oldt);
				}
			}
		}
	}

	/**
	 * 滚动事件监听器.
	 */
	public interface OnScrollMoveToEndListener {
		/**滚动到两端时候取消 */
		void onScrolledToEndCanceled();

		/**
		 * 当滚动到最左边感知.
		 */
		void onScrolledToLeft();

		/**
		 * 当滚动到最右边时触发.
		 */
		void onScrolledToRight();
	}

	/**
	 * 滚动事件监听器.
	 */
	public interface OnScrollListener {
		/**
		 * 滚动事件回调函数.
		 * 
		 * @param l
		 *            相对左边界的距离
		 * @param t
		 *            相对上边界的距离
		 * @param oldl
		 *            原先相对左边界的距离
		 * @param oldt
		 *            原先相对上边界的距离
		 */
		void onScrolled(int l, int t, int oldl, int oldt);
	}
}
