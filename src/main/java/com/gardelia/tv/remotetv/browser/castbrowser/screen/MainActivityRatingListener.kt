/*
 * Handles the RatingDialog buttons shown over MainActivity. rating() creates a Play review
 * manager, stores it and the fetched ReviewInfo on the host, and launches the in-app review; only
 * a successful launch marks the app rated. The isFinish flag decides whether cancel, later, send
 * and the review outcomes also end the whole task with finishAffinity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.ActivityNotFoundException
import android.util.Log
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.RatingDialog
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.util.AppOpenManager

class MainActivityRatingListener(
    private val ratingDialog: RatingDialog,
    private val host: MainActivity,
    private val isFinish: Boolean
) : RatingDialog.OnPress {
    /**
     * Does not dismiss the dialog itself; when isFinish is true it counts another app open and
     * then ends the task.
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
     * The manager is stored on the host because onReviewFlowRequested reads it back from there.
     * Any exception while creating it or requesting the flow is swallowed, and the dialog stays
     * open.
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
        activity: MainActivity,
        ratingDialog: RatingDialog,
        isFinish: Boolean,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            // App-open ads on resume are turned off for MainActivity before the review sheet is
            // launched.
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(MainActivity::class.java)
            activity.reviewInfo = task.result
            Log.e("ReviewInfo", "" + activity.reviewInfo)

            // If manager is null, nothing launches and the dialog stays open. Only a success
            // listener is attached, so onReviewFlowFinished runs only after a successful launch.
            activity.manager?.let {
                (it.launchReviewFlow(activity, activity.reviewInfo!!))?.addOnSuccessListener { result ->
                    onReviewFlowFinished(activity, ratingDialog, isFinish, result)
                }
            }
        } else {
            // A failed request closes the dialog without marking the app rated and without
            // counting an app open.
            ratingDialog.dismiss()
            if (isFinish) {
                activity.finishAffinity()
            }
        }
    }

    private fun onReviewFlowFinished(
        mainScreen: MainActivity,
        ratingDialog: RatingDialog,
        isFinish: Boolean,
        dialog: Void?
    ) {
        SharePrefUtils.forceRated(mainScreen)
        ratingDialog.dismiss()
        if (isFinish) {
            mainScreen.finishAffinity()
        }
    }

    /**
     * Marks the app rated without any review flow; unlike cancel and later, no app open is
     * counted.
     */
    override fun send() {
        ratingDialog.dismiss()
        try {
            SharePrefUtils.forceRated(host)
            if (isFinish) {
                host.finishAffinity()
            }
        } catch (e: ActivityNotFoundException) {

        }
    }
}
