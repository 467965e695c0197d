package dialog;

/** Told that the user said yes to a confirm dialog; it gets the dialog, to dismiss it. */
public interface ConfirmListener {
    void onConfirm(AlertDialogHandle dialog);
}
