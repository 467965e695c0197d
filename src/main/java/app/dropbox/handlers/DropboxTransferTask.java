/*
 * Streams one file between the device and Dropbox for an RxJava emitter. The Completable subscribe
 * downloads a FileMetadata into a local file, and the Single subscribe uploads a local file into a
 * folder and emits the new metadata. Each direction opens the local stream, shows a progress
 * notification at 0, and starts the transfer through the shared Dropbox client. It stores the
 * downloader or uploader on the view model, then copies through a progress listener that gets the
 * total size. The transfer object and the local stream are closed on every path once opened, and
 * failures reach the emitter's onError unless it is already disposed.
 */
package app.dropbox.handlers;

import client.DropboxClientFactory;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.util.ProgressOutputStream;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadUploader;
import com.dropbox.core.v2.files.WriteMode;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import utils.NotificationHelper2;

/**
 * The Dropbox download and upload with progress of the merged app.dropbox.handlers.TaskRunner (its
 * a and e, moved here): first is the DropboxViewModel; for a download (a Completable) second is the
 * local file and third the FileMetadata, for an upload (a Single of the new FileMetadata) second is
 * the local file and third the Dropbox folder.
 */
public final class DropboxTransferTask implements CompletableOnSubscribe, SingleOnSubscribe<Object> {
    public final Object first;
    public final Object second;
    public final Object third;

