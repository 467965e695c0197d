package events;

/** A cloud file's local copy, at path, is ready to be opened. */
public final class FileEvent {
    public final String path;

    public FileEvent(String path) {
        this.path = path;
    }
}
