package app.storage;

import android.content.Context;
import android.os.Environment;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.io.File;

/**
 * The local copies of cloud files: a download is saved as Download/<folder_save_name>/<name> on
 * external storage (the Drive view model's download target).
 */
public final class LocalFiles {
    private LocalFiles() {
    }

    /**
     * The path of the downloaded copy of name, or "" when there is none. A size of 0 (an exported
     * document, whose size Drive does not give) matches any length; another size must be the copy's.
     */
    public static String findDownloaded(Context context, String name, long size) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                + File.separator + context.getString(R.string.folder_save_name), name);
        return file.isFile() && (size == 0L || file.length() == size) ? file.getPath() : "";
    }
}
