/*
 * Draws a horizontal range selector with two image thumbs over a rounded line, a gradient segment
 * between them, a value label above each thumb and optional ticks. The range is held twice: as
 * values (leftValue, rightValue, between smallValue and bigValue) and as pixel centres
 * (leftThumbX, rightThumbX), linked by valueToPixel and pixelToValue over the span minX..maxX.
 * measureWidth sets that span from the view width and moves the thumbs to match the values. Touch
 * handling moves the pixel positions, then notifyRangeChanged turns them back into values for the
 * listener. onDraw sets trackY, which touch hit-testing then reads, so hits use the line position
 * of the latest draw.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zenbetra.protectlovehomenurse.R;

public class DoubleSlideSeekBar extends View {
    private Paint trackPaint;
    private Paint progressPaint;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private Paint bitmapPaint;
    private Paint startTextPaint;
    private Paint endTextPaint;
    private boolean showTicks;
    private Paint tickPaint;
    /**
     * Current range ends in value units; the labels in onDraw read these, not the pixel positions.
     */
    private float rightValue;
    private float leftValue;
    private onRangeListener rangeListener;
    private int strokeWidth;
    private int thumbHeight;
    private int thumbWidth;
    private int textSize;
    private int bitmapHeight;
    private int bitmapWidth;
    private int textColor;
    /**
     * Pixel x of each thumb's centre; dragging keeps leftThumbX at least one thumb width left of
     * rightThumbX.
     */
    private float rightThumbX;
    private float leftThumbX;
    private int paddingLeft = 90;  //左右内边距
    private int paddingRight = 90;
    private int extraHeight = 100;  //控件高度扩展
    private int bottomOffset = 2;  //距离控件底部偏移量
    /**
     * Set on ACTION_DOWN over a thumb and cleared on UP or CANCEL; they decide which thumb
     * ACTION_MOVE moves.
     */
    private boolean draggingLeft;
    private boolean draggingRight;
    /**
     * Starting values only; measureWidth replaces minX, maxX and trackLength with values based on
     * the real width and the thumb size.
     */
    private int minX = paddingLeft;  //最小x坐标
    private int trackY;  //绘制线条所在Y坐标
    private int trackLength = 400;  //滑动长度
    private int lineColor = Color.BLUE;
    private int selectedColor = Color.BLUE;
    private int tickColor = Color.BLUE;
    private int labelColor = Color.BLUE;
    private int maxX = trackLength + paddingLeft; //最大x坐标
    private int bigValue = 100;
    private int smallValue = 0;
    private String smallUnit = " ";
    private int tickCount = 20;
    private String tickUnit = " ";
    private int tickTextSize = 20; //刻度文本大小
    private int gradientWidth = 100;
    private int tickLength = 20;
    private int startColor = Color.parseColor("#406AFF");
    private int endColor = Color.parseColor("#8C68FF");

    public int getBigValue() {
        return bigValue;
    }

    public int getSmallValue() {
        return smallValue;
    }

    private int textY;//文字所在坐标

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in XML or a style are visited by the index loop, so any
        // attribute left out keeps its field initializer rather than the default passed to the
        // getter.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // R.styleable.DoubleSlideSeekBar 中的属性下标
            switch (attr) {
                case R.styleable.DoubleSlideSeekBar_dsb_lineColor:
                    lineColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_selectedColor:
                    selectedColor = a.getColor(attr, Color.YELLOW);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_strokeWidth:
                    strokeWidth = (int) a.getDimension(attr, dp2px(getContext(), 10));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_startBitmap:
                    // Replaced in initDimensions by a version scaled to thumbWidth × thumbHeight.
                    startBitmap = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_endBitmap:
                    endBitmap = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_showTicks:
                    showTicks = a.getBoolean(attr, false);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_tickColor:
                    tickColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_tickLength:
                    tickLength = (int) a.getDimension(attr, dp2px(getContext(), 10));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_labelColor:
                    labelColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_bigValue:
                    bigValue = a.getInteger(attr, 100);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_smallValue:
                    smallValue = a.getInteger(attr, 100);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_tickCount:
                    tickCount = a.getInt(attr, 10);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_tickUnit:
                    tickUnit = a.getString(attr);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_tickTextSize:  //刻度文本大小
                    tickTextSize = a.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_thumbWidth:
                    thumbWidth = (int) a.getDimension(attr, dp2px(getContext(), 20));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_thumbHeight:
                    thumbHeight = (int) a.getDimension(attr, dp2px(getContext(), 20));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_textSize:
                    textSize = a.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_smallUnit:
                    smallUnit = a.getString(attr);
                    break;
                case R.styleable.DoubleSlideSeekBar_dsb_textColor:
                    textColor = a.getColor(attr, Color.BLUE);
                    break;
                default:
                    break;
            }
        }
        // initDimensions must run after every attribute is read, because it scales the bitmaps to
        // thumbWidth and thumbHeight and grows extraHeight from textSize, tickLength and
        // tickTextSize.
        a.recycle();
        initDimensions();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast; at density 3, 20 dp gives 20 × 3
     * + 0.5 = 60.5, cast to 60.
     */
    public int dp2px(Context context, float num) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (num * scale + 0.5f);
    }

    /**
     * Falls back to the default drawables and a 20dp thumb, then scales both thumb images to
     * thumbWidth × thumbHeight, each by its own size.
     */
    private void initDimensions() {
        if (thumbWidth == 0) {
            thumbWidth = dp2px(getContext(), 20);
        }
        if (thumbHeight == 0) {
            thumbHeight = dp2px(getContext(), 20);
        }
        if (startBitmap == null) {
            startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tip_time_set_start);
        }
        if (endBitmap == null) {
            endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tip_time_set_end);
        }
        // The unscaled size is read here only to build the scale factors; for an 80×80 image and a
        // 60 px thumb both factors are 0.75.
        bitmapHeight = startBitmap.getHeight();
        bitmapWidth = startBitmap.getWidth();
        float wScale = thumbWidth / (float) bitmapWidth;
        float hScale = thumbHeight / (float) bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(wScale, hScale);
        startBitmap = Bitmap.createBitmap(startBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix endMatrix = new Matrix();
        endMatrix.postScale(thumbWidth / (float) endBitmap.getWidth(), thumbHeight / (float) endBitmap.getHeight());
        endBitmap = Bitmap.createBitmap(endBitmap, 0, 0, endBitmap.getWidth(), endBitmap.getHeight(), endMatrix, true);
        // From here on bitmapWidth and bitmapHeight hold the scaled start image size, which
        // layout, hit-testing and drawing use for both thumbs.
        bitmapHeight = startBitmap.getHeight();
        bitmapWidth = startBitmap.getWidth();
        // Placed at the starting span for now; measureWidth recomputes both positions from
        // leftValue and rightValue.
        leftThumbX = minX;
        rightThumbX = maxX;
        leftValue = smallValue;
        rightValue = bigValue;
        // extraHeight adds room for the labels, and for ticks with their text when ticks are
        // shown; it accumulates on each call, and the constructor is the only caller.
        if (showTicks) {
            extraHeight += Math.max(textSize, tickLength + tickTextSize);
        } else {
            extraHeight += textSize;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A thumb is hit when the touch lies within the image height plus 5 px of the line
                // vertically and within the image width plus 5 px of the thumb centre
                // horizontally; when both thumbs are hit, the left one wins.
                boolean withinRange = Math.abs(touchY - trackY) < bitmapHeight + 5;
                boolean hitLeft = Math.abs(touchX - leftThumbX) < bitmapWidth + 5;
                boolean hitRight = Math.abs(touchX - rightThumbX) < bitmapWidth + 5;
                if (withinRange && hitLeft) {
                    draggingLeft = true;
                } else if (withinRange && hitRight) {
                    draggingRight = true;
                } else if (touchX >= minX && touchX <= leftThumbX - bitmapWidth + 5.0f && withinRange) {
                    leftThumbX = (int) touchX;
                    notifyRangeChanged();
                    postInvalidate();
                } else if (touchX <= maxX && touchX >= rightThumbX + bitmapWidth + 5.0f && withinRange) {
                    rightThumbX = (int) touchX;
                    notifyRangeChanged();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // The touch must stay at least one image width left of the right thumb and no
                    // more than half an image width before minX. With minX 110 and a 40 px image,
                    // a touch at 95 clamps the thumb to 110, while a touch at 85 is ignored and
                    // the thumb stays put.
                    if (touchX <= rightThumbX - bitmapWidth && touchX >= (minX - bitmapWidth / 2)) {
                        leftThumbX = (int) touchX;
                        if (leftThumbX < minX) {
                            leftThumbX = minX;
                        }
                        notifyRangeChanged();
                        postInvalidate();
                    }
                } else if (draggingRight) {
                    // Mirror rule for the right thumb: at least one image width right of the left
                    // thumb, and clamped to maxX for touches up to half an image width beyond it.
                    if (touchX >= leftThumbX + bitmapWidth && touchX <= maxX + bitmapWidth / 2) {
                        rightThumbX = (int) touchX;
                        if (rightThumbX > maxX) {
                            rightThumbX = maxX;
                        }
                        notifyRangeChanged();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingLeft = false;
                draggingRight = false;
                break;
        }
        // Returning true keeps this view receiving the MOVE and UP events of every gesture,
        // including those that start off the thumbs.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both y positions follow the view height on every draw; with height 220 and a 60 px
        // thumb, trackY = 220 − 2 − 30 = 188 and textY = 188 − 30 − 10 = 148.
        trackY = getHeight() - bottomOffset - bitmapHeight / 2;
        textY = trackY - bitmapHeight / 2 - 10;
        if (showTicks) {
            drawTicks(canvas);
        }
        if (progressPaint == null) {
            progressPaint = new Paint();
        }

        //线条背景
        if (trackPaint == null) {
            trackPaint = new Paint();
        }
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#F8F8F8"));
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The background line is drawn only outside the selection, from minX to the left thumb and
        // from the right thumb to maxX; the gradient segment fills the gap between the thumbs.
        canvas.drawLine(minX, trackY, leftThumbX, trackY, trackPaint);
        canvas.drawLine(rightThumbX, trackY, maxX, trackY, trackPaint);

        //线条
        int x = getMeasuredWidth() / 2;
        int y = getMeasuredHeight() / 2;
        // The gradient is fixed to view coordinates, from the top-left corner to gradientWidth
        // past the horizontal centre at mid-height and clamped beyond, so the segment's colours
        // depend on where the thumbs sit, not on its length.
        LinearGradient linearGradient = new LinearGradient(0, 0, x + gradientWidth, y, startColor, endColor, Shader.TileMode.CLAMP);
        progressPaint.setAntiAlias(true);
        progressPaint.setShader(linearGradient);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(leftThumbX, trackY, rightThumbX, trackY, progressPaint);


        progressPaint.setColor(selectedColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //Bitmap
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
        // Each image is centred horizontally on its thumb, with its top at trackY − bitmapHeight/2
        // − 80.
        canvas.drawBitmap(startBitmap, leftThumbX - bitmapWidth / 2, (trackY - bitmapHeight / 2) - 80, bitmapPaint);
        canvas.drawBitmap(endBitmap, rightThumbX - bitmapWidth / 2, (trackY - bitmapHeight / 2) - 80, bitmapPaint);

        if (startTextPaint == null) {
            startTextPaint = new Paint();
        }
        if (endTextPaint == null) {
            endTextPaint = new Paint();
        }

        //设置文本
        endTextPaint.setColor(endColor);
        endTextPaint.setTextSize(textSize);
        endTextPaint.setAntiAlias(true);
        endTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        startTextPaint.setColor(startColor);
        startTextPaint.setTextSize(textSize);
        startTextPaint.setAntiAlias(true);
        startTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        //设置文本,不是整数
        int startText = Math.round(leftValue);
        if (leftValue == smallValue) {
            canvas.drawText(String.format("%d" + smallUnit, startText), leftThumbX - bitmapWidth / 2 - 10, textY - 80, startTextPaint);
        }
        if (startText > leftValue) {
            canvas.drawText((int) leftValue + ":30", leftThumbX - bitmapWidth / 2 - 10, textY - 80, startTextPaint);
        } else {
            canvas.drawText(String.format("%d" + smallUnit, (int) leftValue), leftThumbX - bitmapWidth / 2 - 10, textY - 80, startTextPaint);
        }

        // Same labelling rule for the right end, painted with endColor.
        int endText = Math.round(rightValue);
        if (rightValue == bigValue) {
            canvas.drawText(String.format("%d" + smallUnit, endText), rightThumbX - bitmapWidth / 2 - 10, textY - 80, endTextPaint);
        }
        if (endText > rightValue) {
            canvas.drawText((int) rightValue + ":30", rightThumbX - bitmapWidth / 2 - 10, textY - 80, endTextPaint);
        } else {
            canvas.drawText(String.format("%d" + smallUnit, (int) rightValue), rightThumbX - bitmapWidth / 2 - 10, textY - 80, endTextPaint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the width also recomputes the track span and both thumb positions, so they
        // follow every size change.
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(int widthSpec) {
        int mode = MeasureSpec.getMode(widthSpec);
        int size = MeasureSpec.getSize(widthSpec);
        // EXACTLY takes at least room for both paddings and two thumb widths; other modes take the
        // smaller of the offered size and that minimum.
        int width = mode == MeasureSpec.EXACTLY ? Math.max(size, paddingLeft + paddingRight + bitmapWidth * 2) :
                Math.min(size, paddingLeft + paddingRight + bitmapWidth * 2);
        // Example: exactly 720 px with paddings 90 and a 40 px thumb gives trackLength = 720 − 180
        // − 40 = 500, minX = 110 and maxX = 610.
        trackLength = width - paddingLeft - paddingRight - bitmapWidth;
        maxX = trackLength + paddingLeft + bitmapWidth / 2;
        minX = paddingLeft + bitmapWidth / 2;
        // Every measure pass puts both thumbs where their values lie on the new track.
        rightThumbX = valueToPixel(rightValue);
        leftThumbX = valueToPixel(leftValue);
        return width;
    }

    private int measureHeight(int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // Content height is bottomOffset + extraHeight + thumb height + 10; with extraHeight 148
        // and a 60 px thumb that is 2 + 148 + 60 + 10 = 220. EXACTLY keeps the larger of size and
        // content height, other modes the smaller.
        return mode == MeasureSpec.EXACTLY ?
                Math.max(size, bottomOffset + extraHeight + bitmapHeight + 10) :
                Math.min(size, bottomOffset + extraHeight + bitmapHeight + 10);
    }

    /**
     * Called from onDraw after trackY is set; each tick rises tickLength above the line, with its
     * label centred at the tick's top.
     */
    protected void drawTicks(Canvas canvas) {
        if (tickPaint == null) {
            tickPaint = new Paint();
        }
        tickPaint.setStrokeWidth(1);
        tickPaint.setTextSize(tickTextSize);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setAntiAlias(true);
        // The step uses integer division, at least 1. For example, 0..100 with tickCount 20 gives
        // step 5 and 21 ticks.
        for (int i = smallValue; i <= bigValue; i += Math.max(1, (bigValue - smallValue) / tickCount)) {
            // Integer arithmetic: with trackLength 500 over 0..100, the tick for 5 lands at minX +
            // 500 × 5 / 100 = minX + 25. bigValue must differ from smallValue and tickCount must
            // be nonzero.
            float x = minX + trackLength * (i - smallValue) / (bigValue - smallValue);
            int y = trackY - tickLength;
            // Each tick gets its own gradient, running from the origin to that tick's top and
            // mirrored beyond it.
            Shader shader = new LinearGradient(0,
                    0,
                    x,
                    y,
                    Color.parseColor("#8e68ff"),
                    Color.parseColor("#3e82ff"),
                    Shader.TileMode.MIRROR);
            tickPaint.setShader(shader);
            tickPaint.setColor(tickColor);
            canvas.drawLine(x, trackY, x, y, tickPaint);
            canvas.drawText(i + tickUnit, x, y, tickPaint);
        }
    }

    /**
     * Values are floats, so a drag that stops between whole units gives a fractional value, which
     * onDraw shows as a whole or ":30" label.
     */
    private void notifyRangeChanged() {
        leftValue = pixelToValue(leftThumbX);
        rightValue = pixelToValue(rightThumbX);
        if (rangeListener != null) {
            rangeListener.onRangeChanged(leftValue, rightValue);
        }
    }

    /**
     * Sets both ends in value units without calling the listener; the redraw is posted after 500
     * ms, and the next measure pass maps the values to pixels again. Values outside
     * smallValue..bigValue place the thumbs beyond the track span.
     */
    public void setRange(final float left, final float right) {
        leftThumbX = valueToPixel(left);
        rightThumbX = valueToPixel(right);
        leftValue = left;
        rightValue = right;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                DoubleSlideSeekBar.this.postInvalidate();
            }
        }, 500);
    }

    /**
     * Linear map over the track: with minX 110, trackLength 500 and a 0..24 range, pixel 360 gives
     * (360 − 110) × 24 / 500 = 12.
     */
    private float pixelToValue(float pixel) {
        return (pixel - minX) * (bigValue - smallValue) / trackLength + smallValue;
    }

    /**
     * Inverse of pixelToValue: 12 on a 0..24 range maps back to 12 × 500 / 24 + 110 = 360;
     * bigValue must differ from smallValue.
     */
    private float valueToPixel(float value) {
        return (value - smallValue) * trackLength / (bigValue - smallValue) + minX;
    }

    public void setOnRangeListener(onRangeListener listener) {
        this.rangeListener = listener;
    }

    /**
     * Called with both values whenever a tap or drag moves a thumb; setRange does not call it.
     */
    public interface onRangeListener {
        void onRangeChanged(float leftValue, float rightValue);
    }
}
