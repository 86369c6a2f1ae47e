// Stand-in for Androids (cn.forward.androids.views.StringScrollPicker): only the members this app calls. Not the real library.
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its strings as a vertical picker: the selected one in the middle in the selected colour,
 * its neighbours above and below in the normal colour. No touch scrolling; the selection changes
 * only through setSelectedPosition. The content description is the selected string. The layout's
 * spv_* attributes are not read.
 */
public class StringScrollPicker extends View {
    private static final int VISIBLE_ITEM_COUNT = 3;

    private final List<CharSequence> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedPosition = 0;
    private int mSelectedColor = Color.BLACK;
    private int mNormalColor = Color.GRAY;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<? extends CharSequence> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        setSelectedPosition(mSelectedPosition);
    }

    public void setColor(int selectedColor, int normalColor) {
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;
        invalidate();
    }

    /**
     * This picker has no touch scrolling, so there is nothing to disallow.
     */
    public void setDisallowTouch(boolean disallowTouch) {
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mSelectedPosition = position;
        setContentDescription(mData.get(position));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float itemHeight = (float) getHeight() / VISIBLE_ITEM_COUNT;
        float selectedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        float normalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int middle = VISIBLE_ITEM_COUNT / 2;
        for (int i = 0; i < VISIBLE_ITEM_COUNT; i++) {
            int index = mSelectedPosition - middle + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            boolean selected = i == middle;
            mPaint.setColor(selected ? mSelectedColor : mNormalColor);
            mPaint.setTextSize(selected ? selectedSize : normalSize);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            CharSequence text = mData.get(index);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, mPaint);
        }
    }
}
