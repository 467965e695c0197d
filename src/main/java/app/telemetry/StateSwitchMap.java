/*
 * Builds a table with as many slots as ChangeValues.VALUES, which is five, filled so that index 0
 * holds 1, 4 holds 2, 1 holds 3, 2 holds 4 and 3 holds 5.
 */
package app.telemetry;

// Maps handler states to the cases used when dispatching
public abstract class StateSwitchMap {

    public static final int[] VALUES = new int[((int[]) ChangeValues.VALUES.clone()).length];

    static {
        try {
            VALUES[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VALUES[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VALUES[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            VALUES[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            VALUES[3] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
