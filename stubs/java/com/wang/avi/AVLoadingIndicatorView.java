// Stand-in for AVLoadingIndicatorView (com.wang.avi): only the members this app calls. Not the real library.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.wang.avi.indicators.LineSpinFadeLoaderIndicator;

/**
 * Draws its Indicator still (no animation, so no endless redraws); show() and hide() switch it
 * between VISIBLE and GONE. The layout's indicatorName/indicatorColor attributes are not read.
 */
public class AVLoadingIndicatorView extends View {
    private Indicator mIndicator;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new LineSpinFadeLoaderIndicator();
    }

    public void setIndicator(Indicator indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void show() {
        // Shown at once here, unlike the library, whose show() and hide() are delayed by up to 500
        // ms to keep a minimum delay and show time.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicator.setBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mIndicator.draw(canvas);
    }
}
