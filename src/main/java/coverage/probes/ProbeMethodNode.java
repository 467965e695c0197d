package coverage.probes;

import bytecode.FrameAnalyzer;
import bytecode.MethodNode;
import org.objectweb.asm.Label;
import org.objectweb.asm.tree.r_2;

/**
 * Method node that buffers the whole method. At its end the try-catch blocks and instructions are
 * replayed through a {@link RecordingVisitor}, then the method is replayed through a {@link
 * ProbeInsertingMethodVisitor}, behind a frame analyzer when frames are computed.
 */
public final class ProbeMethodNode extends MethodNode {

  public final ClassProbesAdapter owner;

  public final ProbeMethodVisitor delegate;

  /**
   * Creates a new instance that forwards the buffered method to the given {@link
   * ProbeMethodVisitor}.
   *
   * @param owner the class adapter handing out probe ids.
   * @param access the method's access flags
   * @param name the method's name
   * @param desc the method's descriptor.
   * @param signature the method's signature.
   * @param exceptions the internal names of the method's exceptions.
   * @param delegate the probe insertion visitor.
   */
  public ProbeMethodNode(
      final ClassProbesAdapter owner,
      final int access,
      final String name,
      final String desc,
      final String signature,
      final String[] exceptions,
      final ProbeMethodVisitor delegate) {
    // No delegate is given, so the whole method is buffered here until visitEnd.
    super(null, access, name, desc, signature, exceptions, 0);
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void visitEnd() {
    super.visitEnd();
    // The recording pass covers the whole method before the replay, so the label info read while
    // inserting probes is complete.
    final RecordingVisitor recorder = new RecordingVisitor();
    // Try-catch blocks go to the recorder last to first, before the instructions.
    for (int i = tryCatchBlocks.size(); --i >= 0; ) {
      ((r_2) tryCatchBlocks.get(i)).a(recorder);
    }
    instructions.accept(recorder);
    final ProbeInsertingMethodVisitor pmv = new ProbeInsertingMethodVisitor(delegate, owner);
    // With computeFrames the frame analyzer sits in front of the inserting visitor and is stored
    // on it, so probe frames can read the current locals and stack.
    if (owner.computeFrames) {
      pmv.currentFrame =
          new FrameAnalyzer(owner.className, access, name, desc, pmv);
      accept(pmv.currentFrame);
    } else {
      accept(pmv);
    }
  }

  @Override
  public void visitLineNumber(int line, final Label start) {
    if (start.info != null) {
      // Only labels that carry info keep their line number
      super.visitLineNumber(line, start);
    }
  }

  @Override
  public void visitLocalVariable(
      final String name,
      final String desc,
      final String signature,
      final Label start,
      final Label end,
      final int index) {
    if (start.info != null && end.info != null) {
      // Only ranges whose start and end labels both carry info are kept
      super.visitLocalVariable(name, desc, signature, start, end, index);
    }
  }
}
