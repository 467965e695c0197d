/*
 * Declares an interface with no members of its own, extending DriveViewModel.
 */
package device;

import platform.DriveViewModel;

public interface DeviceCallback extends DriveViewModel {
}
