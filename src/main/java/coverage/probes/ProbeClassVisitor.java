package coverage.probes;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Class visitor whose methods are visited through visitProbeMethod, with the probe total reported
 * at the end.
 */
public abstract class ProbeClassVisitor extends ClassVisitor {
  /** Creates a new {@link ProbeClassVisitor} without a delegate. */
  public ProbeClassVisitor() {
    this(null);
  }

  @Override
  public MethodVisitor visitMethod(
      final int access,
      final String name,
      final String desc,
      final String signature,
      final String[] exceptions) {
    // Every method goes through visitProbeMethod, so subclasses implement only that one.
    return visitProbeMethod(access, name, desc, signature, exceptions);
  }

  /**
   * Creates a new {@link ProbeClassVisitor}.
   *
   * @param classVisitor the visitor to receive events
   */
  public ProbeClassVisitor(final ClassVisitor classVisitor) {
    super(Opcodes.ASM9, classVisitor);
  }

  public abstract ProbeMethodVisitor visitProbeMethod(
      final int access,
      final String name,
      final String desc,
      final String signature,
      final String[] exceptions);

  /**
   * Instrumentation was finished and the total amount of probes is known.
   *
   * @param count total amount of probes
   */
  public abstract void visitProbeCount(int count);
}
