/*
 * Implements DriveViewModel with an empty class body and no state.
 */
package device;

import platform.DriveViewModel;

public final class NoOpDeviceService implements DriveViewModel {
}
