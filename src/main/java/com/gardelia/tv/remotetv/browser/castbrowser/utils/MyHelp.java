package com.gardelia.tv.remotetv.browser.castbrowser.utils;

/**
 * How the language screen was opened: 0 on first start, 1 from the settings.
 */
public class MyHelp {
    public static int type;

    public static void setType(int type) {
        MyHelp.type = type;
    }
}
