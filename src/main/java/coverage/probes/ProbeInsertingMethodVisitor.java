/*
 * Decides, instruction by instruction, where probes go while a buffered method is replayed, and
 * forwards either the plain instruction or its probe variant to a ProbeMethodVisitor. Returns and
 * throws always get a fresh id. Jumps, switches and labels get one only when the ProbeInfo on
 * their target labels says so. Ids come from the shared generator, so visiting order fixes them.
 * When currentFrame is set before replay, its locals and stack are snapshotted for the delegate;
 * otherwise FrameSnapshot.EMPTY is passed.
 */
package coverage.probes;

import java.util.HashMap;

import org.objectweb.asm.commons.AnalyzerAdapter;
import org.jacoco.core.internal.flow.IProbeIdGenerator;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class ProbeInsertingMethodVisitor extends MethodVisitor {

  public final ProbeMethodVisitor delegate;

  public final IProbeIdGenerator idGenerator;

  /**
   * Maps an original label to the single copy created for it by mapLabel.
   */
  public final HashMap labelCopies;

  public AnalyzerAdapter currentFrame;

  /**
   * Creates a new instance that inserts tracing code and delegates to the given visitor.
   *
   * @param delegate for emitting probe instructions
   * @param idGenerator to generate IDs for probes
   */
  public ProbeInsertingMethodVisitor(
      final ProbeMethodVisitor delegate, final IProbeIdGenerator idGenerator) {
    super(Opcodes.ASM9, delegate);
    this.delegate = delegate;
    this.idGenerator = idGenerator;
    this.labelCopies = new HashMap();
  }

  /**
   * Locals are converted whole; the stack loses removeStack trailing entries, the operands the
   * instruction consumes, so the frame matches the state at the target.
   */
  public FrameSnapshot computeFrame(final int removeStack) {
    if (currentFrame == null
        || currentFrame.locals == null) {
      return FrameSnapshot.EMPTY;
    } else {
      final Object[] _locals =
          FrameSnapshot.toFrameArray(0, currentFrame.locals);
      final Object[] _stack =
          FrameSnapshot.toFrameArray(removeStack, currentFrame.stack);
      return new FrameSnapshot(_locals, _stack);
    }
  }

  /**
   * Labels that need a frame and are revisited or jumped to get one cached copy, and others map to
   * themselves. The copy only reaches the output if mapLabel runs before visitLabel for the same
   * label.
   */
  public Label mapLabel(final Label label) {
    if (labelCopies.containsKey(label)) {
      return (Label) labelCopies.get(label);
    }
    final ProbeInfo i = ProbeInfo.find(label);
    if (i != null && i.frameNeeded && (i.revisited || i.hasJump)) {
      final Label copy = new Label();
      final ProbeInfo ci = ProbeInfo.getOrCreate(copy);
      ci.frameNeeded = true;
      if (ci.visited) {
        ci.revisited = true;
      }
      labelCopies.put(label, copy);
      return copy;
    }
    return label;
  }

  /**
   * Assigns new probe ids to the revisited targets of an instruction. A target that was already
   * handled for the same instruction gets no second id.
   *
   * @param target target of the jump instruction
   * @param targets possible target labels of e.g. a switch instruction
   * @return {@code true}, if a probe instruction is needed
   */
  public boolean assignProbeIds(final Label target, final Label[] targets) {
    // Clears pending marks left by an earlier switch, so duplicates are detected only within this
    // instruction.
    ProbeInfo.resetPending(targets);

    boolean insertProbe = false;

    final ProbeInfo i = ProbeInfo.find(target);
    if ((i != null) && i.revisited) {
      // Allocate a new probe id for the current target label.
      final int r = idGenerator.nextId();
      ProbeInfo.getOrCreate(target).probeId = r;
      insertProbe = true;
    }
    // Marked even when no id was drawn, so a repeated label in targets is skipped below.
    ProbeInfo.getOrCreate(target).pending = true;

    // Allocate probe ids for the other target labels.
    for (int j = 0; j < targets.length; j++) {
      final Label t = targets[j];
      final ProbeInfo ti = ProbeInfo.find(t);
      if ((ti != null) && ti.revisited) {
        final ProbeInfo pendingP = ProbeInfo.find(t);
        // A label listed twice, or equal to the default, gets only its first id; e.g. dflt A and
        // labels [A, A], with A revisited, draw one id.
        if (pendingP == null || !pendingP.pending) {
          final int r = idGenerator.nextId();
          ProbeInfo.getOrCreate(t).probeId = r;
          insertProbe = true;
        }
      }
      ProbeInfo.getOrCreate(t).pending = true;
    }
    return insertProbe;
  }

  @Override
  public void visitInsn(final int opcode) {
    switch (opcode) {
      case Opcodes.IRETURN:
      case Opcodes.LRETURN:
      case Opcodes.FRETURN:
      case Opcodes.DRETURN:
      case Opcodes.ARETURN:
      case Opcodes.RETURN:
      case Opcodes.ATHROW:
        // Every exit point draws a fresh id, whatever the label info.
        delegate.visitInsnProbe(opcode, idGenerator.nextId());
        break;
      default:
        delegate.visitInsn(opcode);
        break;
    }
  }

  @Override
  public void visitJumpInsn(final int opcode, final Label label) {
    final ProbeInfo info = ProbeInfo.find(label);
    final boolean addProbe = (info != null) && info.revisited;
    if (addProbe) {
      final int probeId = idGenerator.nextId();
      final int removeStack;
      // Operands popped by the jump: GOTO takes none, compares against zero or null take one, and
      // the remaining jump opcodes are counted as taking two.
      switch (opcode) {
        case Opcodes.GOTO:
          removeStack = 0;
          break;
        case Opcodes.IFNULL:
        case Opcodes.IFNONNULL:
        case Opcodes.IFEQ:
        case Opcodes.IFGE:
        case Opcodes.IFGT:
        case Opcodes.IFLE:
        case Opcodes.IFLT:
        case Opcodes.IFNE:
          removeStack = 1;
          break;
        default:
          removeStack = 2;
          break;
      }
      delegate.visitJumpInsnProbe(opcode, label, probeId, computeFrame(removeStack));
    } else {
      delegate.visitJumpInsn(opcode, label);
    }
  }

  @Override
  public void visitLabel(final Label label) {
    final ProbeInfo i = ProbeInfo.find(label);
    // Labels needing a frame get a probe, preceded by their copy if one exists
    final boolean addProbe = i != null && i.frameNeeded && (i.revisited || i.hasJump);
    if (addProbe) {
      // The copy goes before the probe code and the original label after it, so try ranges mapped
      // to the copy bound the code before the probe.
      if (labelCopies.containsKey(label)) {
        delegate.visitLabel((Label) labelCopies.get(label));
      }
      delegate.visitLabelProbe(idGenerator.nextId());
    }
    delegate.visitLabel(label);
  }

  @Override
  public void visitLookupSwitchInsn(final Label dflt, final int[] keys, final Label[] labels) {
    // Each switch consumes its key, so the frame drops one stack entry.
    final boolean instrument = assignProbeIds(dflt, labels);

    if (instrument) {
      delegate.visitLookupSwitchProbe(dflt, keys, labels, computeFrame(1));
    } else {
      delegate.visitLookupSwitchInsn(dflt, keys, labels);
    }
  }

  @Override
  public void visitTableSwitchInsn(
      final int min, final int max, final Label dflt, final Label... labels) {
    final boolean instrument = assignProbeIds(dflt, labels);

    if (instrument) {
      final FrameSnapshot snap = computeFrame(1);
      delegate.visitTableSwitchProbe(min, max, dflt, labels, snap);
    } else {
      delegate.visitTableSwitchInsn(min, max, dflt, labels);
    }
  }

  @Override
  public void visitTryCatchBlock(
      final Label start,
      final Label end,
      final Label handler,
      final String type) {
    final Label startLabel = mapLabel(start);
    final Label endLabel = mapLabel(end);
    // Handlers stay unmapped, unlike the range start and end.
    final Label handlerLabel = handler;
    delegate.visitTryCatchBlock(startLabel, endLabel, handlerLabel, type);
  }
}
