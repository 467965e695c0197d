/*
 * Fills TestMediaStore, registered for the "media" authority before each test, through put and its
 * video, image and audio wrappers, each backed by a real empty file in a TemporaryFolder. The
 * tests then build the list activities and read the rows held by the adapter of their
 * RecyclerView. await idles the main looper and polls for lists that fill after setup. Deletion
 * goes through the row's more button, FileFuncBottomSheet and a confirmation fragment tagged
 * "javaClass", via deleteFirstRow and clickInDialog. The share tests hand intents to MainActivity,
 * ImagesActivity and AudioActivity, then check the next started activity and the MainViewModel
 * taken from Koin.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseRecyclerAdapter;
import com.connectsdk.device.ConnectableDevice;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet;
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.AudioActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ImagesActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayAudioActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ShowImageActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.VideosActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The video, image and audio lists, read from the media rows each test puts into MediaStore. */
@RunWith(AppTestRunner.class)
public class MediaListsTest {
    /**
     * Media files are created here, and each row's _data path points into it, so a delete done by
     * the app removes a real file.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Raised by one on each put and used for date_added and date_modified, so every later put
     * sorts as newer.
     */
    private int added;

    @Before
    public void mediaStore() {
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
    }

    /** A file under folder/ and its row; newer rows come first in the lists (date_added). */
    private Uri put(Uri kind, String folder, String name, ContentValues row) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        // The file must really exist, because the delete tests check that it is gone from disk, or
        // still there.
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Pre-increment: the first put gets 1 and the second gets 2, so in a newest-first list the
        // second put is row 0.
        row.put(MediaStore.MediaColumns.DATE_ADDED, ++added);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, added);
        // Audio rows get no bucket columns because TestMediaStore's audio table has none, and
        // insertOrThrow would fail on them; identity comparison works because callers pass the
        // constant itself.
        if (kind != MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) {
            row.put(MediaStore.MediaColumns.BUCKET_ID, folder);
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder);
        }
        return RuntimeEnvironment.getApplication().getContentResolver().insert(kind, row);
    }

    private Uri putVideo(String folder, String name) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.VideoColumns.DURATION, 1000);
        return put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, folder, name, row);
    }

    private Uri putImage(String folder, String name) throws Exception {
        return put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folder, name, new ContentValues());
    }

    private Uri putAudio(String album, String name) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.AudioColumns.ALBUM, album);
        row.put(MediaStore.Audio.AudioColumns.ALBUM_ID, 7);
        row.put(MediaStore.Audio.AudioColumns.ARTIST, "Singer");
        row.put(MediaStore.Audio.AudioColumns.DURATION, 2000);
        row.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        // The album name doubles as the folder the audio file is created in.
        return put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, album, name, row);
    }

    private static MainViewModel viewModel() {
        return KoinJavaComponent.get(MainViewModel.class);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 10 ms sleep bound the wait at about 5 s plus idle time; the looper is
        // idled before every check, so pending main-looper work runs even when the condition
        // already holds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("not reached in 5 s");
    }

    private static List<?> shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_photo);
        // Reads the adapter's backing list rather than the child views, so rows scrolled out of
        // sight still count.
        return ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList();
    }

    /** The file names of the list's rows, in order. */
    private static List<String> names(Activity activity) {
        return names(shown(activity));
    }

    private static List<String> names(List<?> models) {
        List<String> names = new ArrayList<>();
        for (Object model : models) {
            // The path getter is chosen by model type; anything that is neither a video nor an
            // image is cast to AudioModel.
            String path = model instanceof VideoModel ? ((VideoModel) model).getPath()
                    : model instanceof ImageModel ? ((ImageModel) model).getPath() : ((AudioModel) model).getPath();
            names.add(new File(path).getName());
        }
        return names;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void videosListBothFoldersThePopupPicksOneAndSearchNarrowsByName() throws Exception {
        putVideo("Clips", "cat.mp4");
        putVideo("Movies", "Holiday.mp4");
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        await(() -> names(activity).size() == 2);
        // Holiday.mp4 was put second and so has the larger date_added, which puts it first.
        assertEquals(List.of("Holiday.mp4", "cat.mp4"), names(activity));
        assertEquals(activity.getString(R.string.all_video), title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.v_no_data).getVisibility());

        EditText search = activity.findViewById(R.id.edt_search);
        // The leading space and lower-case letters still match Holiday.mp4, so the filter must
        // trim the query and ignore case.
        search.setText(" holi");
        assertEquals(List.of("Holiday.mp4"), names(activity));
        // Tapping the search icon brings both rows back.
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(2, names(activity).size());

        // A query still typed when another folder is picked is cleared with it.
        search.setText(" holi");
        // Tapping the title opens the folder popup; idling lets it show before it is read by
        // reflection.
        activity.findViewById(R.id.tv_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListPopupWindow popup = popupOf(activity);
        assertTrue(popup.isShowing());
        int clips = -1;
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            if ("Clips".equals(((Bucket) popup.getListView().getAdapter().getItem(i)).getTitle())) clips = i;
        }
        // Three entries for two folders, so the popup lists one entry besides the folders
        // themselves.
        assertEquals(3, popup.getListView().getAdapter().getCount());
        // clips stays -1 if no entry has the title "Clips", and the click would then not pick that
        // folder.
        popup.performItemClick(clips);
        await(() -> names(activity).size() == 1);
        assertEquals(List.of("cat.mp4"), names(activity));
        assertEquals("Clips", title(activity));
        // Picking a folder must also clear the query typed before it.
        assertEquals("", search.getText().toString());
        assertFalse(popup.isShowing());
    }

    private static ListPopupWindow popupOf(Activity activity) throws Exception {
        // listPopupWindow is a private field of the activity, reached by reflection; renaming that
        // field breaks this helper.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("listPopupWindow");
        field.setAccessible(true);
        return (ListPopupWindow) field.get(activity);
    }

    @Test
    public void imagesAndAudioListOnlyTheirOwnKind() throws Exception {
        putVideo("Movies", "clip.mp4");
        putImage("Camera", "photo.jpg");
        putAudio("Hits", "song.mp3");
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        // The test waits for any row and then asserts exactly one, which shows the video and audio
        // rows were left out.
        await(() -> !shown(images).isEmpty());
        assertEquals(List.of("photo.jpg"), names(images));

        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
        await(() -> !shown(audio).isEmpty());
        assertEquals(List.of("song.mp3"), names(audio));
        assertEquals("Singer", ((AudioModel) shown(audio).get(0)).getSinger());
    }

    /** A tall screen: activity_photo stacks every view of the screen above the list. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void deletingAFileRemovesItFromTheList() throws Exception {
        putImage("Camera", "keep.jpg");
        putImage("Camera", "gone.jpg");
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        await(() -> shown(activity).size() == 2);
        // Row 0 is gone.jpg because it was put last.
        File gone = new File(((ImageModel) shown(activity).get(0)).getPath());
        assertEquals("gone.jpg", gone.getName());

        deleteFirstRow(activity);

        assertFalse(gone.exists());
        // The app must have asked the media scanner about the deleted path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(gone.getPath()));
        assertEquals(List.of("keep.jpg"), names(activity));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void aFileThatCannotBeDeletedStaysListedAndTheFailureIsShown() throws Exception {
        putImage("Camera", "keep.jpg");
        putImage("Camera", "stuck.jpg");
        // Replacing the file with a non-empty directory of the same name leaves a path that a
        // single File.delete call won't remove.
        File stuck = new File(tmp.getRoot(), "Camera/stuck.jpg");
        stuck.delete();
        stuck.mkdir();
        new File(stuck, "inside.jpg").createNewFile();
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        await(() -> shown(activity).size() == 2);
        deleteFirstRow(activity);

        assertTrue(stuck.exists());
        assertEquals(activity.getString(R.string.cant_delete_file), ShadowToast.getTextOfLatestToast());
        // Both rows stay, still newest first.
        assertEquals(List.of("stuck.jpg", "keep.jpg"), names(activity));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void aDeletedVideoIsNotFoundBySearchingOrClearingTheSearch() throws Exception {
        putVideo("Clips", "keep.mp4");
        putVideo("Clips", "gone.mp4");
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        await(() -> shown(activity).size() == 2);
        // gone.mp4, put last, is the row deleted here.
        deleteFirstRow(activity);

        EditText search = activity.findViewById(R.id.edt_search);
        // Neither filtering nor clearing the filter may bring the deleted row back; only keep.mp4
        // returns.
        search.setText("gone");
        assertTrue(names(activity).isEmpty());
        search.setText("");
        assertEquals(List.of("keep.mp4"), names(activity));
    }

    @Test
    public void anUpperCaseQueryFindsTheAudioFile() throws Exception {
        putAudio("Hits", "rain.mp3");
        putAudio("Hits", "sun.mp3");
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
        await(() -> shown(audio).size() == 2);
        ((EditText) audio.findViewById(R.id.edt_search)).setText("RAIN");
        // An upper-case query must match a lower-case file name.
        assertEquals(List.of("rain.mp3"), names(audio));
    }

    /** Deletes the list's first row through its menu and the confirmation. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void aListRecreatedWithTheDeleteQuestionOpenShowsTheQuestionAgain() throws Exception {
        putImage("Camera", "keep.jpg");
        // The controller is kept so the same activity can be recreated, as on a configuration
        // change.
        ActivityController<ImagesActivity> images = Robolectric.buildActivity(ImagesActivity.class).setup();
        await(() -> shown(images.get()).size() == 1);
        // idleFor moves the looper clock forward 100 ms, so work delayed by up to that long, which
        // idle() alone would not run, is done before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) images.get().findViewById(R.id.rcv_photo)).getChildAt(0).findViewById(R.id.iv_more).performClick();
        // Only the bottom sheet's delete is tapped; the confirmation tagged "javaClass" is left
        // open across the recreate.
        clickInDialog(images.get(), FileFuncBottomSheet.class.getName(), R.id.func_delete);

        // recreate destroys and rebuilds the activity; the fragment manager must then restore the
        // open confirmation under the same tag.
        images.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(images.get().getSupportFragmentManager().findFragmentByTag("javaClass").isAdded());
    }

    /**
     * Taps row 0's more button, then delete in FileFuncBottomSheet, then OK in the confirmation
     * fragment.
     */
    private static void deleteFirstRow(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_photo);
        // The same 100 ms advance as in the recreate test, done before row 0's more button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        clickInDialog(activity, FileFuncBottomSheet.class.getName(), R.id.func_delete);
        clickInDialog(activity, "javaClass", R.id.tv_ok);
    }

    private static void clickInDialog(FragmentActivity activity, String tag, int id) {
        // Idling first lets a just-committed fragment create its view; idling after the click runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentByTag returns null and requireView throws when the dialog is missing or has
        // no view, so such a state fails the test here.
        activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSharedJpegOpensImagesWithThatFile() throws Exception {
        Uri photo = putImage("Camera", "shared.jpg");
        // Shares the inserted row's content uri as an image/jpeg stream.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        // MainActivity hands the share on to ImagesActivity; that started intent is then used to
        // build ImagesActivity itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), opened.getComponent().getClassName());

        // A device is set on the shared view model first; ImagesActivity then starts
        // ShowImageActivity for the shared image.
        viewModel().setDevice(new ConnectableDevice(null, "TV", "TV", "standin", null));
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, opened).setup().get();
        assertEquals(ShowImageActivity.class.getName(),
                shadowOf(images).getNextStartedActivity().getComponent().getClassName());
        // The view model holds the file path taken from the row's _data column, not the content
        // uri.
        assertEquals(new File(tmp.getRoot(), "Camera/shared.jpg").getPath(),
                viewModel().getImageShowing().getValue().getPath());
    }

    @Test
    public void aSharedAudioMissingFromTheListPlaysWithTheQueueInItsOrder() throws Exception {
        putAudio("Hits", "song.mp3");
        viewModel().setDevice(new ConnectableDevice(null, "TV", "TV", "standin", null));
        AudioActivity list = Robolectric.buildActivity(AudioActivity.class).setup().get();
        await(() -> !shown(list).isEmpty());

        // shared.mp3 has no MediaStore row, so it isn't in the list.
        File shared = tmp.newFile("shared.mp3");
        // A file uri, not a content uri, is passed as EXTRA_STREAM.
        Intent share = new Intent(list, AudioActivity.class).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, share).setup().get();
        assertEquals(PlayAudioActivity.class.getName(),
                shadowOf(audio).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shared.getPath(), viewModel().getAudioPlaying().getValue().getPath());
        // The queue holds only the listed song; the shared file is the one playing but is not
        // queued.
        assertEquals(List.of("song.mp3"), names(viewModel().getQueueAudioLiveData().getValue()));
    }

    @Test
    public void anEmptyLibraryShowsTheEmptyState() throws Exception {
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // With no rows inserted, one idle is enough for the list to stay empty and v_no_data to be
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_no_data).getVisibility());
    }
}
