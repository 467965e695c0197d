/*
 * Checks the browser-cast screen over real HTTP: it fakes a loopback Wi-Fi address, writes a file
 * under external storage, opens the screen from the connect-devices screen and fetches a directory
 * listing and the file from the address the screen shows. After the screen is closed and
 * destroyed, binding a server socket to the same port on loopback must succeed, showing the port
 * was released.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.TextView;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/** Casting through the TV's browser: the phone's storage served at the address the screen shows. */
@RunWith(AppTestRunner.class)
public class WebBrowserCastTest {

    /**
     * Reads the whole body of a GET; URL.openStream throws IOException on an error status such as
     * 404, so a missing path fails the test.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theScreenServesThePhonesStorageAtTheAddressItShowsUntilItCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Movies/clip.mp4 under external storage holds a known byte string, so the served copy can
        // be compared byte for byte.
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        byte[] clip = "a short clip".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(movies, "clip.mp4").toPath(), clip);

        ConnectDevicesActivity connect = Robolectric.buildActivity(ConnectDevicesActivity.class).setup().get();
        // The click only records an intent; the cast screen is built from it through the full
        // setup lifecycle before its address is read.
        connect.findViewById(R.id.web_browser_cast).performClick();
        ActivityController<WebBrowserCastActivity> screen = Robolectric.buildActivity(WebBrowserCastActivity.class,
                shadowOf(connect).getNextStartedActivity()).setup();
        String address = ((TextView) screen.get().findViewById(R.id.tv_ip)).getText().toString();
        // The host comes from the faked Wi-Fi address; the port may be any number, so it is parsed
        // from the shown text at the end.
        assertTrue(address, address.matches("http://127\\.0\\.0\\.1:\\d+"));
        // Requesting the folder with a trailing slash must return a page that mentions the file's
        // name.
        assertTrue(new String(get(address + "/Movies/"), StandardCharsets.UTF_8).contains("clip.mp4"));
        assertArrayEquals(clip, get(address + "/Movies/clip.mp4"));

        screen.get().findViewById(R.id.ic_back).performClick();
        assertTrue(screen.get().isFinishing());
        // Finishing only marks the screen as finishing, so the test drives pause, stop and destroy
        // itself before probing the port.
        screen.pause().stop().destroy();
        // Binding a ServerSocket to the same port on loopback throws if the screen's server still
        // holds it, so reaching close without an exception is the assertion.
        new ServerSocket(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), 0,
                InetAddress.getLoopbackAddress()).close();
    }
}
