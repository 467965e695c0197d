/*
 * Wraps an integer activity type; SEGMENT_PLAY holds 0, and WPActivity's value goes on the wire as
 * a 32-bit integer.
 */
package activity;

import org.apache.thrift.TEnum;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class ActivityType implements TEnum, Serializable {
  public static final ActivityType SEGMENT_PLAY = new ActivityType(0);


  /**
   * Get the integer value of this ActivityType.
   */
  @Override
  public final int getValue() {
    return value;
  }

  public final int value;

  public ActivityType(int value) {

    this.value = value;
  }
}
