/*
 * Parses activity status text: only the exact text "ACTIVE" gives ACTIVE; null, lowercase or any
 * other text gives IN_ACTIVE.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.text.TextUtils;

/**
 * 保健指导状态
 */
public enum ActiveStatus {

    ACTIVE,
    IN_ACTIVE;

    public static ActiveStatus getInstance(String activeStatus) {
        return TextUtils.equals(ACTIVE.name(), activeStatus) ? ACTIVE : IN_ACTIVE;
    }

}
