/*
 * Builds a static code table at class load, sized by the count EnumSupport.values(6) returns,
 * filling slots 2, 3, 4, 5 and 1 with codes 1 through 5 in that order.
 */
package app.telemetry;

import enums.EnumSupport;

public abstract class ActionCodeMap {
    public static final int[] codes = new int[EnumSupport.values(6).length];

    static {
        // Each entry has its own try, so a NoSuchFieldError skips only that entry; slots left
        // unset, such as 0, stay 0.
        try {
            codes[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
