/*
 * A ViewPager that catches IllegalArgumentException from its touch handling, prints the stack
 * trace and carries on instead of crashing. Both constructors pass straight through to ViewPager,
 * so it can be created in code or inflated from XML.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UPHKViewPager extends ViewPager {
    public UPHKViewPager(Context context) {
        super(context);
    }

    public UPHKViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // IllegalArgumentException thrown by ViewPager's touch handling is caught and the event reported as not handled
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handler = false;
        try {
            handler = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return handler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // As in onTouchEvent, a caught exception gives false. The pager then does not intercept,
        // and the event goes on to its children.
        boolean intercept = false;
        try {
            intercept = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercept;
    }
}
