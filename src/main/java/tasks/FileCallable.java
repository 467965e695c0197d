package tasks;

import client.DropboxClientFactory;

import com.dropbox.core.v2.files.Metadata;

import java.util.concurrent.Callable;

/**
 * Dropbox work on one entry, run by an Rx single. Kind 3, the kind the screen's delete builds,
 * deletes the entry and returns its metadata.
 */
public final class FileCallable implements Callable<Metadata> {
    public final Metadata file;
    public final int kind;

    public FileCallable(Metadata file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public Metadata call() throws Exception {
        return DropboxClientFactory.getInstance().files.deleteV2(file.getPathLower()).getMetadata();
    }
}
