/*
 * Drives the OneDrive screen end to end under Robolectric against a GraphServer that is started
 * for each test with two folders and three files at the root and one file inside Movies. Each test
 * reaches the screen through open(), which runs the sign-in activity and replays the intent it
 * launches. Tests then poll the RecyclerView rows, because listing and every file operation finish
 * asynchronously. Assertions check both the titles on screen and the server's items, so each
 * operation is confirmed on both sides. The server URL and the OneDrive token go in through system
 * properties, which are cleared after each test together with RxJava's plugin hooks.
 */
package com.cloud.filecloudmanager;

import static com.cloud.filecloudmanager.CloudTestHelper.answerDialog;
import static com.cloud.filecloudmanager.CloudTestHelper.await;
import static com.cloud.filecloudmanager.CloudTestHelper.chooseOption;
import static com.cloud.filecloudmanager.CloudTestHelper.downloaded;
import static com.cloud.filecloudmanager.CloudTestHelper.putOnStorage;
import static com.cloud.filecloudmanager.CloudTestHelper.row;
import static com.cloud.filecloudmanager.CloudTestHelper.titles;
import static com.cloud.filecloudmanager.CloudTestHelper.uploadFromPicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.gardelia.standin.GraphServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The OneDrive screen, opened by the sign-in screen's "one drive", against the stand-in Graph server. */
@RunWith(AppTestRunner.class)
public class OneDriveActivityTest {
    /**
     * Created and stopped for each test, so no test sees another's changes to the server's items.
     */
    private GraphServer graph;
    /**
     * Holds the id that addFolder returned for Movies; it is the parent used to seed and look up
     * that folder's children.
     */
    private String movies;

    @Before
    public void startGraph() throws Exception {
        // Port 0 takes any free port, and baseUrl() reports the one actually bound.
        graph = new GraphServer().start(0);
        movies = graph.addFolder("root", "Movies");
        graph.addFolder("root", "Music");
        graph.addFile("root", "clip.mp4", "clip bytes".getBytes(StandardCharsets.UTF_8));
        graph.addFile("root", "photo.jpg", "photo bytes".getBytes(StandardCharsets.UTF_8));
        // A non-media file, seeded so the listing tests show it is left out of the rows.
        graph.addFile("root", "notes.txt", "not media".getBytes(StandardCharsets.UTF_8));
        graph.addFile(movies, "inside.mp3", "song".getBytes(StandardCharsets.UTF_8));
        // Set before open() builds any activity, so the app's client is pointed at this server
        // from its first request.
        System.setProperty(ApiClient.URL_PROPERTY, graph.baseUrl());
        System.setProperty("castbrowser.onedrive.token", "token-24");
    }

    @After
    public void stopGraph() {
        // Undoes the error handler that aDownloadTheServerRefusesEndsWithAMessage installs, which
        // would otherwise outlive that test.
        RxJavaPlugins.reset();
        System.clearProperty(ApiClient.URL_PROPERTY);
        System.clearProperty("castbrowser.onedrive.token");
        // Some tests stop the server themselves before this runs.
        graph.stop();
    }

