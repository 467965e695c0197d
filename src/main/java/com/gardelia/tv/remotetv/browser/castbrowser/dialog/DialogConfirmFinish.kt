/*
 * Presents a cancelable yes/no prompt in the StyleDialog theme; each button runs its constructor
 * callback and then dismisses. The message is read once in initView during onCreate, so it has to
 * be set before the dialog is first shown.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogConfirmBinding

class DialogConfirmFinish internal constructor(context: Context, val cancelListener: () -> Unit, val acceptListener: () -> Unit) : AlertDialog(context, R.style.StyleDialog) {
    private lateinit var binding: DialogConfirmBinding
    var message: String = ""

    private fun initData() = Unit
    private fun initListener() = binding.run {
        btnNo.setOnClickListener {
            cancelListener.invoke()
            dismiss()
        }
        btnYes.setOnClickListener {
            acceptListener.invoke()
            dismiss()
        }
    }

    private fun initView() {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        binding.run {
            // An empty message keeps the layout's own text in the name view.
            if (message.isNotEmpty()) {
               name.text= message
            }

            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelling with back dismisses without running either callback.
        setCancelable(true)
        initData()
        initView()
        initListener()
    }


}
