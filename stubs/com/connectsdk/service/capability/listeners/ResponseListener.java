// Stands in for Connect SDK's com.connectsdk.service.capability.listeners.ResponseListener (the
// TV-casting library, not served by the registry): gets a TV's answer or its error, on the main thread.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
