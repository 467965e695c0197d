/*
 * Packs many unrelated small jobs into one Runnable. kind picks the job, and receiver and argument
 * are its two inputs, cast to the types that job needs when run is called. This lets code post or
 * execute a task without a separate class per job, so each creator must pair a kind with values of
 * the matching types. Most kinds only forward both values to one static helper. The rest,
 * described where they appear, tag views, show a message, complete a deferred provider, run a
 * callable, cancel or stop work, or notify listeners.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.room.m0_2

import callables.CallableTask

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ConnectDevicesActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.`ConnectDevicesActivity$loadNewDevice$1`
import com.gardelia.tv.remotetv.browser.castbrowser.screen.LanguageActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.`LanguageActivity$loadNativeFullSplash$1`
import com.gardelia.tv.remotetv.browser.castbrowser.screen.SplashActivity
import com.connectsdk.device.ConnectableDevice
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.google.android.gms.ads.nativead.NativeAd
import com.google.common.util.concurrent.ListenableFuture

import components.DeferredProvider
import components.LazyProviderSet

import concurrency.CompletableTask
import concurrency.PriorityThreadFactory

import eventbus.Event
import eventbus.EventHandler

import fonts.TypefaceCallback

import futures.Cancelled

import inject.Provider

import limits.TimeLimiter

import listeners.StateListener

import queue.TaskQueue

import records.Record

import services.ServiceRegistry

import tasks.TaskAction

import tracking.StateTracker

import ui.BaseActivity

import work.WorkLauncher
import work.WorkRunner
import work.WorkToken

import java.util.ArrayList
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture

/** Runs one of several small tasks, chosen by [kind], on its two captured values. */
class DispatchRunnable(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                var view = this.receiver as ViewTagIds
                var view2 = this.argument as Array<View>
                // A tag id of -1 turns this step off; otherwise each view gets the current
                // System.nanoTime under the first id.
                if (view.timestampTagId != -1) {
                    for (view3 in view2) {
                        view3.setTag(view.timestampTagId, System.nanoTime())
                    }
                }
                // The second id is cleared by setting null on every view, after any timestamp has
                // been written.
                if (view.clearTagId != -1) {
                    val length2 = view2.size
                    var i = 0
                    while (i < length2) {
                        view2[i].setTag(view.clearTagId, null)
                    i++
                    }
                }
            }
            1 -> {
                MetadataViewObserver.a(this.receiver as View, this.argument as MetadataViewObserver)
            }
            2 -> {
                (this.receiver as TypefaceCallback).onTypefaceReady(this.argument as Typeface)
            }
            3 -> {
                val str = this.receiver as String?
                if (!TextUtils.isEmpty(str)) {
                    Toast.makeText(this.argument as BaseActivity, str, 0).show()
                }
            }
            4 -> {
                val taskQueue = this.receiver as TaskQueue
                // the component has to be present before the task is queued
                taskQueue.component.get() as ServiceRegistry
                taskQueue.enqueue(TaskAction(this.argument as Record, 7))
            }
            5 -> {
                val deferred = this.receiver as DeferredProvider
                val newProvider = this.argument as Provider
                // The provider can be set only once; any delegate other than EMPTY means that
                // provide has already run.
                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is swapped out and the delegate set in one block locked on the
                // deferred provider, so threads locking on it never see the new delegate with the
                // old handler still pending. The handler is called after the lock is released and
                // must be non-null there, or !! throws.
                val handler = synchronized(deferred) {
                    val pending = deferred.handler
                    deferred.handler = null
                    deferred.delegate = newProvider
                    pending
                }
                handler!!.handle(newProvider)
            }

            6 -> addValue()

            7 -> {
                ((this.receiver as Map.Entry<*, *>).key as EventHandler).handle(this.argument as Event)
            }
            8 -> {
                val factory = this.receiver as PriorityThreadFactory
                // The factory's priority and its optional strict-mode policy are applied to the
                // current thread before the wrapped runnable runs.
                Process.setThreadPriority(factory.priority)
                factory.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (this.argument as Runnable).run()
            }
            9 -> {
                val callable = this.receiver as Callable<*>
                val runThread = this.argument as CallableTask
                // The callable's result, or any Exception it throws, is passed to the task's
                // completion, so callers learn the outcome there rather than from run.
                try {
                    val result = callable.call()
                    (runThread.completion as CompletableTask).setResult(result)
                } catch (e: Exception) {
                    (runThread.completion as CompletableTask).setException(e)
                }
            }

            10 -> {
                val timeoutFuture = this.receiver as WorkRunner

                val future = this.argument as ListenableFuture<*>
                // The other future is cancelled, with interruption allowed, only when the result
                // future holds a Cancelled value; otherwise nothing happens.
                if (timeoutFuture.resultFuture.value is Cancelled) {
                    future.cancel(true)
                }

            }

            11 -> {
                val worker = this.receiver as TimeLimiter
                val request = this.argument as WorkToken
                val launcher = worker.launcher as WorkLauncher
                // Stops the work named by the token through the limiter's launcher.
                launcher.stopWork(request, 3)
            }
            12 -> {
                val action = this.receiver as Runnable
                val executor = this.argument as m0_2
                // The finally block makes the follow-up call on the executor happen even when the
                // action throws.
                try {
                    action.run()
                } finally {
                    executor.a()
                }
            }
            13 -> {
                val providers = this.receiver as List<StateListener>
                val message = this.argument as StateTracker
                val iterator = providers.iterator()
                // Each listener gets the tracker's current state, read again on every step of the
                // loop.
                while (iterator.hasNext()) {
                    iterator.next().onStateChanged(message.currentState)
                }
            }
            14 -> {
                val adjustActivityHandler = this.receiver as ActivityHandler
                val attributionRead3 = this.argument as AdjustThirdPartySharing

                ActivityHandler.U(attributionRead3, adjustActivityHandler)
            }
            15 -> {
                val adjustActivityHandlerUpdateAttributionHandler20 = this.receiver as ActivityHandler
                val adjustConfig19 = this.argument as AdjustConfig

                ActivityHandler.g(adjustActivityHandlerUpdateAttributionHandler20, adjustConfig19)
            }

            // Kinds 16 to 28 and the default only forward both values to one static helper each,
            // sometimes in swapped order, as in kind 26.
            16 -> `ConnectDevicesActivity$loadNewDevice$1`.a(this.receiver as ConnectableDevice, this.argument as ConnectDevicesActivity)
            17 -> `LanguageActivity$loadNativeFullSplash$1`.a(this.receiver as LanguageActivity, this.argument as NativeAd)
            18 -> SplashActivity.J(this.receiver as SplashActivity, this.argument as List<String>)
            19 -> AccessTokenManager.c(this.receiver as AccessTokenManager, this.argument as AccessToken.AccessTokenRefreshCallback)
            20 -> FacebookSdk.d(this.receiver as Context, this.argument as String)
            21 -> GraphRequest.Companion.a(this.receiver as ArrayList<GraphRequest>, this.argument as GraphRequestBatch)
            22 -> ProgressOutputStream.a(this.receiver as GraphRequestBatch.Callback, this.argument as ProgressOutputStream)
            23 -> AppEventQueue.d(this.receiver as AccessTokenAppIdPair, this.argument as AppEvent)
            24 -> AppEventQueue.a(this.receiver as AccessTokenAppIdPair, this.argument as SessionEventsState)
            25 -> AppEventsLoggerImpl.Companion.b(this.receiver as Context, this.argument as AppEventsLoggerImpl)
            26 -> CodelessLoggingEventListener.a(this.argument as Bundle, this.receiver as String)
            27 -> ViewIndexer.b(this.receiver as ViewIndexer, this.argument as TimerTask)
            28 -> ViewIndexer.a(this.receiver as String, this.argument as ViewIndexer)
            else -> Task.Companion.b(this.receiver as ScheduledFuture<*>, this.argument as TaskCompletionSource<Any?>)
        }
    }

    /**
     * Adds a provider to a lazy set. Before the set's values are resolved, the provider is kept as
     * pending; afterwards, its value is fetched at once and added.
     */
    private fun addValue() {
        val set = this.receiver as LazyProviderSet
        val provider = this.argument as Provider
        synchronized(set) {
            // until the values are resolved the provider itself is kept
            val values = set.resolvedValues
            if (values == null) {
                set.pendingProviders.add(provider)
            } else {
                // provider.get runs while the set's lock is held.
                values.add(provider.get())
            }
        }
    }
}
