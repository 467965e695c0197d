// Stands in for Connect SDK's com.connectsdk.service.capability.VolumeControl (the TV-casting library,
// not served by the registry): a TV's mute and volume.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    void getMute(MuteListener listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    interface MuteListener extends ResponseListener<Boolean> {
    }
}
