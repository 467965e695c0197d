/*
 * Collects feedback in a DialogFragment: cast-from and cast-to text, optional extra text, and a
 * yes/no toggle. onCreateView inflates a transparent-background view, and onViewCreated sizes it
 * and wires the buttons. Submit passes the values to sendFeedback only when both required fields
 * are filled, and shows a toast otherwise. Every dismissal, including submit and cancel, goes
 * through onDismiss, which hides the keyboard and calls ViewSetupUtils.restoreState on the host
 * activity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.telemetry.ScreenUtils
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogFeedbackBinding
import ui.ViewSetupUtils

class DialogFeedback : DialogFragment() {
    private lateinit var binding: DialogFeedbackBinding

    /**
     * An edit field may still hold the keyboard open when the dialog closes. Hiding it through the
     * activity's decor-view token works whichever field had focus.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            it.apply {
                if (window != null) {
                    val inputMethodManager = getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                }
            }
        }
        ViewSetupUtils.restoreState(activity)
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFeedbackBinding.inflate(LayoutInflater.from(context))
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun sendFeedback(
        castFrom: String,
        castTo: String,
        otherHelpful: String,
        isYes: Boolean
    ) {
    }

    private fun initView() {
        // The width is 80% of the display width, for example 1080 px gives (1080 * 0.8).toInt() =
        // 864 px.
        val w: Int = (ScreenUtils.getDisplayMetrics(requireActivity()).widthPixels * 0.8).toInt()
        binding.root.layoutParams.width = w
    }

    private fun initListener() {
        binding.btnSubmit.setOnClickListener {
            val castFrom = binding.edtCastFrom.text.toString()
            val castTo = binding.edtCastTo.text.toString()
            val otherHelpful = binding.edtOtherHelpful.text.toString()
            val isYes = binding.btnYes.isChecked

            // `or` evaluates both checks, and either empty field keeps the dialog open. Text made
            // only of spaces counts as filled, and the extra-text field is never required.
            if (castFrom.isEmpty() or castTo.isEmpty()) {
                Toast.makeText(
                    requireContext(), (resources.getText(ResourceIds.string.empty_content)), Toast.LENGTH_SHORT
                ).show()
            } else {
                sendFeedback(castFrom, castTo, otherHelpful, isYes)
                // Calling dismiss here also runs onDismiss, so the keyboard is hidden after a
                // successful submit.
                dismiss()
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
