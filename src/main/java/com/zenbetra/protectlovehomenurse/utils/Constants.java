/*
 * Shared constants: names used to look up third-party keys, bundle keys that carry values between
 * screens (WithDrawActivity reads its balance under BUNDLE_STR_KEY), timing values and
 * request-code groups. Fields in an interface are implicitly public, static and final, so classes
 * read them directly.
 */
package com.zenbetra.protectlovehomenurse.utils;

public interface Constants {
    //----------------几个固定key值--------------------
    String UMENG_APPKEY = "UMENG_APPKEY";
    String UMENG_CHANNEL = "UMENG_CHANNEL";
    String BUGLY_APPID = "BUGLY_APPID";
    String QQAppId = "QQAppId";
    String QQSecret = "QQSecret";
    String WeChatAppId = "WeChatAppId";
    String WeChatSecret = "WeChatSecret";
    String WeiBoAppId = "WeiBoAppId";
    String WeiBoSecret = "WeiBoSecret";
    String WeiBoRedirectUrl = "WeiBoRedirectUrl";

    int PAGE_SIZE = 34;


    //----------------页面跳转相关---
    String BUNDLE_STR_KEY = "BUNDLE_STR_KEY";
    String BUNDLE_STR_NEW_KEY = "BUNDLE_STR_NEW_KEY";
    String BUNDLE_OBJECT  = "BUNDLE_OBJECT";
    String BUNDLE_OBJECT_NEW  = "BUNDLE_OBJECT_NEW";
    String RESULT_STR_KEY = "RESULT_STR_KEY";

    /**
     * Both timing values are in milliseconds.
     */
    long TIMEOUT_MS = 2000;
    long RETRY_INTERVAL_MS = 2000;

    String FACE_APP_ID = "YOUR_FACE_LICENSE_ID";
    String FACE_LICENSE_NAME = "idl-license.face-android";

    /**
     * Request codes are grouped in a nested interface, and each value within a group is distinct.
     */
    interface RQCode{
        int RQ_CODE_1 = 0x1000;
        int RQ_CODE_2 = 0x1001;
        int RQ_CODE_3 = 0x1008;
    }

    /**
     * Another group of codes; its values differ from each other and from those in RQCode.
     */
    interface CMCode{
        int CM_CODE_1 = 0x1007;
        int CM_CODE_2 = 0x1002;
        int CM_CODE_3 = 0x1003;
        int CM_CODE_4 = 0x1004;
        int CM_CODE_5 = 0x1005;
        int CM_CODE_6 = 0x1006;
        int CM_CODE_7 = 0x1010;
    }
}
