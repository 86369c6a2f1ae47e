// Stand-in for AVLoadingIndicatorView (com.wang.avi): only the members this app calls. Not the real library.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wang.avi.Indicator;

/**
 * Eight short bars around a circle, fading one after the other (drawn still, not animated).
 */
public class LineSpinFadeLoaderIndicator extends Indicator {
    private static final int LINE_COUNT = 8;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float radius = size / 2.5f;
        float lineWidth = size / 10f;
        float lineLength = size / 5f;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < LINE_COUNT; i++) {
            canvas.save();
            canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
            canvas.rotate(i * 360f / LINE_COUNT);
            paint.setAlpha(baseAlpha * (LINE_COUNT - i) / LINE_COUNT);
            RectF line = new RectF(radius - lineLength, -lineWidth / 2, radius, lineWidth / 2);
            canvas.drawRoundRect(line, lineWidth / 2, lineWidth / 2, paint);
            canvas.restore();
        }
        paint.setAlpha(baseAlpha);
    }
}
