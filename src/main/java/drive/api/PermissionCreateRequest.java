/*
 * Drive request that narrows set and setParam to PermissionCreateRequest for chained parameter
 * writes; the casts succeed because the base methods return this very request.
 */
package drive.api;

public final class PermissionCreateRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (PermissionCreateRequest) super.setParam(obj, str);
    }

    @Override
    public final PermissionCreateRequest set(String str, Object obj) {
        return (PermissionCreateRequest) super.setParam(obj, str);
    }

    public PermissionCreateRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
