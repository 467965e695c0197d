package app.player.status;

/**
 * How well a player's media plays.
 */
public enum ErrorCategory {
    Good,
    WarningContent,
    WarningBandwidth,
    ErrorContent,
    ErrorChannel,
    ErrorUnknown
}
