/*
 * Manages a single-table SQLite database, hashservices.db, that maps a text hash (the primary key)
 * to a services blob. onCreate caps the database size, and onUpgrade discards all rows by dropping
 * and recreating the table. deleteHash works through the public database field, which must be
 * assigned before it is called.
 */
package hashdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.thread.Log2;

public final class HashServicesDbHelper extends SQLiteOpenHelper {
    /**
     * Names the two columns in the order they are declared in the table.
     */
    public static final String[] columns = {"hash", "services"};
    public SQLiteDatabase database;

    public HashServicesDbHelper(Context context) {
        // Schema version 1; raising it runs onUpgrade, which wipes the table.
        super(context, "hashservices.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE hashservices (hash TEXT PRIMARY KEY,services BLOB )");
        // Caps the database at 1,000,000 bytes.
        sQLiteDatabase.setMaximumSize(1000000L);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(sQLiteDatabase);
    }

    /**
     * If database is still null, it logs an error and deletes nothing. Otherwise it deletes the
     * row whose hash equals str through a bound argument, so the value is never spliced into the
     * SQL; a hash that is not present deletes zero rows.
     */
    public final void deleteHash(String str) {
        if (this.database == null) {
            Log2.error("AndroidHashServicesProvider", "Failed to delete the hash, database is null.", null);
        } else {
            Log2.debug("AndroidHashServicesProvider", "Deleting entry with hash " + str, null);
            this.database.delete("hashservices", "hash=?", new String[]{str});
        }
    }
}
