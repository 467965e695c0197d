/*
 * Drive request whose set and setParam narrow the return type to FileDriveRequest so parameter
 * writes chain; the casts hold because the base methods return this same request.
 */
package drive.api;

public final class FileDriveRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (FileDriveRequest) super.setParam(obj, str);
    }

    @Override
    public final FileDriveRequest set(String str, Object obj) {
        return (FileDriveRequest) super.setParam(obj, str);
    }

    public FileDriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
