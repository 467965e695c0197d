/*
 * A full-screen gift dialog that receives a `receive` callback from its creator. Close only
 * dismisses it, while the receive button runs the callback and then dismisses.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogReceiverAGiftBinding

class DialogHaveAGift(
    context: Context,
    val receive: () -> Unit
) : Dialog(context) {

    private lateinit var binding: DialogReceiverAGiftBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogReceiverAGiftBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The attributes are read, changed and written back so that the 0.8 dim behind the
        // full-screen window takes effect. The transparent background lets only the layout's own
        // shapes show.
        window?.let {
            val wlp = it.attributes
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            wlp.dimAmount = 0.8f
            it.attributes = wlp
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        initView()
        initListener()
    }

    private fun initView() {

    }

    private fun initListener() {
        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }

            btnReceive.setOnClickListener {
                // The callback runs before dismiss, while the dialog is still on screen.
                receive.invoke()
                dismiss()
            }
        }
    }
}
