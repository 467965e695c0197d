package coverage.probes;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * ProbeInsertingMethodVisitor calls these probe methods in place of the plain visit methods; the
 * defaults here do nothing.
 */
public abstract class ProbeMethodVisitor extends MethodVisitor {
  /** Creates a new {@link ProbeMethodVisitor} for the given delegate. */
  public ProbeMethodVisitor(MethodVisitor delegate) {
    super(Opcodes.ASM9, delegate);
  }

  /** Creates a new {@link ProbeMethodVisitor} without a delegate. */
  public ProbeMethodVisitor() {
    this(null);
  }

  public void visitInsnProbe(int opcode, int probeId) {
    // can be overridden by sub-classes
  }

  public void visitJumpInsnProbe(
      final int opcode, final Label label, final int probeId, final FrameSnapshot frame) {
    // can be overridden by sub-classes
  }

  public void visitLookupSwitchProbe(
    final Label dflt,
    final int[] keys,
    final Label[] labels,
    final FrameSnapshot frame) {
    // can be overridden by sub-classes
  }

  /**
   * labelId is a fresh probe id placed just before the label it belongs to.
   */
  public void visitLabelProbe(final int labelId) {
    // can be overridden by sub-classes
  }

  public void visitTableSwitchProbe(
    final int min,
    final int max,
    final Label dflt,
    final Label[] labels,
    final FrameSnapshot frame) {
    // can be overridden by sub-classes
  }
}
