package remote;

/** Told a OneDrive request's answer: its HTTP code when it succeeded, else the server's message. */
public interface OneDriveCallback {
    void onResult(int code);

    void onError(String message);
}
