/*
 * Drive request that narrows set and setParam to FileListDriveRequest so parameter calls chain;
 * the casts succeed because the base methods hand back this very request.
 */
package drive.api;

public final class FileListDriveRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (FileListDriveRequest) super.setParam(obj, str);
    }

    @Override
    public final FileListDriveRequest set(String str, Object obj) {
        return (FileListDriveRequest) super.setParam(obj, str);
    }

    public FileListDriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
