package action;

/** Runs the action that a confirm dialog asked about, once the user says yes. */
public interface ActionCallback {
    void onAction();
}
