/*
 * ORs flag values into one bit mask and tests whether an int has every bit of a flag's mask set.
 */
package app.thread;

import app.flags.Flag;

public final class FlagUtils {
  public static int combineFlags(Flag... paramVarArgs) {
    int mask = 0;
    for (Flag f : paramVarArgs) {
      mask |= f.getValue();
    }
    return mask;
  }

  public static boolean hasFlags(int paramInt, Flag paramFlag) {
    int mask = combineFlags(paramFlag);
    return (paramInt & mask) == mask;
  }
}
