/*
 * Captures the arguments of one update call and runs it on whichever database the function
 * receives, returning the update's result.
 */
package app.database

import android.content.ContentValues

import sqlite.SqliteDatabase

class DatabaseInsertFunction(
    val table: String?,
    val conflictAlgorithm: Int,
    val values: ContentValues?,
    val whereClause: String?,
    val whereArgs: Array<Any?>?,
) : (SqliteDatabase) -> Any? {

    override fun invoke(db: SqliteDatabase): Any? {
        return db.update(this.table, this.conflictAlgorithm, this.values, this.whereClause, this.whereArgs)
    }
}
