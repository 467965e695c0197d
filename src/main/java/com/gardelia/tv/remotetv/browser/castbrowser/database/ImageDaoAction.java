/*
 * Wraps one ImageModel and a FileModelDAO_Impl as a function of a DbConnection that deletes,
 * inserts or updates that image through FileModelDAO_Impl's static helpers, chosen by a kind code
 * set at construction.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;

import sqlite.DbConnection;

public final class ImageDaoAction implements OneArgFunction {
    /**
     * 0 means delete, 1 means insert and anything else means update. This order differs from
     * AudioDaoAction, where 0 means insert.
     */
    public final int kind;
    public final FileModelDAO_Impl dao;
    public final ImageModel model;

    public ImageDaoAction(FileModelDAO_Impl fileModelDAO_Impl, ImageModel imageModel, int kind) {
        this.kind = kind;
        this.dao = fileModelDAO_Impl;
        this.model = imageModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ImageModel imageModel = this.model;
                // A non-DbConnection argument throws ClassCastException at this cast.
                DbConnection connection = (DbConnection) obj;
                return FileModelDAO_Impl.runDeleteImage(this.dao, imageModel, connection);
            case 1:
                ImageModel imageModel2 = this.model;
                DbConnection connection2 = (DbConnection) obj;
                return FileModelDAO_Impl.runInsertImage(this.dao, imageModel2, connection2);
            default:
                ImageModel imageModel3 = this.model;
                DbConnection connection3 = (DbConnection) obj;
                return FileModelDAO_Impl.runUpdateImage(this.dao, imageModel3, connection3);
        }
    }
}
