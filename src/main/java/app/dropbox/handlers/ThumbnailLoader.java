package app.dropbox.handlers;

import com.squareup.picasso.Picasso;

/**
 * The Picasso that loads the Dropbox list's thumbnails ("dropbox://dropbox/<path>" through
 * DropboxImageRequestHandler); DropboxClientFactory.initialize builds it with the signed-in client.
 */
public final class ThumbnailLoader {
    public static Picasso picasso;

    private ThumbnailLoader() {
    }
}
