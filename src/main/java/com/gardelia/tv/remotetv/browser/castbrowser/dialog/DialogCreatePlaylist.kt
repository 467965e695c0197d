/*
 * Collects a name in a dialog fragment whose title and optional starting name come from the
 * constructor, and passes the entered text to listenerYes on save. onCreateView inflates the
 * binding and clears the window background, then onViewCreated fills the views before wiring
 * listeners, since both read the binding. On dismissal the soft keyboard is hidden and
 * ViewSetupUtils.restoreState is called with the host activity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import ui.ViewSetupUtils
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogCreatePlaylistBinding

class DialogCreatePlaylist internal constructor(title: String, nameDefault: String? = null) : DialogFragment() {
    var title: String
    var nameDefault: String?
    private lateinit var binding: DialogCreatePlaylistBinding
    /**
     * Receives the entered text; saving does not dismiss, so the caller decides when to close.
     */
    var listenerYes: ((String) -> Unit)? = null

    init {
        this.title = title
        this.nameDefault = nameDefault
    }

    private fun initData() = Unit
    private fun initListener() = binding.run {
        // The watcher is added after initView sets nameDefault, so the clear icon does not react
        // to the starting name, only to later edits.
        edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                ivClean.visibility = if (TextUtils.isEmpty(charSequence)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        ivClean.setOnClickListener {
            binding.edtName.setText("")
        }
        tvCancel.setOnClickListener {
            dismiss()
        }

        tvSave.setOnClickListener {
            // TextUtils.isEmpty checks only length, so a name of spaces such as "  " passes and
            // reaches the callback unchanged.
            if (!TextUtils.isEmpty(binding.edtName.text.toString())) {
                listenerYes?.invoke(binding.edtName.text.toString())
            } else {
                // An empty name shows a short toast and keeps the dialog open.
                Toast.makeText(
                    getContext(),
                    if (getContext() == null) null else getContext()!!.getString(
                        R.string.name_not_empty
                    )
                    ,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    /**
     * Hiding the keyboard uses the activity window's decor view token and runs before the base
     * dismissal.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        val activity = activity
        // The keyboard is hidden only while an activity with a window exists.
        if (activity != null) {
            val window = getActivity()!!.window
            if (window != null) {
                val inputMethodManager =
                    getActivity()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        }
        ViewSetupUtils.restoreState(getActivity())
        super.onDismiss(dialogInterface)
    }


    private fun initView() = binding.run {
        tvTitle.text = title
        // A null default leaves the field as laid out.
        if (nameDefault != null) {
            edtName.setText(nameDefault)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = DialogCreatePlaylistBinding.inflate(LayoutInflater.from(context))

        // The window background is cleared only when the fragment is shown as a dialog with a
        // window.
        if (getDialog() != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        return binding.getRoot()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initData()
        initView()
        initListener()
    }
}
