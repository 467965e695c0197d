/*
 * Runs one of many small actions on a single target object, picked by discriminator, so one
 * Runnable class can be posted for unrelated jobs. Each branch casts target to the type it
 * expects, and a mismatch throws ClassCastException. Cases 0 to 28 are listed, and any other value
 * takes the else branch. Some branches keep shared state consistent along the way: case 5 clears
 * its callback after running it, case 7 reads and delivers under lock d, and case 12 guards its
 * launch with an atomic flag.
 */
package app.dispatch2

import android.os.Bundle
import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.activity.k_2
import androidx.activity.l_2
import androidx.emoji2.text.u_2
import androidx.lifecycle.P_2
import androidx.lifecycle.n_2
import androidx.mediarouter.media.H_2
import androidx.mediarouter.media.g
import androidx.room.e0_2
import androidx.room.i0_2
import androidx.work.CoroutineWorker
import app.emoji.MetadataParser
import app.futures.CancelledResult
import app.mapping.FileMapper
import app.support.Coroutines
import app.toggle.ToggleHolder
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogLoading
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.textfield.d_2
import com.google.android.material.textfield.j_2
import com.google.firebase.messaging.s_2
import java.io.File

class AppOpenPaidEventListener(
    val target: Any,
    val discriminator: Int
) : Runnable {
    override fun run() {
        when (discriminator) {
            0 -> {
                // Case 0 never returns. An OutOfMemoryError is rethrown as a new OutOfMemoryError
                // with the original as its cause, and any other throwable is wrapped in a
                // RuntimeException.
                val th = target as Throwable
                if (th is OutOfMemoryError) {
                    val oom = OutOfMemoryError(
                        "Firestore (25.0.0) ran out of memory. " +
                            "Check your queries to make sure they are not loading an excessive amount of data."
                    )
                    oom.initCause(th)
                    throw oom
                }
                throw RuntimeException(
                    "Internal error in Cloud Firestore (25.0.0).",
                    th
                )
            }
            1 -> {
                val menuListener = target as PlaylistMenuListener
                // The holder is reset every time, but clear and runnable run only when cancelTask
                // is set.
                menuListener.holder.reset()
                val ct = menuListener.cancelTask
                if (ct != null) {
                    menuListener.clear()
                    menuListener.runnable.run()
                }
            }
            // From here on, each one-line case passes target straight to a single call and keeps
            // no state here.
            2 -> ViewObserver.a(target as ViewObserver)
            3 -> (target as ToggleHolder).setChecked(false)
            4 -> (target as ComponentActivity).invalidateMenu()
            5 -> {
                val h = target as k_2
                val cb = h.b
                if (cb != null) {
                    cb.run()
                    // Clearing b after the call makes the callback run at most once, so a repeated
                    // run does nothing.
                    h.b = null
                }
            }
            6 -> l_2.a(target as l_2)
            7 -> {
                val loader = target as u_2
                synchronized(loader.d) {
                    // This check runs under lock d, and with no callback in h the fetch is skipped
                    // entirely.
                    if (loader.h == null) return
                }
                try {
                    val fontResult = loader.c()
                    val statusCode = fontResult.statusCode
                    if (statusCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any nonzero status, 2 included, throws here and ends in the catch, which
                    // reports the error to h.
                    if (statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    }
                    val metadataRepo = try {
                        // Each trace section that is begun has its own finally, so both are ended
                        // even when opening the file or parsing throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = androidx.core.graphics.i_2.a.i(loader.a, arrayOf(fontResult), 0)
                        val buffer = FileMapper.mapFile(loader.a, fontResult.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            s_2(typeface, MetadataParser.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result goes to h under lock d, and loader.a() runs after both success
                    // and failure.
                    synchronized(loader.d) {
                        val cb = loader.h
                        if (cb != null) cb.b(metadataRepo)
                    }
                    loader.a()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val cb = loader.h
                        if (cb != null) cb.a(e)
                    }
                    loader.a()
                }
            }
            8 -> {
                val tracker = target as P_2
                val registry = tracker.f
                // With b and a both 0, ON_PAUSE then ON_STOP are dispatched and c and d become
                // true. With b nonzero but c already true and a at 0, only ON_STOP is sent.
                if (tracker.b == 0) {
                    tracker.c = true
                    registry.f(n_2.ON_PAUSE)
                }
                if (tracker.a == 0 && tracker.c) {
                    registry.f(n_2.ON_STOP)
                    tracker.d = true
                }
            }
            9 -> (target as g).k()
            10 -> (target as androidx.mediarouter.media.k_2).n = -1
            11 -> (target as H_2).b()
            12 -> {
                val obsTracker = target as i0_2
                val isObserved = obsTracker.c > 0
                // compareAndSet lets only the first run flip p, and it flips p even when c is 0. A
                // launch therefore happens at most once, and only if c was positive at that
                // moment.
                if (obsTracker.p.compareAndSet(false, true) && isObserved) {
                    val shared = obsTracker.l.getCoroutineScope()
                    Coroutines.launch(shared, obsTracker.s, e0_2(obsTracker, null), 2)
                }
            }
            13 -> {
                val worker = target as CoroutineWorker
                // worker.a.a(null) is called only when worker.b.a holds a CancelledResult.
                if (worker.b.a is CancelledResult) worker.a.a(null)
            }
            14 -> DialogLoading.onDelayFinished(target as DialogLoading)
            15 -> AppEventQueue.b(target as FlushReason)
            16 -> UserDataStore.a(target as Bundle)
            17 -> AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
            18 -> CodelessMatcher.a(target as CodelessMatcher)
            19 -> CancellationTokenSource.a(target as CancellationTokenSource)
            20 -> Task.Companion.f(target as TaskCompletionSource<*>)
            21 -> FacebookWebFallbackDialog.d(target as FacebookWebFallbackDialog)
            22 -> FetchedAppGateKeepersManager.b(target as FetchedAppGateKeepersManager.Callback)
            23 -> {
                val cb = target as FetchedAppSettingsManager.FetchedAppSettingsCallback
                FetchedAppSettingsManager.b(cb)
            }
            24 -> FileLruCache.a(target as Array<File>)
            25 -> FileLruCache.b(target as FileLruCache)
            26 -> DeviceAuthDialog.m(target as DeviceAuthDialog)
            27 -> ToolTipPopup.a(target as ToolTipPopup)
            // Case 28 always passes true, while the else branch passes the popup's current state.
            28 -> (target as d_2).t(true)
            else -> {
                val dropdown = target as j_2
                // Any discriminator outside 0 to 28 lands here. The popup state is read once, then
                // both passed to t and stored in m, so the two stay equal.
                val isShowing = dropdown.h.isPopupShowing
                dropdown.t(isShowing)
                dropdown.m = isShowing
            }
        }
    }
}
