package discovery;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Local services added, and ids of local services removed, since explorers last announced them.
 */
public final class ServiceChanges {
    public final ArrayList addedServices = new ArrayList();
    public final HashSet removedServiceIds = new HashSet();
}
