package handler

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** The error end of a request whose failure the screen doesn't show (kind 25, the share link's): it is logged. */
class ErrorHandler(@JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.w("OneDrive", "Request failed", error)
    }
}
