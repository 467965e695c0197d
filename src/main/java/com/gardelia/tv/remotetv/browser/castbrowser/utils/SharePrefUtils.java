/*
 * Reads and writes app flags and counters in two private SharedPreferences files, and puts an
 * activity into immersive full-screen mode. The "dataCastTV" file holds the lang, brand and per
 * booleans, written with apply, which returns before the disk write. The "data" file holds
 * firstTime, rated and three counters, written with commit, which blocks until the save is done.
 * Each method opens its file by name again, so the methods can be called in any order with any
 * Context.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class SharePrefUtils {


    public static void forceStartLang(Context activity, boolean check) {
        // MODE_PRIVATE is the static Context constant, read here through the instance.
        SharedPreferences pre = activity.getSharedPreferences("dataCastTV", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("lang", check);
        editor.apply();
    }

    public static void forceBrand(Context activity, boolean check) {
        SharedPreferences pre = activity.getSharedPreferences("dataCastTV", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("brand", check);
        editor.apply();
    }

    public static void forcePer(Context activity, boolean check) {
        SharedPreferences pre = activity.getSharedPreferences("dataCastTV", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("per", check);
        editor.apply();
    }

    public static boolean isStartLang(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("dataCastTV", activity.MODE_PRIVATE);
        return pre.getBoolean("lang", false);
    }

    public static boolean isPer(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("dataCastTV", activity.MODE_PRIVATE);
        return pre.getBoolean("per", false);
    }

    public static boolean isBrand(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("dataCastTV", activity.MODE_PRIVATE);
        return pre.getBoolean("brand", false);
    }

    /**
     * True until forceFirstTime has run once. No method here sets it back to true.
     */
    public static boolean isFirstTime(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        return pre.getBoolean("firstTime", true);
    }

    public static void forceFirstTime(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("firstTime", false);
        editor.commit();
    }


    /**
     * False until forceRated stores true. No method here clears it.
     */
    public static boolean isRated(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        return pre.getBoolean("rated", false);
    }

    public static void forceRated(Context activity) {
        SharedPreferences pre = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("rated", true);
        editor.commit();
    }

    /**
     * Reads the count with a default of 1 before adding to it. On a fresh install the first call
     * therefore stores 2, and getCountOpenApp returns 1 before that call.
     */
    public static void increaseCountOpenApp(Context activity) {

        SharedPreferences pref = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("counts", pref.getInt("counts", 1) + 1);
        editor.commit();
    }

    /**
     * Same scheme under the countBacks key: 1 before any call, 2 after the first.
     */
    public static void increaseCountBackToHome(Context activity) {
        SharedPreferences pref = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("countBacks", pref.getInt("countBacks", 1) + 1);
        editor.commit();
    }

    /**
     * Same scheme under the countNoti key.
     */
    public static void increaseNotiSplash(Context activity) {

        SharedPreferences pref = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("countNoti", pref.getInt("countNoti", 1) + 1);
        editor.commit();

    }

    /**
     * Returns 1 when the key has never been written.
     */
    public static int getCountOpenApp(Context activity) {
        SharedPreferences pref = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        return pref.getInt("counts", 1);
    }

    public static int getCountBackToHome(Context activity) {
        SharedPreferences pref = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        return pref.getInt("countBacks", 1);
    }

    public static int getCountNotiSplash(Context activity) {
        SharedPreferences pref = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        return pref.getInt("countNoti", 1);
    }


    /**
     * Hides the status and navigation bars in sticky immersive mode, then installs a listener that
     * hides them again whenever they return.
     */
    public static void hidebottom(Activity act) {
        act.getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                // Set the content to appear under the system bars
                                // so that the content doesn't resize when the system
                                // bars hide and show.
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // Hide navigation bar
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        final View decorView = act.getWindow()
                .getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(
                        new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                // The fullscreen bit is clear when the bars have come back, so the
                                // same flags are set again. While the bit is still set, the
                                // listener does nothing.
                                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                    decorView.setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                    |
                                                    // Hide navigation bar
                                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                                }
                            }
                        });

    }
}
