/*
 * Stores and reads the app's recent entries, favorites, videos, audio tracks, images and playlists
 * in SQLite through Room's connection API. The constructor builds one statement adapter per table
 * and write operation. Each public method passes a lambda to DBUtil.performBlocking, and that
 * lambda calls a private helper. A write helper runs one adapter; a read helper prepares a SELECT,
 * binds its argument, copies the columns by name into new model objects and closes the statement.
 * Video, audio and image rows are deleted and updated by numeric id, while recent and favorite
 * rows match by path and playlists match by name. The playlist item list goes through one shared
 * ConvertorItemPlaylist in both directions, and the full playlist list is returned as LiveData
 * that queries the table again when it changes.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.gardelia.tv.remotetv.browser.castbrowser.converters.ConvertorItemPlaylist;
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Database access for the recent, favorite, video, audio, image and playlist tables. Every public
 * read and write runs through DBUtil.performBlocking. Reads pass the flags (true, false), and writes
 * pass (false, true). Writes reject a null entity with NullPointerException before any statement
 * runs. Reads accept a null path or name.
 */
public final class FileModelDAO_Impl implements FileModelDAO {
    /**
     * Database handle that every public method hands to DBUtil.performBlocking or to its
     * invalidation tracker. All the adapters below run on the connections those calls provide, so
     * no helper opens or keeps a connection of its own.
     */
    private final RoomDatabase __db;

    /**
     * Writes a recent row with INSERT OR REPLACE. If the new row collides with an existing one on
     * a unique or primary key, SQLite deletes the old row and inserts the new one. Adding the same
     * entry twice therefore leaves one row carrying the newer values.
     */
    private final EntityInsertAdapter<RecentModel> __insertAdapterOfRecentModel;

    /**
     * Same statement as the recent adapter but aimed at the favorite table, with the same five
     * columns in the same placeholder order.
     */
    private final EntityInsertAdapter<FavoriteModel> __insertAdapterOfFavoriteModel;

    /**
     * Writes a video row with INSERT OR REPLACE. The entity's id is bound last, through nullif, so
     * the value the caller sets in id decides whether a new row is created or an existing one is
     * overwritten.
     */
    private final EntityInsertAdapter<VideoModel> __insertAdapterOfVideoModel;

    /**
     * Audio counterpart of the video insert adapter. It uses the same nullif treatment of the id
     * and the same replace-on-conflict behaviour, over seven columns.
     */
    private final EntityInsertAdapter<AudioModel> __insertAdapterOfAudioModel;

    /**
     * Image counterpart of the video insert adapter. It uses the same nullif id scheme, over seven
     * columns.
     */
    private final EntityInsertAdapter<ImageModel> __insertAdapterOfImageModel;

    // Keeps an existing playlist with the same name; used by createPlaylist.
    private final EntityInsertAdapter<PlayListModel> __insertAdapterOfPlayListModel;

    // Replaces an existing playlist with the same name; used by insertPlayList.
    private final EntityInsertAdapter<PlayListModel> __insertAdapterOfPlayListModel_1;

    /**
     * Deletes recent rows whose path equals the entity's path. A null path is bound as NULL, and
     * NULL = NULL is not true in SQL, so that call removes nothing.
     */
    private final EntityDeleteOrUpdateAdapter<RecentModel> __deleteAdapterOfRecentModel;

    /**
     * Deletes favorite rows by path equality. The duration, type and time fields of the passed
     * model take no part in the match.
     */
    private final EntityDeleteOrUpdateAdapter<FavoriteModel> __deleteAdapterOfFavoriteModel;

    /**
     * Deletes a video by id alone. Any other field of the model may differ from the stored row and
     * the row is still removed; an id with no row removes nothing.
     */
    private final EntityDeleteOrUpdateAdapter<VideoModel> __deleteAdapterOfVideoModel;

    /**
     * Deletes an audio row by id alone. An id with no matching row removes nothing and raises no
     * error.
     */
    private final EntityDeleteOrUpdateAdapter<AudioModel> __deleteAdapterOfAudioModel;

    /**
     * Deletes an image row by id alone, exactly as the video and audio delete adapters do.
     */
    private final EntityDeleteOrUpdateAdapter<ImageModel> __deleteAdapterOfImageModel;

    /**
     * Deletes playlists by name equality. A null name matches nothing.
     */
    private final EntityDeleteOrUpdateAdapter<PlayListModel> __deleteAdapterOfPlayListModel;

    /**
     * Rewrites every column of the video row whose id equals the entity's id. Columns the model
     * leaves null are written as NULL rather than kept.
     */
    private final EntityDeleteOrUpdateAdapter<VideoModel> __updateAdapterOfVideoModel;

    /**
     * Rewrites every column of the audio row selected by the entity's id.
     */
    private final EntityDeleteOrUpdateAdapter<AudioModel> __updateAdapterOfAudioModel;

    /**
     * Rewrites every column of the image row selected by the entity's id.
     */
    private final EntityDeleteOrUpdateAdapter<ImageModel> __updateAdapterOfImageModel;

    /**
     * Single converter shared by both playlist insert adapters and both playlist readers. It is
     * created here directly, which is why getRequiredConverters can return an empty list.
     */
    private final ConvertorItemPlaylist __convertorItemPlaylist = new ConvertorItemPlaylist();

