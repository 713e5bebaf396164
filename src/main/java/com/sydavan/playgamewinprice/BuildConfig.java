package com.sydavan.playgamewinprice;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sydavan.playgamewinprice";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.0.15";
}
