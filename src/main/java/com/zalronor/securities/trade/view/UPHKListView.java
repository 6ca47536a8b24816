/*
 * A ListView that ignores the parent's height limit when measuring. It passes an AT_MOST spec of
 * Integer.MAX_VALUE >> 2, so the list sizes itself to all of its rows.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 不带滚动条的列表.
 */
public class UPHKListView extends ListView {
	public UPHKListView(Context context) {
		super(context);
	}

	public UPHKListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UPHKListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside the 30 bits a MeasureSpec leaves for size, since the top
		// two bits hold the mode.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
