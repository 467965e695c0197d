package app.drive;

import java.io.FileOutputStream;

import drive.api.DriveClient;

import drive.model.DriveFile;

public final class DriveSession {
    public static DriveSession instance;
    public FileOutputStream outputStream;
    public final DriveClient driveService;

    public DriveSession(DriveClient driveClient) {
        this.driveService = driveClient;
    }

    /**
     * Returns the extension matching the export format in DownloadTask; both mappings must change
     * together. For example, a Google presentation gives ".pptx". Null metadata or other types
     * give "".
     */
    public static String getExtension(DriveFile driveFile) {
        String str = driveFile == null ? "" : driveFile.mimeType.equals("application/vnd.google-apps.document") ? ".docx" : driveFile.mimeType.equals("application/vnd.google-apps.presentation") ? ".pptx" : driveFile.mimeType.equals("application/vnd.google-apps.spreadsheet") ? ".xlsx" : "";
        return str;
    }
}
