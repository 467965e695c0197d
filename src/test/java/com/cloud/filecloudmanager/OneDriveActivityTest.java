package com.cloud.filecloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import clipboard.ClipboardMode;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.gardelia.standin.GraphServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;

import java.net.ServerSocket;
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
import org.robolectric.shadows.ShadowDialog;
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

        // Picked with a long press; the options menu's cut or copy (OneDriveFileAction) sets the mode.
        row(list, "clip.mp4").performLongClick();
        activity.getViewModel().clipboardMode = ClipboardMode.Cut;
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 1);
        shadowOf(activity).clickMenuItem(R.id.paste);
        await(() -> names(list).equals(Arrays.asList("clip.mp4", "inside.mp3")));
        assertNull(graph.child("root", "clip.mp4"));
        assertEquals("clip bytes", new String(graph.child(movies, "clip.mp4").content, StandardCharsets.UTF_8));

        activity.onBackPressed();
        await(() -> names(list).equals(Arrays.asList("Movies", "Music", "photo.jpg")));
        row(list, "photo.jpg").performLongClick();
        activity.getViewModel().clipboardMode = ClipboardMode.Copy;
        row(list, "Movies").performClick();
        await(() -> list.getChildCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.paste);
        await(() -> names(list).equals(Arrays.asList("clip.mp4", "inside.mp3", "photo.jpg")));
        assertNotNull(graph.child("root", "photo.jpg"));
        assertEquals("photo bytes", new String(graph.child(movies, "photo.jpg").content, StandardCharsets.UTF_8));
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
