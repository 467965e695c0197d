/*
 * Shows a title and message in a fragment-hosted dialog whose OK and Cancel buttons hand control
 * back through optional callbacks. onCreateView inflates the binding and clears the window
 * background. onViewCreated then fills the two text views from title and content and wires the
 * buttons, so both steps rely on the binding already existing. Each button requests dismissal
 * first and then calls its callback.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogQuestionBinding

/**
 * The defaults give the no-argument constructor that the fragment manager re-creates the dialog
 * with (rotation, process restore); a re-created dialog has no text and no callbacks.
 */
class DialogQuestion(var title: String = "", var content: String = "") : DialogFragment() {
    private lateinit var binding: DialogQuestionBinding
    /**
     * Both callbacks receive Unit as their only argument; when null, the button just closes the
     * dialog.
     */
    var listenerOk: ((Unit) -> Unit)? = null
    var listenerCancel: ((Unit) -> Unit)? = null

    private fun initData() {

    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener {
            dismiss()
            listenerCancel?.invoke(Unit)
        }
        binding.tvOk.setOnClickListener {
            dismiss()
            listenerOk?.invoke(Unit)
        }
    }

    private fun initView() {
        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogQuestionBinding.inflate(LayoutInflater.from(context))
        // Null-safe calls skip this when the fragment has no dialog, such as when it is added as a
        // plain embedded fragment.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initView()
        initListener()
    }
}
