/*
 * Holds a single DriveClient in a final field set once at construction.
 */
package drive.api;

public final class ClientHolder {
    public final DriveClient client;

    public ClientHolder(DriveClient driveClient) {
        this.client = driveClient;
    }
}
