/*
 * Gathers unrelated static helpers: file and stream copying, temp font files, Failure wrapping,
 * single-element coroutine context operations and exception dispatch, activity registration over a
 * service session, preference key parsing and clearing, the media output panel, bundle map reading
 * and read-only URI mapping. copyRawResourceToFile hands off to copyStreamToFile, and both rely on
 * closeQuietly to close streams. clearPreferenceKeys parses each key with parsePreferenceKey and
 * commits only after all removals are queued. The one piece of shared state is the mutable
 * appContext field, which getAppContext returns.
 */
package app.util

import functional.OneArgFunction
import functional.ItemMoreClickListener

import support.FallbackExceptionHandler
import support.PreferenceKey
import support.PreferenceEditors

import channels.UndeliveredElementException

import app.device.service.DeviceInfo
import service.ServiceConfig

import activity.ActivityKey
import registrar.ActivityRegistrar
import registrar.ActivityRegistrarFactory
import registrar.ActivityRegistration

import app.thread.DeviceUtil
import app.thread.Log2
import app.thread.ServiceSession

import connection.ServiceConnectionException

import ipc.RemoteCallException

import coroutines.ContextElement
import coroutines.ContextKey
import coroutines.CoroutineContext
import coroutines.EmptyContext

import exceptions.ExceptionHandler

import result.ExceptionUtils
import result.Failure

import resources.DrawableManager

import di.DuplicateDefinitionException

import lambdas.IndexedLambda

import viewtags.SessionHolder

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.google.android.gms.internal.cast.g2_2

import com.google.firebase.FirebaseApp

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections

import kotlinx.coroutines.A_2

import org.koin.core.instance.InstanceFactory

