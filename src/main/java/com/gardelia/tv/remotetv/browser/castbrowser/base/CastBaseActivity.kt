/*
 * Base for the app's casting screens, layered over BaseActivity with a Koin-injected MainViewModel
 * that holds the connected TV device, the media queues and the favorites, recents and playlists.
 * Subclasses call its helpers to pick devices, open media screens and run confirm dialogs for
 * deleting, favoriting and creating playlists. A picked image flows from openGoogleDrive through
 * the launcher into handleImagePickResult, is copied to the cache by getImageDetailsFromUri, and
 * is cast by showImagePick. startLocalServer serves a file over HTTP after a delay and reports its
 * Wi-Fi URL, which getMediaInfo can wrap for the cast SDK.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base

import app.telemetry.ScreenUtils
import locale.LocaleHelper
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.BottomAddToPlayList
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogBackToHome
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogConfirmFinish
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogCreatePlaylist
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDisconnectedDevice
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogPermissionNotificaion
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogQuestion
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.screen.AudioActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ConnectDevicesActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ImagesActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PhotoOnlineActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ShowImageActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.VideosActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.WebMediaActivity
import com.gardelia.tv.remotetv.browser.castbrowser.server.LocalServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.weldator.baseproject.activity.BaseActivity
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * B is the view binding type of the subclass screen; binding.root is used as the handler for the
 * delayed server start.
 */
abstract class CastBaseActivity<B : ViewBinding> : BaseActivity<B>() {
    /**
     * Called when the user answers No in showDialogBackToHomeCheck or showDialogBackToHome; null
     * means No just closes the dialog.
     */
    var backFromDialog: (() -> Unit)? = null
    /**
     * Holds the most recent server from startLocalServer; replacing it also cancels a start still
     * pending from an earlier call. streamServer is not touched by any method here.
     */
    var server: LocalServer? = null
    var streamServer: LocalServer? = null
    /**
     * Lazily resolved by Koin on first access; every device check here reads viewModel.device, so
     * a null device means no TV is connected.
     */
    val viewModel: MainViewModel by inject()

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity reaches STARTED, as AndroidX requires for registerForActivityResult.
     */
    private var resultImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleImagePickResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before the layout direction check so that Arabic switches the
        // whole window to right-to-left.
        Utils.setLocale(this)
        if(LocaleHelper.getLanguage() == "ar"){
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    override fun onStop() {
        super.onStop()
        // Flags ads for reloading every time the screen leaves the foreground.
        setReloadAds(true)
    }

    /**
     * A connected device leads to the disconnect prompt; otherwise fromDriver picks between the
     * in-place scan dialog (sized to the screen height) and the full ConnectDevicesActivity.
     */
    fun onConnectDeviceTapped(fromDriver: Boolean = true) {
        if (viewModel.device != null) {
            showDialogDisconnect(viewModel.device!!)
        } else {
            if (fromDriver) {
                DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels).show()
            } else {
                // A negative request code makes startActivityForResult behave like startActivity,
                // so no result comes back here; the screen openers below use the same pattern.
                startActivityForResult(Intent(this, ConnectDevicesActivity::class.java), -1, null)
            }
        }
    }

    fun showDialogPromo() {
    }

    fun startLocalServer(
        localFilePath: String,
        style: String,
        time: Long = 1000L,
        complete: (String) -> Unit
    ) {
        // The old server is stopped at once, before the delay, so two servers never run together
        // from this field.
        server?.stop()
        val localServer = LocalServer(localFilePath, style)
        server = localServer
        binding.root.postDelayed({
            // The delayed block starts the captured localServer only while it is still the server
            // field, so a later call that replaces the field cancels this start.
            if (server === localServer) startServerAndReportUrl(localServer, complete)
        }, time)
    }

    /**
     * success gets Unit only after the file is gone and the media scan is requested; the toast
     * runs after the callback.
     */
    fun deleteItem(path: String, success: (Unit) -> Unit) {
        DialogQuestion(
            getString(R.string.remove_file),
            getString(R.string.request_delete_file)
        ).also {
            it.listenerOk = {
                try {
                    // A thrown exception, or a file still there after delete, reaches the failure toast.
                    if (!File(path).delete() && File(path).exists()) throw IOException("delete failed")
                    // refresh the media store entry of the removed file
                    MediaScannerConnection.scanFile(this, arrayOf(path), null) { _, _ -> }
                    success.invoke(Unit)
                    toast(getString(R.string.delete_successfully))
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast(getString(R.string.cant_delete_file))
                }
            }
            it.show(supportFragmentManager, "javaClass")
        }
    }

