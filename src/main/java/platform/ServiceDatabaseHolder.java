package platform;

/**
 * Gives the platform's features access to its databases (the service hashes of PlatformOptions).
 */
public final class ServiceDatabaseHolder implements DriveViewModel {
    public final PlatformOptions registry;

    public ServiceDatabaseHolder(PlatformOptions registry) {
        this.registry = registry;
    }
}
