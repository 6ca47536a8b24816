/*
 * A LinearLayout that animates its own height between zero and the height captured from its first
 * measurement, and records open or closed state in expanded. The height is read in a posted
 * runnable after layout, so collapse, expand and toggle rely on that runnable having run. Each
 * animation frame writes the height into the layout params through setViewHeight. The layout
 * starts expanded, with a 200 ms duration.
 */
package com.zalronor.securities.trade.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可伸缩布局.
 */
public class UPHKExpandableLayout extends LinearLayout {
	/** 可伸缩的内容 */
	private View content;
	/** 可伸缩内容高度 */
	private int contentHeight;
	/** 可伸缩内容显示时间长度 */
	private long animationDuration;
	/** 是否展开 */
	private boolean expanded;

	/**
	 * 实例化一个可伸缩布局.
	 * 
	 * @param context
	 *            上下文对象
	 */
	public UPHKExpandableLayout(Context context) {
		this(context, null);
	}

	/**
	 * 实例化一个可伸缩布局.
	 * 
	 * @param context
	 *            上下文对象
	 * @param attrs
	 *            布局属性
	 */
	public UPHKExpandableLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 实例化一个可伸缩布局.
	 * 
	 * @param context
	 *            上下文对象
	 * @param attrs
	 *            布局属性
	 * @param defStyle
	 *            布局样式
	 */
	public UPHKExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	/**
	 * 设置View的高度.
	 *
	 * @param view 待设置高度的视图
	 * @param height 高度值
	 */
	public static void setViewHeight(View view, int height) {
		// Requires the view to already have layout params. The new height takes effect on the next
		// layout pass.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.requestLayout();
	}

	/**
	 * 初始化布局.
	 */
	private void init() {
		// The layout animates itself, so content is always this view.
		content = this;

		// 默认为伸展状态
		expanded = true;
		animationDuration = 200;
		measureContentHeight();
	}

	/**
	 * 设置是否展开.
	 * 
	 * @param expand
	 *            展开
	 */
	public void setExpanded(boolean expand) {
		// Only collapsing acts. It is posted so it runs after layout, and it uses zero duration so
		// the change is instant. Passing true only records the state.
		expanded = expand;

		if (!expand) {
			content.post(new Runnable() {
				@Override
				public void run() {
					animateHeight(0);
				}
			});
		}
	}

	/**
	 * 设置动画执行时间.
	 * 
	 * @param duration
	 *            动画执行时间
	 */
	public void setAnimationDuration(long duration) {
		animationDuration = duration;
	}

	/**
	 * 初始化内容高度.
	 */
	private void measureContentHeight() {
		// Posting defers the read until the view has been measured. The guard keeps a height that
		// has already been captured.
		content.post(new Runnable() {
			@Override
			public void run() {
				if (contentHeight <= 0) {
					contentHeight = content.getMeasuredHeight();
				}
			}
		});
	}

	/**
	 * 执行伸缩动画
	 * 
	 * @param duration
	 *            动画执行时间
	 */
	private void animateHeight(long duration) {
		ValueAnimator animator;
		// The direction comes from expanded, which callers set before calling. True grows from 0
		// to contentHeight, and false shrinks from contentHeight to 0.
		if (expanded) {
			animator = ValueAnimator.ofFloat(0, contentHeight);
		} else {
			animator = ValueAnimator.ofFloat(contentHeight, 0);
		}
		// Half the duration is a start delay and half is running time. For example, 200 ms waits
		// 100 ms and then animates for 100 ms, while 0 jumps at once.
		animator.setDuration(duration / 2);
		animator.setStartDelay(duration / 2);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated values are floats and are truncated to whole pixels.
				float value = (Float) animation.getAnimatedValue();
				setViewHeight(content, (int) value);
			}
		});
		animator.start();
	}

	/**
	 * 判断当前布局是否已经处于展开状态.
	 * @return
	 *            true-当前已展开，否则为false
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * 缩回展开内容.
	 */
	public void collapse() {
		expanded = false;
		animateHeight(animationDuration);
	}

	/**
	 * 立即缩回展开内容.
	 */
	public void collapseImmediately() {
		expanded = false;
		animateHeight(0);
	}

	public void expand() {
		expanded = true;
		animateHeight(animationDuration);
	}

	/**
	 * Flips the state with the animated duration.
	 */
	public void toggle() {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}
}
