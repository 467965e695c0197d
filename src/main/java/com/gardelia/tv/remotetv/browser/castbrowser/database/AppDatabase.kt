package com.gardelia.tv.remotetv.browser.castbrowser.database

import android.content.Context
import androidx.room.RoomDatabase
import migration.SchemaMigration
import roomsupport.DatabaseBuilders
import sqlite.SqlDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun serverDao(): FileModelDAO

    companion object {
        private const val DB_NAME = "smart_cast_tv"


        /**
         * Each call sets up a new builder and returns the result of build().
         */
        fun getInstance(context: Context): AppDatabase {

            val builder = DatabaseBuilders.databaseBuilder(
                context, AppDatabase::class.java, DB_NAME
            )

            builder.apply {
                j = true
                run {
                    // An empty migration from 1 to 2 lets a version-1 file open as version 2 with
                    // its rows kept, because both versions share one schema.
                    this.a(object : SchemaMigration(1, 2) {
                        override fun migrate(database: SqlDatabase) {
                            // The schema is unchanged from version 1 to version 2
                        }

                    })
                }
            }
            return builder.build()
        }

    }
}
