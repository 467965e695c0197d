/*
 * Wraps one target object with a kind code and adapts it to many unrelated callback, builder and
 * writer interfaces, each method casting target to the type its role expects. The constructor
 * chosen sets kind and target: 1 for a cached provider chain, 3 for a content provider client, 18
 * for a ContentInfo builder, 20 for a y_2 output linked back to this holder, 23 for a non-null
 * ComponentName, or any kind given with a value. Callers must call only the methods matching that
 * target, since the others fail on the cast. toString is the one method that branches on kind.
 */
package discovery

import viewcompat.ContentInfoHelper

import registrar.DiscoveryListener

import measurement.ErrorEventReceiver
import measurement.EventLogger
import measurement.EventReporter
import measurement.LogChannel
import measurement.LogLevelMap
import measurement.ServiceBase
import measurement.StateCode
import measurement.StateCodes

import app.telemetry.Operation
import app.telemetry.StatusBarUtils

import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.view.K0_2
import androidx.core.view.c0_2
import androidx.datastore.preferences.protobuf.B0_2
import androidx.datastore.preferences.protobuf.Internal
import androidx.datastore.preferences.protobuf.o0_2
import androidx.datastore.preferences.protobuf.p_2
import androidx.datastore.preferences.protobuf.y_2
import androidx.viewpager2.widget.ViewPager2

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.V_2
import com.google.android.gms.common.api.internal.j0_2
import com.google.android.gms.internal.measurement.q5_2

import app.thread.Log2
import app.thread.ResultCallback
import appbar.InsetLayout
import appmodule.AppModule
import appmodule.BaseFactory
import appmodule.CompositeFactory
import appmodule.DerivedFactory
import appmodule.ModuleFactory
import appmodule.ModuleHolder
import appmodule.TopFactory
import callbacks.StatusCallback
import compat.CompatCallback
import components.ComponentContainer
import components.ComponentFactory
import content.AuthAccountBinding
import conversion.Converter
import enums.LogLevels
import filebrowser.BrowserCallback
import fonts.QueryWrapper
import handlers.ActionHandler
import mediation.NativeAdMapper
import providers.Providers
import providers.ValueProvider
import timeformat.DurationFormat
import ui.ViewBinding

import java.io.IOException
import java.util.Objects
import java.util.Optional

import okhttp3.w0_2

/**
 * Only some kinds of target serve each of these interfaces; the declared supertypes do not tell
 * which kind an instance holds.
 */
