package utils;

import java.util.Locale;

/** A cloud file's category from its MIME type, and file sizes for the lists. */
public final class FileTypes {
    private FileTypes() {
    }

    /**
     * "folder" for a Google Drive folder, "video", "audio" or "image" for those types, "" for any
     * other type or none.
     */
    public static String categoryOf(String mimeType) {
        if ("application/vnd.google-apps.folder".equals(mimeType)) {
            return "folder";
        }
        String category = mimeType == null ? "" : mimeType.substring(0, Math.max(0, mimeType.indexOf('/')));
        return category.equals("video") || category.equals("audio") || category.equals("image") ? category : "";
    }

    /** 512 gives "512 B", 1536 gives "1.5 KB", 3145728 gives "3.0 MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int unit = (63 - Long.numberOfLeadingZeros(size)) / 10;
        return String.format(Locale.US, "%.1f %sB", size / (double) (1L << (unit * 10)), "KMGTPE".charAt(unit - 1));
    }
}
