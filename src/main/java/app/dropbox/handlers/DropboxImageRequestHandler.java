/*
 * A Picasso RequestHandler that serves thumbnails for Dropbox files through a DbxClientV2. Picasso
 * first asks canHandleRequest. For URIs it accepts, load fetches a JPEG thumbnail and hands
 * Picasso a stream over the response.
 */
package app.dropbox.handlers;

import com.dropbox.core.v2.DbxClientV2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxDownloader;

import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailSize;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public final class DropboxImageRequestHandler extends RequestHandler {

    public final DbxClientV2 downloader;

    public DropboxImageRequestHandler(DbxClientV2 downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean canHandleRequest(Request data) {
        return ("dropbox".equals(data.uri.getScheme()))
                && ("dropbox".equals(data.uri.getHost()));
    }

    @Override
    public final RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        try {
            DbxUserFilesRequests httpDownloader = this.downloader.files();
            String path = data.uri.getPath();
            // Every image is requested as a JPEG in the W1024H768 thumbnail size, whatever size
            // the view will show it at.
            DbxDownloader response = httpDownloader.getThumbnailBuilder(path)
                    .withFormat(ThumbnailFormat.JPEG)
                    .withSize(ThumbnailSize.W1024H768)
                    .start();
            Source is = Okio.source(response.getInputStream());
            Picasso.LoadedFrom from = Picasso.LoadedFrom.NETWORK;
            return new RequestHandler.Result(is, from);
        } catch (DbxException e) {
            DbxException ex = e;
            throw new IOException(ex);
        }
    }
}
