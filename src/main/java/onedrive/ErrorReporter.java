/*
 * An RxJava Consumer that reports a received Throwable's message to a FailureListener, with the
 * listener and eventType set once in the constructor.
 */
package onedrive;

import model.FailureListener;

public final class ErrorReporter implements io.reactivex.rxjava3.functions.Consumer {
    public final int eventType;
    public final FailureListener listener;

    public ErrorReporter(FailureListener failureListener, int i) {
        this.eventType = i;
        this.listener = failureListener;
    }

    @Override
    public final void accept(Object obj) {
        // eventType 0 and all other values take identical steps. A non-Throwable obj fails the
        // cast, and a null getMessage() is passed on unchanged.
        switch (this.eventType) {
            case 0:
                FailureListener failureListener = this.listener;
                String message = ((Throwable) obj).getMessage();
                failureListener.onError(message);
                return;
            default:
                FailureListener failureListener2 = this.listener;
                String message2 = ((Throwable) obj).getMessage();
                failureListener2.onError(message2);
                return;
        }
    }
}
