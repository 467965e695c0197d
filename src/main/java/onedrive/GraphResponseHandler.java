package onedrive;

import androidx.lifecycle.MutableLiveData;

import drive.item.DriveItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import remote.OneDriveCallback;
import remote.UploadSessionResponse;

import retrofit2.Response;

import utils.NotificationHelper2;

/**
 * The OneDrive answers of the merged app.dropbox.handlers.TaskRunner (its accept, and the constructor
 * OneDrive builds it with, moved here): first is the OneDriveViewModel; kind 6 writes a download
 * (second the local file, third the DriveItem), kind 7 handles a delete's answer (second the
 * OneDriveCallback, third the item's id), and every other kind an upload session's answer (second the
 * folder, third the local path).
 */
public final class GraphResponseHandler implements Consumer<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GraphResponseHandler(Object first, Object third, Object second, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        // Kind 6 writes a OneDrive download and kind 7 handles a delete response. Every other kind
        // handles an upload-session response.
        int kind = this.kind;
        Response response = (Response) value;
        switch (kind) {
            case 6:
                OneDriveViewModel downloadModel = (OneDriveViewModel) this.first;
                // The response body stream is handed to the writer. The writer runs on the I/O
                // scheduler, and its result is delivered on the main thread.
                ResponseBody responseBody = (ResponseBody) response.body();
                DriveItem downloadItem = (DriveItem) this.third;
                File downloadTarget = (File) this.second;
                Completable completable = responseBody == null
                        ? Completable.error(new IOException(response.message()))
                        : Completable.fromAction(new ExplorerManager(downloadModel, downloadItem, downloadTarget, responseBody.byteStream()))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ItemSyncCallback syncCallback = new ItemSyncCallback(downloadModel, downloadItem, downloadTarget, 1);
                completable.subscribe(syncCallback);
                downloadModel.disposables.add(syncCallback);
                return;
            case 7:
                OneDriveViewModel deleteModel = (OneDriveViewModel) this.first;
                okhttp3.Response raw = response.raw();
                int code = raw.code();
                OneDriveCallback callback = (OneDriveCallback) this.second;
                // 204 No Content is the only status treated as a successful delete. Every other
                // code goes to onError with raw.message().
                if (code == 204) {
                    MutableLiveData itemsData = deleteModel.folderItems;
                    List items = (List) itemsData.getValue();
                    // The list is searched from the end, and only the last item with the deleted
                    // id is removed. The same list is then re-posted so observers see the change.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (((DriveItem) items.get(i)).id.equals((String) this.third)) {
                            items.remove(i);
                            break;
                        }
                    }

                    itemsData.setValue(items);
                    callback.onResult(response.code());
                    return;
                }

                callback.onError(raw.message());
                return;

            default:
                OneDriveViewModel uploadModel = (OneDriveViewModel) this.first;
                // Only a 200 response starts the upload. Any other status is passed to the upload
                // error handler.
                if (response.code() == 200) {
                    String uploadUrl = ((UploadSessionResponse) response.body()).uploadUrl.replace("https://api.onedrive.com", "");
                    String path = (String) this.third;
                    File file = new File(path);
                    NotificationHelper2.getInstance(uploadModel.getApplication()).showProgress(0, file.getName(), false);
                    FileReadTask readTask = new FileReadTask(8, uploadModel, file);
                    Single<byte[]> subscribed = Single.fromCallable(readTask).subscribeOn(Schedulers.io());
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    Single<byte[]> single = subscribed.observeOn(mainThread);
                    DriveItem item = (DriveItem) this.second;
                    ChunkUploadTask successHandler = new ChunkUploadTask(uploadModel, uploadUrl, file, path, item);
                    FileUploadCallback errorHandler = new FileUploadCallback(uploadModel, file, path, item, 2);
                    ConsumerSingleObserver<byte[]> observer = new ConsumerSingleObserver<>(successHandler, errorHandler);
                    single.subscribe(observer);
                    uploadModel.disposables.add(observer);
                } else {
                    String failedPath = (String) this.third;
                    FileUploadCallback failureHandler = new FileUploadCallback(uploadModel, new File(failedPath), failedPath, (DriveItem) this.second, 2);
                    Single.<byte[]>error(new IOException(response.message())).subscribe(bytes -> { }, failureHandler);
                }
                return;
        }
    }

}
