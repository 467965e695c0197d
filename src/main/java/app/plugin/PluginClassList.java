package app.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The class names of the platform plug-ins to load (PluginResolver); no plug-in ships with this
 * app.
 */
public final class PluginClassList {
    public static final List<String> names = new ArrayList<>();

    private PluginClassList() {
    }
}
