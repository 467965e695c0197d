// Stands in for WhisperLink core's answer of a service about a channel: ALLOW takes it, DEFAULT
// leaves the choice to the platform.
package com.amazon.whisperlink.services;

public enum f_2 {
    ALLOW,
    DEFAULT
}