    /**
     * Builds each adapter once, as an anonymous class. In every one, createQuery supplies the SQL
     * and bind fills its placeholders by 1-based position in the column order of that SQL. Adding
     * or reordering a column therefore means changing both methods together, or values land in the
     * wrong columns.
     */
    public FileModelDAO_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRecentModel = new EntityInsertAdapter<RecentModel>() {
            @Override
            public String createQuery() {
                // Five placeholders in the order path, duration, type, created, time_add. The bind
                // method below must fill positions 1 to 5 in exactly that order.
                return "INSERT OR REPLACE INTO `recent` (`path`,`duration`,`type`,`created`,`time_add`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement, final RecentModel entity) {
                // Nullable text is bound as SQL NULL through bindNull instead of passing null to
                // bindText, so a missing path or type is stored as NULL.
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPath());
                }
                // The numeric fields are bound with bindLong and have no null branch. Whatever
                // number the model holds, including 0, is stored as is.
                statement.bindLong(2, entity.getDuration());
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getType());
                }
                statement.bindLong(4, entity.getCreated());
                statement.bindLong(5, entity.getTimeAdd());
            }
        };
        this.__insertAdapterOfFavoriteModel = new EntityInsertAdapter<FavoriteModel>() {
            @Override
            public String createQuery() {
                // Same column list and placeholder order as the recent insert, so the two bind
                // methods read the same getters in the same sequence.
                return "INSERT OR REPLACE INTO `favorite` (`path`,`duration`,`type`,`created`,`time_add`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final FavoriteModel entity) {
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPath());
                }
                statement.bindLong(2, entity.getDuration());
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getType());
                }
                statement.bindLong(4, entity.getCreated());
                statement.bindLong(5, entity.getTimeAdd());
            }
        };
        this.__insertAdapterOfVideoModel = new EntityInsertAdapter<VideoModel>() {
            // An id of 0 is stored as NULL so that SQLite assigns a new one.
            @Override
            public String createQuery() {
                // Twelve placeholders, with id last inside nullif. Any id other than 0 passes
                // through unchanged; for example, id 42 is inserted as 42, and under OR REPLACE it
                // takes over a conflicting row with that id.
                return "INSERT OR REPLACE INTO `video` (`fileName`,`duration`,`path`,`created`,`time_recent`,`is_favorite`,`isSelected`,`password`,`type`,`height`,`thumb`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final VideoModel entity) {
                // The model's name is stored in the fileName column. The readers map fileName back
                // through setName, so the Java name and the column name differ by design of this
                // mapping.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getName());
                }
                statement.bindLong(2, entity.getDuration());
                if (entity.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPath());
                }
                statement.bindLong(4, entity.getCreated());
                statement.bindLong(5, entity.getTimeRecent());
                // Booleans are stored as 1 or 0. The favorite queries filter with is_favorite = 1,
                // which matches exactly the value written here for true.
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1 = entity.isSelected() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getPassword() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getPassword());
                }
                if (entity.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getType());
                }
                // Height is stored as a 64-bit integer, and the readers narrow it back to int with
                // a cast.
                statement.bindLong(10, entity.getHeight());
                if (entity.getThumb() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getThumb());
                }
                // This value fills the nullif placeholder. An id of 0 turns into NULL and any
                // other value is inserted exactly as given.
                statement.bindLong(12, entity.getId());
            }
        };
        this.__insertAdapterOfAudioModel = new EntityInsertAdapter<AudioModel>() {
            @Override
            public String createQuery() {
                // Seven placeholders: songName, singer, path, duration, time_recent, is_favorite,
                // and id inside nullif, so an id of 0 lets SQLite choose one.
                return "INSERT OR REPLACE INTO `audio` (`songName`,`singer`,`path`,`duration`,`time_recent`,`is_favorite`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final AudioModel entity) {
                // Song name, singer and path are each nullable and are bound as NULL when absent.
                if (entity.getSongName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getSongName());
                }
                if (entity.getSinger() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getSinger());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPath());
                }
                statement.bindLong(4, entity.getDuration());
                statement.bindLong(5, entity.getTimeRecent());
                // The favorite flag is written as 0 or 1 to match the is_favorite = 1 filter in
                // readFavoriteAudio.
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(6, _tmp);
                // Fills the nullif placeholder: id 0 becomes NULL and any other id is kept.
                statement.bindLong(7, entity.getId());
            }
        };
        this.__insertAdapterOfImageModel = new EntityInsertAdapter<ImageModel>() {
            @Override
            public String createQuery() {
                // The image column order is path, name, time_recent, is_favorite, password,
                // isSelected, id. Here isSelected comes after password, unlike the video
                // statement, so placeholder 6 is isSelected.
                return "INSERT OR REPLACE INTO `image` (`path`,`name`,`time_recent`,`is_favorite`,`password`,`isSelected`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final ImageModel entity) {
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPath());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                // time_recent is bound straight from the model. The recent-image query later keeps
                // only rows where this value is above 0.
                statement.bindLong(3, entity.getTimeRecent());
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getPassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPassword());
                }
                // The selection flag is stored as 0 or 1, like the favorite flag.
                final int _tmp_1 = entity.isSelected() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                statement.bindLong(7, entity.getId());
            }
        };
        this.__insertAdapterOfPlayListModel = new EntityInsertAdapter<PlayListModel>() {
            @Override
            public String createQuery() {
                // OR IGNORE means a row that would break a uniqueness or key constraint is skipped
                // without an error, and the row already stored keeps its list_file and time_create
                // unchanged.
                return "INSERT OR IGNORE INTO `playlist` (`name`,`list_file`,`time_create`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final PlayListModel entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getName());
                }
                // The item list is turned into text by the shared converter before binding. If the
                // converter returns null, list_file is stored as NULL.
                final String _tmp = __convertorItemPlaylist.fromList(entity.getListFile());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }
                // time_create is the column the playlist list query sorts on, newest first.
                statement.bindLong(3, entity.getTimeCreate());
            }
        };
        this.__insertAdapterOfPlayListModel_1 = new EntityInsertAdapter<PlayListModel>() {
            @Override
            public String createQuery() {
                // Same columns and binding as the OR IGNORE adapter above; only the conflict
                // clause differs. Here a clashing row is deleted and replaced with the new values.
                return "INSERT OR REPLACE INTO `playlist` (`name`,`list_file`,`time_create`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final PlayListModel entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getName());
                }
                // Serialized the same way as in the ignore variant, so both adapters store the
                // same text for equal lists.
                final String _tmp = __convertorItemPlaylist.fromList(entity.getListFile());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }
                statement.bindLong(3, entity.getTimeCreate());
            }
        };
        this.__deleteAdapterOfRecentModel = new EntityDeleteOrUpdateAdapter<RecentModel>() {
            @Override
            public String createQuery() {
                // The recent row is identified by path alone. The type, duration and times of the
                // passed model are not compared.
                return "DELETE FROM `recent` WHERE `path` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final RecentModel entity) {
                // A null path binds NULL, so nothing is deleted.
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPath());
                }
            }
        };
        this.__deleteAdapterOfFavoriteModel = new EntityDeleteOrUpdateAdapter<FavoriteModel>() {
            @Override
            public String createQuery() {
                // Removes the favorite entry for one path. After this, readFavoriteByPath returns
                // null for that path.
                return "DELETE FROM `favorite` WHERE `path` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final FavoriteModel entity) {
                // A null path binds NULL and deletes nothing.
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPath());
                }
            }
        };
        this.__deleteAdapterOfVideoModel = new EntityDeleteOrUpdateAdapter<VideoModel>() {
            @Override
            public String createQuery() {
                // Deletes by id only, so two models with equal ids delete the same row.
                return "DELETE FROM `video` WHERE `id` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final VideoModel entity) {
                // The int id is widened to long for binding. No null case exists because id is
                // read as a number.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deleteAdapterOfAudioModel = new EntityDeleteOrUpdateAdapter<AudioModel>() {
            @Override
            public String createQuery() {
                // Deletes the audio row by id. A model read from readAudioByPath carries the id
                // needed here.
                return "DELETE FROM `audio` WHERE `id` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final AudioModel entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deleteAdapterOfImageModel = new EntityDeleteOrUpdateAdapter<ImageModel>() {
            @Override
            public String createQuery() {
                // Deletes the image row by id. A model with id 0 matches a row only if such an id
                // was stored.
                return "DELETE FROM `image` WHERE `id` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final ImageModel entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deleteAdapterOfPlayListModel = new EntityDeleteOrUpdateAdapter<PlayListModel>() {
            @Override
            public String createQuery() {
                // Playlist rows are removed by name. The list and time fields of the passed model
                // play no part.
                return "DELETE FROM `playlist` WHERE `name` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final PlayListModel entity) {
                // A null name binds NULL, so no playlist is deleted.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getName());
                }
            }
        };
        this.__updateAdapterOfVideoModel = new EntityDeleteOrUpdateAdapter<VideoModel>() {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement and raise an error,
                // which surfaces as an exception from updateVideo. There are thirteen
                // placeholders: twelve SET values followed by the WHERE id.
                return "UPDATE OR ABORT `video` SET `fileName` = ?,`duration` = ?,`path` = ?,`created` = ?,`time_recent` = ?,`is_favorite` = ?,`isSelected` = ?,`password` = ?,`type` = ?,`height` = ?,`thumb` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final VideoModel entity) {
                // Placeholders 1 to 11 are bound in the same order as in the video insert adapter.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getName());
                }
                statement.bindLong(2, entity.getDuration());
                if (entity.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPath());
                }
                statement.bindLong(4, entity.getCreated());
                statement.bindLong(5, entity.getTimeRecent());
                // Both flags are written as 0 or 1, so an update keeps favorite rows visible to
                // the is_favorite = 1 query.
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1 = entity.isSelected() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getPassword() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getPassword());
                }
                if (entity.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getType());
                }
                statement.bindLong(10, entity.getHeight());
                if (entity.getThumb() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getThumb());
                }
                // The id fills both the SET id = ? placeholder and the WHERE id = ? placeholder,
                // so the id is written back to itself. Example: a model with id 9 rewrites row 9
                // and leaves its id at 9; if no row has id 9, nothing changes and no error is
                // raised.
                statement.bindLong(12, entity.getId());
                statement.bindLong(13, entity.getId());
            }
        };
        this.__updateAdapterOfAudioModel = new EntityDeleteOrUpdateAdapter<AudioModel>() {
            @Override
            public String createQuery() {
                // Eight placeholders: seven SET values with id last, then the WHERE id.
                return "UPDATE OR ABORT `audio` SET `songName` = ?,`singer` = ?,`path` = ?,`duration` = ?,`time_recent` = ?,`is_favorite` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final AudioModel entity) {
                if (entity.getSongName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getSongName());
                }
                if (entity.getSinger() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getSinger());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPath());
                }
                statement.bindLong(4, entity.getDuration());
                statement.bindLong(5, entity.getTimeRecent());
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(6, _tmp);
                // The same id is bound twice, once as the new value and once as the match key, so
                // the row keeps its id.
                statement.bindLong(7, entity.getId());
                statement.bindLong(8, entity.getId());
            }
        };
        this.__updateAdapterOfImageModel = new EntityDeleteOrUpdateAdapter<ImageModel>() {
            @Override
            public String createQuery() {
                // Eight placeholders in the image column order, with id both set and matched.
                return "UPDATE OR ABORT `image` SET `path` = ?,`name` = ?,`time_recent` = ?,`is_favorite` = ?,`password` = ?,`isSelected` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                    final ImageModel entity) {
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPath());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                statement.bindLong(3, entity.getTimeRecent());
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getPassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPassword());
                }
                final int _tmp_1 = entity.isSelected() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                // As with audio and video, the id is bound as the SET value and again as the WHERE
                // key.
                statement.bindLong(7, entity.getId());
                statement.bindLong(8, entity.getId());
            }
        };
    }

    /**
     * Reports that the database needs to supply no type converters, because this class builds its
     * own ConvertorItemPlaylist in a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long createPlaylist(final PlayListModel playlist) {
        Objects.requireNonNull(playlist);
        // Runs on a writable connection inside a transaction, so the insert and the id lookup
        // happen on the same connection.
        return (long) DBUtil.performBlocking(__db, false, true, _connection -> runCreatePlaylist(playlist, _connection));
    }

    @Override
    public void deleteAudio(final AudioModel audio) {
        // The null check comes before a connection is taken. Only the model's id decides which row
        // goes; a model whose id has no row deletes nothing.
        Objects.requireNonNull(audio);
        DBUtil.performBlocking(__db, false, true, _connection -> runDeleteAudio(audio, _connection));
    }

    @Override
    public void deleteFavorite(final FavoriteModel favorite) {
        Objects.requireNonNull(favorite);
        // Removes the favorite whose path equals favorite.getPath(). A null path inside a non-null
        // model passes the null check but matches no row.
        DBUtil.performBlocking(__db, false, true, _connection -> runDeleteFavorite(favorite, _connection));
    }

    @Override
    public void deleteImage(final ImageModel image) {
        Objects.requireNonNull(image);
        // Deletes by the image's id. A model with id 0 removes a row only if a row with id 0
        // exists.
        DBUtil.performBlocking(__db, false, true, _connection -> runDeleteImage(image, _connection));
    }

    @Override
    public void deletePlaylist(final PlayListModel playlist) {
        Objects.requireNonNull(playlist);
        // Deletes by playlist name. Items and creation time are not compared, so any model
        // carrying the right name removes the row.
        DBUtil.performBlocking(__db, false, true, _connection -> runDeletePlaylist(playlist, _connection));
    }

    @Override
    public void deleteRecent(final RecentModel recent) {
        Objects.requireNonNull(recent);
        // Deletes the recent row with the same path, using the same NULL rule as the favorite
        // delete.
        DBUtil.performBlocking(__db, false, true, _connection -> runDeleteRecent(recent, _connection));
    }

    @Override
    public void deleteVideo(final VideoModel video) {
        Objects.requireNonNull(video);
        // Deletes the video whose id equals video.getId(). The other fields of the model are not
        // checked against the stored row.
        DBUtil.performBlocking(__db, false, true, _connection -> runDeleteVideo(video, _connection));
    }

    @Override
    public AudioModel getAudioByPath(final String path) {
        // Returns null when no audio row has this path. A null path also returns null, because
        // path = NULL never matches.
        final AudioModel _result = DBUtil.performBlocking(__db, true, false, _connection -> readAudioByPath(path, _connection));
        return _result;
    }

    @Override
    public List<AudioModel> getGetFavoriteAudio() {
        // Returns a new list, empty when no audio row has is_favorite set to 1.
        final List<AudioModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readFavoriteAudio(_connection));
        return _result;
    }

    @Override
    public List<ImageModel> getGetFavoriteImage() {
        // Returns the favorite images in the order SQLite produces them; the query has no ORDER
        // BY.
        final List<ImageModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readFavoriteImage(_connection));
        return _result;
    }

    @Override
    public List<VideoModel> getGetFavoriteVideo() {
        // Returns every video with is_favorite = 1 as fully populated VideoModel objects.
        final List<VideoModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readFavoriteVideo(_connection));
        return _result;
    }

    @Override
    public List<AudioModel> getGetRecentAudio() {
        // Returns at most 20 audio rows with a positive time_recent, the largest values first.
        final List<AudioModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readRecentAudio(_connection));
        return _result;
    }

    @Override
    public List<ImageModel> getGetRecentImage() {
        // Returns at most 20 image rows, sorted by time_recent descending; rows with time_recent 0
        // are left out.
        final List<ImageModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readRecentImage(_connection));
        return _result;
    }

    @Override
    public List<VideoModel> getGetRecentVideo() {
        // Returns at most 20 video rows with a positive time_recent, the largest values first.
        final List<VideoModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readRecentVideo(_connection));
        return _result;
    }

    @Override
    public ImageModel getImageByPath(final String path) {
        // Returns the image row for this path, or null. If several rows share the path, only the
        // first one stepped is returned.
        final ImageModel _result = DBUtil.performBlocking(__db, true, false, _connection -> readImageByPath(path, _connection));
        return _result;
    }

    @Override
    public List<FavoriteModel> getListFavorite() {
        // Returns all favorite rows sorted by time_add, largest first.
        final List<FavoriteModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readFavoriteList(_connection));
        return _result;
    }

    @Override
    public LiveData<List<PlayListModel>> getListPlaylist() {
        // No query runs here. Room's invalidation tracker runs readListPlaylist when the LiveData
        // becomes active and again after the playlist table changes; the false argument runs the
        // query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"playlist"}, false, _connection -> readListPlaylist(_connection));
    }

    @Override
    public List<RecentModel> getListRecent() {
        // Returns every recent row sorted by time_add, largest first, with no row limit.
        final List<RecentModel> _result = DBUtil.performBlocking(__db, true, false, _connection -> readListRecent(_connection));
        return _result;
    }

    @Override
    public PlayListModel getPlayListByName(final String name) {
        // Returns the playlist with this name, or null when none matches or the name is null. The
        // list is decoded through the shared converter.
        final PlayListModel _result = DBUtil.performBlocking(__db, true, false, _connection -> queryPlayListByName(name, _connection));
        return _result;
    }

    @Override
    public VideoModel getVideoByPath(final String path) {
        // Returns the first video row with this path, or null.
        final VideoModel _result = DBUtil.performBlocking(__db, true, false, _connection -> readVideoByPath(path, _connection));
        return _result;
    }

    @Override
    public void insertAudio(final AudioModel audio) {
        Objects.requireNonNull(audio);
        // Goes through the nullif insert adapter, so an audio model whose id is still 0 gets a new
        // id assigned by SQLite.
        DBUtil.performBlocking(__db, false, true, _connection -> runInsertAudio(audio, _connection));
    }

    @Override
    public void insertFavorite(final FavoriteModel favorite) {
        Objects.requireNonNull(favorite);
        // Replaces any conflicting favorite row, so calling this twice for one path leaves a
        // single favorite with the latest values.
        DBUtil.performBlocking(__db, false, true, _connection -> runInsertFavorite(favorite, _connection));
    }

    @Override
    public void insertImage(final ImageModel image) {
        Objects.requireNonNull(image);
        // Image insert with OR REPLACE; a nonzero id that already exists overwrites that row.
        DBUtil.performBlocking(__db, false, true, _connection -> runInsertImage(image, _connection));
    }

    @Override
    public void insertPlayList(final PlayListModel playlist) {
        Objects.requireNonNull(playlist);
        // Uses the OR REPLACE playlist adapter, so saving under an existing conflicting key
        // overwrites that playlist's items and time. createPlaylist would keep the old one
        // instead.
        DBUtil.performBlocking(__db, false, true, _connection -> runInsertPlayList(playlist, _connection));
    }

    @Override
    public void insertRecent(final RecentModel recent) {
        Objects.requireNonNull(recent);
        // Recent insert with OR REPLACE, on a writable connection inside a transaction.
        DBUtil.performBlocking(__db, false, true, _connection -> runInsertRecent(recent, _connection));
    }

    @Override
    public void insertVideo(final VideoModel video) {
        Objects.requireNonNull(video);
        // A video with id 0 is inserted as a new row; a nonzero id that already exists replaces
        // that row.
        DBUtil.performBlocking(__db, false, true, _connection -> runInsertVideo(video, _connection));
    }

    @Override
    public FavoriteModel isFavorite(final String path) {
        // Despite its name, this returns the favorite row itself, or null when the path is absent
        // or null. Callers test the result for null.
        final FavoriteModel _result = DBUtil.performBlocking(__db, true, false, _connection -> readFavoriteByPath(path, _connection));
        return _result;
    }

    @Override
    public void updateAudio(final AudioModel audio) {
        Objects.requireNonNull(audio);
        // Matches the row by id and overwrites every audio column. A model whose id has no row
        // changes nothing.
        DBUtil.performBlocking(__db, false, true, _connection -> runUpdateAudio(audio, _connection));
    }

    @Override
    public void updateImage(final ImageModel image) {
        Objects.requireNonNull(image);
        // Rewrites the image row with the same id. The path is overwritten too, so this call can
        // move a row to a new path.
        DBUtil.performBlocking(__db, false, true, _connection -> runUpdateImage(image, _connection));
    }

    @Override
    public void updateVideo(final VideoModel video) {
        Objects.requireNonNull(video);
        // Rewrites all twelve video columns of the row with this id.
        DBUtil.performBlocking(__db, false, true, _connection -> runUpdateVideo(video, _connection));
    }

    private Long runCreatePlaylist(final PlayListModel playlist, final SQLiteConnection _connection) {
        // Returns the row id reported by insertAndReturnId for the ignore-on-conflict insert,
        // boxed as Long for performBlocking.
        return __insertAdapterOfPlayListModel.insertAndReturnId(_connection, playlist);
    }

    private Object runDeleteAudio(final AudioModel audio, final SQLiteConnection _connection) {
        // The delete adapter binds the entity and runs its statement. The null return exists only
        // because performBlocking expects the lambda to produce a value.
        __deleteAdapterOfAudioModel.handle(_connection, audio);
        return null;
    }

    private Object runDeleteFavorite(final FavoriteModel favorite,
            final SQLiteConnection _connection) {
        // Deletes by path and returns null for the same reason as the other write helpers.
        __deleteAdapterOfFavoriteModel.handle(_connection, favorite);
        return null;
    }

    private Object runDeleteImage(final ImageModel image, final SQLiteConnection _connection) {
        __deleteAdapterOfImageModel.handle(_connection, image);
        return null;
    }

    private Object runDeletePlaylist(final PlayListModel playlist,
            final SQLiteConnection _connection) {
        // Deletes by name through the playlist delete adapter.
        __deleteAdapterOfPlayListModel.handle(_connection, playlist);
        return null;
    }

    private Object runDeleteRecent(final RecentModel recent, final SQLiteConnection _connection) {
        __deleteAdapterOfRecentModel.handle(_connection, recent);
        return null;
    }

    private Object runDeleteVideo(final VideoModel video, final SQLiteConnection _connection) {
        __deleteAdapterOfVideoModel.handle(_connection, video);
        return null;
    }

    private static AudioModel readAudioByPath(final String path,
            final SQLiteConnection _connection) {
        // Without ORDER BY, if several audio rows share the path, which one the single step
        // returns is not fixed by this SQL.
        final String _sql = "SELECT * FROM audio WHERE path =?";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Binding NULL here makes the comparison unknown for every row, so the step finds
            // nothing and the method returns null.
            if (path == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindText(_argIndex, path);
            }
            // Columns are looked up by name, so the order that SELECT * yields does not matter. If
            // a column is missing, this throws before any row is read, and the finally block still
            // closes the statement.
            final int _columnIndexOfSongName = getColumnIndexOrThrow(statement, "songName");
            final int _columnIndexOfSinger = getColumnIndexOrThrow(statement, "singer");
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final AudioModel _result;
            // Steps only once. A true result means a row is positioned; false means no match, and
            // the result stays null.
            if (statement.step()) {
                _result = new AudioModel();
                final String _tmpSongName;
                if (statement.isNull(_columnIndexOfSongName)) {
                    _tmpSongName = null;
                } else {
                    _tmpSongName = statement.getText(_columnIndexOfSongName);
                }
                _result.setSongName(_tmpSongName);
                final String _tmpSinger;
                if (statement.isNull(_columnIndexOfSinger)) {
                    _tmpSinger = null;
                } else {
                    _tmpSinger = statement.getText(_columnIndexOfSinger);
                }
                _result.setSinger(_tmpSinger);
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _result.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                // The stored flag is narrowed to int and compared with 0, so 1 reads as true and 0
                // as false.
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _result.setFavorite(_tmpIsFavorite);
                final int _tmpId;
                // The 64-bit id is narrowed to int, so a stored id above Integer.MAX_VALUE would
                // wrap; for example, 2147483648 reads back as -2147483648.
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the prepared statement on every path, including when binding or a column
            // lookup throws.
            statement.close();
        }
    }

    private static List<AudioModel> readFavoriteAudio(final SQLiteConnection _connection) {
        // Only rows whose is_favorite is exactly 1 match. The writers in this class store only 0
        // or 1, so every favorite they write is found here.
        final String _sql = "SELECT * FROM audio WHERE is_favorite = 1 ";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfSongName = getColumnIndexOrThrow(statement, "songName");
            final int _columnIndexOfSinger = getColumnIndexOrThrow(statement, "singer");
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfIsFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final List<AudioModel> _result = new ArrayList<AudioModel>();
            // Each step yields one row and one new AudioModel. A table with no favorites skips the
            // loop and returns an empty list.
            while (statement.step()) {
                final AudioModel _item;
                _item = new AudioModel();
                final String _tmpSongName;
                if (statement.isNull(_columnIndexOfSongName)) {
                    _tmpSongName = null;
                } else {
                    _tmpSongName = statement.getText(_columnIndexOfSongName);
                }
                _item.setSongName(_tmpSongName);
                final String _tmpSinger;
                if (statement.isNull(_columnIndexOfSinger)) {
                    _tmpSinger = null;
                } else {
                    _tmpSinger = statement.getText(_columnIndexOfSinger);
                }
                _item.setSinger(_tmpSinger);
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _item.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfIsFavorite));
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                // Items are added in step order, which is the order the query returned them.
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<ImageModel> readFavoriteImage(final SQLiteConnection _connection) {
        // Favorite images filtered on is_favorite = 1, with no defined order.
        final String _sql = "SELECT * FROM image WHERE is_favorite = 1 ";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfName = getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfPassword = getColumnIndexOrThrow(statement, "password");
            final int _columnIndexOfIsSelected = getColumnIndexOrThrow(statement, "isSelected");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final List<ImageModel> _result = new ArrayList<ImageModel>();
            while (statement.step()) {
                final ImageModel _item;
                _item = new ImageModel();
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpName;
                if (statement.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfName);
                }
                _item.setName(_tmpName);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _item.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                // Read as 0 or 1 and turned into a boolean by comparing with 0.
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final String _tmpPassword;
                if (statement.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = statement.getText(_columnIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSelected));
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<VideoModel> readFavoriteVideo(final SQLiteConnection _connection) {
        // Favorite videos filtered on is_favorite = 1; all twelve columns are read into each
        // model.
        final String _sql = "SELECT * FROM video WHERE is_favorite = 1 ";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfFileName = getColumnIndexOrThrow(statement, "fileName");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfIsSelected = getColumnIndexOrThrow(statement, "isSelected");
            final int _columnIndexOfPassword = getColumnIndexOrThrow(statement, "password");
            final int _columnIndexOfType = getColumnIndexOrThrow(statement, "type");
            final int _columnIndexOfHeight = getColumnIndexOrThrow(statement, "height");
            final int _columnIndexOfThumb = getColumnIndexOrThrow(statement, "thumb");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final List<VideoModel> _result = new ArrayList<VideoModel>();
            while (statement.step()) {
                final VideoModel _item;
                _item = new VideoModel();
                final String _tmpName;
                if (statement.isNull(_columnIndexOfFileName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfFileName);
                }
                _item.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final long _tmpCreated;
                _tmpCreated = statement.getLong(_columnIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _item.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSelected));
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                final String _tmpPassword;
                if (statement.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = statement.getText(_columnIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final String _tmpType;
                if (statement.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = statement.getText(_columnIndexOfType);
                }
                _item.setType(_tmpType);
                final int _tmpHeight;
                // Height was stored with bindLong and is narrowed back to int here.
                _tmpHeight = (int) (statement.getLong(_columnIndexOfHeight));
                _item.setHeight(_tmpHeight);
                final String _tmpThumb;
                if (statement.isNull(_columnIndexOfThumb)) {
                    _tmpThumb = null;
                } else {
                    _tmpThumb = statement.getText(_columnIndexOfThumb);
                }
                _item.setThumb(_tmpThumb);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<AudioModel> readRecentAudio(final SQLiteConnection _connection) {
        // time_recent > 0 drops rows holding 0, a negative value or NULL. The rest are sorted by
        // the stored number, largest first, and capped at 20. Example: 25 qualifying rows return
        // the 20 with the largest time_recent.
        final String _sql = "SELECT * FROM audio WHERE time_recent > 0 ORDER BY time_recent DESC LIMIT 20";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfSongName = getColumnIndexOrThrow(statement, "songName");
            final int _columnIndexOfSinger = getColumnIndexOrThrow(statement, "singer");
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfIsFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final List<AudioModel> _result = new ArrayList<AudioModel>();
            while (statement.step()) {
                final AudioModel _item;
                _item = new AudioModel();
                final String _tmpSongName;
                if (statement.isNull(_columnIndexOfSongName)) {
                    _tmpSongName = null;
                } else {
                    _tmpSongName = statement.getText(_columnIndexOfSongName);
                }
                _item.setSongName(_tmpSongName);
                final String _tmpSinger;
                if (statement.isNull(_columnIndexOfSinger)) {
                    _tmpSinger = null;
                } else {
                    _tmpSinger = statement.getText(_columnIndexOfSinger);
                }
                _item.setSinger(_tmpSinger);
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _item.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfIsFavorite));
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<ImageModel> readRecentImage(final SQLiteConnection _connection) {
        // Same filter, order and cap of 20 as the recent-audio query, applied to the image table.
        final String _sql = "SELECT * FROM image WHERE time_recent > 0 ORDER BY time_recent DESC LIMIT 20";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfName = getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfPassword = getColumnIndexOrThrow(statement, "password");
            final int _columnIndexOfIsSelected = getColumnIndexOrThrow(statement, "isSelected");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final List<ImageModel> _result = new ArrayList<ImageModel>();
            while (statement.step()) {
                final ImageModel _item;
                _item = new ImageModel();
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpName;
                if (statement.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfName);
                }
                _item.setName(_tmpName);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _item.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final String _tmpPassword;
                if (statement.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = statement.getText(_columnIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSelected));
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<VideoModel> readRecentVideo(final SQLiteConnection _connection) {
        // Same filter, order and cap of 20, applied to videos.
        final String _sql = "SELECT * FROM video WHERE time_recent > 0 ORDER BY time_recent DESC LIMIT 20";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfFileName = getColumnIndexOrThrow(statement, "fileName");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfIsSelected = getColumnIndexOrThrow(statement, "isSelected");
            final int _columnIndexOfPassword = getColumnIndexOrThrow(statement, "password");
            final int _columnIndexOfType = getColumnIndexOrThrow(statement, "type");
            final int _columnIndexOfHeight = getColumnIndexOrThrow(statement, "height");
            final int _columnIndexOfThumb = getColumnIndexOrThrow(statement, "thumb");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final List<VideoModel> _result = new ArrayList<VideoModel>();
            while (statement.step()) {
                final VideoModel _item;
                _item = new VideoModel();
                final String _tmpName;
                if (statement.isNull(_columnIndexOfFileName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfFileName);
                }
                _item.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final long _tmpCreated;
                _tmpCreated = statement.getLong(_columnIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _item.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSelected));
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                final String _tmpPassword;
                if (statement.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = statement.getText(_columnIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final String _tmpType;
                if (statement.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = statement.getText(_columnIndexOfType);
                }
                _item.setType(_tmpType);
                final int _tmpHeight;
                _tmpHeight = (int) (statement.getLong(_columnIndexOfHeight));
                _item.setHeight(_tmpHeight);
                final String _tmpThumb;
                if (statement.isNull(_columnIndexOfThumb)) {
                    _tmpThumb = null;
                } else {
                    _tmpThumb = statement.getText(_columnIndexOfThumb);
                }
                _item.setThumb(_tmpThumb);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    /**
     * Looks up an image by exact path; a null path returns null.
     */
    private static ImageModel readImageByPath(final String path, final SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM image WHERE path =?";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (path == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindText(_argIndex, path);
            }
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfName = getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfPassword = getColumnIndexOrThrow(statement, "password");
            final int _columnIndexOfIsSelected = getColumnIndexOrThrow(statement, "isSelected");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final ImageModel _result;
            // Only the first matching row is turned into a model; any later matches are ignored.
            if (statement.step()) {
                _result = new ImageModel();
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final String _tmpName;
                if (statement.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfName);
                }
                _result.setName(_tmpName);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _result.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _result.setFavorite(_tmpIsFavorite);
                final String _tmpPassword;
                if (statement.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = statement.getText(_columnIndexOfPassword);
                }
                _result.setPassword(_tmpPassword);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSelected));
                _tmpIsSelected = _tmp_1 != 0;
                _result.setSelected(_tmpIsSelected);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<FavoriteModel> readFavoriteList(final SQLiteConnection _connection) {
        // All favorites sorted by time_add, largest first. Rows with equal time_add come back in
        // no fixed order.
        final String _sql = "SELECT * FROM favorite ORDER BY time_add DESC ";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfType = getColumnIndexOrThrow(statement, "type");
            final int _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created");
            final int _columnIndexOfTimeAdd = getColumnIndexOrThrow(statement, "time_add");
            final List<FavoriteModel> _result = new ArrayList<FavoriteModel>();
            while (statement.step()) {
                final FavoriteModel _item;
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                final String _tmpType;
                if (statement.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = statement.getText(_columnIndexOfType);
                }
                final long _tmpCreated;
                _tmpCreated = statement.getLong(_columnIndexOfCreated);
                final long _tmpTimeAdd;
                _tmpTimeAdd = statement.getLong(_columnIndexOfTimeAdd);
                // FavoriteModel is built through its five-argument constructor, in the order path,
                // duration, type, created, time_add. The video, audio and image models are filled
                // through setters instead.
                _item = new FavoriteModel(_tmpPath, _tmpDuration, _tmpType, _tmpCreated, _tmpTimeAdd);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    /**
     * This is an instance method, not static, because it needs the shared converter to decode
     * list_file.
     */
    private List<PlayListModel> readListPlaylist(final SQLiteConnection _connection) {
        // Newest playlists first by time_create. The LiveData runs this query again each time the
        // table changes.
        final String _sql = "SELECT * FROM playlist ORDER BY time_create DESC ";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfName = getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfListFile = getColumnIndexOrThrow(statement, "list_file");
            final int _columnIndexOfTimeCreate = getColumnIndexOrThrow(statement, "time_create");
            final List<PlayListModel> _result = new ArrayList<PlayListModel>();
            while (statement.step()) {
                final PlayListModel _item;
                final String _tmpName;
                if (statement.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfName);
                }
                final List<ItemPlayListModel> _tmpListFile;
                final String _tmp;
                if (statement.isNull(_columnIndexOfListFile)) {
                    _tmp = null;
                } else {
                    _tmp = statement.getText(_columnIndexOfListFile);
                }
                // A NULL list_file reaches toList as null. The list this produces is decided by
                // ConvertorItemPlaylist.
                _tmpListFile = __convertorItemPlaylist.toList(_tmp);
                final long _tmpTimeCreate;
                _tmpTimeCreate = statement.getLong(_columnIndexOfTimeCreate);
                // Built through the constructor from name, decoded list and creation time.
                _item = new PlayListModel(_tmpName, _tmpListFile, _tmpTimeCreate);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static List<RecentModel> readListRecent(final SQLiteConnection _connection) {
        // The whole recent table, sorted by time_add descending, with no limit, unlike the
        // per-media recent queries.
        final String _sql = "SELECT * FROM recent ORDER BY time_add DESC ";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfType = getColumnIndexOrThrow(statement, "type");
            final int _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created");
            final int _columnIndexOfTimeAdd = getColumnIndexOrThrow(statement, "time_add");
            final List<RecentModel> _result = new ArrayList<RecentModel>();
            while (statement.step()) {
                final RecentModel _item;
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                final String _tmpType;
                if (statement.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = statement.getText(_columnIndexOfType);
                }
                final long _tmpCreated;
                _tmpCreated = statement.getLong(_columnIndexOfCreated);
                final long _tmpTimeAdd;
                _tmpTimeAdd = statement.getLong(_columnIndexOfTimeAdd);
                // Built through the five-argument constructor in column order, like FavoriteModel.
                _item = new RecentModel(_tmpPath, _tmpDuration, _tmpType, _tmpCreated, _tmpTimeAdd);
                _result.add(_item);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    /**
     * An instance method because it decodes list_file with the shared converter.
     */
    private PlayListModel queryPlayListByName(final String name,
            final SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM playlist WHERE name =?";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // A null name binds NULL and matches no playlist.
            if (name == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindText(_argIndex, name);
            }
            final int _columnIndexOfName = getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfListFile = getColumnIndexOrThrow(statement, "list_file");
            final int _columnIndexOfTimeCreate = getColumnIndexOrThrow(statement, "time_create");
            final PlayListModel _result;
            // Reads at most one row; if no playlist has this name, the result is null.
            if (statement.step()) {
                final String _tmpName;
                if (statement.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfName);
                }
                final List<ItemPlayListModel> _tmpListFile;
                final String _tmp;
                if (statement.isNull(_columnIndexOfListFile)) {
                    _tmp = null;
                } else {
                    _tmp = statement.getText(_columnIndexOfListFile);
                }
                // Decoded exactly as in readListPlaylist, so a single lookup and the list query
                // return equal item lists for the same row.
                _tmpListFile = __convertorItemPlaylist.toList(_tmp);
                final long _tmpTimeCreate;
                _tmpTimeCreate = statement.getLong(_columnIndexOfTimeCreate);
                _result = new PlayListModel(_tmpName, _tmpListFile, _tmpTimeCreate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private static VideoModel readVideoByPath(final String path,
            final SQLiteConnection _connection) {
        // Exact path match on the video table; only the first row stepped is used.
        final String _sql = "SELECT * FROM video WHERE path =?";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (path == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindText(_argIndex, path);
            }
            final int _columnIndexOfFileName = getColumnIndexOrThrow(statement, "fileName");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created");
            final int _columnIndexOfTimeRecent = getColumnIndexOrThrow(statement, "time_recent");
            final int _columnIndexOfFavorite = getColumnIndexOrThrow(statement, "is_favorite");
            final int _columnIndexOfIsSelected = getColumnIndexOrThrow(statement, "isSelected");
            final int _columnIndexOfPassword = getColumnIndexOrThrow(statement, "password");
            final int _columnIndexOfType = getColumnIndexOrThrow(statement, "type");
            final int _columnIndexOfHeight = getColumnIndexOrThrow(statement, "height");
            final int _columnIndexOfThumb = getColumnIndexOrThrow(statement, "thumb");
            final int _columnIndexOfId = getColumnIndexOrThrow(statement, "id");
            final VideoModel _result;
            // One step only, as in the other single-row readers.
            if (statement.step()) {
                _result = new VideoModel();
                final String _tmpName;
                if (statement.isNull(_columnIndexOfFileName)) {
                    _tmpName = null;
                } else {
                    _tmpName = statement.getText(_columnIndexOfFileName);
                }
                _result.setName(_tmpName);
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final long _tmpCreated;
                _tmpCreated = statement.getLong(_columnIndexOfCreated);
                _result.setCreated(_tmpCreated);
                final long _tmpTimeRecent;
                _tmpTimeRecent = statement.getLong(_columnIndexOfTimeRecent);
                _result.setTimeRecent(_tmpTimeRecent);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = (int) (statement.getLong(_columnIndexOfFavorite));
                _tmpIsFavorite = _tmp != 0;
                _result.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSelected));
                _tmpIsSelected = _tmp_1 != 0;
                _result.setSelected(_tmpIsSelected);
                final String _tmpPassword;
                if (statement.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = statement.getText(_columnIndexOfPassword);
                }
                _result.setPassword(_tmpPassword);
                final String _tmpType;
                if (statement.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = statement.getText(_columnIndexOfType);
                }
                _result.setType(_tmpType);
                final int _tmpHeight;
                _tmpHeight = (int) (statement.getLong(_columnIndexOfHeight));
                _result.setHeight(_tmpHeight);
                final String _tmpThumb;
                if (statement.isNull(_columnIndexOfThumb)) {
                    _tmpThumb = null;
                } else {
                    _tmpThumb = statement.getText(_columnIndexOfThumb);
                }
                _result.setThumb(_tmpThumb);
                final int _tmpId;
                _tmpId = (int) (statement.getLong(_columnIndexOfId));
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private Object runInsertAudio(final AudioModel audio, final SQLiteConnection _connection) {
        // insert runs the OR REPLACE statement and discards any row id. The null return exists
        // only to satisfy performBlocking.
        __insertAdapterOfAudioModel.insert(_connection, audio);
        return null;
    }

    private Object runInsertFavorite(final FavoriteModel favorite,
            final SQLiteConnection _connection) {
        __insertAdapterOfFavoriteModel.insert(_connection, favorite);
        return null;
    }

    private Object runInsertImage(final ImageModel image, final SQLiteConnection _connection) {
        __insertAdapterOfImageModel.insert(_connection, image);
        return null;
    }

    private Object runInsertPlayList(final PlayListModel playlist,
            final SQLiteConnection _connection) {
        // Uses the OR REPLACE playlist adapter, unlike runCreatePlaylist, which uses the ignoring
        // one.
        __insertAdapterOfPlayListModel_1.insert(_connection, playlist);
        return null;
    }

    private Object runInsertRecent(final RecentModel recent, final SQLiteConnection _connection) {
        __insertAdapterOfRecentModel.insert(_connection, recent);
        return null;
    }

    private Object runInsertVideo(final VideoModel video, final SQLiteConnection _connection) {
        __insertAdapterOfVideoModel.insert(_connection, video);
        return null;
    }

    private static FavoriteModel readFavoriteByPath(final String path,
            final SQLiteConnection _connection) {
        // Exact path match on the favorite table. The result is a row, or null when there is none.
        final String _sql = "SELECT * FROM favorite WHERE path =?";
        final SQLiteStatement statement = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (path == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindText(_argIndex, path);
            }
            final int _columnIndexOfPath = getColumnIndexOrThrow(statement, "path");
            final int _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration");
            final int _columnIndexOfType = getColumnIndexOrThrow(statement, "type");
            final int _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created");
            final int _columnIndexOfTimeAdd = getColumnIndexOrThrow(statement, "time_add");
            final FavoriteModel _result;
            // A true step means the path is a favorite; the full row is built from all five
            // columns.
            if (statement.step()) {
                final String _tmpPath;
                if (statement.isNull(_columnIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = statement.getText(_columnIndexOfPath);
                }
                final long _tmpDuration;
                _tmpDuration = statement.getLong(_columnIndexOfDuration);
                final String _tmpType;
                if (statement.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = statement.getText(_columnIndexOfType);
                }
                final long _tmpCreated;
                _tmpCreated = statement.getLong(_columnIndexOfCreated);
                final long _tmpTimeAdd;
                _tmpTimeAdd = statement.getLong(_columnIndexOfTimeAdd);
                _result = new FavoriteModel(_tmpPath, _tmpDuration, _tmpType, _tmpCreated, _tmpTimeAdd);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    private Object runUpdateAudio(final AudioModel audio, final SQLiteConnection _connection) {
        // handle returns the number of changed rows, but it is dropped here, so callers cannot
        // tell a missing id from an update that succeeded.
        __updateAdapterOfAudioModel.handle(_connection, audio);
        return null;
    }

    private Object runUpdateImage(final ImageModel image, final SQLiteConnection _connection) {
        // Runs the image update. As with audio, the row count is discarded.
        __updateAdapterOfImageModel.handle(_connection, image);
        return null;
    }

    private Object runUpdateVideo(final VideoModel video, final SQLiteConnection _connection) {
        // Runs the video update. An OR ABORT failure propagates as an exception out of
        // performBlocking.
        __updateAdapterOfVideoModel.handle(_connection, video);
        return null;
    }
}