    /** The sign-in screen's "one drive" hands over to the OneDrive screen. */
    private static OneDriveActivity open() {
        // setup() runs the whole create-start-resume sequence, during which the sign-in screen
        // picks its destination from the "one drive" action.
        AuthAccountActivity auth = Robolectric.buildActivity(AuthAccountActivity.class, new Intent("one drive")).setup().get();
        Intent next = shadowOf(auth).getNextStartedActivity();
        // The sign-in screen must both launch OneDriveActivity and finish itself.
        assertEquals(OneDriveActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        // The captured intent is reused as-is, so anything the sign-in screen put into it reaches
        // the OneDrive screen.
        return Robolectric.buildActivity(OneDriveActivity.class, next).setup().get();
    }

    private static RecyclerView list(OneDriveActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void listsTheRootsFoldersAndMediaEntersAFolderAndComesBack() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        // Folders come first, then media files; notes.txt, seeded in startGraph, is absent, so
        // only folders and media files get rows.
        List<String> root = Arrays.asList("Movies", "Music", "clip.mp4", "photo.jpg");
        await(() -> titles(list).equals(root));

        // Tapping a folder row lists that folder's children in place of the root.
        row(list, "Movies").performClick();
        await(() -> titles(list).equals(Arrays.asList("inside.mp3")));

        // Back inside a folder reloads the parent rather than closing the screen, which the next
        // assertion confirms.
        activity.onBackPressed();
        await(() -> titles(list).equals(root));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void createsAFolderInTheOpenFolder() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        // 4 is the number of root rows shown in the first test.
        await(() -> list.getChildCount() == 4);
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 1);

        shadowOf(activity).clickMenuItem(R.id.create_folder);
        answerDialog("Series");

        // The new folder is added after the existing file rather than placed among folders first.
        await(() -> titles(list).equals(Arrays.asList("inside.mp3", "Series")));
        GraphServer.Item created = graph.child(movies, "Series");
        assertNotNull(created);
        // The server stored no body for the item, so a folder and not an empty file was created.
        assertNull(created.content);
        assertEquals(activity.getString(R.string.text_notify_create_folder_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastesACutItemAndACopiedOneIntoTheOpenFolder() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        // The cut and paste below also wait for the drive id, which arrives separately from the
        // listing.
        await(() -> activity.getViewModel().getDriveId() != null);

        // The options menu's cut or copy (OneDriveFileAction) picks the item and sets the mode.
        chooseOption(row(list, "clip.mp4"), R.id.cut);
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 1);
        shadowOf(activity).clickMenuItem(R.id.paste);
        // Paste reloads the open folder; here the cut file sorts before inside.mp3.
        await(() -> titles(list).equals(Arrays.asList("clip.mp4", "inside.mp3")));
        // A cut removes the item from its source folder on the server.
        assertNull(graph.child("root", "clip.mp4"));
        assertEquals("clip bytes", new String(graph.child(movies, "clip.mp4").content, StandardCharsets.UTF_8));

        activity.onBackPressed();
        // The root now has three rows, because clip.mp4 has moved away.
        await(() -> titles(list).equals(Arrays.asList("Movies", "Music", "photo.jpg")));
        chooseOption(row(list, "photo.jpg"), R.id.copy);
        row(list, "Movies").performClick();
        // Two rows: inside.mp3 plus the clip.mp4 pasted earlier.
        await(() -> list.getChildCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.paste);
        await(() -> titles(list).equals(Arrays.asList("clip.mp4", "inside.mp3", "photo.jpg")));
        // A copy, unlike a cut, leaves the source in place.
        assertNotNull(graph.child("root", "photo.jpg"));
        assertEquals("photo bytes", new String(graph.child(movies, "photo.jpg").content, StandardCharsets.UTF_8));
    }

    @Test
    public void renamesAnItemAndDeletesAnotherFromTheirOptions() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);

        chooseOption(row(list, "clip.mp4"), R.id.rename);
        // Only the base name is typed, so the original extension is kept: "movie" renames clip.mp4
        // to movie.mp4.
        answerDialog("movie");
        await(() -> titles(list).contains("movie.mp4"));
        assertEquals(activity.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
        // The bytes stay with the item under its new name.
        assertEquals("clip bytes", new String(graph.child("root", "movie.mp4").content, StandardCharsets.UTF_8));

        chooseOption(row(list, "photo.jpg"), R.id.delete);
        // A null answer confirms the dialog without typing text.
        answerDialog(null);
        await(() -> titles(list).equals(Arrays.asList("Movies", "Music", "movie.mp4")));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertNull(graph.child("root", "photo.jpg"));
    }

    @Test
    public void sharesTheServersLinkOnTheClipboard() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Sharing puts a link on the clipboard, not the file itself.
        chooseOption(row(list, "clip.mp4"), R.id.share);
        await(clipboard::hasPrimaryClip);

