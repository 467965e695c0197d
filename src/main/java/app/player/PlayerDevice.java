/*
 * A client-side handle for one remote player. Each playback operation wraps a TaskCall in a submit
 * task and queues it on the device's own single-thread executor. Operations therefore run one at a
 * time, in submission order, and each returns a future. Handles compare and hash by UUID only, so
 * two handles for the same device are interchangeable as map keys. toStatus converts a remote
 * status into the public status type.
 */
package app.player;

import app.callables.SubmitTask;
import app.device.service.DeviceInfo;
import app.player.api.PlayerDeviceApi;
import app.player.api.TaskFuture;
import app.player.rpc.ConditionCode;
import app.player.rpc.PlayerState;
import app.player.rpc.PlayerStatus;
import app.player.status.ErrorCategory;
import app.player.status.PlaybackState;
import app.player.status.PlayerStatusListener;

import java.util.ArrayList;

public final class PlayerDevice implements PlayerDeviceApi {
    public final DeviceInfo info;
    public final SerialExecutor executor;
    /**
     * PlayerStatusCallback walks this list whenever a status for this device arrives.
     */
    public final ArrayList listeners = new ArrayList();

    public PlayerDevice(DeviceInfo info) {
        this.info = info;
        // The executor gets this device so every task it wraps is built with it.
        this.executor = new SerialExecutor(this);
    }

    public final TaskFuture submitTask(TaskCall method, String remoteAddress) {
        // The cast holds because both newTaskFor overrides of SerialExecutor return a TrackedTask,
        // which implements TaskFuture. The string is the operation name, for example "play".
        return (TaskFuture) this.executor.submit(new SubmitTask(this, 5, method, remoteAddress));
    }

    public final TaskFuture setMediaSource(String source, String metadata) {
        return submitTask(new MediaSourceRequest(source, metadata), "setMediaSource");
    }

    public final TaskFuture play() {
        return submitTask(new PlayCall(), "play");
    }

    public final TaskFuture pause() {
        return submitTask(new PauseCall(), "pause");
    }

    public final TaskFuture stop() {
        return submitTask(new StopCall(), "stop");
    }

    public final TaskFuture getStatus() {
        return submitTask(new StatusCall(), "getStatus");
    }

    public final TaskFuture getDuration() {
        return submitTask(new DurationCall(), "getDuration");
    }

    public final TaskFuture getMediaInfo() {
        return submitTask(new MediaInfoCall(), "getMediaInfo");
    }

    /**
     * The listener hears the statuses the player pushes to this device's status callback, once the
     * player has taken the callback.
     */
    public final TaskFuture addStatusListener(PlayerStatusListener listener) {
        return submitTask(new StatusCallbackCall(WhisperPlayController.getRegistrarCallback(), listener, this), "addStatusListener");
    }

    /**
     * Only the UUID counts, so a handle rebuilt from fresh DeviceInfo equals the one stored
     * earlier. hashCode uses the same field to stay consistent with equals.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof PlayerDevice) && this.info.uuid.equals(((PlayerDevice) obj).info.uuid);
    }

    public final int hashCode() {
        return this.info.uuid.hashCode();
    }

    public final String toString() {
        return this.info.friendlyName + " (" + this.info.uuid + ")";
    }

    public static app.player.status.PlayerStatus toStatus(PlayerStatus status) {
        // Each remote state maps to one playback state, and any state not listed, including null,
        // becomes Error. For example, BUFFERING maps to Seeking and ENDED maps to Finished.
        PlaybackState state = status.state == PlayerState.IDLE ? PlaybackState.NoSource : status.state == PlayerState.LOADING ? PlaybackState.PreparingMedia : status.state == PlayerState.READY ? PlaybackState.ReadyToPlay : status.state == PlayerState.PLAYING ? PlaybackState.Playing : status.state == PlayerState.PAUSED ? PlaybackState.Paused : status.state == PlayerState.BUFFERING ? PlaybackState.Seeking : status.state == PlayerState.ENDED ? PlaybackState.Finished : PlaybackState.Error;
        // Condition codes map to categories in the same way, but any code not listed, including
        // null, becomes Good rather than an error.
        ErrorCategory category = status.condition == ConditionCode.OFFLINE ? ErrorCategory.ErrorChannel : status.condition == ConditionCode.DEGRADED ? ErrorCategory.ErrorContent : status.condition == ConditionCode.STALLED ? ErrorCategory.WarningContent : status.condition == ConditionCode.BUFFERING ? ErrorCategory.WarningBandwidth : status.condition == ConditionCode.UNKNOWN ? ErrorCategory.ErrorUnknown : ErrorCategory.Good;
        app.player.status.PlayerStatus playerStatus = new app.player.status.PlayerStatus(state, category);
        boolean[] issetFlags = status.isSet;
        boolean firstFlag = issetFlags[0];
        boolean secondFlag = issetFlags[1];
        return playerStatus;
    }
}
