/*
 * Maps one argument to a result by a fixed kind number. Most kinds cast the argument to a
 * statement, connection, intent, dialog or flag and forward it to a single static helper. This
 * lets one class serve as many different lambdas. The caller must pass an argument of the type
 * that the kind expects, or the cast throws ClassCastException.
 */
package app.database

import android.content.Intent

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.database.FileModelDAO_Impl
import com.gardelia.tv.remotetv.browser.castbrowser.di.AppModuleKt
import com.gardelia.tv.remotetv.browser.castbrowser.screen.AudioActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ImagesActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MenuActivity

import dialogs.BaseDialog

import injection.DefinitionScope

import sqldriver.SqlConnection
import sqldriver.SqlStatement

import sqlite.SqliteDatabase
import sqlite.SqliteStatement

class DaoMapperFunction(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0 only checks that the argument is a database and returns null.
                obj as SqliteDatabase
                return null
            }
            // Kinds 1 to 3 run the statement and return, in order, the executeUpdateDelete result,
            // the executeInsert result and Unit.
            1 -> return (obj as SqliteStatement).executeUpdateDelete()
            2 -> return (obj as SqliteStatement).executeInsert()
            3 -> {
                (obj as SqliteStatement).execute()
                return Unit
            }
            4 -> return AppModuleKt.createDefinition(obj as DefinitionScope)
            // Kind 5 is a null test that returns true only for a null argument.
            5 -> return obj == null
            6 -> {
                val dialog = obj as BaseDialog
                dialog.dismiss()
                return Unit
            }
            // Kind 7 returns the Boolean result of a single step.
            7 -> return (obj as SqlStatement).step()
            8 -> {
                val statement = obj as SqlStatement
                return buildList {
                    // Steps until step returns false and collects column 0 of each row as an Int.
                    // A long such as 4294967297 is cut to its low 32 bits, giving 1.
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            9 -> return CastBaseActivity.routeInfoFromIntent(obj as Intent)
            10 -> return CastBaseActivity.routeIdFromIntent(obj as Intent)
            11 -> return CastBaseActivity.optionalRouteIdFromIntent(obj as Intent)
            12 -> return CastBaseActivity.castStateFromIntent(obj as Intent)
            // Kinds 13 to 20 each pass the connection to a different FileModelDAO_Impl helper and
            // return its result unchanged.
            13 -> return FileModelDAO_Impl.readOnConnection(obj as SqlConnection)
            14 -> return FileModelDAO_Impl.queryOnConnection(obj as SqlConnection)
            15 -> return FileModelDAO_Impl.selectOnConnection(obj as SqlConnection)
            16 -> return FileModelDAO_Impl.scanOnConnection(obj as SqlConnection)
            17 -> return FileModelDAO_Impl.fetchOnConnection(obj as SqlConnection)
            18 -> return FileModelDAO_Impl.loadOnConnection(obj as SqlConnection)
            19 -> return FileModelDAO_Impl.lookupOnConnection(obj as SqlConnection)
            20 -> return FileModelDAO_Impl.collectOnConnection(obj as SqlConnection)
            21 -> return AudioActivity.onAudioPermissionResult(obj as Boolean)
            22 -> return ImagesActivity.onImagesPermissionResult(obj as Boolean)
            23 -> return MainActivity.dataFromIntent(obj as Intent)
            24 -> return MainActivity.clipDataFromIntent(obj as Intent)
            25 -> return MenuActivity.readPickedPath(obj as Intent)
            26 -> return MenuActivity.readSelectedPath(obj as Intent)
            27 -> return MenuActivity.readSourcePath(obj as Intent)
            28 -> return MenuActivity.readChosenPath(obj as Intent)
            else -> return MenuActivity.readTargetPath(obj as Intent)
        }
    }
}
