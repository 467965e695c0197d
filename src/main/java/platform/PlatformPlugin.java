package platform;

/**
 * A plug-in that extends the platform; the platform looks them up by this type.
 */
public interface PlatformPlugin {
}
