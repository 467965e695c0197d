/*
 * Shows a non-cancelable two-button dialog over a transparent window and reports the choice
 * through optional callbacks. onCreate inflates the binding and sets it as content before wiring
 * the buttons, because the button handlers read that binding. Each button calls its callback, if
 * one is set, and then dismisses the dialog.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import locale.LocaleHelper
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogPermissionNotificaionBinding

class DialogPermissionNotificaion(context: Context, mIntelligence: Boolean = false) :
    AlertDialog(context) {

    private lateinit var binding: DialogPermissionNotificaionBinding
    var listenerNo: (() -> Unit)? = null
    var listenerYes: (() -> Unit)? = null

    private fun initData() {

    }

    /**
     * Must run after initView, because binding is lateinit and reading it before assignment
     * throws.
     */
    private fun initListener() {
        binding.btnCancel.setOnClickListener {
            listenerNo?.invoke()
            dismiss()
        }
        binding.btnContinue.setOnClickListener {
            listenerYes?.invoke()
            dismiss()
        }
    }

    private fun initView() {
        binding = DialogPermissionNotificaionBinding.inflate(LayoutInflater.from(context))
        // Clears the window's default background so only the inflated layout's own drawing shows
        // around its content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val curLang = LocaleHelper.getLanguage()
        if (curLang == "ar") {
            // Right-to-left layout for Arabic
            val view: View? = window?.decorView
            view?.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        }

        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false)
        initData()
        initView()
        initListener()
    }
}
