/*
 * Shows the devices held by the shared MainViewModel in a dialog, lets the user pick one to
 * connect to, and plays a looping two-bar scan animation meanwhile. onCreate builds the view and
 * adapter, looks for a LifecycleOwner by unwrapping the context, and wires the buttons. onStart
 * subscribes to the device list and connection LiveData with that owner, and onStop unsubscribes.
 * A picked device goes to viewModel.deviceConnecting, and a later true connection value runs the
 * connected callback and closes the dialog.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemDeviceAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogScanDevicesBinding
import com.gardelia.tv.remotetv.browser.castbrowser.screen.WebBrowserCastActivity
import com.gardelia.tv.remotetv.browser.castbrowser.test2.ConnectActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.WifiUtils
import com.connectsdk.device.ConnectableDevice
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialogScanDevices(
    context: Context, var height: Int
) : AlertDialog(context), KoinComponent {
    private lateinit var binding: DialogScanDevicesBinding
    private lateinit var adapter: ItemDeviceAdapter
    private var id: String? = null
    private val viewModel by inject<MainViewModel>()
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Kept as fields so onStop can remove these exact instances; a fresh lambda passed to
     * removeObserver would not match the registered observer.
     */
    private val devicesObserver = Observer<MutableList<ConnectableDevice>> { onDevicesChanged(it) }
    private val connectionObserver = Observer<Boolean> { onConnectionChanged(it) }

    var listenerRescan: (() -> Unit)? = null
    var listenerNo: (() -> Unit)? = null
    /**
     * Invoked just before dismiss once the connection LiveData reports true.
     */
    var connected: (() -> Unit)? = null

    private fun initData() {
        FlurryAnalytics.logEvent("App", "Connect_Device_Dialog_OnCreate")

        var owner = context

        // Unwrap the context (at most 20 levels) until a LifecycleOwner is found
        var iter = 20
        // If no owner is found within the limit, lifecycleOwner stays null, so onStart registers
        // nothing and neither the list nor the connection state ever reaches this dialog.
        while (iter > 0 && owner !is LifecycleOwner) {
            --iter;
            owner = (owner as ContextWrapper).baseContext
        }
        (owner as? LifecycleOwner)?.let { _owner ->
            lifecycleOwner = _owner
        }
    }

    private fun onDevicesChanged(list: MutableList<ConnectableDevice>) {
        // The whole list is replaced and redrawn on every update, with no item-level diffing.
        adapter.setList(list)
        adapter.notifyDataSetChanged()

        if (list.isEmpty()) {
            binding.txtNoDevices.visibility = View.VISIBLE
            binding.rclRouter.visibility = View.GONE
        } else {
            binding.txtNoDevices.visibility = View.GONE
            binding.rclRouter.visibility = View.VISIBLE
        }


        // The value from ConnectActivity.getDevices() becomes part of the event name when nonzero,
        // e.g. 3 gives "Connect_Device_Activity_MyNull_IKGet_3".
        if (list.isEmpty()) {
            val d = ConnectActivity.getDevices()
            FlurryAnalytics.logEvent(
                "App",
                if (d != 0) "Connect_Device_Activity_MyNull_IKGet_$d" else "Connect_Device_Activity_Myequal_IKGet"
            )
        }

        // Logged on every emission, so repeated updates log repeated events.
        FlurryAnalytics.logEvent("App", "Connect_Device_Dialog_" + if (list.isEmpty()) "No_devices" else "Have_Device")
    }

    private fun onConnectionChanged(isConnected: Boolean) {
        // A false value is ignored and the dialog stays open.
        if (isConnected) {
            connected?.invoke()
            dismiss()

            FlurryAnalytics.logEvent("App", "Connect_Device_Dialog_Success")
        }
    }

    private fun onConnectDevice(device: ConnectableDevice) {
        FlurryAnalytics.logEvent("App", "Connect_Device_Dialog_Click_Connect")
        // The outcome is not returned here; it arrives later through connectionObserver.
        viewModel.deviceConnecting(device)
    }

    private fun initView() {
        // Binding and adapter must exist before animScan, the listeners and the observers
        // registered in onStart touch them.
        binding = DialogScanDevicesBinding.inflate(LayoutInflater.from(context))
        binding.layout.invalidate()
        adapter = ItemDeviceAdapter(context, ArrayList(), ::onConnectDevice)
        binding.rclRouter.adapter = adapter

        animScan()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
    }

    private fun animScan() {
        // Posting waits for layout, so the widths read below are measured rather than 0.
        binding.scanning1.post { startScanAnimation() }
    }

    private fun startScanAnimation() {
        // Slides from one bar-width left of the start to the container's right edge; with a 100px
        // bar and a 1000px container it moves from -100 to 1000 over 3000 ms.
        val animation = TranslateAnimation(
            -binding.scanning1.width.toFloat(),
            binding.layoutScanning.width.toFloat(), 0f, 0f
        )

        animation.duration = 3000
        animation.fillAfter = true
        // With this count the loop runs for as long as the dialog is shown.
        animation.repeatCount = Int.MAX_VALUE


        binding.scanning1.startAnimation(animation)

        // The second scan bar starts half a cycle later
        Handler().postDelayed({ postSecondScanAnimation() }, 1500)
    }

    private fun postSecondScanAnimation() {
        binding.scanning2.post { runSecondScanAnimation() }
    }

    private fun runSecondScanAnimation() {
        val animation = TranslateAnimation(
            -binding.scanning2.width.toFloat(),
            binding.layoutScanning.width.toFloat(), 0f, 0f
        )

        animation.duration = 3000
        animation.fillAfter = true
        animation.repeatCount = Int.MAX_VALUE

        binding.scanning2.startAnimation(animation)
        // scanning2 is made visible only once its animation has begun, 1500 ms after the first bar
        // started.
        binding.scanning2.visibility = View.VISIBLE
    }

    private fun initListener() {
        binding.txtConnect.setOnClickListener { onWifiSettingsClicked(it) }
        binding.btnCandle.setOnClickListener { onCancelClicked(it) }
        binding.webBrowserCast.setOnClickListener { onBrowserClicked(it) }
    }

    private fun onWifiSettingsClicked(view: View) {
        WifiUtils.openSettingWifi(context)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onBrowserClicked(view: View) {
        val intent = Intent(context, WebBrowserCastActivity::class.java)
        // Unlike the other two buttons, opening the browser leaves the dialog open.
        context.startActivity(intent, null)
    }

    /**
     * initView must run before onStart, because observing the LiveData there can deliver its
     * current value at once, and the handlers use binding and adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        initView()
        // Must run before onStart, which needs lifecycleOwner to register the observers.
        initData()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // LiveData may deliver its current value at once here, so an existing list or connection
        // shows immediately.
        lifecycleOwner?.let { _owner ->
            viewModel.devices.observe(_owner, devicesObserver)
            viewModel.deviceConnection.observe(_owner, connectionObserver)
        }
    }

    override fun onStop() {
        // Removed explicitly because the owner is the host, which can outlive the dialog;
        // otherwise handlers would keep firing after dismiss. A later show re-registers them in
        // onStart.
        viewModel.devices.removeObserver(devicesObserver)
        viewModel.deviceConnection.removeObserver(connectionObserver)
        super.onStop()
    }

    override fun show() {
        super.show()
    }
}
