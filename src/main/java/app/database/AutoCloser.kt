/*
 * Keeps one shared writable database open while callers use it and closes it after a period of
 * disuse. openDatabase cancels any pending close, raises the reference count and opens the
 * database lazily under the lock. decrementRefCount records the time of use and, when the count
 * reaches zero, launches AutoCloseContinuation in coroutineScope. delegateOpenHelper and
 * coroutineScope must be set before the first open or release.
 */
package app.database

import android.os.SystemClock

import clock.DefaultWatch

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sqlite.SqliteDatabase
import sqlite.SqliteOpenHelper

class AutoCloser(
    timeoutAmount: Long,
    timeUnit: TimeUnit,
    val watch: Watch = DefaultWatch(1),
) {
    lateinit var delegateOpenHelper: SqliteOpenHelper
    lateinit var coroutineScope: CoroutineScope
    var onAutoCloseCallback: (() -> Unit)? = null
    var database: SqliteDatabase? = null
    var isClosed: Boolean = false
    var autoCloseJob: Job? = null
    val lock = Any()
    /**
     * The timeout is stored in milliseconds, so 10 seconds becomes 10000.
     */
    val autoCloseDelayMs: Long = timeUnit.toMillis(timeoutAmount)
    val refCount = AtomicInteger(0)
    /**
     * Starts at the construction time and is reset on every release.
     */
    val lastUsedMillis: AtomicLong

    init {
        // the watch is the default one, which reads the system uptime
        watch as DefaultWatch
        val uptimeMillis = SystemClock.uptimeMillis()
        lastUsedMillis = AtomicLong(uptimeMillis)
    }

    companion object {
        init {
            AutoCloserCompanion(null)
        }
    }

    fun decrementRefCount() {
        val remaining = refCount.decrementAndGet()
        // A count below zero means a release happened without a matching open.
        if (remaining < 0) {
            throw IllegalStateException("Unbalanced reference count.")
        }
        watch as DefaultWatch
        lastUsedMillis.set(SystemClock.uptimeMillis())
        if (remaining == 0) {
            autoCloseJob = coroutineScope.launch(block = AutoCloseContinuation(this))
        }
    }

    fun <V> useDatabase(block: (SqliteDatabase) -> V): V {
        try {
            // decrementRefCount runs in finally, so the count stays balanced even when the block
            // throws.
            return block(openDatabase())
        } finally {
            decrementRefCount()
        }
    }

    fun openDatabase(): SqliteDatabase {
        val job = this.autoCloseJob
        // Cancelling the pending close job first keeps it from closing the database that is about
        // to be returned.
        job?.cancel(null)
        this.autoCloseJob = null
        refCount.incrementAndGet()
        if (isClosed) {
            throw IllegalStateException("Attempting to open already closed database.")
        }
        synchronized(lock) {
            val current = this.database
            if (current == null || !current.isOpen()) {
                val newDb = delegateOpenHelper.openWritableDatabase()
                this.database = newDb
                return newDb
            }
            return current
        }
    }
}
