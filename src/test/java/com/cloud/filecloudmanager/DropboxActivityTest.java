/*
 * Drives the Dropbox screen under Robolectric against a DropboxServer and checks listing,
 * navigation, thumbnails, upload, copy, rename, delete, share links, new folders, downloads and
 * failures. Before each test, the RxJava io scheduler is swapped for one that counts tasks in
 * flight on a shared thread pool. The server is then seeded, and its URL and the token are handed
 * to the app through a system property and the preferences. Tests open the screen and act through
 * rows and menus with CloudTestHelper, then poll with await until the list or the server shows the
 * result. After each test the scheduler hook is reset and the server stopped.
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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;
import com.dropbox.core.android.AuthActivity;
import com.gardelia.standin.DropboxServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import c3.AppPreferences;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import client.DropboxClientFactory;

/**
 * The Dropbox screen on the stand-in Dropbox server: two folders and three files, of which the
 * text file is not listed.
 */
@RunWith(AppTestRunner.class)
public class DropboxActivityTest {
    /**
     * Given both to the server and to the app's preferences, or to a system property in the
     * sign-in test, so the client sends the token the server was built with.
     */
    private static final String TOKEN = "token-22";

    /**
     * Built and started anew for every test; tests read its files back to check what the screen
     * changed on it.
     */
    private DropboxServer server;
    /**
     * JPEG bytes of a 40x30 image, kept so the copy test can compare the server's copies with them
     * byte for byte.
     */
    private byte[] beach;

    /** The view model's requests run here, so a test can wait until none is running. */
    private static final ExecutorService io = Executors.newCachedThreadPool();
    /**
     * Incremented before a task is handed to the pool and decremented in a finally once it has
     * run, so zero means no view-model request is queued or running, even one that threw.
     */
    private static final AtomicInteger running = new AtomicInteger();

    /**
     * Order matters: the scheduler hook must be in place before any screen subscribes, and the URL
     * property and token must be set before the screen builds its client.
     */
    @Before
    public void startServer() throws Exception {
        // Every use of the io scheduler becomes an executor that counts the task before queuing
        // it, so awaitLoaded cannot see zero between a submit and the start of that task.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            running.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        }));
        // A real encoded image gives the server something to thumbnail, and the thumbnail test
        // checks the decoded 40x30 size.
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        beach = jpeg.toByteArray();
        // Started with 0, so the address is not fixed and is read back through baseUrl wherever it
        // is needed.
        server = new DropboxServer(TOKEN).start(0);
        server.putFolder("/Photos");
        server.putFolder("/Music");
        // beach.jpg is the only file inside a folder and Music stays empty, which the upload and
        // copy tests rely on when they wait for an empty list.
        server.putFile("/Photos/beach.jpg", beach);
        server.putFile("/song.mp3", new byte[] {1, 2, 3});
        server.putFile("/notes.txt", new byte[] {4});
        // Cleared again in stopServer, so the address does not carry over into other test classes.
        System.setProperty("castbrowser.dropbox.url", server.baseUrl());
        // Signed out: the next screen builds its client for this test's server.
        DropboxClientFactory.current = null;
        // commit, unlike apply, writes synchronously, so the token is stored before the screen
        // reads it.
        AppPreferences.preferences.edit().putString("dropbox token", TOKEN).commit();
    }

    @After
    public void stopServer() {
        // Removes the io scheduler hook and any error handler a test set, so later tests get
        // RxJava's own schedulers.
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty("castbrowser.dropbox.url");
        // Cleared here as well because the sign-in test sets it.
        System.clearProperty("castbrowser.dropbox.token");
    }

    /**
     * Both conditions are needed: the counter covers requests still on the pool, and the loading
     * flag covers results not yet applied; a null flag counts as not loading.
     */
    private static void awaitLoaded(DropboxActivity activity) {
        await(() -> running.get() == 0 && !Boolean.TRUE.equals(activity.getViewModel().loadingStatus.getValue()));
    }

    private static DropboxActivity open() {
        DropboxActivity activity = Robolectric.buildActivity(DropboxActivity.class).setup().get();
        // initView and initData each list the root: both answers are in before a test moves on.
        awaitLoaded(activity);
        return activity;
    }

