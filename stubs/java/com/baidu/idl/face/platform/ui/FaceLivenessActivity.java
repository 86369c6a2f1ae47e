// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only the members this app calls. Not the real SDK.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/**
 * The liveness screen, without camera or detector: a plain activity with a prompt. The check
 * ends when onLivenessCompletion(status, message, images) is called (by a test or a caller);
 * images maps each LivenessTypeEnum name() to a base64 JPEG.
 */
public class FaceLivenessActivity extends Activity {

    /** Set once a check has ended with FaceStatusEnum.OK. */
    protected boolean mIsCompletion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipsView = new TextView(this);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText("请眨眨眼");
        setContentView(tipsView);
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
