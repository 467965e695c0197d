/*
 * Pairs a player's playback state with its error category, fixed once built; toString joins them
 * as state/condition, for example Playing/Good.
 */
package app.player.status;

/**
 * A player's status as callers see it.
 */
public final class PlayerStatus {
    public final PlaybackState state;
    public final ErrorCategory condition;

    public PlayerStatus(PlaybackState state, ErrorCategory condition) {
        this.state = state;
        this.condition = condition;
    }

    @Override
    public String toString() {
        return state + "/" + condition;
    }
}
