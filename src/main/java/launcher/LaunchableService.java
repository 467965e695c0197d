package launcher;

/**
 * An application service that the platform starts on demand; it registers itself once it runs.
 */
public interface LaunchableService {
    void start();
}
