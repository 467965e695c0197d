package app.platform;

/**
 * A plug-in that adds system services; the platform looks them up by this type.
 */
public interface SystemServiceFactory {
}
