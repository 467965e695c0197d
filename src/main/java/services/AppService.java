package services;

/**
 * A service of an application that the platform may start when a connection asks for it.
 */
public interface AppService {
}