    @Test
    public void signInOpensTheScreenOnTheRootFolder() throws Exception {
        // The token moves from the preferences to the system property, so the listing below
        // succeeds only if the sign-in steps deliver it to the screen.
        System.setProperty("castbrowser.dropbox.token", TOKEN);
        AppPreferences.preferences.edit().remove("dropbox token").commit();
        ActivityController<AuthAccountActivity> signIn = Robolectric.buildActivity(AuthAccountActivity.class,
                new Intent("dropbox")).setup();
        // The sign-in screen first starts Dropbox's AuthActivity; setting that activity up lets
        // the auth step run before the sign-in screen comes back.
        Robolectric.buildActivity(AuthActivity.class, shadowOf(signIn.get()).getNextStartedActivity()).setup();
        // Pausing and resuming the sign-in screen acts out the return from the auth screen, after
        // which it starts the Dropbox screen read below.
        signIn.pause().resume();
        Intent screen = shadowOf(signIn.get()).getNextStartedActivity();

        DropboxActivity activity = Robolectric.buildActivity(DropboxActivity.class, screen).setup().get();
        awaitLoaded(activity);

        // notes.txt sits at the root yet is not among the titles.
        assertEquals(List.of("Music", "Photos", "song.mp3"), titles(activity.binding.recyclerView));
        assertEquals(activity.getString(R.string.dropbox), activity.getTitle());
    }

    @Test
    public void aFolderOpensWithThumbnailsAndBackReturns() throws Exception {
        DropboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;

        // Row 1 is Photos, since the root lists Music, Photos, song.mp3.
        row(list, 1).performClick();
        await(() -> titles(list).equals(List.of("beach.jpg")));
        ImageView icon = row(list, 0).findViewById(R.id.im_icon);
        // The server's thumbnail of the 40x30 picture, not the placeholder.
        await(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 40);
        // Checking the height as well confirms both sides of the 40x30 picture came through.
        assertEquals(30, ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());

        // Back leaves Photos and lists the root again.
        activity.onBackPressed();
        await(() -> titles(list).equals(List.of("Music", "Photos", "song.mp3")));
    }

    @Test
    public void aFilePickedWithTheLocalPickerIsUploadedToTheFolderShown() throws Exception {
        // The file must be on local storage before the picker opens so that the picker can list
        // it.
        putOnStorage("clip.mp4", new byte[] {9, 8, 7, 6});
        DropboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;
        row(list, 0).performClick();
        // Row 0 is Music, which is empty; waiting on the loading flag too tells an empty answer
        // apart from a list not yet loaded.
        await(() -> titles(list).isEmpty() && !Boolean.TRUE.equals(activity.getViewModel().loadingStatus.getValue()));

        // The upload goes to Music because that is the folder shown, which the server path below
        // checks.
        uploadFromPicker(activity, "clip.mp4");

        await(() -> titles(list).contains("clip.mp4"));
        assertArrayEquals(new byte[] {9, 8, 7, 6}, server.file("/Music/clip.mp4"));
    }

    @Test
    public void anEntryPutOnTheClipboardIsCopiedIntoAnotherFolder() throws Exception {
        DropboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;
        row(list, 1).performClick();
        await(() -> titles(list).equals(List.of("beach.jpg")));
        // Copy only puts the entry on the clipboard and shows the paste button; nothing reaches
        // the server yet.
        chooseOption(row(list, 0), R.id.menu_copy);
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());

        activity.onBackPressed();
        await(() -> titles(list).equals(List.of("Music", "Photos", "song.mp3")));
        row(list, 0).performClick();
        await(() -> titles(list).isEmpty() && !Boolean.TRUE.equals(activity.getViewModel().loadingStatus.getValue()));
        // The paste button copies into the folder now shown, Music.
        activity.binding.fab.performClick();

