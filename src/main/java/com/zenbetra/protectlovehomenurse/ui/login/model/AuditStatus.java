/*
 * Maps an audit status string to the activity to open for it: SUCCESS leads to HomeActivity, WAIT
 * to AuditingActivity, and PROCESSING and FAIL both to AuthenBasicActivity.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.app.Activity;
import android.text.TextUtils;

import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuditingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuthenBasicActivity;

public enum AuditStatus {

    PROCESSING(AuthenBasicActivity.class),
    SUCCESS(HomeActivity.class),
    FAIL(AuthenBasicActivity.class),
    WAIT(AuditingActivity.class);

    final Class<? extends Activity> clazz;

    AuditStatus(Class<? extends Activity> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }

    /**
     * Null or unrecognized text maps to FAIL, which opens AuthenBasicActivity, the same screen as
     * PROCESSING.
     */
    public static AuditStatus getInstance(String auditStatus) {
        return TextUtils.equals(PROCESSING.name(), auditStatus) ? PROCESSING
                : TextUtils.equals(SUCCESS.name(), auditStatus) ? SUCCESS
                : TextUtils.equals(FAIL.name(), auditStatus) ? FAIL
                : TextUtils.equals(WAIT.name(), auditStatus) ? WAIT : FAIL;
    }

}
