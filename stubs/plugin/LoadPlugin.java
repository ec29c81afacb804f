// Stand-in for the host app's plugin framework loader, which no registry serves: the novel plugin is built into this app, so a load registered when first used runs at once.
package plugin;

/**
 * Loads the novel plugin's parts when they are first used.
 */
public class LoadPlugin {
    public static final LoadPlugin instance = new LoadPlugin();

    public void registerPluginWhenUse(Runnable loadTask) {
        if (loadTask != null) {
            loadTask.run();
        }
    }
}
