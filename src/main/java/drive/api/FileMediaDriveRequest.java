/*
 * Drive request that narrows set and setParam to its own type and re-declares the library's media
 * and HEAD helpers as public, so callers outside the request hierarchy can fetch content directly.
 */
package drive.api;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileMediaDriveRequest extends DriveRequest {
    @Override
    public final DriveRequest setParam(Object obj, String str) {
        return (FileMediaDriveRequest) super.setParam(obj, str);
    }

    @Override
    public final HttpRequest buildHttpRequestUsingHead() throws IOException {
        return super.buildHttpRequestUsingHead();
    }

    /**
     * The library's media execution asks for the file content instead of its JSON metadata and
     * returns the unparsed response.
     */
    @Override
    public final HttpResponse executeMedia() throws IOException {
        return super.executeMedia();
    }

    /**
     * Copies the downloaded content into the given stream.
     */
    @Override
    public final void executeMediaAndDownloadTo(OutputStream outputStream) throws IOException {
        super.executeMediaAndDownloadTo(outputStream);
    }

    /**
     * Returns the response content as a stream, which the caller reads and then closes.
     */
    @Override
    public final InputStream executeMediaAsInputStream() throws IOException {
        return super.executeMediaAsInputStream();
    }

    @Override
    public final HttpResponse executeUsingHead() throws IOException {
        return super.executeUsingHead();
    }

    @Override
    public final FileMediaDriveRequest set(String str, Object obj) {
        return (FileMediaDriveRequest) super.setParam(obj, str);
    }

    public FileMediaDriveRequest(DriveClient driveClient, String requestMethod, String uriTemplate, Object content, Class responseClass) {
        super(driveClient, requestMethod, uriTemplate, content, responseClass);
    }
}
