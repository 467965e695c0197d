/*
 * Queues work between Google Drive and local storage and runs one item of each kind at a time. The
 * download queue (pendingDownloads, guarded by downloadingFlag) and the upload queue
 * (pendingFiles, guarded by openingFlag) each start their head item on a single-thread executor.
 * Their result listeners call removeDownload or removeFile, which drop the finished item, clear
 * the flag and start the next one. observeFile loads a folder's contents with RxJava and posts
 * them to loadingStatus. The model joins the EventBus when it is built so that a CancelEvent can
 * close the session's open output stream, and it leaves the bus in onCleared.
 */
package app.drive;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.AndroidViewModel;
import clipboard.ClipboardMode;
import bus.EventBus;
import bus.EventListener2;
import callback.ProgressCallback;
import events.CancelEvent;
import events.EventListener;
import files.FileExtensions;
import utils.NotificationHelper2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TransferViewModel extends AndroidViewModel implements EventListener2 {

    public final DriveSession        repository;
    public final Application         appContext;
    public final MutableLiveData     loadingStatus    = new MutableLiveData();
    public final MutableLiveData     isBusy           = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Download queue. Only index 0 runs; every later entry waits until removeDownload restarts the
     * queue.
     */
    public final ArrayList<com.google.api.services.drive.model.File> pendingDownloads = new ArrayList();
    /**
     * Local paths waiting to go to Drive. openFile always takes the path at index 0.
     */
    public final ArrayList<String>   pendingFiles     = new ArrayList();
    /**
     * A null value counts as false in isDownloading, and the same holds for openingFlag in
     * isOpening.
     */
    public final MutableLiveData     downloadingFlag  = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData     openingFlag      = new MutableLiveData<>(Boolean.FALSE);
    public final CompositeDisposable disposables      = new CompositeDisposable();
    /**
     * uploadFile casts this value to a Drive file and calls getId on it, so it must hold one
     * before that call.
     */
    public final MutableLiveData     messages         = new MutableLiveData();
    /** A message for the screen to show. */
    public final MutableLiveData<String> messageText  = new MutableLiveData<>();
    public ClipboardMode state = ClipboardMode.None;

    @Override
    public final void onEvent(Object obj) {
        if (obj instanceof CancelEvent) {
            // A cancel event closes the stream of a running download.
            if (this.isDownloading()) {
                DriveSession dSession = this.repository;
                // With no stream open there is nothing to cancel. The field is cleared only after
                // a successful close, so a failed close leaves it set.
                if (dSession.outputStream != null) {
                    try {
                        dSession.outputStream.close();
                        dSession.outputStream = null;
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
            }

            this.isOpening();
        }

    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
        EventBus bus = EventBus.getInstance();
        // The bus is a singleton. Without this removal its listener list would keep this cleared
        // model and go on passing it events.
        bus.listeners.remove(this);
        super.onCleared();
    }

    public TransferViewModel(Application application) {
        super(application);
        this.appContext = application;
        this.repository = DriveSession.instance;
        EventBus bus = EventBus.getInstance();
        ArrayList listeners = bus.listeners;
        // The contains check stops the model from registering twice on the shared list.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

    }

    public final void removeDownload(com.google.api.services.drive.model.File driveFile) {
        ArrayList downloads = this.pendingDownloads;

        int index;
        // The loop walks backwards so that each removal does not shift indices it has yet to
        // visit. It compares by identity, so only that same instance is removed.
        for(index = downloads.size() - 1; index >= 0; --index) {
            if (downloads.get(index) == driveFile) {
                downloads.remove(index);
            }
        }

        // The flag is cleared before the next start so download() passes its isDownloading check.
        // For example, with [A, B] queued, removeDownload(A) leaves [B], sets the flag to false
        // and starts B.
        this.downloadingFlag.setValue(Boolean.FALSE);
        if (!downloads.isEmpty()) {
            this.download((com.google.api.services.drive.model.File)downloads.get(0));
        }

    }

    public final void removeFile(String destination, String path) {
        ArrayList files = this.pendingFiles;

        int index;
        // Paths are compared with equals, so every copy of the path is removed.
        for(index = files.size() - 1; index >= 0; --index) {
            if (((String)files.get(index)).equals(path)) {
                files.remove(index);
            }
        }

        // setValue changes the flag at once, so the openFile call just below sees it as false and
        // starts the new head.
        this.openingFlag.setValue(Boolean.FALSE);
        if (!files.isEmpty()) {
            this.openFile(destination);
        }

    }

    public final void uploadFile(com.google.api.services.drive.model.File folder, EventListener listener) {
        // postValue lets the flag be set from any thread.
        this.isBusy.postValue(Boolean.TRUE);
        DriveSession session = this.repository;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The clipboard file is copied under its own name into folder (null: the root).
        com.google.api.services.drive.model.File source = (com.google.api.services.drive.model.File) this.messages.getValue();
        // The executor runs this single call. Shutting it down right after submitting lets the
        // queued call finish and then frees its thread.
        Task task = Tasks.call(executor,
                new DownloadTask(session, folder == null ? null : folder.getId(), source.getId(), source.getName()));
        executor.shutdown();
        // Both outcomes go to a ClipboardActionListener built with the same caller listener and
        // mode 2.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ClipboardActionListener(this, listener, 2));
        task.addOnFailureListener(new ClipboardActionListener(this, listener, 2));
    }

    public final void download(com.google.api.services.drive.model.File file) {
        // The folder is external storage, then the Download directory, then the folder_save_name
        // string. The target name is the Drive name followed by DriveSession.getExtension(file).
        java.io.File folder = new java.io.File(
                Environment.getExternalStorageDirectory() +
                        java.io.File.separator + Environment.DIRECTORY_DOWNLOADS +
                        java.io.File.separator + this.appContext.getString(R.string.folder_save_name));
        java.io.File target = new java.io.File(folder, file.getName() +
                DriveSession.getExtension(file));
        // mkdirs also creates any missing parent folders.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        ArrayList downloads = this.pendingDownloads;
        // While a download runs, a new file is only queued. It starts later when removeDownload
        // reaches it.
        if (!downloads.contains(file)) {
            downloads.add(file);
        }

        if (!this.isDownloading()) {
            // The flag is set before the task is submitted, so any call made in the meantime only
            // queues its file.
            this.downloadingFlag.setValue(Boolean.TRUE);
            NotificationHelper2.getInstance(this.getApplication()).showProgress(0, file.getName(), true);
            SharePermissionTask transaction = new SharePermissionTask(this, file);
            DriveSession dSession = this.repository;

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Task task = Tasks.call(executor,
                    new DownloadTask(dSession, target, file, transaction));
            executor.shutdown();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DownloadSuccessListener(this, 2, target, file));
            // A failure goes to a new SharePermissionTask for the same file, the same class that
            // was handed to the download task.
            task.addOnFailureListener(new SharePermissionTask(this, file));
        }

    }

    public final void observeFile(com.google.api.services.drive.model.File driveFile) {
        DriveBrowser loader = new DriveBrowser(this, driveFile);
        // The listing runs on the io scheduler, and its result and the hooks below are delivered
        // on the main thread.
        Single source = Single.create(loader).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single observed = source.observeOn(mainThread);
        DriveBrowser firstHook = new DriveBrowser(this, 0);
        Single hooked = observed.doOnSubscribe(firstHook);
        DriveBrowser secondHook = new DriveBrowser(this, 6);
        Single single = hooked.doFinally(secondHook);
        DriveBrowser onResult = new DriveBrowser(this, 7);
        // A failed listing shows the folder empty and the client's message.
        Consumer fallback = error -> {
            this.loadingStatus.setValue(new ArrayList());
            this.messageText.setValue(((Throwable) error).getMessage());
        };
        ConsumerSingleObserver observer =
                new ConsumerSingleObserver(onResult, fallback);
        single.subscribe(observer);
        // Holding the observer in disposables lets onCleared cancel a listing still in flight, so
        // no result arrives after the model is gone.
        this.disposables.add(observer);
    }

    public final boolean isDownloading() {
        LiveData flag = this.downloadingFlag;
        if (flag.getValue() == null) {
            return false;
        }

        return (Boolean)flag.getValue();
    }

    public final boolean isOpening() {
        LiveData flag = this.openingFlag;
        if (flag.getValue() == null) {
            return false;
        }

        return (Boolean)flag.getValue();
    }

    public final void openFile(String destination) {
        ArrayList files = this.pendingFiles;
        // An empty queue does nothing. Otherwise the head path is the one sent.
        if (!files.isEmpty()) {
            String path = (String)files.get(0);
            if (!files.contains(path)) {
                files.add(path);
            }

            // While an upload runs, nothing more starts here. removeFile calls back in once that
            // upload ends.
            if (!this.isOpening()) {
                this.openingFlag.postValue(Boolean.TRUE);
                File file = new File(path);
                String empty = "";
                String extension = FileExtensions.getExtension(file.getName());
                String mimeType;
                NotificationHelper2.getInstance(this.getApplication()).showProgress(0, file.getName(), false);
                // The extension category picks the MIME type. For example, "pdf" gives
                // "application/pdf", and an empty or unlisted category gives an empty string.
                if (!TextUtils.isEmpty(extension)) {
                    if (extension.equals("excel")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extension.equals("powerpoint")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extension.equals("word")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (extension.equals("pdf")) {
                        mimeType = "application/pdf";
                    } else if (extension.equals("html")) {
                        mimeType = "text/html";
                    } else if (extension.equals("text")) {
                        mimeType = "text/plain";
                    } else {
                        mimeType = empty;
                    }
                } else {
                    mimeType = empty;
                }

                UploadTask uploadTask = new UploadTask(this.repository, destination, mimeType, file,
                        new ProgressCallback(4, this, file), 0);

                ExecutorService executor = Executors.newSingleThreadExecutor();
                Task task = Tasks.call(executor, uploadTask);
                executor.shutdown();
                // The listener gets destination and path so it can pass them to removeFile and
                // move on to the next queued path.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UploadResultListener(this, file, destination, path));
                task.addOnFailureListener(new UploadResultListener(this, file, destination, path));
            }

        }
    }

}
