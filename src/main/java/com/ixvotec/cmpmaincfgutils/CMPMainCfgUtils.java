/*
 * Reads string values from this app's own manifest meta-data. getStringObject first asks
 * isContainedKey whether the key exists, then fetches the ApplicationInfo again to read it, so
 * each lookup queries the package manager twice.
 */
package com.ixvotec.cmpmaincfgutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CMPMainCfgUtils {

    public static String getStringObject(Context context, String name) {
        // Stays empty when the key is absent or the lookup throws.
        String retValue = "";
        if (isContainedKey(context, name)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo app = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Bundle.getString gives null when the stored value is not a String.
                retValue = app.metaData.getString(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retValue;
    }

    public static boolean isContainedKey(Context context, String key) {
        boolean retValue = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo app = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including a null metaData bundle when no meta-data is declared, is
            // caught and reported as false.
            retValue = app.metaData.containsKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

}
