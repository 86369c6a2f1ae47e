/*
 * Static helpers for activity transitions and image cleanup. The two slide methods set the enter
 * and exit animations for the activity's next transition. clearImage empties, stops and hides an
 * ImageView, and does nothing when given null.
 */
package com.zenbetra.common.anim;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zenbetra.common.R;

public class Anim {

    public static void slideInFromLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.common_translate_left_to_center, R.anim.common_translate_center_to_right);
    }

    public static void slideInFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.common_translate_right_to_center, R.anim.common_translate_center_to_left);
    }

    public static void clearImage(ImageView targetImage) {
        if (targetImage != null) {
            targetImage.setImageResource(0);
            targetImage.clearAnimation();
            targetImage.setVisibility(View.GONE);
        }
    }

}
