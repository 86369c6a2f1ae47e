// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only the members this app calls. Not the real SDK.
package com.baidu.idl.face.platform;

import android.content.Context;

/**
 * Holds the face config. initialize checks no license: the stand-in has no detector.
 */
public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
