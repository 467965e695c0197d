/*
 * One class serves as many RxJava callbacks for OneDriveViewModel, choosing behaviour by
 * eventType. As an Action, run always posts loading false. As a Consumer, accept either posts
 * loading true, or handles a Retrofit response: it rebuilds folderItems from a folder listing,
 * stores the current item, or copies a share link to the clipboard. A caller must pair each
 * eventType with the role whose switch handles it.
 */
package onedrive;

import com.cloud.filecloudmanager.R;
import retrofit2.Response;

import drive.item.DriveItem;
import utils.MimeTypes;
import model.FolderListResult;
import model.ItemResult;
import model.ShareLinkResult;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

public final class LibraryCallback implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action {
    public final int eventType;
    public final OneDriveViewModel viewModel;

    public LibraryCallback(OneDriveViewModel oneDriveViewModel, int i) {
        this.eventType = i;
        this.viewModel = oneDriveViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Types 0, 3, 6, 9, 12, 14, 16, 19 and any unlisted value only post loading true.
        // postValue may be called from any thread, unlike the setValue calls below.
        switch (this.eventType) {
            case 0:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            case 2: {
                Response response = (Response) obj;
                ArrayList<DriveItem> list = new ArrayList<>();
                // Because && binds tighter than ||, an item is kept when folder is set, or when
                // file is set and its category is video, audio or image. Items with neither are
                // dropped. For example, a file whose category is not one of those three is left
                // out.
                for (int i = 0; i < ((FolderListResult) response.body()).result.size(); i++) {
                    FolderListResult body = (FolderListResult) response.body();
                    String type = MimeTypes.getCategory(body.result.get(i).name);
                    // folders are always listed, files only when they are media
                    if (body.result.get(i).folder != null || body.result.get(i).file != null
                            && (type.equals("video") || type.equals("audio") || type.equals("image"))) {
                        list.add((DriveItem) body.result.get(i));
                    }
                }
                // The list is replaced with a new one rather than merged into the previous
                // contents, and setValue must run on the main thread.
                this.viewModel.folderItems.setValue(list);
                return;
            }
            case 3:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            // Same filtering as case 2, for a second listing call.
            case 5: {
                Response response = (Response) obj;
                ArrayList<DriveItem> list = new ArrayList<>();
                for (int i = 0; i < ((FolderListResult) response.body()).result.size(); i++) {
                    FolderListResult body = (FolderListResult) response.body();
                    String type = MimeTypes.getCategory(body.result.get(i).name);
                    // folders are always listed, files only when they are media
                    if (body.result.get(i).folder != null || body.result.get(i).file != null
                            && (type.equals("video") || type.equals("audio") || type.equals("image"))) {
                        list.add((DriveItem) body.result.get(i));
                    }
                }
                this.viewModel.folderItems.setValue(list);
                return;
            }
            case 6:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            case 9:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            case 11: {
                Response response = (Response) obj;
                // currentItem changes only on HTTP 200 with a non-null body. Other responses leave
                // the previous item in place.
                if (response.code() == 200) {
                    Object body = response.body();
                    if (body != null) {
                        this.viewModel.currentItem = (ItemResult) body;
                    }
                }
                return;
            }
            case 12:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            case 14:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            case 16:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            case 18: {
                Response response = (Response) obj;
                // The toast and the clipboard copy happen only when the response, its body and its
                // link exist and the URL is non-empty. TextUtils.isEmpty treats null and "" alike.
                if (response != null) {
                    Object body = response.body();
                    if (body != null) {
                        ShareLinkResult shareLinkResult = (ShareLinkResult) body;
                        if (shareLinkResult.getLink() != null && !TextUtils.isEmpty(shareLinkResult.getLink().getUrl())) {
                            Context context = this.viewModel.context;
                            // The toast appears before the clip is set, and both use the view
                            // model's context.
                            Toast.makeText(context, context.getString(R.string.link_copied), Toast.LENGTH_SHORT).show();
                            String url = shareLinkResult.getLink().getUrl();
                            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                                    .setPrimaryClip(ClipData.newPlainText("Copy", url));
                        }
                    }
                }
                return;
            }
            case 19:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
            default:
                this.viewModel.loading.postValue(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void run() {
        // Every eventType, listed or not, posts loading false, which ends the loading state that
        // accept set.
        switch (this.eventType) {
            case 4:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            case 7:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            case 8:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            case 10:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            case 13:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            case 15:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            case 17:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
            default:
                this.viewModel.loading.postValue(Boolean.FALSE);
                return;
        }
    }
}
