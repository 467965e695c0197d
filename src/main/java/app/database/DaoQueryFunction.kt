/*
 * Applies the string held in query by kind. Kind 0 executes it on a database, kind 1 combines it
 * with a string, and kinds 2 and up pass it with a connection to FileModelDAO_Impl helpers.
 */
package app.database

import com.gardelia.tv.remotetv.browser.castbrowser.database.FileModelDAO_Impl

import sqldriver.SqlConnection

import sqlite.SqliteDatabase

import strings.Concat

import textutil.BlankCheck

class DaoQueryFunction(
    val query: String?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val db = obj as SqliteDatabase
                db.execSql(this.query)
                return Unit
            }
            1 -> {
                var str2 = obj as String
                val blank = BlankCheck.isBlank(str2)
                val str = this.query
                // A blank input is replaced by query when it is shorter, so "  " with query "abc"
                // gives "abc". In this branch query must not be null, or !! throws. A non-blank
                // input goes through Concat.concat with query as the first argument.
                if (blank) {
                    if (str2.length < str!!.length) {
                        str2 = str
                    }
                } else {
                    str2 = Concat.concat(str, str2)
                }
                return str2
            }
            2 -> return FileModelDAO_Impl.readWithSql(this.query, obj as SqlConnection)
            3 -> return FileModelDAO_Impl.queryWithSql(this.query, obj as SqlConnection)
            4 -> return FileModelDAO_Impl.selectWithSql(this.query, obj as SqlConnection)
            else -> return FileModelDAO_Impl.fetchWithSql(this.query, obj as SqlConnection)
        }
    }
}