        // Opening that link fetches the file's bytes from the server, which shows the clip holds
        // the server's download URL.
        try (InputStream in = new URL(clipboard.getPrimaryClip().getItemAt(0).getText().toString()).openStream()) {
            assertEquals("clip bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void uploadsAPickedFileIntoTheOpenFolderAndDownloadsATappedOne() throws Exception {
        // The file is placed where the picker will find it before the screen opens.
        putOnStorage("song.mp3", "picked song".getBytes(StandardCharsets.UTF_8));
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        row(list, "Movies").performClick();
        await(() -> titles(list).equals(Arrays.asList("inside.mp3")));

        uploadFromPicker(activity, "song.mp3");

        // Waiting for uploading to end as well keeps the server check below from racing the
        // upload.
        await(() -> titles(list).contains("song.mp3") && !activity.getViewModel().isUploading());
        assertEquals("picked song", new String(graph.child(movies, "song.mp3").content, StandardCharsets.UTF_8));

        row(list, "inside.mp3").performClick();
        // Tapping a file opens a confirmation dialog, and confirming it starts the download.
        answerDialog(null);
        File copy = downloaded(activity, "inside.mp3");
        // 4 is the byte length of "song"; waiting until busy is false as well means the whole file
        // has been written.
        await(() -> copy.length() == 4 && !activity.getViewModel().isBusy());
        assertEquals("song", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anUnreachableServerShowsTheFailure() throws Exception {
        int port;
        // Binding and then closing a free port leaves a port on which nothing listens, so
        // connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(ApiClient.URL_PROPERTY, "http://127.0.0.1:" + port + "/v1.0/");
        OneDriveActivity activity = open();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure message carries the address that could not be reached.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:" + port));
        assertEquals(0, list(activity).getChildCount());
    }

    @Test
    public void aFolderThatCannotBeListedShowsTheFailureOverAnEmptyList() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        // The port is kept so the server can come back on the address the app already uses.
        int port = URI.create(graph.baseUrl()).getPort();
        graph.stop();
        row(list, "Movies").performClick();
        // The failed listing clears the rows instead of leaving the root's rows on screen.
        await(() -> ShadowToast.getTextOfLatestToast() != null && list.getChildCount() == 0);

        // Going back to the root fails the same way (the root's own loader).
        graph.start(port);
        activity.onBackPressed();
        await(() -> list.getChildCount() == 4);
        row(list, "Movies").performClick();
        await(() -> titles(list).equals(Arrays.asList("inside.mp3")));
        graph.stop();
        // Clearing the earlier toast makes the next wait depend on a new failure message.
        ShadowToast.reset();
        // Back while the server is down fails in the root's own loader and again leaves an empty
        // list.
        activity.onBackPressed();
        await(() -> ShadowToast.getTextOfLatestToast() != null && list.getChildCount() == 0);
    }

    @Test
    public void aDownloadTheServerRefusesEndsWithAMessage() throws Exception {
        // Collects any error RxJava would pass to its global handler; the test requires that none
        // arrive.
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        // The server now answers the content request with 400.
        graph.child("root", "clip.mp4").content = null;

        row(list, "clip.mp4").performClick();
        answerDialog(null);

        // Stops waiting either when the download ends or when an unhandled error appears, so a
        // failure cannot hang the wait.
        await(() -> !activity.getViewModel().isBusy() || !unhandled.isEmpty());
        assertEquals(List.of(), unhandled);
        // "Bad Request" is the reason phrase of the server's 400 answer.
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast());
        // No file is left behind after a download that failed.
        assertTrue(!downloaded(activity, "clip.mp4").exists());
    }

    @Test
    public void renamingToTheNameOfAnotherFileOfItsTypeIsRefused() throws Exception {
        // A fifth root row whose name clip.mp4 would take if renamed to "movie".
        graph.addFile("root", "movie.mp4", "movie bytes".getBytes(StandardCharsets.UTF_8));
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 5);

        chooseOption(row(list, "clip.mp4"), R.id.rename);
        answerDialog("movie");

        // Asserted at once without awaiting, and the server's clip.mp4 keeps its bytes, so nothing
        // was renamed.
        assertEquals(activity.getString(R.string.folder_name_exists), ShadowToast.getTextOfLatestToast());
        assertEquals("clip bytes", new String(graph.child("root", "clip.mp4").content, StandardCharsets.UTF_8));
    }
}
