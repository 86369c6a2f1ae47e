package com.zenbetra.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenbetra.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "";
    public static final String BASE_URL = "https://api.demo-vendor.example";
    public static final String APP_NAME = "DemoVendorApp";
}
