/*
 * Runs SQL through a statement compiled from the Database once, at construction; the bind calls
 * pass straight to it and step executes it. No result row is ever exposed: step always returns
 * false, the column count is zero, and every column getter reports "no row".
 */
package data.sqlite.statement

import storage.CompiledStatement
import storage.Database

import app.telemetry.ScreenUtils

import java.io.IOException

internal class SqliteStatement(
    database: Database,
    sql: String,
) : BaseStatement(database, sql) {
    @JvmField
    val statement: CompiledStatement = database.compileStatement(sql)

    override fun bindLong(index: Int, value: Long) {
        checkOpen()
        statement.setLong(index, value)
    }

    override fun bindText(index: Int, value: String) {
        checkOpen()
        statement.setString(index, value)
    }

    override fun bindNull(index: Int) {
        checkOpen()
        statement.setNull(index)
    }

    override fun step(): Boolean {
        checkOpen()
        statement.execute()
        return false
    }

    override fun reset(): Unit {
        // no-op
    }

    @Throws(IOException::class)
    override fun close(): Unit {
        statement.close()
        // The flag is set only after the compiled statement closes, so if that close throws,
        // checkOpen still treats this statement as open.
        closed = true
    }

    override fun getColumnCount(): Int {
        checkOpen()
        return 0
    }

    override fun getColumnName(index: Int): String {
        checkOpen()
        ScreenUtils.throwError(21, "no row")
        // The throw makes sure no value is returned even if the reported error does not itself
        // throw.
        throw NullPointerException()
    }

    override fun isNull(index: Int): Boolean {
        checkOpen()
        ScreenUtils.throwError(21, "no row")
        throw NullPointerException()
    }

    override fun getText(index: Int): String {
        checkOpen()
        ScreenUtils.throwError(21, "no row")
        throw NullPointerException()
    }

    override fun getLong(index: Int): Long {
        checkOpen()
        ScreenUtils.throwError(21, "no row")
        throw NullPointerException()
    }
}
