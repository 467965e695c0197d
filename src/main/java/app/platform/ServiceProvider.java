/*
 * Looks up platform services by class: getService returns one as a DriveViewModel, and hasService
 * tests whether one exists.
 */
package app.platform;

import platform.DriveViewModel;

public interface ServiceProvider {
    DriveViewModel getService(Class cls);

    boolean hasService(Class cls);
}
