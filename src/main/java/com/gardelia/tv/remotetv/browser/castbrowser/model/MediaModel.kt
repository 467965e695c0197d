/*
 * Converts recent, playlist, favorite, audio and video records into one name, path, duration and
 * type shape.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import files.FileExtensions

data class MediaModel(
    var name: String = "",
    var path: String = "",
    var duration: Long = 0L,
    var type:String = ""
){

    /**
     * For recent, playlist and favorite records, type "video" becomes TYPE_VIDEO and any other
     * value becomes TYPE_AUDIO.
     */
    constructor(recent: RecentModel) : this(FileExtensions.getBaseName(recent.path), recent.path, recent.duration , if(recent.type=="video") "TYPE_VIDEO" else "TYPE_AUDIO")
    constructor(file: ItemPlayListModel) : this(FileExtensions.getBaseName(file.path), file.path, file.duration , if(file.type=="video") "TYPE_VIDEO" else "TYPE_AUDIO")
    constructor(favorite: com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel) : this(FileExtensions.getBaseName(favorite.path), favorite.path, favorite.duration , if(favorite.type=="video") "TYPE_VIDEO" else "TYPE_AUDIO")
    /**
     * Audio and video records set the type directly; a null name or path becomes the text "null".
     */
    constructor(audio : AudioModel) : this(audio.songName.toString(), audio.path.toString(), audio.duration , "TYPE_AUDIO")
    constructor(video: VideoModel) : this(video.name.toString(), video.path.toString(), video.duration, "TYPE_VIDEO")
}
