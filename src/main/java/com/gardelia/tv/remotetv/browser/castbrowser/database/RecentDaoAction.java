/*
 * Wraps one RecentModel and a FileModelDAO_Impl as a function of a DbConnection that either
 * deletes or inserts that model through FileModelDAO_Impl's static helpers.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;

import sqlite.DbConnection;

public final class RecentDaoAction implements OneArgFunction {
    /**
     * 0 means delete, and every other value means insert, matching FavoriteDaoAction's codes.
     */
    public final int kind;
    public final FileModelDAO_Impl dao;
    public final RecentModel model;

    public RecentDaoAction(FileModelDAO_Impl fileModelDAO_Impl, RecentModel recentModel, int kind) {
        this.kind = kind;
        this.dao = fileModelDAO_Impl;
        this.model = recentModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RecentModel recentModel = this.model;
                // Any argument that is not a DbConnection throws ClassCastException here.
                DbConnection connection = (DbConnection) obj;
                return FileModelDAO_Impl.runDeleteRecent(this.dao, recentModel, connection);
            default:
                RecentModel recentModel2 = this.model;
                DbConnection connection2 = (DbConnection) obj;
                return FileModelDAO_Impl.runInsertRecent(this.dao, recentModel2, connection2);
        }
    }
}
