/*
 * Declares the app's push message permission name as a string constant.
 */
package com.zenbetra.protectlovehomenurse;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.zenbetra.protectlovehomenurse.permission.JPUSH_MESSAGE";
    }
}
