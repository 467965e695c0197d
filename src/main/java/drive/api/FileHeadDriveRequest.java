/*
 * Drive request that narrows set and setParam to its own type and re-declares the library's HEAD
 * helpers as public, so outside callers can build or send a HEAD form of the request.
 */
package drive.api;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;

public final class FileHeadDriveRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (FileHeadDriveRequest) super.setParam(obj, str);
    }

    @Override
    public final HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
    }

    /**
     * Sends the request as HEAD and returns the raw HttpResponse, not a parsed body.
     */
    @Override
    public final HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
    }

    @Override
    public final FileHeadDriveRequest set(String str, Object obj) {
        return (FileHeadDriveRequest) super.setParam(obj, str);
    }

    public FileHeadDriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