open class ValueHolder : ResultCallback, BrowserCallback, QueryWrapper, Converter, ActionHandler, StatusCallback,
    q5_2, ErrorEventReceiver, CompatCallback, Operation, ComponentFactory, MediaViewListener, ViewBinding,
    androidx.core.view.A_2, androidx.core.view.e_2, com.google.android.gms.common.internal.B_2, j0_2,
    com.google.android.gms.common.internal.c_2 {

    /**
     * Set by every constructor; toString reads 23 and 24, and parse creates kind 7 with a
     * StateCode target.
     */
    @JvmField
    val kind: Int

    /**
     * May be null through the (value, kind) constructor or when no provider client is acquired;
     * close, query, hide and show check for null, the other methods do not.
     */
    @JvmField
    val target: Any?

    constructor(module: AppModule) {
        kind = 1
        // Providers are built in dependency order: base and module read only the holder, derived
        // needs base, composite needs derived and module, and the top provider kept in target
        // needs composite; each is wrapped by Providers.cached.
        val moduleHolder = ModuleHolder(module)
        val baseProvider: ValueProvider = Providers.cached(BaseFactory(moduleHolder))
        val derivedProvider: ValueProvider = Providers.cached(DerivedFactory(moduleHolder, baseProvider))
        val moduleProvider: ValueProvider = Providers.cached(ModuleFactory(moduleHolder))
        val compositeProvider: ValueProvider =
            Providers.cached(CompositeFactory(derivedProvider, moduleProvider, moduleHolder))
        target = Providers.cached(TopFactory(compositeProvider))
    }

    constructor(data: ClipData, flags: Int) {
        kind = 18
        // The builder is created from the clip and flags; f, g, setExtras and build then act on
        // it.
        target = ContentInfoHelper.createBuilder(data, flags)
    }

    constructor(componentName: ComponentName?) {
        kind = 23
        // A null name is rejected here; toString for kind 23 calls flattenToShortString on target
        // and would otherwise fail.
        if (componentName == null) {
            throw IllegalArgumentException("componentName must not be null")
        }
        target = componentName
    }

    constructor(context: Context, uri: Uri) {
        kind = 3
        // acquireUnstableContentProviderClient returns null when no provider matches the uri, so
        // target can be null; close and query handle that case.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(contentInfo: androidx.core.view.h_2) {
        kind = 18
        // Support is checked before the wrapped ContentInfo is read, and requireNonNull throws if
        // the read yields null, so no builder is made from null.
        ContentInfoHelper.ensureSupported()
        val info = contentInfo.a.o()
        Objects.requireNonNull(info)
        target = ContentInfoHelper.copyBuilder(info as ContentInfo)
    }

    constructor(output: y_2) {
        kind = 20
        // checkNotNull throws with the name "output" on null; the output's field a is then set
        // back to this holder, which writeGroup later hands to the schema.
        target = Internal.checkNotNull(output, "output") as y_2
        (target as y_2).a = this
    }

    constructor(value: Any?, kind: Int) {
        // Generic form: any value under any kind, with no checks; parse uses it with kind 7.
        this.kind = kind
        target = value
    }

    /**
     * Casts value to o0_2 before writing, so a value of any other type fails on the cast.
     */
    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, value: Any?, schema: B0_2) {
        (target as y_2).L(fieldNumber, value as o0_2, schema)
    }

    @Throws(IOException::class)
    fun writeMessageSetItem(fieldNumber: Int, value: Any?) {
        // p_2 values go through O; everything else is cast to o0_2 and goes through N, so a value
        // of neither type throws ClassCastException.
        val isBytes = value is p_2
        val output = target as y_2
        if (isBytes) {
            output.O(fieldNumber, value as p_2)
        } else {
            output.N(fieldNumber, value as o0_2)
        }
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (target as y_2).F(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (target as y_2).H(fieldNumber, value)
    }

    /**
     * Maps small magnitudes to small unsigned values: 0 gives 0, -1 gives (-1) xor (-2) = 1, 1
     * gives 0 xor 2 = 2, -2 gives (-1) xor (-4) = 3; shr is arithmetic, so the first term is all
     * ones for negatives and zero otherwise.
     */
    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        // zigzag encoding
        (target as y_2).S(fieldNumber, (value shr 31) xor (value shl 1))
    }

    /**
     * Same mapping over 64 bits, shifting by 63; for example Long.MIN_VALUE becomes -1 as a signed
     * long, the largest unsigned value.
     */
    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        // zigzag encoding
        (target as y_2).U(fieldNumber, (value shr 63) xor (value shl 1))
    }

    /**
     * Passes the int to S without the zigzag step, the same call writeSInt32 makes after mapping.
     */
    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as y_2).S(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (target as y_2).U(fieldNumber, value)
    }

    fun logWithLevel(level: Int, message: String, args: List<*>, service: Boolean, external: Boolean) {
        // level is turned into an ordinal and looked up in LogLevelMap.levels; the resulting index
        // picks the channel, with 1 debug, 2 an error channel, 3 a warning channel, 4 info and
        // anything else verbose.
        val index = LogLevelMap.levels[LogLevels.ordinal(level)]
        val reporter: ServiceBase = target as EventReporter
        val channel: LogChannel
        when (index) {
            1 -> channel = reporter.logger().debug
            2 -> {
                val logger = reporter.logger()
                // For errors and warnings, service wins over external: service=true picks the
                // service channel whatever external is, otherwise external=false picks the
                // internal channel and external=true the plain one.
                channel = if (service) {
                    logger.serviceError
                } else if (!external) {
                    logger.internalError
                } else {
                    logger.error
                }
            }
            3 -> {
                val logger = reporter.logger()
                channel = if (service) {
                    logger.serviceWarning
                } else if (!external) {
                    logger.internalWarning
                } else {
                    logger.warning
                }
            }
            4 -> channel = reporter.logger().info
            else -> channel = reporter.logger().verbose
        }
        // Sizes 1 to 3 use the matching overload, with args[0] before the message and the rest
        // after it; any other size, including 0 or 4, logs the message alone and drops every
        // argument.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message)
                    return
                }
                channel.logWithThreeArgs(args[0], message, args[1], args[2])
                return
            }
            channel.logWithTwoArgs(args[0], message, args[1])
            return
        }
        channel.logWithArg(args[0], message)
    }

    override fun apply(value: Any?): Any? {
        // Expects exactly two elements, passed in order to b on target; a non-array value fails
        // the cast and any other size throws IllegalArgumentException, e.g. a three-element array
        // reports "got 3".
        val values = value as Array<*>
        if (values.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
        }
        val first = values[0]
        val second = values[1]
        return (target as com.google.gson.internal.c_2).b(first, second)
    }

    override fun onErrorEvent(bundle: Bundle?, origin: String?, extra: String?) {
        // A null or empty origin counts as empty; target is cast before the origin check, and any
        // non-empty origin throws IllegalStateException without logging.
        val empty = TextUtils.isEmpty(origin)
        val eventLogger = target as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // Logs "_err" with origin "auto" and the current wall-clock time in milliseconds; bundle
        // is passed as given and may be null.
        eventLogger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun build(): androidx.core.view.h_2 {
        // Builds a ContentInfo from the builder made by the kind-18 constructors and wraps it for
        // return.
        return androidx.core.view.h_2(AuthAccountBinding((target as ContentInfo.Builder).build()))
    }

    override fun perform(view: View): Boolean {
        // The next index comes from the pager passed in, but paging is done on the ViewPager2 held
        // in target's field e, and only when its r flag is set; true is returned either way.
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as com.google.firebase.messaging.s_2).e as ViewPager2
        if (pager.r) {
            pager.c(next)
        }
        return true
    }

    override fun close() {
        // A null client, which the uri constructor yields when no provider is found, is skipped.
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun convert(value: Any?): Any? {
        val body = value as w0_2
        // Optional.ofNullable turns a null result from the wrapped Converter into an empty
        // Optional instead of failing.
        return Optional.ofNullable((target as Converter).convert(body))
    }

    override fun f(uri: Uri) {
        // f, g and setExtras edit the same ContentInfo.Builder that build reads, so they affect
        // only ContentInfo objects built afterwards.
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun g(flags: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun getRoot(): View {
        return target as LinearLayout
    }

    fun hide() {
        // Hides the soft keyboard for the window the view is attached to, with flags 0; a null
        // view does nothing.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun isConnected(): Boolean {
        return (target as V_2).g()
    }

    /**
     * The selection is fixed as "query = ?", so selectionArgs must supply the single value for
     * that placeholder; a null client or a RemoteException both yield null, the latter after a
     * warning is logged.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun k(bundle: Bundle?) {
        val apiClient = target as com.google.android.gms.common.api.internal.A_2
        // Every state change below happens under lock m, released in finally even if l throws.
        apiClient.m.lock()
        try {
            val saved = apiClient.i
            // The first bundle is kept as is, and a null bundle is stored when none was saved;
            // later non-null bundles are merged into it with putAll, so a later bundle overwrites
            // keys it shares with earlier ones.
            if (saved == null) {
                apiClient.i = bundle
            } else if (bundle != null) {
                saved.putAll(bundle)
            }
            apiClient.j = ConnectionResult.e
            com.google.android.gms.common.api.internal.A_2.l(apiClient)
        } finally {
            apiClient.m.unlock()
        }
    }

    fun show() {
        val view = target as View?
        if (view == null) {
            return
        }
        // In edit mode or for a text editor view, the view itself takes focus; otherwise whatever
        // view already has focus in the root is used.
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        // With no focused view, the root's android.R.id.content view is used; the runnable is
        // posted only when the chosen view has window focus, so nothing happens for an unfocused
        // window.
        if (focused == null) {
            focused = view.rootView.findViewById(android.R.id.content)
        }
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(androidx.core.view.E_2(focused, 0))
        }
    }

    override fun m(view: View, insets: K0_2): K0_2 {
        val layout = target as InsetLayout
        c0_2.a
        val newInsets: K0_2?
        if (layout.fitsSystemWindows) {
            newInsets = insets
        } else {
            newInsets = null
        }
        // Work happens only when the stored insets change: drawing is enabled only when a status
        // bar foreground exists and topInset is above 0, then layout is requested; the incoming
        // insets are returned unchanged in both branches.
        if (!Objects.equals(layout.lastInsets, newInsets)) {
            layout.lastInsets = newInsets
            layout.setWillNotDraw(!(layout.statusBarForeground != null && layout.topInset > 0))
            layout.requestLayout()
        }
        return insets
    }

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        (target as y_2).B(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, value: p_2) {
        (target as y_2).D(fieldNumber, value)
    }

    override fun onComplete(view: MediaView) {
        // Reads the mapper's callback at each call; with no callback set, video completion is
        // dropped silently.
        val callback: MediationNativeAdCallback? = (target as NativeAdMapper).callback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    /**
     * Connection callbacks are forwarded unchanged to the h_2 target.
     */
    override fun onConnected(bundle: Bundle?) {
        (target as com.google.android.gms.common.api.internal.h_2).onConnected(bundle)
    }

    override fun onConnectionSuspended(cause: Int) {
        (target as com.google.android.gms.common.api.internal.h_2).onConnectionSuspended(cause)
    }

    /**
     * The remaining MediaView events are ignored.
     */
    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    override fun onVolumeChange(view: MediaView, volume: Float) {}

    override fun create(container: ComponentContainer): Any? {
        // Copies the target collection into a new list first, so StatusBarUtils.fromList receives
        // a list separate from target; the container argument is not used.
        val list = ArrayList<Any?>()
        list.addAll(target as Collection<Any?>)
        return StatusBarUtils.fromList(list)
    }

    @Throws(IOException::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        // Writes the raw IEEE 754 bits through the same H call as writeFixed64, so 1.0 goes out as
        // 0x3FF0000000000000; raw bits keep NaN payloads as they are.
        val output = target as y_2
        output.H(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    /**
     * Same J call as writeEnum.
     */
    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (target as y_2).J(fieldNumber, value)
    }

    override fun s(cause: Int, flag: Boolean) {
        val apiClient = target as com.google.android.gms.common.api.internal.A_2
        // Lock m is held throughout; the return inside try still unlocks through finally.
        val lock = apiClient.m
        lock.lock()
        try {
            // When l is clear and the stored k reports e(), the suspension is absorbed: l is set,
            // e.onConnectionSuspended gets the cause and b is not called. Otherwise l is cleared,
            // b.s receives the cause and flag, and both k and j are reset to null.
            if (!apiClient.l) {
                val result = apiClient.k
                if (result != null && result.e()) {
                    apiClient.l = true
                    apiClient.e.onConnectionSuspended(cause)
                    return
                }
            }
            apiClient.l = false
            apiClient.b.s(cause, flag)
            apiClient.k = null
            apiClient.j = null
        } finally {
            lock.unlock()
        }
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * Same call as writeFixed32: the int goes to F unchanged, so signed and unsigned fixed 32-bit
     * values share one path.
     */
    @Throws(IOException::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (target as y_2).F(fieldNumber, value)
    }

    override fun toString(): String {
        // Only kinds 23 and 24 get custom text; every other kind uses the default Object form.
        when (kind) {
            23 -> return "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
            24 -> {
                val builder = StringBuilder("MediaSessionStatus{ timestamp=")
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val status = target as Bundle
                // age is the milliseconds since the bundle's timestamp on the elapsedRealtime
                // clock, e.g. timestamp 1000 and now 1500 give 500; a missing timestamp reads as
                // 0, giving the full uptime.
                val age = elapsedRealtime - status.getLong("timestamp")
                // DurationFormat.format fills the shared DurationFormat.buffer and returns its
                // length, so formatting and appending both run under DurationFormat.lock.
                synchronized(DurationFormat.lock) {
                    val length = DurationFormat.format(age)
                    builder.append(DurationFormat.buffer, 0, length)
                }
                builder.append(" ms ago, sessionState=")
                // A missing sessionState defaults to 2 and so prints "invalidated"; unknown values
                // such as 7 print as their digits.
                val state = status.getInt("sessionState", 2)
                val stateName = when (state) {
                    0 -> "active"
                    1 -> "ended"
                    2 -> "invalidated"
                    else -> Integer.toString(state)
                }
                return builder.append(stateName).append(", queuePaused=").append(status.getBoolean("queuePaused"))
                    .append(", extras=").append(status.getBundle("extras")).append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    override fun u(result: ConnectionResult) {
        // Takes the steps k takes after merging its bundle, storing the given result in j instead
        // of ConnectionResult.e and then calling l under lock m.
        val apiClient = target as com.google.android.gms.common.api.internal.A_2
        apiClient.m.lock()
        try {
            apiClient.j = result
            com.google.android.gms.common.api.internal.A_2.l(apiClient)
        } finally {
            apiClient.m.unlock()
        }
    }

    /**
     * Same call as writeFixed64: H with the long unchanged.
     */
    @Throws(IOException::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as y_2).H(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFloat(value: Float, fieldNumber: Int) {
        // Takes value before fieldNumber, unlike the other writers; the float's raw bits go
        // through F, the same call as writeFixed32, e.g. 1.0f as 0x3F800000.
        val output = target as y_2
        output.F(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, value: Any?, schema: B0_2) {
        // output.a is the holder set by the y_2 constructor unless it was changed since, so the
        // schema writes the group body back through these writer methods between the two tags.
        val message = value as o0_2
        val output = target as y_2
        // start-group tag, body, end-group tag
        output.R(fieldNumber, 3)
        schema.i(message, output.a)
        output.R(fieldNumber, 4)
    }

    /**
     * Same J call as writeInt32.
     */
    @Throws(IOException::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as y_2).J(fieldNumber, value)
    }

    /**
     * Same call as writeUInt64: the long goes to U unchanged.
     */
    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as y_2).U(fieldNumber, value)
    }

    companion object {
        @JvmStatic
        fun parse(s: String?): ValueHolder {
            // Only a one-character string is decoded, via StateCodes.fromChar; null, empty or
            // longer input such as "ab" gives StateCode.UNINITIALIZED. The result is held under
            // kind 7, which toString does not special-case.
            val state: StateCode =
                if (!TextUtils.isEmpty(s) && s!!.length <= 1) StateCodes.fromChar(s[0]) else StateCode.UNINITIALIZED
            return ValueHolder(state, 7)
        }
    }
}
