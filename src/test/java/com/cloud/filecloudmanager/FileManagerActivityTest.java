/*
 * Opens the local file picker under Robolectric with an intent action that sets its mode, then
 * checks what it lists, how it moves between folders and which paths it returns. Each test creates
 * its files under the external storage directory before opening the screen, since the listing is
 * read at setup. After each open, tap or menu click the main looper is idled so the list and
 * toolbars reflect the change before the asserts.
 */
package com.cloud.filecloudmanager;

import static com.cloud.filecloudmanager.CloudTestHelper.row;
import static com.cloud.filecloudmanager.CloudTestHelper.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import c3.AppPreferences;

/** The local file picker over the test's external storage. */
@RunWith(AppTestRunner.class)
public class FileManagerActivityTest {

    /**
     * mkdirs comes first because createNewFile fails when the parent is missing; a file that
     * already exists is left as it is.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    /**
     * The action sets the mode: MULTI_CHOOSE allows a selection, while "open file" returns on the
     * first tap.
     */
    private static FileManagerActivity open(String action) {
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class,
                new Intent(action)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Positions count rows as shown, so inside a folder row 0 is the "..." entry and files start
     * at 1.
     */
    private static void tap(FileManagerActivity activity, int position, boolean longPress) {
        View row = row(activity.binding.recyclerView, position);
        if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressSelectsTwoFilesOfASubfolderAndReturnsTheirPaths() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File a = file(movies, "a.txt");
        File b = file(movies, "b.txt");
        file(movies, "c.txt");
        // notes.txt at the root checks that the Movies listing does not take in files from above
        // it.
        file(Environment.getExternalStorageDirectory(), "notes.txt");

        FileManagerActivity activity = open(FileManagerActivity.MULTI_CHOOSE);
        assertEquals(List.of("Movies", "notes.txt"), titles(activity.binding.recyclerView));

        // Row 0 is Movies; inside it "..." comes first, which shifts every file down by one.
        tap(activity, 0, false);
        assertEquals(List.of("...", "a.txt", "b.txt", "c.txt"), titles(activity.binding.recyclerView));
        assertEquals("Movies", activity.binding.toolbar.getTitle());

        // The long press on a.txt starts selection mode; b.txt at row 2 is then added.
        tap(activity, 1, true);
        assertEquals(View.VISIBLE, activity.binding.selectionBar.getVisibility());
        tap(activity, 2, true);
        // The count is out of 3 because the "..." row is not a file.
        assertEquals("2/3", activity.binding.selectionToolbar.getTitle());

        // The button ends the picker with RESULT_OK and the selected paths, here a then b.
        activity.binding.button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of(a.getPath(), b.getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("list file select"));
    }

    @Test
    public void openFileReturnsTheTappedFile() throws Exception {
        File song = file(Environment.getExternalStorageDirectory(), "song.mp3");

        FileManagerActivity activity = open("open file");
        // Row 0 is song.mp3, the only file, and a single tap finishes the screen.
        tap(activity, 0, false);

        assertTrue(activity.isFinishing());
        assertEquals(List.of(song.getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("list file select"));
    }

    @Test
    public void hiddenFilesAreListedOnlyWithThePreferenceOn() throws Exception {
        // The leading dot makes this file hidden.
        file(Environment.getExternalStorageDirectory(), ".secret");
        file(Environment.getExternalStorageDirectory(), "shown.txt");

        FileManagerActivity activity = open(FileManagerActivity.MULTI_CHOOSE);
        assertEquals(List.of("shown.txt"), titles(activity.binding.recyclerView));

        // The menu item flips the stored preference and lists the folder again, now with the
        // dotted file.
        shadowOf(activity).clickMenuItem(R.id.action_show_hidden);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreferences.preferences.getBoolean("is show file hidden", false));
        assertEquals(List.of(".secret", "shown.txt"), titles(activity.binding.recyclerView));
    }
}
