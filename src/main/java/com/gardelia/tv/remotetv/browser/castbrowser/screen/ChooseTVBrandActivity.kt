/*
 * Shows a three-column grid of TV brand tiles and keeps a Continue button disabled until the
 * adapter reports at least one selected brand. Each tap on a tile comes back through the
 * ListenerSelectTVBrand callback, which restyles the button from the adapter's current selection
 * and may reveal a native ad once. While the screen lives, the shared AdsConfig.onAdClick callback
 * points at it, and it is cleared on destroy only if no newer screen has replaced it. Continue
 * records the brand and first-run flags in preferences, then opens MainActivity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemTVBrandAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ListenerSelectTVBrand
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityChooseTvbrandBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.TVBrandModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.util.Admob

class ChooseTVBrandActivity : CastBaseActivity<ActivityChooseTvbrandBinding>() {
    /**
     * Assigned in initData; onClickSelectBrand reads it back, which works because the adapter can
     * only call the listener after this assignment has finished.
     */
    private lateinit var tvBrandAdapter: ItemTVBrandAdapter
    /**
     * Becomes true the first time the select-state native ad is shown and is never reset, so that
     * ad appears at most once per activity instance.
     */
    var isShowSelect = false

    /**
     * Sets both isEnabled and isClickable and swaps the background and text color, so the button
     * reacts and looks active together.
     */
    private fun viewBtnChoosed() {
        binding.btnContinue.isEnabled = true
        binding.btnContinue.isClickable = true
        binding.btnContinue.background =
            ResourcesCompat.getDrawable(resources, ResourceIds.drawable.bg_btn_per, null)
        binding.btnContinue.setTextColor(ContextCompat.getColor(this, ResourceIds.color.white))
    }

    /**
     * Counterpart of viewBtnChoosed; initView calls it at startup, and each click calls it again
     * when the selection becomes empty.
     */
    private fun viewBtnNoChoose() {
        binding.btnContinue.isEnabled = false
        binding.btnContinue.isClickable = false
        binding.btnContinue.background =
            ResourcesCompat.getDrawable(
                resources,
                ResourceIds.drawable.bg_btn_tvbrand_no_choose,
                null
            )
        binding.btnContinue.setTextColor(
            ContextCompat.getColor(
                this,
                ResourceIds.color.text_color_no_choose
            )
        )
    }

    /**
     * There are 25 tiles, each built with false as its first argument and the same color resource.
     * Only the last tile passes an extra string resource for its label. initData hands the array
     * to the adapter through asList(), which gives a list view backed by this same array rather
     * than a copy.
     */
    val listTVBrand = arrayOf(
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_asus,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_bbk,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_comcast,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_dexp,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_element,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_fujitsu,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_hisense,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_hitachi,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_insignia,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_lg,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_panasonic,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_philco,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_philips,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_rca,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_samsung,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_sanyo,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_sharp,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_sony,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_tcl,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_tenlefunken,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_toshiba,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_veon,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_vestel,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_vizio,
            ResourceIds.color.brand_sony
        ),
        TVBrandModel(
            false,
            ResourceIds.drawable.brand_orther,
            ResourceIds.color.brand_sony,
            ResourceIds.string.others
        )
    )

    override fun viewBinding(): ActivityChooseTvbrandBinding {
        return ActivityChooseTvbrandBinding.inflate(this.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so any resource work done inside super.onCreate already
        // sees the locale set by Utils.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        tvBrandAdapter =
            ItemTVBrandAdapter(this, listTVBrand.asList(), object : ListenerSelectTVBrand {
                // Only logs. Button state and the ad are driven from onClickSelectBrand instead.
                override fun onSelectedBrand() {
                    Log.d("vtn", "onSelectedBrand: ")
                }

                override fun onClickSelectBrand() {
                    // Each click recomputes the state from the adapter's whole selection.
                    // Deselecting the last brand therefore disables Continue again.
                    if (tvBrandAdapter.getSelectedItems().isEmpty()) {
                        viewBtnNoChoose()
                    } else {
                        viewBtnChoosed()
                    }

                    // The select-state native ad is shown only once per screen
                    if (!isShowSelect && Admob.getInstance().isLoadFullAds()) {
                        // If full ads are not loaded, the flag stays false and the check runs
                        // again on a later click.
                        isShowSelect = true
                        AdsConfig.showNativeBrandSelect(this@ChooseTVBrandActivity, binding.nativeAds)
                        Log.d("vtn", "onClickSelectBrand: ")
                    }
                }

            })
        // With 3 columns, the 25 tiles fill 8 full rows, and the "others" tile sits alone on a
        // ninth row.
        binding.rcvTvBrand.layoutManager = GridLayoutManager(this, 3)
        binding.rcvTvBrand.adapter = tvBrandAdapter
    }

    override fun initListener() {
        binding.btnContinue.setOnClickListener { onContinueClicked(this, it) }
    }

    override fun initView() {
        viewBtnNoChoose()
        setStatusBarHomeTransparent(this)
        // The callback receives a string key, and onNativeBrandConfigKey reloads the brand ad only
        // for the is_load_native_brand key. The lambda captures this activity, which is why
        // onDestroy clears it.
        AdsConfig.onAdClick = { onNativeBrandConfigKey(this, it) }
        // Keeps this exact lambda instance so onDestroy can compare by identity and leave a newer
        // screen's callback in place.
        registeredAdClick = AdsConfig.onAdClick
        // The ad shows only when the remote flag is true (false if the key is missing) and Admob
        // allows full ads. Otherwise the container is set to GONE so it takes no layout space.
        if (AdsConfig.getConfigBooleanWithKey(
                this,
                AdsConfig.is_load_native_brand,
                false
            ) && Admob.getInstance().isLoadFullAds()
        ) {
            AdsConfig.showNativeBrand(this, binding.nativeAds)
        } else {
            binding.nativeAds.visibility = View.GONE
        }

    }

    /**
     * Typed Any? because it is only ever compared by reference with AdsConfig.onAdClick.
     */
    private var registeredAdClick: Any? = null

    override fun onDestroy() {
        // Only this screen's callback is dropped; a newer screen's stays.
        if (AdsConfig.onAdClick === registeredAdClick) AdsConfig.onAdClick = null
        super.onDestroy()
    }


    companion object {
        @JvmStatic
        private fun onNativeBrandConfigKey(
            activity: ChooseTVBrandActivity,
            is_load_native_brand: String
        ) {
            // Any other key passed to the shared callback is ignored by this screen.
            if (is_load_native_brand == AdsConfig.is_load_native_brand) {
                AdsConfig.showNativeBrand(activity, activity.binding.nativeAds)

            }
        }

        @JvmStatic
        private fun onContinueClicked(
            activity: ChooseTVBrandActivity,
            it: View
        ) {
            // The brand flag is written before navigating, so it is already saved when
            // MainActivity starts.
            SharePrefUtils.forceBrand(activity, true)
            // forceFirstTime is called only while isFirstTime still reports true, so later visits
            // skip it.
            if (SharePrefUtils.isFirstTime(activity)) {
                SharePrefUtils.forceFirstTime(activity)
            }
            // The launch goes through the base class's activityLauncher. This method does not call
            // finish().
            activity.activityLauncher.launch(
                Intent(
                    activity,
                    MainActivity::class.java
                )
            )
        }
    }
}
