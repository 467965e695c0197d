package client;

import android.content.Context;

import app.dropbox.handlers.DropboxImageRequestHandler;
import app.dropbox.handlers.ThumbnailLoader;

import c3.AppPreferences;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.sharing.DbxUserSharingRequests;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The signed-in Dropbox client of the Dropbox screen. initialize builds it with the access token
 * that the sign-in kept in the preference "dropbox token", and the thumbnails' Picasso with it. The
 * Java system property castbrowser.dropbox.url (for example http://127.0.0.1:8080) sends every
 * request to that address instead of Dropbox's hosts; unset, the SDK's own hosts are used.
 */
public final class DropboxClientFactory {
    /** The factory in use; null until getInstance(Context) makes it, and again after sign-out. */
    public static DropboxClientFactory current;

    private final Context context;
    private String token;
    public DbxClientV2 client;
    public DbxUserFilesRequests files;
    public DbxUserSharingRequests sharing;

    private DropboxClientFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DropboxClientFactory getInstance(Context context) {
        if (current == null) {
            current = new DropboxClientFactory(context);
        }
        return current;
    }

    public static DropboxClientFactory getInstance() {
        return current;
    }

    /** Builds the client for the stored token, unless one for that token is already built. */
    public void initialize() {
        String stored = AppPreferences.preferences.getString("dropbox token", "");
        if (client != null && stored.equals(token)) {
            return;
        }
        token = stored;
        String address = System.getProperty("castbrowser.dropbox.url");
        HttpRequestor requestor = address == null
                ? new StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE)
                : new AddressRequestor(address);
        client = new DbxClientV2(DbxRequestConfig.newBuilder(context.getPackageName())
                .withHttpRequestor(requestor).build(), token);
        files = client.files();
        sharing = client.sharing();
        ThumbnailLoader.picasso = new Picasso.Builder(context)
                .addRequestHandler(new DropboxImageRequestHandler(client)).build();
    }

    /** Sends each request to the given address in place of the https host the SDK names. */
    private static final class AddressRequestor extends StandardHttpRequestor {
        private final String address;

        AddressRequestor(String address) {
            super(Config.DEFAULT_INSTANCE);
            this.address = address;
        }

        @Override
        protected HttpURLConnection prepRequest(String url, Iterable<Header> headers, boolean streaming)
                throws IOException {
            return super.prepRequest(url.replaceFirst("^https://[^/]+", address), headers, streaming);
        }
    }
}
