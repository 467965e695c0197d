/*
 * Shared base for statements over a Database and SQL string: checkOpen rejects use once closed is
 * set, and readBoolean reads column 0 as a long, true when nonzero.
 */
package data.sqlite.statement

import storage.Database

import driver.Statement

import app.telemetry.ScreenUtils

internal abstract class BaseStatement(
    @JvmField
    val database: Database,
    @JvmField
    val sql: String,
) : Statement {
    @JvmField
    var closed: Boolean = false

    fun checkOpen() {
        if (closed) {
            ScreenUtils.throwError(21, "statement is closed")
            throw NullPointerException()
        }
    }

    final override fun readBoolean(): Boolean = getLong(0) != 0L

    companion object
}
