/*
 * A SafeRunnable with a public mutable count that starts at zero.
 */
package app.telemetry;

public abstract class CountedRunnable extends SafeRunnable {
   public int count = 0;
}
