/*
 * Builds the Room database behind the FileModelDAO accessor under the fixed file name DB_NAME,
 * allowing main-thread queries and registering an empty 1-to-2 migration so a version-1 file
 * upgrades in place.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

abstract class AppDatabase : RoomDatabase() {
    abstract fun serverDao(): FileModelDAO

    companion object {
        private const val DB_NAME = "smart_cast_tv"


        /**
         * Each call builds a new instance; the app module holds it in a Koin single so one is
         * shared.
         */
        fun getInstance(context: Context): AppDatabase {

            val builder = Room.databaseBuilder(
                context, AppDatabase::class.java, DB_NAME
            )

            builder.apply {
                allowMainThreadQueries()
                run {
                    addMigrations(object : Migration(1, 2) {
                        override fun migrate(connection: SQLiteConnection) {
                            // The schema is unchanged from version 1 to version 2
                        }

                    })
                }
            }
            return builder.build()
        }

    }
}
