/*
 * Gates ViewPager's touch handling on one flag: while it is off, both touch overrides return false
 * without calling the superclass, so no swipe is started or tracked. setPagingEnabled may flip the
 * flag at any time.
 */
package com.ixretra.life.app.homePage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off, so that pages change only through its tabs.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so paging works as in a plain ViewPager until it is switched off.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
