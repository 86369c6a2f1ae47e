/*
 * JSON-mapped record kept by AppInfoCache. Fields missing from the stored JSON stay false or null.
 */
package com.zenbetra.common.cache;

import java.util.Map;

public class AppRelevantInfo {
    public boolean privacyAccepted;
    public boolean notificationDialogIgnored;
    public boolean guideShown;
    public String channel;
    public boolean debugMode;
    public Map<String, String> extras;
    public String deviceId;
}
