/*
 * A single class implements ten callback interfaces and picks what each call does from the
 * interface method invoked and, for apply and p, from the kind field. The fields first, second and
 * third carry the objects each behaviour needs and are cast to the expected types when used. In
 * apply, kind 14 writes one event into an SQLite database along with its transport context,
 * payload chunks and metadata, unless the database has reached its size limit. Kind 15 turns an
 * events cursor into stored-event objects, and any other kind builds dropped-event metrics.
 * execute routes a kind-14 runner through the store. The remaining methods handle a review-flow
 * result, rollout publishing, cancellation, saving a messaging token, remote config activation and
 * opening a config-update connection.
 */
package app.dropbox.handlers;

import Na.U_2;

import V3.f0_2;

import app.drive.DriveActionHandler;
import app.drive.TransferViewModel;

import model.DriveFile;

import drive.item.DriveItem;

import onedrive.FileUploadCallback;
import onedrive.OneDriveViewModel;

import remote.OneDriveCallback;
import remote.UploadSessionResponse;

import c4.x_2;

import events.FileEvent;

import utils.NotificationHelper2;

import cloud.DropboxHolder;

import q3.G_2;
import q3.L0_2;
import q3.P0_2;
import q3.Z0_2;

import e3.F_2;

import androidx.core.os.d_2;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.I_2;
import androidx.transition.y_2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.dropbox.core.util.IOUtil;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.u_2;
import com.nlbn.ads.rate.RateAppDiaLog;

import io.reactivex.rxjava3.core.l_2;
import io.reactivex.rxjava3.core.t_2;
import io.reactivex.rxjava3.core.w_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.s0;
import okhttp3.w0_2;

/**
 * Shared callback whose behaviour is selected by {@code kind}.
 */
