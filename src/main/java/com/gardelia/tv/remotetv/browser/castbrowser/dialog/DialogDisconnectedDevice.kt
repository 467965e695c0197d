/*
 * onCreate builds the view first and wires the buttons second, because binding is lateinit and
 * would throw if the listeners were set before it. listenerYes may be set at any time before Yes
 * is tapped. If it is null, Yes only closes the dialog.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogDisconnectDeviceBinding

/**
 * Asks whether to disconnect from the named TV. Yes runs listenerYes, then closes; No only closes.
 */
class DialogDisconnectedDevice(context: Context, style: Int, private val deviceName: String) :
    AlertDialog(context, style) {

    private lateinit var binding: DialogDisconnectDeviceBinding
    var listenerYes: (() -> Unit)? = null

    private fun initListener() {
        binding.btnNo.setOnClickListener {
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            listenerYes?.invoke()
            dismiss()
        }
    }

    private fun initView() {
        binding = DialogDisconnectDeviceBinding.inflate(LayoutInflater.from(context))
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.name.text = deviceName
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }
}
