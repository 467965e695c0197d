/*
 * Shows a centered, non-cancelable loading layout over a transparent window background. It has no
 * timer and never dismisses itself, so whoever shows it must dismiss it.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogLoadingApiBinding

class DialogLoadingAPI(
    context: Context
) : AlertDialog(context) {

    private lateinit var binding: DialogLoadingApiBinding

    private fun initView() {
        binding = DialogLoadingApiBinding.inflate(LayoutInflater.from(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Centering applies to the dialog window within the screen, independent of the layout's
        // own alignment.
        window?.setGravity(Gravity.CENTER)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps are ignored while the dialog is up.
        setCancelable(false)
        initView()
    }
}
