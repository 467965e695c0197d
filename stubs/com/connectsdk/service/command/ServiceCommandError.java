// Stands in for Connect SDK's com.connectsdk.service.command.ServiceCommandError (the TV-casting
// library, not served by the registry): a TV's error answer (its HTTP status, 0 when it didn't answer).
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
