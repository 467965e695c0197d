/*
 * Lets one class act as several callbacks, and the meaning of its three fields depends on which
 * constructor built it. Built with a DroppedEvent and a log source, apply adds eventCount to the
 * dropped-event tally for that source and reason. Built with an UploadRunner and an EventContext,
 * execute writes a timestamp offset by eventCount inside a store transaction.
 */
package app.dropbox.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dropbox.core.util.IOUtil;

import java.io.Serializable;
import java.util.Map;

import metrics.DroppedEvent;

import persistence.DatabaseFunction;
import persistence.EventStore;
import persistence.TimestampWriter;

import requests.RequestFactory;

import runtime.EventContext;

import scheduling.UploadRunner;

import sync.TaskCallback;

import tasks.PendingTask;
import tasks.TaskContinuation;

import utils.NotificationHelper2;

public final class DroppedEventsWriter implements IOUtil.ProgressListener, TaskContinuation, TaskCallback, DatabaseFunction {
    public final Object source;
    public final Object target;
    public final long eventCount;

    /**
     * Passes the entry, eventCount as the id, and source cast to a map to factory.create, and
     * returns whatever that produces.
     */
    @Override
    public Object then(PendingTask entry) {
        RequestFactory factory = (RequestFactory) this.target;
        long id = this.eventCount;
        Map<String, String> blacklist = (Map) this.source;
        Object result = factory.create(entry, id, blacklist);
        return result;
    }

    @Override
    public Object apply(Object t) {
        SQLiteDatabase database = (SQLiteDatabase) t;

        // The order must match the placeholders in the query: index 0 is log_source and index 1 is
        // reason.
        String[] selectionArgs = new String[2];

        DroppedEvent droppedEvent = (DroppedEvent) this.target;
        selectionArgs[1] = Integer.toString(droppedEvent.reasonCode);
        String log_source = (String) this.source;
        selectionArgs[0] = log_source;

        String sql_str = "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?";
        Cursor rawQuery = database.rawQuery(sql_str, selectionArgs);
        Boolean o = (Boolean) EventStore.tryWithCursor(rawQuery, new com.google.gson.internal.c_2(28));

        long count = eventCount;
        int reason = droppedEvent.reasonCode;

        // A false result means no row exists yet for this (log_source, reason) pair, so a row is
        // inserted with count as the starting tally. Otherwise the count is added in SQL. For
        // example, a stored 5 plus a count of 3 becomes 8.
        if (!o) {
            ContentValues values = new ContentValues();
            values.put("log_source", log_source);
            values.put("reason", reason);
            values.put("events_dropped_count", count);
            database.insert("log_event_dropped", null, values);
            return null;
        }
        String sql_update = "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?";
        database.execSQL(sql_update, new String[]{log_source, Integer.toString(reason)});
        return null;
    }

    @Override
    public Object execute() {
        UploadRunner runner = (UploadRunner) this.target;
        EventContext priority = (EventContext) this.source;

        // The new timestamp is the runner's clock time plus eventCount. For example, a clock time
        // of 1000 and an eventCount of 500 give 1500, which TimestampWriter stores for the given
        // priority.
        long l = runner.clock.getTime() + this.eventCount;
        EventStore store = (EventStore) runner.store;
        store.getClass();

        store.inTransaction(new TimestampWriter(l, priority));
        return null;
    }

    public DroppedEventsWriter(UploadRunner runner, EventContext priority, long j) {
        this.target = runner;
        this.source = priority;
        this.eventCount = j;
    }

    public DroppedEventsWriter(long count, DroppedEvent t, String v) {
        this.source = v;
        this.target = t;
        this.eventCount = count;
    }
}
