/*
 * Holds the texts and click listeners of a yes/no dialog and passes itself to a retained
 * DialogFragment, which reads them when it builds its AlertDialog. Since onCreateDialog reads the
 * builder's fields only then, changes made after build but before the dialog is created still take
 * effect.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A yes/no question: title, the two buttons' words and what each does. */
class ConfirmDialogBuilder {
    var title: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null

    fun build(): ConfirmDialog = ConfirmDialog().also {
        it.builder = this
        // Kept across configuration changes so the options survive rotation.
        it.retainInstance = true
    }

    class ConfirmDialog : DialogFragment() {
        var builder: ConfirmDialogBuilder? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A null builder falls back to an empty one, giving a dialog with no title, button
            // texts or listeners instead of a NullPointerException.
            val options = builder ?: ConfirmDialogBuilder()
            return AlertDialog.Builder(requireContext())
                .setTitle(options.title)
                .setPositiveButton(options.positiveText, options.positiveListener)
                .setNegativeButton(options.negativeText, options.negativeListener)
                .create()
        }

        fun show(manager: FragmentManager) {
            show(manager, "confirm")
        }
    }
}
