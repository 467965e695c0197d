/*
 * Fixed table of the three values 1, 2 and 3.
 */
package app.telemetry;

public abstract class SmallSwitchValues {

    public static final int[] VALUES = {1, 2, 3};

}