        await(() -> titles(list).equals(List.of("beach.jpg")));
        assertArrayEquals(beach, server.file("/Music/beach.jpg"));
        // The source is still in Photos, so this was a copy and not a move, and the button is
        // hidden once the paste is done.
        assertArrayEquals(beach, server.file("/Photos/beach.jpg"));
        assertEquals(View.GONE, activity.binding.fab.getVisibility());
    }

    @Test
    public void anEntryIsRenamedAndAnotherDeletedFromTheirOptions() throws Exception {
        DropboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;

        // Row 2 is song.mp3; the dialog gets the name without extension and the screen keeps .mp3,
        // giving tune.mp3.
        chooseOption(row(list, 2), R.id.menu_rename);
        answerDialog("tune");
        await(() -> titles(list).contains("tune.mp3"));
        assertEquals(activity.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[] {1, 2, 3}, server.file("/tune.mp3"));
        // A null file shows the old path no longer exists on the server.
        assertEquals(null, server.file("/song.mp3"));

        // After the rename, row 0 is still Music; deleting it leaves Photos and tune.mp3.
        chooseOption(row(list, 0), R.id.menu_delete);
        // A null answer confirms the dialog without typing any text.
        answerDialog(null);
        await(() -> titles(list).equals(List.of("Photos", "tune.mp3")));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(!server.isFolder("/Music"));
    }

    @Test
    public void aShareLinkOfTheServerGoesToTheClipboard() throws Exception {
        DropboxActivity activity = open();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Share on song.mp3 asks the server for a link and puts it on the clipboard off the main
        // thread, hence the wait.
        chooseOption(row(activity.binding.recyclerView, 2), R.id.menu_share);
        await(clipboard::hasPrimaryClip);

        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link points at the test server, and fetching it returns song.mp3's bytes, so it
        // works and is not just text.
        assertTrue(link, link.startsWith(server.baseUrl()));
        try (InputStream in = new URL(link).openStream()) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        assertEquals(activity.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenusNewFolderIsMadeInTheFolderShown() throws Exception {
        DropboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;
        row(list, 1).performClick();
        await(() -> titles(list).equals(List.of("beach.jpg")));

        shadowOf(activity).clickMenuItem(R.id.create_folder);
        answerDialog("Trips");

        await(() -> titles(list).equals(List.of("Trips", "beach.jpg")));
        assertTrue(server.isFolder("/Photos/Trips"));
    }

    @Test
    public void aTappedFileIsDownloadedToTheAppsFolder() throws Exception {
        DropboxActivity activity = open();
        // Taken before the tap, so the wait below can poll the length of the file the app writes
        // for song.mp3.
        File copy = downloaded(activity, "song.mp3");

        // Tapping a file row asks whether to download it, and the dialog answer starts the
        // download.
        row(activity.binding.recyclerView, 2).performClick();
        answerDialog(null);

        // Length 3 matches song.mp3's bytes; the empty selection is awaited too, so the download
        // job is finished and not only the bytes written.
        await(() -> copy.length() == 3 && activity.getViewModel().selectedItems.isEmpty());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void anUnreachableServerShowsTheClientsError() throws Exception {
        // Stopping before the screen opens makes both root listings fail, and the toast carries
        // the client's own exception text.
        server.stop();
        DropboxActivity activity = open();

        assertTrue(titles(activity.binding.recyclerView).isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Connection refused"));
    }

    @Test
    public void aDeleteAndAnUploadOnADownServerReportTheirFailure() throws Exception {
        // Errors that reach RxJava's global handler are collected here; an empty list shows each
        // failure went to the screen instead.
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        putOnStorage("clip.mp4", new byte[] {9, 8, 7, 6});
        DropboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;
        // Stopped after the listing, so the rows exist but every later request fails.
        server.stop();

        chooseOption(row(list, "Music"), R.id.menu_delete);
        answerDialog(null);
        await(() -> activity.getString(R.string.delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), unhandled);

        uploadFromPicker(activity, "clip.mp4");
        // An upload reports through progressStatus rather than loadingStatus, so this wait checks
        // that flag.
        await(() -> running.get() == 0 && !Boolean.TRUE.equals(activity.getViewModel().progressStatus.getValue()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        assertEquals(List.of(), unhandled);
    }

    @Test
    public void renamingToTheNameOfAnotherFileOfItsTypeIsRefused() throws Exception {
        // tune.mp3 already exists, so renaming song.mp3 to tune collides in both name and type.
        server.putFile("/tune.mp3", new byte[] {5});
        DropboxActivity activity = open();

        chooseOption(row(activity.binding.recyclerView, "song.mp3"), R.id.menu_rename);
        answerDialog("tune");

        assertEquals(activity.getString(R.string.folder_name_exists), ShadowToast.getTextOfLatestToast());
        // Any request the rename started is let finish before the files are compared; both keep
        // their own bytes.
        awaitLoaded(activity);
        assertArrayEquals(new byte[] {1, 2, 3}, server.file("/song.mp3"));
        assertArrayEquals(new byte[] {5}, server.file("/tune.mp3"));
    }
}
