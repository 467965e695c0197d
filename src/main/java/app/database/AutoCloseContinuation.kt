/*
 * Runs as the body of the coroutine that AutoCloser launches when its reference count reaches
 * zero. It sleeps for the configured delay, then takes the closer's lock and closes the database
 * only if no caller has used it since and none holds it now.
 */
package app.database

import android.os.SystemClock

import clock.DefaultWatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits for the auto-close delay and closes the database when it is no longer used. */
class AutoCloseContinuation(
    val autoCloser: AutoCloser,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(autoCloser.autoCloseDelayMs)
        val autoCloser2 = this.autoCloser
        synchronized(autoCloser2.lock) {
            // the watch is the default one, which reads the system uptime
            autoCloser2.watch as DefaultWatch
            // Both checks are needed because a caller may open and release the database during the
            // delay, which moves lastUsedMillis forward. For example, with a delay of 5000, a last
            // use at 12000 and now at 16000, the gap is 4000, so nothing closes.
            if (SystemClock.uptimeMillis() - autoCloser2.lastUsedMillis.get() >= autoCloser2.autoCloseDelayMs && autoCloser2.refCount.get() == 0) {
                val onAutoCloseCallback = autoCloser2.onAutoCloseCallback
                if (onAutoCloseCallback == null) {
                    throw IllegalStateException("onAutoCloseCallback is null but it should  have been set before use. Please file a bug against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568")
                }
                onAutoCloseCallback.invoke()
                val database = autoCloser2.database
                if (database != null && database.isOpen()) {
                    database.close()
                }
                // Clearing the field makes the next openDatabase reopen the database through the
                // helper.
                autoCloser2.database = null
            }
        }
    }
}
