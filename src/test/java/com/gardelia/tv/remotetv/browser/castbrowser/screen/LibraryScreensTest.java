/*
 * Exercises the library features end to end under Robolectric: it takes MainViewModel from Koin,
 * reads the database through its DAO, calls view-model actions or their task functions, then
 * builds the favourites, playlist and recent screens to check what their lists show. View-model
 * calls finish later, so every check after one goes through waitFor, which advances the main
 * looper and sleeps in 20 ms steps; task functions called directly are checked right away. Files
 * are made in the app's files directory so existence checks can tell real entries from missing
 * ones.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModelAddFavoriteTaskKt;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModelAddItemToPlaylistTaskKt;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction;
import com.gardelia.tv.remotetv.browser.castbrowser.database.FileModelDAO;
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;
import base.BaseRecyclerAdapter;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Favourites, recents and playlists through MainViewModel and the screens that list them. */
@RunWith(AppTestRunner.class)
public class LibraryScreensTest {
    private MainViewModel viewModel;
    private FileModelDAO dao;

    @Before
    public void setUp() {
        // The DAO lets the tests check results in the database directly, without going through the
        // screens.
        viewModel = KoinJavaComponent.get(MainViewModel.class);
        dao = viewModel.getDb().serverDao();
    }

    @Test
    public void favouriteOfExistingFileIsListedAndRemovedAgain() throws Exception {
        String path = newFile("clip.mp4");
        // addFavorite returns before the row is written, so the test polls the DAO until
        // isFavorite finds the path.
        viewModel.addFavorite(path, "video", 5L);
        waitFor(() -> dao.isFavorite(path) != null);

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_photo);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The adapter's list holds the models themselves, so the first item can be cast and
        // compared by path.
        FavoriteModel shown = (FavoriteModel) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList().get(0);
        assertEquals(path, shown.getPath());

        // Removing a favourite asks for confirmation: the call shows a dialog, idle lets it
        // attach, and confirm taps OK before the DAO is polled.
        FavoriteActivity.Companion.handleFileFunction(activity, shown, 0, FileFunction.REMOVE_FAVORITE);
        idle();
        confirm(activity);
        waitFor(() -> dao.isFavorite(path) == null);
        assertEquals(0, list.getAdapter().getItemCount());
        // With its last favourite gone, the screen shows its empty-state image.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_no_file).getVisibility());
    }

    @Test
    public void favouriteOfMissingFileIsNotAdded() {
        // The task is called directly and checked at once; a path with no file behind it leaves no
        // favourite row.
        String path = missing("gone.mp4");
        MainViewModelAddFavoriteTaskKt.addFavoriteTask(viewModel, path, 0L, "video");
        assertNull(dao.isFavorite(path));
    }

    @Test
    public void playlistIsCreatedOnceFilledRenamedListedAndDeleted() throws Exception {
        // A second playlist under the same name yields no playlist, which create returns as null.
        PlayListModel mix = create("Mix");
        assertNotNull(mix);
        assertNull(create("Mix"));

        String path = newFile("song.mp3");
        // The first add goes through the view model and is polled. The second calls the task with
        // the same path and a different last argument, and the playlist still holds one item, so a
        // path already listed is not added again.
        viewModel.addItemToPlaylist(mix, new ItemPlayListModel(path, 300L, "audio", 1L));
        waitFor(() -> dao.getPlayListByName("Mix").getListFile().size() == 1);
        MainViewModelAddItemToPlaylistTaskKt.addItemToPlaylistTask(
                viewModel, mix, new ItemPlayListModel(path, 300L, "audio", 2L));
        assertEquals(1, dao.getPlayListByName("Mix").getListFile().size());

        AtomicReference<Boolean> renamed = new AtomicReference<>();
        // The Kotlin callback must return Unit; the boolean it gets is stored so the test can wait
        // for it, and after a rename the old name no longer finds a playlist.
        viewModel.renamePlayList(mix, "Road", ok -> { renamed.set(ok); return Unit.INSTANCE; });
        waitFor(() -> renamed.get() != null);
        assertTrue(renamed.get());
        assertNull(dao.getPlayListByName("Mix"));

        // Built after the rename, the screen lists the single playlist under its new name, holding
        // the song's path.
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_data);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        PlayListModel shown = (PlayListModel) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList().get(0);
        assertEquals("Road", shown.getName());
        assertEquals(path, shown.getListFile().get(0).getPath());

        // Deleting through the view model empties both the database row and the screen's list, and
        // the create-playlist prompt becomes visible.
        viewModel.deletePlaylist(shown);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertNull(dao.getPlayListByName("Road"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_create_playlist).getVisibility());
    }

    @Test
    public void recentScreenListsNewestFirst() throws Exception {
        // Three recents with times 1000, 2000 and 3000; the newest points to a file that does not
        // exist, so the screen shows two, with the 2000 entry first.
        dao.insertRecent(new RecentModel(newFile("old.mp4"), 0L, "video", 0L, 1000L));
        dao.insertRecent(new RecentModel(newFile("new.mp3"), 0L, "audio", 0L, 2000L));
        dao.insertRecent(new RecentModel(missing("gone.mp4"), 0L, "video", 0L, 3000L));

        RecentActivity activity = Robolectric.buildActivity(RecentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_photo);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<?> shown = ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList();
        assertTrue(((RecentModel) shown.get(0)).getPath().endsWith("new.mp3"));
        assertTrue(((RecentModel) shown.get(1)).getPath().endsWith("old.mp4"));
        // The entry whose file is gone is pruned from the database.
        waitFor(() -> dao.getListRecent().size() == 2);
    }

    /**
     * Wraps createPlaylist's callback: a null playlist is stored as the string "null", because a
     * reference left at null would look to waitFor like no answer yet; the marker is then mapped
     * back to null.
     */
    private PlayListModel create(String name) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        viewModel.createPlaylist(name, playlist -> {
            result.set(playlist == null ? "null" : playlist);
            return Unit.INSTANCE;
        });
        waitFor(() -> result.get() != null);
        return result.get() instanceof PlayListModel ? (PlayListModel) result.get() : null;
    }

    /** Taps OK on the question dialog the activity shows. */
    private static void confirm(FavoriteActivity activity) {
        // The dialog is looked up under the tag "javaClass"; requireView throws if the fragment
        // has no view yet, which is why idle runs before this call.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("javaClass");
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static String newFile(String name) throws IOException {
        // createNewFile returns false if the file already exists, which fails the assertion, so
        // each name can be made only once in the files directory.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        assertTrue(file.createNewFile());
        return file.getPath();
    }

    private static String missing(String name) {
        // Builds the path without creating the file, for entries whose file must be absent.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getPath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds, each advancing the looper clock 20 ms and sleeping 20 ms of real time
        // so work on other threads, such as database writes, can finish; the condition is read
        // once more after the loop, and false fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
