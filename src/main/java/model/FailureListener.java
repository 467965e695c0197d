package model;

/** Told the message of a request that failed. */
public interface FailureListener {
    void onError(String message);
}
