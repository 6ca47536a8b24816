/*
 * A LinearLayout that claims every touch gesture at the intercept stage. Its children are only
 * displayed and never receive touches, and the events go to the container's own onTouchEvent
 * instead.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 拦截滚动容器，这个容器将拦截掉所有触摸事件，因此其子视图对象将无法响应触摸事件，仅用于显示用途.
 */
public class UPHKInterceptScrollContainer extends LinearLayout {

	public UPHKInterceptScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UPHKInterceptScrollContainer(Context context) {
		super(context);
	}

	//这里返回true表示消费触摸事件，不进行分发
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
