package discovery;

/**
 * What an explorer is started with to report what it finds (PlatformDiscoveryContext).
 */
public interface Context2 {
}
