/*
 * searchImage builds the query URL, sends a GET on a new thread and parses the JSON body with Gson
 * into SearchResult. It then posts either the list to OnResult or one of two toasts to the main
 * looper. A non-200 status or unparsable JSON shows showResponseError, and an IOException shows
 * showFailureError. Once opened, the connection is disconnected in the finally block.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PhotoOnline;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Online image search: GET {base}/images/search?q=... answered with {"value": [{name, contentUrl,
 * thumbnailUrl}, ...]}. The base URL is the setting castbrowser.imagesearch.url (a Java system
 * property). The request runs on its own thread; the result or the error is posted to the main
 * thread.
 */
public class PhotoOnlineApi {
    /**
     * Read anew at each search, so a value set with System.setProperty takes effect on the next
     * call.
     */
    public static final String URL_PROPERTY = "castbrowser.imagesearch.url";
    /**
     * Both the connect and each read give up after this, ending as an IOException and the
     * connection toast.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Called on the main thread, with a list that is never null but may be empty.
     */
    public interface OnResult {
        void listImageResult(List<PhotoOnline> list);
    }

    /**
     * Gson fills value from the "value" key and ignores the response's other keys.
     */
    private static class SearchResult {
        @SerializedName("value")
        List<PhotoOnline> value;
    }

    public static void searchImage(Context context, String query, OnResult onResult) {
        // A main-looper handler, so results and toasts reach the UI thread whatever thread called
        // searchImage.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                String base = System.getProperty(URL_PROPERTY, "");
                // One trailing slash is cut so the path joins cleanly: ".../api/" becomes
                // ".../api/images/search?q=...". A base without a protocol makes new URL throw
                // MalformedURLException, an IOException.
                if (base.endsWith("/")) {
                    base = base.substring(0, base.length() - 1);
                }
                // The query is form-encoded, e.g. "red car" is sent as "red+car".
                URL url = new URL(base + "/images/search?q=" + URLEncoder.encode(query, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // getResponseCode sends the request; any status but 200, other 2xx ones included,
                // counts as a bad answer.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    main.post(() -> showResponseError(context));
                    return;
                }
                SearchResult result;
                try (InputStream in = connection.getInputStream();
                     Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    // A JSON null body or a missing "value" both end as an empty list below.
                    result = new Gson().fromJson(reader, SearchResult.class);
                }
                List<PhotoOnline> list = new ArrayList<>();
                if (result != null && result.value != null) {
                    list.addAll(result.value);
                }
                main.post(() -> onResult.listImageResult(list));
            } catch (JsonParseException e) {
                main.post(() -> showResponseError(context));
            } catch (IOException e) {
                main.post(() -> showFailureError(context));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    /** The service answered, but not with a list of images. */
    public static void showResponseError(Context context) {
        Toast.makeText(context, "Image search failed", Toast.LENGTH_SHORT).show();
    }

    /** The service could not be reached. */
    public static void showFailureError(Context context) {
        Toast.makeText(context, context.getString(R.string.check_connect), Toast.LENGTH_SHORT).show();
    }
}
