// Stands in for WhisperLink core's secure-channel service; the platform builds secure routers only
// when one is registered, and none is here (this stand-in has no secure transport).
package channel;

import platform.DriveViewModel;

public interface SecureChannelService extends DriveViewModel {
}
