// Stand-in for QMUI (com.qmuiteam.qmui.layout.QMUILinearLayout): only the members this app calls. Not the real library.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain LinearLayout; the layout's qmui_* attributes (radius, shadow, borders) are not read.
 */
public class QMUILinearLayout extends LinearLayout {
    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
