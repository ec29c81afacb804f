// Stand-in for the host app's plugin framework manager, which no registry serves: the app installs no plugins, so the manager holds none.
package plugin;

public class PluginManager {
}
