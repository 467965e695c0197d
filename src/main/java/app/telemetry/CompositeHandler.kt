/*
 * Acts as a general-purpose callback whose behaviour is chosen by the integer kind that each
 * constructor sets. Each constructor also fills two untyped slots, primary and secondary, and
 * every method casts them to the types it needs, so a method only works on an instance built by
 * the matching constructor; otherwise a ClassCastException follows. Roles shown here include a
 * node visitor that serializes or collects elements, a cross-process file lock, SharedPreferences
 * storage, an attribute builder, a RecyclerView visibility search, view sizing, Rx and OkHttp
 * callback bridges, ad callback bridges, and a sampler registry reached through getInstance.
 */
package app.telemetry

import action.ActionCallback
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.os.Bundle
import android.os.DeadObjectException
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import collection.ArrayMap
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zzbb
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.internal.ads.B60
import com.google.android.gms.internal.ads.DY
import com.google.android.gms.internal.ads.Fe
import com.google.android.gms.internal.ads.HY
import com.google.android.gms.internal.ads.IY
import com.google.android.gms.internal.ads.Ie
import com.google.android.gms.internal.ads.K50
import com.google.android.gms.internal.ads.LY
import com.google.android.gms.internal.ads.Mg
import com.google.android.gms.internal.ads.Os
import com.google.android.gms.internal.ads.PG
import com.google.android.gms.internal.ads.Ps
import com.google.android.gms.internal.ads.Qs
import com.google.android.gms.internal.ads.Rs
import com.google.android.gms.internal.ads.Si
import com.google.android.gms.internal.ads.Ss
import com.google.android.gms.internal.ads.Ts
import com.google.android.gms.internal.ads.Va
import com.google.android.gms.internal.ads.Xg
import com.google.android.gms.internal.ads.aj
import com.google.android.gms.internal.ads.bC
import com.google.android.gms.internal.ads.bl
import com.google.android.gms.internal.ads.el
import com.google.android.gms.internal.ads.gc
import com.google.android.gms.internal.ads.qh
import com.google.android.gms.internal.ads.ug
import com.google.android.gms.internal.ads.vH
import com.google.android.gms.internal.ads.vY
import com.google.android.gms.internal.ads.zB
import com.google.common.util.concurrent.ListenableFuture
import dropbox.ActivityHandler
import dropbox.HandlerAction
import dropbox.ResultConsumer
import dropbox.ViewModelAction
import drive.DriveFile
import errors.SerializationException
import files.DropboxFile
import httpclient.HttpCall
import httpclient.HttpCallback
import httpclient.HttpUtils
import io.reactivex.rxjava3.core.SingleObserver
import monitor.ActivityCallbacks
import monitor.Tracker
import nodes.Element
import nodes.Node
import nodes.OutputSettings
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pool.BitmapPool
import rxandroid.AndroidSchedulers
import rxdisposables.Disposable
import rxexceptions.CompositeException
import rxfunctions.Functions
import rxschedulers.Schedulers
import rxsingle.SingleDoFinally
import rxsingle.SingleDoOnError
import rxsingle.SingleDoOnSubscribe
import rxsingle.SingleFromCallable
import rxsingle.SingleObserveOn
import rxsingle.SingleOnErrorReturn
import select.Elements
import select.NodeVisitor
import sizing.SizeSpec
import sizing.SizedView
import streams.ExceptionCapturingStream
import support.Matcher
import tasks.FileCallable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.IdentityHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * kind never changes after construction, but primary and secondary are mutable and are replaced by
 * attach, buildAttributes and discardAttribute, so their meaning can shift during an instance's
 * life.
 */
