package com.cloud.filecloudmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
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
    private static final String TOKEN = "token-22";

    private DropboxServer server;
    private byte[] beach;

    /** The view model's requests run here, so a test can wait until none is running. */
    private static final ExecutorService io = Executors.newCachedThreadPool();
    private static final AtomicInteger running = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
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
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        beach = jpeg.toByteArray();
        server = new DropboxServer(TOKEN).start(0);
        server.putFolder("/Photos");
        server.putFolder("/Music");
        server.putFile("/Photos/beach.jpg", beach);
        server.putFile("/song.mp3", new byte[] {1, 2, 3});
        server.putFile("/notes.txt", new byte[] {4});
        System.setProperty("castbrowser.dropbox.url", server.baseUrl());
        // Signed out: the next screen builds its client for this test's server.
        DropboxClientFactory.current = null;
        AppPreferences.preferences.edit().putString("dropbox token", TOKEN).commit();
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty("castbrowser.dropbox.url");
        System.clearProperty("castbrowser.dropbox.token");
    }

    /** Runs the main looper until the condition holds (the client answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Also moves the clock on, for Picasso's batched deliveries.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void awaitLoaded(DropboxActivity activity) throws InterruptedException {
        await(() -> running.get() == 0 && !Boolean.TRUE.equals(activity.getViewModel().loadingStatus.getValue()));
    }

    private static DropboxActivity open() throws InterruptedException {
        DropboxActivity activity = Robolectric.buildActivity(DropboxActivity.class).setup().get();
        // initView and initData each list the root: both answers are in before a test moves on.
        awaitLoaded(activity);
        return activity;
    }

    private static RecyclerView list(DropboxActivity activity) {
        RecyclerView list = activity.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static List<String> titles(DropboxActivity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(activity, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View row(DropboxActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an option from the menu of the row's "more" button. */
    private static void chooseOption(DropboxActivity activity, int position, int option) {
        row(activity, position).findViewById(R.id.im_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
    }

    /** Answers the dialog shown last with yes, after typing name when it asks for one. */
    private static void answerDialog(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (name != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signInOpensTheScreenOnTheRootFolder() throws Exception {
        System.setProperty("castbrowser.dropbox.token", TOKEN);
        AppPreferences.preferences.edit().remove("dropbox token").commit();
        ActivityController<AuthAccountActivity> signIn = Robolectric.buildActivity(AuthAccountActivity.class,
                new Intent("dropbox")).setup();
        Robolectric.buildActivity(AuthActivity.class, shadowOf(signIn.get()).getNextStartedActivity()).setup();
        signIn.pause().resume();
        Intent screen = shadowOf(signIn.get()).getNextStartedActivity();

        DropboxActivity activity = Robolectric.buildActivity(DropboxActivity.class, screen).setup().get();
        awaitLoaded(activity);

        assertEquals(List.of("Music", "Photos", "song.mp3"), titles(activity));
        assertEquals(activity.getString(R.string.dropbox), activity.getTitle());
    }

    @Test
    public void aFolderOpensWithThumbnailsAndBackReturns() throws Exception {
        DropboxActivity activity = open();

        row(activity, 1).performClick();
        await(() -> titles(activity).equals(List.of("beach.jpg")));
        ImageView icon = row(activity, 0).findViewById(R.id.im_icon);
        // The server's thumbnail of the 40x30 picture, not the placeholder.
        await(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals(30, ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());

        activity.onBackPressed();
        await(() -> titles(activity).equals(List.of("Music", "Photos", "song.mp3")));
    }

    @Test
    public void aFilePickedWithTheLocalPickerIsUploadedToTheFolderShown() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {9, 8, 7, 6});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        DropboxActivity activity = open();
        row(activity, 0).performClick();
        await(() -> titles(activity).isEmpty() && !Boolean.TRUE.equals(activity.getViewModel().loadingStatus.getValue()));

        shadowOf(activity).clickMenuItem(R.id.uploadItem);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        FileManagerActivity picker = Robolectric.buildActivity(FileManagerActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = picker.binding.recyclerView;
        files.measure(0, 0);
        files.layout(0, 0, 1080, 5000);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.binding.button.performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        await(() -> titles(activity).contains("clip.mp4"));
        assertArrayEquals(new byte[] {9, 8, 7, 6}, server.file("/Music/clip.mp4"));
    }

    @Test
    public void anEntryPutOnTheClipboardIsCopiedIntoAnotherFolder() throws Exception {
        DropboxActivity activity = open();
        row(activity, 1).performClick();
        await(() -> titles(activity).equals(List.of("beach.jpg")));
        chooseOption(activity, 0, R.id.menu_copy);
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());

        activity.onBackPressed();
        await(() -> titles(activity).equals(List.of("Music", "Photos", "song.mp3")));
        row(activity, 0).performClick();
        await(() -> titles(activity).isEmpty() && !Boolean.TRUE.equals(activity.getViewModel().loadingStatus.getValue()));
        activity.binding.fab.performClick();

        await(() -> titles(activity).equals(List.of("beach.jpg")));
        assertArrayEquals(beach, server.file("/Music/beach.jpg"));
        assertArrayEquals(beach, server.file("/Photos/beach.jpg"));
        assertEquals(View.GONE, activity.binding.fab.getVisibility());
    }

    @Test
    public void anEntryIsRenamedAndAnotherDeletedFromTheirOptions() throws Exception {
        DropboxActivity activity = open();

        chooseOption(activity, 2, R.id.menu_rename);
        answerDialog("tune");
        await(() -> titles(activity).contains("tune.mp3"));
        assertEquals(activity.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[] {1, 2, 3}, server.file("/tune.mp3"));
        assertEquals(null, server.file("/song.mp3"));

        chooseOption(activity, 0, R.id.menu_delete);
        answerDialog(null);
        await(() -> titles(activity).equals(List.of("Photos", "tune.mp3")));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(!server.isFolder("/Music"));
    }

    @Test
    public void aShareLinkOfTheServerGoesToTheClipboard() throws Exception {
        DropboxActivity activity = open();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        chooseOption(activity, 2, R.id.menu_share);
        await(clipboard::hasPrimaryClip);

        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.baseUrl()));
        try (InputStream in = new URL(link).openStream()) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        assertEquals(activity.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenusNewFolderIsMadeInTheFolderShown() throws Exception {
        DropboxActivity activity = open();
        row(activity, 1).performClick();
        await(() -> titles(activity).equals(List.of("beach.jpg")));

        shadowOf(activity).clickMenuItem(R.id.create_folder);
        answerDialog("Trips");

        await(() -> titles(activity).equals(List.of("Trips", "beach.jpg")));
        assertTrue(server.isFolder("/Photos/Trips"));
    }

    @Test
    public void aTappedFileIsDownloadedToTheAppsFolder() throws Exception {
        DropboxActivity activity = open();
        File copy = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/"
                + activity.getString(R.string.folder_save_name) + "/song.mp3");

        row(activity, 2).performClick();
        answerDialog(null);

        await(() -> copy.length() == 3 && activity.getViewModel().selectedItems.isEmpty());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void anUnreachableServerShowsTheClientsError() throws Exception {
        server.stop();
        DropboxActivity activity = open();

        assertTrue(titles(activity).isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Connection refused"));
    }
}
