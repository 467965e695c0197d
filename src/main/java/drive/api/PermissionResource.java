/*
 * Builds, without sending, a POST request that adds a permission to a file. The file id fills the
 * URI template, and the permission object is both the request body and the response type. The
 * client's initialize step runs last, so the returned request is ready to execute.
 */
package drive.api;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.util.Preconditions;

import drive.model.DrivePermission;

public final class PermissionResource {
    public final DriveClient client;

    public PermissionResource(DriveClient driveClient) {
        this.client = driveClient;
    }

    public final PermissionCreateRequest createPermission(String fileId, DrivePermission drivePermission) {
        String str = "files/{fileId}/permissions";
        PermissionCreateRequest request = new PermissionCreateRequest(client, "POST", str, drivePermission, DrivePermission.class);
        // A null fileId throws NullPointerException even when the client suppresses required
        // parameter checks.
        request.set("fileId", Preconditions.checkNotNull(fileId, "Required parameter fileId must be specified."));
        checkRequiredParameter(request, drivePermission, "content");
        checkRequiredParameter(request, drivePermission.role, "Permission.getRole()");
        checkRequiredParameter(request, drivePermission, "content");
        checkRequiredParameter(request, drivePermission.type, "Permission.getType()");
        client.initialize(request);
        return request;
    }

    /**
     * Throws IllegalArgumentException naming the missing parameter when value is null, unless the
     * client has required parameter checks turned off.
     */
    private static void checkRequiredParameter(AbstractGoogleClientRequest request, Object value, String name) {
        Preconditions.checkArgument(request.getAbstractGoogleClient().getSuppressRequiredParameterChecks() || value != null,
                "Required parameter %s must be specified", name);
    }
}
