/*
 * Checks FileModelDAO against the database returned by AppDatabase.Companion.getInstance:
 * favourites are stored, looked up by path and removed; playlist names are unique when created; a
 * rename is done as a delete and then an insert; recents come back newest first. Each test takes
 * the DAO from the database in @Before, and @After closes that database.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites, recents and playlists as stored by AppDatabase through its DAO. */
@RunWith(AppTestRunner.class)
public class FileModelDAOTest {
    private AppDatabase db;
    private FileModelDAO dao;

    @Before
    public void open() {
        db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        dao = db.serverDao();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void favouriteIsListedAndRemoved() {
        FavoriteModel favorite = new FavoriteModel("/sdcard/a.mp4", 1200L, "video", 5L, 10L);
        dao.insertFavorite(favorite);
        // The comparison uses equals, so the row read back must equal the inserted model in every
        // field.
        assertEquals(List.of(favorite), dao.getListFavorite());
        // isFavorite gives a non-null result for a stored path and null once the favourite is
        // deleted.
        assertNotNull(dao.isFavorite("/sdcard/a.mp4"));

        dao.deleteFavorite(favorite);
        assertTrue(dao.getListFavorite().isEmpty());
        assertNull(dao.isFavorite("/sdcard/a.mp4"));
    }

    @Test
    public void playlistNameIsCreatedOnceRenamedAndDeleted() {
        List<ItemPlayListModel> items = new ArrayList<>();
        items.add(new ItemPlayListModel("/sdcard/a.mp3", 300L, "audio", 7L));
        PlayListModel first = new PlayListModel("Mix", items, 1L);
        // createPlaylist returns -1 for a name already taken, so the second "Mix", with other
        // items and time, is refused.
        assertNotEquals(-1L, dao.createPlaylist(first));
        assertEquals(-1L, dao.createPlaylist(new PlayListModel("Mix", new ArrayList<>(), 2L)));
        // The stored playlist is still the first one, items included.
        assertEquals(first, dao.getPlayListByName("Mix"));

        // The renamed copy keeps the items and creation time; only the name differs, and the old
        // row is deleted before the new one is inserted.
        PlayListModel renamed = new PlayListModel("Road", first.getListFile(), first.getTimeCreate());
        dao.deletePlaylist(first);
        dao.insertPlayList(renamed);
        assertNull(dao.getPlayListByName("Mix"));
        assertEquals(items, dao.getPlayListByName("Road").getListFile());

        dao.deletePlaylist(renamed);
        assertNull(dao.getPlayListByName("Road"));
    }

    @Test
    public void recentsAreListedNewestFirst() {
        // The two rows differ in path and in the last argument (1000 vs 2000); the row inserted
        // second, with 2000, must be listed first.
        dao.insertRecent(new RecentModel("/sdcard/old.mp4", 0L, "video", 0L, 1000L));
        dao.insertRecent(new RecentModel("/sdcard/new.mp3", 0L, "audio", 0L, 2000L));
        List<RecentModel> recents = dao.getListRecent();
        assertEquals("/sdcard/new.mp3", recents.get(0).getPath());
        assertEquals("/sdcard/old.mp4", recents.get(1).getPath());
    }
}
