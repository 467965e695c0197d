package activity;

import org.apache.thrift.TEnum;

import java.io.Serializable;

/**
 * Access level of an activity, carried as an integer value.
 */
@SuppressWarnings("serial")
public final class AccessLevel implements TEnum, Serializable {
  /**
   * registerActivity sends only this integer, so 1 is what goes out for this level.
   */
  public static final AccessLevel CUSTOMER_INSTANCE = new AccessLevel(1);


  /**
   * Get the integer value of this AccessLevel.
   */
  @Override
  public final int getValue() {
    return value;
  }

  public final int value;

  public AccessLevel(int value) {

    this.value = value;
  }
}
