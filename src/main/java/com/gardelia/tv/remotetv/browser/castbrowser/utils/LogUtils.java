/*
 * Logs at error level, tagging each message with a simple class name plus "_EzAd", or with
 * "NoName_EzAd" when no class is given.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Uses the object's runtime class. An argument typed as Class selects the next overload
     * instead.
     */
    public static void logString(Object class1, String message){
        Log.e(class1.getClass().getSimpleName().concat("_EzAd"), message);
    }
    public static void logString(Class class1, String message){
        Log.e(class1.getSimpleName().concat("_EzAd"), message);
    }
    public static void logString(String message){
        Log.e("NoName_EzAd", message);
    }
}
