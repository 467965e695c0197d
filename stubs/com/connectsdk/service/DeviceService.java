// Stands in for Connect SDK's com.connectsdk.service.DeviceService (the TV-casting library, not
// served by the registry): the service of one TV at host:port. Every command is a plain HTTP GET to
// the TV, with query parameters, answered with JSON (status 200, or an error status with "error").
// Requests run on this service's own thread, one at a time; listeners get the answers on the main
// thread. com.connectsdk.standin.StandInTv is a TV that answers them.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In Connect SDK this is the base class, and each protocol's subclass (such as DLNA or webOS)
 * implements the capabilities it supports; in this stub, this one class implements media playing,
 * media control and volume control for every TV.
 */
public class DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    private static final int CONNECT_TIMEOUT_MS = 1000;
    /** Long enough for the TV to fetch the media it is told to play before it answers. */
    private static final int READ_TIMEOUT_MS = 30000;

    private final String host;
    private final int port;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tv-service");
        thread.setDaemon(true);
        return thread;
    });

    public DeviceService(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Sends one request and waits for the TV's answer; params are name, value pairs. */
    public JSONObject send(String path, String... params) throws ServiceCommandError {
        StringBuilder url = new StringBuilder("http://").append(host).append(':').append(port).append(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(encode(params[i])).append('=').append(encode(params[i + 1]));
        }
        HttpURLConnection connection = null;
        int status = 0;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            JSONObject answer = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ServiceCommandError(status, answer.optString("error", "HTTP " + status));
            }
            return answer;
        } catch (IOException e) {
            throw new ServiceCommandError(status, "The TV at " + host + ":" + port + " did not answer: " + e);
        } catch (JSONException e) {
            throw new ServiceCommandError(status, "The TV at " + host + ":" + port + " gave an unreadable answer: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * In Connect SDK, connect() takes no listener and reports through the service's
     * DeviceServiceListener. In this stub, it sends /connect with the DIAL app names registered so
     * far, joined by commas, and answers only the listener it is given.
     */
    public void connect(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/connect", "app", DIALService.registeredApps());
    }

    /**
     * As with connect, Connect SDK's disconnect() takes no listener. In this stub, the TV's
     * answer, or its failure, goes to the listener passed here.
     */
    public void disconnect(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/disconnect");
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        playMedia(mediaInfo.getUrl(), mediaInfo.getMimeType(), mediaInfo.getTitle(), mediaInfo.getDescription(),
                null, shouldLoop, listener);
    }

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                          boolean shouldLoop, LaunchListener listener) {
        command(listener, this::launched, "/play", "url", url, "mime", mimeType, "title", title,
                "description", description, "icon", iconSrc, "loop", String.valueOf(shouldLoop));
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        command(listener, this::launched, "/show", "url", mediaInfo.getUrl(), "mime", mediaInfo.getMimeType(),
                "title", mediaInfo.getTitle(), "description", mediaInfo.getDescription());
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/close", "session", launchSession.getSessionId());
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/control", "action", "play");
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/control", "action", "pause");
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/control", "action", "stop");
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/control", "action", "seek", "position", String.valueOf(position));
    }

    @Override
    public void getPosition(PositionListener listener) {
        command(listener, answer -> answer.getLong("position"), "/status");
    }

    @Override
    public void getDuration(DurationListener listener) {
        command(listener, answer -> answer.getLong("duration"), "/status");
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        command(listener, answer -> playState(answer.getString("state")), "/status");
    }

    @Override
    public void getMute(MuteListener listener) {
        command(listener, answer -> answer.getBoolean("mute"), "/status");
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/mute", "value", String.valueOf(isMute));
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/volume", "step", "up");
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        command(listener, answer -> answer, "/volume", "step", "down");
    }

    private MediaLaunchObject launched(JSONObject answer) throws JSONException {
        return new MediaLaunchObject(new LaunchSession(answer.getString("session")), this);
    }

    private static PlayStateStatus playState(String state) {
        for (PlayStateStatus status : PlayStateStatus.values()) {
            if (status.name().equals(state)) {
                return status;
            }
        }
        return PlayStateStatus.Unknown;
    }

    private interface Answer<T> {
        T from(JSONObject answer) throws JSONException;
    }

    private <T> void command(ResponseListener<T> listener, Answer<? extends T> reader, String path, String... params) {
        executor.execute(() -> {
            try {
                JSONObject answer = send(path, params);
                T result;
                try {
                    result = reader.from(answer);
                } catch (JSONException e) {
                    throw new ServiceCommandError(HttpURLConnection.HTTP_OK, "The TV's answer lacks a value: " + e);
                }
                if (listener != null) {
                    Util.runOnUI(() -> listener.onSuccess(result));
                }
            } catch (ServiceCommandError error) {
                if (listener != null) {
                    Util.runOnUI(() -> listener.onError(error));
                }
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The stand-in TV never asks for pairing; the type names the kinds a listener may be told of. */
    public enum PairingType {
    }
}
