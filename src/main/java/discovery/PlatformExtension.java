package discovery;

/**
 * A plug-in that extends discovery; the platform looks them up by this type.
 */
public interface PlatformExtension {
}
