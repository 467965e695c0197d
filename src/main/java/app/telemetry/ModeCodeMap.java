/*
 * Builds a static code table at class load, sized by the count EnumSupport.values(5) returns,
 * filling slots 1, 2, 3, 4 and 0 with codes 1 through 5 in that order.
 */
package app.telemetry;

import enums.EnumSupport;

public abstract class ModeCodeMap {
    public static final int[] codes = new int[EnumSupport.values(5).length];

    static {
        // A NoSuchFieldError in any entry skips only that entry, leaving that slot at 0.
        try {
            codes[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[0] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
