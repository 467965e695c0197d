/*
 * Holds one public static slot of its own type, which nothing here assigns.
 */
package onedrive;

public final class SharedInstance {
    public static SharedInstance instance;
}
