/*
 * Holds the small RxJava callbacks for DropboxViewModel in one class, chosen by kind. As an
 * Action, run clears the loading flag when a stream ends. As a SingleOnSubscribe, subscribe closes
 * the view model's downloader, or aborts and closes its uploader. As a Consumer, accept sets the
 * loading flag on subscription, copies a shared link to the clipboard, clears the cached Dropbox
 * client, or publishes a new file list.
 */
package app.dropbox.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import client.DropboxClientFactory;

import io.reactivex.rxjava3.core.SingleEmitter;

import com.dropbox.core.v2.files.Metadata;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public final class MultiCallback implements SingleOnSubscribe<Object>, Consumer<Object>, Action {

    public final int kind;
    public final DropboxViewModel target;

    public MultiCallback(DropboxViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind posts FALSE, so this can serve as the finally or complete step of any pipeline
     * that posted TRUE when it started.
     */
    @Override
    public final void run() {
        final DropboxViewModel c = this.target;
        switch (kind) {
            case 2 -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
            case 4 -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
            case 7 -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
            case 10 -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
            case 13 -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
            case 15 -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
            default -> {
                c.loadingStatus.postValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Nothing is emitted. Kind 0 only closes the downloader, and any other kind aborts the
     * uploader before closing it.
     */
    @Override
    public void subscribe(SingleEmitter p1) {
        switch (kind) {
            case 0 -> {
                target.downloader.close();
            }
            default -> {
                DropboxViewModel c = target;
                c.uploader.abort();
                c.uploader.close();
            }
        }
    }

    @Override
    public void accept(Object f) {
        switch (kind) {
            // These kinds receive the Disposable from doOnSubscribe. postValue is used so the flag
            // can be set from a background thread.
            case 1 -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
            case 3 -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
            // Empty strings are ignored. Otherwise a toast is shown, and then the text is placed
            // on the clipboard as plain text with the label "Copy".
            case 5 -> {
                DropboxViewModel c = target;
                if (!TextUtils.isEmpty(f.toString())) {
                    Context ctx = c.context;
                    Toast.makeText(ctx, ctx.getString(R.string.link_copied), Toast.LENGTH_SHORT).show();
                    String str = f.toString();
                    Object service = ctx.getSystemService("clipboard");
                    ClipboardManager cm = (ClipboardManager) service;
                    ClipData clipData = ClipData.newPlainText("Copy", str);
                    cm.setPrimaryClip(clipData);
                }
            }
            case 6 -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
            // Gets the factory for the view model's context, then resets the static current client
            // to null, so a later call must set up a new one.
            case 8 -> {
                Object obj = target.context;
                DropboxClientFactory manager = DropboxClientFactory.getInstance((Context) obj);
                manager.getClass();
                DropboxClientFactory.current = null;
            }
            case 9 -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
            case 12 -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
            case 14 -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
            // Uses setValue, so a file list delivered here must arrive on the main thread.
            case 16 -> {
                List<Metadata> list = (List) f;
                target.fileList.setValue(list);
            }
            // Also covers unlisted kinds such as 0, 2 and 7, which expect a Disposable here.
            default -> {
                Disposable it = (Disposable) f;
                target.loadingStatus.postValue(Boolean.TRUE);
            }
        }
    }
}
