/*
 * Immutable pair of two boolean flags, both fixed at construction.
 */
package discovery;

public final class FlagPair {
    public final boolean primary;
    public final boolean secondary;

    public FlagPair(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
