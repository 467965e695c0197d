/*
 * Wraps one VideoModel and a FileModelDAO_Impl as a function of a DbConnection that deletes,
 * updates or inserts that video through FileModelDAO_Impl's static helpers, chosen by the kind
 * code.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import sqlite.DbConnection;

public final class VideoDaoAction implements OneArgFunction {
    /**
     * 0 means delete, 1 means update and anything else means insert. Here the default case is
     * insert, unlike AudioDaoAction and ImageDaoAction, where it is update.
     */
    public final int kind;
    public final FileModelDAO_Impl dao;
    public final VideoModel model;

    public VideoDaoAction(FileModelDAO_Impl fileModelDAO_Impl, VideoModel videoModel, int kind) {
        this.kind = kind;
        this.dao = fileModelDAO_Impl;
        this.model = videoModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                VideoModel videoModel = this.model;
                // A non-DbConnection argument throws ClassCastException at this cast.
                DbConnection connection = (DbConnection) obj;
                return FileModelDAO_Impl.runDeleteVideo(this.dao, videoModel, connection);
            case 1:
                VideoModel videoModel2 = this.model;
                DbConnection connection2 = (DbConnection) obj;
                return FileModelDAO_Impl.runUpdateVideo(this.dao, videoModel2, connection2);
            default:
                VideoModel videoModel3 = this.model;
                DbConnection connection3 = (DbConnection) obj;
                return FileModelDAO_Impl.runInsertVideo(this.dao, videoModel3, connection3);
        }
    }
}
