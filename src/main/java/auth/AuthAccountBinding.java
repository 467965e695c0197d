package auth;

/**
 * Binds an object of the SDK to one of its actions, chosen by kind (kind 6: the device holder's
 * sender).
 */
public final class AuthAccountBinding {
    public final Object target;
    public final int kind;

    public AuthAccountBinding(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
