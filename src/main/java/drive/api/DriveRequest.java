/*
 * Base request type bound to a DriveClient, which the Drive request classes here extend. Both set
 * and setParam end in the library's set, but set goes through setParam. A subclass that overrides
 * setParam therefore sees every parameter write.
 */
package drive.api;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

public abstract class DriveRequest extends AbstractGoogleJsonClientRequest {
    public DriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class<Object> responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }

    /**
     * Takes the value first and the name second, the reverse of set; the cast holds because the
     * library's set returns this same request.
     */
    public DriveRequest setParam(Object obj, String str) {
        return (DriveRequest) super.set(str, obj);
    }

    @Override
    public final AbstractGoogleJsonClient getAbstractGoogleClient() {
        return (DriveClient) super.getAbstractGoogleClient();
    }

    @Override
    public final AbstractGoogleJsonClientRequest setDisableGZipContent(boolean z) {
        return (DriveRequest) super.setDisableGZipContent(z);
    }

    @Override
    public final AbstractGoogleJsonClientRequest setRequestHeaders(HttpHeaders httpHeaders) {
        return (DriveRequest) super.setRequestHeaders(httpHeaders);
    }

    @Override
    public DriveRequest set(String str, Object obj) {
        return setParam(obj, str);
    }
}
