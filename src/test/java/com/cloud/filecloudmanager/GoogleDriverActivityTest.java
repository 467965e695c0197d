/*
 * Drives the Google Drive screen under Robolectric against a local DriveServer; each test starts
 * signed in on the root, which holds Photos and clip.mp4, with beach.jpg inside Photos. The screen
 * is built from the intent that signInToDrive's activity starts, and setup waits until both root
 * entries are listed. Tests act through the adapter's selection and option listeners or the
 * toolbar menu and answer dialogs with CloudTestHelper. They then poll the adapter's list or the
 * server's children until the change shows.
 */
package com.cloud.filecloudmanager;

import static com.cloud.filecloudmanager.CloudTestHelper.answerDialog;
import static com.cloud.filecloudmanager.CloudTestHelper.await;
import static com.cloud.filecloudmanager.CloudTestHelper.choose;
import static com.cloud.filecloudmanager.CloudTestHelper.downloaded;
import static com.cloud.filecloudmanager.CloudTestHelper.signInToDrive;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.drive.DriveSession;
import base.AuthResultHandler;

import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity;
import com.gardelia.standin.DriveServer;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.google.api.services.drive.model.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Google Drive screen's jobs against the stand-in Drive server. */
@RunWith(AppTestRunner.class)
public class GoogleDriverActivityTest {
    /**
     * Replaced in the rename error test, so stop() stops whichever server the test left behind.
     */
    private DriveServer server;
    /**
     * The id the server gave the Photos folder, used to read its children back.
     */
    private String photos;
    private GoogleDriverActivity activity;

    @Before
    public void signInAndOpen() throws Exception {
        server = new DriveServer().start(0);
        photos = server.addFolder("Photos", null);
        server.addFile("clip.mp4", "video/mp4", null, new byte[] {1, 2, 3, 4});
        server.addFile("beach.jpg", "image/jpeg", photos, new byte[] {5, 6});
        System.setProperty(AuthResultHandler.DRIVE_URL, server.rootUrl());
        System.setProperty("castbrowser.google.account", "user@example.com");
        // The screen is opened with the intent the sign-in path starts, so it gets the same extras
        // it gets in the app.
        activity = Robolectric.buildActivity(GoogleDriverActivity.class, shadowOf(signInToDrive()).getNextStartedActivity()).setup().get();
        // Two entries means the first root listing is in; beach.jpg is not counted because it is
        // inside Photos.
        await(() -> names().size() == 2);
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty(AuthResultHandler.DRIVE_URL);
        System.clearProperty("castbrowser.google.account");
    }

