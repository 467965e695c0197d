package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWifiInfo;

/** Mirroring to the TV's browser: the address shown, the MJPEG stream of the recorder's frame, stopping. */
@RunWith(AppTestRunner.class)
public class MirroringTest {
    /**
     * Rebuilt for each test by start; stop uses it to end the recording.
     */
    private MirroringScreenActivity activity;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow Wi-Fi connection reports the loopback address, which becomes the host in the
        // shown address and is where the test sockets connect.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Binding to ScreenRecorder is answered with the recording binder of a service built here,
        // so the activity gets a recorder without Android starting one.
        ScreenRecorder recorder = Robolectric.buildService(ScreenRecorder.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScreenRecorder.class), recorder.getRecordingBinder());
        // Allows every client address while a test runs; stop sets it back to false so other test
        // classes see the default.
        MjpegServer.setAllIpsAllowed(true);
        activity = Robolectric.buildActivity(MirroringScreenActivity.class).setup().get();
        // Drains the main looper so work the activity posted during setup has run before a test
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() throws Exception {
        // Called after every test, whether or not that test started a recording.
        activity.new ActivityBinder().recordingStop();
        // The server's thread is the screen's own (static): wait for it to end, so the next test's screen starts a new one.
        awaitServerThread();
        MjpegServer.setAllIpsAllowed(false);
    }

    /** A stop that comes before the server's thread has stored its socket leaves the thread to close it on its way out. */
    private static void awaitServerThread() throws Exception {
        // The field is static, so get(null) reads it; join waits at most 10 s and does not fail if
        // the thread is still alive after that.
        Field serverThread = MirroringScreenActivity.class.getDeclaredField("serverThread");
        serverThread.setAccessible(true);
        ((Thread) serverThread.get(null)).join(10000);
    }

    /**
     * Retries every 20 ms for up to 250 attempts, about 5 s, because the server thread may not be
     * listening yet when a test begins; only IOException is retried.
     */
    private static Socket connect() throws Exception {
        for (int i = 0; i < 250; i++) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), MjpegServer.port);
            } catch (IOException notYet) {
                Thread.sleep(20);
            }
        }
        throw new AssertionError("The MJPEG server does not answer");
    }

    /**
     * Reads one byte at a time up to a newline or end of stream, so the JPEG bytes after the
     * headers stay unread in the stream; trim removes the \r of a CRLF ending. Each byte is cast
     * to a char, so only ASCII reads correctly, and an empty result marks both the blank line that
     * ends headers and end of stream.
     */
    private static String line(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) text.append((char) c);
        return text.toString().trim();
    }

    @Test
    public void showsThePhonesAddressAndPort() {
        // The host is the loopback address faked in start; the port expected on screen is 2904.
        assertEquals("http://127.0.0.1:2904", ((TextView) activity.findViewById(R.id.tv_ip)).getText().toString());
    }

    @Test
    public void streamsTheRecordersFrameAsMultipartJpeg() throws Exception {
        // Publishes an 8x8 JPEG, compressed at quality 80, before the request, so the part read at
        // the end can be compared with exactly these bytes.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        ScreenRecorder.publishJpegFrame(jpeg);
        try (Socket socket = connect()) {
            socket.setSoTimeout(5000);
            OutputStream out = socket.getOutputStream();
            // A minimal HTTP/1.1 request, with the Host header that version requires and the blank
            // line that ends the headers.
            out.write("GET / HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            InputStream in = socket.getInputStream();
            // Either HTTP/1.0 or HTTP/1.1 is accepted in the status line.
            assertTrue(line(in).matches("HTTP/1\\.[01] 200 OK"));
            String boundary = null;
            // Scans the response headers up to the blank line, keeping the boundary from the
            // multipart Content-Type; if none matches, boundary stays null and the next check
            // compares against "--null".
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.startsWith("Content-Type: multipart/x-mixed-replace; boundary=")) {
                    boundary = header.substring(header.indexOf('=') + 1);
                }
            }
            // The first body line must be the boundary with the two-dash prefix that multipart
            // framing uses.
            assertEquals("--" + boundary, line(in));
            int length = -1;
            // Part headers: the length is parsed after the 16-character prefix "Content-Length: ",
            // and any other header must be the JPEG content type. With no length header, length
            // stays -1 and the array allocation below throws NegativeArraySizeException.
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.startsWith("Content-Length: ")) length = Integer.parseInt(header.substring(16));
                else assertEquals("Content-Type: image/jpeg", header);
            }
            byte[] part = new byte[length];
            // readFully blocks until exactly length bytes arrive or throws EOFException; the 5 s
            // socket timeout bounds each read.
            new DataInputStream(in).readFully(part);
            assertArrayEquals(jpeg.toByteArray(), part);
        }
    }

    @Test
    public void stoppingTheRecordingStopsTheServer() throws Exception {
        // Connecting first shows the server was up, so the refused connection at the end means it
        // was shut down, not never started.
        connect().close();
        TextView button = activity.findViewById(R.id.button_start);
        button.performClick();
        // The click asks for screen-capture consent through startActivityForResult; feeding back
        // RESULT_OK with an empty data intent starts recording, which switches the button to the
        // stop label.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.stop_mirroring), button.getText().toString());

        button.performClick();
        assertEquals(activity.getString(R.string.start_mirroring), button.getText().toString());
        // Waits for the server thread to exit so the port is released before it is probed.
        awaitServerThread();
        try {
            // A refused connection throws IOException and passes; any connection that succeeds
            // fails the test.
            new Socket(InetAddress.getLoopbackAddress(), MjpegServer.port).close();
            fail("The MJPEG server still answers");
        } catch (IOException expected) {
        }
    }
}
