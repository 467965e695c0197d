/*
 * Wraps one PlayListModel and a FileModelDAO_Impl as a function of a DbConnection that runs a
 * playlist insert, create or delete through FileModelDAO_Impl's static helpers, selected by the
 * kind code.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;

import sqlite.DbConnection;

public final class PlayListDaoAction implements OneArgFunction {
    /**
     * 0 means insert, whose conflict rule replaces an existing name. 1 means create, whose
     * conflict rule keeps the existing name. Any other value means delete, so for example kind 2
     * runs runDeletePlaylist.
     */
    public final int kind;
    public final FileModelDAO_Impl dao;
    public final PlayListModel model;

    public PlayListDaoAction(FileModelDAO_Impl fileModelDAO_Impl, PlayListModel playListModel, int kind) {
        this.kind = kind;
        this.dao = fileModelDAO_Impl;
        this.model = playListModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PlayListModel playListModel = this.model;
                // The argument must be a DbConnection, otherwise this cast throws
                // ClassCastException.
                DbConnection connection = (DbConnection) obj;
                return FileModelDAO_Impl.runInsertPlayList(this.dao, playListModel, connection);
            case 1:
                PlayListModel playListModel2 = this.model;
                DbConnection connection2 = (DbConnection) obj;
                return FileModelDAO_Impl.runCreatePlaylist(this.dao, playListModel2, connection2);
            default:
                PlayListModel playListModel3 = this.model;
                DbConnection connection3 = (DbConnection) obj;
                return FileModelDAO_Impl.runDeletePlaylist(this.dao, playListModel3, connection3);
        }
    }
}