    fun addToFavorite(
        path: String,
        type: String,
        resID: Long = 0
    ) {
        viewModel.addFavorite(path, type, resID)
        toast(getString(R.string.add_to_favorite_success))
    }

    /**
     * result is only invoked, with true, after the user confirms; nothing calls it with false
     * here.
     */
    fun removeFromFavorite(
        path: String,
        type: String,
        resID: Long = 0L,
        result: (Boolean) -> Unit
    ) {
        DialogQuestion(
            getString(R.string.remove_file),
            getString(R.string.request_delete_favorite_file)
        ).also {
            it.listenerOk = {
                viewModel.removeFavorite(FavoriteModel(path, resID, type))
                toast(getString(R.string.delete_successfully))
                result.invoke(true)
            }
            it.show(supportFragmentManager, "javaClass")
        }
    }

    fun addToPlayList(model: Any) {
        BottomAddToPlayList(model).show(supportFragmentManager, "javaClass")
    }


    fun showDialogPermission(callback: ((Boolean) -> Unit)? = null) {
        DialogPermissionNotificaion(this).also {
            it.listenerYes = {
                callback?.invoke(true)
            }
            it.listenerNo = {
                callback?.invoke(false)
            }
            it.show()
        }
    }

    /**
     * Yes disconnects whatever viewModel.device holds at tap time, not necessarily the device
     * passed in; the show guard avoids adding a window to a finishing or destroyed activity.
     */
    private fun showDialogDisconnect(device: ConnectableDevice) {
        val deviceName = device.modelName ?: "Unknown TV"
        DialogDisconnectedDevice(
            this@CastBaseActivity, R.style.StyleDialog, deviceName
        ).also {
            it.listenerYes = { viewModel.device?.disconnect() }
            if (!isFinishing && !isDestroyed) {
                it.show()
            }
        }
    }

    /**
     * The dialog is dismissed right after createPlaylist is called, so its callback may run after
     * dismissal. A null playlist means the name already exists and, with showToast, shows the
     * playlist_exist message; result gets the playlist before any toast.
     */
    fun showDialogCreatePlaylist(
        showToast: Boolean = true,
        result: ((PlayListModel?) -> Unit)? = null
    ) {
        DialogCreatePlaylist(
            getString(R.string.create_playlist),
        ).also { dialog ->
            dialog.listenerYes = { name: String ->
                viewModel.createPlaylist(name) { playlist ->
                    result?.invoke(playlist)
                    if (showToast) {
                        val message = if (playlist != null) {
                            R.string.create_playlist_success
                        } else {
                            R.string.playlist_exist
                        }
                        toast(getString(message))
                    }
                }
                dialog.dismiss()
            }
            dialog.show(this.supportFragmentManager, "javaClass")
        }
    }

    /**
     * Yes goes through an interstitial only with network and ad consent, otherwise runs action
     * directly; either way action eventually runs.
     */
    fun showDialogBackToHomeCheck(action: () -> Unit) {
        DialogBackToHome(this).also {
            it.listenerYes = {
                if (hasNetworkConnection() && ConsentHelper.getInstance(this).canRequestAds()) {
                    showInterBackWithAction(action)
                } else {
                    action.invoke()
                }
            }
            it.listenerNo = {
                backFromDialog?.invoke()
            }
            it.show()
        }
    }

    fun showDialogBackToHome() {
        DialogBackToHome(this).also {
            it.listenerYes = {
                if (hasNetworkConnection() && ConsentHelper.getInstance(this).canRequestAds()) {
                    showInterBack()
                } else {
                    finish()
                }
                // The counter is increased on every Yes; without network or consent the activity
                // is finished directly.
                SharePrefUtils.increaseCountBackToHome(this)
            }
            it.listenerNo = {
                backFromDialog?.invoke()
            }
            it.show()
        }
    }

    /**
     * Only Yes is handled; this dialog sets no No listener and ignores backFromDialog.
     */
    fun showDialogBackHomeFromItem() {
        DialogBackToHome(this).also {
            it.listenerYes = {
                showInterItemBack()
            }
            it.show()
        }
    }

    fun showDialogConfirmFinish(acceptListener: () -> Unit) {
        // The first lambda passed does nothing; only the trailing one runs acceptListener.
        DialogConfirmFinish(this, {
        }) {
            acceptListener.invoke()
        }.show()
    }

