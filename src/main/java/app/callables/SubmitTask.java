package app.callables;

import app.player.PlayerDevice;
import app.player.RegistrarListener;
import app.player.TaskCall;
import app.player.rpc.ClientFactory;
import app.player.rpc.PlayerClient;
import app.thread.ServiceSession;
import app.thread.ThreadUtils;

import java.util.concurrent.Callable;

/**
 * One call to a player (kind 5, PlayerDevice.submitTask): connects to the player service
 * (RegistrarListener.serviceType) on the player's device, runs the call on the client and closes
 * the connection. The thread carries the call's name while it runs.
 */
public final class SubmitTask implements Callable {
    public final PlayerDevice device;
    public final int kind;
    public final TaskCall call;
    public final String name;

    public SubmitTask(PlayerDevice device, int kind, TaskCall call, String name) {
        this.device = device;
        this.kind = kind;
        this.call = call;
        this.name = name;
    }

    @Override
    public Object call() throws Exception {
        String previousName = ThreadUtils.renameCurrentThread(name);
        ServiceSession session = new ServiceSession(device.info, RegistrarListener.serviceType, new ClientFactory());
        try {
            return call.invoke((PlayerClient) session.getResult(ServiceSession.CONNECT_TIMEOUT_MILLIS));
        } finally {
            session.close();
            ThreadUtils.restoreName(name, previousName);
        }
    }
}
