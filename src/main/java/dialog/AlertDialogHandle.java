package dialog;

/** The shown confirm dialog, as a ConfirmListener gets it. */
public interface AlertDialogHandle {
    void dismiss();
}