class CompositeHandler : ActionCallback,
    Callback,
    SingleObserver<Any>,
    NodeVisitor,
    com.bumptech.glide.load.resource.bitmap.r_2,
    com.google.android.gms.common.internal.c_2,
    MediationAdLoadCallback<MediationInterscrollerAd, Any>,
    B60,
    gc,
    SizeSpec {
    /**
     * This is the selector read by head, tail, zza and zzb. Constructors set 0 or any unlisted
     * value (sampler list), 1 (two counters), 3 (process lock), 8, 10 (serializer), 11 (element
     * collector), 12 (RecyclerView search), 24 (preferences), 26, 27 (attributes), and 19, 21 or
     * 22 through the general constructors.
     */
    @JvmField
    val kind: Int

    /**
     * This is the main payload, for example the FileLock, the Matcher, the SharedPreferences, the
     * shared flags object or the pending attribute map.
     */
    @JvmField
    var primary: Any? = null

    /**
     * This is the companion value, for example the FileChannel, the Elements result list, the
     * package name, the downstream observer, or the registered lifecycle callbacks.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * This is created lazily by getInstance with kind 0, so its primary is the ArrayList that
         * addSampler appends to.
         */
        @JvmField
        var INSTANCE: CompositeHandler? = null

        @JvmField
        var sharedInstance: CompositeHandler? = null

        /**
         * The method is synchronized so that concurrent first calls cannot each create and
         * overwrite a separate instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CompositeHandler {
            INSTANCE = INSTANCE ?: CompositeHandler(0)
            return INSTANCE!!
        }

        /**
         * The method creates or opens generatefid.lock in the app's files directory and blocks
         * until it holds an exclusive lock shared with other processes. On success it returns kind
         * 3 with secondary holding the channel and primary holding the lock, which is the layout
         * releaseProcessLock expects. It returns null on IOException, Error or
         * OverlappingFileLockException and rethrows any other throwable.
         */
        @JvmStatic
        fun createProcessLock(context: Context): CompositeHandler? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val channel: FileChannel = RandomAccessFile(file, "rw").channel
                fileChannel = channel
                // OverlappingFileLockException is raised here when this JVM already holds an
                // overlapping lock on the file, for example a second call before the first lock is
                // released.
                fileLock = channel.lock()
                return CompositeHandler(3, channel, fileLock)
            } catch (e: Throwable) {
                // Errors are swallowed like I/O failures, so callers only ever see null and must
                // handle the case where no lock was obtained.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
                // fileLock is still null when lock() itself threw, in which case only the channel
                // is closed. Failures during cleanup are ignored so that null is still returned.
                val lock = fileLock
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (e2: IOException) {
                    }
                }
                val channel = fileChannel
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (e3: IOException) {
                    }
                }
                return null
            }
        }
    }

    /**
     * Kind 1 gets two fresh AtomicLong counters. Every other kind, including 0 from getInstance,
     * gets an empty ArrayList in primary and leaves secondary null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                secondary = AtomicLong()
                primary = AtomicLong()
            }
            else -> primary = ArrayList<Any>()
        }
    }

    /**
     * The order is swapped here: first goes into secondary and second into primary.
     * createProcessLock relies on this by passing the channel first and the lock second.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        secondary = first
        primary = second
    }

    /**
     * Both slots stay null and flag is not read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(tracker: Tracker) {
        kind = 8
        primary = tracker
    }

    /**
     * root is not stored. head adds each visited Element that the matcher accepts to this Elements
     * list.
     */
    constructor(root: Element, elements: Elements, matcher: Matcher) {
        kind = 11
        secondary = elements
        primary = matcher
    }

    /**
     * Mode 0 is private mode. The package name is used only to label error messages in
     * storePreference and removePreference.
     */
    constructor(context: Context) {
        kind = 24
        secondary = context.packageName
        primary = context.getSharedPreferences("paid_storage_sp", 0)
    }

    /**
     * One flags object is created here and then overwritten by every findOneViewWithinBounds and
     * isViewFullyVisible call, so results depend on the fields being set immediately before each
     * check.
     */
    constructor(callback: androidx.recyclerview.widget.N_2) {
        kind = 12
        secondary = callback
        val flags = androidx.recyclerview.widget.t0_2()
        flags.a = 0
        primary = flags
    }

    /**
     * primary starts null and becomes a pending map only when PutAttribute is first called.
     */
    constructor(attributes: io.grpc.b_2) {
        kind = 27
        secondary = attributes
    }

    /**
     * Unlike the three-argument constructor, first goes into primary and second into secondary.
     * The flag is not read.
     */
    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(executor: ExecutorService) {
        kind = 26
        primary = ArrayMap()
        secondary = executor
    }

    private fun skipNode(node: Node, depth: Int) {}

    private fun skipError(e: Throwable) {}

    /**
     * If the wrapped stream captured an exception, for example during decoding, the bitmap is
     * handed back to the pool before the exception is rethrown so that it can be reused. When no
     * exception was captured, the method does nothing.
     */
    override fun a(bitmap: Bitmap?, pool: BitmapPool) {
        val exception = (primary as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Only kind 10 writes anything: the closing part of each node except text nodes. IOException
     * is wrapped in SerializationException so that it can leave the visitor callback.
     */
    override fun tail(node: Node, depth: Int) {
        when (kind) {
            10 -> {
                if (node.nodeName() != "#text") {
                    try {
                        node.outerHtmlTail(secondary as Appendable, depth, primary as OutputSettings)
                    } catch (e: IOException) {
                        throw SerializationException(e)
                    }
                }
            }
            else -> return
        }
    }

    /**
     * Kind 10 writes each node's opening part. Every other kind acts as the collector, so it must
     * have been built with a Matcher in primary and an Elements list in secondary.
     */
    override fun head(node: Node, depth: Int) {
        when (kind) {
            10 -> {
                try {
                    node.outerHtmlHead(secondary as Appendable, depth, primary as OutputSettings)
                } catch (e: IOException) {
                    throw SerializationException(e)
                }
            }
            else -> {
                if (node is Element) {
                    if ((primary as Matcher).matches(node)) {
                        (secondary as Elements).add(node)
                    }
                }
            }
        }
    }

    override fun getFirstSize(): Int {
        return (primary as SizedView).firstSize
    }

    override fun f(motionevent: MotionEvent) {
        (secondary as bC).onTouch(null, motionevent)
    }

    /**
     * This copies the current size of a into c while holding the stream's monitor, so the two
     * reads and writes cannot interleave with other code that synchronizes on the same stream.
     */
    override fun g() {
        val stream = secondary as com.bumptech.glide.load.resource.bitmap.C_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    /**
     * A configured height of -1 (MATCH_PARENT) fills the parent's content area. For example, a
     * parent height of 1000 with 20+20 padding and 10+10 margins gives 1000-10-10-20-20 = 940. The
     * delegate is used instead when there is no View parent, when the parent wraps its content
     * (-2), or when the configured height is 0 or -2. Any other value is returned as it is.
     */
    override fun getHeight(): Int {
        val view = primary as SizedView
        val height: Int = view.configuredHeight
        val delegate = secondary as SizeSpec
        if (height == -1) {
            if (view.parent !is View) {
                return delegate.getHeight()
            }
            val parent = view.parent as View
            val layoutParams = parent.layoutParams
            if (layoutParams != null && layoutParams.height == -2) {
                return delegate.getHeight()
            }
            val padding = parent.paddingTop + parent.paddingBottom
            val viewParams = view.layoutParams
            val margins = if (viewParams is ViewGroup.MarginLayoutParams) viewParams.topMargin + viewParams.bottomMargin else 0
            return parent.height - margins - padding
        }
        if (height != 0 && height != -2) {
            return height
        }
        return delegate.getHeight()
    }

    /**
     * The width is always MATCH_PARENT. A height of 0 becomes WRAP_CONTENT, while every other
     * configured height, including -1, is passed through.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val height: Int = (primary as SizedView).configuredHeight
        return ViewGroup.LayoutParams(-1, if (height == 0) -2 else height)
    }

    /**
     * Unlike height, width has no configured value and always fills the parent's content area
     * unless there is no View parent or the parent wraps its width. For example, a parent width of
     * 720 with 16+16 padding and no margins gives 688.
     */
    override fun getWidth(): Int {
        val view: View = primary as SizedView
        val delegate = secondary as SizeSpec
        if (view.parent !is View) {
            return delegate.getWidth()
        }
        val parent = view.parent as View
        val layoutParams = parent.layoutParams
        if (layoutParams != null && layoutParams.width == -2) {
            return delegate.getWidth()
        }
        val padding = parent.paddingLeft + parent.paddingRight
        val viewParams = view.layoutParams
        val margins = if (viewParams is ViewGroup.MarginLayoutParams) viewParams.leftMargin + viewParams.rightMargin else 0
        return parent.width - margins - padding
    }

    /**
     * This is only valid on instances whose primary is the ArrayList, such as the getInstance
     * singleton. Null samplers are accepted, and the lock on the list guards against concurrent
     * adds.
     */
    fun addSampler(sampler: Sampler?) {
        val samplers = primary as ArrayList<Sampler?>
        synchronized(samplers) {
            samplers.add(sampler)
        }
    }

    /**
     * secondary doubles as an attached marker: once lifecycle callbacks are stored there, later
     * calls return at once. Memory statistics are seeded only when the passed context is the
     * Application itself, while timing statistics are seeded regardless. Both samplers go into the
     * global getInstance list, not this instance's list.
     */
    fun attach(context: Context?, cursor: MatrixCursor?) {
        if (secondary != null) {
            return
        }
        if (context == null) {
            return
        }
        val applicationContext = context.applicationContext
        if (applicationContext !is Application) {
            return
        }
        if (context is Application) {
            val memoryStats = MemoryStats.getInstance()
            if (memoryStats.sampler == null) {
                if (cursor != null) {
                    // Only the first row is read, expecting longs in columns 0, 1 and 2 for
                    // baseline, app memory and system memory. The cursor is closed afterwards.
                    cursor.moveToFirst()
                    memoryStats.baseline = cursor.getLong(0)
                    memoryStats.appMemoryUsed = cursor.getLong(1)
                    memoryStats.systemMemoryUsed = cursor.getLong(2)
                    cursor.close()
                } else {
                    val runtime = Runtime.getRuntime()
                    // The string "activity" is Context.ACTIVITY_SERVICE. App usage is heap total
                    // minus heap free, and system usage is device total minus available memory.
                    val activityManager = applicationContext.getSystemService("activity") as ActivityManager
                    val info = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(info)
                    memoryStats.baseline = MemoryStats.DEFAULT_BASELINE
                    memoryStats.appMemoryUsed = runtime.totalMemory() - runtime.freeMemory()
                    memoryStats.systemMemoryUsed = info.totalMem - info.availMem
                }
                memoryStats.sampler = Sampler(memoryStats, 0)
                getInstance().addSampler(memoryStats.sampler)
            }
        }
        val timingStats = TimingStats.getInstance()
        if (timingStats.sampler == null) {
            // Both timestamps share one nanoTime reading, so the first measured interval starts
            // from zero.
            val now = System.nanoTime()
            timingStats.lastTime = now
            timingStats.startTime = now
            timingStats.sampler = Sampler(timingStats, 1)
            getInstance().addSampler(timingStats.sampler)
        }
        val callbacks = ActivityCallbacks(this, 1)
        secondary = callbacks
        applicationContext.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Pending entries take precedence because an existing entry is copied only when its key is
     * absent, with keys compared by identity. For example, existing {k1:a} and pending {k1:b,
     * k2:c} produce {k1:b, k2:c}. primary is cleared afterwards, so a repeat call returns the same
     * object without rebuilding it.
     */
    fun buildAttributes(): io.grpc.b_2 {
        if (primary != null) {
            val newData = primary as IdentityHashMap<Any?, Any?>
            for (entry in (secondary as io.grpc.b_2).a.entries) {
                if (!newData.containsKey(entry.key)) {
                    newData[entry.key as io.grpc.a_2<*>] = entry.value
                }
            }
            secondary = io.grpc.b_2(newData)
            primary = null
        }
        return secondary as io.grpc.b_2
    }

    /**
     * The existing attribute object is copied rather than mutated, so earlier results of
     * buildAttributes keep the key. The key is also dropped from the pending map so that the next
     * build cannot reintroduce it.
     */
    fun discardAttribute(key: io.grpc.a_2<*>) {
        if ((secondary as io.grpc.b_2).a.containsKey(key)) {
            val map = IdentityHashMap((secondary as io.grpc.b_2).a)
            map.remove(key)
            secondary = io.grpc.b_2(map)
        }
        val newData = primary as IdentityHashMap<Any?, Any?>?
        if (newData != null) {
            newData.remove(key)
        }
    }

    /**
     * The method walks from fromIndex toward toIndex, excluding toIndex. For example, 5 to 2
     * visits 5, 4 and 3, while equal bounds visit nothing and return null. The first child passing
     * preferredFlags is returned immediately. Otherwise the method returns the last child passing
     * acceptableFlags, because later matches overwrite earlier ones. A flags value of 0 skips that
     * test.
     */
    fun findOneViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = secondary as androidx.recyclerview.widget.N_2
        val parentStart = callback.e()
        val parentEnd = callback.d()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.a(index)
            val childStart = callback.c(child)
            val childEnd = callback.b(child)
            val flags = primary as androidx.recyclerview.widget.t0_2
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                if (flags.a()) {
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    override fun getSecondSize(): Int {
        return (primary as SizedView).secondSize
    }

    /**
     * The service taken from primary is passed to secondary's zzc. A DeadObjectException is
     * reported through zzd instead of being thrown.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            (secondary as el).zzc((primary as Ie).a.service as Fe)
        } catch (e: DeadObjectException) {
            (secondary as el).zzd(e)
        }
    }

    /**
     * The suspension cause code is folded into the message of a RuntimeException that is reported
     * through zzd.
     */
    override fun onConnectionSuspended(i: Int) {
        (secondary as el).zzd(RuntimeException("onConnectionSuspended: " + i))
    }

    /**
     * The error is converted into a success value, taken either from the supplier or from the
     * fixed value. If the supplier throws, the exception is first passed to Matcher.throwIfFatal
     * and then both errors are reported together. A null value becomes a NullPointerException
     * whose cause is the original error.
     */
    override fun onError(th: Throwable) {
        val source = primary as SingleOnErrorReturn
        val valueSupplier = source.valueSupplier
        val downstream = secondary as SingleObserver<Any>
        val value: Any? = if (valueSupplier != null) {
            try {
                valueSupplier.apply(th)
            } catch (e1: Throwable) {
                Matcher.throwIfFatal(e1)
                downstream.onError(CompositeException(th, e1))
                return
            }
        } else {
            source.value
        }
        if (value == null) {
            val nullPointerException = NullPointerException("Value supplied was null")
            nullPointerException.initCause(th)
            downstream.onError(nullPointerException)
            return
        }
        downstream.onSuccess(value)
    }

    /**
     * A RemoteException is only logged, so the failure report is lost rather than rethrown to the
     * caller.
     */
    override fun onFailure(adError: AdError) {
        try {
            (secondary as Xg).zzf(adError.zza())
        } catch (e: RemoteException) {
            zzo.zzh("", e)
        }
    }

    /**
     * If parsing fails, the callback receives onFailure and onResponse is skipped. Exceptions
     * thrown by the callback itself are printed after passing through HttpUtils.throwIfFatal
     * instead of propagating back into OkHttp.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = secondary as HttpCallback
        val httpCall = primary as HttpCall
        val parsed = try {
            httpCall.parseResponse(response)
        } catch (th: Throwable) {
            HttpUtils.throwIfFatal(th)
            try {
                callback.onFailure(httpCall, th)
            } catch (th2: Throwable) {
                HttpUtils.throwIfFatal(th2)
                th2.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(httpCall, parsed)
        } catch (e2: Throwable) {
            HttpUtils.throwIfFatal(e2)
            e2.printStackTrace()
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        (secondary as SingleObserver<Any>).onSubscribe(disposable)
    }

    /**
     * A null ad is reported through zze and yields null. Otherwise the ad is wrapped in Mg for Y0
     * and the method returns a qh built from primary. RemoteExceptions are only logged, so the
     * result is returned even when the callback fails.
     */
    override fun onSuccess(ad: MediationInterscrollerAd?): Any? {
        val callback: Xg = secondary as Xg
        val result: qh?
        if (ad == null) {
            zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            result = null
            try {
                callback.zze("Adapter returned null.")
            } catch (e: RemoteException) {
                zzo.zzh("", e)
            }
        } else {
            try {
                callback.Y0(Mg(ad))
            } catch (e: RemoteException) {
                zzo.zzh("", e)
            }
            result = qh(primary as ug)
        }
        return result
    }

    /**
     * The method uses the same shared flags object as findOneViewWithinBounds, overwriting all
     * five fields with the bounds of this view and the fixed flag value 24579 before testing.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val callback = secondary as androidx.recyclerview.widget.N_2
        val parentStart = callback.e()
        val parentEnd = callback.d()
        val childStart = callback.c(view)
        val childEnd = callback.b(view)
        val flags = primary as androidx.recyclerview.widget.t0_2
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 24579
        return flags.a()
    }

    /**
     * The lock is released before the channel is closed. If release throws, close is skipped and
     * the error is only logged.
     */
    fun releaseProcessLock() {
        try {
            (primary as FileLock).release()
            (secondary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * The pending map is created lazily with capacity 1. A repeated key replaces the earlier
     * value, and nothing is visible to callers until buildAttributes merges it.
     */
    fun PutAttribute(key: io.grpc.a_2<*>, value: Any?) {
        if (primary == null) {
            primary = IdentityHashMap<Any?, Any?>(1)
        }
        (primary as IdentityHashMap<Any?, Any?>).put(key, value)
    }

    /**
     * Only String, Long, Boolean and Int are stored. Any other type is logged and then turns into
     * an IOException, so storePreference(3.5, "x") throws "Failed to store x for app" followed by
     * the package name. commit() writes synchronously, and a false result also throws.
     */
    @Throws(IOException::class)
    fun storePreference(obj: Any, key: String) {
        val appName = secondary as String
        val preferences = primary as SharedPreferences
        val editor: SharedPreferences.Editor? = if (obj is String) {
            preferences.edit().putString(key, obj)
        } else if (obj is Long) {
            preferences.edit().putLong(key, obj)
        } else if (obj is Boolean) {
            preferences.edit().putBoolean(key, obj)
        } else if (obj is Int) {
            preferences.edit().putInt(key, obj)
        } else {
            Log.e(
                "GpidLifecycleSPHandler",
                "Unexpected object class " + obj.javaClass.toString() + " for app " + appName
            )
            null
        }
        if (editor != null && editor.commit()) {
            return
        }
        throw IOException("Failed to store $key for app $appName")
    }

    /**
     * A false result from the synchronous commit is turned into an IOException naming the key and
     * the package.
     */
    fun removePreference(key: String) {
        if (!(primary as SharedPreferences).edit().remove(key).commit()) {
            throw IOException("Failed to remove " + key + " for app " + (secondary as String))
        }
    }

    override fun zza(): JSONObject {
        return (secondary as bC).zzo()
    }

    override fun zzb(): JSONObject {
        return (secondary as bC).zzp()
    }

    /**
     * The method checks the keys of zB.o in order, up to its count d, against the map. The first
     * key found triggers onClick on the primary ViewGroup and stops the search. A null map or no
     * match does nothing.
     */
    override fun zzc() {
        val keys = zB.o
        val holder = secondary as bC
        val map = holder.zzm()
        if (map != null) {
            val size = keys.d
            var index = 0
            while (index < size) {
                val found = map.get(keys.get(index) as String)
                index++
                if (found != null) {
                    holder.onClick(primary as ViewGroup)
                    return
                }
            }
        }
    }

    /**
     * The message is wrapped with code 0 and domain "undefined" so that it follows the same path
     * as AdError failures.
     */
    override fun onFailure(message: String) {
        onFailure(AdError(0, message, "undefined"))
    }

    override fun onSuccess(value: Any) {
        (secondary as SingleObserver<Any>).onSuccess(value)
    }

    /**
     * Kind 19 forwards the error and then queues Ps on bl.f. Kind 21 ignores it. Kind 22 converts
     * it with zzbb.zzb and passes it to J, logging a RemoteException. Every other kind posts an HY
     * holding secondary and the error to the LY reached through primary.
     */
    override fun zza(e: Throwable) {
        when (kind) {
            19 -> {
                (secondary as B60).zza(e)
                bl.f.execute(Ps(primary as Ts))
            }
            21 -> {
            }
            22 -> {
                try {
                    (primary as Si).J(zzbb.zzb(e))
                } catch (e1: RemoteException) {
                    zze.zzb("Service can't call client", e1)
                }
            }
            else -> {
                val handler = (primary as DY).f.c as LY
                handler.D0(HY(secondary as vY, e))
            }
        }
    }

    /**
     * For kind 19 with a non-empty list, the futures are chained in list order on the executor
     * tasks.a, starting from K50.h0(null). Each step wraps the previous future with an Rs handler
     * for Throwable and then continues with Ss for the next future. The final future goes to a
     * FutureHandler of kind 23. A null or empty list runs Qs directly on the executor.
     */
    override fun zzb(obj: Any?) {
        when (kind) {
            19 -> {
                val futures = (obj as Os).a
                val callback = secondary as B60
                val tasks = primary as Ts
                if (futures != null && !futures.isEmpty()) {
                    var future: ListenableFuture<*> = K50.h0(null)
                    for (next in futures as List<ListenableFuture<*>>) {
                        future = K50.r0(K50.Y(future, Throwable::class.java, Rs(callback), tasks.a), Ss(tasks, callback, next), tasks.a)
                    }
                    K50.v0(future, FutureHandler(23, tasks, callback), tasks.a)
                } else {
                    tasks.a.execute(Qs(callback))
                }
            }
            // The m flag on the passed object is set before secondary's string is handed to
            // primary.d.b.
            21 -> {
                (obj as PG).m = true
                (primary as vH).d.b(secondary as String)
            }
            22 -> {
                val descriptor = obj as ParcelFileDescriptor
                try {
                    val service = primary as Si
                    // When flag k2 is off, only the descriptor is sent through p0. When it is on,
                    // the request goes through g1, first stamped with "binder-call-start" in
                    // milliseconds if l2 is on and the request's m bundle exists.
                    if (!(zzbe.zzc().a(Va.k2) as Boolean)) {
                        service.p0(descriptor)
                        return
                    }
                    val useTimestamp = zzbe.zzc().a(Va.l2) as Boolean
                    val request = secondary as aj
                    if (useTimestamp) {
                        val extras = request.m
                        if (extras != null) {
                            zzv.zzC()
                            extras.putLong("binder-call-start", System.currentTimeMillis())
                        }
                    }
                    service.g1(descriptor, request)
                } catch (e: RemoteException) {
                    zze.zzb("Service can't call client", e)
                }
            }
            else -> {
                // Every kind not handled above posts an IY holding secondary to the LY reached
                // through primary.
                val handler = (primary as DY).f.c as LY
                handler.D0(IY(secondary as vY))
            }
        }
    }

    /**
     * The callback receives the stored HttpCall, not OkHttp's Call. Throwables raised by the
     * callback are printed after passing through HttpUtils.throwIfFatal.
     */
    override fun onFailure(call: Call, iOException: IOException) {
        try {
            (secondary as HttpCallback).onFailure(primary as HttpCall, iOException)
        } catch (th: Throwable) {
            HttpUtils.throwIfFatal(th)
            th.printStackTrace()
        }
    }
}
