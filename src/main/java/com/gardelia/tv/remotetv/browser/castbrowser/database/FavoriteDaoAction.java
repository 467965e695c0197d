/*
 * Wraps one FavoriteModel and a FileModelDAO_Impl as a function of a DbConnection that runs either
 * a delete or an insert of that model through FileModelDAO_Impl's static helpers.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;

import sqlite.DbConnection;

public final class FavoriteDaoAction implements OneArgFunction {
    /**
     * 0 means delete, and every other value means insert. These codes differ from AudioDaoAction,
     * where 0 means insert.
     */
    public final int kind;
    public final FileModelDAO_Impl dao;
    public final FavoriteModel model;

    public FavoriteDaoAction(FileModelDAO_Impl fileModelDAO_Impl, FavoriteModel favoriteModel, int kind) {
        this.kind = kind;
        this.dao = fileModelDAO_Impl;
        this.model = favoriteModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FavoriteModel favoriteModel = this.model;
                // A non-DbConnection argument fails this cast with ClassCastException.
                DbConnection connection = (DbConnection) obj;
                return FileModelDAO_Impl.runDeleteFavorite(this.dao, favoriteModel, connection);
            default:
                FavoriteModel favoriteModel2 = this.model;
                DbConnection connection2 = (DbConnection) obj;
                return FileModelDAO_Impl.runInsertFavorite(this.dao, favoriteModel2, connection2);
        }
    }
}
