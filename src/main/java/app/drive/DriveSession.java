/*
 * Holds the Drive client used by the tasks here, a static instance slot and the output stream of
 * the current download. getExtension maps Google document, presentation and spreadsheet types to
 * .docx, .pptx and .xlsx, and gives an empty string for any other type or a null file.
 */
package app.drive;

import java.io.FileOutputStream;

import com.google.api.services.drive.Drive;

import com.google.api.services.drive.model.File;

public final class DriveSession {
    public static DriveSession instance;
    public FileOutputStream outputStream;
    public final Drive driveService;

    public DriveSession(Drive driveClient) {
        this.driveService = driveClient;
    }

    public static String getExtension(File driveFile) {
        String str = driveFile == null ? "" : driveFile.getMimeType().equals("application/vnd.google-apps.document") ? ".docx" : driveFile.getMimeType().equals("application/vnd.google-apps.presentation") ? ".pptx" : driveFile.getMimeType().equals("application/vnd.google-apps.spreadsheet") ? ".xlsx" : "";
        return str;
    }
}
