/*
 * run serves one accepted socket. It writes the HTTP header once, then polls
 * ScreenRecorder.getJpegFrame at the recorder's fps and writes a multipart part only when a new
 * frame appears. try-with-resources closes the stream and the socket when the loop ends or a write
 * throws.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Streams the recorder's latest JPEG frame to one client as multipart/x-mixed-replace (MJPEG),
 * a new part each time the frame changes, until the client goes away.
 */
public class MjpegSocket implements Runnable {

    private static final String BOUNDARY = "mjpegframe";
    private final Socket socket;

    public MjpegSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        try (Socket client = socket; OutputStream out = client.getOutputStream()) {
            out.write(("HTTP/1.0 200 OK\r\n"
                    + "Cache-Control: no-cache\r\n"
                    + "Connection: close\r\n"
                    + "Content-Type: multipart/x-mixed-replace; boundary=" + BOUNDARY + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            byte[] sent = null;
            // isClosed becomes true only when this side closes the socket. A client that goes away
            // is noticed when a write throws IOException.
            while (!client.isClosed()) {
                byte[] frame = ScreenRecorder.getJpegFrame();
                // This is a reference comparison, so an unchanged frame (the same array) is not
                // sent again. At fps 10 the loop checks every 100 ms but writes only new frames.
                if (frame != null && frame != sent) {
                    out.write(("--" + BOUNDARY + "\r\n"
                            + "Content-Type: image/jpeg\r\n"
                            + "Content-Length: " + frame.length + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.write(frame);
                    out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    sent = frame;
                }
                // Math.max keeps an fps of 0 or below from dividing by zero. For example, fps 15
                // sleeps 1000/15 = 66 ms.
                Thread.sleep(1000 / Math.max(1, ScreenRecorder.fps));
            }
        } catch (IOException | InterruptedException ignored) {
            // The client closed the connection.
        }
    }
}
