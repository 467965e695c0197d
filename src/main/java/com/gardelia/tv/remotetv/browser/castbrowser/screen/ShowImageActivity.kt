/*
 * Shows one image full screen and casts it to a receiver, with a list of queued images to choose
 * from. The photo list in the shared view model fills the queue adapter, and a tap sets
 * `imageShowing`. The observer on `imageShowing` draws the image, marks it as selected and starts
 * the local server through `MyServer.setFileToCast`. When the server reports its IP, the image
 * goes either through the web path or as media info built from that IP and the file path. The
 * adapter and the progress dialog are lateinit fields created in `initView`, so `initView` must
 * have run before either observer fires.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemQueueImageAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityCastPhotoBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.ConnectServerCallback
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.LogUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowImageActivity : CastBaseActivity<ActivityCastPhotoBinding>() {
    /**
     * Read lazily from the launching intent, false when the extra is absent. When true, the image
     * is sent with `playMediaFromWeb` instead of `showImage`, and the queue is hidden.
     */
    private val isCastWeb by lazy {
        intent.getBooleanExtra(IS_CAST_WEB, false)
    }

    /**
     * Its only effect here is to hide the queue list.
     */
    private val isGGDrive by lazy {
        intent.getBooleanExtra(IS_GG_DRIVE, false)
    }

    private lateinit var adapter: ItemQueueImageAdapter
    lateinit var dialogDownloading: DialogDownloading
    override fun viewBinding(): ActivityCastPhotoBinding {
        return ActivityCastPhotoBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Passed to the adapter as its click callback; setting the value triggers the `imageShowing`
     * observer, which does the drawing and casting.
     */
    private fun onItemClickListener(model: ImageModel) {
        viewModel.imageShowing.value = model
    }

    override fun initData() {
        viewModel.photosLiveData.observe(this) {
            // Entries that are not `ImageModel` are dropped, and each emission replaces the whole
            // list.
            adapter.setList(it.filterIsInstance<ImageModel>())
            adapter.notifyDataSetChanged()
        }

        viewModel.imageShowing.observe(this) { image ->
            image ?: return@observe
            lifecycleScope.launch(Dispatchers.Main) {
                Glide.with(this@ShowImageActivity).load(image.path).into(binding.image)
                image.path?.let { binding.image.setImageBitmap(BitmapFactory.decodeFile(it)) }
                LogUtils.logString(MyServer::class.java, "Call lai setFileToCast")
                // Shown before the server starts. The playback success/failure callbacks and the
                // server error callback below dismiss it.
                dialogDownloading.show()
                // Receives the local file path; only `onStartSuccess` and `onError` act, and
                // either one leads to the dialog being dismissed.
                MyServer.setFileToCast(
                    this@ShowImageActivity,
                    image.path,
                    object : ConnectServerCallback {
                        override fun onStartSuccess(ip: String) {
                            Log.d("ntt", "onStartSuccess: ip: $ip")
                            val mediaInfo = getMediaInfo(
                                image.name.toString(),
                                "${ip}${image.path}",
                                "TYPE_IMAGE"
                            )
                            // This branch passes the raw local path and a MIME type; the
                            // `mediaInfo` built above is used only in the else branch.
                            if (isCastWeb) {
                                image.path?.let { imagePath ->
                                    var ex = ""
                                    try {
                                        // The extension starts after the last dot: "pic.jpg"
                                        // and "pic.v2.jpg" give "jpg". If this
                                        // throws, ex stays "" and the type becomes "image/".
                                        ex = imagePath.substring(
                                            imagePath.lastIndexOf(
                                                ".",
                                                ignoreCase = false
                                            ) + 1
                                        )
                                    } catch (e: Exception) {
                                        Log.e("Err", "$e")
                                    }

                                    // A "jpg" extension gives the type "image/jpg".
                                    viewModel.playMediaFromWeb(
                                        url = imagePath, type = "image/${ex}",
                                        success = {
                                            dialogDownloading.dismiss()
                                        },
                                        failure = {
                                            dialogDownloading.dismiss()
                                        }
                                    )
                                }
                            } else {
                                // A throw from `showImage` skips its callbacks, so the catch block
                                // dismisses the dialog itself.
                                try {
                                    viewModel.showImage(
                                        mediaInfo,
                                        success = {
                                            dialogDownloading.dismiss()
                                        },
                                        failure = {
                                            dialogDownloading.dismiss()
                                        }
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    dialogDownloading.dismiss()
                                }
                            }
                        }

                        // Connect success is ignored; casting starts only from `onStartSuccess`.
                        override fun onConnectSuccess(ip: String?) {}
                        override fun onError(error: String) {
                            LogUtils.logString(ImagesActivity::class.java, error)
                            // The dismiss is posted to the UI thread because this callback gives
                            // no thread guarantee.
                            runOnUiThread { dialogDownloading.dismiss() }
                        }
                    })
            }

            // Only items equal to the shown image (by `ImageModel` equality) end up selected;
            // every other item is cleared.
            adapter.list.forEach {
                it.isSelected = it == image
                adapter.notifyDataSetChanged()
            }

        }
    }

    override fun initListener() {
        binding.icBack.setOnClickListener { onBackPressed() }
    }

    override fun initView() {
        Utils.setLocale(this@ShowImageActivity)
        setStatusBarHomeTransparent(this)
        resources.getDimensionPixelOffset(ResourceIds.dimen.margin_10)
        // Top padding equal to the status bar height keeps content below the transparent status
        // bar.
        binding.contentLayout.setPadding(
            0,
            ViewUtils.StatusBarHelper.getStatusBarHeight(this),
            0,
            0
        )

        // Starts empty; `photosLiveData` fills it in `initData`.
        adapter = ItemQueueImageAdapter(this, arrayListOf(), ::onItemClickListener)
        binding.rcvQueueImage.adapter = adapter
        // The queue shows only for plain local casting, when neither extra is set.
        if (isGGDrive || isCastWeb) binding.rcvQueueImage.visibility = View.GONE
        else binding.rcvQueueImage.visibility = View.VISIBLE
        dialogDownloading = DialogDownloading(this)
        // Must be requested before the dialog is first shown.
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadBanner()
    }

    fun loadBanner() {
        // A banner is requested only with no subscription, the remote flag on (default true) and
        // ad consent granted. A subscription or the flag off hides the slot; without consent the
        // slot stays but nothing loads.
        if (!AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(
                    this, AdsConfig.is_load_banner_all, true
                )
            ) {
                val consentHelper = ConsentHelper.getInstance(this)
                if (consentHelper.canRequestAds()) {
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId = getString(ResourceIds.string.banner_all)
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    // The remote config value is a long, defaulting to 999, narrowed to Int for
                    // the plugin.
                    config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                        this,
                        AdsConfig.cb_fetch_interval,
                        999
                    ).toInt()
                    Admob.getInstance().loadBannerPlugin(
                        this, findViewById(ResourceIds.id.banner_all),
                        findViewById(ResourceIds.id.shimmer), config
                    )
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        } else {
            binding.bannerAll.visibility = View.GONE
        }
    }


    override fun onBackPressed() {
        // The back action runs only after the user confirms in the dialog.
        this.showDialogBackToHomeCheck(
            action = {
                if (isTaskRoot) {
                    // When this screen is the only one in its task, finishing would leave the app
                    // with nothing open, so home is started in a fresh, cleared task first.
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                finish()
            }
        )
    }

    companion object {
        const val IS_CAST_WEB = "is_cast_web"
        const val IS_GG_DRIVE = "is_gg_drive"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops whatever is playing on the receiver once the screen is gone; the completion
        // callback is empty.
        viewModel.stopMedia {}
    }

    override fun onResume() {
        super.onResume()
        // Hides the banner if a subscription became active while the screen was paused; it never
        // shows the banner again.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }
    }
}
