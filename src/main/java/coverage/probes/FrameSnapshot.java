/*
 * Captures analyzer locals and stack at a probe point and replays them as an uncompressed F_NEW
 * frame; toFrameArray converts the analyzer's slot lists into frame arrays first.
 */
package coverage.probes;

import java.util.ArrayList;
import java.util.List;

import org.jacoco.core.internal.flow.IFrame;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Frame that replays the given locals and stack as a full frame. Nothing is emitted when the
 * locals are {@code null}.
 */
public final class FrameSnapshot implements IFrame {

  public static final FrameSnapshot EMPTY = new FrameSnapshot(null, null);

  public final Object[] locals;

  public final Object[] stack;

  public FrameSnapshot(final Object[] locals, final Object[] stack) {
    this.locals = locals;
    this.stack = stack;
  }

  public static Object[] toFrameArray(final int toBeRemoved, final List<Object> types) {
    List<Object> frame = new ArrayList<Object>(types);
    // The last toBeRemoved entries are cut before the wide-type pass, so the count is in raw list
    // entries.
    int i = types.size() - toBeRemoved;
    frame.subList(i, types.size()).clear();
    // Walks backwards so each removal leaves lower indices valid, dropping the entry after every
    // LONG or DOUBLE; e.g. [I, LONG, TOP, X] with toBeRemoved 1 becomes [I, LONG].
    while (--i >= 0) {
      final Object type = types.get(i);
      if (type == Opcodes.LONG || type == Opcodes.DOUBLE) {
        frame.remove(i + 1);
      }
    }
    return frame.toArray();
  }

  @Override
  public void accept(final MethodVisitor mv) {
    if (locals != null) {
      mv.visitFrame(Opcodes.F_NEW, locals.length, locals, stack.length, stack);
    }
  }
}
