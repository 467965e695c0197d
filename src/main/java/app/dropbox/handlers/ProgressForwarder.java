/*
 * Adapts several callback styles onto one EventListener. RxJava values, Play Services failures,
 * Google HTTP media upload and download progress, and Retrofit responses are each turned into a
 * single event. The kind chosen at construction decides how accept reads its argument. Results
 * become the emitted item, errors become FALSE, and HTTP responses become a boolean success.
 * Progress is sent as a percentage. Every path checks listener for null, so a null listener
 * silently drops all events.
 */
package app.dropbox.handlers;

import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.google.android.gms.tasks.OnFailureListener;

import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

import events.EventListener;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

import retrofit2.Response;

public final class ProgressForwarder implements Consumer<Object>,
        MediaHttpUploaderProgressListener,
        MediaHttpDownloaderProgressListener,
        EventListener,
        OnFailureListener {
    /**
     * Only accept and the downloader progress method look at kind. onEvent, onFailure and upload
     * progress behave the same for every kind.
     */
    public final int kind;
    public final EventListener listener;

    public ProgressForwarder(EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    /**
     * Expects a Boolean and passes it on unchanged. Any other type fails the cast before the
     * listener is reached.
     */
    @Override
    public void onEvent(Object value) {
        Boolean bool = (Boolean) value;
        EventListener listener = this.listener;
        if (listener != null) {
            listener.onEvent(bool);
        }
    }

    /**
     * Any failure is sent as FALSE. The exception itself is not forwarded.
     */
    @Override
    public void onFailure(Exception e) {
        EventListener listener = this.listener;
        if (listener != null) {
            listener.onEvent(Boolean.FALSE);
        }
    }

    /**
     * Both branches are identical. Only the MEDIA_IN_PROGRESS state sends an event; states such as
     * completion are not reported here.
     */
    @Override
    public void progressChanged(MediaHttpDownloader downloader) {
        switch (kind) {
            case 5 -> {
                switch (downloader.getDownloadState()) {
                    case MEDIA_IN_PROGRESS -> {
                        EventListener listener = this.listener;
                        if (listener != null) {
                            // The fraction becomes a percentage sent as a Double. For example, a
                            // progress of 0.25 is sent as 25.0.
                            double progress = (downloader.getProgress() * 100.0);
                            listener.onEvent(progress);
                        }
                    }
                }
            }
            default -> {
                switch (downloader.getDownloadState()) {
                    case MEDIA_IN_PROGRESS -> {
                        EventListener listener = this.listener;
                        if (listener != null) {
                            double progress = (downloader.getProgress() * 100.0);
                            listener.onEvent(progress);
                        }
                    }
                }
            }
        }
    }

    /**
     * Works the same way as downloader progress: only in-progress states send progress times 100.
     * getProgress may throw IOException, which this method passes on to the uploader.
     */
    @Override
    public void progressChanged(MediaHttpUploader uploader) throws IOException {
        switch (uploader.getUploadState()) {
            case MEDIA_IN_PROGRESS -> {
                EventListener listener = this.listener;
                if (listener != null) {
                    double progress = (uploader.getProgress() * 100.0);
                    listener.onEvent(progress);
                }
            }
        }
    }

    @Override
    public void accept(Object f) {
        // Kinds 0 and 1 forward the emitted Metadata or FolderMetadata object itself. Kinds 2, 3,
        // 10 and the default treat the value as an error.
        switch (kind) {
            case 0 -> {
                Metadata item = (Metadata) f;
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(item);
                }
            }
            case 1 -> {
                FolderMetadata metadata = (FolderMetadata) f;
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(metadata);
                }
            }
            case 2 -> {
                Throwable throwable = (Throwable) f;
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(Boolean.FALSE);
                }
            }
            case 3 -> {
                Throwable throwable = (Throwable) f;
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(Boolean.FALSE);
                }
            }
            case 9 -> {
                // Kind 9 sends true only for HTTP 202 and kind 11 only for 200; any other code
                // sends false.
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(((Response<?>) f).code() == 202 ? Boolean.TRUE : Boolean.FALSE);
                }
            }
            case 10 -> {
                Throwable throwable = (Throwable) f;
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(Boolean.FALSE);
                }
            }
            case 11 -> {
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(((Response<?>) f).code() == 200 ? Boolean.TRUE : Boolean.FALSE);
                }
            }
            // Expects a Throwable. It is not inspected, and only FALSE is sent.
            default -> {
                Throwable throwable = (Throwable) f;
                EventListener callback = this.listener;
                if (callback != null) {
                    callback.onEvent(Boolean.FALSE);
                }
            }
        }
    }
}
