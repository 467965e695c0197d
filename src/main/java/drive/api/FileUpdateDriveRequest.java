/*
 * Drive request that narrows set and setParam to FileUpdateDriveRequest for chained parameter
 * writes; the casts succeed because the base methods return this very request.
 */
package drive.api;

public final class FileUpdateDriveRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (FileUpdateDriveRequest) super.setParam(obj, str);
    }

    @Override
    public final FileUpdateDriveRequest set(String str, Object obj) {
        return (FileUpdateDriveRequest) super.setParam(obj, str);
    }

    public FileUpdateDriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
