/*
 * Shows cast devices found on the network in a list and lets the user connect to one. The devices
 * come from the base class's view model. Its devices LiveData feeds updateDeviceList, which fills
 * the adapter and swaps the list for an empty-state panel. Tapping a row asks the view model to
 * connect, and the deviceConnection LiveData reports the result to handleConnectResult; a success
 * leaves the screen through actionBack. Two empty-state panels exist, and Admob's isLoadFullAds
 * picks which one is used. A native ad is placed in frAds, and most state changes log an analytics
 * event.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemDeviceAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityDevicesBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogLoading
import com.gardelia.tv.remotetv.browser.castbrowser.test2.ConnectActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.nlbn.ads.util.Admob

class ConnectDevicesActivity : CastBaseActivity<ActivityDevicesBinding>() {
    /**
     * Set when the user taps a device. A failed connection shows a toast only while this is true,
     * so failures the user did not start stay silent.
     */
    private var isClicked = false

    override fun viewBinding(): ActivityDevicesBinding {
        return ActivityDevicesBinding.inflate(LayoutInflater.from(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the locale is already applied when the base class does its
        // creation work.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Created in initView; the observers and click handlers all use it, so initView must run
     * before any of them.
     */
    private lateinit var adapter: ItemDeviceAdapter

    override fun initView() {
        setStatusBarHomeTransparent(this)
        // Starts with an empty list, and rows arrive later through setList. Taps go to
        // onItemClickListener.
        adapter = ItemDeviceAdapter(this, mutableListOf(), { onItemClickListener(it)  })
        binding.rcvDevices.adapter = adapter
        // Only the panel matching the current isLoadFullAds mode is touched; the other panel keeps
        // its layout default.
        if (!adapter.list.isNullOrEmpty()) {
            (if(Admob.getInstance().isLoadFullAds) binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.GONE
        } else {
            if (Admob.getInstance().isLoadFullAds){
                binding.rlNoDeviceFullAds.visibility = View.VISIBLE
                loadNative()
            } else {
                binding.rlNoDevice.visibility = View.VISIBLE

            }
        }

        loadNative()

    }

    /**
     * A null result is ignored. True leaves the screen through actionBack. False acts only in
     * full-ads mode and only after a tap: it shows a toast, reloads the native ad and clears
     * isClicked. In the other mode a failure does nothing and isClicked stays set.
     */
    private fun handleConnectResult(device: Boolean?) {
        device?.let {
            if (it) {
                actionBack()
                FlurryAnalytics.logEvent("App", "Connect_Device_Activity_Success")
            } else {
                if (Admob.getInstance().isLoadFullAds){
                    if(isClicked) {
                        Toast.makeText(
                            this@ConnectDevicesActivity,
                            getString(R.string.connect_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                        loadNative()
                        isClicked = false
                    }
                }
            }
        }
    }

    private fun handleBackPressed() {
        actionBack()
    }

    override fun initListener() {
        // The back icon goes through onBackPressed, so it gets the same confirmation dialog as the
        // system back button.
        binding.icBack.setOnClickListener(this::onBackClick)
        binding.webBrowserCast.setOnClickListener(this::onWebBrowserClick)
        binding.icRescan.setOnClickListener(this::onRescanClick)
        binding.btnTryAgain.setOnClickListener(this::onTryAgainClick)
    }

    /**
     * Shows the loader and hides the list and both panels. One second later it rebuilds the screen
     * from whatever list the view model holds at that moment. If that value is null, the loader is
     * hidden but nothing is refilled.
     */
    private fun onTryAgainClick(view: View) {
        binding.loadFile.visibility = View.VISIBLE
        binding.rcvDevices.visibility = View.GONE
        binding.rlNoDeviceFullAds.visibility = View.GONE
        binding.rlNoDevice.visibility = View.GONE
        // Handler on the main looper, so the delayed block can touch views directly.
        Handler(mainLooper).postDelayed({
            binding.loadFile.visibility = View.GONE
            binding.rcvDevices.visibility = View.VISIBLE
            val devices = viewModel.devices.value
            if (devices != null) {
                adapter.setList(devices)
                adapter.notifyDataSetChanged()
                if (!adapter.list.isNullOrEmpty()) {
                    (if(Admob.getInstance().isLoadFullAds)
                        binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.GONE
                } else {
                    (if(Admob.getInstance().isLoadFullAds)
                        binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.VISIBLE
                }
                if (devices.isEmpty()){
                    val device = ConnectActivity.getDevices()
                    if (device != 0){
                        FlurryAnalytics.logEvent("App", "Connect_Device_Activity_MyNull_IKGet_"+device)
                    } else {
                        FlurryAnalytics.logEvent("App", "Connect_Device_Activity_Myequal_IKGet")
                    }
                }
                FlurryAnalytics.logEvent("App", "Connect_Device_Activity_${if (devices.isEmpty()) "No_devices" else "Have_Device"}")
            }
        }, 1000)
    }

    /**
     * Same steps as onTryAgainClick: a one-second loader, then the list is rebuilt from the view
     * model's current device list.
     */
    private fun onRescanClick(view: View) {
        binding.loadFile.visibility = View.VISIBLE
        binding.rcvDevices.visibility = View.GONE
        binding.rlNoDeviceFullAds.visibility = View.GONE
        binding.rlNoDevice.visibility = View.GONE
        Handler(mainLooper).postDelayed({
            binding.loadFile.visibility = View.GONE
            binding.rcvDevices.visibility = View.VISIBLE
            val devices = viewModel.devices.value
            if (devices != null) {
                adapter.setList(devices)
                adapter.notifyDataSetChanged()
                if (!adapter.list.isNullOrEmpty()) {
                    (if(Admob.getInstance().isLoadFullAds)
                        binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.GONE
                } else {
                    (if(Admob.getInstance().isLoadFullAds)
                        binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.VISIBLE
                }
                if (devices.isEmpty()){
                    val device = ConnectActivity.getDevices()
                    if (device != 0){
                        FlurryAnalytics.logEvent("App", "Connect_Device_Activity_MyNull_IKGet_"+device)
                    } else {
                        FlurryAnalytics.logEvent("App", "Connect_Device_Activity_Myequal_IKGet")
                    }
                }
                FlurryAnalytics.logEvent("App", "Connect_Device_Activity_${if (devices.isEmpty()) "No_devices" else "Have_Device"}")
            }
        }, 1000)
    }

    override fun initData() {
        // Called by the base class when a dialog is closed; it makes the ad frame visible again.
        backFromDialog = {
            showAdsFrame()
        }
        FlurryAnalytics.logEvent("App","Connect_Device_Activity_OnCreate")
        // The observers are tied to this activity's lifecycle, so updates only arrive while it is
        // started. The first update rebuilds the list.
        viewModel.devices.observe(this) { devices ->
            // Cập nhật RecyclerView với danh sách thiết bị
            updateDeviceList(devices)
        }
        viewModel.deviceConnection.observe(this) { it ->
            handleConnectResult(it)
        }
        // In the non-full-ads panel, tapping the empty state shows a sample message.
        binding.rlNoDevice.setOnClickListener(this::showSampleToast)

    }

    private fun showSampleToast(view: View) {
        Toast.makeText(this, getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
    }

    /**
     * Replaces the whole adapter list and redraws it all, then shows or hides the empty panel for
     * the current ad mode. It then logs analytics events. For example, with no devices and
     * ConnectActivity.getDevices() returning 3, it logs Connect_Device_Activity_MyNull_IKGet_3 and
     * then Connect_Device_Activity_No_devices. With a non-empty list it logs only
     * Connect_Device_Activity_Have_Device.
     */
    private fun updateDeviceList(devices: List<ConnectableDevice>) {
        adapter.setList(devices)
        adapter.notifyDataSetChanged()
        if (!adapter.list.isNullOrEmpty()) {
            (if(Admob.getInstance().isLoadFullAds)
                binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.GONE
        } else {
            (if(Admob.getInstance().isLoadFullAds)
                binding.rlNoDeviceFullAds else binding.rlNoDevice).visibility = View.VISIBLE
        }
        if (devices.isEmpty()){
            val device = ConnectActivity.getDevices()
            if (device != 0){
                FlurryAnalytics.logEvent("App", "Connect_Device_Activity_MyNull_IKGet_"+device)
            } else {
                FlurryAnalytics.logEvent("App", "Connect_Device_Activity_Myequal_IKGet")
            }
        }
        FlurryAnalytics.logEvent("App", "Connect_Device_Activity_${if (devices.isEmpty()) "No_devices" else "Have_Device"}")
    }

    private fun onWebBrowserClick(view: View) {
        val intent = Intent(this, WebBrowserCastActivity::class.java)
        startActivity(intent)
    }

    fun loadNative() {
        // Places the native ad for the device-screen key into the frAds container.
        AdsConfig.pushToViewCustom(this, AdsConfig.key_native_device,
            binding.frAds)
    }

    override fun onResume() {
        super.onResume()
        // check sub
        if (AdsChange.isCheckSub()){
            binding.frAds.removeAllViews()
        }
        // The flag is cleared before loading, so each request from the base class reloads the ad
        // only once.
        if (isReloadAds){
            isReloadAds = false
            loadNative()
        }
    }


    private fun loadNewDevice() {
        // Adds a listener to the shared DiscoveryManager. Only added devices are handled; updates,
        // removals and failures are ignored.
        DiscoveryManager.getInstance().addListener(object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
                // Discovery callbacks may arrive off the main thread, so the add is posted to the
                // UI thread before it reaches the view model.
                Util.runOnUI {
                    addDiscoveredDevice(device, this@ConnectDevicesActivity)
                }
            }

            override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {

            }

            override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {

            }

            override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {

            }
        })

    }

    private fun addDiscoveredDevice(device: ConnectableDevice, activity: ConnectDevicesActivity) {
        Log.d("dev_log", "device:" + device.modelName + "," + device.friendlyName + "," + device.ipAddress)
        // The device goes to the view model rather than the adapter. The adapter is refreshed when
        // the devices observer fires.
        activity.viewModel.addDevice(device)
    }

    fun onItemClickListener(device: ConnectableDevice) {
        isClicked = true
        // The result comes back later through the deviceConnection observer, not from this call.
        viewModel.deviceConnecting(device)
        FlurryAnalytics.logEvent("App", "Connect_Device_Activity_Click_Connect")
    }

    override fun onBackPressed() {
        // handleBackPressed runs only through this dialog's callback, after the check passes.
        showDialogBackToHomeCheck {
            handleBackPressed()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }
    /**
     * When opened from a shortcut, or when this is the only activity in its task, it starts
     * MainActivity in a fresh, cleared task so that closing this screen does not leave the user
     * with no screen at all. In every case this activity then finishes.
     */
    fun actionBack() {
        if (AdsConfig.is_from_shortcut) {
            // clear flag
            AdsConfig.is_from_shortcut = false
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        finish()
    }

    private fun showDialogLoading() {
        val dialogLoading = DialogLoading(this)
        // When loading finishes, the ad frame is made visible.
        dialogLoading.loadingDone = {
            showAdsFrame()
        }
        dialogLoading.show()

    }
    private fun showAdsFrame() {
        binding.frAds.visibility = View.VISIBLE
    }
}
