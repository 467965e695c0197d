package com.gardelia.tv.remotetv.browser.castbrowser.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.util.List;

/**
 * The "media" authority for tests (Robolectric has no MediaStore): an in-memory SQLite database with
 * a table per media kind (the columns provider/MediaProvider reads). A content uri names its table by
 * its kind segment (content://media/external/video/media[/id]); the query's own arguments pass through.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        String common = "(_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, _size INTEGER, ";
        db.execSQL("CREATE TABLE video " + common + "bucket_id TEXT, bucket_display_name TEXT, duration INTEGER)");
        db.execSQL("CREATE TABLE images " + common + "bucket_id TEXT, bucket_display_name TEXT)");
        db.execSQL("CREATE TABLE audio " + common + "album TEXT, album_id INTEGER, artist TEXT,"
                + " duration INTEGER, is_music INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /** A uri ending in a row id selects that row as well. */
    private static String withId(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (!segments.get(segments.size() - 1).matches("\\d+")) return selection;
        return DatabaseUtils.concatenateWhere(selection, "_id = " + ContentUris.parseId(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, withId(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
