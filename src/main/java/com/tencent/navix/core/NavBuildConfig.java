/*
 * Compile-time constants describing this release build of the core module, with the debug flag
 * switched off.
 */
package com.tencent.navix.core;

public final class NavBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tencent.navix.core";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_NUMBER = "00521422";
    public static final String VERSION_NAME = "7.6.0";
    public static final String FLAVOR = "RELEASE";
}
