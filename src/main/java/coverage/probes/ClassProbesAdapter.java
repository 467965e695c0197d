/*
 * Numbers probes across one class and routes each method through a buffering node that inserts
 * them. Class events pass on to probeSource. visit keeps the class name. Each visitMethod asks
 * probeSource for a per-method ProbeMethodVisitor and wraps it in a ProbeMethodNode that draws its
 * ids from this adapter. visitEnd reports the final count, which is complete only once every
 * method has been visited.
 */
package coverage.probes;

import org.jacoco.core.internal.flow.IProbeIdGenerator;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/** Class visitor that hands out probe ids and wraps every method for probe insertion. */
public final class ClassProbesAdapter extends ClassVisitor implements IProbeIdGenerator {

  public static final NoopProbeMethodVisitor emptyProbes = new NoopProbeMethodVisitor();
  
  public final ProbeClassVisitor probeSource;
  
  public final boolean computeFrames;

  public String className;

  public int probeCount = 0;

  /**
   * Creates a new adapter.
   *
   * @param probeSource the visitor receiving the probe events.
   * @param computeFrames whether frames are tracked while inserting probes.
   */
  public ClassProbesAdapter(final ProbeClassVisitor probeSource, final boolean computeFrames) {
    super(Opcodes.ASM9, probeSource);
    this.probeSource = probeSource;
    this.computeFrames = computeFrames;
  }

  @Override
  public int nextId() {
    // Post-increment hands out 0, 1, 2 in turn, so probeCount always equals the number of ids
    // issued so far.
    return probeCount++;
  }

  @Override
  public void visit(
      final int version,
      final int access,
      final String name,
      final String signature,
      final String superName,
      final String[] interfaces) {
    // Kept so each ProbeMethodNode can pass the owning class name to its frame analyzer.
    this.className = name;
    super.visit(version, access, name, signature, superName, interfaces);
  }

  @Override
  public void visitEnd() {
    probeSource.visitProbeCount(probeCount);
    super.visitEnd();
  }

  @Override
  public MethodVisitor visitMethod(
      final int access,
      final String name,
      final String desc,
      final String signature,
      final String[] exceptions) {
    final ProbeMethodVisitor probes = probeSource.visitProbeMethod(access, name, desc, signature, exceptions);
    // A null answer falls back to the shared no-op visitor, so the method is still buffered and
    // still consumes ids.
    final ProbeMethodVisitor methodProbes = probes != null ? probes : emptyProbes;
    return new ProbeMethodNode(this, access, name, desc, signature, exceptions, methodProbes);
  }
}
