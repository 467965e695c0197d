/*
 * Reacts to the RatingDialog buttons shown from MenuActivity. rating() asks the Play review
 * manager for a ReviewInfo, stores both on the host and launches the in-app review. A successful
 * launch marks the app rated and hides the menu's rate row. When isFinish is true, cancel, later,
 * send and the review outcomes also end the task with finishAffinity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.ActivityNotFoundException
import android.util.Log
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.RatingDialog
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.util.AppOpenManager

class MenuActivityRatingListener(
    private val ratingDialog: RatingDialog,
    private val host: MenuActivity,
    private val isFinish: Boolean
) : RatingDialog.OnPress {
    /**
     * Does not dismiss the dialog; when isFinish is true it records another app open and ends the
     * task.
     */
    override fun cancel() {
        if (isFinish) {
            SharePrefUtils.increaseCountOpenApp(host)
            host.finishAffinity()
        }
    }

    override fun later() {
        ratingDialog.dismiss()
        if (isFinish) {
            SharePrefUtils.increaseCountOpenApp(host)
            host.finishAffinity()
        }

    }

    /**
     * Exceptions from creating the manager or requesting the flow are swallowed, and the dialog
     * stays open.
     */
    override fun rating() {
        try {
            host.manager = ReviewManagerFactory.create(host)
            val request: Task<ReviewInfo> = host.manager!!.requestReviewFlow()
            request.addOnCompleteListener { task ->
                onReviewFlowRequested(host, ratingDialog, isFinish, task)
            }
        } catch (e: Exception) {

        }
    }


    private fun onReviewFlowRequested(
        menuActivity: MenuActivity,
        ratingDialog: RatingDialog,
        isFinish: Boolean,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            // App-open ads on resume are turned off for this screen before the review sheet
            // appears; MenuActivity.onResume turns them back on.
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(MenuActivity::class.java)
            menuActivity.reviewInfo = task.result
            Log.e("ReviewInfo", "" + menuActivity.reviewInfo)

            // Only a success listener is attached, so the rated flag and row hiding happen only
            // after a successful launch. If manager is null, nothing happens.
            menuActivity.manager?.let {
                (it.launchReviewFlow(menuActivity, menuActivity.reviewInfo!!))?.addOnSuccessListener { result ->
                    onReviewFlowFinished(menuActivity, ratingDialog, isFinish, result)
                }
            }
        } else {
            // On failure the dialog closes but nothing is marked rated, so the rate row stays
            // visible and onRateClick can open the dialog again.
            ratingDialog.dismiss()
            if (isFinish) {
                menuActivity.finishAffinity()
            }
        }
    }

    private fun onReviewFlowFinished(
        menuActivity: MenuActivity,
        ratingDialog: RatingDialog,
        isFinish: Boolean,
        dialog: Void?
    ) {
        SharePrefUtils.forceRated(menuActivity)
        ratingDialog.dismiss()
        // Hides the row at once, matching what initListener does on the next creation once isRated
        // is true.
        menuActivity.binding.layoutRate.visibility = View.GONE
        if (isFinish) {
            menuActivity.finishAffinity()
        }
    }

    /**
     * Marks the app rated and hides the row directly, with no review flow and no app-open count.
     */
    override fun send() {
        ratingDialog.dismiss()
        try {
            SharePrefUtils.forceRated(host)
            host.binding.layoutRate.visibility = View.GONE
            if (isFinish) {
                host.finishAffinity()
            }
        } catch (e: ActivityNotFoundException) {

        }
    }
}
