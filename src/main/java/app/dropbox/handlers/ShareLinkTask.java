package app.dropbox.handlers;

import client.RawClient;

import cloud.ClientProvider;

import com.dropbox.core.v2.sharing.L;
import com.dropbox.core.v2.sharing.M_2;
import com.google.gson.internal.ObjectConstructor;

import core.DropboxException;
import core.RouteErrorException;
import core.UserMessage;

import emitters.Emitter;

import files.EntryInfo;
import files.FileEntry;
import files.FileRequests;
import files.FolderEntry;
import files.ListFolderArgs;
import files.ListFolderArgsWriter;
import files.ListFolderError;
import files.ListFolderErrorReader;
import files.ListFolderException;
import files.ListFolderResult;
import files.ListFolderResultReader;

import io.reactivex.rxjava3.core.w_2;

import java.util.ArrayList;
import java.util.List;

import utils.MimeTypes;

/**
 * Rx source whose kind picks the work: kind 0 emits a new shared link, kind 1 a temporary link,
 * and any other kind a filtered folder listing. construct() throws for every kind.
 */
public final class ShareLinkTask implements w_2, ObjectConstructor {
    public final int kind;
    public final String path;

    public ShareLinkTask(String path, int kind) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 3 -> throw new com.google.gson.r_2(path);
            case 4 -> throw new com.google.gson.r_2(path);
            case 5 -> throw new com.google.gson.r_2(path);
            default -> throw new com.google.gson.r_2(path);
        }
    }

    @Override
    public void e(Emitter emitter) throws DropboxException {
        switch (this.kind) {
            case 0 -> {
                // getClass() throws if the sharing client is null, before any request is made.
                com.dropbox.core.v2.sharing.h_2 sharing = ClientProvider.getInstance().sharing;
                sharing.getClass();
                String path = this.path;
                com.dropbox.core.v2.sharing.d_2 args = new com.dropbox.core.v2.sharing.d_2(path);
                String routePath = "2/sharing/create_shared_link_with_settings";
                M_2 res;
                try {
                    RawClient client = sharing.a;
                    res = (M_2) client.rpc(client.host.api, routePath, args,
                            com.dropbox.core.v2.sharing.c_2.a, L.a, com.dropbox.core.v2.sharing.e_2.a);
                } catch (RouteErrorException e) {
                    com.dropbox.core.v2.sharing.f_2 f2 = (com.dropbox.core.v2.sharing.f_2) e.errorValue;
                    UserMessage request = e.userMessage;
                    String requestId = e.requestId;
                    com.dropbox.core.v2.sharing.g error = new com.dropbox.core.v2.sharing.g(
                            "2/sharing/create_shared_link_with_settings", requestId, request, f2);
                    throw error;
                }
                // Emits the value that res.a() returns for the new link.
                emitter.emit(res.a());
                return;
            }
            case 1 -> {
                String path = this.path;
                try {
                    // Any failure here is swallowed and nothing is emitted, so subscribers get
                    // neither a value nor an error.
                    emitter.emit(ClientProvider.getInstance().files.getTemporaryLink(path).link);
                } catch (Exception ignored) {
                }
                return;
            }
            default -> {
                FileRequests files = ClientProvider.getInstance().files;
                // getClass() throws if files is null, before the listing request.
                files.getClass();
                String path = this.path;

                ListFolderArgs args = new ListFolderArgs(path);
                String routePath = "2/files/list_folder";
                ListFolderResult result;

                try {
                    RawClient httpClient = files.rawClient;
                    result = (ListFolderResult) httpClient.rpc(httpClient.host.api, routePath, args,
                            ListFolderArgsWriter.INSTANCE, ListFolderResultReader.INSTANCE, ListFolderErrorReader.INSTANCE);
                } catch (RouteErrorException e) {
                    ListFolderError error = (ListFolderError) e.errorValue;
                    UserMessage request = e.userMessage;
                    String requestId = e.requestId;
                    // Rethrown as ListFolderException so callers can read the typed folder error.
                    ListFolderException listFolderException = new ListFolderException(routePath, requestId, request, error);
                    throw listFolderException;
                }

                // Keep folders, and files only when they are video, audio or image.
                List<EntryInfo> entries = result.entries;
                ArrayList arrayList = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    EntryInfo entry = entries.get(i);
                    String fullPath = entry.getPath();
                    // The category comes from the path alone; only file entries use it.
                    String mimeType = MimeTypes.getCategory(fullPath);
                    if (entry instanceof FolderEntry) {
                        arrayList.add(entries.get(i));
                    } else if (entry instanceof FileEntry) {
                        // If getCategory returns null for a file, equals throws here.
                        if (mimeType.equals("video") || mimeType.equals("audio") || mimeType.equals("image")) {
                            arrayList.add(entries.get(i));
                        }
                    }
                }
                emitter.emit(arrayList);
                return;
            }
        }
    }
}
