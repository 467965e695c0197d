/*
 * Tests casting the phone's files to a StandInTv started on a free port. Wi-Fi info is set to
 * loopback, so the address the app reads from Wi-Fi is one the TV on this machine can reach. Most
 * tests first call connect(): discovery, limited by the hosts property to that TV, yields a device
 * that is handed to the MainViewModel taken from Koin. The screens are then built after the test
 * seeds that view model's video or audio lists and playing item. Files are written with seeded
 * random bytes into a temporary folder, so the TV's SHA-256 of what it fetched can be compared
 * with the content. stop() shuts down MyServer, any server the phone screen started, and the TV,
 * and clears the hosts property.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.cast;

import static com.gardelia.tv.remotetv.browser.castbrowser.cast.ConnectDevicesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.standin.StandInTv;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.BottomQueue;
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices;
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.AudioActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayAudioActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayVideoActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayVideoOnPhoneActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ShowImageActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** Casting the phone's files to the stand-in TV: the TV fetches them from the phone and the remote drives it. */
@RunWith(AppTestRunner.class)
public class CastPlayTest {
    /**
     * JUnit deletes this folder after each test, so each test writes new files.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private StandInTv tv;
    /**
     * The tests seed this instance and then build screens that are expected to read the same
     * values.
     */
    private MainViewModel viewModel;
    /**
     * Kept in a field so stop() can shut the server this screen may have started.
     */
    private PlayVideoOnPhoneActivity phone;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The loopback address given to the Wi-Fi connection becomes the address the app reports
        // for the phone.
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        tv = new StandInTv("Living room TV", "StandIn 4K");
        // 60000 ms, the same duration given to each VideoModel in video().
        tv.setDefaultDuration(60000);
        tv.start(0);
        // Taken after App has started Koin for this test, since AppTestRunner stops Koin after
        // every test.
        viewModel = KoinJavaComponent.get(MainViewModel.class);
    }

    @After
    public void stop() {
        MyServer.stopServer();
        // Only tests that built the phone screen have a server to stop.
        if (phone != null && phone.getServer() != null) phone.getServer().stop();
        System.clearProperty(DiscoveryManager.HOSTS_PROPERTY);
        tv.stop();
    }

    /** As MainActivity and the connect screen do: discovery finds the TV and the phone connects to it. */
    private void connect() throws Exception {
        viewModel.deviceConnecting(findTv());
        // The connection value turns true once the phone has connected to the TV.
        waitFor(() -> Boolean.TRUE.equals(viewModel.getDeviceConnection().getValue()));
    }

    private ConnectableDevice findTv() throws Exception {
        // Set before discovery starts, so it probes only the TV's host setting.
        System.setProperty(DiscoveryManager.HOSTS_PROPERTY, tv.getHostSetting());
        DiscoveryManager discovery = DiscoveryManager.getInstance();
        discovery.registerDefaultDeviceTypes();
        discovery.start();
        waitFor(() -> !discovery.getCompatibleDevices().isEmpty());
        // Only one TV is configured, so the first compatible device is that TV.
        return discovery.getCompatibleDevices().values().iterator().next();
    }

    private VideoModel video(String name, byte[] content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        VideoModel model = new VideoModel();
        model.setName(name);
        model.setPath(file.getPath());
        model.setDuration(60000);
        return model;
    }

    /**
     * A seeded Random gives the same bytes on every run, and different seeds keep the files'
     * digests apart.
     */
    private static byte[] bytes(int length, long seed) {
        byte[] content = new byte[length];
        new Random(seed).nextBytes(content);
        return content;
    }

    /** Opens the TV remote for the video, as the video list does on a tap. */
    private PlayVideoActivity castVideo(VideoModel playing, VideoModel... list) {
        viewModel.getVideosLiveData().setValue(new ArrayList<>(Arrays.asList(list)));
        // Set before the remote is built, because the remote opens on the playing item.
        viewModel.getVideoPlaying().setValue(playing);
        return Robolectric.buildActivity(PlayVideoActivity.class).setup().get();
    }

    @Test
    public void aCastVideoIsFetchedByTheTvAndTheRemoteDrivesIt() throws Exception {
        connect();
        byte[] content = bytes(20000, 1);
        VideoModel clip = video("clip.mp4", content);
        PlayVideoActivity remote = castVideo(clip, clip);
        waitFor(() -> viewModel.getMediaController() != null);
        // Equal digests show the TV fetched all 20000 bytes unchanged from the phone.
        assertEquals(StandInTv.sha256(content), tv.getFetchedDigest());
        // The URL the TV was given ends with the file's path on the phone.
        assertTrue(tv.getMediaUrl().endsWith(clip.getPath()));
        viewModel.onPlayMediaState();
        waitFor(() -> viewModel.getMediaPlayState().getValue() == MediaControl.PlayStateStatus.Playing);

        // icPlay toggles the state, so while playing it pauses the TV.
        remote.getBinding().icPlay.performClick();
        waitFor(() -> tv.getPlayState().equals("Paused"));
        remote.getBinding().icFastForward.performClick();
        // One press of fast forward moves the TV's position to 15000 ms here.
        waitFor(() -> tv.getPosition() == 15000);
        remote.getBinding().layoutMute.performClick();
        waitFor(tv::isMute);
    }

    @Test
    public void anImageCastIsFetchedByTheTv() throws Exception {
        connect();
        File image = folder.newFile("photo.jpg");
        byte[] content = bytes(3000, 2);
        Files.write(image.toPath(), content);
        viewModel.getImageShowing().setValue(new ImageModel(image.getPath(), "photo.jpg", 0, false, null, false, false));
        Robolectric.buildActivity(ShowImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class).putExtra("is_gg_drive", true)).setup();
        waitFor(tv::isShowingImage);
        assertEquals(StandInTv.sha256(content), tv.getFetchedDigest());
        // The type the TV received for the .jpg file is exactly "image/jpg".
        assertEquals("image/jpg", tv.getMediaMimeType());
    }

    @Test
    public void aSharedAudioMissingFromTheListOpensTheRemoteAndReachesTheTv() throws Exception {
        connect();
        byte[] content = bytes(6000, 8);
        File song = folder.newFile("shared.mp3");
        Files.write(song.toPath(), content);
        Intent share = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, share).setup().get();
        // AudioActivity starts the player screen itself; its intent is replayed so that screen
        // actually runs.
        Robolectric.buildActivity(PlayAudioActivity.class, shadowOf(audio).getNextStartedActivity()).setup();
        waitFor(() -> tv.getMediaUrl() != null);
        // The shared file was not in the audio list, yet its own path is what the TV was given.
        assertTrue(tv.getMediaUrl().endsWith(song.getPath()));
        assertEquals(StandInTv.sha256(content), tv.getFetchedDigest());
    }

    @Test
    public void nextInAQueueOfTwoPlaysTheSecond() throws Exception {
        connect();
        VideoModel first = video("first.mp4", bytes(4000, 3));
        byte[] secondContent = bytes(5000, 4);
        VideoModel second = video("second.mp4", secondContent);
        PlayVideoActivity remote = castVideo(first, first, second);
        // The first video must reach the TV before Next is pressed.
        waitFor(() -> tv.getMediaUrl() != null && tv.getMediaUrl().endsWith(first.getPath()));
        remote.getBinding().icNext.performClick();
        waitFor(() -> tv.getMediaUrl().endsWith(second.getPath()));
        assertEquals(StandInTv.sha256(secondContent), tv.getFetchedDigest());
        assertEquals("Playing", tv.getPlayState());
        // Next also moves the view model's playing item to the second video.
        assertEquals(second, viewModel.getVideoPlaying().getValue());
    }

    @Test
    public void theRemoteRecreatedWithItsQueueOpenShowsTheQueueAgain() throws Exception {
        connect();
        VideoModel clip = video("clip.mp4", bytes(1000, 8));
        viewModel.getVideosLiveData().setValue(new ArrayList<>(Arrays.asList(clip)));
        viewModel.getVideoPlaying().setValue(clip);
        ActivityController<PlayVideoActivity> remote = Robolectric.buildActivity(PlayVideoActivity.class).setup();
        // Opening the queue adds a BottomQueue fragment tagged with its class name.
        remote.get().getBinding().layoutQueue.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreation, the fragment manager must bring back the open queue under the same
        // tag.
        remote.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remote.get().getSupportFragmentManager().findFragmentByTag(BottomQueue.class.getName()).isAdded());
    }

    @Test
    public void castingFromThePhoneOpensTheRemoteOnThePlayingVideo() throws Exception {
        connect();
        byte[] content = bytes(8000, 7);
        VideoModel clip = video("clip.mp4", content);
        viewModel.getVideosLiveData().setValue(new ArrayList<>(Arrays.asList(clip)));
        viewModel.getVideoPlaying().setValue(clip);
        phone = Robolectric.buildActivity(PlayVideoOnPhoneActivity.class).setup().get();
        phone.getBinding().ivCasting.performClick();
        // Gives the main looper one second of time, so posted and delayed work from the cast click
        // runs before waiting on the other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(StandInTv.sha256(content), tv.getFetchedDigest());
        PlayVideoActivity remote = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        // The downloading dialog closes once the cast has gone through; the TV is then playing.
        waitFor(() -> !remote.dialogDownloading.isShowing());
        assertEquals("Playing", tv.getPlayState());
    }

    @Test
    public void withNoTvConnectedCastingOpensTheScanDialog() throws Exception {
        VideoModel clip = video("clip.mp4", bytes(1000, 5));
        viewModel.getVideoPlaying().setValue(clip);
        phone = Robolectric.buildActivity(PlayVideoOnPhoneActivity.class).setup().get();
        // The scan dialog animates without end: the main looper is not idled after it opens.
        phone.getBinding().ivCasting.performClick();
        // With no TV connected, the cast button opens the scan dialog instead of casting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogScanDevices);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No media URL means the TV was never asked to play anything.
        assertNull(tv.getMediaUrl());
    }

    @Test
    public void aFileThatNoLongerExistsReportsTheErrorAndPlaysNothing() throws Exception {
        connect();
        VideoModel gone = video("gone.mp4", bytes(1000, 6));
        new File(gone.getPath()).delete();
        PlayVideoActivity remote = castVideo(gone, gone);
        // There is no event to await for a failure, so the test lets 500 ms of wall time pass.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        // The missing file is reported in the log with its full path.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null
                && log.msg.contains("File not found: " + gone.getPath())));
        assertNull(tv.getMediaUrl());
        // The TV stays idle and no media controller is created.
        assertEquals("Idle", tv.getPlayState());
        assertNull(viewModel.getMediaController());
        assertFalse(remote.dialogDownloading.isShowing());

        AudioModel song = new AudioModel();
        // This audio file is never created, so it is missing from the start.
        song.setPath(new File(folder.getRoot(), "gone.mp3").getPath());
        viewModel.getAudioLiveData().setValue(new ArrayList<>(List.of(song)));
        viewModel.getAudioPlaying().setValue(song);
        PlayAudioActivity audio = Robolectric.buildActivity(PlayAudioActivity.class).setup().get();
        // The audio player likewise leaves its downloading dialog closed for a missing file.
        assertFalse(audio.dialogDownloading.isShowing());
    }

    @Test
    public void aSecondServerStartWithinTheDelayReportsOneUrlOfTheServerStarted() throws Exception {
        VideoModel clip = video("clip.mp4", bytes(1000, 9));
        viewModel.getVideoPlaying().setValue(clip);
        phone = Robolectric.buildActivity(PlayVideoOnPhoneActivity.class).setup().get();
        List<String> urls = new ArrayList<>();
        // Two starts one after the other, each with a 1000 ms delay, so the second falls within
        // the first's delay.
        phone.startLocalServer(clip.getPath(), "videos", 1000, url -> { urls.add(url); return Unit.INSTANCE; });
        phone.startLocalServer(clip.getPath(), "videos", 1000, url -> { urls.add(url); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Only one URL is reported for the two starts.
        assertEquals(1, urls.size());
        assertTrue(phone.getServer().isAlive());
        // The reported URL ends with the port of the server now running.
        assertTrue(urls.get(0).endsWith(":" + phone.getServer().getListeningPort()));
    }

    @Test
    public void aScanDialogClosedBeforeConnectingCastsNothingLater() throws Exception {
        // Frames only as the clock is moved, so idling ends while the scan dialog animates.
        ShadowChoreographer.setPaused(true);
        // The TV is found but not yet connected.
        ConnectableDevice device = findTv();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(folder.newFile("shared.mp3")));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, share).setup().get();
        // Clicks btn_candle in the dialog AudioActivity showed at setup, before the cast button is
        // used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_candle).performClick();
        // With no connection yet, this opens the scan dialog.
        audio.getBinding().ivCasting.performClick();
        // This dialog is kept so the wait below can tell when it closes.
        Dialog open = ShadowDialog.getLatestDialog();
        // The connection is made while the scan dialog is still open.
        viewModel.deviceConnecting(device);
        // A frame each time: until one runs, the animating dialog's layout holds back the callbacks.
        waitFor(() -> {
            // Each round moves the clock 20 ms, which lets one frame run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !open.isShowing();
        });
        // The connection succeeded, yet no remote was started and nothing was set playing.
        assertTrue(viewModel.getDeviceConnection().getValue());
        assertNull(shadowOf(audio).getNextStartedActivity());
        assertNull(viewModel.getAudioPlaying().getValue());
    }

    @Test
    public void castingTheSecondAudioOfTheListLeavesTheListInItsOrder() throws Exception {
        connect();
        List<Object> list = new ArrayList<>();
        for (String name : List.of("first.mp3", "second.mp3")) {
            AudioModel song = new AudioModel();
            song.setPath(folder.newFile(name).getPath());
            list.add(song);
        }
        // Two songs in the list, with the second.mp3 file shared below.
        viewModel.getAudioLiveData().setValue(list);
        String second = ((AudioModel) list.get(1)).getPath();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(second)));
        Robolectric.buildActivity(AudioActivity.class, share).setup();
        // Right after setup, the shared song is still second in the list, so the list keeps its
        // order.
        assertEquals(second, ((AudioModel) viewModel.getAudioLiveData().getValue().get(1)).getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, the queue starts at the shared song.
        assertEquals(second, ((AudioModel) viewModel.getQueueAudioLiveData().getValue().get(0)).getPath());
    }
}
