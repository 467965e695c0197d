package com.gardelia.tv.remotetv.browser.castbrowser.utils

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play in-app update for the splash screen. A forced update is immediate (full screen, the app
 * waits for it); otherwise it is flexible (downloads in the background and is installed once
 * downloaded). No update, a failed check or a declined flexible update go on with
 * onUpdateNextAction; cancelling a forced update ends in onUpdateCancel.
 */
class InAppUpdate(
    private val activity: Activity,
    forceUpdate: Boolean,
    private val listener: InstallUpdatedListener
) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    private val updateType = if (forceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    init {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(updateType)
                ) {
                    if (updateType == AppUpdateType.FLEXIBLE) {
                        appUpdateManager.registerListener(installStateUpdatedListener)
                    }
                    startUpdate(info)
                } else {
                    listener.onUpdateNextAction()
                }
            }
            .addOnFailureListener { listener.onUpdateNextAction() }
    }

    private fun startUpdate(info: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, updateType, activity, REQUEST_CODE)
        } catch (e: Exception) {
            listener.onUpdateNextAction()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        if (resultCode == Activity.RESULT_CANCELED && updateType == AppUpdateType.IMMEDIATE) {
            listener.onUpdateCancel()
        } else if (resultCode != Activity.RESULT_OK || updateType == AppUpdateType.FLEXIBLE) {
            // An accepted immediate update restarts the app itself; everything else goes on.
            listener.onUpdateNextAction()
        }
    }

    /** Resumes an immediate update left running, or installs a flexible one already downloaded. */
    fun onResume() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (updateType == AppUpdateType.IMMEDIATE
                && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                startUpdate(info)
            } else if (updateType == AppUpdateType.FLEXIBLE && info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }

    fun onDestroy() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
