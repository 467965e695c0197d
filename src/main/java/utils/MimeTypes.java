package utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** A file's media category from its name. */
public final class MimeTypes {
    private MimeTypes() {
    }

    /**
     * "video", "audio" or "image" from the name's extension ("/a/clip.MP4" gives "video"); any
     * other file gives "".
     */
    public static String getCategory(String name) {
        String dot = name == null ? "" : name.substring(name.lastIndexOf('.') + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(dot.toLowerCase(Locale.ROOT));
        return FileTypes.categoryOf(type);
    }
}
