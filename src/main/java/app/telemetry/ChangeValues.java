package app.telemetry;

// Handler states, in declaration order
public abstract class ChangeValues {

    /**
     * Five states, numbered 1 to 5. The length sizes StateSwitchMap.VALUES.
     */
    public static final int[] VALUES = {1, 2, 3, 4, 5};
}
