/*
 * Wraps one AudioModel and a FileModelDAO_Impl as a one-argument function that receives a
 * DbConnection and runs an audio insert, delete or update through FileModelDAO_Impl's static
 * helpers. The kind code fixed at construction selects the operation.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.database;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;

import sqlite.DbConnection;

public final class AudioDaoAction implements OneArgFunction {
    /**
     * Codes are 0 for insert and 1 for delete; any other value means update. For example, kind 7
     * runs runUpdateAudio.
     */
    public final int kind;
    public final FileModelDAO_Impl dao;
    public final AudioModel model;

    public AudioDaoAction(FileModelDAO_Impl fileModelDAO_Impl, AudioModel audioModel, int kind) {
        this.kind = kind;
        this.dao = fileModelDAO_Impl;
        this.model = audioModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AudioModel audioModel = this.model;
                // The argument must be a DbConnection; any other object throws ClassCastException
                // here.
                DbConnection connection = (DbConnection) obj;
                return FileModelDAO_Impl.runInsertAudio(this.dao, audioModel, connection);
            case 1:
                AudioModel audioModel2 = this.model;
                DbConnection connection2 = (DbConnection) obj;
                return FileModelDAO_Impl.runDeleteAudio(this.dao, audioModel2, connection2);
            default:
                AudioModel audioModel3 = this.model;
                DbConnection connection3 = (DbConnection) obj;
                return FileModelDAO_Impl.runUpdateAudio(this.dao, audioModel3, connection3);
        }
    }
}