    /**
     * A non-null path is recorded as a recent image before the connection check, so it is logged
     * even when no TV is connected yet.
     */
    fun showImagePick(model: ImageModel) {
        if (model.path != null) viewModel.addRecent(
            model.path!!,
            "image"
        )

        // Casting needs both a device and a file path; a null path, which getImageDetailsFromUri
        // returns when the copy fails, takes the scan-dialog branch.
        if (viewModel.device != null && model.path != null) {
            // The playing video is reset and both queues are emptied so the image screen starts
            // without leftover audio or video; the queues use postValue and so update
            // asynchronously, after the direct value sets.
            viewModel.videoPlaying.value = VideoModel()
            viewModel.imageShowing.value = model
            viewModel.queueAudioLiveData.postValue(arrayListOf())
            viewModel.queueVideosLiveData.postValue(arrayListOf())
            val intent = Intent(this, ShowImageActivity::class.java)
            intent.putExtra("is_gg_drive", true)
            startActivityForResult(intent, -1, null)
            FlurryAnalytics.logEvent("Cast", "Image")
            AppOpenManager.getInstance().enableAppResume()
        } else {
            DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels).also {
                // Once a device connects, the same model is fed back through showImagePick to take
                // the casting branch.
                it.connected = {
                    showImagePick(model)
                }
                it.show()
            }
            FlurryAnalytics.logEvent("Cast", "Image")
            AppOpenManager.getInstance().enableAppResume()
        }
    }

    fun openVideoScreen() {
        startActivityForResult(Intent(this, VideosActivity::class.java), -1, null)
    }

    fun openPhotoOnlineScreen() {
        startActivityForResult(Intent(this, PhotoOnlineActivity::class.java), -1, null)
    }

    /**
     * Tries three settings intents in order and shows a toast only if all three fail; the first
     * catch only handles ActivityNotFoundException, while the inner ones catch any exception.
     */
    fun openScreenMirror() {
        try {
            startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"))
            } catch (e2: Exception) {
                try {
                    startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e3: Exception) {
                    Toast.makeText(this, "Device not supported", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun openYoutubeScreen() {
        startActivityForResult(Intent(this, WebMediaActivity::class.java), -1, null)
    }

    fun openImageScreen() {
        startActivityForResult(Intent(this, ImagesActivity::class.java), -1, null)
    }

    fun openAudioScreen() {
        startActivityForResult(Intent(this, AudioActivity::class.java), -1, null)
    }

    /**
     * Called from the delayed block in startLocalServer, so it runs on the main thread after the
     * delay.
     */
    private fun startServerAndReportUrl(
        server: LocalServer,
        complete: (String) -> Unit
    ) {
        try {
            server.start()
        } catch (e: IOException) {
            // a failed start is ignored; the address is reported anyway
        }
        val wm = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // WifiManager reports the IPv4 address as an int with the first octet in the lowest byte,
        // so the shifts below read bytes low to high; for example 0x0101A8C0 prints as
        // 192.168.1.1.
        val ipAddress = wm.connectionInfo.ipAddress
        val ipAddressString = String.format(
            "%d.%d.%d.%d",
            ipAddress and 0xff,
            ipAddress shr 8 and 0xff,
            ipAddress shr 16 and 0xff,
            ipAddress shr 24 and 0xff
        )
        // listeningPort is read after start(), so the port reported is the one the server bound
        // to.
        val url = "http://$ipAddressString:${server.listeningPort}"

        complete.invoke(url)
    }

    /**
     * On success the picked image goes to showImagePick, which re-enables app resume itself; on
     * cancel app resume is re-enabled here, undoing the disable in openGoogleDrive.
     */
    private fun handleImagePickResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val returnUri: Uri? = result.data?.data
            if (returnUri != null) {
                val imageData = getImageDetailsFromUri(this@CastBaseActivity, returnUri)
                showImagePick(imageData)
            }
        } else {
            AppOpenManager.getInstance().enableAppResume()
        }
    }

    fun openGoogleDrive() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        // App-open resume is turned off so returning from the system picker does not trigger a
        // resume ad before the result arrives.
        AppOpenManager.getInstance().disableAppResume()
        resultImage.launch(intent)
    }

    /**
     * Reads the display name and DATE_MODIFIED when the provider supplies those columns, leaving
     * null and 0 otherwise. The path comes from a cache copy, not from the provider, so it is null
     * when the cursor is null or empty or the copy fails.
     */
    fun getImageDetailsFromUri(context: Context, uri: Uri): ImageModel {
        var filePath: String? = null
        var fileName: String? = null
        var dateTaken: Long = 0

        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                val dateTakenIndex = it.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                fileName = if (nameIndex != -1) it.getString(nameIndex) else null
                if (dateTakenIndex != -1) {
                    dateTaken = it.getLong(dateTakenIndex)
                }
                val file = getFileFromUri(context, uri)
                filePath = file?.absolutePath
            }
        }

        return ImageModel(filePath, fileName, dateTaken, false, null, false, false)
    }

    /**
     * Copies the content into a new cache file named with the current millisecond time, in 8 KiB
     * chunks until read returns -1; any exception while copying returns null.
     */
    fun getFileFromUri(context: Context, uri: Uri): File? {
        val fileName = "temp_image_${System.currentTimeMillis()}.jpg"
        val file = File(context.cacheDir, fileName)

        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return file
    }

    /**
     * Subscribers and cases where the remote flag is off, ads are not ready or full ads are not
     * loaded run action immediately; otherwise action is handed to loadInter as its callback with
     * the inter_back_novideo unit.
     */
    private fun showInterBackWithAction(action: () -> Unit) {
        if (AdsChange.isCheckSub()) {
            action.invoke()
        } else if (!AdsConfig.getConfigBooleanWithKey(
                this@CastBaseActivity, AdsConfig.is_load_inter_back_novideo, true
            )
            || !AdsChange.checkAdsReady()
            || !Admob.getInstance().isLoadFullAds
        ) {
            action.invoke()
        } else {
            AdsConfig.loadInter(
                this@CastBaseActivity,
                getString(R.string.inter_back_novideo),
                AdsConfig.getConfigBooleanWithKey(
                    this@CastBaseActivity, AdsConfig.is_load_inter_back_novideo, true
                ),
                { action.invoke() },
            )
        }
    }

    /**
     * Without consent or ads, falls back to the inherited back handling via super.onBackPressed();
     * the ad path finishes the activity from loadInter's callback instead.
     */
    private fun showInterItemBack() {
        if (!ConsentHelper.getInstance(this).canRequestAds()
            || !AdsConfig.getConfigBooleanWithKey(
                this@CastBaseActivity, AdsConfig.is_load_inter_item_back_novideo, true
            ) || !AdsChange.checkAdsReady() || !Admob.getInstance().isLoadFullAds) {
            super.onBackPressed()
        } else {
            AdsConfig.loadInter(
                this@CastBaseActivity,
                getString(R.string.inter_item_back_novideo),
                AdsConfig.getConfigBooleanWithKey(
                    this@CastBaseActivity, AdsConfig.is_load_inter_item_back_novideo, true
                ),
                { finish() },
            )
        }
    }

    /**
     * Same gating as showInterBackWithAction but ending in finish(), and it does not check
     * isLoadFullAds; consent and network are checked by the caller, showDialogBackToHome.
     */
    private fun showInterBack() {
        if (AdsChange.isCheckSub()) finish() else if (!AdsConfig.getConfigBooleanWithKey(
                this@CastBaseActivity, AdsConfig.is_load_inter_back_novideo, true
            ) || !AdsChange.checkAdsReady()) {
            finish()
        } else {
            AdsConfig.loadInter(
                this@CastBaseActivity,
                getString(R.string.inter_back_novideo),
                AdsConfig.getConfigBooleanWithKey(
                    this@CastBaseActivity, AdsConfig.is_load_inter_back_novideo, true
                ),
                { finish() },
            )
        }
    }

    fun getMediaInfo(name: String, urlLocal: String, type: String): MediaInfo {
        var mimeType = ""
        when (type) {
            "TYPE_AUDIO" -> {
                try {
                    mimeType = urlLocal.substring(urlLocal.lastIndexOf(".") + 1)
                } catch (e: Exception) {
                    Log.e("Err", "" + e)
                }
                mimeType = "audio/${mimeType}"
            }
            "TYPE_IMAGE" -> {
                try {
                    mimeType = urlLocal.substring(urlLocal.lastIndexOf(".") + 1)
                } catch (e: Exception) {
                    Log.e("Err", "" + e)
                }
                mimeType = "image/${mimeType}"
            }
            "TYPE_VIDEO" -> {
                try {
                    mimeType = urlLocal.substring(urlLocal.lastIndexOf(".") + 1)
                } catch (e: Exception) {
                    Log.e("Err", "" + e)
                }
                mimeType = "video/${mimeType}"
            }
        }

        // The title is the given name and the description is always the fixed text "Description".
        return MediaInfo.Builder(urlLocal, mimeType)
            .setTitle(name)
            .setDescription("Description")
            .build()
    }
}
