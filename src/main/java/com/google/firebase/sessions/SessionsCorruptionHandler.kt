/*
 * Handles a corrupted sessions DataStore by logging a warning that names the current process and
 * returning a new EditablePreferences as the replacement data.
 */
package com.google.firebase.sessions

import android.app.Application
import android.os.Process
import android.util.Log
import common.Coroutines
import datastore.DataCorruptionException
import functional.OneArgFunction
import prefs.EditablePreferences

class SessionsCorruptionHandler(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), OneArgFunction {

  override fun invoke(cause: Any): Any? {
    // The process name comes from Process.myProcessName on API 33 and up,
    // Application.getProcessName on API 28 to 32, then Coroutines.currentProcessName, and finally
    // an empty string if all of these give null.
    Log.w(
      "FirebaseSessionsRepo",
      "CorruptionException in sessions DataStore in " +
        "${if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
          Process.myProcessName()
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
          Application.getProcessName()
        } else {
          null
        } ?: Coroutines.currentProcessName() ?: ""}" +
        ".",
      cause as DataCorruptionException,
    )
    return EditablePreferences(startFrozen = true)
  }

  companion object {
    val instance = SessionsCorruptionHandler(1)
  }
}
