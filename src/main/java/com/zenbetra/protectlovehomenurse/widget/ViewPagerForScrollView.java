/*
 * Lets a ViewPager take the height of the page registered for the current position, so it can sit
 * inside a scrolling parent. Callers register page views with putPageView and report page changes
 * through setCurrentPage; onMeasure measures that page with unbounded height and forces the pager
 * to exactly that height. It never intercepts touches, so children see them first, and
 * setScrollable(false) makes onTouchEvent consume events without paging.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 *
 * 功  能：宽度填充父容器 高度随内容自适应的ViewPager
 *
 */
public class ViewPagerForScrollView extends ViewPager {
    /**
     * Keyed by page position; lookups are by key only, so the insertion order kept by the
     * LinkedHashMap plays no part.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int currentPage;
    private boolean scrollable = true;
    /**
     * Height of the last measured page; it stays 0, giving a zero-height pager, until a page for
     * currentPage has been registered and measured.
     */
    private int pageHeight = 0;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The check compares the map's size rather than testing the key, so pages are expected at
        // positions 0 to n−1; with a gap, get returns null for a position below the size.
        if (pageViews.size() > currentPage) {
            View view = pageViews.get(currentPage);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = view.getMeasuredHeight();
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * setLayoutParams starts a new layout pass, in which onMeasure measures the new page; the
     * height written here is the last one measured. The cast needs the params to be
     * LinearLayout.LayoutParams.
     */
    public void setCurrentPage(int position) {
        currentPage = position;
        if (pageViews.size() > position) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                layoutParams.height = pageHeight;
            }

            setLayoutParams(layoutParams);
        }
    }

    public void putPageView(View view, int position) {
        pageViews.put(position, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true without passing the event on stops swipe paging while scrolling is off.
        if (!scrollable) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
