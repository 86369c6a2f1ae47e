/*
 * Extends the Baidu face liveness screen so that it hands a single result back to the caller and
 * closes. A successful, completed check returns the base64 image taken for the blink action.
 * Detection, liveness or general timeouts show a toast and return null. Both outcomes use
 * RESULT_OK, so the caller must check the extra to tell them apart.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.zenbetra.common.utils.ToastUtil;

import java.util.HashMap;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Both the OK status and the inherited completion flag must be true. Statuses other than
        // these and the three timeouts leave the screen open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // 返回眨眼时采集的图片并关闭页面
            String imgBase64 = base64ImageMap.get(LivenessTypeEnum.Eye.name());
            // Returns null if no image was stored under the blink key.
            returnResult(imgBase64);
        } else if(status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            ToastUtil.showToast(this, "验证失败,请重试！");
            // Returns a null extra so the caller can tell a failed check from a captured image.
            returnResult(null);
        }
    }

    /**
     * The image, or null, goes under "RESULT_STR_KEY" with RESULT_OK, and then the screen closes.
     */
    private void returnResult(String base64) {
        Intent intent = new Intent();
        intent.putExtra("RESULT_STR_KEY", base64);
        setResult(RESULT_OK,intent);
        finish();
    }
}
