/*
 * Builds Dropbox work for RxJava Single sources from a stored path, with the kind picking the
 * operation. Kind 0 creates a shared link and kind 1 fetches a temporary link. Any other kind
 * lists a folder with all its continuation pages and keeps only folders and media files. All calls
 * go through the DropboxClientFactory singleton. As a Gson ObjectConstructor, construct fails with
 * the path as the message.
 */
package app.dropbox.handlers;

import client.DropboxClientFactory;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.sharing.DbxUserSharingRequests;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import utils.MimeTypes;

public final class ShareLinkTask implements SingleOnSubscribe<Object>, ObjectConstructor<Object> {
    public final int kind;
    public final String path;

    public ShareLinkTask(String path, int kind) {
        this.kind = kind;
        this.path = path;
    }

    /**
     * Every kind throws JsonIOException with path as the message; no object is ever returned.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 3 -> throw new JsonIOException(path);
            case 4 -> throw new JsonIOException(path);
            case 5 -> throw new JsonIOException(path);
            default -> throw new JsonIOException(path);
        }
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) throws DbxException {
        switch (this.kind) {
            // Errors from createSharedLinkWithSettings are not caught here and leave through the
            // method's throws clause.
            case 0 -> {
                DbxUserSharingRequests sharing = DropboxClientFactory.getInstance().sharing;
                sharing.getClass();
                String path = this.path;
                // Emits the URL of the new link.
                emitter.onSuccess(sharing.createSharedLinkWithSettings(path).getUrl());
                return;
            }
            case 1 -> {
                String path = this.path;
                try {
                    // Any failure here is passed to subscribers as an error.
                    emitter.onSuccess(DropboxClientFactory.getInstance().files.getTemporaryLink(path).getLink());
                } catch (Exception e) {
                    emitter.onError(e);
                }
                return;
            }
            // Used for every kind other than 0 and 1.
            default -> {
                DbxUserFilesRequests files = DropboxClientFactory.getInstance().files;
                files.getClass();
                String path = this.path;
                // A failed listing throws ListFolderErrorException, so callers can read the typed
                // folder error.
                ListFolderResult result = files.listFolder(path);

                // Keep folders, and files only when they are video, audio or image.
                List<Metadata> entries = new ArrayList<>(result.getEntries());
                // Dropbox returns folder listings in pages. Calls continue with each result's
                // cursor until hasMore is false, so large folders are listed in full before any
                // filtering.
                while (result.getHasMore()) {
                    result = files.listFolderContinue(result.getCursor());
                    entries.addAll(result.getEntries());
                }
                ArrayList arrayList = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    Metadata entry = entries.get(i);
                    String fullPath = entry.getPathLower();
                    String mimeType = MimeTypes.getCategory(fullPath);
                    // The category is computed from the lower-cased path for every entry, but only
                    // file entries use it. Entries that are neither folders nor files are dropped.
                    if (entry instanceof FolderMetadata) {
                        arrayList.add(entries.get(i));
                    } else if (entry instanceof FileMetadata) {
                        if (mimeType.equals("video") || mimeType.equals("audio") || mimeType.equals("image")) {
                            arrayList.add(entries.get(i));
                        }
                    }
                }
                emitter.onSuccess(arrayList);
                return;
            }
        }
    }
}
