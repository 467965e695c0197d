/*
 * Named provider labeled CcpaProvider that adds nothing to its base.
 */
package app.telemetry;

public final class CcpaProvider extends NamedProvider {
    public CcpaProvider() {
        super("CcpaProvider");
    }
}
