package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.standin.StandInTv;
import com.gardelia.standin.ImageSearchServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PhotoOnline;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.PhotoOnlineApi;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web media: the page's video links cast to the TV; online photos: the search's results and empty state. */
@RunWith(AppTestRunner.class)
public class WebMediaTest {
    /**
     * Set only by connectTv, so it stays null in tests that never cast, and stop checks for that.
     */
    private StandInTv tv;
    private HttpServer page;
    private ImageSearchServer search;

    @After
    public void stop() {
        // Clearing both properties keeps a later test in the same JVM from reading a stopped
        // server's address.
        System.clearProperty(DiscoveryManager.HOSTS_PROPERTY);
        System.clearProperty(PhotoOnlineApi.URL_PROPERTY);
        if (tv != null) tv.stop();
        // A delay of 0 stops the page server without waiting for exchanges still in progress.
        if (page != null) page.stop(0);
        if (search != null) search.stop();
    }

    /**
     * Polls at most 500 times with a 20 ms sleep, so about 10 s plus idling time. It idles the
     * main looper on each round so that callbacks posted from background threads run. It then
     * idles once more and asserts, so a timeout fails the test instead of letting it go on.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private MainViewModel connectTv() throws Exception {
        tv = new StandInTv("Test TV", "StandIn");
        tv.start(0);
        System.setProperty(DiscoveryManager.HOSTS_PROPERTY, tv.getHostSetting());
        DiscoveryManager discovery = DiscoveryManager.getInstance();
        discovery.registerDefaultDeviceTypes();
        discovery.start();
        await(() -> !discovery.getCompatibleDevices().isEmpty());
        ConnectableDevice device = discovery.getCompatibleDevices().values().iterator().next();
        MainViewModel viewModel = KoinJavaComponent.get(MainViewModel.class);
        viewModel.deviceConnecting(device);
        // deviceConnecting only begins the connection, so the method waits on the TV's own side
        // before handing back the view model.
        await(tv::isConnected);
        return viewModel;
    }

    @Test
    public void listsThePageVideosAndCastsTheChosenOne() throws Exception {
        MainViewModel viewModel = connectTv();
        byte[] clip = "not really a video, but the TV fetches its bytes".getBytes(StandardCharsets.UTF_8);
        // Port 0 takes any free loopback port, and a backlog of 0 leaves the system default.
        page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            // One handler serves every path. Paths ending in .mp4 get the clip bytes; any other
            // path gets HTML with a video src, an img, an anchor to a .webm with an &amp; query,
            // and a second anchor to the same clip. The asserts below expect exactly two entries,
            // clip.mp4 and other.webm, so the image is left out and the repeated clip appears
            // once.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".mp4") ? clip
                    : ("<html><video src=\"media/clip.mp4\"></video><img src=\"logo.png\">"
                    + "<a href='/other.webm?x=1&amp;y=2'>more</a><a href=\"media/clip.mp4\">again</a></html>")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is sent up front so that the client reads exactly body.length bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Built from the bound port, this is the prefix the cast URL must carry. For example, the
        // relative media/clip.mp4 resolved against /page.html becomes base + "/media/clip.mp4".
        String base = "http://127.0.0.1:" + page.getAddress().getPort();

        WebMediaActivity activity = Robolectric.buildActivity(WebMediaActivity.class).setup().get();
        EditText url = activity.findViewById(R.id.edt_url);
        // Robolectric's WebView loads nothing: from now on it runs the client's page callbacks for each URL loaded.
        shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).performSuccessfulPageLoadClientCallbacks();
        url.setText(base + "/page.html");
        // GO submits the typed URL, which starts the load in the WebView.
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The page's links are read off the main thread: until they are in, the list button finds none.
        await(() -> activity.findViewById(R.id.button_list_video).performClick() && ShadowDialog.getLatestDialog() != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_item);
        // The dialog's list fills in after it is shown, so the test waits for an adapter and both
        // rows before reading the names.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("clip.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("other.webm", ((TextView) list.getChildAt(1).findViewById(R.id.tv_file_name)).getText().toString());

        // Robolectric records the started intent instead of launching the activity, so the test
        // builds PlayVideoActivity itself from that intent.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra(PlayVideoActivity.IS_CAST_WEB, false));
        ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup();
        // The TV must get the absolute URL, not the page's relative src.
        await(() -> (base + "/media/clip.mp4").equals(tv.getMediaUrl()));
        // A matching digest shows that the TV fetched the clip's bytes from the page server, not
        // just that it was given the URL.
        assertEquals(StandInTv.sha256(clip), tv.getFetchedDigest());
        // The view model keeps the same two videos the dialog showed.
        assertEquals(2, viewModel.getVideosLiveData().getValue().size());
        // Runs the player through its teardown so nothing keeps running into the next test.
        player.pause().stop().destroy();
    }

    @Test
    public void searchesPhotosOnlineAndShowsNoResultForAnEmptyQuery() throws Exception {
        // The search server's base URL must be set before the activity is built and searches.
        search = new ImageSearchServer().start(0);
        System.setProperty(PhotoOnlineApi.URL_PROPERTY, search.baseUrl());
        PhotoOnlineActivity activity = Robolectric.buildActivity(PhotoOnlineActivity.class).setup().get();
        EditText query = activity.findViewById(R.id.edt_search);
        RecyclerView grid = activity.findViewById(R.id.rcv_data);
        View noFile = activity.findViewById(R.id.iv_no_file);
        query.setText("cat");
        activity.findViewById(R.id.iv_search).performClick();
        // The search result arrives asynchronously, so the test waits until the adapter holds
        // items.
        await(() -> grid.getAdapter().getItemCount() > 0);
        List<String> expected = new ArrayList<>();
        // Expected order is the server's first 10 results for "cat", and the adapter must show
        // them in that same order.
        for (Map<String, String> item : search.results("cat", 10)) expected.add(item.get("contentUrl"));
        List<String> shown = new ArrayList<>();
        for (Object photo : ((com.gardelia.tv.remotetv.browser.castbrowser.adapter.PhotoOnlineAdapter) grid.getAdapter()).getList()) {
            shown.add(((PhotoOnline) photo).getContentUrl());
        }
        assertEquals(expected, shown);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, noFile.getVisibility());

        query.setText("");
        activity.findViewById(R.id.iv_search).performClick();
        // No await is used here, so the empty query is expected to clear the grid and switch to
        // the empty view before performClick returns.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, noFile.getVisibility());
    }

    @Test
    public void castsTheChosenPhotoByItsUrl() throws Exception {
        // The TV is connected first so that the photo screen has a device to cast to.
        connectTv();
        search = new ImageSearchServer().start(0);
        System.setProperty(PhotoOnlineApi.URL_PROPERTY, search.baseUrl());
        PhotoOnlineActivity activity = Robolectric.buildActivity(PhotoOnlineActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("cat");
        activity.findViewById(R.id.iv_search).performClick();
        RecyclerView grid = activity.findViewById(R.id.rcv_data);
        await(() -> grid.getChildCount() > 0);
        // The click goes to the iv_photo view inside the cell, not to the cell itself.
        grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertTrue(show.getBooleanExtra(ShowImageActivity.IS_CAST_WEB, false));
        Robolectric.buildActivity(ShowImageActivity.class, show).setup();
        // The first result's contentUrl is what the TV must be given, not a local copy.
        String url = search.results("cat", 1).get(0).get("contentUrl");
        await(() -> url.equals(tv.getMediaUrl()));
        assertEquals("image/jpg", tv.getMediaMimeType());
    }

    @Test
    public void anUnreachableSearchSaysSo() throws Exception {
        // No search server is started and URL_PROPERTY is left unset, so this test depends on the
        // request failing and the screen reporting it with the check_connect toast.
        PhotoOnlineActivity activity = Robolectric.buildActivity(PhotoOnlineActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("cat");
        activity.findViewById(R.id.iv_search).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.check_connect), ShadowToast.getTextOfLatestToast());
    }
}
