/*
 * Defines the schema and Room lifecycle hooks for six tables: audio, image, video, playlist,
 * recent and favorite. createOpenDelegate returns the callbacks Room runs on a connection. They
 * create and drop the tables, record the schema identity, start invalidation tracking on open, and
 * compare each live table with its expected shape. clearAllTables and createInvalidationTracker
 * name the same six tables in the same order, so a table added to the schema has to be added to
 * all three lists. serverDao lazily builds one FileModelDAO_Impl bound to this database and shares
 * it between callers.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked null check in serverDao sees an instance fully built by
     * another thread.
     */
    private volatile FileModelDAO _fileModelDAO;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1. The first hash string is the value written into room_master_table on
        // creation, so the two literals must stay identical. The second string is passed through
        // as given.
        return new RoomOpenDelegate(1, "3458ab26335cf2d5eb327e2ec5616bc5", "4f55a7032be5707dcb37b6c2a73e0b9b") {
            @Override
            public void createAllTables(SQLiteConnection db) {
                // audio, image and video are keyed by an AUTOINCREMENT id, so repeated inserts of
                // the same path add new rows.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `audio` (`songName` TEXT, `singer` TEXT, `path` TEXT, `duration` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `image` (`path` TEXT, `name` TEXT, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `password` TEXT, `isSelected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `video` (`fileName` TEXT, `duration` INTEGER NOT NULL, `path` TEXT, `created` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `password` TEXT, `type` TEXT NOT NULL, `height` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // playlist is keyed by name, so a second playlist with an existing name conflicts
                // instead of adding a row.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `playlist` (`name` TEXT NOT NULL, `list_file` TEXT NOT NULL, `time_create` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // recent and favorite share one column layout, and each is keyed by path, so they
                // hold at most one row per path.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `recent` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `favorite` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id means repeated creation leaves a single identity
                // row rather than duplicates.
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3458ab26335cf2d5eb327e2ec5616bc5')");
            }

            @Override
            public void dropAllTables(SQLiteConnection db) {
                // Drops only the six entity tables and leaves room_master_table in place.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `audio`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `image`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `video`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlist`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `recent`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorite`");
            }

            @Override
            public void onCreate(SQLiteConnection db) {}

            @Override
            public void onOpen(SQLiteConnection db) {
                // Runs on every open so that observers of the six tables get change notifications
                // through this connection.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SQLiteConnection db) {
                // Room helper run before any migration step; it is the only pre-migration work.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SQLiteConnection db) {}

            // Each table gets an expected TableInfo that is compared with the one read from the
            // live database. Tables are checked in the order audio, image, video, playlist,
            // recent, favorite. The first mismatch returns false, so when both video and playlist
            // differ only video is reported.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
                HashMap<String, TableInfo.Column> audioColumns = new HashMap<>(7);
                // Arguments are column name, SQL type, not-null flag, position in the primary key
                // (0 when not part of it) and default value. These must agree exactly with the
                // CREATE statement above or validation fails.
                audioColumns.put("songName", new TableInfo.Column("songName", "TEXT", false, 0, null, 1));
                audioColumns.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, 1));
                audioColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                audioColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                audioColumns.put("time_recent", new TableInfo.Column("time_recent", "INTEGER", true, 0, null, 1));
                audioColumns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                // Primary key position 1 matches the single-column INTEGER PRIMARY KEY
                // AUTOINCREMENT id.
                audioColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Both sets are empty, so a live table that had gained an index or foreign key
                // would no longer compare equal.
                HashSet<TableInfo.ForeignKey> audioForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> audioIndices = new HashSet<>(0);
                TableInfo expectedAudio = new TableInfo("audio", audioColumns, audioForeignKeys, audioIndices);
                // Reads the table's actual columns, keys and indices from the open connection.
                TableInfo foundAudio = TableInfo.read(db, "audio");
                if (!expectedAudio.equals(foundAudio)) {
                    // The message names the table and its model class and prints the expected and
                    // found schemas, so the differing column can be located.
                    return new RoomOpenDelegate.ValidationResult(false, "audio(com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel).\n Expected:\n" + expectedAudio + "\n Found:\n" + foundAudio);
                }
                HashMap<String, TableInfo.Column> imageColumns = new HashMap<>(7);
                imageColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                imageColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                imageColumns.put("time_recent", new TableInfo.Column("time_recent", "INTEGER", true, 0, null, 1));
                imageColumns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                imageColumns.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                imageColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                imageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> imageForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> imageIndices = new HashSet<>(0);
                TableInfo expectedImage = new TableInfo("image", imageColumns, imageForeignKeys, imageIndices);
                TableInfo foundImage = TableInfo.read(db, "image");
                if (!expectedImage.equals(foundImage)) {
                    return new RoomOpenDelegate.ValidationResult(false, "image(com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel).\n Expected:\n" + expectedImage + "\n Found:\n" + foundImage);
                }
                // Capacity 12 matches the twelve video columns.
                HashMap<String, TableInfo.Column> videoColumns = new HashMap<>(12);
                videoColumns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                videoColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                videoColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                videoColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                videoColumns.put("time_recent", new TableInfo.Column("time_recent", "INTEGER", true, 0, null, 1));
                videoColumns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                videoColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                videoColumns.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                videoColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                videoColumns.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                videoColumns.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, 1));
                videoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> videoForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> videoIndices = new HashSet<>(0);
                TableInfo expectedVideo = new TableInfo("video", videoColumns, videoForeignKeys, videoIndices);
                TableInfo foundVideo = TableInfo.read(db, "video");
                if (!expectedVideo.equals(foundVideo)) {
                    return new RoomOpenDelegate.ValidationResult(false, "video(com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel).\n Expected:\n" + expectedVideo + "\n Found:\n" + foundVideo);
                }
                HashMap<String, TableInfo.Column> playlistColumns = new HashMap<>(3);
                // Here the key is the TEXT name rather than an integer id.
                playlistColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                playlistColumns.put("list_file", new TableInfo.Column("list_file", "TEXT", true, 0, null, 1));
                playlistColumns.put("time_create", new TableInfo.Column("time_create", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> playlistForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> playlistIndices = new HashSet<>(0);
                TableInfo expectedPlaylist = new TableInfo("playlist", playlistColumns, playlistForeignKeys, playlistIndices);
                TableInfo foundPlaylist = TableInfo.read(db, "playlist");
                if (!expectedPlaylist.equals(foundPlaylist)) {
                    return new RoomOpenDelegate.ValidationResult(false, "playlist(com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel).\n Expected:\n" + expectedPlaylist + "\n Found:\n" + foundPlaylist);
                }
                HashMap<String, TableInfo.Column> recentColumns = new HashMap<>(5);
                // path carries primary key position 1 and is not-null, as in the recent CREATE
                // statement.
                recentColumns.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                recentColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                recentColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                recentColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                recentColumns.put("time_add", new TableInfo.Column("time_add", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> recentForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> recentIndices = new HashSet<>(0);
                TableInfo expectedRecent = new TableInfo("recent", recentColumns, recentForeignKeys, recentIndices);
                TableInfo foundRecent = TableInfo.read(db, "recent");
                if (!expectedRecent.equals(foundRecent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "recent(com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel).\n Expected:\n" + expectedRecent + "\n Found:\n" + foundRecent);
                }
                HashMap<String, TableInfo.Column> favoriteColumns = new HashMap<>(5);
                favoriteColumns.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                favoriteColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                favoriteColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("time_add", new TableInfo.Column("time_add", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> favoriteForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> favoriteIndices = new HashSet<>(0);
                TableInfo expectedFavorite = new TableInfo("favorite", favoriteColumns, favoriteForeignKeys, favoriteIndices);
                TableInfo foundFavorite = TableInfo.read(db, "favorite");
                if (!expectedFavorite.equals(foundFavorite)) {
                    return new RoomOpenDelegate.ValidationResult(false, "favorite(com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel).\n Expected:\n" + expectedFavorite + "\n Found:\n" + foundFavorite);
                }
                // Reached only after all six tables matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public void clearAllTables() {
        // Passes false because no table declares foreign keys, matching the empty foreign-key sets
        // used in validation.
        performClear(false, "audio", "image", "video", "playlist", "recent", "favorite");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so both maps stay empty and only the six tables
        // are tracked by name.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "audio", "image", "video", "playlist", "recent", "favorite");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, so the spec map argument is not consulted.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the converter classes that FileModelDAO_Impl reports it needs.
        HashMap map = new HashMap<>();
        map.put(FileModelDAO.class, FileModelDAO_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public FileModelDAO serverDao() {
        // Fast path: once built, the DAO is returned without taking the lock.
        if (_fileModelDAO != null) {
            return _fileModelDAO;
        }
        FileModelDAO dao;
        synchronized (this) {
            // Re-checked under the lock so that two threads passing the first check together still
            // create only one instance.
            if (_fileModelDAO == null) {
                _fileModelDAO = new FileModelDAO_Impl(this);
            }
            // Copied to a local inside the lock, so the method returns the instance seen while
            // holding the lock.
            dao = _fileModelDAO;
        }
        return dao;
    }
}
