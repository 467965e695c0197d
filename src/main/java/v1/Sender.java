package v1;

import android.content.Context;

import auth.AuthAccountBinding;

/**
 * The device holder's sender, bound to its holder; this app sends nothing through it.
 */
public final class Sender {
    public final Context context;
    public final AuthAccountBinding binding;

    public Sender(Context context, AuthAccountBinding binding) {
        this.context = context;
        this.binding = binding;
    }
}
