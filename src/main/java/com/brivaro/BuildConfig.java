package com.brivaro;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.brivaro";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "Tencent";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "2.3";
}
