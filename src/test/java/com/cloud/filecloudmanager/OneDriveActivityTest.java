package com.cloud.filecloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.gardelia.standin.GraphServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The OneDrive screen, opened by the sign-in screen's "one drive", against the stand-in Graph server. */
@RunWith(AppTestRunner.class)
public class OneDriveActivityTest {
    private GraphServer graph;
    private String movies;

    @Before
    public void startGraph() throws Exception {
        graph = new GraphServer().start(0);
        movies = graph.addFolder("root", "Movies");
        graph.addFolder("root", "Music");
        graph.addFile("root", "clip.mp4", "clip bytes".getBytes(StandardCharsets.UTF_8));
        graph.addFile("root", "photo.jpg", "photo bytes".getBytes(StandardCharsets.UTF_8));
        graph.addFile("root", "notes.txt", "not media".getBytes(StandardCharsets.UTF_8));
        graph.addFile(movies, "inside.mp3", "song".getBytes(StandardCharsets.UTF_8));
        System.setProperty(ApiClient.URL_PROPERTY, graph.baseUrl());
        System.setProperty("castbrowser.onedrive.token", "token-24");
    }

    @After
    public void stopGraph() {
        System.clearProperty(ApiClient.URL_PROPERTY);
        System.clearProperty("castbrowser.onedrive.token");
        graph.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The sign-in screen's "one drive" hands over to the OneDrive screen. */
    private static OneDriveActivity open() {
        AuthAccountActivity auth = Robolectric.buildActivity(AuthAccountActivity.class, new Intent("one drive")).setup().get();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(OneDriveActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        return Robolectric.buildActivity(OneDriveActivity.class, next).setup().get();
    }

    private static RecyclerView list(OneDriveActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    /** Picks an option from the menu of the row's "more" button. */
    private static void chooseOption(RecyclerView list, String name, int option) {
        row(list, name).findViewById(R.id.im_more).performClick();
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
    public void listsTheRootsFoldersAndMediaEntersAFolderAndComesBack() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        List<String> root = Arrays.asList("Movies", "Music", "clip.mp4", "photo.jpg");
        await(() -> names(list).equals(root));

        row(list, "Movies").performClick();
        await(() -> names(list).equals(Arrays.asList("inside.mp3")));

        activity.onBackPressed();
        await(() -> names(list).equals(root));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void createsAFolderInTheOpenFolder() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 1);

        shadowOf(activity).clickMenuItem(R.id.create_folder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Series");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> names(list).equals(Arrays.asList("inside.mp3", "Series")));
        GraphServer.Item created = graph.child(movies, "Series");
        assertNotNull(created);
        assertNull(created.content);
        assertEquals(activity.getString(R.string.text_notify_create_folder_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastesACutItemAndACopiedOneIntoTheOpenFolder() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        await(() -> activity.getViewModel().getDriveId() != null);

        // The options menu's cut or copy (OneDriveFileAction) picks the item and sets the mode.
        chooseOption(list, "clip.mp4", R.id.cut);
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 1);
        shadowOf(activity).clickMenuItem(R.id.paste);
        await(() -> names(list).equals(Arrays.asList("clip.mp4", "inside.mp3")));
        assertNull(graph.child("root", "clip.mp4"));
        assertEquals("clip bytes", new String(graph.child(movies, "clip.mp4").content, StandardCharsets.UTF_8));

        activity.onBackPressed();
        await(() -> names(list).equals(Arrays.asList("Movies", "Music", "photo.jpg")));
        chooseOption(list, "photo.jpg", R.id.copy);
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.paste);
        await(() -> names(list).equals(Arrays.asList("clip.mp4", "inside.mp3", "photo.jpg")));
        assertNotNull(graph.child("root", "photo.jpg"));
        assertEquals("photo bytes", new String(graph.child(movies, "photo.jpg").content, StandardCharsets.UTF_8));
    }

    @Test
    public void renamesAnItemAndDeletesAnotherFromTheirOptions() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);

        chooseOption(list, "clip.mp4", R.id.rename);
        answerDialog("movie");
        await(() -> names(list).contains("movie.mp4"));
        assertEquals(activity.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
        assertEquals("clip bytes", new String(graph.child("root", "movie.mp4").content, StandardCharsets.UTF_8));

        chooseOption(list, "photo.jpg", R.id.delete);
        answerDialog(null);
        await(() -> names(list).equals(Arrays.asList("Movies", "Music", "movie.mp4")));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertNull(graph.child("root", "photo.jpg"));
    }

    @Test
    public void sharesTheServersLinkOnTheClipboard() throws Exception {
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        chooseOption(list, "clip.mp4", R.id.share);
        await(clipboard::hasPrimaryClip);

        try (InputStream in = new URL(clipboard.getPrimaryClip().getItemAt(0).getText().toString()).openStream()) {
            assertEquals("clip bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void uploadsAPickedFileIntoTheOpenFolderAndDownloadsATappedOne() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "song.mp3");
        Files.write(picked.toPath(), "picked song".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        OneDriveActivity activity = open();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 4);
        row(list, "Movies").performClick();
        await(() -> names(list).equals(Arrays.asList("inside.mp3")));

        shadowOf(activity).clickMenuItem(R.id.uploadItem);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        FileManagerActivity picker = Robolectric.buildActivity(FileManagerActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = picker.binding.recyclerView;
        files.measure(0, 0);
        files.layout(0, 0, 1080, 5000);
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            View file = files.findViewHolderForAdapterPosition(i).itemView;
            if ("song.mp3".equals(((TextView) file.findViewById(R.id.tv_title)).getText().toString())) {
                file.performClick();
            }
        }
        picker.binding.button.performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        await(() -> names(list).contains("song.mp3") && !activity.getViewModel().isUploading());
        assertEquals("picked song", new String(graph.child(movies, "song.mp3").content, StandardCharsets.UTF_8));

        row(list, "inside.mp3").performClick();
        answerDialog(null);
        File copy = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/"
                + activity.getString(R.string.folder_save_name) + "/inside.mp3");
        await(() -> copy.length() == 4 && !activity.getViewModel().isBusy());
        assertEquals("song", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anUnreachableServerShowsTheFailure() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(ApiClient.URL_PROPERTY, "http://127.0.0.1:" + port + "/v1.0/");
        OneDriveActivity activity = open();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:" + port));
        assertEquals(0, list(activity).getChildCount());
    }
}
