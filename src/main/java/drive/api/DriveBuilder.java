/*
 * Configures a Google JSON API client builder for Drive version 3 and turns it into a DriveClient.
 * The constructor fixes the root URL, service path and batch path, and callers may change settings
 * through the setters before calling build. Each setter defers to the library builder and casts
 * the result back. The cast works because the library setters return the same builder instance, so
 * chained calls keep the DriveBuilder type at runtime.
 */
package drive.api;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

public final class DriveBuilder extends AbstractGoogleJsonClient.Builder {
    public DriveBuilder(HttpTransport httpTransport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
        // The final false is the library's legacy data wrapper flag, so JSON responses are parsed
        // as plain objects and not unwrapped from a data envelope. Request URLs are the root URL
        // joined with the service path.
        super(httpTransport, jsonFactory, "https://www.googleapis.com/", "drive/v3/", httpRequestInitializer, false);
        // Batch requests are addressed relative to the root URL with this path, not with the
        // service path.
        DriveBuilder builder = (DriveBuilder) super.setBatchPath("batch/drive/v3");
    }

    /**
     * Returns the builder typed as DriveBuilder, unlike the overridden setApplicationName whose
     * declared type is the library builder, so callers can keep chaining without a cast.
     */
    public final DriveBuilder withApplicationName(String str) {
        return (DriveBuilder) super.setApplicationName(str);
    }

    @Override
    public final AbstractGoogleClient.Builder setBatchPath(String str) {
        return (DriveBuilder) super.setBatchPath(str);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setApplicationName(String str) {
        return (DriveBuilder) super.setApplicationName(str);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setGoogleClientRequestInitializer(GoogleClientRequestInitializer googleClientRequestInitializer) {
        return (DriveBuilder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
        return (DriveBuilder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setRootUrl(String str) {
        return (DriveBuilder) super.setRootUrl(str);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setServicePath(String str) {
        return (DriveBuilder) super.setServicePath(str);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setSuppressAllChecks(boolean z) {
        return (DriveBuilder) super.setSuppressAllChecks(z);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setSuppressPatternChecks(boolean z) {
        return (DriveBuilder) super.setSuppressPatternChecks(z);
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setSuppressRequiredParameterChecks(boolean z) {
        return (DriveBuilder) super.setSuppressRequiredParameterChecks(z);
    }

    /**
     * Passes this builder itself to DriveClient, so the client is built from whatever URLs, paths,
     * initializers and check flags were set up to this point.
     */
    @Override
    public final AbstractGoogleJsonClient build() {
        return new DriveClient(this);
    }
}
