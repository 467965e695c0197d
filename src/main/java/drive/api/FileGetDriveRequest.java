/*
 * Drive request that only narrows set and setParam to FileGetDriveRequest, so chained parameter
 * writes keep this type; each cast succeeds because the base returns this.
 */
package drive.api;

public final class FileGetDriveRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (FileGetDriveRequest) super.setParam(obj, str);
    }

    @Override
    public final FileGetDriveRequest set(String str, Object obj) {
        return (FileGetDriveRequest) super.setParam(obj, str);
    }

    public FileGetDriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
