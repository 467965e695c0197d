// Cases 1 and 2 of app.database.DaoActionFunction, and the constructor that fixes kind 2, kept
// here out of the build (tools/left-out.txt) because they cannot compile against the real
// libraries: kind 1 binds a query's arguments from Room's RoomSQLiteQuery, whose bindingTypes is
// internal to Room; kind 2 calls FileModelDAO_Impl.executeWithSql, which FileModelDAO_Impl does not
// have (its own lambda calls the private queryPlayListByName). Both are second copies of lambdas
// that Room and FileModelDAO_Impl hold themselves, and nothing builds a DaoActionFunction of either kind.
package app.database

import com.gardelia.tv.remotetv.browser.castbrowser.database.FileModelDAO_Impl

import sqldriver.SqlConnection

import sqlite.SqliteDatabase
import sqlite.SqliteProgram

    constructor(target: FileModelDAO_Impl, query: String) : this(2, query, target)

            1 -> {
                val db = obj as SqliteDatabase
                val boundQuery = this.query as BoundQuery
                val program = db.compileStatement(boundQuery.sql)
                val length = boundQuery.bindingTypes.size
                // SQLite parameter indices start at 1, so slot 0 of every binding array is unused.
                // For example, bindingTypes of size 3 binds parameters 1 and 2.
                for (i in 1 until length) {
                    val type = boundQuery.bindingTypes[i]
                    // Types 1 to 5 mean long, double, string, blob and null. Any other type leaves
                    // that parameter unbound.
                    if (type == 1) {
                        program.bindLong(i, boundQuery.longBindings[i])
                    } else if (type == 2) {
                        program.bindDouble(i, boundQuery.doubleBindings[i])
                    } else if (type == 3) {
                        // A null in a string or blob slot marked with that type throws from !!.
                        program.bindString(i, boundQuery.stringBindings[i]!!)
                    } else if (type == 4) {
                        program.bindBlob(i, boundQuery.blobBindings[i]!!)
                    } else if (type == 5) {
                        program.bindNull(i)
                    }
                }
                // target receives the compiled statement with all bindings already applied.
                return (this.target as (SqliteProgram) -> Any?).invoke(program)
            }
            2 -> {
                val str = this.query as String
                val connection = obj as SqlConnection
                return FileModelDAO_Impl.executeWithSql(this.target as FileModelDAO_Impl, str, connection)
            }
