/*
 * Declares the data-access operations on the six media tables: inserts, lookups by path or name,
 * recent and favorite lists, updates and deletes, all taking or returning the model classes.
 * AppDatabase_Impl exposes one shared implementation of it through serverDao.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;

import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import java.util.List;

public interface FileModelDAO {
    /**
     * onConflict 1 is Room's REPLACE strategy: an insert that hits an existing primary key
     * overwrites that row instead of failing.
     */
    @Insert(onConflict = 1)
    void insertAudio(AudioModel audioModel);

    @Insert(onConflict = 1)
    void insertImage(ImageModel imageModel);

    @Insert(onConflict = 1)
    void insertVideo(VideoModel videoModel);

    @Insert(onConflict = 1)
    void insertRecent(RecentModel recentModel);

    /**
     * Since favorite is keyed by path, inserting an already favorited path replaces its row rather
     * than duplicating it.
     */
    @Insert(onConflict = 1)
    void insertFavorite(FavoriteModel favoriteModel);

    /**
     * Under REPLACE, an existing playlist with the same name is overwritten; createPlaylist below
     * behaves differently.
     */
    @Insert(onConflict = 1)
    void insertPlayList(PlayListModel playListModel);

    List<AudioModel> getGetRecentAudio();

    List<VideoModel> getGetRecentVideo();

    List<ImageModel> getGetRecentImage();

    List<AudioModel> getGetFavoriteAudio();

    List<VideoModel> getGetFavoriteVideo();

    List<ImageModel> getGetFavoriteImage();

    /**
     * Returned as LiveData, so callers observe the playlist list over time rather than taking a
     * single snapshot.
     */
    LiveData<List<PlayListModel>> getListPlaylist();

    PlayListModel getPlayListByName(String name);

    AudioModel getAudioByPath(String path);

    VideoModel getVideoByPath(String path);

    ImageModel getImageByPath(String path);

    /**
     * onConflict 5 is Room's IGNORE strategy: if the name already exists, the existing playlist is
     * kept and Room returns -1 instead of a row id.
     */
    @Insert(onConflict = 5)
    long createPlaylist(PlayListModel playListModel);

    /**
     * Returns a FavoriteModel rather than a boolean; callers test the result instead of a flag.
     */
    FavoriteModel isFavorite(String path);

    List<RecentModel> getListRecent();

    List<FavoriteModel> getListFavorite();

    void updateAudio(AudioModel audioModel);

    void updateVideo(VideoModel videoModel);

    void updateImage(ImageModel imageModel);

    void deleteAudio(AudioModel audioModel);

    void deleteVideo(VideoModel videoModel);

    void deletePlaylist(PlayListModel playListModel);

    void deleteImage(ImageModel imageModel);

    void deleteRecent(RecentModel recentModel);

    void deleteFavorite(FavoriteModel favoriteModel);
}
