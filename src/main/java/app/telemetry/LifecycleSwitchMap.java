/*
 * Lookup from LifecycleEvent ordinal to a case number: STARTED is 1, APP_BACKGROUND is 2,
 * TRIM_MEMORY is 3 and every other event is 0.
 */
package app.telemetry;

public abstract class LifecycleSwitchMap {

    public static final int[] $SwitchMap$app$telemetry$LifecycleEvent = new int[LifecycleEvent.values().length];

    static {
        // Each entry has its own try, so a constant absent at run time leaves only its slot at 0.
        try {
            $SwitchMap$app$telemetry$LifecycleEvent[LifecycleEvent.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$telemetry$LifecycleEvent[LifecycleEvent.APP_BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$telemetry$LifecycleEvent[LifecycleEvent.TRIM_MEMORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
