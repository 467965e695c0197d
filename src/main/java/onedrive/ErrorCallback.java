/*
 * An RxJava Consumer that passes the message of a received Throwable to an ErrorListener. The
 * listener and eventType are fixed at construction.
 */
package onedrive;

import model.ErrorListener;

public final class ErrorCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final int eventType;
    public final ErrorListener listener;

    public ErrorCallback(ErrorListener errorListener, int i) {
        this.eventType = i;
        this.listener = errorListener;
    }

    @Override
    public final void accept(Object obj) {
        // Case 1 and every other eventType run the same steps. obj must be a Throwable or the cast
        // throws, and a null message is forwarded as is.
        switch (this.eventType) {
            case 1:
                ErrorListener errorListener = this.listener;
                String message = ((Throwable) obj).getMessage();
                errorListener.onError(message);
                return;
            default:
                ErrorListener errorListener2 = this.listener;
                String message2 = ((Throwable) obj).getMessage();
                errorListener2.onError(message2);
                return;
        }
    }
}
