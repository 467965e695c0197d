package com.gardelia.tv.remotetv.browser.castbrowser.database;

import schema.ColumnSpec;
import schema.ForeignKeySpec;
import schema.IndexSpec;
import schema.TableSpec;
import schema.TableSpecReader;

import app.telemetry.ScreenUtils;

import androidx.room.InvalidationTracker;
import androidx.room.V_2;
import androidx.room.W_2;

import com.bumptech.glide.g;

import migration.DbMigration;
import sqlite.DbConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database over six tables: audio, image, video, playlist, recent and favorite. The
 * CREATE statements, the drop, clear and tracker lists, and the expected shapes in
 * onValidateSchema must stay in step. Changing one table means changing all of them.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile FileModelDAO _fileModelDAO;

    @Override
    public W_2 createOpenDelegate() {
        // The first hash string is the same value written into room_master_table in
        // createAllTables, so a schema change has to update both together.
        return new W_2(1, "3458ab26335cf2d5eb327e2ec5616bc5", "4f53fa22ec56298aa65757fcf83a0c64") {
            @Override
            public void createAllTables(DbConnection db) {
                // IF NOT EXISTS lets this run against a file that already holds some of these
                // tables without failing.
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS `audio` (`songName` TEXT, `singer` TEXT, `path` TEXT, `duration` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", db);
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS `image` (`path` TEXT, `name` TEXT, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `password` TEXT, `isSelected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", db);
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS `video` (`fileName` TEXT, `duration` INTEGER NOT NULL, `path` TEXT, `created` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `password` TEXT, `type` TEXT NOT NULL, `height` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", db);
                // playlist, recent and favorite key on a text column instead of an autoincrement
                // id, so a second row with the same name or path collides with the first.
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS `playlist` (`name` TEXT NOT NULL, `list_file` TEXT NOT NULL, `time_create` INTEGER NOT NULL, PRIMARY KEY(`name`))", db);
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS `recent` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))", db);
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS `favorite` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))", db);
                // One bookkeeping row with the fixed id 42 holds the schema hash. INSERT OR
                // REPLACE keeps it at a single row when this runs again.
                ScreenUtils.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
                ScreenUtils.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3458ab26335cf2d5eb327e2ec5616bc5')", db);
            }

            @Override
            public void dropAllTables(DbConnection db) {
                // room_master_table is not dropped here. The next createAllTables call overwrites
                // its row.
                ScreenUtils.execSql("DROP TABLE IF EXISTS `audio`", db);
                ScreenUtils.execSql("DROP TABLE IF EXISTS `image`", db);
                ScreenUtils.execSql("DROP TABLE IF EXISTS `video`", db);
                ScreenUtils.execSql("DROP TABLE IF EXISTS `playlist`", db);
                ScreenUtils.execSql("DROP TABLE IF EXISTS `recent`", db);
                ScreenUtils.execSql("DROP TABLE IF EXISTS `favorite`", db);
            }

            @Override
            public void onCreate(DbConnection db) {}

            @Override
            public void onOpen(DbConnection db) {
                // Runs on every open, so change tracking for the six tables is set up on this
                // connection before any query runs.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(DbConnection db) {
                g.i(db);
            }

            @Override
            public void onPostMigrate(DbConnection db) {}

            // Compares each table's expected shape with what is read back from the file and
            // returns at the first mismatch. The message then names only that table and prints
            // both the expected and the found versions. Success is returned only when all six
            // tables match.
            @Override
            public V_2 onValidateSchema(DbConnection db) {
                // In each column spec the boolean follows NOT NULL in the CREATE statement, and
                // the number after it is 1 only for the primary-key column. For example, audio.id
                // is (true, 1), while the nullable songName is (false, 0).
                HashMap<String, ColumnSpec> audioColumns = new HashMap<>(7);
                audioColumns.put("songName", new ColumnSpec("songName", "TEXT", false, 0, null, 1));
                audioColumns.put("singer", new ColumnSpec("singer", "TEXT", false, 0, null, 1));
                audioColumns.put("path", new ColumnSpec("path", "TEXT", false, 0, null, 1));
                audioColumns.put("duration", new ColumnSpec("duration", "INTEGER", true, 0, null, 1));
                audioColumns.put("time_recent", new ColumnSpec("time_recent", "INTEGER", true, 0, null, 1));
                audioColumns.put("is_favorite", new ColumnSpec("is_favorite", "INTEGER", true, 0, null, 1));
                audioColumns.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
                // No foreign keys or indices are expected, so a table that gains an index in SQL
                // alone no longer matches and validation fails.
                HashSet<ForeignKeySpec> audioForeignKeys = new HashSet<>(0);
                HashSet<IndexSpec> audioIndices = new HashSet<>(0);
                TableSpec expectedAudio = new TableSpec("audio", audioColumns, audioForeignKeys, audioIndices);
                TableSpec foundAudio = TableSpecReader.read("audio", db);
                if (!expectedAudio.equals(foundAudio)) {
                    return new V_2(false, "audio(com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel).\n Expected:\n" + expectedAudio + "\n Found:\n" + foundAudio);
                }
                HashMap<String, ColumnSpec> imageColumns = new HashMap<>(7);
                imageColumns.put("path", new ColumnSpec("path", "TEXT", false, 0, null, 1));
                imageColumns.put("name", new ColumnSpec("name", "TEXT", false, 0, null, 1));
                imageColumns.put("time_recent", new ColumnSpec("time_recent", "INTEGER", true, 0, null, 1));
                imageColumns.put("is_favorite", new ColumnSpec("is_favorite", "INTEGER", true, 0, null, 1));
                imageColumns.put("password", new ColumnSpec("password", "TEXT", false, 0, null, 1));
                imageColumns.put("isSelected", new ColumnSpec("isSelected", "INTEGER", true, 0, null, 1));
                imageColumns.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
                HashSet<ForeignKeySpec> imageForeignKeys = new HashSet<>(0);
                HashSet<IndexSpec> imageIndices = new HashSet<>(0);
                TableSpec expectedImage = new TableSpec("image", imageColumns, imageForeignKeys, imageIndices);
                TableSpec foundImage = TableSpecReader.read("image", db);
                if (!expectedImage.equals(foundImage)) {
                    return new V_2(false, "image(com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel).\n Expected:\n" + expectedImage + "\n Found:\n" + foundImage);
                }
                HashMap<String, ColumnSpec> videoColumns = new HashMap<>(12);
                videoColumns.put("fileName", new ColumnSpec("fileName", "TEXT", false, 0, null, 1));
                videoColumns.put("duration", new ColumnSpec("duration", "INTEGER", true, 0, null, 1));
                videoColumns.put("path", new ColumnSpec("path", "TEXT", false, 0, null, 1));
                videoColumns.put("created", new ColumnSpec("created", "INTEGER", true, 0, null, 1));
                videoColumns.put("time_recent", new ColumnSpec("time_recent", "INTEGER", true, 0, null, 1));
                videoColumns.put("is_favorite", new ColumnSpec("is_favorite", "INTEGER", true, 0, null, 1));
                videoColumns.put("isSelected", new ColumnSpec("isSelected", "INTEGER", true, 0, null, 1));
                videoColumns.put("password", new ColumnSpec("password", "TEXT", false, 0, null, 1));
                videoColumns.put("type", new ColumnSpec("type", "TEXT", true, 0, null, 1));
                videoColumns.put("height", new ColumnSpec("height", "INTEGER", true, 0, null, 1));
                videoColumns.put("thumb", new ColumnSpec("thumb", "TEXT", true, 0, null, 1));
                videoColumns.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
                HashSet<ForeignKeySpec> videoForeignKeys = new HashSet<>(0);
                HashSet<IndexSpec> videoIndices = new HashSet<>(0);
                TableSpec expectedVideo = new TableSpec("video", videoColumns, videoForeignKeys, videoIndices);
                TableSpec foundVideo = TableSpecReader.read("video", db);
                if (!expectedVideo.equals(foundVideo)) {
                    return new V_2(false, "video(com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel).\n Expected:\n" + expectedVideo + "\n Found:\n" + foundVideo);
                }
                HashMap<String, ColumnSpec> playlistColumns = new HashMap<>(3);
                playlistColumns.put("name", new ColumnSpec("name", "TEXT", true, 1, null, 1));
                playlistColumns.put("list_file", new ColumnSpec("list_file", "TEXT", true, 0, null, 1));
                playlistColumns.put("time_create", new ColumnSpec("time_create", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKeySpec> playlistForeignKeys = new HashSet<>(0);
                HashSet<IndexSpec> playlistIndices = new HashSet<>(0);
                TableSpec expectedPlaylist = new TableSpec("playlist", playlistColumns, playlistForeignKeys, playlistIndices);
                TableSpec foundPlaylist = TableSpecReader.read("playlist", db);
                if (!expectedPlaylist.equals(foundPlaylist)) {
                    return new V_2(false, "playlist(com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel).\n Expected:\n" + expectedPlaylist + "\n Found:\n" + foundPlaylist);
                }
                HashMap<String, ColumnSpec> recentColumns = new HashMap<>(5);
                recentColumns.put("path", new ColumnSpec("path", "TEXT", true, 1, null, 1));
                recentColumns.put("duration", new ColumnSpec("duration", "INTEGER", true, 0, null, 1));
                recentColumns.put("type", new ColumnSpec("type", "TEXT", true, 0, null, 1));
                recentColumns.put("created", new ColumnSpec("created", "INTEGER", true, 0, null, 1));
                recentColumns.put("time_add", new ColumnSpec("time_add", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKeySpec> recentForeignKeys = new HashSet<>(0);
                HashSet<IndexSpec> recentIndices = new HashSet<>(0);
                TableSpec expectedRecent = new TableSpec("recent", recentColumns, recentForeignKeys, recentIndices);
                TableSpec foundRecent = TableSpecReader.read("recent", db);
                if (!expectedRecent.equals(foundRecent)) {
                    return new V_2(false, "recent(com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel).\n Expected:\n" + expectedRecent + "\n Found:\n" + foundRecent);
                }
                HashMap<String, ColumnSpec> favoriteColumns = new HashMap<>(5);
                favoriteColumns.put("path", new ColumnSpec("path", "TEXT", true, 1, null, 1));
                favoriteColumns.put("duration", new ColumnSpec("duration", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("type", new ColumnSpec("type", "TEXT", true, 0, null, 1));
                favoriteColumns.put("created", new ColumnSpec("created", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("time_add", new ColumnSpec("time_add", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKeySpec> favoriteForeignKeys = new HashSet<>(0);
                HashSet<IndexSpec> favoriteIndices = new HashSet<>(0);
                TableSpec expectedFavorite = new TableSpec("favorite", favoriteColumns, favoriteForeignKeys, favoriteIndices);
                TableSpec foundFavorite = TableSpecReader.read("favorite", db);
                if (!expectedFavorite.equals(foundFavorite)) {
                    return new V_2(false, "favorite(com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel).\n Expected:\n" + expectedFavorite + "\n Found:\n" + foundFavorite);
                }
                return new V_2(true, null);
            }
        };
    }

    @Override
    public void clearAllTables() {
        // Names the same six tables as createAllTables. A table left out of this list is not
        // cleared.
        performClear(false, "audio", "image", "video", "playlist", "recent", "favorite");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps stay empty.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // This table list must match the created tables, or observers of a missing table get no
        // change notifications.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "audio", "image", "video", "playlist", "recent", "favorite");
    }

    @Override
    public List<DbMigration> getAutoMigrations(Map<Class<Object>, Object> map) {
        // No auto-migrations are declared, so this list and the spec set below are both empty.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A raw map is used because the values are lists of classes. Only the one DAO registers
        // converters.
        HashMap map = new HashMap<>();
        map.put(FileModelDAO.class, FileModelDAO_Impl.getRequiredConverters());
        return map;
    }

    /**
     * Lazily builds the single DAO for this database. Because the field is volatile, the unlocked
     * fast path sees a fully constructed instance. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    @Override
    public FileModelDAO serverDao() {
        if (_fileModelDAO != null) {
            return _fileModelDAO;
        }
        FileModelDAO dao;
        synchronized (this) {
            if (_fileModelDAO == null) {
                _fileModelDAO = new FileModelDAO_Impl(this);
            }
            dao = _fileModelDAO;
        }
        return dao;
    }
}