object AndroidCompatUtils {
    // Disk writes are allowed temporarily under StrictMode while copying.
    @JvmStatic
    fun copyStreamToFile(inputStream: InputStream, file: File): Boolean {
        // The old thread policy is saved so the finally block can restore it, whether the copy
        // succeeds or fails.
        val originalStrictModePolicy = StrictMode.allowThreadDiskWrites()
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file, false)
            // Copies in 1024-byte chunks; a 2500-byte stream is written as 1024, 1024 and 452
            // bytes before read returns -1.
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                fileOutputStream.write(buffer, 0, bytesRead)
            }
            return true
        } catch (e: IOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
            return false
        } finally {
            // Closes only the output stream, and tolerates null if opening the file failed; the
            // caller owns the input stream.
            closeQuietly(fileOutputStream)
            StrictMode.setThreadPolicy(originalStrictModePolicy)
        }
    }

    @JvmStatic
    fun copyRawResourceToFile(file: File, resources: Resources, i: Int): Boolean {
        var inputStream: InputStream? = null
        try {
            inputStream = resources.openRawResource(i)
            return copyStreamToFile(inputStream, file)
        } finally {
            closeQuietly(inputStream)
        }
    }

    @JvmStatic
    fun invokeUndeliveredHandler(
        onUndeliveredElement: OneArgFunction,
        value: Any?,
        undeliveredException: UndeliveredElementException?
    ): UndeliveredElementException? {
        try {
            onUndeliveredElement.invoke(value)
        } catch (e: Throwable) {
            if (undeliveredException == null || undeliveredException.cause === e) {
                return UndeliveredElementException("Exception in undelivered element handler for $value", e)
            }
            ExceptionUtils.addSuppressed(undeliveredException, e)
        }
        return undeliveredException
    }

    @JvmStatic
    fun createTempFontFile(context: Context): File? {
        val cacheDir: File? = context.cacheDir
        if (cacheDir == null) {
            return null
        }
        val pid = android.os.Process.myPid()
        val tid = android.os.Process.myTid()
        // With pid 1234 and tid 5678, names are tried from .font1234-5678-0 to .font1234-5678-99.
        // createNewFile returns false for an existing name, so the next index is tried.
        val prefix = ".font$pid-$tid-"
        for (i in 0..99) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
            }
        }
        return null
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Failure {
        return Failure(exception)
    }

    @JvmStatic
    fun throwOnFailure(obj: Any?) {
        // Any value that is not a Failure, including null, passes through without effect.
        if (obj is Failure) {
            throw obj.exception
        }
    }

    // Returns the element itself when the context is empty, otherwise folds the element into it.
    @JvmStatic
    fun plusContext(context: CoroutineContext, element: ContextElement): CoroutineContext {
        return if (context !== EmptyContext) {
            context.fold(element, IndexedLambda(4)) as CoroutineContext
        } else {
            element
        }
    }

    @JvmStatic
    fun minusContextKey(element: ContextElement, key: ContextKey<*>): CoroutineContext {
        return if (element.key == key) EmptyContext else element
    }

    @JvmStatic
    fun <R> foldContext(element: ContextElement, initial: R, operation: ItemMoreClickListener<R, ContextElement, R>): R {
        return operation.invoke(initial, element)
    }

    @JvmStatic
    fun getPolymorphicElement(element: ContextElement, key: ContextKey<*>): ContextElement? {
        // Matches by key equality only; any other key gives null.
        if (element.key == key) {
            return element
        }
        return null
    }

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
        try {
            val handler = context.get(A_2.a) as ExceptionHandler?
            if (handler != null) {
                handler.handleException(context, e)
                return
            }
        } catch (e2: Throwable) {
            var error: Throwable = e
            // If the handler threw something other than e, both are kept: the new failure wraps e2
            // and carries e as suppressed. If it rethrew e itself, e is reported unchanged.
            if (error !== e2) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e2)
                ExceptionUtils.addSuppressed(wrapped, error)
                error = wrapped
            }
            FallbackExceptionHandler.handle(context, error)
            return
        }
        FallbackExceptionHandler.handle(context, e)
    }

    @JvmStatic
    fun registerActivity(activityInfo: ActivityRegistration) {
        // Connection and remote-call failures are only logged, so the caller sees no failure from
        // those. Any other exception propagates. The session, if one was created, is released in
        // finally.
        val deviceInfo: DeviceInfo = DeviceUtil.getDeviceInfo()
        var session: ServiceSession? = null
        try {
            // This configuration is identical to the one in unregisterActivity; a change to one
            // must be made in both.
            val config = ServiceConfig()
            config.action = "amzn.act.reg"
            config.name = "ActivityRegistrar"
            config.version = 2
            config.mode = 1
            val fieldsSet = config.fieldsSet
            fieldsSet[3] = true
            config.level = 1
            fieldsSet[4] = true
            session = ServiceSession(config, ActivityRegistrarFactory())
            (session.getService() as ActivityRegistrar).registerActivity(deviceInfo, activityInfo)
        } catch (e: ServiceConnectionException) {
            Log2.error("ActivityRegistrarUtil", "Connection to Activity Registrar failed when registering Activity, reason" + e.reason, null)
        } catch (e2: RemoteCallException) {
            Log2.error("ActivityRegistrarUtil", "Exception when registering an activity: $activityInfo", e2)
        } finally {
            session?.release()
        }
    }

    @JvmStatic
    fun unregisterActivity(activityInfo: ActivityKey) {
        // Mirrors registerActivity but calls deregisterActivity with an ActivityKey, with the same
        // configuration, logging and release behaviour.
        val deviceInfo: DeviceInfo = DeviceUtil.getDeviceInfo()
        var session: ServiceSession? = null
        try {
            val config = ServiceConfig()
            config.action = "amzn.act.reg"
            config.name = "ActivityRegistrar"
            config.version = 2
            config.mode = 1
            val fieldsSet = config.fieldsSet
            fieldsSet[3] = true
            config.level = 1
            fieldsSet[4] = true
            session = ServiceSession(config, ActivityRegistrarFactory())
            (session.getService() as ActivityRegistrar).deregisterActivity(deviceInfo, activityInfo)
        } catch (e: ServiceConnectionException) {
            Log2.error("ActivityRegistrarUtil", "Connection to Activity Registrar failed when deregistering Activity. Reason :" + e.reason, null)
        } catch (e2: RemoteCallException) {
            Log2.error("ActivityRegistrarUtil", "Exception when deregistering an activity: $activityInfo", e2)
        } finally {
            session?.release()
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmStatic
    fun getDrawable(context: Context, i: Int): Drawable? {
        return DrawableManager.get().getDrawable(context, i)
    }

    // Accepts "key" (default preferences file) or "file/key".
    @JvmStatic
    fun parsePreferenceKey(context: Context, str: String?): PreferenceKey? {
        if (!TextUtils.isEmpty(str)) {
            // "token" gives file "<package>_preferences" and key "token"; "prefs/token" gives file
            // "prefs" and key "token"; "a/b/c" splits into three parts and returns null.
            val split: List<String> = str!!.split("/")
            val fileName: String
            val key: String
            if (split.size == 1) {
                fileName = context.packageName.toString() + "_preferences"
                key = split[0]
            } else {
                if (split.size != 2) {
                    return null
                }
                fileName = split[0]
                key = split[1]
            }
            // Inputs like "/token" or "prefs/" leave one part empty and fall through to null, as
            // do null and empty input.
            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
                val preferenceKey = PreferenceKey()
                preferenceKey.fileName = fileName
                preferenceKey.key = key
                return preferenceKey
            }
        }
        return null
    }

    @JvmStatic
    fun startMediaOutputPanel(activity: Context): Boolean {
        val intent = Intent()
            .addFlags(268435456)
            .setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
            .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", activity.packageName)
        val queryIntentActivities = activity.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in queryIntentActivities) {
            // Entries with no activityInfo are skipped.
            val activityInfo2 = resolveInfo.activityInfo ?: continue
            val applicationInfo = activityInfo2.applicationInfo
            // Only system or updated system apps are used to show the panel.
            if (applicationInfo == null || (applicationInfo.flags and 129) == 0) {
                continue
            }
            activity.startActivity(intent)
            return true
        }
        return false
    }

    @JvmStatic
    fun setViewTag(view: View, holder: SessionHolder) {
        view.setTag(R.id.session_holder_tag, holder)
    }

    @JvmStatic
    fun getAppContext(): Context? {
        return appContext
    }

    @JvmStatic
    fun getFirebaseInstance(): FirebaseApp {
        return FirebaseApp.getInstance()
    }

    @JvmStatic
    fun getIntegerMapExtra(bundle: Bundle, str: String?): Map<*, *> {
        val serializable = bundle.getSerializable(str) as Map<*, *>?
        if (serializable == null) {
            return g2_2.g_2
        }
        val hashMap = HashMap<Int, Int>()
        for (entry in serializable.entries) {
            // Entries with a null key or value are dropped; a non-Int key or value throws
            // ClassCastException at the cast.
            if (entry != null && entry.key != null && entry.value != null) {
                hashMap[entry.key as Int] = entry.value as Int
            }
        }
        return Collections.unmodifiableMap(hashMap)
    }

    // Maps the whole file read-only; returns null when it cannot be opened or read.
    @JvmStatic
    fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
        val contentResolver: ContentResolver = context.contentResolver
        try {
            // use closes the descriptor and stream after mapping. A mapped buffer stays valid
            // after its channel is closed, so the returned buffer is still readable.
            contentResolver.openFileDescriptor(uri, "r", null).use { parcelFileDescriptor ->
                if (parcelFileDescriptor == null) {
                    return null
                }
                FileInputStream(parcelFileDescriptor.fileDescriptor).use { fileStream ->
                    val fileChannel: FileChannel = fileStream.channel
                    val size = fileChannel.size()
                    return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                }
            }
        } catch (e: IOException) {
            return null
        }
    }

    @JvmStatic
    fun throwDuplicateDefinition(factory: InstanceFactory<*>, mapping: String) {
        throw DuplicateDefinitionException("Already existing definition for " + factory.beanDefinition + " at " + mapping)
    }

    @JvmStatic
    fun clearPreferenceKeys(application: Application, hashSet: HashSet<String>) {
        val preferenceEditors = PreferenceEditors(application)
        val iterator: Iterator<*> = hashSet.iterator()
        while (iterator.hasNext()) {
            val next: Any? = iterator.next()
            val preferenceKey: PreferenceKey? = parsePreferenceKey(application, next as String?)
            if (preferenceKey == null) {
                val message = "clearKeys: unable to process key: " + next.toString()
                Log.d("UserMessagingPlatform", message)
            } else {
                val fileName: String = preferenceKey.fileName
                // One editor is created lazily per file and reused, so all keys of that file go
                // into a single commit.
                if (!preferenceEditors.editors.containsKey(fileName)) {
                    preferenceEditors.editors.put(fileName, preferenceEditors.context.getSharedPreferences(fileName, 0).edit())
                }
                (preferenceEditors.editors[fileName] as SharedPreferences.Editor).remove(preferenceKey.key)
            }
        }
        for (next2 in preferenceEditors.editors.values) {
            val editor2: SharedPreferences.Editor = next2 as SharedPreferences.Editor
            // commit writes synchronously on the calling thread, once per file touched.
            editor2.commit()
        }
    }

    @JvmStatic
    fun rethrowFatalError(throwable: Throwable) {
        if (throwable is VirtualMachineError) {
            throw throwable
        }
        if (throwable is ThreadDeath) {
            throw throwable
        }
        if (throwable is LinkageError) {
            throw throwable
        }
    }

    @JvmField
    var appContext: Context? = null
}
