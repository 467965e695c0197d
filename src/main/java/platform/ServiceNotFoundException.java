package platform;

/**
 * No feature of the type asked for is registered.
 */
@SuppressWarnings("serial")
public class ServiceNotFoundException extends RuntimeException {
}
