/*
 * Static getters that each return a fixed literal for the debug flag, flavor, version name,
 * package name and version code; none of them reads anything at runtime.
 */
package com.lorralio.scaffold4android.other;

public final class AppConfig {
    /**
     * Debug mode
     */
    public static boolean isDebug() {
        return false;
    }

    public static String getProductFlavors(){
        return "";
    }

    public static String getVersionName() {
        return "1.8";
    }

    public static String getPackageName() {
        return "com.lwwl.threegang";
    }

    public static int getVersionCode() {
        return 40;
    }
}
