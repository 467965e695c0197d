/*
 * Lifecycle and app-level events, from creation to memory trimming.
 */
package app.telemetry;

public enum LifecycleEvent
{
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
    SAVE_STATE,
    APP_ORIENTATION_CHANGE,
    APP_BACKGROUND,
    TRIM_MEMORY;
}
