package app.dropbox.handlers;

import client.DropboxClient;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import core.DropboxException;
import core.FileDownloader;

import files.FileRequests;
import files.ImageFormat;
import files.ImageSize;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/**
 * Lets Picasso load Dropbox thumbnails from URIs whose scheme and host are both "dropbox"; the URI
 * path is the Dropbox file path.
 */
public final class DropboxImageRequestHandler extends RequestHandler {

    public final DropboxClient downloader;

    public DropboxImageRequestHandler(DropboxClient downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean canHandleRequest(Request data) {
        // Both parts must match; any other URI is left to Picasso's other handlers.
        return ("dropbox".equals(data.uri.getScheme()))
                && ("dropbox".equals(data.uri.getHost()));
    }

    @Override
    public final RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        try {
            FileRequests httpDownloader = this.downloader.files;
            String path = data.uri.getPath();
            com.google.firebase.messaging.s_2 thumbnailArg = new com.google.firebase.messaging.s_2(path);
            com.google.firebase.crashlytics.internal.common.m_2 thumbnailBuilder =
                    new com.google.firebase.crashlytics.internal.common.m_2(httpDownloader, thumbnailArg);
            // Format and size are set after the builder holds the argument, so this depends on the
            // builder reading it only when m() runs.
            thumbnailArg.c = ImageFormat.JPEG;
            thumbnailArg.d = ImageSize.W1024H768;
            FileDownloader response = thumbnailBuilder.m();
            // A closed downloader has no stream left to hand to Picasso.
            if (response.closed) {
                throw new IllegalStateException("This downloader is already closed.");
            } else {
                Source is = Okio.source(response.inputStream);
                Picasso.LoadedFrom from = Picasso.LoadedFrom.NETWORK;
                return new RequestHandler.Result(is, from);
            }
        } catch (DropboxException e) {
            // Dropbox errors are wrapped in IOException, the only checked exception load may
            // throw.
            DropboxException ex = e;
            throw new IOException(ex);
        }
    }
}
