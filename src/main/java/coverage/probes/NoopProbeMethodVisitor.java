package coverage.probes;

/** Implementation of {@link ProbeMethodVisitor} that does not modify the visiting code. */
public final class NoopProbeMethodVisitor extends ProbeMethodVisitor {}
