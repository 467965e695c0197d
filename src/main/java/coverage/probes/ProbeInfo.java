package coverage.probes;

import org.jacoco.core.internal.analysis.Instruction;
import org.objectweb.asm.Label;

public final class ProbeInfo {
  
  /** Set when the label is reached for the first time. */
  public boolean visited;

  /** Set when the label is reached again or after a frame became needed. */
  public boolean revisited;

  public boolean frameNeeded;

  public boolean hasJump;

  /** Marks a target already handled while probes are assigned for one instruction. */
  public boolean pending;

  /** Probe id assigned to this label, -1 if none. */
  public int probeId;

  public Label copy;

  public Instruction instruction;

  /**
   * Attaches a new info to the label, replacing any info of another type.
   */
  public static ProbeInfo getOrCreate(final Label start) {
    ProbeInfo res = find(start);
    if (res == null) {
      res = new ProbeInfo();
      res.visited = false;
      res.revisited = false;
      res.frameNeeded = false;
      res.hasJump = false;
      res.pending = false;
      res.probeId = -1;
      res.copy = null;
      res.instruction = null;
      start.info = res;
    }
    return res;
  }

  public static ProbeInfo find(final Label start) {
    if (start.info instanceof ProbeInfo) {
        return (ProbeInfo) start.info;
    } else {
        return null;
    }
  }

  /**
   * Resets the pending flag for the given labels.
   *
   * @param labels labels to reset the pending flag
   */
  public static void resetPending(final Label[] labels) {
    for (final Label l : labels) {
      final ProbeInfo i = find(l);
      if (i != null) {
        i.pending = false;
      }
    }
  }

  public static void markVisited(final Label start) {
    final ProbeInfo i = getOrCreate(start);
    // A first reach sets visited; any later reach, or one once a frame is needed, sets revisited.
    if (!i.visited && !i.frameNeeded) {
      i.visited = true;
    } else {
      i.revisited = true;
    }
  }
}