    public DropboxTransferTask(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        try {
            File targetFile = (File) this.second;
            DropboxViewModel viewModel = (DropboxViewModel) this.first;
            FileMetadata metadata = (FileMetadata) this.third;
            long size = metadata.getSize();
            Exception error;
            // The labelled blocks close the downloader and the stream like try-with-resources.
            failure: {
                OutputStream stream;
                Throwable streamError;
                closeStream: {
                    DbxDownloader<FileMetadata> downloader;
                    ProgressOutputStream progressStream;
                    try {
                        // If the file cannot be opened, for example because its folder is missing,
                        // the exception jumps straight to failure; nothing was opened, so nothing
                        // is closed.
                        stream = new FileOutputStream(targetFile);
                        try {
                            NotificationHelper2.getInstance(viewModel.getApplication()).showProgress(0, metadata.getName(), true);
                            downloader = DropboxClientFactory.getInstance().files.download(metadata.getPathLower(), metadata.getRev());
                            // Storing the downloader before the copy lets the view model reach the
                            // running download while it streams.
                            viewModel.downloader = downloader;
                            ServiceResultListener listener = new ServiceResultListener(viewModel, size, emitter, metadata);
                            // Every byte written to the local file passes through this stream,
                            // whose listener holds the size from the metadata, the emitter and the
                            // metadata.
                            progressStream = new ProgressOutputStream(stream, listener);
                        } catch (Throwable t) {
                            streamError = t;
                            break closeStream;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failure;
                    }
                    try {
                        try {
                            // getInputStream throws IllegalStateException once the downloader is closed.
                            IOUtil.copyStreamToStream(downloader.getInputStream(), progressStream);
                        } catch (IOUtil.WriteException e) {
                            // Write failures are unwrapped to the underlying IOException of the
                            // local file. Other IOExceptions, which come from the read side, are
                            // wrapped in NetworkIOException.
                            throw e.getCause();
                        } catch (IOException e) {
                            throw new NetworkIOException(e);
                        }
                    } catch (Throwable t) {
                        // A copy failure first closes the downloader and is then rethrown, so the
                        // catch below keeps it as streamError; if close itself throws, the close
                        // error is kept instead.
                        try {
                            downloader.close();
                            throw t;
                        } catch (Throwable closeError) {
                            streamError = closeError;
                            break closeStream;
                        }
                    }
                    try {
                        downloader.close();
                    } catch (Throwable t) {
                        streamError = t;
                        break closeStream;
                    }
                    try {
                        // The local stream is closed before completion, so a failed close turns
                        // into onError rather than onComplete.
                        stream.close();
                        emitter.onComplete();
                        return;
                    } catch (Exception e) {
                        error = e;
                        break failure;
                    }
                }
                // Any failure after the stream opened arrives here with streamError set. The
                // stream is still closed, its own failure is added as suppressed, and the first
                // error is rethrown.
                try {
                    try {
                        stream.close();
                    } catch (Throwable t) {
                        streamError.addSuppressed(t);
                    }
                    throw streamError;
                } catch (Exception e) {
                    // Only Exceptions land here; if streamError is an Error it passes on to the
                    // outer catch.
                    error = e;
                }
            }
            // Nothing is delivered to an emitter that is already disposed.
            if (!emitter.isDisposed()) {
                emitter.onError(error);
            }
        } catch (Throwable undeclared) {
            // Anything else, such as a failed cast of the three fields, is rethrown unchanged;
            // Completable.create hands an exception thrown from subscribe to the emitter's
            // onError.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) {
        try {
            String folder = (String) this.third;
            DropboxViewModel viewModel = (DropboxViewModel) this.first;
            File source = (File) this.second;
            if (source != null) {
                String name = source.getName();
                long length = source.length();
                Exception error;
                // The labelled blocks close the uploader and the stream like try-with-resources.
                failure: {
                    FileInputStream stream;
                    Throwable streamError;
                    closeStream: {
                        UploadUploader uploader;
                        UploadProgressListener listener;
                        OutputStream uploadBody;
                        try {
                            stream = new FileInputStream(source);
                            try {
                                NotificationHelper2.getInstance(viewModel.getApplication()).showProgress(0, name, false);
                                DbxUserFilesRequests files = DropboxClientFactory.getInstance().files;
                                // A folder "/Photos" and a file a.jpg give "/Photos/a.jpg"; the
                                // root folder "" gives "/a.jpg".
                                String path = folder + "/" + name;
                                // OVERWRITE replaces any file already at that path instead of
                                // failing or renaming the upload.
                                WriteMode mode = WriteMode.OVERWRITE;
                                uploader = files.uploadBuilder(path).withMode(mode).start();
                                // Stored on the view model so the upload in progress can be
                                // reached while it runs.
                                viewModel.uploader = uploader;
                                // The listener gets the local file's length as the total and its
                                // name for the notification.
                                listener = new UploadProgressListener(viewModel, length, name);
                                // Bytes sent through this stream are reported to the listener as
                                // the upload goes.
                                uploadBody = uploader.getOutputStream(listener);
                            } catch (Throwable t) {
                                streamError = t;
                                break closeStream;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failure;
                        }
                        Object result;
                        try {
                            try {
                                IOUtil.copyStreamToStream(stream, uploadBody);
                            } catch (IOUtil.ReadException e) {
                                // A failure reading the local file is unwrapped to its
                                // IOException. Other IOExceptions are wrapped in NetworkIOException.
                                throw e.getCause();
                            } catch (IOException e) {
                                throw new NetworkIOException(e);
                            }
                            // finish() ends the upload and returns its result. That result
                            // is emitted only after the uploader has been closed.
                            result = uploader.finish();
                        } catch (Throwable t) {
                            // As with the download, the uploader is closed and the failure is
                            // rethrown to become streamError, or the close error takes its place
                            // if close throws.
                            try {
                                uploader.close();
                                throw t;
                            } catch (Throwable closeError) {
                                streamError = closeError;
                                break closeStream;
                            }
                        }
                        try {
                            // If this close fails, onSuccess is skipped and the close error takes
                            // the failure path, which includes the failure notification.
                            uploader.close();
                            if (!emitter.isDisposed()) {
                                emitter.onSuccess(result);
                            }
                        } catch (Throwable t) {
                            streamError = t;
                            break closeStream;
                        }
                        try {
                            // The stream is closed only after success was emitted, so a failure
                            // here still reaches the failure path.
                            stream.close();
                            return;
                        } catch (Exception e) {
                            error = e;
                            break failure;
                        }
                    }
                    try {
                        try {
                            // Same closing as the download: the stream's own close error is added
                            // as suppressed and the first error is rethrown.
                            stream.close();
                        } catch (Throwable t) {
                            streamError.addSuppressed(t);
                        }
                        throw streamError;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // Every failure path shows the failure notification and then emits the caught
                // error.
                NotificationHelper2.getInstance(viewModel.getApplication()).showFailure(name, false);
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        } catch (Throwable undeclared) {
            // Single.create likewise hands an exception thrown from subscribe to the emitter's
            // onError.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be rethrown unchanged without
     * wrapping. The RuntimeException return type lets callers write throw, so the compiler sees
     * that the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
