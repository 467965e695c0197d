package callback;

/** Told one value: a chosen menu id, a typed name or a tapped item. */
public interface CallbackListener<T> {
    void onResult(T result);
}
