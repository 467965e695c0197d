package platform;

/**
 * A feature the platform serves by its type (PlatformManager.getService); the plug-ins and the
 * platform's own parts (options, databases, device holder) carry it.
 */
public interface DriveViewModel {
}
