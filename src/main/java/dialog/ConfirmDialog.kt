package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A question with two answers (the cloud screens' leave and cancel prompts). Set the texts and
 * listeners, then build().show(fragmentManager); each answer closes the dialog and runs its listener.
 */
class ConfirmDialog : DialogFragment() {
    var title: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null

    // Kept across configuration changes so the texts and listeners survive rotation.
    fun build(): ConfirmDialog = this.also { retainInstance = true }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, "confirm")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setPositiveButton(positiveText) { _, _ -> positiveListener?.invoke() }
            .setNegativeButton(negativeText) { _, _ -> negativeListener?.invoke() }
            .create()
    }
}
