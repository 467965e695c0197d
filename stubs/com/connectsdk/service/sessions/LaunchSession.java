// Stands in for Connect SDK's com.connectsdk.service.sessions.LaunchSession (the TV-casting library,
// not served by the registry): the TV's id of a media it was told to play or show.
package com.connectsdk.service.sessions;

public class LaunchSession {
    private final String sessionId;

    public LaunchSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