public final class TaskRunner implements
        w_2,
        l_2,
        W4.g,
        W4.b_2,
        P7.c_2,
        d_2,
        W4.i_2,
        W4.e_2,
        k4.b_2,
        j4.o_2
{
    /**
     * apply and p branch on this value. onSuccess switches on it but has only a default branch,
     * and the other methods never read it.
     */
    public final int kind;
    /**
     * What each slot holds depends on the behaviour. For kind 14, for example, first is the store,
     * second the event and third the transport context. A slot of the wrong type fails with a
     * ClassCastException when it is cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * In this general constructor, first comes before kind in the argument order, unlike the field
     * order.
     */
    public TaskRunner(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * This constructor fixes kind at 10 and leaves first null, so onCancel takes its branch that
     * cancels the transition and then runs fragmentState. That cast requires fragmentState to be a
     * Runnable.
     */
    public TaskRunner(y_2 transition, r0_2 fragmentState) {
        this.kind = 10;
        this.first = null;
        this.second = transition;
        this.third = fragmentState;
    }

    /**
     * value is a SQLiteDatabase for kind 14 and a Cursor for every other kind. The result is a
     * Long event id (or -1) for kind 14, null for kind 15, and a metrics object otherwise.
     */
    @Override
    public Object apply(Object value) {
        // Read once here because kind 14 uses it as the drop reason when the database is full, and
        // the default branch maps reason code 2 to it.
        f4.c_2 cacheFull = f4.c_2.CACHE_FULL;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 14: {
                SQLiteDatabase database = (SQLiteDatabase) value;
                j4.q_2 store = (j4.q_2) first;
                long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The database size is page_count times page_size. For example, 250 pages of 4096
                // bytes gives 1,024,000 bytes, which is then compared with the configured limit
                // config.a.
                long databaseSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                j4.a_2 config = store.d;
                long maxSize = config.a;
                c4.r_2 event = (c4.r_2) second;
                Long result;
                // A size equal to the limit also counts as full. Nothing is inserted: one
                // CACHE_FULL drop is recorded for this transport name, and -1 tells the caller no
                // row was written.
                if (databaseSize >= maxSize) {
                    store.h(1L, cacheFull, event.g());
                    result = -1L;
                } else {
                    x_2 transportContext = (x_2) third;
                    // An existing context row is reused when one is found, so each transport
                    // context gets at most one new insert here.
                    Long existingContextId = j4.q_2.c(database, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", transportContext.b());
                        values.put("priority", Integer.valueOf(m4.a_2.a(transportContext.d())));
                        // A new context starts with next_request_ms at 0.
                        values.put("next_request_ms", Integer.valueOf(0));
                        if (transportContext.c() != null) {
                            // Extras are stored as a Base64 string with default flags. When extras
                            // are null, the column is left out of the insert.
                            values.put("extras", Base64.encodeToString(transportContext.c(), 0));
                        }
                        contextId = database.insert("transport_contexts", null, values);
                    }
                    byte[] payload = event.d().b;
                    int maxBlobSize = config.e;
                    // The payload is stored inline only when its length is at most config.e. With
                    // a limit of 80,000, an 80,000-byte payload is inline and an 80,001-byte
                    // payload is not.
                    boolean inline = payload.length <= maxBlobSize;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", event.g());
                    eventValues.put("timestamp_ms", Long.valueOf(event.e()));
                    eventValues.put("uptime_ms", Long.valueOf(event.h()));
                    eventValues.put("payload_encoding", event.d().a.a);
                    eventValues.put("code", event.c());
                    eventValues.put("num_attempts", Integer.valueOf(0));
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // A non-inline row gets an empty blob here, and its real bytes go to
                    // event_payloads keyed by the returned row id.
                    eventValues.put("payload", inline ? payload : new byte[0]);
                    long eventId = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Oversized payloads are stored in numbered chunks.
                        int chunkCount = (int) Math.ceil((double) payload.length / maxBlobSize);
                        // Dividing as doubles keeps the fractional part for ceil. For a 200-byte
                        // payload with a limit of 80, that gives 3 chunks: bytes 0–79, 80–159 and
                        // 160–199, with sequence numbers 1, 2 and 3. The last chunk is cut short
                        // by Math.min.
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            byte[] bytes = Arrays.copyOfRange(payload, (chunk - 1) * maxBlobSize, Math.min(chunk * maxBlobSize, payload.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", bytes);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row tied to the new event
                    // id. Keys and values are cast to String.
                    for (Iterator iterator = Collections.unmodifiableMap(event.b()).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    // This is the id returned by the events insert, which execute later checks
                    // against 1.
                    result = eventId;
                }
                return result;
            }
            case 15: {
                // Cursor columns are read by position: 0 id, 1 transport name, 2 and 3 longs, 4
                // encoding name, 5 inline payload, 6 nullable code, 7 inline flag. The query that
                // produces the cursor must keep this column order.
                Cursor cursor = (Cursor) value;
                j4.q_2 store = (j4.q_2) first;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    c4.i_2 builder = new c4.i_2();
                    builder.f = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name throws and ends the loop. Rows already appended to the
                    // list stay there.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.a = transportName;
                    builder.d = cursor.getLong(2);
                    builder.e = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the shared default encoding j4.q_2.f.
                        Z3.c_2 encoding = encodingName == null ? j4.q_2.f : new Z3.c_2(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.d(new c4.p_2(encoding, blob));
                    } else {
                        String encodingName = cursor.getString(4);
                        Z3.c_2 encoding = encodingName == null ? j4.q_2.f : new Z3.c_2(encodingName);
                        // Ordering by sequence_num reassembles the chunks in the order kind 14
                        // wrote them.
                        Cursor chunkCursor = store.a()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList<>();
                            // The first pass collects the chunks and sums their lengths, and the
                            // second copies them into one array. Chunks of 80, 80 and 40 bytes
                            // give a 200-byte array filled at offsets 0, 80 and 160.
                            int totalLength = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] blob = chunkCursor.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            bytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            chunkCursor.close();
                        }
                        builder.d(new c4.p_2(encoding, bytes));
                    }
                    // The code column may be null, and in that case builder.b is left unset.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6);
                    }
                    c4.j_2 persistedEvent = builder.c();
                    x_2 transportContext = (x_2) third;
                    // Every row shares the transport context from third and is appended to the
                    // list in second. The caller reads the results from that list because apply
                    // returns null.
                    j4.b_2 storedEvent = new j4.b_2(id, transportContext, persistedEvent);
                    ((List) second).add(storedEvent);
                }
                return null;
            }
            default: {
                // Each row holds a log source, a reason code and a count. Rows are grouped by
                // source into the map in second, in cursor order.
                Cursor cursor = (Cursor) value;
                j4.q_2 store = (j4.q_2) first;
                Map droppedBySource;
                while (true) {
                    boolean hasRow = cursor.moveToNext();
                    droppedBySource = (Map) second;
                    if (!hasRow) {
                        break;
                    }
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    // Code 0 keeps REASON_UNKNOWN. Codes above 6 also keep it, after a log line.
                    f4.c_2 reason = f4.c_2.REASON_UNKNOWN;
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = f4.c_2.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                            cacheFull = reason;
                        } else if (reasonCode == 3) {
                            reason = f4.c_2.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = f4.c_2.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = f4.c_2.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = f4.c_2.SERVER_ERROR;
                        } else {
                            f0_2.j(reasonCode, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    long count = cursor.getLong(2);
                    // The first row for a source creates its list, and later rows for that source
                    // append to it.
                    if (!droppedBySource.containsKey(logSource)) {
                        droppedBySource.put(logSource, new ArrayList<>());
                    }
                    ((List) droppedBySource.get(logSource)).add(new f4.d_2(count, reason));
                }
                // Each source becomes one group, appended to the list in the builder passed in
                // third.
                Iterator iterator = droppedBySource.entrySet().iterator();
                com.google.firebase.messaging.s_2 metricsBuilder;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    metricsBuilder = (com.google.firebase.messaging.s_2) third;
                    if (!hasNext) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int ignored = f4.e_2.c;
                    new ArrayList<>();
                    String key = (String) entry.getKey();
                    List droppedEvents = Collections.unmodifiableList((List) entry.getValue());
                    f4.e_2 group = new f4.e_2(key, droppedEvents);
                    ((ArrayList) metricsBuilder.d).add(group);
                }
                // The current time from store.b is passed to j4.n_2 while last_metrics_upload_ms
                // is read inside a transaction. The transaction is marked successful only if the
                // read returns normally, and it is always ended in the finally block.
                long now = store.b.a();
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                f4.g globalMetrics;
                try {
                    globalMetrics = (f4.g) j4.q_2.l(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            new String[0]), new j4.n_2(now));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                metricsBuilder.c = globalMetrics;
                // Storage metrics pair the current size (page_count times page_size, as in kind
                // 14) with the limit taken from j4.a_2.f.
                long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long databaseSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxSize = j4.a_2.f.a;
                f4.f_2 storageMetrics = new f4.f_2(databaseSize, maxSize);
                metricsBuilder.e = new f4.b_2(storageMetrics);
                metricsBuilder.b = (String) store.e.get();
                // The metrics object is built from the builder's fields, and the group list is
                // wrapped as unmodifiable.
                return new f4.a_2((f4.g) metricsBuilder.c, Collections.unmodifiableList((ArrayList) metricsBuilder.d), (f4.b_2) metricsBuilder.e,
                        (String) metricsBuilder.b);
            }
        }
    }

    /**
     * Logs the event, then stores it by handing a kind-14 runner to the store's f method and
     * reading the result as the new row id.
     */
    @Override
    public Object execute() {
        h4.a_2 scheduler = (h4.a_2) this.first;
        j4.q_2 store = (j4.q_2) scheduler.d;
        x_2 transportContext = (x_2) this.second;
        Z3.e_2 priority = transportContext.d();
        c4.r_2 event = (c4.r_2) this.third;
        f0_2.k("SQLiteEventStore", "Storing event with priority=%s, name=%s for destination %s", priority, event.g(), transportContext.b());
        long eventId = (Long) store.f(new TaskRunner(store, 14, event, transportContext));
        if (eventId >= 1L) {
            new j4.b_2(eventId, transportContext, event);
        }

        // This call runs whatever the store returned, including -1 when the database was full.
        scheduler.a.b(transportContext, 1);
        return null;
    }

    /**
     * When the task succeeds, its result is passed together with the activity in third to second's
     * l method, and an H3.a_2 listener built with the dialog is attached. When the task fails,
     * only its exception is logged.
     */
    @Override
    public void onComplete(W4.j_2 task) {
        int ignored = RateAppDiaLog.l;
        RateAppDiaLog dialog = (RateAppDiaLog) this.first;
        if (task.p()) {
            G5.b_2 reviewInfo = (G5.b_2) task.l();
            Activity activity = (Activity) this.third;
            ((t4.n_2) this.second).l(activity, reviewInfo).b(new H3.a_2(dialog, 29));
        } else {
            Log.e("ReviewError", "" + task.k().toString());
        }
    }

    /**
     * The result argument is ignored, and the container is read from the task in second instead. A
     * null container publishes nothing.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            default: {
                W4.j_2 task = (W4.j_2) this.second;
                X5.c_2 subscriber = (X5.c_2) this.third;
                S6.c_2 notifier = (S6.c_2) this.first;
                try {
                    if (false) {
                        throw (Q6.h_2) null;
                    }
                    R6.h_2 container = (R6.h_2) task.l();
                    if (container != null) {
                        U6.d_2 rolloutsState = notifier.b.a(container);
                        // The rollouts state is handed to notifier.c as an S6.b_2 task instead of
                        // being delivered on the calling thread.
                        notifier.c.execute(new S6.b_2(subscriber, rolloutsState, 0));
                    }
                } catch (Q6.h_2 e) {
                    // A Q6.h_2 failure is logged and the method returns normally, so later updates
                    // can still be published.
                    Log.w("FirebaseRemoteConfig",
                            "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                            e);
                }
                return;
            }
        }
    }

    /**
     * A non-null first runs alone. Otherwise second is cancelled before third runs.
     */
    @Override
    public void onCancel() {
        Runnable action = (Runnable) this.first;
        if (action == null) {
            ((y_2) this.second).cancel();
            action = (Runnable) this.third;
        }

        action.run();
    }

    /**
     * value is the new token. It is saved, an intent is broadcast if needed, and the token is
     * returned as a completed task.
     */
    @Override
    public W4.j_2 k(Object value) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.first;
        String scope = (String) this.third;
        com.google.firebase.messaging.t_2 cachedToken = (com.google.firebase.messaging.t_2) this.second;
        String token = (String) value;
        u_2 store = FirebaseMessaging.c(messaging.b);
        com.google.firebase.f_2 app = messaging.a;
        app.b();
        // The subtype is empty for the app named "[DEFAULT]". With scope "*", the preferences key
        // is then "|T|*|*".
        String subtype = "[DEFAULT]".equals(app.b) ? "" : app.e();
        String appVersion = messaging.h.a();
        // Encoding and the write happen while holding the store's monitor. commit writes
        // synchronously before the lock is released.
        synchronized (store) {
            String encodedToken = com.google.firebase.messaging.t_2.a(System.currentTimeMillis(), token, appVersion);
            // When encoding returns null, nothing is written and the method continues.
            if (encodedToken != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(subtype + "|T|" + scope + "|*", encodedToken);
                editor.commit();
            }
        }
        // The NEW_TOKEN intent is sent only when there is no cached token or the token changed,
        // and only for the "[DEFAULT]" app.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            com.google.firebase.f_2 defaultApp = messaging.a;
            defaultApp.b();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.b();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.b);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new com.google.firebase.messaging.i_2(messaging.b).b(intent);
            }
        }
        return f0_2.n(token);
    }

    /**
     * Both branches return a task. Kind 4 decides whether to activate fetched config, and every
     * other kind opens a config-update connection.
     */
    @Override
    public Object p(W4.j_2 task) {
        switch (this.kind) {
            case 4: {
                Q6.e_2 remoteConfig = (Q6.e_2) this.first;
                W4.j_2 fetchedTask = (W4.j_2) this.second;
                // Activation happens only when the fetch succeeded with a result and the activated
                // task failed, had no result, or has a different c field. Otherwise the result is
                // a task completed with FALSE.
                if (fetchedTask.p() && fetchedTask.l() != null) {
                    R6.h_2 fetched = (R6.h_2) fetchedTask.l();
                    W4.j_2 activatedTask = (W4.j_2) this.third;
                    R6.h_2 activated;
                    if (!activatedTask.p() || (activated = (R6.h_2) activatedTask.l()) == null || !fetched.c.equals(activated.c)) {
                        W4.j_2 putTask = remoteConfig.e.e(fetched);
                        Q6.d_2 continuation = new Q6.d_2(remoteConfig);
                        // The fetched container is stored through remoteConfig.e, and Q6.d_2
                        // continues on the executor remoteConfig.c.
                        return putTask.h(remoteConfig.c, continuation);
                    }
                }
                return f0_2.n(Boolean.FALSE);
            }
            default: {
                R6.q_2 client = (R6.q_2) this.first;
                W4.j_2 tokenTask = (W4.j_2) this.second;
                Q6.f_2 failure;
                // The token task is checked before the id task. A failure of either yields a
                // failed task whose Q6.f_2 wraps that task's exception.
                if (!tokenTask.p()) {
                    failure = new Q6.f_2("Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.k());
                } else {
                    W4.j_2 idTask = (W4.j_2) this.third;
                    if (idTask.p()) {
                        HttpURLConnection connection;
                        try {
                            URL url;
                            try {
                                url = new URL(client.c(client.l));
                            } catch (MalformedURLException e) {
                                Log.e("FirebaseRemoteConfig", "URL is malformed");
                                url = null;
                            }
                            connection = (HttpURLConnection) url.openConnection();
                            String token = ((InstallationTokenResult) tokenTask.l()).getToken();
                            // client.j receives the opened connection, the installation id and the
                            // auth token. The connection is then returned as a completed task.
                            client.j(connection, (String) idTask.l(), token);
                        } catch (IOException e) {
                            // An IOException from opening or setting up the connection becomes a
                            // failed task rather than being thrown.
                            return f0_2.m(new Q6.f_2("Failed to open HTTP stream connection", e));
                        }
                        return f0_2.n(connection);
                    }
                    failure = new Q6.f_2("Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.k());
                }
                return f0_2.m(failure);
            }
        }
    }
}