    /**
     * Reads the names straight from the adapter's list of Drive File objects, in the order shown.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : activity.driveAdapter.list) {
            names.add(((File) item).getName());
        }
        return names;
    }

    private File shown(String name) {
        for (Object item : activity.driveAdapter.list) {
            if (((File) item).getName().equals(name)) {
                return (File) item;
            }
        }
        // Fails the test with the missing name instead of returning null.
        throw new AssertionError(name + " not shown");
    }

    private void openFolder(String name) {
        activity.driveAdapter.selectionHelper.onEvent(shown(name));
        // Tapping a folder replaces the list, so the folder's name vanishing marks its listing as
        // loaded; this holds only while the folder has no entry of the same name.
        await(() -> !names().contains(name));
    }

    private void chooseOption(String name, int id) {
        // A new View and position 0 are passed wherever the file is listed, then the menu item is
        // chosen.
        activity.driveAdapter.optionListener.onItemOptionSelectListener(shown(name), new View(activity), 0);
        choose(id);
    }

    @Test
    public void listsTheRootsChildrenOnlyAndEntersAFolder() {
        assertEquals(List.of("Photos", "clip.mp4"), names());
        openFolder("Photos");
        assertEquals(List.of("beach.jpg"), names());
    }

    @Test
    public void uploadsAPickedFileIntoTheFolderShown() throws Exception {
        openFolder("Photos");
        java.io.File picked = java.io.File.createTempFile("song", ".mp3");
        byte[] bytes = new byte[700_000];
        // A fixed seed keeps the 700,000 bytes the same on every run.
        new java.util.Random(7).nextBytes(bytes);
        Files.write(picked.toPath(), bytes);
        ArrayList<String> paths = new ArrayList<>(List.of(picked.getPath()));
        // All-files access, which the screen asks for before it opens the picker (op 92: MANAGE_EXTERNAL_STORAGE).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(92,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).clickMenuItem(R.id.uploadItem);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("multi choose", pick.intent.getAction());
        // The picker opens for a result in its multiple-choice mode, and its result is returned by
        // hand with the one chosen path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list file select", paths));
        await(() -> names().contains(picked.getName()));
        // Index 1: the new file follows beach.jpg among the children of Photos.
        DriveServer.Item item = server.children(photos).get(1);
        assertEquals(picked.getName(), item.name);
        assertArrayEquals(bytes, item.content);
    }

    @Test
    public void createsAFolder() {
        shadowOf(activity).clickMenuItem(R.id.create_folder);
        answerDialog("Music");
        await(() -> names().contains("Music"));
        // Music is the third root child after Photos and clip.mp4, and it carries the folder MIME
        // type.
        assertEquals(DriveServer.FOLDER, server.children(DriveServer.ROOT).get(2).mimeType);
    }

    @Test
    public void renamesAFile() {
        chooseOption("clip.mp4", R.id.menu_rename);
        // The name is given without extension and .mp4 is kept.
        answerDialog("holiday");
        await(() -> server.children(DriveServer.ROOT).get(1).name.equals("holiday.mp4"));
    }

    @Test
    public void copiesAFileIntoAFolder() {
        // Copy puts clip.mp4 on the clipboard; the downloadItem menu inside Photos then pastes it
        // there.
        chooseOption("clip.mp4", R.id.menu_copy);
        openFolder("Photos");
        shadowOf(activity).clickMenuItem(R.id.downloadItem);
        await(() -> names().contains("clip.mp4"));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, server.children(photos).get(1).content);
        // The root still has two entries, so the original stayed where it was.
        assertEquals(2, server.children(DriveServer.ROOT).size());
    }

    @Test
    public void deleteAndCutTakeTheFileFromWhereItWas() {
        chooseOption("clip.mp4", R.id.menu_cut);
        openFolder("Photos");
        shadowOf(activity).clickMenuItem(R.id.downloadItem);
        // A cut ends 300 ms after its copy, by deleting the file on the clipboard.
        await(() -> server.children(DriveServer.ROOT).size() == 1 && names().contains("clip.mp4"));
        // The bytes arrived intact in Photos while the root lost its entry.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, server.children(photos).get(1).content);

        chooseOption("beach.jpg", R.id.menu_delete);
        // A null answer confirms the delete.
        answerDialog(null);
        await(() -> server.children(photos).size() == 1 && !names().contains("beach.jpg"));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWritesTheBytes() throws Exception {
        // Tapping a file asks whether to download it, and the dialog answer starts the download.
        activity.driveAdapter.selectionHelper.onEvent(shown("clip.mp4"));
        answerDialog(null);
        java.io.File target = downloaded(activity, "clip.mp4");
        // isDownloading turning false marks the file as fully written.
        await(() -> !activity.getViewModel().isDownloading());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void shareMakesTheFileReadableByAnyoneAndCopiesItsLink() {
        chooseOption("clip.mp4", R.id.menu_share);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        await(clipboard::hasPrimaryClip);
        DriveServer.Item clip = server.children(DriveServer.ROOT).get(1);
        // Share adds a permission that lets anyone read the file.
        assertEquals("anyone", clip.permissions.get(0).get("type"));
        assertEquals("reader", clip.permissions.get(0).get("role"));
        // The copied link is built from the server's root URL and the file's id.
        assertEquals(server.rootUrl() + "file/d/" + clip.id + "/view?usp=drivesdk",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signOutEndsTheSession() {
        shadowOf(activity).clickMenuItem(R.id.sign_out);
        answerDialog(null);
        // Idling lets the work the sign-out posted run before the session and the finishing are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DriveSession.instance);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerShowsTheRenameError() throws Exception {
        // Stopped before the rename, so its request fails and the screen shows rename_failed.
        server.stop();
        chooseOption("clip.mp4", R.id.menu_rename);
        answerDialog("holiday");
        await(() -> activity.getString(R.string.rename_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A new server is started so that stop() in the teardown acts on a running one.
        server = new DriveServer().start(0);
    }

    @Test
    public void aFolderOfMoreThanOnePageListsEveryFile() {
        for (int i = 0; i < 101; i++) {
            // The 101 files plus beach.jpg give the 102 entries checked below, which the test
            // expects to exceed one page of results.
            server.addFile(String.format("shot%03d.jpg", i), "image/jpeg", photos, new byte[] {1});
        }
        openFolder("Photos");
        assertEquals(102, names().size());
    }

    @Test
    public void aFailedListingShowsTheErrorOverAnEmptyFolder() {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Errors no subscriber handled would land here; an empty list shows the screen handled the
        // listing failure itself.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        server.stop();
        // openFolder's wait passes because the failed listing leaves a list without Photos in it.
        openFolder("Photos");
        assertEquals(List.of(), unhandled);
        assertEquals(List.of(), names());
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(String.valueOf(message), message != null && message.contains("Connection refused"));
    }

    @Test
    public void renamingToTheNameOfAnotherFileOfItsTypeIsRefused() {
        // holiday.jpg has the same type as beach.jpg, so renaming beach.jpg to holiday collides.
        server.addFile("holiday.jpg", "image/jpeg", photos, new byte[] {7});
        openFolder("Photos");
        chooseOption("beach.jpg", R.id.menu_rename);
        answerDialog("holiday");
        assertEquals(activity.getString(R.string.folder_name_exists), ShadowToast.getTextOfLatestToast());
        // beach.jpg keeps its old name as the first child of Photos.
        assertEquals("beach.jpg", server.children(photos).get(0).name);
    }
}
