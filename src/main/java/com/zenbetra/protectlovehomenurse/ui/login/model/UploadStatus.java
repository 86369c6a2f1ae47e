/*
 * Parses upload status text: only the exact text "DO_UPLOAD" gives DO_UPLOAD; anything else, null
 * included, gives NOT_UPLOAD.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.text.TextUtils;

/**
 * 上传状态
 */
public enum UploadStatus {

    NOT_UPLOAD, DO_UPLOAD;

    public static UploadStatus getInstance(String uploadStatus) {
        return TextUtils.equals(DO_UPLOAD.name(), uploadStatus) ? DO_UPLOAD : NOT_UPLOAD;
    }

}
