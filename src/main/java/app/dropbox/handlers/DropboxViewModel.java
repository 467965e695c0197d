package app.dropbox.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import client.DropboxClientFactory;

import clipboard.ClipboardMode;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadUploader;

import bus.EventBus;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import events.EventListener;
import events.FileEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Dropbox screen's state and its work on the signed-in client (DropboxClientFactory). Each
 * task runs on the I/O scheduler and answers on the main thread; the loading flags and results go
 * through MultiCallback and ListUpdater, failures to messageText or the caller's listener.
 */
public final class DropboxViewModel extends AndroidViewModel {
    /** The app: toasts and the clipboard of a shared link. */
    public final Context context;
    /** The folder shown: its folders, videos, audio and images. */
    public final MutableLiveData<List<Metadata>> fileList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>(Boolean.FALSE);
    /** True while picked files upload. */
    public final MutableLiveData<Boolean> progressStatus = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> messageText = new MutableLiveData<>();
    /** The entry copied or cut, waiting to be pasted. */
    public final MutableLiveData<Object> clipboardItem = new MutableLiveData<>();
    public ClipboardMode clipboardMode = ClipboardMode.None;
    /** Local paths waiting to upload, in the order picked. */
    public final List<String> fileUpload = Collections.synchronizedList(new ArrayList<>());
    /** Files being downloaded to be kept, and files being downloaded to be opened. */
    public final ArrayList<Metadata> checkedItems = new ArrayList<>();
    public final ArrayList<Metadata> selectedItems = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The running download and upload, so that they can be cancelled. */
    public DbxDownloader<FileMetadata> downloader;
    public UploadUploader uploader;

    public DropboxViewModel(Activity activity) {
        super(activity.getApplication());
        this.context = activity.getApplication();
    }

    public boolean isDownloading() {
        return !checkedItems.isEmpty();
    }

    public boolean isOpening() {
        return !selectedItems.isEmpty();
    }

    /** Lists the folder at path ("" is the root), keeping folders and media files only (ShareLinkTask). */
    public void loadFiles(String path) {
        disposables.add(Single.create(new ShareLinkTask(path, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MultiCallback(this, 14))
                .doFinally(new MultiCallback(this, 15))
                .subscribe(new MultiCallback(this, 16), this::showError));
    }

    /** Makes the folder name in parent; the listener gets the new folder. */
    public void createFolder(String parent, String name, EventListener listener) {
        disposables.add(Single.fromCallable(() -> DropboxClientFactory.getInstance().files
                        .createFolderV2(parent + "/" + name).getMetadata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MultiCallback(this, 3))
                .doFinally(new MultiCallback(this, 4))
                .subscribe(listener::onEvent, this::showError));
    }

    /** Renames file in its folder; the listener gets true when the list shows the new name, or false. */
    public void renameItem(Metadata file, String name, EventListener listener) {
        String path = file.getPathDisplay();
        disposables.add(Single.fromCallable(() -> DropboxClientFactory.getInstance().files
                        .moveV2(path, path.substring(0, path.lastIndexOf('/') + 1) + name).getMetadata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MultiCallback(this, 6))
                .doFinally(new MultiCallback(this, 7))
                .subscribe(new ListUpdater(this, file, listener, 0), error -> listener.onEvent(Boolean.FALSE)));
    }

    /** Copies the clipboard's entry into folder, or moves it there when it was cut, then runs done. */
    public void paste(String folder, Function0<Unit> done) {
        Metadata entry = (Metadata) clipboardItem.getValue();
        boolean move = clipboardMode == ClipboardMode.Cut;
        disposables.add(Single.fromCallable(() -> move
                        ? DropboxClientFactory.getInstance().files.moveV2(entry.getPathDisplay(), folder + "/" + entry.getName())
                        : DropboxClientFactory.getInstance().files.copyV2(entry.getPathDisplay(), folder + "/" + entry.getName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MultiCallback(this, 9))
                .doFinally(new MultiCallback(this, 10))
                .subscribe(result -> done.invoke(), this::showError));
    }

    /** Makes a shared link for path (ShareLinkTask) and copies it to the clipboard. */
    public void shareLink(String path) {
        disposables.add(Single.create(new ShareLinkTask(path, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MultiCallback(this, 1))
                .doFinally(new MultiCallback(this, 2))
                .subscribe(new MultiCallback(this, 5), this::showError));
    }

    /**
     * Uploads the queued files (fileUpload) one at a time into folder, each with its progress
     * notification (DropboxTransferTask), then runs done. Files queued while an upload runs are
     * taken by that run.
     */
    public void uploadFiles(String folder, Function0<Unit> done) {
        if (Boolean.TRUE.equals(progressStatus.getValue())) {
            return;
        }
        String path = nextUpload();
        if (path == null) {
            done.invoke();
            return;
        }
        progressStatus.setValue(Boolean.TRUE);
        disposables.add(Single.create(new DropboxTransferTask(this, new File(path), folder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    progressStatus.setValue(Boolean.FALSE);
                    uploadFiles(folder, done);
                }, error -> {
                    progressStatus.setValue(Boolean.FALSE);
                    showError(error);
                }));
    }

    /**
     * Downloads file to the app's folder (Download/folder_save_name on external storage) with its
     * progress notification (DropboxTransferTask), then posts the copy to be opened.
     */
    public void download(FileMetadata file) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                + File.separator + context.getString(R.string.folder_save_name));
        folder.mkdirs();
        File target = new File(folder, file.getName());
        selectedItems.add(file);
        disposables.add(Completable.create(new DropboxTransferTask(this, target, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> selectedItems.remove(file))
                .subscribe(() -> EventBus.getInstance().post(new FileEvent(target.getPath())), this::showError));
    }

    /** Takes the first queued upload off the queue; null when none is left. */
    private String nextUpload() {
        synchronized (fileUpload) {
            return fileUpload.isEmpty() ? null : fileUpload.remove(0);
        }
    }

    /** Forgets the entry waiting to be pasted. */
    public void clearSelection() {
        clipboardItem.setValue(null);
        clipboardMode = ClipboardMode.None;
    }

    private void showError(Throwable error) {
        messageText.setValue(error.getMessage());
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
