/*
 * Runs one HTTP request on a worker and hands the result to a listener. doWork checks the URL and
 * network state, fills in a default method and calls sendRequest. sendRequest opens the
 * connection, applies headers, writes the body through the target's serializer for method 3,
 * stores the response code and headers, reads the body through its deserializer and disconnects in
 * its finally. doWork's finally then cancels the connection callback and calls dispatchResponse,
 * which posts tasks to the reporter based on the target's code. The holder's target, cast to
 * SerializingUploader, supplies body, serializer and deserializer, and receives the response.
 */
package app.telemetry;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import discovery.ValueHolder;
import enums.EnumSupport;
import network.ClientEventHandler;

public class HttpUploader extends CountedRunnable {
    public final int connectTimeoutMs;
    public final ConnectionCallback connectionCallback;
    /**
     * Set by the first disconnect call so that later calls do nothing.
     */
    public boolean disconnected;
    /**
     * Its target is cast to SerializingUploader on both the write and read paths and in
     * dispatchResponse; while it is null, no body is written or read and nothing is dispatched.
     */
    public ValueHolder holder;
    public HttpURLConnection connection;
    public final boolean followRedirects;
    public final Object lock;
    public final MultiValueMap requestHeaders;
    public final int readTimeoutMs;
    public final MultiValueMap responseHeaders;
    /**
     * Stays -1 until getResponseCode succeeds, so -1 means no response was received.
     */
    public int responseCode;
    public boolean secure;
    /**
     * Compared through EnumSupport.same; 0 means unset and is replaced in doWork.
     */
    public int method;
    public String url;
    
    public HttpUploader() {
        requestHeaders = new MultiValueMap();
        responseHeaders = new MultiValueMap();
        connectTimeoutMs = 10000;
        readTimeoutMs = 15000;
        followRedirects = true;
        responseCode = -1;
        secure = false;
        lock = new Object();
        connectionCallback = new ConnectionCallback(this);
    }
    
    @Override
    public void doWork() {
        try {
            // A return inside the try still runs the finally, so the callback is cancelled and
            // dispatchResponse runs even when no request was sent.
            if (this.url == null) {
                return;
            }
            if (!TelemetryCore.getInstance().networkMonitor.connected) {
                return;
            }
            // An unset method (0), or one that EnumSupport.same matches to 1, is replaced by 2
            // before sending.
            if (this.method == 0 || EnumSupport.same(1, this.method)) {
                this.method = 2;
            }
            this.sendRequest();
        } catch (final Exception ex) {
            Log.getStackTraceString((Throwable)ex);
            if (this.connection != null) {
                this.connection.getReadTimeout();
                this.connection.getConnectTimeout();
            }
        } finally {
            this.connectionCallback.cancel();
            this.dispatchResponse();
        }
    }
    
    public final void dispatchResponse() {
        // Without a holder there is no target to report to.
        if (this.holder == null) {
            return;
        }
        if (this.isCancelled()) {
            return;
        }
        final SerializingUploader request = (SerializingUploader) this.holder.target;
        if (request.listener != null && !request.isCancelled()) {
            final com.google.firebase.messaging.s_2 listener = request.listener;
            final String body = (String) request.response;
            final int code = request.responseCode;
            final AnalyticsReporter reporter = (AnalyticsReporter) listener.e;
            // Any code other than 200 posts a ResponseErrorTask, so a 204 posts both an error task
            // and the success tasks below.
            if (code != 200) {
                reporter.post(new ResponseErrorTask(listener, code, body));
            }
            final String reportKey = (String) listener.b;
            final String endpoint = (String) listener.c;
            // 2xx and 400 count as sent; for example, 500, or a code that stayed -1, takes the
            // error branch.
            if ((code >= 200 && code < 300) || code == 400) {
                String tag = reporter.tag;
                SdkLog.log(5, "Analytics report sent to " + endpoint);
                AnalyticsReporter.onResponseBody(body);
                if (body != null) {
                    "HTTP response: ".concat(body);
                }
                // The report key and listener.d go with the code, and a DispatchTask with 3
                // follows it on the reporter.
                reporter.post(new ReportSentTask(reporter, code, reportKey, (String) listener.d));
                reporter.post(new DispatchTask(reporter, 3));
            } else {
                String tag = reporter.tag;
                SdkLog.log(5, "Analytics report sent with error " + endpoint);
                // On failure, only the report key is passed to the follow-up task.
                reporter.post(new DriveViewModel(7, reporter, reportKey));
            }
        }
    }
    
    public final boolean isCancelled() {
        final Object lock = this.lock;
        synchronized (lock) {
            return false;
        }
    }
    
