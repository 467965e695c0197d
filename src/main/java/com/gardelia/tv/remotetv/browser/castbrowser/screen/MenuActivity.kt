/*
 * Side menu screen whose rows open the playlist, recent, favorite, premium and language screens,
 * start the rating dialog, or open a store page through an ACTION_VIEW intent. initView makes the
 * status bar transparent, pads the content below it and loads the banner. onResume hides the
 * premium row and, for subscribers, the banner. The manager and reviewInfo fields are filled in by
 * MenuActivityRatingListener while the rating flow runs.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityMenuBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.RatingDialog
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.weldator.baseproject.activity.BaseActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import ViewUtils.StatusBarHelper

class MenuActivity : BaseActivity<ActivityMenuBinding>() {

    /**
     * Set by MenuActivityRatingListener.rating() and null until the rate row has been used in this
     * instance.
     */
    var manager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    override fun viewBinding(): ActivityMenuBinding {
        return ActivityMenuBinding.inflate(LayoutInflater.from(this))
    }


    private fun openFavorite(menuActivity: MenuActivity, view: View) {
        val intent = Intent(menuActivity, FavoriteActivity::class.java)
        // A negative request code means no result comes back to this activity, so this behaves
        // like startActivity.
        menuActivity.startActivityForResult(intent, -1, null)
    }

    private fun openPremium(menuActivity: MenuActivity, view: View) {
        val intent = Intent(menuActivity, PremiumActivity::class.java)
        menuActivity.startActivityForResult(intent, -1, null)
    }

    private fun openLanguage(menuActivity: MenuActivity, view: View) {
        val intent = Intent(menuActivity, LanguageActivity::class.java)
        menuActivity.startActivityForResult(intent, -1, null)
    }

    private fun onBackClick(menuActivity: MenuActivity, view: View) {
        menuActivity.onBackPressed()
    }

    private fun onRateClick(menuActivity: MenuActivity, view: View) {
        // Already-rated users get no dialog; initListener also hides the row in that case.
        // App-open ads on resume are switched off for this screen before the dialog opens and
        // switched back on in onResume.
        if (!SharePrefUtils.isRated(menuActivity)) {
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(MenuActivity::class.java)
            // Passing false means no button in the dialog ends the task from the menu.
            menuActivity.showRateDialog(false)
        }
    }

    private fun openMoreApps(menuActivity: MenuActivity, view: View) {
        // Disables app-open ads on resume before leaving for the store page; onResume enables them
        // again on return.
        AppOpenManager.getInstance()
            .disableAppResumeWithActivity(MenuActivity::class.java)
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.data =
            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")
        menuActivity.startActivity(myIntent)
    }

    private fun openPlaylist(menuActivity: MenuActivity, view: View) {
        val intent = Intent(menuActivity, PlaylistActivity::class.java)
        menuActivity.startActivityForResult(intent, -1, null)
    }

    private fun openRecent(menuActivity: MenuActivity, view: View) {
        val intent = Intent(menuActivity, RecentActivity::class.java)
        menuActivity.startActivityForResult(intent, -1, null)
    }

    override fun initData() {
    }

    override fun initListener() {
        // The rate row is hidden only once, at setup. If rating completes while this screen is
        // open, the listener hides the row as well.
        if (SharePrefUtils.isRated(this)) {
            binding.layoutRate.visibility = View.GONE
        }
        binding.run {
            layoutPlaylist.setOnClickListener { openPlaylist(this@MenuActivity, it) }
            layoutRecent.setOnClickListener { openRecent(this@MenuActivity, it) }
            layoutFavorite.setOnClickListener { openFavorite(this@MenuActivity, it) }
            layoutPremium.setOnClickListener { openPremium(this@MenuActivity, it) }
            layoutSetting.setOnClickListener { openLanguage(this@MenuActivity, it) }
            icBack.setOnClickListener { onBackClick(this@MenuActivity, it) }
            layoutRate.setOnClickListener { onRateClick(this@MenuActivity, it) }
            layoutMoreApp.setOnClickListener { openMoreApps(this@MenuActivity, it) }
        }
    }

    override fun initView() {
        // Zero for both animations turns off the opening transition; onBackPressed does the same
        // on close.
        overridePendingTransition(0, 0)
        setStatusBarHomeTransparent(this)
        // Top padding equal to the status bar height keeps the content from sitting under the
        // transparent bar.
        binding.contentLayout.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        loadBanner()
    }

    fun loadBanner() {
        // Subscribers, or a false is_load_banner_all flag, get no banner; true is passed as that
        // flag's default.
        if (AdsChange.isCheckSub() || !AdsConfig.getConfigBooleanWithKey(
                this,
                AdsConfig.is_load_banner_all,
                true
            )
        ) {
            binding.bannerAll.visibility = View.GONE
        } else {
            // Without ad consent, the container is left as it is and no request is made.
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                val bannerConfig = BannerPlugin.Config()
                bannerConfig.defaultAdUnitId = getString(R.string.banner_all)
                bannerConfig.defaultBannerType = BannerPlugin.BannerType.Adaptive
                // The refresh rate comes from cb_fetch_interval, with 999 as the default, and is
                // narrowed from Long to Int. For example, a stored 60 gives a 60-second banner
                // refresh.
                bannerConfig.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                    this,
                    AdsConfig.cb_fetch_interval,
                    999L
                )
                    .toInt()
                com.nlbn.ads.util.Admob.getInstance().loadBannerPlugin(
                    this,
                    findViewById(R.id.banner_all),
                    findViewById(R.id.shimmer),
                    bannerConfig
                )
            }
        }
    }

    /**
     * Closes the screen with no exit animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, 0)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate, so anything inflated during creation uses it.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The premium entry stays hidden whatever the subscription state is
        AdsChange.isCheckSub()
        binding.layoutPremium.visibility = View.GONE
        // This is rechecked on every resume. The banner is hidden once the check is true, but this
        // method never shows it again.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }

        // Counterpart of the disable calls in onRateClick, openMoreApps and the rating listener.
        AppOpenManager.getInstance().enableAppResumeWithActivity(MenuActivity::class.java)

    }

    fun showRateDialog(isFinish: Boolean) {
        val ratingDialog = RatingDialog(this).apply {
            this.init(this@MenuActivity, MenuActivityRatingListener(this, this@MenuActivity, isFinish))
        }
        // If show throws a BadTokenException because the window is no longer valid, the exception
        // is only logged and no dialog appears.
        try {
            ratingDialog.setOnDismissListener {

            }
            ratingDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }

    }
}