    public final void sendRequest() throws MalformedURLException {
        final String currentUrl = this.url;
        // A URL without a scheme is treated as plain HTTP
        this.url = !TextUtils.isEmpty(currentUrl) && Uri.parse(currentUrl).getScheme() == null ? "http://".concat(String.valueOf(currentUrl)) : currentUrl;
        final URL requestUrl = new URL(this.url);
        try {
            this.connection = (HttpURLConnection) requestUrl.openConnection();
            this.connection.setConnectTimeout(this.connectTimeoutMs);
            this.connection.setReadTimeout(this.readTimeoutMs);
            // The int method is turned into the HTTP method name by ClientEventHandler.
            this.connection.setRequestMethod(ClientEventHandler.toMethodName(this.method));
            this.connection.setInstanceFollowRedirects(this.followRedirects);
            // Only method 3 opens an output stream for a request body.
            this.connection.setDoOutput(EnumSupport.same(3, this.method));
            this.connection.setDoInput(true);
            // Tags this thread's socket traffic for TrafficStats accounting.
            TrafficStats.setThreadStatsTag(1234);
            // addRequestProperty appends rather than replaces, so a key with several values is
            // sent several times.
            for (Map.Entry entry : (ArrayList<Map.Entry>) this.requestHeaders.toEntryList()) {
                this.connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // Methods other than 2 and 3 send an empty Accept-Encoding value.
            if (!EnumSupport.same(2, this.method) && !EnumSupport.same(3, this.method)) {
                this.connection.setRequestProperty("Accept-Encoding", "");
            }
            // Connecting here, before any body is written, lets CertificateChecker inspect the
            // HTTPS connection first.
            if (this.secure && this.connection instanceof HttpsURLConnection) {
                this.connection.connect();
                CertificateChecker.check((HttpsURLConnection) this.connection);
            }
            if (EnumSupport.same(3, this.method)) {
                OutputStream outputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    outputStream = this.connection.getOutputStream();
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    // Nothing is written unless the holder, body and serializer are all present;
                    // the stream is still opened and handed off in the finally.
                    if (this.holder != null && !this.isCancelled()) {
                        final SerializingUploader request = (SerializingUploader) this.holder.target;
                        final byte[] body = request.body;
                        if (body != null) {
                            final Serializer serializer = request.serializer;
                            if (serializer != null) {
                                serializer.write(body, bufferedOutputStream);
                            }
                        }
                    }
                } finally {
                    com.bumptech.glide.d_2.c(bufferedOutputStream);
                    com.bumptech.glide.d_2.c(outputStream);
                }
            }
            this.responseCode = this.connection.getResponseCode();
            // Once a response code has arrived, the connection callback is no longer needed.
            this.connectionCallback.cancel();
            for (final Map.Entry<String, List<String>> entry : this.connection.getHeaderFields().entrySet()) {
                for (final String value : entry.getValue()) {
                    final MultiValueMap headers = this.responseHeaders;
                    final String key = entry.getKey();
                    // HttpURLConnection reports the status line under a null key, which is skipped
                    // so only named headers are kept.
                    if (key == null) {
                        continue;
                    }
                    final HashMap map = headers.map;
                    List list = (List) map.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(key, list);
                    }
                    // Each value is appended, so a header repeated in the response keeps all its
                    // values in order.
                    list.add(value);
                }
            }
            // Only methods 2 and 3 read a response body.
            if (!EnumSupport.same(2, this.method) && !EnumSupport.same(3, this.method)) {
                return;
            }
            InputStream inputStream = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                // A 200 reads the normal stream and any other code reads the error stream, so an
                // error body still reaches the deserializer.
                if (this.responseCode == 200) {
                    inputStream = this.connection.getInputStream();
                } else {
                    inputStream = this.connection.getErrorStream();
                }
                bufferedInputStream = new BufferedInputStream(inputStream);
                if (this.holder != null && !this.isCancelled()) {
                    final SerializingUploader request = (SerializingUploader) this.holder.target;
                    final Deserializer deserializer = request.deserializer;
                    if (deserializer != null) {
                        // dispatchResponse later reads this value as a String.
                        request.response = deserializer.read(bufferedInputStream);
                    }
                }
            } finally {
                com.bumptech.glide.d_2.c(bufferedInputStream);
                com.bumptech.glide.d_2.c(inputStream);
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        } finally {
            // Runs on success and failure alike, so the connection is always released after the
            // attempt.
            this.disconnect();
        }
    }
    
    public final void disconnect() {
        if (this.disconnected) {
            return;
        }
        this.disconnected = true;
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }
}
